/*
 * Connects SearchDetailsActivity to its layout: it fills the title and list fields from the given
 * root view and sends clicks on the back button to the activity's onClick. unbind reverses this,
 * clearing those fields and removing the click listener.
 */
package com.jalravio.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalravio.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class SearchDetailsActivity_ViewBinding<T extends SearchDetailsActivity> implements Unbinder {

    public T target;

    /**
     * Kept so unbind can detach the listener it sets.
     */
    public View btvBackView;

    @UiThread
    public SearchDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.lvSearchDetails = Utils.findRequiredViewAsType(source, R.id.lv_search_details, "field 'lvSearchDetails'", ListView.class);
        btvBackView = Utils.findRequiredView(source, R.id.btv_back, "method 'onClick'");
        // ButterKnife's debouncing listener drops a repeat click that arrives right after the
        // first one.
        btvBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first call nulls target, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.lvSearchDetails = null;

        btvBackView.setOnClickListener(null);
        btvBackView = null;
    }
}
