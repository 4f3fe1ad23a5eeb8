package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;
import com.zhy.autolayout.AutoFrameLayout;

/**
 * Binding for activity_home_pop_window. It exposes the three views that have ids, so callers never
 * need findViewById for them.
 */
public abstract class ActivityHomePopWindowBinding extends ViewDataBinding {

    @NonNull
    public final AutoFrameLayout frameHomePopWindow;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final ImageView imgPopWindow;

    protected ActivityHomePopWindowBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoFrameLayout frameHomePopWindow, ImageView imgClose, ImageView imgPopWindow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameHomePopWindow = frameHomePopWindow;
        this.imgClose = imgClose;
        this.imgPopWindow = imgPopWindow;
    }

    @NonNull
    public static ActivityHomePopWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the overload it calls is deprecated only for
        // external callers.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHomePopWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root. root only supplies
        // layout params when it is false.
        return ViewDataBinding.<ActivityHomePopWindowBinding>inflateInternal(inflater, R.layout.activity_home_pop_window, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHomePopWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHomePopWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and unattached, so the caller must add the root view to a
        // hierarchy.
        return ViewDataBinding.<ActivityHomePopWindowBinding>inflateInternal(inflater, R.layout.activity_home_pop_window, null, false, component);
    }

    public static ActivityHomePopWindowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHomePopWindowBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of activity_home_pop_window, or the cast cannot produce this
        // binding.
        return (ActivityHomePopWindowBinding)bind(component, view, R.layout.activity_home_pop_window);
    }
}
