/*
 * A RadioButton that every constructor styles the same way through init. The built-in circle is
 * hidden, and a 14dp state_radio drawable is shown left of the text with fixed padding, size and
 * colour.
 */
package com.jalravio.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.jalravio.R;
import com.jalravio.Utils.ToolAll;

public class MyRadioButton extends RadioButton {

    public MyRadioButton(Context context) {
        super(context);
        init(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A transparent button drawable removes the standard circle, leaving the compound drawable
        // as the only checked indicator.
        this.setButtonDrawable(android.R.color.transparent);
        Drawable drawable = context.getResources().getDrawable(R.drawable.state_radio);
        // setCompoundDrawables draws with the bounds already on the drawable, so a 14dp square is
        // set first.
        drawable.setBounds(0, 0, ToolAll.dp2px(context, 14), ToolAll.dp2px(context, 14));
        this.setCompoundDrawables(drawable, null, null, null);

        this.setTextSize(16);
        this.setTextColor(context.getResources().getColor(R.color.all_radio));
        this.setGravity(Gravity.CENTER_VERTICAL);
        // 5dp start padding with 14dp above and below and a 12dp gap to the text; no end padding.
        this.setPadding(ToolAll.dp2px(context,5), ToolAll.dp2px(context,14), 0, ToolAll.dp2px(context, 14));
        this.setCompoundDrawablePadding(ToolAll.dp2px(context,12));
    }

}
