/*
 * Connects UnlockActivity's fields and click handler to its layout. The constructor finds each
 * required view in source, stores three of them in the activity's fields, and gives get_verify,
 * btv_back and button_reg a debouncing listener that passes the clicked view to reg. It keeps
 * those three views so that unbind can detach their listeners, clear the activity's fields and
 * then drop target.
 */
package com.jalravio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.R;

public class UnlockActivity_ViewBinding<T extends UnlockActivity> implements Unbinder {
    public T target;

    /**
     * Holds the button_reg view so that unbind can remove its listener.
     */
    public View view2131165294;

    public View view2131165392;

    public View view2131165285;

    /**
     * A missing id or wrong view type fails here, with a message built from the description
     * string.
     */
    @UiThread
    public UnlockActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.et_verify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'et_verify'", EditText.class);
        target.et_accounts = Utils.findRequiredViewAsType(source, R.id.et_accounts, "field 'et_accounts'", EditText.class);
        // get_verify is both a bound field and a click target, so it is looked up once, cast to
        // TextView, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.get_verify, "field 'getVerify' and method 'reg'");
        target.getVerify = Utils.castView(view, R.id.get_verify, "field 'getVerify'", TextView.class);
        view2131165392 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reg(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btv_back, "method 'reg'");
        view2131165285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reg(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_reg, "method 'reg'");
        view2131165294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reg(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_verify = null;
        target.et_accounts = null;
        target.getVerify = null;

        view2131165294.setOnClickListener(null);
        view2131165294 = null;
        view2131165392.setOnClickListener(null);
        view2131165392 = null;
        view2131165285.setOnClickListener(null);
        view2131165285 = null;

        this.target = null;
    }
}
