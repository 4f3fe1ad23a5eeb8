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
 * Binding base for the mentoring_layout_activity_apprentice_selfcomment layout. includeComment is
 * the nested binding of the included review-style layout, not a plain view.
 */
public abstract class MentoringLayoutActivityApprenticeSelfcommentBinding extends ViewDataBinding {

    @NonNull
    public final com.zenletix.mentoring.databinding.MentoringLayoutActivityReviewStyleBinding includeComment;

    @NonNull
    public final android.view.View mentoringSelfCommentLine;

    @NonNull
    public final skin.support.widget.SkinCompatButton mentoringSelfCommentSubmit;

    @NonNull
    public final android.view.View mentoringSelfCommentToolbar;

    /**
     * The view arguments must follow this order, because a subclass passes them from its mapped
     * bindings array.
     */
    protected MentoringLayoutActivityApprenticeSelfcommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zenletix.mentoring.databinding.MentoringLayoutActivityReviewStyleBinding includeComment
        , android.view.View mentoringSelfCommentLine
        , skin.support.widget.SkinCompatButton mentoringSelfCommentSubmit
        , android.view.View mentoringSelfCommentToolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeComment = includeComment;
        this.mentoringSelfCommentLine = mentoringSelfCommentLine;
        this.mentoringSelfCommentSubmit = mentoringSelfCommentSubmit;
        this.mentoringSelfCommentToolbar = mentoringSelfCommentToolbar;
    }

    /**
     * Uses the default binding component. root may be null only when attachToRoot is false.
     */
    @NonNull
    public static MentoringLayoutActivityApprenticeSelfcommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MentoringLayoutActivityApprenticeSelfcommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.mentoring_layout_activity_apprentice_selfcomment, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the result is not attached and gets no parent layout params.
     */
    @NonNull
    public static MentoringLayoutActivityApprenticeSelfcommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MentoringLayoutActivityApprenticeSelfcommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MentoringLayoutActivityApprenticeSelfcommentBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_apprentice_selfcomment, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static MentoringLayoutActivityApprenticeSelfcommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MentoringLayoutActivityApprenticeSelfcommentBinding bind(@NonNull View view, @Nullable Object component) {
        return (MentoringLayoutActivityApprenticeSelfcommentBinding)bind(component, view, R.layout.mentoring_layout_activity_apprentice_selfcomment);
    }
}
