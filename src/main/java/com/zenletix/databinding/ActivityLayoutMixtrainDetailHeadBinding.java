package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;
import com.zenletix.module.mixtrain.contract.MixTrainDetailClickListener;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Typed holder for the views of activity_layout_mixtrain_detail_head. The constructor sets every
 * view field once and never reassigns it, so each one stays non-null for the life of the binding.
 */
public abstract class ActivityLayoutMixtrainDetailHeadBinding extends ViewDataBinding {
    @NonNull
    public final TextView mixtrainDetailFamewall;
    @NonNull
    public final TextView mixtrainDetailQuickStart;
    @NonNull
    public final TextView mixtrainDetailSummary;
    @NonNull
    public final AutoRelativeLayout mixtrainDetailTopLayout;
    /**
     * Holds the click listener reported by getListener. Only subclasses write it, through
     * setListener.
     */
    @Bindable
    protected MixTrainDetailClickListener mListener;

    protected ActivityLayoutMixtrainDetailHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView mixtrainDetailFamewall, TextView mixtrainDetailQuickStart, TextView mixtrainDetailSummary, AutoRelativeLayout mixtrainDetailTopLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mixtrainDetailFamewall = mixtrainDetailFamewall;
        this.mixtrainDetailQuickStart = mixtrainDetailQuickStart;
        this.mixtrainDetailSummary = mixtrainDetailSummary;
        this.mixtrainDetailTopLayout = mixtrainDetailTopLayout;
    }

    /**
     * Subclasses store the listener and schedule a rebind. Null is allowed, and clicks then reach
     * no handler.
     */
    public abstract void setListener(@Nullable MixTrainDetailClickListener listener);

    @Nullable
    public MixTrainDetailClickListener getListener() {
        return mListener;
    }

    @NonNull
    public static ActivityLayoutMixtrainDetailHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLayoutMixtrainDetailHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLayoutMixtrainDetailHeadBinding>inflateInternal(inflater, R.layout.activity_layout_mixtrain_detail_head, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLayoutMixtrainDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLayoutMixtrainDetailHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller must add the returned root to a
        // parent itself.
        return ViewDataBinding.<ActivityLayoutMixtrainDetailHeadBinding>inflateInternal(inflater, R.layout.activity_layout_mixtrain_detail_head, null, false, component);
    }
    /**
     * Wraps an already inflated view. The view must come from this same layout for the cast to
     * hold.
     */
    public static ActivityLayoutMixtrainDetailHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLayoutMixtrainDetailHeadBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLayoutMixtrainDetailHeadBinding)bind(component, view, R.layout.activity_layout_mixtrain_detail_head);
    }
}
