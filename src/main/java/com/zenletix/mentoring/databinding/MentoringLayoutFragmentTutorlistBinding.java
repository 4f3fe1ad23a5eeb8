package com.zenletix.mentoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.mentoring.R;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.view.SelectView;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binding for the tutor-list layout. It has no variables and only exposes views.
 */
public abstract class MentoringLayoutFragmentTutorlistBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView mentoringTutorlistRecyclerview;
    @NonNull
    public final PtrClassicFrameLayout mentoringTutorlistRefresh;
    @NonNull
    public final AutoRelativeLayout mentoringTutorlistRootLayout;
    @NonNull
    public final SelectView mentoringTutorlistSelectview;
    /**
     * Held as a plain View, so callers must cast it to use any toolbar-specific API.
     */
    @NonNull
    public final View mentoringTutorlistToolbar;

    /**
     * Fields are final and set once here, in the order passed by the concrete binding.
     */
    protected MentoringLayoutFragmentTutorlistBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView mentoringTutorlistRecyclerview, PtrClassicFrameLayout mentoringTutorlistRefresh, AutoRelativeLayout mentoringTutorlistRootLayout, SelectView mentoringTutorlistSelectview, View mentoringTutorlistToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mentoringTutorlistRecyclerview = mentoringTutorlistRecyclerview;
        this.mentoringTutorlistRefresh = mentoringTutorlistRefresh;
        this.mentoringTutorlistRootLayout = mentoringTutorlistRootLayout;
        this.mentoringTutorlistSelectview = mentoringTutorlistSelectview;
        this.mentoringTutorlistToolbar = mentoringTutorlistToolbar;
    }

    @NonNull
    public static MentoringLayoutFragmentTutorlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The overload below takes an explicit component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MentoringLayoutFragmentTutorlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to root. When it is false, root
        // only supplies layout params.
        return ViewDataBinding.<MentoringLayoutFragmentTutorlistBinding>inflateInternal(inflater, R.layout.mentoring_layout_fragment_tutorlist, root, attachToRoot, component);
    }
    @NonNull
    public static MentoringLayoutFragmentTutorlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MentoringLayoutFragmentTutorlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view is left unattached.
        return ViewDataBinding.<MentoringLayoutFragmentTutorlistBinding>inflateInternal(inflater, R.layout.mentoring_layout_fragment_tutorlist, null, false, component);
    }
    public static MentoringLayoutFragmentTutorlistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MentoringLayoutFragmentTutorlistBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of a mentoring_layout_fragment_tutorlist inflation.
        return (MentoringLayoutFragmentTutorlistBinding)bind(component, view, R.layout.mentoring_layout_fragment_tutorlist);
    }
}
