/*
 * Finds the info list and the point tip layout by id, stores them on the fragment and sends taps
 * on the tip layout to the fragment's onViewClicked. The tapped view is also kept here, so unbind
 * can remove its listener before dropping every reference.
 */
package com.zenletix.ui.my.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the views of MyInfoFragment by id (and its click handler), as ButterKnife's processor writes
 * it; unbind clears them again.
 */
public class MyInfoFragment_ViewBinding implements Unbinder {
    private MyInfoFragment target;

    private View view_myinfo_point_tip_layout;

    public MyInfoFragment_ViewBinding(final MyInfoFragment target, View source) {
        this.target = target;

        View view;
        target.myInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.myinfo_recyclerview, "field 'myInfoRecyclerView'", RecyclerView.class);
        // The tip view is fetched as a plain View first, so the same object can be cast for the
        // field and also take the listener.
        view = Utils.findRequiredView(source, R.id.myinfo_point_tip_layout, "field 'myInfoPointTipLayout' and method 'onViewClicked'");
        target.myInfoPointTipLayout = Utils.castView(view, R.id.myinfo_point_tip_layout, "field 'myInfoPointTipLayout'", AutoRelativeLayout.class);
        view_myinfo_point_tip_layout = view;
        // A debouncing listener keeps quick repeated taps from calling onViewClicked more than
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myInfoRecyclerView = null;
        target.myInfoPointTipLayout = null;

        // Removing the listener stops the view from holding the fragment through the anonymous
        // class.
        view_myinfo_point_tip_layout.setOnClickListener(null);
        view_myinfo_point_tip_layout = null;
    }
}
