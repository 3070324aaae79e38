/*
 * Serves as the uncaught-exception handler. For any non-null throwable it schedules SplashActivity
 * to open 100 ms later through AlarmManager, then calls the application's finishActivity. It hands
 * the crash to the previously installed default handler only when the throwable is null and such a
 * handler exists.
 */
package com.jalravio;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.jalravio.activity.SplashActivity;

public class UnCeHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CatchExcep";
    //系统默认的UncaughtException处理类
    public Thread.UncaughtExceptionHandler mDefaultHandler;
    public MyApplication application;

    public UnCeHandler(MyApplication app) {
        // Captures whatever default handler is installed at construction time. If this object were
        // built after being installed as the default, it would delegate to itself.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        application = app;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            Intent intent = new Intent(application.getApplicationContext(), SplashActivity.class);
            PendingIntent restartIntent = PendingIntent.getActivity(
                    application.getApplicationContext(), 0, intent,
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            AlarmManager mgr = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100,
                    restartIntent); // 100毫秒后重启应用

            application.finishActivity();
        }

    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        return true;
    }

}
