package com.androlua;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for the AndroLua host activity (not served by any registry): it runs no Lua. It sets
 * luaDir to the folder of the app's Lua files, or to the launched script's folder when the intent
 * carries a file path, and mainFileStatus to true only when it runs the app's main file (no path).
 */
public class LuaActivity extends AppCompatActivity {
    public boolean mainFileStatus;
    public String luaDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        String path = data == null ? null : data.getPath();
        mainFileStatus = path == null;
        luaDir = path == null ? getFilesDir().getAbsolutePath() : new File(path).getParent();
    }

    public Context getContext() {
        return this;
    }

    /**
     * This stub ignores newDocument and never appends .lua or picks a folder's main.lua;
     * AndroLua's LuaActivity does both and starts a new document task for newDocument.
     */
    public void newActivity(int req, String path, Object[] arg, boolean newDocument) throws FileNotFoundException {
        if (path.charAt(0) != '/') {
            path = luaDir + "/" + path;
        }
        if (!new File(path).exists()) {
            throw new FileNotFoundException(path);
        }
        Intent intent = new Intent(this, getClass());
        intent.setData(Uri.parse("file://" + path));
        if (arg != null) {
            intent.putExtra("arg", arg);
        }
        startActivityForResult(intent, req);
    }

    public void newActivity(int req, String path, int in, int out, Object[] arg, boolean newDocument) throws FileNotFoundException {
        newActivity(req, path, arg, newDocument);
        overridePendingTransition(in, out);
    }
}
