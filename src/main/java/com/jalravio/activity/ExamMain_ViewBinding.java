/*
 * Wires the views of an ExamMain screen to its fields and click handler using ButterKnife helpers,
 * and undoes that wiring in unbind. The constructor looks up each view by id under source and
 * assigns it to a field on the target. It also attaches a debouncing click listener to five views,
 * and every one of them calls target.onBottomButtonClick(v), so that method must tell them apart
 * by v.getId(). The views that carry listeners are also kept in this object's own fields so unbind
 * can detach them later. unbind works once; a second call throws.
 */
package com.jalravio.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.R;
import com.jalravio.widget.BaseTextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ExamMain_ViewBinding<T extends ExamMain> implements Unbinder {
  /**
   * Held until unbind clears it; a null here marks the bindings as already cleared.
   */
  public T target;

  /**
   * Each viewXxx field keeps a clickable view only so unbind can remove its listener. Three of
   * them (btv_back, ll_buttom_03, ll_buttom_04) are not stored on the target at all.
   */
  public View viewLlButtom02;

  public View viewLlButtom01;

  public View viewBtvBack;

  public View viewLlButtom03;

  public View viewLlButtom04;

  @UiThread
  public ExamMain_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.main_exam_ll01 = Utils.findRequiredView(source, R.id.main_exam_ll01, "field 'main_exam_ll01'");
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.main_exam_ll02 = Utils.findRequiredView(source, R.id.main_exam_ll02, "field 'main_exam_ll02'");
    view = Utils.findRequiredView(source, R.id.ll_buttom_02, "field 'll_buttom_02' and method 't'");
    target.ll_buttom_02 = view;
    viewLlButtom02 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not run
    // onBottomButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buttom_01, "field 'll_buttom_01' and method 't'");
    target.ll_buttom_01 = view;
    viewLlButtom01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomButtonClick(v);
      }
    });
    // The ViewPager comes from id vp_zhangjie_fragments even though the field has a different
    // name, so renaming that id in the layout means changing this line.
    target.horzontalviewpager = Utils.findRequiredViewAsType(source, R.id.vp_zhangjie_fragments, "field 'horzontalviewpager'", ViewPager.class);
    target.exam_text01 = Utils.findRequiredViewAsType(source, R.id.exam_text01, "field 'exam_text01'", TextView.class);
    target.exam_text02 = Utils.findRequiredViewAsType(source, R.id.exam_text02, "field 'exam_text02'", TextView.class);
    target.exam_text03 = Utils.findRequiredViewAsType(source, R.id.exam_text03, "field 'exam_text03'", TextView.class);
    target.exam_text04 = Utils.findRequiredViewAsType(source, R.id.exam_text04, "field 'exam_text04'", TextView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.examtype = Utils.findRequiredViewAsType(source, R.id.examtype, "field 'examtype'", TextView.class);
    target.examnum = Utils.findRequiredViewAsType(source, R.id.examnum, "field 'examnum'", TextView.class);
    target.exam_basetv01 = Utils.findRequiredViewAsType(source, R.id.exam_basetv01, "field 'exam_basetv01'", BaseTextView.class);
    target.ll_type_num = Utils.findRequiredView(source, R.id.ll_type_num, "field 'll_type_num'");
    view = Utils.findRequiredView(source, R.id.btv_back, "method 't'");
    viewBtvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buttom_03, "method 't'");
    viewLlButtom03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buttom_04, "method 't'");
    viewLlButtom04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomButtonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.main_exam_ll01 = null;
    target.toolbar = null;
    target.main_exam_ll02 = null;
    target.ll_buttom_02 = null;
    target.ll_buttom_01 = null;
    target.horzontalviewpager = null;
    target.exam_text01 = null;
    target.exam_text02 = null;
    target.exam_text03 = null;
    target.exam_text04 = null;
    target.toolbar_title = null;
    target.examtype = null;
    target.examnum = null;
    target.exam_basetv01 = null;
    target.ll_type_num = null;

    viewLlButtom02.setOnClickListener(null);
    viewLlButtom02 = null;
    viewLlButtom01.setOnClickListener(null);
    viewLlButtom01 = null;
    viewBtvBack.setOnClickListener(null);
    viewBtvBack = null;
    viewLlButtom03.setOnClickListener(null);
    viewLlButtom03 = null;
    viewLlButtom04.setOnClickListener(null);
    viewLlButtom04 = null;

    // Cleared last; the check at the top relies on it to reject a second call.
    this.target = null;
  }
}
