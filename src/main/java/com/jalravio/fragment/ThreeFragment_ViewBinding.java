/*
 * Sets ThreeFragment's btn_1 field from the inflated view, throwing if the id is missing or is not
 * a Button. unbind nulls that field and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.jalravio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravio.R;

public class ThreeFragment_ViewBinding<T extends ThreeFragment> implements Unbinder {
  public T target;

  @UiThread
  public ThreeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn_1'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_1 = null;

    this.target = null;
  }
}
