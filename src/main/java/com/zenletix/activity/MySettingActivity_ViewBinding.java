/*
 * Binds MySettingActivity's views by id and routes clicks on the exit layout to
 * target.onViewClicked, debounced to prevent rapid repeat taps. unbind removes the click listener
 * and clears the bound fields.
 */
package com.zenletix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;

public class MySettingActivity_ViewBinding<T extends MySettingActivity> implements Unbinder {
    protected T target;

    private View exitLayoutView;

    @UiThread
    public MySettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The findRequired calls throw if an id is missing from source or the view has the wrong
        // type, so a layout change that drops either view fails when the screen is bound.
        target.settingRecyclerView = Utils.findRequiredViewAsType(source, R.id.setting_recyclerview, "field 'settingRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.setting_exit_layout, "field 'settingExitLayout' and method 'onViewClicked'");
        target.settingExitLayout = Utils.castView(view, R.id.setting_exit_layout, "field 'settingExitLayout'", LinearLayout.class);
        // The view is kept so unbind can remove its listener without searching the layout again.
        exitLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Bindings can be cleared only once; a second call throws because target has already been
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.settingRecyclerView = null;
        target.settingExitLayout = null;

        exitLayoutView.setOnClickListener(null);
        exitLayoutView = null;

        this.target = null;
    }
}
