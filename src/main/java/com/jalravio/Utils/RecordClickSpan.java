/*
 * Clickable span that paints its text in the app's main color with no underline; subclasses supply
 * onClick. It keeps its Context so the color can be looked up on each redraw.
 */
package com.jalravio.Utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.jalravio.R;

/**
 * 协议链接：主题色，无下划线
 */
public abstract class RecordClickSpan extends ClickableSpan {
    public Context context;

    public RecordClickSpan(Context context) {
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(context, R.color.maincolor));
        ds.setUnderlineText(false);
    }
}
