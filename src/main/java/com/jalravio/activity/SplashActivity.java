/*
 * Opens MainActivity immediately and finishes itself, so pressing back on the main screen does not
 * return here.
 */
package com.jalravio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalravio.MainActivity;

/**
 * 启动页：直接进入首页
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
