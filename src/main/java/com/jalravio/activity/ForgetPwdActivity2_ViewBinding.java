/*
 * Binds the two password fields of ForgetPwdActivity2 and sends clicks on btv_back and button_reg
 * to its reg method through debouncing listeners. Both clickable views are kept here so unbind can
 * detach them. unbind nulls the target's fields, removes both listeners and clears target, so a
 * second call throws IllegalStateException.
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

public class ForgetPwdActivity2_ViewBinding<T extends ForgetPwdActivity2> implements Unbinder {
  public T target;

  public View viewBtvBack;

  public View viewButtonReg;

  @UiThread
  public ForgetPwdActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_pwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'et_pwd2'", EditText.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_pwd = null;
    target.et_pwd2 = null;

    viewBtvBack.setOnClickListener(null);
    viewBtvBack = null;
    viewButtonReg.setOnClickListener(null);
    viewButtonReg = null;

    this.target = null;
  }
}
