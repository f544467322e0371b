package com.androlua;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AndroLua host's application (not served by any registry): it runs no Lua and
 * only keeps the shared data that the app's Java code sets and reads.
 */
public class LuaApplication extends Application {
    private static LuaApplication instance;
    private final Map<String, Object> sharedData = new HashMap<>();

    public static LuaApplication getInstance() {
        return instance;
    }

    /**
     * AndroLua's onCreate also prepares its Lua folders; this stub only records the instance.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public Object getSharedData(String key) {
        return sharedData.get(key);
    }

    public void setSharedData(String key, Object value) {
        sharedData.put(key, value);
    }
}
