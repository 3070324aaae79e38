/*
 * Binds a TopicAvtivity to its layout by storing the question WebView in the activity and routing
 * back-button clicks to onClick. unbind clears both and throws if the binding was already
 * released.
 */
package com.jalravio.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class TopicAvtivity_ViewBinding<T extends TopicAvtivity> implements Unbinder {
  public T target;

  public View viewBtvBack;

  @UiThread
  public TopicAvtivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks tv_exam_title or that view is not a WebView.
    target.tv_exam_title = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tv_exam_title'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btv_back, "method 'onClick'");
    viewBtvBack = view;
    // Debounced, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_exam_title = null;

    // The listener is removed first, so the back button no longer calls into a released activity.
    viewBtvBack.setOnClickListener(null);
    viewBtvBack = null;

    this.target = null;
  }
}
