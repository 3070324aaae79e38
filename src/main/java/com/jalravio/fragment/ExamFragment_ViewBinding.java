/*
 * Connects an ExamFragment to its inflated layout. The constructor looks up each required view in
 * source, stores it in the fragment's fields, and wires click listeners that forward to the
 * fragment's reg and toolbar methods. The views that carry listeners are also kept in this
 * object's own fields, so unbind can later remove those listeners. unbind nulls the fragment's
 * view fields and this object's references, and a second call throws IllegalStateException.
 */
package com.jalravio.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.R;
import com.jalravio.widget.BaseTextView;
import com.jalravio.widget.My_ExpandableListView;
import com.jalravio.widget.WaveSwipeRefreshLayout;
import com.jalravio.widget.water.WaterWaveProgress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

/**
 * Generic over T so that subclasses of ExamFragment bind with the same code; target is the
 * fragment being filled, and it becomes null after unbind.
 */
public class ExamFragment_ViewBinding<T extends ExamFragment> implements Unbinder {
  public T target;

  /**
   * Each of these nine fields holds one clickable view, so that unbind can detach its listener and
   * then drop the reference.
   */
  public View view2131165286;

  public View view2131165353;

  public View view2131165354;

  public View view2131165355;

  public View view2131165356;

  public View view2131165357;

  public View view2131165358;

  public View view2131165359;

  public View view2131165603;

  @UiThread
  public ExamFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the given class, and
    // the quoted field name appears in that error message.
    target.btn_1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn_1'", Button.class);
    target.waveProgress = Utils.findRequiredViewAsType(source, R.id.waterWaveProgress1, "field 'waveProgress'", WaterWaveProgress.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.bookBtv = Utils.findRequiredViewAsType(source, R.id.book_btv, "field 'bookBtv'", BaseTextView.class);
    // toolbar2 is looked up without a type, so any View subclass satisfies it.
    target.toolbar2 = Utils.findRequiredView(source, R.id.toolbar2, "field 'toolbar2'");
    target.mWaveSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_swipe, "field 'mWaveSwipeRefreshLayout'", WaveSwipeRefreshLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", My_ExpandableListView.class);
    target.tv_book_content = Utils.findRequiredViewAsType(source, R.id.tv_book_content, "field 'tv_book_content'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_to_learn = Utils.findRequiredViewAsType(source, R.id.tv_to_learn, "field 'tv_to_learn'", TextView.class);
    // The eight views from btv_gokemu through exam_button07 all call the same reg(View), passing
    // the clicked view, so reg receives the one that fired.
    view = Utils.findRequiredView(source, R.id.btv_gokemu, "method 'reg'");
    view2131165286 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap normally
    // reaches reg only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_button01, "method 'reg'");
    view2131165353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_button02, "method 'reg'");
    view2131165354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_button03, "method 'reg'");
    view2131165355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_button04, "method 'reg'");
    view2131165356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_button05, "method 'reg'");
    view2131165357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_button06, "method 'reg'");
    view2131165358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_button07, "method 'reg'");
    view2131165359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reg(v);
      }
    });
    // The toolbar click calls toolbar() with no argument, unlike the buttons above.
    view = Utils.findRequiredView(source, R.id.toolbar, "method 'toolbar'");
    view2131165603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before checking it; the null check turns a repeated unbind into an
    // immediate IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's view fields drops its references to the layout, so those views can
    // be collected once the fragment's view is gone.
    target.btn_1 = null;
    target.waveProgress = null;
    target.toolbar_title = null;
    target.bookBtv = null;
    target.toolbar2 = null;
    target.mWaveSwipeRefreshLayout = null;
    target.expandableListView = null;
    target.tv_book_content = null;
    target.tv_all = null;
    target.tv_to_learn = null;

    // Each listener is removed before its reference is dropped; the listeners capture target, so
    // leaving them attached would keep the fragment reachable from any view that is still alive.
    view2131165286.setOnClickListener(null);
    view2131165286 = null;
    view2131165353.setOnClickListener(null);
    view2131165353 = null;
    view2131165354.setOnClickListener(null);
    view2131165354 = null;
    view2131165355.setOnClickListener(null);
    view2131165355 = null;
    view2131165356.setOnClickListener(null);
    view2131165356 = null;
    view2131165357.setOnClickListener(null);
    view2131165357 = null;
    view2131165358.setOnClickListener(null);
    view2131165358 = null;
    view2131165359.setOnClickListener(null);
    view2131165359 = null;
    view2131165603.setOnClickListener(null);
    view2131165603 = null;

    // Cleared last; the check at the top relies on this being null after a completed unbind.
    this.target = null;
  }
}
