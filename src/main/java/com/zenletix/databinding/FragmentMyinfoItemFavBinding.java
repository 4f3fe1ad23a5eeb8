package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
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
 * Binding for R.layout.fragment_myinfo_item_fav. It holds the id'd views of that layout plus one
 * variable, the HeadViewClick handler.
 */
public abstract class FragmentMyinfoItemFavBinding extends ViewDataBinding {

    public final GridView gvMyinfoFav;
    public final AutoLinearLayout layoutMyfavRoot;
    public final AutoLinearLayout myFavEmpty;
    public final AutoLinearLayout myinfoFavLayout;
    public final TextView tvMyinfoFav;
    @Bindable
    protected HeadViewClick mOnHeadViewClick;

    protected FragmentMyinfoItemFavBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           GridView gvMyinfoFav, AutoLinearLayout layoutMyfavRoot,
                                           AutoLinearLayout myFavEmpty, AutoLinearLayout myinfoFavLayout,
                                           TextView tvMyinfoFav) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gvMyinfoFav = gvMyinfoFav;
        this.layoutMyfavRoot = layoutMyfavRoot;
        this.myFavEmpty = myFavEmpty;
        this.myinfoFavLayout = myinfoFavLayout;
        this.tvMyinfoFav = tvMyinfoFav;
    }

    /**
     * The value may be null. The concrete class then attaches no click listener to tvMyinfoFav.
     */
    public abstract void setOnHeadViewClick(@Nullable HeadViewClick onHeadViewClick);

    public HeadViewClick getOnHeadViewClick() {
        return mOnHeadViewClick;
    }

    @NonNull
    public static FragmentMyinfoItemFavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the inflater uses root only for layout params and does not add
        // the view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static FragmentMyinfoItemFavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMyinfoItemFavBinding>inflateInternal(inflater, R.layout.fragment_myinfo_item_fav, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMyinfoItemFavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static FragmentMyinfoItemFavBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the layout_* attributes of the root element are not applied as layout
        // params.
        return ViewDataBinding.<FragmentMyinfoItemFavBinding>inflateInternal(inflater, R.layout.fragment_myinfo_item_fav, null, false, component);
    }

    public static FragmentMyinfoItemFavBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentMyinfoItemFavBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_myinfo_item_fav inflation, or the cast fails.
        return (FragmentMyinfoItemFavBinding) bind(component, view, R.layout.fragment_myinfo_item_fav);
    }
}
