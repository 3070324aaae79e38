/*
 * Butter Knife binding for ErrorActivity. The constructor fills expandableListView and
 * toolbar_title from the inflated source and sends back-button clicks to reg. unbind clears both
 * fields, removes the listener and drops target. It throws IllegalStateException on a second call.
 */
package com.jalravio.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.R;
import com.jalravio.widget.My_ExpandableListView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ErrorActivity_ViewBinding<T extends ErrorActivity> implements Unbinder {
    public T target;

    /**
     * Kept only so unbind can remove the back button's listener.
     */
    public View view2131165285;

    @UiThread
    public ErrorActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The element with this id must be a My_ExpandableListView, or the type check fails at
        // bind time.
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", My_ExpandableListView.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btv_back, "method 'reg'");
        view2131165285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.reg(v);
            }
        });
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.expandableListView = null;
        target.toolbar_title = null;

        view2131165285.setOnClickListener(null);
        view2131165285 = null;

        this.target = null;
    }
}
