/*
 * Binds a VIPUpActivity to its layout. The constructor looks up six views in source and stores
 * them in the target's fields, then wires four clickable views to target.OnClick through
 * DebouncingOnClickListener. Each clickable view is kept in a field so that unbind can detach its
 * listener and drop every reference, which it may do only once.
 */
package com.jalravio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.R;
import com.jalravio.widget.GoodsViewGroup3;

public class VIPUpActivity_ViewBinding<T extends VIPUpActivity> implements Unbinder {
  public T target;

  /**
   * The four view fields hold the click targets so unbind can remove their listeners.
   */
  public View view2131165395;

  public View view2131165285;

  public View view2131165295;

  public View view2131165502;

  @UiThread
  public VIPUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequiredView calls throw IllegalStateException when an id is absent from source, so
    // the layout must contain every bound id.
    target.tv_vip_kemu = Utils.findRequiredViewAsType(source, R.id.tv_vip_kemu, "field 'tv_vip_kemu'", TextView.class);
    target.tv_vip_date = Utils.findRequiredViewAsType(source, R.id.tv_vip_date, "field 'tv_vip_date'", TextView.class);
    target.photoNumber = Utils.findRequiredViewAsType(source, R.id.photoNumber, "field 'photoNumber'", TextView.class);
    target.photoView = Utils.findRequiredView(source, R.id.photoView, "field 'photoView'");
    target.vip3grid = Utils.findRequiredViewAsType(source, R.id.vip3grid, "field 'vip3grid'", GoodsViewGroup3.class);
    target.zhifu_grid = Utils.findRequiredViewAsType(source, R.id.zhifu_grid, "field 'zhifu_grid'", GoodsViewGroup3.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
    view2131165285 = view;
    // DebouncingOnClickListener ignores a quick repeat click, so a double tap on buy starts a
    // single order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy, "method 'OnClick'");
    view2131165295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_kefu, "method 'OnClick'");
    view2131165395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_buy, "method 'OnClick'");
    view2131165502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_vip_kemu = null;
    target.tv_vip_date = null;
    target.photoNumber = null;
    target.photoView = null;
    target.vip3grid = null;
    target.zhifu_grid = null;

    // Removing the listeners keeps these views from holding on to target after unbinding.
    view2131165285.setOnClickListener(null);
    view2131165285 = null;
    view2131165295.setOnClickListener(null);
    view2131165295 = null;
    view2131165395.setOnClickListener(null);
    view2131165395 = null;
    view2131165502.setOnClickListener(null);
    view2131165502 = null;

    this.target = null;
  }
}
