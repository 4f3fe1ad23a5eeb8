package com.zenletix.module.xuanke.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;

/**
 * Binds the four view fields of XuankeMyFragment from the inflated layout.
 */
public class XuankeMyFragment_ViewBinding implements Unbinder {
    private XuankeMyFragment target;

    public XuankeMyFragment_ViewBinding(XuankeMyFragment target, View source) {
        this.target = target;

        // A required view that is missing or of the wrong type fails here at bind time, not later
        // at use.
        target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.whole_layout, "field 'wholeLayout'", ViewGroup.class);
        target.xuankeSquareMineRv = Utils.findRequiredViewAsType(source, R.id.xuanke_square_mine_new, "field 'xuankeSquareMineRv'", RecyclerView.class);
        target.refreshXuankeFrameLayout = Utils.findRequiredViewAsType(source, R.id.refresh_xuanke_square_new, "field 'refreshXuankeFrameLayout'", com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout.class);
        target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    }

    @Override
    public void unbind() {
        XuankeMyFragment target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the destroyed views.
        target.wholeLayout = null;
        target.xuankeSquareMineRv = null;
        target.refreshXuankeFrameLayout = null;
        target.errorLayout = null;
    }
}
