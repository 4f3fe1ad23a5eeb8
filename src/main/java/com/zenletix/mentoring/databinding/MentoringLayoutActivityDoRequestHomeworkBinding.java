package com.zenletix.mentoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.mentoring.R;
import com.zalterix.base.frame.view.expandablelalyout.ExpandableLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * Holds one field per id-bearing view of mentoring_layout_activity_do_request_homework. Every
 * field is non-null once built. The views themselves come from the subclass, which maps them from
 * the inflated layout.
 */
public abstract class MentoringLayoutActivityDoRequestHomeworkBinding extends ViewDataBinding {
    @NonNull
    public final AutoRelativeLayout addPhotoLayout;
    @NonNull
    public final TextView autoSave;
    @NonNull
    public final RecyclerView homeworkAnnex;
    @NonNull
    public final AutoRelativeLayout homeworkAnnexLayout;
    @NonNull
    public final ExpandableLayout homeworkContentExpand;
    @NonNull
    public final ImageButton homeworkContentExpandBtn;
    @NonNull
    public final TextView homeworkContentExpandTv;
    @NonNull
    public final AutoLinearLayout homeworkContentRoot;
    @NonNull
    public final EditText homeworkContext;
    @NonNull
    public final TextView homeworkDeadline;
    @NonNull
    public final AutoLinearLayout homeworkDeadlineLayout;
    @NonNull
    public final AutoLinearLayout homeworkPickPhoto;
    @NonNull
    public final AutoLinearLayout homeworkPicvocie;
    @NonNull
    public final AutoLinearLayout homeworkRequire;
    @NonNull
    public final TextView homeworkRequireDetail;
    @NonNull
    public final TextView homeworkRequireDetailShow;
    @NonNull
    public final FrameLayout homeworkResultContainer;
    @NonNull
    public final AutoLinearLayout homeworkResultContainerLayout;
    @NonNull
    public final TextView homeworkResultTip;
    @NonNull
    public final AutoRelativeLayout homeworkRoot;
    @NonNull
    public final AutoRelativeLayout homeworkShowLayout;
    @NonNull
    public final AutoLinearLayout homeworkSubmitHistoryLayuout;
    @NonNull
    public final RecyclerView homeworkSubmitHistoryList;
    @NonNull
    public final AutoLinearLayout homeworkTakePhoto;
    @NonNull
    public final AutoLinearLayout homeworkTakeVideo;
    @NonNull
    public final TextView homeworkTitle;
    @NonNull
    public final SkinCompatLinearLayout homeworkVoice;
    @NonNull
    public final View mB1;
    @NonNull
    public final TextView mB3;
    @NonNull
    public final TextView mB33;
    @NonNull
    public final View workRequestLine;
    @NonNull
    public final AutoLinearLayout workRequestLl;
    @NonNull
    public final NestedScrollView workRequestScrollview;
    @NonNull
    public final TextView workRequestTitle;
    /**
     * Each argument is stored as given. Many parameters share a type, so passing two of them in
     * swapped order still compiles but binds the wrong view to a field. _localFieldCount is handed
     * to ViewDataBinding as the number of observed fields.
     */
    protected MentoringLayoutActivityDoRequestHomeworkBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AutoRelativeLayout addPhotoLayout, TextView autoSave,
        RecyclerView homeworkAnnex, AutoRelativeLayout homeworkAnnexLayout,
        ExpandableLayout homeworkContentExpand, ImageButton homeworkContentExpandBtn,
        TextView homeworkContentExpandTv, AutoLinearLayout homeworkContentRoot,
        EditText homeworkContext, TextView homeworkDeadline,
        AutoLinearLayout homeworkDeadlineLayout, AutoLinearLayout homeworkPickPhoto,
        AutoLinearLayout homeworkPicvocie, AutoLinearLayout homeworkRequire,
        TextView homeworkRequireDetail, TextView homeworkRequireDetailShow,
        FrameLayout homeworkResultContainer, AutoLinearLayout homeworkResultContainerLayout,
        TextView homeworkResultTip, AutoRelativeLayout homeworkRoot,
        AutoRelativeLayout homeworkShowLayout, AutoLinearLayout homeworkSubmitHistoryLayuout,
        RecyclerView homeworkSubmitHistoryList, AutoLinearLayout homeworkTakePhoto,
        AutoLinearLayout homeworkTakeVideo, TextView homeworkTitle,
        SkinCompatLinearLayout homeworkVoice, View mB1, TextView mB3, TextView mB33,
        View workRequestLine, AutoLinearLayout workRequestLl,
        NestedScrollView workRequestScrollview, TextView workRequestTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addPhotoLayout = addPhotoLayout;
        this.autoSave = autoSave;
        this.homeworkAnnex = homeworkAnnex;
        this.homeworkAnnexLayout = homeworkAnnexLayout;
        this.homeworkContentExpand = homeworkContentExpand;
        this.homeworkContentExpandBtn = homeworkContentExpandBtn;
        this.homeworkContentExpandTv = homeworkContentExpandTv;
        this.homeworkContentRoot = homeworkContentRoot;
        this.homeworkContext = homeworkContext;
        this.homeworkDeadline = homeworkDeadline;
        this.homeworkDeadlineLayout = homeworkDeadlineLayout;
        this.homeworkPickPhoto = homeworkPickPhoto;
        this.homeworkPicvocie = homeworkPicvocie;
        this.homeworkRequire = homeworkRequire;
        this.homeworkRequireDetail = homeworkRequireDetail;
        this.homeworkRequireDetailShow = homeworkRequireDetailShow;
        this.homeworkResultContainer = homeworkResultContainer;
        this.homeworkResultContainerLayout = homeworkResultContainerLayout;
        this.homeworkResultTip = homeworkResultTip;
        this.homeworkRoot = homeworkRoot;
        this.homeworkShowLayout = homeworkShowLayout;
        this.homeworkSubmitHistoryLayuout = homeworkSubmitHistoryLayuout;
        this.homeworkSubmitHistoryList = homeworkSubmitHistoryList;
        this.homeworkTakePhoto = homeworkTakePhoto;
        this.homeworkTakeVideo = homeworkTakeVideo;
        this.homeworkTitle = homeworkTitle;
        this.homeworkVoice = homeworkVoice;
        this.mB1 = mB1;
        this.mB3 = mB3;
        this.mB33 = mB33;
        this.workRequestLine = workRequestLine;
        this.workRequestLl = workRequestLl;
        this.workRequestScrollview = workRequestScrollview;
        this.workRequestTitle = workRequestTitle;
    }

    /**
     * Uses the default DataBindingComponent. When attachToRoot is true the inflated view is added
     * to root. When it is false, root only supplies layout params.
     */
    @NonNull
    public static MentoringLayoutActivityDoRequestHomeworkBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type of Object instead of
     * type of DataBindingComponent.
     *
     * @param component The DataBindingComponent.
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Nullable
    @Deprecated
    public static MentoringLayoutActivityDoRequestHomeworkBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The component is typed as Object, so a wrong type is not caught when this call is
        // compiled.
        return ViewDataBinding.<MentoringLayoutActivityDoRequestHomeworkBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_do_request_homework, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view gets no layout params from a container. Pass a
     * parent through the other overload when those matter.
     */
    @NonNull
    public static MentoringLayoutActivityDoRequestHomeworkBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type of Object instead of
     * type of DataBindingComponent.
     *
     * @param component The DataBindingComponent.
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Nullable
    @Deprecated
    public static MentoringLayoutActivityDoRequestHomeworkBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as inflating with a null root and attachToRoot false.
        return ViewDataBinding.<MentoringLayoutActivityDoRequestHomeworkBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_do_request_homework, null, false, component);
    }

    /**
     * The view must be the root of this layout, already inflated. Binding any other view does not
     * give these fields.
     */
    public static MentoringLayoutActivityDoRequestHomeworkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type of Object instead of
     * type of DataBindingComponent.
     *
     * @param component The DataBindingComponent.
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static MentoringLayoutActivityDoRequestHomeworkBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the layout id mapping to this binding type.
        return (MentoringLayoutActivityDoRequestHomeworkBinding)bind(component, view, R.layout.mentoring_layout_activity_do_request_homework);
    }
}
