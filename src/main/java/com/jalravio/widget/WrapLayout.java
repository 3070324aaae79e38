/*
 * Lays out children in rows using one greedy rule in both onMeasure and onLayout. A child starts a
 * new row when its width, margins included, would push the row past the width inside the padding,
 * and every row holds at least one child. onMeasure adds up the row heights and takes the widest
 * row. onLayout splits the rows the same way, shifts each row by gravity and stacks the rows by
 * their tallest child. The LayoutParams overrides give every child MarginLayoutParams, which
 * childWidth and childHeight cast to.
 */
package com.jalravio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子View从左到右排列，放不下时换行；每行按gravity水平对齐
 */
public class WrapLayout extends ViewGroup {
    public int gravity = Gravity.START;

    public WrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width the spec size can be 0, which makes maxWidth zero or negative,
        // so each child lands on its own row.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int w = childWidth(child), h = childHeight(child);
            // lineWidth > 0 puts a child wider than the row on a row by itself instead of leaving
            // an empty row; with maxWidth 100 and widths 40, 40, 40 the rows are 80 and 40.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            width = Math.max(width, lineWidth);
        }
        // The last row is never closed inside the loop, so its height is added here along with the
        // vertical padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int start = 0;
        while (start < getChildCount()) {
            int end = start, lineWidth = 0, lineHeight = 0;
            // end == start takes the first child without a check, so the outer loop always moves
            // on; the <= here matches the > in onMeasure, so both split rows the same way.
            while (end < getChildCount() && (end == start || lineWidth + childWidth(getChildAt(end)) <= maxWidth)) {
                lineWidth += childWidth(getChildAt(end));
                lineHeight = Math.max(lineHeight, childHeight(getChildAt(end)));
                end++;
            }
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            // Centering splits the spare width: with maxWidth 100 and a row of 80, the row starts
            // 10 px in; right or end gives 20; any other gravity gives 0.
            int left = getPaddingLeft() + (horizontal == Gravity.CENTER_HORIZONTAL ? (maxWidth - lineWidth) / 2
                    : horizontal == Gravity.RIGHT || horizontal == Gravity.END ? maxWidth - lineWidth : 0);
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int x = left + lp.leftMargin, y = top + lp.topMargin;
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                // Moves on by width plus both margins, the same measure used when splitting rows.
                left += childWidth(child);
            }
            top += lineHeight;
            start = end;
        }
    }

    private int childWidth(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private int childHeight(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    /**
     * These overrides turn XML, default and other params into MarginLayoutParams, so the casts in
     * childWidth and childHeight hold.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
