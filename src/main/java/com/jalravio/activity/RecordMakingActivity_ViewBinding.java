/*
 * Connects RecordMakingActivity's view fields and back-button click to views found under a root
 * view, and detaches them again on unbind. The constructor fills the fields, and unbind clears
 * them plus the click listener.
 */
package com.jalravio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.R;

public class RecordMakingActivity_ViewBinding<T extends RecordMakingActivity> implements Unbinder {
  public T target;

  /**
   * Keeps the back-button view so unbind can remove its click listener.
   */
  public View view2131165285;

  @UiThread
  public RecordMakingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has the wrong
    // type, so a layout change fails at bind time.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.no_bean = Utils.findRequiredView(source, R.id.no_bean, "field 'no_bean'");
    target.layout_swipe_refresh = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'layout_swipe_refresh'", SwipeRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btv_back, "method 'reg'");
    view2131165285 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the tap to reg.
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar_title = null;
    target.no_bean = null;
    target.layout_swipe_refresh = null;
    target.mRecyclerview = null;

    // Removing the listener stops the button holding a reference to the activity after unbinding.
    view2131165285.setOnClickListener(null);
    view2131165285 = null;

    this.target = null;
  }
}
