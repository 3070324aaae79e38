/*
 * Fills SearchFragment's bound fields by finding each id in the inflated view; Utils throws if a
 * required view is missing or has the wrong type. Clicks on the photo and search buttons both go
 * to target.reg through debouncing listeners. unbind clears every field, detaches both click
 * listeners and drops the target, so a second unbind throws IllegalStateException.
 */
package com.jalravio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.R;
import com.jalravio.widget.BaseTextView;
import com.jalravio.widget.MyListview;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  public T target;

  /**
   * Photo button view, kept so unbind can remove its click listener.
   */
  public View view2131165287;

  /**
   * Search button view, kept for the same reason.
   */
  public View view2131165288;

  @UiThread
  public SearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewpaer = Utils.findRequiredViewAsType(source, R.id.viewpaer, "field 'viewpaer'", ViewPager.class);
    target.search_title = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'search_title'", TextView.class);
    target.tv_keyword = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'tv_keyword'", EditText.class);
    target.lv_search = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lv_search'", MyListview.class);
    // Looked up once as a plain View, so the same reference is used for the typed field and for
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btv_photo, "field 'btv_photo' and method 'reg'");
    target.btv_photo = Utils.castView(view, R.id.btv_photo, "field 'btv_photo'", BaseTextView.class);
    view2131165287 = view;
    // The debouncing listener drops taps that come too close together, so reg is not run twice for
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btv_search, "field 'btv_search' and method 'reg'");
    target.btv_search = Utils.castView(view, R.id.btv_search, "field 'btv_search'", BaseTextView.class);
    view2131165288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg(p0);
      }
    });
    target.search = Utils.findRequiredView(source, R.id.search, "field 'search'");
    target.book_rb_01 = Utils.findRequiredViewAsType(source, R.id.book_rb_01, "field 'book_rb_01'", RadioButton.class);
    target.book_rb_02 = Utils.findRequiredViewAsType(source, R.id.book_rb_02, "field 'book_rb_02'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpaer = null;
    target.search_title = null;
    target.tv_keyword = null;
    target.lv_search = null;
    target.btv_photo = null;
    target.btv_search = null;
    target.search = null;
    target.book_rb_01 = null;
    target.book_rb_02 = null;

    // Removing the listeners stops the views from keeping the fragment reachable through target.
    view2131165287.setOnClickListener(null);
    view2131165287 = null;
    view2131165288.setOnClickListener(null);
    view2131165288 = null;

    this.target = null;
  }
}
