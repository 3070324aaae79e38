/*
 * Custom view that draws two optional drawables. The big icon fills a centered square whose side
 * is the view's smaller dimension, and the small icon sits centered at half that size. Setting
 * either icon triggers a redraw.
 */
package com.jalravio.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 底部导航按钮：大图标铺满，小图标叠在中间
 */
public class QQNaviView extends View {
    public Drawable bigIcon;
    public Drawable smallIcon;

    public QQNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBigIcon(int resId) {
        bigIcon = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setSmallIcon(int resId) {
        smallIcon = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight(), size = Math.min(w, h);
        if (bigIcon != null) {
            // For a 100×80 view, size is 80 and the bounds are 10,0 to 90,80.
            bigIcon.setBounds((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
            bigIcon.draw(canvas);
        }
        if (smallIcon != null) {
            // For the same 100×80 view, the half size is 40 and the bounds are 30,20 to 70,60.
            smallIcon.setBounds((w - size / 2) / 2, (h - size / 2) / 2, (w + size / 2) / 2, (h + size / 2) / 2);
            smallIcon.draw(canvas);
        }
    }
}
