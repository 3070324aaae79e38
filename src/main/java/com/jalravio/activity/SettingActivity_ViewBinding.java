/*
 * Connects a SettingActivity to its inflated layout. The constructor looks up four views and
 * stores them in the activity's fields. It then finds six clickable views and gives each a
 * debounced listener that forwards the click to the activity's reg method. The clickable views are
 * also kept in this object's own fields so that unbind can later detach their listeners. The
 * constructor runs on the UI thread once the layout exists, and unbind may run only once, since a
 * second call throws.
 */
package com.jalravio.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.R;
import com.jalravio.widget.CircleImageView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; null then marks the binding as
   * released.
   */
  public T target;

  public View viewBtvBack;

  public View viewGoExit;

  public View viewSetUserimage;

  public View viewSetUsername;

  public View viewSetYinsi;

  public View viewLoginout;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, so the layout must contain all four views.
    target.user_phote = Utils.findRequiredViewAsType(source, R.id.setting_user_phote, "field 'user_phote'", CircleImageView.class);
    target.gone_imageview = Utils.findRequiredViewAsType(source, R.id.gone_imageview, "field 'gone_imageview'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.tv_username1, "field 'user_name'", TextView.class);
    target.tv_uid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tv_uid'", TextView.class);
    // All six listeners call the same reg method, and the clicked view passed in is what tells
    // them apart.
    view = Utils.findRequiredView(source, R.id.btv_back, "method 'reg'");
    viewBtvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reg(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_exit, "method 'reg'");
    viewGoExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reg(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_userimage, "method 'reg'");
    viewSetUserimage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reg(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_username, "method 'reg'");
    viewSetUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reg(clickedView);
      }
    });
    
    view = Utils.findRequiredView(source, R.id.set_yinsi, "method 'reg'");
    viewSetYinsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reg(clickedView);
      }
    });

    
    view = Utils.findRequiredView(source, R.id.loginout, "method 'reg'");
    viewLoginout = view;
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
    // A null target means unbind already ran, so a repeated call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.user_phote = null;
    target.gone_imageview = null;
    target.user_name = null;
    target.tv_uid = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls into the activity.
    viewBtvBack.setOnClickListener(null);
    viewBtvBack = null;
    viewGoExit.setOnClickListener(null);
    viewGoExit = null;
    viewSetUserimage.setOnClickListener(null);
    viewSetUserimage = null;
    viewSetUsername.setOnClickListener(null);
    viewSetUsername = null;
    viewSetYinsi.setOnClickListener(null);
    viewSetYinsi = null;
    viewLoginout.setOnClickListener(null);
    viewLoginout = null;
    this.target = null;
  }
}
