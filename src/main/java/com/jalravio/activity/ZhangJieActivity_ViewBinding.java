/*
 * Connects the activity's eight clickable views to its reg handler. The constructor looks up each
 * required view in source, keeps it in a field and attaches a DebouncingOnClickListener that
 * forwards the click to target.reg. unbind reverses this by detaching every listener and nulling
 * the fields and the target, so it can succeed only once.
 */
package com.jalravio.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ZhangJieActivity_ViewBinding<T extends ZhangJieActivity> implements Unbinder {
  /**
   * The activity that receives the clicks. It becomes null in unbind, and that is how a second
   * unbind is detected.
   */
  public T target;

  /**
   * Each view field is kept so unbind can remove its listener. Each is set in the constructor and
   * stays non-null until unbind.
   */
  public View view2131165220;

  public View view2131165256;

  public View view2131165285;

  public View view2131165296;

  public View view2131165393;

  public View view2131165644;

  public View view2131165645;

  public View view2131165646;

  @UiThread
  public ZhangJieActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btv_back, "method 'reg'");
    view2131165285 = view;
    // The debouncing listener drops rapid repeat clicks before reg sees them, which also limits
    // double taps on go_exam.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_exam, "method 'reg'");
    view2131165393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_all, "method 'reg'");
    view2131165644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_danxuan, "method 'reg'");
    view2131165645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_duoxuan, "method 'reg'");
    view2131165646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.a, "method 'reg'");
    view2131165220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b, "method 'reg'");
    view2131165256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.c, "method 'reg'");
    view2131165296 = view;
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
    // A second call finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing each listener before dropping the reference stops the views from calling into the
    // activity after unbinding.
    view2131165285.setOnClickListener(null);
    view2131165285 = null;
    view2131165393.setOnClickListener(null);
    view2131165393 = null;
    view2131165644.setOnClickListener(null);
    view2131165644 = null;
    view2131165645.setOnClickListener(null);
    view2131165645 = null;
    view2131165646.setOnClickListener(null);
    view2131165646 = null;
    view2131165220.setOnClickListener(null);
    view2131165220 = null;
    view2131165256.setOnClickListener(null);
    view2131165256 = null;
    view2131165296.setOnClickListener(null);
    view2131165296 = null;

    // Cleared last, once every view is detached, so a null target always means the bindings are
    // fully released.
    this.target = null;
  }
}
