/*
 * Watches a ScrollView for one target view and reports only changes between fully off-screen and
 * partly visible. The last state is kept in shown.
 */
package com.jalravio.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 滚动时检查给定的View是否还在屏幕上，移出时回调onViewGone，回来时回调onViewShow
 */
public class ViewAllShowLinearLayout extends LinearLayout {
    public boolean shown = true;

    public interface ViewSwitchListener {
        void onViewGone();

        void onViewShow();
    }

    public ViewAllShowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initData(final View view, ScrollView scrollView, final ViewSwitchListener listener) {
        // setOnScrollChangeListener replaces any listener already set on the ScrollView and needs
        // API 23 or later.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // getLocalVisibleRect returns false once no part of the view is visible; because
                // shown starts true, the first callback can only be onViewGone.
                boolean visible = view.getLocalVisibleRect(new Rect());
                if (visible != shown) {
                    shown = visible;
                    if (visible) {
                        listener.onViewShow();
                    } else {
                        listener.onViewGone();
                    }
                }
            }
        });
    }
}
