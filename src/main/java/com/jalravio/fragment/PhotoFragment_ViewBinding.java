/*
 * Connects the search_photo view of a PhotoFragment to its field and routes that view's clicks to
 * reg, then undoes both on unbind. The view is also held in its own field, so unbind can still
 * remove the listener after the target's reference has been cleared.
 */
package com.jalravio.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class PhotoFragment_ViewBinding<T extends PhotoFragment> implements Unbinder {
  public T target;

  public View view2131165548;

  @UiThread
  public PhotoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.search_photo, "field 'search_photo' and method 'reg'");
    target.search_photo = view;
    view2131165548 = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap calls reg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reg(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_photo = null;

    // Removing the listener ensures the view no longer routes clicks to the released target.
    view2131165548.setOnClickListener(null);
    view2131165548 = null;

    this.target = null;
  }
}
