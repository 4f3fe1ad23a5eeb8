package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;
import com.zenletix.module.my.contract.HeadViewClick;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binding for R.layout.fragment_myinfo_item_pointmall. It holds the id'd views of that layout plus
 * the HeadViewClick handler.
 */
public abstract class FragmentMyinfoItemPointmallBinding extends ViewDataBinding {

    public final GridView gvMyinfoMall;
    public final AutoLinearLayout layoutPointmallRoot;
    public final AutoLinearLayout myPointmallEmpty;
    public final AutoLinearLayout myinfoPointmallLayout;
    public final ImageView pointmallIcon;
    public final TextView pointmallName;
    public final TextView tvMyinfoMall;
    @Bindable
    protected HeadViewClick mOnHeadViewClick;

    protected FragmentMyinfoItemPointmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 GridView gvMyinfoMall, AutoLinearLayout layoutPointmallRoot,
                                                 AutoLinearLayout myPointmallEmpty, AutoLinearLayout myinfoPointmallLayout,
                                                 ImageView pointmallIcon, TextView pointmallName, TextView tvMyinfoMall) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gvMyinfoMall = gvMyinfoMall;
        this.layoutPointmallRoot = layoutPointmallRoot;
        this.myPointmallEmpty = myPointmallEmpty;
        this.myinfoPointmallLayout = myinfoPointmallLayout;
        this.pointmallIcon = pointmallIcon;
        this.pointmallName = pointmallName;
        this.tvMyinfoMall = tvMyinfoMall;
    }

    /**
     * The value may be null. The subclass decides how a null handler affects the click listener.
     */
    public abstract void setOnHeadViewClick(@Nullable HeadViewClick onHeadViewClick);

    public HeadViewClick getOnHeadViewClick() {
        return mOnHeadViewClick;
    }

    @NonNull
    public static FragmentMyinfoItemPointmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot false, root supplies only
        // layout params and does not become the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static FragmentMyinfoItemPointmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMyinfoItemPointmallBinding>inflateInternal(inflater, R.layout.fragment_myinfo_item_pointmall, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMyinfoItemPointmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static FragmentMyinfoItemPointmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent, so the root element's layout_* attributes are not applied as
        // layout params.
        return ViewDataBinding.<FragmentMyinfoItemPointmallBinding>inflateInternal(inflater, R.layout.fragment_myinfo_item_pointmall, null, false, component);
    }

    public static FragmentMyinfoItemPointmallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentMyinfoItemPointmallBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_myinfo_item_pointmall inflation, or the cast to
        // this type fails.
        return (FragmentMyinfoItemPointmallBinding) bind(component, view, R.layout.fragment_myinfo_item_pointmall);
    }
}
