/*
 * Fills the view fields of an ExamWriteFragment2 from its layout and clears them again. The
 * constructor looks up each required id in source and assigns it, and unbind sets every one of
 * those fields back to null. No click listeners are attached here, so unbind only drops
 * references. A second unbind throws IllegalStateException.
 */
package com.jalravio.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravio.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ExamWriteFragment2_ViewBinding<T extends ExamWriteFragment2> implements Unbinder {
  public T target;

  @UiThread
  public ExamWriteFragment2_ViewBinding(T target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tv_exam_type = Utils.findRequiredViewAsType(source, R.id.tv_exam_type, "field 'tv_exam_type'", TextView.class);
    target.tv_exam_title = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tv_exam_title'", TextView.class);
    target.lv_write = Utils.findRequiredViewAsType(source, R.id.lv_write, "field 'lv_write'", ListView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    target.ll_write = Utils.findRequiredViewAsType(source, R.id.ll_write, "field 'll_write'", LinearLayout.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tvCankaoAnswer = Utils.findRequiredViewAsType(source, R.id.tv_cankao_answer, "field 'tvCankaoAnswer'", TextView.class);
    target.tvMyAnswer = Utils.findRequiredViewAsType(source, R.id.tv_my_answer, "field 'tvMyAnswer'", TextView.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
    // These three are bound as plain View, so any view class in the layout is accepted for them.
    target.write_allbg = Utils.findRequiredView(source, R.id.write_allbg, "field 'write_allbg'");
    target.write_view01 = Utils.findRequiredView(source, R.id.write_view01, "field 'write_view01'");
    target.write_view02 = Utils.findRequiredView(source, R.id.write_view02, "field 'write_view02'");
    target.write_tv01 = Utils.findRequiredViewAsType(source, R.id.write_tv01, "field 'write_tv01'", TextView.class);
    target.write_tv02 = Utils.findRequiredViewAsType(source, R.id.write_tv02, "field 'write_tv02'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here stops a double unbind from passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields lets the layout's views be collected while the fragment object itself
    // lives on.
    target.scrollView = null;
    target.llTitle = null;
    target.tv_exam_type = null;
    target.tv_exam_title = null;
    target.lv_write = null;
    target.btnConfirm = null;
    target.ll_write = null;
    target.tvAnswer = null;
    target.tvCankaoAnswer = null;
    target.tvMyAnswer = null;
    target.tvAnalysis = null;
    target.write_allbg = null;
    target.write_view01 = null;
    target.write_view02 = null;
    target.write_tv01 = null;
    target.write_tv02 = null;

    // Cleared last, so that the null check above marks a completed unbind.
    this.target = null;
  }
}
