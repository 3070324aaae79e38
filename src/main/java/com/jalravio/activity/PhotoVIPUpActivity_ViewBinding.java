/*
 * Connects a PhotoVIPUpActivity to its layout: the constructor fills the two group fields from the
 * source view and routes clicks on the back and buy views to OnClick. unbind reverses this by
 * clearing those fields and listeners, and a second call throws because target is then null.
 */
package com.jalravio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.R;
import com.jalravio.widget.GoodsViewGroup3;

public class PhotoVIPUpActivity_ViewBinding<T extends PhotoVIPUpActivity> implements Unbinder {
    public T target;

    /**
     * Back view, kept so unbind can remove its listener.
     */
    public View view2131165285;

    /**
     * Buy view, kept for the same reason.
     */
    public View view2131165295;

    @UiThread
    public PhotoVIPUpActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails at bind time if the id is absent or the view is not a GoodsViewGroup3.
        target.vip3grid = Utils.findRequiredViewAsType(source, R.id.vip3grid, "field 'vip3grid'", GoodsViewGroup3.class);
        target.zhifu_grid = Utils.findRequiredViewAsType(source, R.id.zhifu_grid, "field 'zhifu_grid'", GoodsViewGroup3.class);
        view = Utils.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
        view2131165285 = view;
        // The debouncing listener ignores clicks that follow one another too quickly, so a double
        // tap on buy does not post two orders.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.buy, "method 'OnClick'");
        view2131165295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vip3grid = null;
        target.zhifu_grid = null;

        view2131165285.setOnClickListener(null);
        view2131165285 = null;
        view2131165295.setOnClickListener(null);
        view2131165295 = null;

        // Clearing target last is what makes any later unbind call throw.
        this.target = null;
    }
}
