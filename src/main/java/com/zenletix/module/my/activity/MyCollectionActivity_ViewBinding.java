package com.zenletix.module.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Connects MyCollectionActivity's fields and its two click handlers to views under the given root.
 * A required view that is missing or of the wrong type makes binding throw.
 */
public class MyCollectionActivity_ViewBinding implements Unbinder {
    private MyCollectionActivity target;

    /**
     * Kept so that unbind can detach the click listeners again.
     */
    private View view2131300662;
    private View view2131300654;

    public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
        // Binds against the window's decor view, so all ids are looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
        this.target = target;

        View view;
        target.myCollectionRootView = Utils.findRequiredViewAsType(source, R.id.my_collection_rootview, "field 'myCollectionRootView'", AutoFrameLayout.class);
        target.myCollectionRecycler = Utils.findRequiredViewAsType(source, R.id.my_collection_recycler, "field 'myCollectionRecycler'", RecyclerView.class);
        target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.my_collection_ptrclassicframeLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
        // One lookup serves both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.my_collection_select_all, "field 'myCollectionSelectAll' and method 'onViewClicked'");
        target.myCollectionSelectAll = Utils.castView(view, R.id.my_collection_select_all, "field 'myCollectionSelectAll'", TextView.class);
        view2131300662 = view;
        // Debounced: a further click that arrives before this one has been handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_collection_confirm, "field 'myCollectionConfirm' and method 'onViewClicked'");
        target.myCollectionConfirm = Utils.castView(view, R.id.my_collection_confirm, "field 'myCollectionConfirm'", TextView.class);
        view2131300654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.myCollectionOperateLayout = Utils.findRequiredViewAsType(source, R.id.my_collection_operate_layout, "field 'myCollectionOperateLayout'", AutoLinearLayout.class);
    }

    @Override
    public void unbind() {
        MyCollectionActivity target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myCollectionRootView = null;
        target.myCollectionRecycler = null;
        target.ptrClassicFrameLayout = null;
        target.myCollectionSelectAll = null;
        target.myCollectionConfirm = null;
        target.myCollectionOperateLayout = null;

        // Detaching the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        view2131300662.setOnClickListener(null);
        view2131300662 = null;
        view2131300654.setOnClickListener(null);
        view2131300654 = null;
    }
}
