/*
 * Holds process-wide state for the app. On start it records itself as the shared instance, creates
 * the DbUtils database handle, loads the saved night-mode flag from Storageutil and installs
 * UnCeHandler as the default handler for uncaught exceptions. Static fields carry global flags and
 * the day/night page script, which other code reads directly. activityList lets callers register
 * activities so that finishActivity can close them all at once. Image loading goes through
 * getImageLoader, which starts the shared ImageLoader on first use.
 */
package com.jalravio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.jalravio.Utils.Storageutil;
import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null until the Application object has been created.
     */
    public static MyApplication instance;
    public static DbUtils dbUtils;
    public static String DEVICE_ID;
    public static boolean isShowUpdate = true;//是否检查更新
    public static boolean isShownewsms = false;
    public static boolean isNight = false;//夜间模式
    public static float textsize = 16;//做题页面字号
    // 题目网页的日间/夜间切换脚本
    public static String webjs = "<script type=\"text/javascript\">"
            + "function load_night(){document.body.style.backgroundColor='#222222';document.body.style.color='#999999';}"
            + "function load_day(){document.body.style.backgroundColor='#ffffff';document.body.style.color='#333333';}"
            + "</script>";
    /**
     * Holds strong references to registered activities; entries stay until finishActivity clears
     * the list.
     */
    public List<Activity> activityList = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other setup steps, so the instance is already available while the
        // rest of onCreate runs.
        instance = this;
        dbUtils = DbUtils.create(this);
        // Reads the flag persisted by Storageutil.writeNight; false when it was never written.
        isNight = Storageutil.readNight(this);
        Thread.setDefaultUncaughtExceptionHandler(new UnCeHandler(this));
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 关闭所有Activity
     */
    public void finishActivity() {
        // Activities that are already finishing are skipped, so finish is not called on them
        // again; the list is then emptied so later registrations start fresh.
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }

    public static ImageLoader getImageLoader(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Starts the singleton only once, with a default configuration built from the application
        // context, so passing an Activity does not tie the loader to that Activity.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return imageLoader;
    }

    /**
     * 头像的显示参数
     */
    public static DisplayImageOptions newsOptions2() {
        // Each call builds a new options object that caches images both in memory and on disk.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
