/*
 * Connects Kemu2Activity to its inflated layout: the constructor finds the list view and the back
 * button in source, stores the list view in the activity and routes back-button clicks to reg
 * through a debouncing listener, and unbind later undoes each of these steps.
 */
package com.jalravio.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class Kemu2Activity_ViewBinding<T extends Kemu2Activity> implements Unbinder {
  public T target;

  public View view2131165285;

  @UiThread
  public Kemu2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // ListView, so a bad layout fails here at construction.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btv_back, "method 'reg'");
    view2131165285 = view;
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
    // The first unbind nulls target, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    view2131165285.setOnClickListener(null);
    view2131165285 = null;

    this.target = null;
  }
}
