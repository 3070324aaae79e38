/*
 * Butter Knife binding for BuyMemberActivity. The constructor fills mListView and toolbar_title
 * from the inflated source and forwards back-button clicks to reg. unbind releases those
 * references and the listener. It works once; a second call throws because target has already been
 * cleared.
 */
package com.jalravio.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class BuyMemberActivity_ViewBinding<T extends BuyMemberActivity> implements Unbinder {
    public T target;

    /**
     * Kept only so unbind can detach the back button's listener.
     */
    public View view2131165285;

    @UiThread
    public BuyMemberActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btv_back, "method 'reg'");
        view2131165285 = view;
        // DebouncingOnClickListener ignores a tap that follows another too closely, so a quick
        // double tap reaches reg once.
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

        target.mListView = null;
        target.toolbar_title = null;

        view2131165285.setOnClickListener(null);
        view2131165285 = null;

        this.target = null;
    }
}
