/*
 * Binds LoginActivity to its layout: the constructor fills the account and password inputs, the
 * agreement text and the agreement check box, then looks up six buttons and sends each one's
 * debounced click to reg, which tells them apart by view id. Each button is kept in its own field
 * so unbind can remove its listener. unbind should run once, on the UI thread, after the
 * constructor; a repeated call throws.
 */
package com.jalravio.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.R;
import com.jalravio.widget.MyCheckBox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  public T target;

  public View view2131165285;

  public View view2131165383;

  public View view2131165390;

  public View view2131165465;

  public View view2131165668;

  public View view2131165512;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etAccounts = Utils.findRequiredViewAsType(source, R.id.et_accounts, "field 'etAccounts'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.login_xy = Utils.findRequiredViewAsType(source, R.id.login_xy, "field 'login_xy'", TextView.class);
    // The cast to MyCheckBox is checked, so a layout that puts a different widget under
    // login_check fails here.
    target.login_check = Utils.findRequiredViewAsType(source, R.id.login_check, "field 'login_check'", MyCheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btv_back, "method 'reg'");
    view2131165285 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has processed the
    // previous one, so a rapid double tap calls reg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fast_reg, "method 'reg'");
    view2131165383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'reg'");
    view2131165390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'reg'");
    view2131165465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin, "method 'reg'");
    view2131165668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqlogin, "method 'reg'");
    view2131165512 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are cleared first, so the activity no longer holds views from the
    // torn-down layout.
    target.etAccounts = null;
    target.etPwd = null;
    target.login_xy = null;
    target.login_check = null;

    view2131165285.setOnClickListener(null);
    view2131165285 = null;
    view2131165383.setOnClickListener(null);
    view2131165383 = null;
    view2131165390.setOnClickListener(null);
    view2131165390 = null;
    view2131165465.setOnClickListener(null);
    view2131165465 = null;
    view2131165668.setOnClickListener(null);
    view2131165668 = null;
    view2131165512.setOnClickListener(null);
    view2131165512 = null;

    // Nulling target last is what makes the check at the top of unbind reject a second call.
    this.target = null;
  }
}
