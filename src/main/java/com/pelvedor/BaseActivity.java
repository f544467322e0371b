package com.pelvedor;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Subclasses must implement both init methods. Every subclass window shows over the lock screen
 * and turns the screen on.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Show over the lock screen and turn the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }


    /**
     * 初始化广告加载器.
     */
    public abstract void initAdLoader();

    /**
     * 初始化广告监听器.
     */
    public abstract void initListener();
}
