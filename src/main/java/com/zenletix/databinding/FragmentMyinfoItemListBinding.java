package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;

/**
 * Binding for R.layout.fragment_myinfo_item_list. It exposes only the RecyclerView and has no
 * variables.
 */
public abstract class FragmentMyinfoItemListBinding extends ViewDataBinding {

    public final RecyclerView myinfoItemList;

    protected FragmentMyinfoItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            RecyclerView myinfoItemList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myinfoItemList = myinfoItemList;
    }

    @NonNull
    public static FragmentMyinfoItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot false, root supplies only
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static FragmentMyinfoItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMyinfoItemListBinding>inflateInternal(inflater, R.layout.fragment_myinfo_item_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMyinfoItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static FragmentMyinfoItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root element's layout_* attributes are not turned into layout
        // params.
        return ViewDataBinding.<FragmentMyinfoItemListBinding>inflateInternal(inflater, R.layout.fragment_myinfo_item_list, null, false, component);
    }

    public static FragmentMyinfoItemListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentMyinfoItemListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_myinfo_item_list inflation, or the cast fails.
        return (FragmentMyinfoItemListBinding) bind(component, view, R.layout.fragment_myinfo_item_list);
    }
}
