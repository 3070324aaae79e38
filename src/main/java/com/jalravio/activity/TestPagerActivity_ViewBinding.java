/*
 * Binds a TestPagerActivity to its layout. The constructor stores the title, empty-state view,
 * refresh layout and list in the activity's fields, and routes back-button clicks through a
 * debounced listener to reg. unbind clears those fields and the listener, and throws if called a
 * second time.
 */
package com.jalravio.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class TestPagerActivity_ViewBinding<T extends TestPagerActivity> implements Unbinder {
  public T target;

  public View viewBtvBack;

  @UiThread
  public TestPagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // no_bean is bound as a plain View with no cast; the activity only changes its visibility.
    target.no_bean = Utils.findRequiredView(source, R.id.no_bean, "field 'no_bean'");
    target.layout_swipe_refresh = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'layout_swipe_refresh'", SwipeRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btv_back, "method 'reg'");
    viewBtvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reg(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar_title = null;
    target.no_bean = null;
    target.layout_swipe_refresh = null;
    target.mRecyclerview = null;

    // The listener is detached before the view is dropped, so clicks after unbind no longer reach
    // the activity.
    viewBtvBack.setOnClickListener(null);
    viewBtvBack = null;

    this.target = null;
  }
}
