package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;
import com.zenletix.module.msg.bean.NoticeBean;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binding for one message row. Its only data is the announcement item held in mItem.
 */
public abstract class ActivityLayoutMessageItemBinding extends ViewDataBinding {
    @NonNull
    public final AutoLinearLayout biaotiroot;
    @NonNull
    public final TextView msgContent;
    @NonNull
    public final TextView msgTime;
    @NonNull
    public final TextView msgTitle;
    @NonNull
    public final TextView msgType;
    @NonNull
    public final ImageView msgUnread;
    @NonNull
    public final TextView msgWhos;
    /**
     * Written only through setItem. Setting the field directly would skip the dirty flag and the
     * rebind.
     */
    @Bindable
    protected NoticeBean.AnnouncementsBean.DatasBean mItem;

    protected ActivityLayoutMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoLinearLayout biaotiroot, TextView msgContent, TextView msgTime, TextView msgTitle, TextView msgType, ImageView msgUnread, TextView msgWhos) {
        super(_bindingComponent, _root, _localFieldCount);
        this.biaotiroot = biaotiroot;
        this.msgContent = msgContent;
        this.msgTime = msgTime;
        this.msgTitle = msgTitle;
        this.msgType = msgType;
        this.msgUnread = msgUnread;
        this.msgWhos = msgWhos;
    }
    /**
     * Accepts null. The row then shows empty texts, hides the type and group labels, and shows the
     * unread marker.
     */
    public abstract void setItem(@Nullable NoticeBean.AnnouncementsBean.DatasBean item);
    @Nullable
    public NoticeBean.AnnouncementsBean.DatasBean getItem() {
        // Returns the last item passed to setItem, or null before any item is set.
        return mItem;
    }

    @NonNull
    public static ActivityLayoutMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLayoutMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Same rule as the other inflate overloads: root supplies layout params, and attachToRoot
        // decides whether the row is added to it.
        return ViewDataBinding.<ActivityLayoutMessageItemBinding>inflateInternal(inflater, R.layout.activity_layout_message_item, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLayoutMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLayoutMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached. Adapters use this or the root variant with attachToRoot false and let
        // the list attach the row.
        return ViewDataBinding.<ActivityLayoutMessageItemBinding>inflateInternal(inflater, R.layout.activity_layout_message_item, null, false, component);
    }

    public static ActivityLayoutMessageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLayoutMessageItemBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of activity_layout_message_item, otherwise the cast fails.
        return (ActivityLayoutMessageItemBinding)bind(component, view, R.layout.activity_layout_message_item);
    }
}
