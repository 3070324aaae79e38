/*
 * A CheckBox that every constructor styles the same way through init. The built-in box is hidden,
 * and a 16dp state_checkbox drawable is shown left of the text with fixed padding, size and
 * colour.
 */
package com.jalravio.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.jalravio.R;
import com.jalravio.Utils.ToolAll;

public class MyCheckBox extends CheckBox {

    public MyCheckBox(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){

        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // A transparent button drawable hides the standard box, so the compound drawable is the
        // only check indicator.
        this.setButtonDrawable(android.R.color.transparent);
        Drawable drawable = context.getResources().getDrawable(R.drawable.state_checkbox);
        // setCompoundDrawables uses the drawable's bounds as given, so a 16dp square must be set
        // here.
        drawable.setBounds(0, 0, ToolAll.dp2px(context, 16), ToolAll.dp2px(context, 16));
        this.setCompoundDrawables(drawable, null, null, null);

        this.setTextSize(16);
        this.setTextColor(context.getResources().getColor(R.color.all_radio));
        this.setGravity(Gravity.CENTER_VERTICAL);
        // 2dp start padding with 16dp above and below; no end padding.
        this.setPadding(ToolAll.dp2px(context,2), ToolAll.dp2px(context,16), 0, ToolAll.dp2px(context, 16));
        this.setCompoundDrawablePadding(ToolAll.dp2px(context,13));
    }

    public MyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public MyCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }}
