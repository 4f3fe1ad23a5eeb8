package com.zenletix.module.xuanke.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.module.special.widget.ModifyTabLayout;
import com.zenletix.module.xuanke.widget.XuankeMenuView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Binds the fragment's layout views and the add-button click. findRequiredView throws if a view id
 * is missing from the layout.
 */
public class XuankeSquareMainFragment_ViewBinding implements Unbinder {
    private XuankeSquareMainFragment target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View addView;

    @UiThread
    public XuankeSquareMainFragment_ViewBinding(final XuankeSquareMainFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.xuanke_square_add, "field 'xuankeSquareAdd' and method 'onSquareAddClicked'");
        target.xuankeSquareAdd = view;
        addView = view;
        // The debouncing listener drops repeat clicks until it re-enables. The call is wrapped in
        // click instrumentation enter and exit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onSquareAddClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.toolBar = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
        target.coursePackageTabLayout = Utils.findRequiredViewAsType(source, R.id.course_package_tab_layout_xuanke, "field 'coursePackageTabLayout'", ModifyTabLayout.class);
        target.viewPagerXuanke = Utils.findRequiredViewAsType(source, R.id.ui_container_xuanke, "field 'viewPagerXuanke'", ViewPager.class);
        target.menuView = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuView'", XuankeMenuView.class);
        target.recyclerViewClassi = Utils.findRequiredViewAsType(source, R.id.recycleview_classi, "field 'recyclerViewClassi'", RecyclerView.class);
        target.viewMongolia = Utils.findRequiredView(source, R.id.view_mongolia, "field 'viewMongolia'");
    }

    @Override
    @CallSuper
    public void unbind() {
        XuankeSquareMainFragment target = this.target;
        // unbind may run only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeated unbind is detected.
        this.target = null;

        target.xuankeSquareAdd = null;
        target.toolBar = null;
        target.coursePackageTabLayout = null;
        target.viewPagerXuanke = null;
        target.menuView = null;
        target.recyclerViewClassi = null;
        target.viewMongolia = null;

        // Detaching the listener stops the view from holding the fragment.
        addView.setOnClickListener(null);
        addView = null;
    }
}
