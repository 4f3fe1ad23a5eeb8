package com.zenletix.ui.xuanke.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.ui.xuanke.view.XuankeMenuView;

/**
 * Binds the fragment's views by id and wires the add button's click to onSquareAddClicked.
 */
public class XuankeSquareMainFragment_ViewBinding<T extends XuankeSquareMainFragment> implements Unbinder {
    protected T target;

    private View xuankeSquareAddView;

    @UiThread
    public XuankeSquareMainFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the message names the field and method that
        // depend on it.
        view = Utils.findRequiredView(source, R.id.xuanke_square_add, "field 'xuankeSquareAdd' and method 'onSquareAddClicked'");
        target.xuankeSquareAdd = view;
        xuankeSquareAddView = view;
        // Debouncing drops clicks that arrive too close together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSquareAddClicked();
            }
        });
        target.coursePackageTabLayout = Utils.findRequiredViewAsType(source, R.id.course_package_tab_layout_xuanke, "field 'coursePackageTabLayout'", TabLayout.class);
        target.viewPagerXuanke = Utils.findRequiredViewAsType(source, R.id.ui_container_xuanke, "field 'viewPagerXuanke'", ViewPager.class);
        target.menuView = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuView'", XuankeMenuView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.xuankeSquareAdd = null;
        target.coursePackageTabLayout = null;
        target.viewPagerXuanke = null;
        target.menuView = null;

        // Removes the listener so the view no longer holds the fragment after unbinding.
        xuankeSquareAddView.setOnClickListener(null);
        xuankeSquareAddView = null;

        this.target = null;
    }
}
