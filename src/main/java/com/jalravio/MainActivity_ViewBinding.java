/*
 * Connects MainActivity's layout to its fields and click handler. The constructor finds the two
 * tab views and the container and assigns them to the target. It also attaches debounced listeners
 * to all three tab views, each forwarding to target.onClick. The view references are kept so
 * unbind can detach those listeners and clear the fields.
 */
package com.jalravio;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.View.QQNaviView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    public T target;

    public View view2131165510;

    public View view2131165511;

    public View viewQqViewExam;

    @UiThread
    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method in its message, if the id is
        // missing from the layout, so a layout without these ids fails at bind time.
        view = Utils.findRequiredView(source, R.id.qq_view_bubble, "field 'mBubbleView' and method 'onClick'");
        target.mBubbleView = Utils.castView(view, R.id.qq_view_bubble, "field 'mBubbleView'", QQNaviView.class);
        view2131165510 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_view_person, "field 'mPersonView' and method 'onClick'");
        target.mPersonView = Utils.castView(view, R.id.qq_view_person, "field 'mPersonView'", QQNaviView.class);
        view2131165511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        // The exam view has no field on the target; it is kept only here so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.qq_view_exam, "method 'onClick'");
        viewQqViewExam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works only once: it sets target to null at the end, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBubbleView = null;
        target.mPersonView = null;
        target.container = null;

        view2131165510.setOnClickListener(null);
        view2131165510 = null;
        view2131165511.setOnClickListener(null);
        view2131165511 = null;
        viewQqViewExam.setOnClickListener(null);
        viewQqViewExam = null;

        this.target = null;
    }
}
