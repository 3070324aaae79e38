/*
 * Adds nothing to TextView: both constructors pass straight to the superclass, so it can be
 * created in code or inflated from layout XML.
 */
package com.jalravio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示图标字符的TextView
 */
public class BaseTextView extends TextView {
    public BaseTextView(Context context) {
        super(context);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
