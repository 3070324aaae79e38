/*
 * Supplies drawables for Html image tags. Each source gets a gray placeholder at once, then an
 * asynchronous load through the app's image loader swaps in the bitmap. The TextView's text is
 * then set again so it lays out with the new image size.
 */
package com.jalravio.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.jalravio.MyApplication;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Html 图片加载：先显示灰色占位，图片下载完后替换并刷新TextView
 */
public class URLImageParser implements Html.ImageGetter {
    public TextView textView;
    public Context context;

    public URLImageParser(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        // The placeholder is sized from the text size: 16 px text gives a 64×48 box.
        int size = (int) textView.getTextSize();
        urlDrawable.setBounds(0, 0, size * 4, size * 3);
        MyApplication.getImageLoader(context).loadImage(source, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                urlDrawable.drawable = new BitmapDrawable(context.getResources(), bitmap);
                urlDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                // Setting the same text again makes the TextView measure its image spans again
                // with the updated bounds.
                textView.setText(textView.getText());
            }
        });
        return urlDrawable;
    }

    /**
     * This wrapper lets the image be replaced after Html has already placed it; draw hands the
     * wrapper's own bounds to whichever inner drawable is current.
     */
    public static class UrlDrawable extends BitmapDrawable {
        public Drawable drawable = new ColorDrawable(Color.LTGRAY);

        @Override
        public void draw(Canvas canvas) {
            drawable.setBounds(getBounds());
            drawable.draw(canvas);
        }
    }
}
