/*
 * Binds the four views of a TestPagerAdapter.ViewHolder from its item view by resource id, and
 * clears them again in unbind. The constructor fills each field through
 * Utils.findRequiredViewAsType, whose string argument names the field for its error message.
 * unbind sets those fields and the stored target to null.
 */
package com.jalravio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravio.R;
import com.jalravio.widget.BaseTextView;

public class TestPagerAdapter$ViewHolder_ViewBinding<T extends TestPagerAdapter.ViewHolder> implements Unbinder {
  public T target;

  @UiThread
  public TestPagerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", BaseTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvSource = null;
    target.mRootView = null;
    target.mCheckBox = null;

    // Dropping the target reference lets the holder be collected and marks the bindings as
    // cleared.
    this.target = null;
  }
}
