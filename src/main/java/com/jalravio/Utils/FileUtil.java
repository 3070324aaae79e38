/*
 * Points every call at the same pic.jpg in the app's private files directory, so each new picture
 * overwrites the last one.
 */
package com.jalravio.Utils;

import android.content.Context;

import java.io.File;

/**
 * 拍照搜题的图片文件
 */
public class FileUtil {
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
