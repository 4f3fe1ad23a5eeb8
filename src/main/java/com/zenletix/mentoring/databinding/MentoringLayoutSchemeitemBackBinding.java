package com.zenletix.mentoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.operation.utils.OperationClickListener;
import com.zhy.autolayout.AutoLinearLayout;

import skin.support.widget.SkinCompatButton;

/**
 * Base binding for the scheme-item back layout. It exposes two buttons, the root, and a bindable
 * OperationClickListener.
 */
public abstract class MentoringLayoutSchemeitemBackBinding extends ViewDataBinding {

    @NonNull
    public final SkinCompatButton homeworkBack;
    @NonNull
    public final SkinCompatButton homeworkScoreBtn;
    @NonNull
    public final AutoLinearLayout materEditRoot;

    @Bindable
    protected OperationClickListener mListener;

    protected MentoringLayoutSchemeitemBackBinding(Object _bindingComponent, View _root, int _localFieldCount, SkinCompatButton homeworkBack, SkinCompatButton homeworkScoreBtn, AutoLinearLayout materEditRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeworkBack = homeworkBack;
        this.homeworkScoreBtn = homeworkScoreBtn;
        this.materEditRoot = materEditRoot;
    }

    /**
     * Implementations store the value in mListener and request a rebind.
     */
    public abstract void setListener(@Nullable OperationClickListener listener);

    @Nullable
    public OperationClickListener getListener() {
        return mListener;
    }

    @NonNull
    public static MentoringLayoutSchemeitemBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The overload below takes an explicit component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MentoringLayoutSchemeitemBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to root. When it is false, root
        // only supplies layout params.
        return ViewDataBinding.<MentoringLayoutSchemeitemBackBinding>inflateInternal(inflater, R.layout.mentoring_layout_schemeitem_back, root, attachToRoot, component);
    }
    @NonNull
    public static MentoringLayoutSchemeitemBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MentoringLayoutSchemeitemBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view is left unattached.
        return ViewDataBinding.<MentoringLayoutSchemeitemBackBinding>inflateInternal(inflater, R.layout.mentoring_layout_schemeitem_back, null, false, component);
    }
    public static MentoringLayoutSchemeitemBackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MentoringLayoutSchemeitemBackBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of a mentoring_layout_schemeitem_back inflation.
        return (MentoringLayoutSchemeitemBackBinding)bind(component, view, R.layout.mentoring_layout_schemeitem_back);
    }
}
