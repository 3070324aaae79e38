/*
 * Binds KemuActivity to its layout: the constructor finds the expandable list, the search box, a
 * layout container and three clickable views, writes four of them into the activity's fields and
 * routes clicks on the search view, the back button and the search button to the single reg
 * method. The clickable views are also kept in this object so unbind can detach their listeners
 * after it clears the activity's fields.
 */
package com.jalravio.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class KemuActivity_ViewBinding<T extends KemuActivity> implements Unbinder {
  public T target;

  public View view2131165539;

  public View view2131165285;

  public View view2131165288;

  @UiThread
  public KemuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.kemu_lv = Utils.findRequiredViewAsType(source, R.id.kemu_lv, "field 'kemu_lv'", ExpandableListView.class);
    target.ed_sousuo = Utils.findRequiredViewAsType(source, R.id.ed_sousuo, "field 'ed_sousuo'", EditText.class);
    target.linearLayout = Utils.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    View view;
    // The search view is both stored on the activity and made clickable, so one lookup feeds a
    // field assignment and a listener.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'reg'");
    target.search = view;
    view2131165539 = view;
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
    view = Utils.findRequiredView(source, R.id.btv_search, "method 'reg'");
    view2131165288 = view;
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
    // A second unbind fails here, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.kemu_lv = null;
    target.ed_sousuo = null;
    target.linearLayout = null;
    target.search = null;

    // Removing each listener stops a later click from calling reg on an activity whose bindings
    // are gone.
    view2131165539.setOnClickListener(null);
    view2131165539 = null;
    view2131165285.setOnClickListener(null);
    view2131165285 = null;
    view2131165288.setOnClickListener(null);
    view2131165288 = null;

    this.target = null;
  }
}
