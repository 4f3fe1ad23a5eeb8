package com.zenletix.module.mixtrain.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Binds the recycler and the summary button of SmartCityDetailActivity, and keeps the clickable
 * view so unbind can detach its listener.
 */
public class SmartCityDetailActivity_ViewBinding implements Unbinder {
    private SmartCityDetailActivity target;

    private View summaryView;

    public SmartCityDetailActivity_ViewBinding(SmartCityDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SmartCityDetailActivity_ViewBinding(final SmartCityDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mixTrainDetailSmartCityRecycler = Utils.findRequiredViewAsType(source, R.id.mixtrain_detail_smartcity_recycler, "field 'mixTrainDetailSmartCityRecycler'", RecyclerView.class);
        // Both lookups throw if the id is missing or the view is of a different class.
        view = Utils.findRequiredView(source, R.id.mixtrain_detail_smartcity_detail_summary, "field 'mixTrainDetailSmartCityDetailSummary' and method 'onViewClicked'");
        target.mixTrainDetailSmartCityDetailSummary = Utils.castView(view, R.id.mixtrain_detail_smartcity_detail_summary, "field 'mixTrainDetailSmartCityDetailSummary'", ImageView.class);
        summaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView,this);
                // Calls the no-argument onViewClicked, which always opens the description dialog.
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        SmartCityDetailActivity target = this.target;
        // A second unbind throws because the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mixTrainDetailSmartCityRecycler = null;
        target.mixTrainDetailSmartCityDetailSummary = null;

        // Removing the listener drops the anonymous handler that captures the activity.
        summaryView.setOnClickListener(null);
        summaryView = null;

    }
}
