/*
 * Binds the four view fields of a RecordRadioAdapter.ViewHolder to children of its inflated row,
 * and clears them again. The constructor looks each view up by id and casts it to the field's
 * type; unbind nulls every field and then the target, so a second unbind throws.
 */
package com.jalravio.View;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravio.R;
import com.jalravio.widget.BaseTextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class RecordRadioAdapter$ViewHolder_ViewBinding<T extends RecordRadioAdapter.ViewHolder> implements Unbinder {
  public T target;

  @UiThread
  public RecordRadioAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife fails here, quoting the field description, if the row layout lacks this id or
    // its view is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", BaseTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvSource = null;
    target.mRootView = null;
    target.mCheckBox = null;

    this.target = null;
  }
}
