/*
 * Writes error-level log lines under one fixed tag; a null message is logged as "null".
 */
package com.jalravio.Utils;

import android.util.Log;

/**
 * 日志工具
 */
public class L {
    public static final String TAG = "jalravio";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
