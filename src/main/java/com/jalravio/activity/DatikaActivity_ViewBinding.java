/*
 * Butter Knife binding for DatikaActivity. It binds ll_ti and routes the back button and the tip
 * view to onclick, which switches on view id. The numbered cells are not bound here;
 * DatikaActivity sets itself as their listener when it creates them. unbind nulls ll_ti, detaches
 * both listeners and throws if the bindings were already cleared.
 */
package com.jalravio.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.R;
import com.jalravio.widget.WrapLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class DatikaActivity_ViewBinding<T extends DatikaActivity> implements Unbinder {
    public T target;

    /**
     * Both views are held only so unbind can detach their listeners.
     */
    public View view2131165285;
    public View view2131165636;

    @UiThread
    public DatikaActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time if the layout has no WrapLayout with id ll_ti.
        target.ll_ti = Utils.findRequiredViewAsType(source, R.id.ll_ti, "field 'll_ti'", WrapLayout.class);
        view = Utils.findRequiredView(source, R.id.btv_back, "method 'onclick'");
        view2131165285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tip, "method 'onclick'");
        view2131165636 = view;
        // The tip view goes to the same onclick as back; the method tells the two apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_ti = null;

        view2131165285.setOnClickListener(null);
        view2131165285 = null;
        view2131165636.setOnClickListener(null);
        view2131165636 = null;

        this.target = null;
    }
}
