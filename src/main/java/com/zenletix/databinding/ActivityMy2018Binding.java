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
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Typed holder for the views of activity_my2018. It has no variables and only offers view access.
 */
public abstract class ActivityMy2018Binding extends ViewDataBinding {
    @NonNull
    public final ImageView imgCheck;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final AutoRelativeLayout layoutClose;
    @NonNull
    public final AutoFrameLayout layoutContent;


    /**
     * Argument order must match the slots the subclass passes in, because both image views share
     * the same type.
     */
    protected ActivityMy2018Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgCheck, ImageView imgClose, AutoRelativeLayout layoutClose, AutoFrameLayout layoutContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCheck = imgCheck;
        this.imgClose = imgClose;
        this.layoutClose = layoutClose;
        this.layoutContent = layoutContent;
    }




    @NonNull
    public static ActivityMy2018Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates using the default binding component. The root and attachToRoot arguments follow
        // the usual LayoutInflater rules.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMy2018Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMy2018Binding>inflateInternal(inflater, R.layout.activity_my2018, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMy2018Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMy2018Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller must add the returned root view to a parent
        // itself.
        return ViewDataBinding.<ActivityMy2018Binding>inflateInternal(inflater, R.layout.activity_my2018, null, false, component);
    }
    public static ActivityMy2018Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMy2018Binding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_my2018 for the cast to hold.
        return (ActivityMy2018Binding)bind(component, view, R.layout.activity_my2018);
    }
}
