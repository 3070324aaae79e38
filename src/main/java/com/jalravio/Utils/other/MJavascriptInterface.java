/*
 * Bridge object called from page JavaScript. openImage starts PhotoBrowserActivity with the full
 * list of image URLs and the URL that was clicked. FLAG_ACTIVITY_NEW_TASK lets the start work even
 * when the stored Context is not an Activity.
 */
package com.jalravio.Utils.other;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.jalravio.activity.PhotoBrowserActivity;

/**
 * 网页中点击图片时由 js 调用，打开大图浏览
 */
public class MJavascriptInterface {
    public Context context;
    public String[] imageUrls;

    public MJavascriptInterface(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @JavascriptInterface
    public void openImage(String img) {
        Intent intent = new Intent(context, PhotoBrowserActivity.class);
        intent.putExtra("imageUrls", imageUrls);
        intent.putExtra("curImageUrl", img);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
