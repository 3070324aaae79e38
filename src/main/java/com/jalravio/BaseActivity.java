/*
 * Sets up every screen that extends this class. onCreate hides the title bar, makes the status bar
 * translucent on KitKat and later, inflates and binds the subclass layout, then calls initResource
 * and records the activity with the application. Pause and resume are passed on to ActivityHelper.
 */
package com.jalravio;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import lifecycle.ActivityHelper;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this call has to stay
        // ahead of setContentView.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        int contentViewLayoutResources = getContentViewLayoutResources();
        // A layout id of zero skips both inflation and view binding, but initResource still runs,
        // just without bound views.
        if (contentViewLayoutResources != 0) {
            setContentView(contentViewLayoutResources);
            ButterKnife.bind(this);
        }
        initResource(savedInstanceState);

        //记录栈中所有Activity的方法
        MyApplication.getInstance().addActivity(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityHelper.pause(this);
    }
    @Override
    public void onResume() {

        super.onResume();
        ActivityHelper.resume(this);
    }
    /**
     * 加载布局资源
     */
    public abstract int getContentViewLayoutResources();

    /**
     * 初始化资源
     */
    public abstract void initResource(Bundle savedInstanceState);
}
