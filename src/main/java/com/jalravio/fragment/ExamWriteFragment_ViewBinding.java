/*
 * Binds the views of an exam-writing layout to the fields of an ExamWriteFragment and releases
 * them again. The constructor looks up each view by id inside the given source view and assigns it
 * to the matching field on the target. unbind then sets every one of those fields, and its own
 * target reference, to null. The constructor has to run before unbind, and unbind works once per
 * binding: a second call finds target already cleared and throws.
 */
package com.jalravio.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravio.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ExamWriteFragment_ViewBinding<T extends ExamWriteFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value marks this binding as
   * already released.
   */
  public T target;

  @UiThread
  public ExamWriteFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or, for the typed lookups, if the view is
    // not of the given class; the quoted text names the field in that error, so a layout that
    // drops any of these ids fails as soon as the fragment binds.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tv_exam_type = Utils.findRequiredViewAsType(source, R.id.tv_exam_type, "field 'tv_exam_type'", TextView.class);
    target.tv_exam_title = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tv_exam_title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.lv_write = Utils.findRequiredViewAsType(source, R.id.lv_write, "field 'lv_write'", ListView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    target.ll_write = Utils.findRequiredViewAsType(source, R.id.ll_write, "field 'll_write'", LinearLayout.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tvCankaoAnswer = Utils.findRequiredViewAsType(source, R.id.tv_cankao_answer, "field 'tvCankaoAnswer'", TextView.class);
    target.tvMyAnswer = Utils.findRequiredViewAsType(source, R.id.tv_my_answer, "field 'tvMyAnswer'", TextView.class);
    target.webv_cankao_answer = Utils.findRequiredViewAsType(source, R.id.webv_cankao_answer, "field 'webv_cankao_answer'", WebView.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
    target.baiduwebview = Utils.findRequiredViewAsType(source, R.id.baiduwebview, "field 'baiduwebview'", WebView.class);
    // These three are bound as plain View with no class check, so a view of any type carrying
    // these ids is accepted.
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
    // The local copy is checked first, so a repeated unbind fails fast instead of walking the
    // fields of a released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.llTitle = null;
    target.tv_exam_type = null;
    target.tv_exam_title = null;
    target.webview = null;
    target.lv_write = null;
    target.btnConfirm = null;
    target.ll_write = null;
    target.tvAnswer = null;
    target.tvCankaoAnswer = null;
    target.tvMyAnswer = null;
    target.webv_cankao_answer = null;
    target.tvAnalysis = null;
    target.baiduwebview = null;
    target.write_allbg = null;
    target.write_view01 = null;
    target.write_view02 = null;
    target.write_tv01 = null;
    target.write_tv02 = null;

    // Clearing the reference last is what makes the null check above reject a second unbind.
    this.target = null;
  }
}
