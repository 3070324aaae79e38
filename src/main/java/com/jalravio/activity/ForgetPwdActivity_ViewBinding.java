/*
 * Binds ForgetPwdActivity's two input fields and its getVerify text view. Clicks on get_verify,
 * btv_back and button_reg all go to the one reg method, which tells them apart by id. Each
 * clickable view is kept in a field here so unbind can remove its listener. unbind also nulls the
 * target's fields and clears target, so calling it twice throws.
 */
package com.jalravio.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  public T target;

  public View viewGetVerify;

  public View viewBtvBack;

  public View viewButtonReg;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_verify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'et_verify'", EditText.class);
    target.et_accounts = Utils.findRequiredViewAsType(source, R.id.et_accounts, "field 'et_accounts'", EditText.class);
    // get_verify is both a bound field and a click source. It is looked up once as a plain View
    // for the listener, then castView checks that it is a TextView before assigning getVerify; a
    // wrong type throws.
    view = Utils.findRequiredView(source, R.id.get_verify, "field 'getVerify' and method 'reg'");
    target.getVerify = Utils.castView(view, R.id.get_verify, "field 'getVerify'", TextView.class);
    viewGetVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btv_back, "method 'reg'");
    viewBtvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_reg, "method 'reg'");
    viewButtonReg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reg(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_verify = null;
    target.et_accounts = null;
    target.getVerify = null;

    viewGetVerify.setOnClickListener(null);
    viewGetVerify = null;
    viewBtvBack.setOnClickListener(null);
    viewBtvBack = null;
    viewButtonReg.setOnClickListener(null);
    viewButtonReg = null;

    this.target = null;
  }
}
