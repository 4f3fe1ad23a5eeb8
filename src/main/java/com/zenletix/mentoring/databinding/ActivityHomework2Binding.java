package com.zenletix.mentoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletix.mentoring.R;

/**
 * Binding base for the activity_homework2 layout. Each final field holds the view with the
 * matching id, and none is null once constructed.
 */
public abstract class ActivityHomework2Binding extends ViewDataBinding {

    @NonNull
    public final com.zhy.autolayout.AutoRelativeLayout experienceComment;

    @NonNull
    public final android.widget.TextView experienceTips;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView homeworkAnnex;

    @NonNull
    public final com.zhy.autolayout.AutoRelativeLayout homeworkAnnexLayout;

    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout homeworkBottomLayout;

    @NonNull
    public final com.zalterix.base.frame.view.expandablelalyout.ExpandableLayout homeworkContentExpand;

    @NonNull
    public final android.widget.ImageButton homeworkContentExpandBtn;

    @NonNull
    public final android.widget.TextView homeworkContentExpandTv;

    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout homeworkContentRoot;

    @NonNull
    public final android.widget.TextView homeworkDeadline;

    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout homeworkDeadlineLayout;

    @NonNull
    public final skin.support.widget.SkinCompatButton homeworkExecute;

    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout homeworkExecuteLayout;

    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout homeworkRequire;

    @NonNull
    public final android.widget.TextView homeworkRequireDetail;

    @NonNull
    public final android.widget.TextView homeworkRequireDetailShow;

    @NonNull
    public final android.widget.FrameLayout homeworkResultContainer;

    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout homeworkResultContainerLayout;

    @NonNull
    public final android.widget.TextView homeworkResultTip;

    /**
     * This is the nested binding of an included layout, not a plain view. The included layout's
     * own views are reached through it.
     */
    @NonNull
    public final com.zenletix.mentoring.databinding.MentoringLayoutSchemeitemBackBinding homeworkReviewIncludeLayout;

    @NonNull
    public final com.zhy.autolayout.AutoRelativeLayout homeworkRoot;

    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout homeworkSubmitHistoryLayuout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView homeworkSubmitHistoryList;

    @NonNull
    public final android.widget.TextView homeworkTitle;

    @NonNull
    public final android.widget.TextView homeworkWriteInpc;

    @NonNull
    public final android.view.View mB1;

    @NonNull
    public final android.widget.TextView mB3;

    @NonNull
    public final android.view.View mentoringSelfCommentLine;

    /**
     * The views must arrive in this exact order. The implementation subclass casts them from its
     * mapped bindings array in the same sequence. _localFieldCount is the number of observed child
     * objects.
     */
    protected ActivityHomework2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zhy.autolayout.AutoRelativeLayout experienceComment
        , android.widget.TextView experienceTips
        , androidx.recyclerview.widget.RecyclerView homeworkAnnex
        , com.zhy.autolayout.AutoRelativeLayout homeworkAnnexLayout
        , com.zhy.autolayout.AutoLinearLayout homeworkBottomLayout
        , com.zalterix.base.frame.view.expandablelalyout.ExpandableLayout homeworkContentExpand
        , android.widget.ImageButton homeworkContentExpandBtn
        , android.widget.TextView homeworkContentExpandTv
        , com.zhy.autolayout.AutoLinearLayout homeworkContentRoot
        , android.widget.TextView homeworkDeadline
        , com.zhy.autolayout.AutoLinearLayout homeworkDeadlineLayout
        , skin.support.widget.SkinCompatButton homeworkExecute
        , com.zhy.autolayout.AutoLinearLayout homeworkExecuteLayout
        , com.zhy.autolayout.AutoLinearLayout homeworkRequire
        , android.widget.TextView homeworkRequireDetail
        , android.widget.TextView homeworkRequireDetailShow
        , android.widget.FrameLayout homeworkResultContainer
        , com.zhy.autolayout.AutoLinearLayout homeworkResultContainerLayout
        , android.widget.TextView homeworkResultTip
        , com.zenletix.mentoring.databinding.MentoringLayoutSchemeitemBackBinding homeworkReviewIncludeLayout
        , com.zhy.autolayout.AutoRelativeLayout homeworkRoot
        , com.zhy.autolayout.AutoLinearLayout homeworkSubmitHistoryLayuout
        , androidx.recyclerview.widget.RecyclerView homeworkSubmitHistoryList
        , android.widget.TextView homeworkTitle
        , android.widget.TextView homeworkWriteInpc
        , android.view.View mB1
        , android.widget.TextView mB3
        , android.view.View mentoringSelfCommentLine
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.experienceComment = experienceComment;
        this.experienceTips = experienceTips;
        this.homeworkAnnex = homeworkAnnex;
        this.homeworkAnnexLayout = homeworkAnnexLayout;
        this.homeworkBottomLayout = homeworkBottomLayout;
        this.homeworkContentExpand = homeworkContentExpand;
        this.homeworkContentExpandBtn = homeworkContentExpandBtn;
        this.homeworkContentExpandTv = homeworkContentExpandTv;
        this.homeworkContentRoot = homeworkContentRoot;
        this.homeworkDeadline = homeworkDeadline;
        this.homeworkDeadlineLayout = homeworkDeadlineLayout;
        this.homeworkExecute = homeworkExecute;
        this.homeworkExecuteLayout = homeworkExecuteLayout;
        this.homeworkRequire = homeworkRequire;
        this.homeworkRequireDetail = homeworkRequireDetail;
        this.homeworkRequireDetailShow = homeworkRequireDetailShow;
        this.homeworkResultContainer = homeworkResultContainer;
        this.homeworkResultContainerLayout = homeworkResultContainerLayout;
        this.homeworkResultTip = homeworkResultTip;
        this.homeworkReviewIncludeLayout = homeworkReviewIncludeLayout;
        this.homeworkRoot = homeworkRoot;
        this.homeworkSubmitHistoryLayuout = homeworkSubmitHistoryLayuout;
        this.homeworkSubmitHistoryList = homeworkSubmitHistoryList;
        this.homeworkTitle = homeworkTitle;
        this.homeworkWriteInpc = homeworkWriteInpc;
        this.mB1 = mB1;
        this.mB3 = mB3;
        this.mentoringSelfCommentLine = mentoringSelfCommentLine;
    }

    /**
     * Inflates with the default binding component. attachToRoot has the usual LayoutInflater
     * meaning: root may be null only when attachToRoot is false.
     */
    @NonNull
    public static ActivityHomework2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This overload takes an explicit binding component in place of the default one.
     */
    @NonNull
    @Deprecated
    public static ActivityHomework2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_homework2, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the result is not attached and gets no layout params from a
     * parent.
     */
    @NonNull
    public static ActivityHomework2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHomework2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHomework2Binding>inflateInternal(inflater, R.layout.activity_homework2, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_homework2, using the default component.
     */
    public static ActivityHomework2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHomework2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from activity_homework2.
        return (ActivityHomework2Binding)bind(component, view, R.layout.activity_homework2);
    }
}
