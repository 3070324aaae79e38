/*
 * Builds a modal loading dialog in code from a Builder: a centered vertical layout with a spinner
 * above a text label. The Builder holds the context and the text, build() creates the dialog, and
 * the caller still has to show it.
 */
package com.jalravio.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈加提示文字
 */
public class ShapeLoadingDialog extends Dialog {

    public ShapeLoadingDialog(Builder builder) {
        super(builder.context);
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Padding is given in pixels, so the gap looks different at different screen densities.
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(builder.context));
        TextView text = new TextView(builder.context);
        text.setText(builder.loadText);
        layout.addView(text);
        setContentView(layout);
        // Only touches outside the dialog are blocked; setCancelable keeps its default, so the
        // back key can still cancel.
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        public Context context;
        /**
         * Empty by default, so a dialog built without loadText shows a blank label.
         */
        public CharSequence loadText = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder loadText(CharSequence loadText) {
            this.loadText = loadText;
            return this;
        }

        public ShapeLoadingDialog build() {
            return new ShapeLoadingDialog(this);
        }
    }
}
