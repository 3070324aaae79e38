/*
 * Looks up views by id in the source view and assigns them to fields of an Error_inActivity.
 * Clicks on delete, select-all, editor and back are wrapped in DebouncingOnClickListener. Views
 * that also get a click handler are kept in their own fields so unbind can remove the listeners.
 * unbind clears every field and may run only once; a second call throws.
 */
package com.jalravio.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

/**
 * Binds the list, the edit bar and the four clickable views of Error_inActivity; every click goes
 * to reg.
 */
public class Error_inActivity_ViewBinding<T extends Error_inActivity> implements Unbinder {
    /**
     * Becomes null after unbind; unbind uses this to detect that the bindings were already
     * cleared.
     */
    public T target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    public View viewBtnDelete;

    /**
     * The back view has no field on the activity, so this is the only reference held to it.
     */
    public View viewBtvBack;

    public View viewSelectAll;

    public View viewBtnEditor;

    @UiThread
    public Error_inActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type, and puts the quoted
        // description into the message.
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        // Found once as a plain View and then cast, so the same instance is both stored and given
        // the listener.
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'reg'");
        target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        viewBtnDelete = view;
        // The debouncing wrapper guards against repeated taps running reg more than once in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.reg(v);
            }
        });
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.layout_swipe_refresh = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'layout_swipe_refresh'", SwipeRefreshLayout.class);
        // Stored as a plain View, with no cast.
        target.no_bean = Utils.findRequiredView(source, R.id.no_bean, "field 'no_bean'");
        target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAll' and method 'reg'");
        target.mSelectAll = Utils.castView(view, R.id.select_all, "field 'mSelectAll'", TextView.class);
        viewSelectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.reg(v);
            }
        });
        target.mLlMycollectionBottomDialog = Utils.findRequiredViewAsType(source, R.id.ll_mycollection_bottom_dialog, "field 'mLlMycollectionBottomDialog'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_editor, "field 'mBtnEditor' and method 'reg'");
        target.mBtnEditor = Utils.castView(view, R.id.btn_editor, "field 'mBtnEditor'", TextView.class);
        viewBtnEditor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.reg(v);
            }
        });
        // Only the click is wired to reg; the view itself is not assigned to the activity.
        view = Utils.findRequiredView(source, R.id.btv_back, "method 'reg'");
        viewBtvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.reg(v);
            }
        });
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // Rejects a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the activity's references to the view tree.
        target.toolbar_title = null;
        target.mBtnDelete = null;
        target.mRecyclerview = null;
        target.layout_swipe_refresh = null;
        target.no_bean = null;
        target.mTvSelectNum = null;
        target.mSelectAll = null;
        target.mLlMycollectionBottomDialog = null;
        target.mBtnEditor = null;

        // Removing the listeners stops these views from holding on to the binding's target.
        viewBtnDelete.setOnClickListener(null);
        viewBtnDelete = null;
        viewSelectAll.setOnClickListener(null);
        viewSelectAll = null;
        viewBtnEditor.setOnClickListener(null);
        viewBtnEditor = null;
        viewBtvBack.setOnClickListener(null);
        viewBtvBack = null;

        // Cleared last, so a second call hits the check above.
        this.target = null;
    }
}
