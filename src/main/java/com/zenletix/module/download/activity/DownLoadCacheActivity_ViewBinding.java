package com.zenletix.module.download.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Binds the activity's views and routes both buttons to its onClick.
 */
public class DownLoadCacheActivity_ViewBinding implements Unbinder {
    private DownLoadCacheActivity target;

    private View tvSelectAllView;
    private View tvConfirmView;

    public DownLoadCacheActivity_ViewBinding(DownLoadCacheActivity target) {
        // Binds against the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public DownLoadCacheActivity_ViewBinding(final DownLoadCacheActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.unline_recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onClick'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        tvSelectAllView = view;
        // Repeated clicks are debounced, so a rapid double tap does not run select-all or confirm
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onClick(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onClick(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.linearCanDownload = Utils.findRequiredViewAsType(source, R.id.linear_can_download, "field 'linearCanDownload'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DownLoadCacheActivity target = this.target;
        // Unbinding is allowed only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a later unbind fails fast instead of touching freed
        // views.
        this.target = null;

        target.recyclerView = null;
        target.tvSelectAll = null;
        target.tvConfirm = null;
        target.llBottom = null;
        target.linearCanDownload = null;

        // Listeners are removed so the views no longer hold the activity after unbinding.
        tvSelectAllView.setOnClickListener(null);
        tvSelectAllView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
