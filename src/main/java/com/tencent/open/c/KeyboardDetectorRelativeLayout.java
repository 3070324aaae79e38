/*
 * Detects the soft keyboard while measuring: it compares the display height with the visible
 * frame's top and the height offered to this layout, then tells a listener. The listener is called
 * on every measure pass, not only when the state changes. The context must be an Activity, because
 * onMeasure casts it.
 */
package com.tencent.open.c;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

public class KeyboardDetectorRelativeLayout extends RelativeLayout{
    public static final String TAG = KeyboardDetectorRelativeLayout.class.getName();
    public Rect visibleFrame = new Rect();
    public boolean keyboardShown = false;
    public KeyboardListener listener = null;

    public KeyboardDetectorRelativeLayout(Context context){
        super(context);
    }

    public void setKeyboardListener(KeyboardListener listener){
        this.listener = listener;
    }

    // Treats a gap of more than 100px below the measured height as a shown soft keyboard.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        int availableHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        Activity activity = (Activity) getContext();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(this.visibleFrame);
        int top = this.visibleFrame.top;
        int height = activity.getWindowManager().getDefaultDisplay().getHeight() - top - availableHeight;
        // With no listener or a zero height spec, no one is notified; measuring still goes ahead
        // below.
        if ((this.listener != null) && (availableHeight != 0)) {
            if (height > 100) {
                // The value passed on is the visible frame's height minus the vertical padding.
                int heightDiff = Math.abs(this.visibleFrame.height()) - getPaddingBottom() - getPaddingTop();
                this.listener.onKeyboardShown(heightDiff);
            } else {
                this.listener.onKeyboardHidden();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface KeyboardListener{
        void onKeyboardHidden();
        void onKeyboardShown(int keyboardHeight);
    }
}
