/*
 * Butter Knife binding for ChangeUserNameActivity. The constructor fills et_accounts and sends
 * clicks on both the back and submit buttons to the same reg method, which tells them apart by
 * view id. unbind clears the field, detaches both listeners and drops target. It throws
 * IllegalStateException if it is run a second time.
 */
package com.jalravio.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ChangeUserNameActivity_ViewBinding<T extends ChangeUserNameActivity> implements Unbinder {
    public T target;

    /**
     * Both button views are held only so unbind can remove their listeners.
     */
    public View view2131165285;
    public View view2131165294;

    @UiThread
    public ChangeUserNameActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time if the layout has no EditText with this id.
        target.et_accounts = Utils.findRequiredViewAsType(source, R.id.et_accounts, "field 'et_accounts'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btv_back, "method 'reg'");
        view2131165285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.reg(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_reg, "method 'reg'");
        view2131165294 = view;
        // The debouncing listener ignores a rapid second tap, so a quick double tap on submit
        // starts only one request.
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

        target.et_accounts = null;

        view2131165285.setOnClickListener(null);
        view2131165285 = null;
        view2131165294.setOnClickListener(null);
        view2131165294 = null;

        this.target = null;
    }
}
