/*
 * Connects RegActivity's three input fields and get-code TextView to views found under a root
 * view, and routes clicks on the get-code, back and register buttons to reg. The constructor does
 * all lookups and listener setup; unbind clears the fields, detaches each listener and then clears
 * the target, after which a second unbind throws.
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

public class RegActivity_ViewBinding<T extends RegActivity> implements Unbinder {
  public T target;

  /**
   * Each of the three view fields keeps one clickable view so unbind can detach its listener; the
   * numbers in their names are used only as names here.
   */
  public View view2131165392;

  public View view2131165285;

  public View view2131165294;

  @UiThread
  public RegActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, so layout changes fail at bind time
    // rather than on first use.
    target.et_verify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'et_verify'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_accounts = Utils.findRequiredViewAsType(source, R.id.et_accounts, "field 'et_accounts'", EditText.class);
    // The get-code view serves both as the getVerify field and as a click source, so it is looked
    // up once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.get_verify, "field 'getVerify' and method 'reg'");
    target.getVerify = Utils.castView(view, R.id.get_verify, "field 'getVerify'", TextView.class);
    view2131165392 = view;
    // Each debouncing listener drops rapid repeat taps and forwards the clicked view to reg, which
    // tells the three buttons apart by id.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_verify = null;
    target.et_pwd = null;
    target.et_accounts = null;
    target.getVerify = null;

    // Clearing the listeners keeps the buttons from holding a reference to the activity after
    // unbinding.
    view2131165392.setOnClickListener(null);
    view2131165392 = null;
    view2131165285.setOnClickListener(null);
    view2131165285 = null;
    view2131165294.setOnClickListener(null);
    view2131165294 = null;

    this.target = null;
  }
}
