/*
 * A flow layout that turns a list of labels into equally sized TextView or Button items. Children
 * are placed left to right and wrap onto a new row when the next one would pass the measured
 * width. addItemViews rebuilds the children and keeps the label list, so getChooseText can index
 * it by child position. onMeasure records viewWidth and measures the children; getViewHeight and
 * onLayout then run the same wrap rule, so the reported height matches the placement. Click
 * handlers go only on children that exist, so setGroupClickListener must follow addItemViews, and
 * chooseItemStyle restyles the children in place.
 */
package com.jalravio.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalravio.MainActivity;
import com.jalravio.R;
import com.jalravio.Utils.ToolAll;

import java.util.ArrayList;

public class GoodsViewGroup3<X extends TextView> extends ViewGroup {
    public static final String TAG = "IViewGroup";
    /**
     * Gap in pixels left of each item and at the start of each row; it is also added after each
     * item.
     */
    public final int HorInterval = 20;
    /**
     * Gap in pixels above the first row and between rows; it is also added below the last row in
     * getViewHeight.
     */
    public final int VerInterval = 30;
    public Context mContext;
    /**
     * Labels from the last addItemViews call; index i matches child i.
     */
    public ArrayList<String> mTexts = new ArrayList<String>();
    public static final String BTN_MODE = "BTNMODE";
    public static final String TEV_MODE = "TEVMODE";
    /**
     * Base padding in pixels; setItemPadding doubles it horizontally for plain TextView items.
     */
    public int textModePadding = 15;
    public float itemTextSize = 12;
    /**
     * The Nor fields style unselected items and the Pre fields style the selected one.
     */
    public int itemBGResNor = R.drawable.goods_item_btn_normal;
    public int itemTextColorNor = Color.parseColor("#444444");

    public int itemBGResPre = R.drawable.goods_item_btn_selected;
    public int itemTextColorPre = Color.parseColor("#ffffff");
    /**
     * Written in onMeasure; viewWidth drives wrapping in getViewHeight and onLayout, while
     * viewHeight is stored but not used as the measured height.
     */
    public int viewHeight, viewWidth;
    public OnGroupItemClickListener onGroupItemClickListener;


    public GoodsViewGroup3(Context context) {
        this(context, null);
    }

    public GoodsViewGroup3(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * mode must be TEV_MODE or BTN_MODE, otherwise textView stays null before it is styled.
     */
    private void addItemView(String label, String mode) {
        TextView textView = null;
        switch (mode) {
            case TEV_MODE:
                textView = new TextView(mContext);
                break;
            case BTN_MODE:
                textView = new Button(mContext);
                break;
        }
        // Every item gets the same fixed size: half of MainActivity.WindowWidth minus 23dp, by
        // 40dp.
        textView.setLayoutParams(new LayoutParams(MainActivity.WindowWidth / 2 - ToolAll.dp2px(mContext, 23), ToolAll.dp2px(mContext, 40)));
        textView.setTextSize(itemTextSize);
        textView.setBackgroundResource(itemBGResNor);
        // The cast to X is unchecked; setItemPadding only tests for Button.
        setItemPadding((X) textView);
        textView.setTextColor(itemTextColorNor);
        textView.setText(label);
        textView.setGravity(Gravity.CENTER);
        addView(textView);
    }


    /**
     * Simulates onLayout to find the total height. Example: viewWidth 500, three items 200 by 100.
     * The start adds 30 + 130, and the first two fit (20+220=240, then 240+220=460). The third
     * gives 460+220=680, which is over 500, so another 130 is added, for 290 in all.
     */
    private int getViewHeight() {
        int height = VerInterval;
        int childCount = getChildCount();
        int lineWidth = HorInterval;
        if (childCount > 0) {
            // Counts the first row up front; the loop below adds height only when a later child
            // wraps.
            height += getChildAt(0).getMeasuredHeight() + VerInterval;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();
            int nextHorLastPos = getNextHorLastPos(i);
            // A new row is charged the height of the child that starts it, the same as onLayout.
            if (nextHorLastPos + lineWidth > viewWidth) {
                height += childHeight + VerInterval;
                lineWidth = HorInterval;
            }
            lineWidth += childWidth + HorInterval;
        }
        return height;
    }

    /**
     * Width a child takes on its row: its own width plus the gap after it.
     */
    private int getNextHorLastPos(int index) {
        View child = getChildAt(index);
        int childWidth = child.getMeasuredWidth();
        return childWidth + HorInterval;
    }


    /**
     * Under UNSPECIFIED the width stays 0, so every item fails the fit test and gets its own row.
     */
    private int measureWidth(int widthMeasureSpec) {
        int width = 0;
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        switch (modeWidth) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                width = sizeWidth;
                break;
        }
        return width;
    }

    private int measureHeight(int heightMeasureSpec) {
        int height = 0;
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        switch (modeHeight) {
            case MeasureSpec.UNSPECIFIED:
                height = getSuggestedMinimumHeight();
                break;
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                height = sizeHeight;
                break;
        }
        return height;
    }


    /**
     * Buttons get horizontal padding only, while plain TextViews get double horizontal and single
     * vertical padding.
     */
    private void setItemPadding(X textView) {
        if (textView instanceof Button) {
            textView.setPadding(textModePadding, 0, textModePadding, 0);
        } else {
            textView.setPadding(2 * textModePadding, textModePadding, 2 * textModePadding, textModePadding);
        }
    }



    /**
     * Recreated children have no click listeners, so setGroupClickListener must be called again
     * afterwards.
     */
    public void addItemViews(ArrayList<String> labels, String mode) {
        this.mTexts = labels;
        removeAllViews();
        for (String label : labels) {
            addItemView(label, mode);
        }
    }

    public void chooseItemStyle(int pos) {
        // All items are reset first, so at most one item shows the selected style.
        clearItemsStyle();
        // A pos at or past the child count leaves every item unselected.
        if (pos < getChildCount()) {
            TextView textView = (TextView) getChildAt(pos);
            textView.setBackgroundResource(itemBGResPre);
            textView.setTextColor(itemTextColorPre);
            // Padding is set again because setting a background can replace the padding with the
            // drawable's own.
            setItemPadding((X) textView);
        }
    }


    public void clearItemsStyle() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setBackgroundResource(itemBGResNor);
            textView.setTextColor(itemTextColorNor);
            setItemPadding((X) textView);
        }
    }




    /**
     * A negative pos returns null, and any other pos indexes mTexts directly.
     */
    public String getChooseText(int pos) {
        if (pos >= 0) {
            return mTexts.get(pos);
        }
        return null;
    }



    /**
     * Each child captures its own index, and the field is read at click time, so a later call
     * swaps the target for existing handlers.
     */
    public void setGroupClickListener(OnGroupItemClickListener onGroupItemClickListener) {
        this.onGroupItemClickListener = onGroupItemClickListener;
        for (int i = 0; i < getChildCount(); i++) {
            final int itemPos = i;
            TextView textView = (TextView) getChildAt(i);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsViewGroup3.this.onGroupItemClickListener.onGroupItemClick(itemPos);
                }
            });
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by the super call is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = measureWidth(widthMeasureSpec);
        viewHeight = measureHeight(heightMeasureSpec);
        Log.e(TAG, "onMeasure:" + viewWidth + ":" + viewHeight);
        // Children must be measured before getViewHeight, which reads their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(viewWidth, getViewHeight());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Placement starts one gap in from the left and top; l, t, r and b are not needed because
        // child positions are relative to this view.
        int childTop = VerInterval, childLeft = HorInterval;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            final int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();
            int nextHorLastPos = getNextHorLastPos(i);
            // Wrap to a new row when the child would overflow the width
            if (nextHorLastPos + childLeft > viewWidth) {
                childTop += childHeight + VerInterval;
                childLeft = HorInterval;
            }
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            childLeft += childWidth + HorInterval;
        }
    }

    /**
     * Receives the position of the tapped item, which also indexes mTexts for getChooseText.
     */
    public interface OnGroupItemClickListener {
        void onGroupItemClick(int pos);
    }


    /**
     * These setters change only later styling: colours and backgrounds take effect on the next
     * addItemViews, chooseItemStyle or clearItemsStyle call, and text size only on addItemViews.
     */
    public void setItemBGResNor(int itemBGResNor) {
        this.itemBGResNor = itemBGResNor;
    }

    public void setItemTextColorNor(int itemTextColorNor) {
        this.itemTextColorNor = itemTextColorNor;
    }

    public void setItemBGResPre(int itemBGResPre) {
        this.itemBGResPre = itemBGResPre;
    }

    public void setItemTextColorPre(int itemTextColorPre) {
        this.itemTextColorPre = itemTextColorPre;
    }

    public void setItemTextSize(float itemTextSize) {
        this.itemTextSize = itemTextSize;
    }
}
