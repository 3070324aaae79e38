/*
 * Maps wave-style settings onto SwipeRefreshLayout: the color becomes the spinner's background and
 * the drop height becomes the distance that triggers a refresh.
 */
package com.jalravio.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新：波浪颜色作刷新圈的背景色，最大下拉高度作触发刷新的距离
 */
public class WaveSwipeRefreshLayout extends SwipeRefreshLayout {
    public WaveSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWaveColor(int color) {
        setProgressBackgroundColorSchemeColor(color);
    }

    public void setMaxDropHeight(int height) {
        // Zero or negative heights are ignored, so the previous trigger distance stays.
        if (height > 0) {
            setDistanceToTriggerSync(height);
        }
    }
}
