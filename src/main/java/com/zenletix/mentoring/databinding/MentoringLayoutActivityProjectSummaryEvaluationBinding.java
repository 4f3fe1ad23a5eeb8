package com.zenletix.mentoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

public abstract class MentoringLayoutActivityProjectSummaryEvaluationBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Meant to be changed through setListener, so the change is recorded and a rebind is
     * requested. getListener reads it back.
     */
    @Bindable
    protected com.zenletix.mentoring.listener.ItemClickListener mListener;
    public final android.widget.TextView mentoringEvaluationComment;
    public final skin.support.widget.SkinCompatView mentoringEvaluationLabel;
    public final android.widget.LinearLayout mentoringEvaluationLayout;
    public final android.view.View mentoringEvaluationLayoutDivider;
    public final android.view.View mentoringEvaluationLine;
    public final android.widget.TextView mentoringEvaluationName;
    public final android.widget.TextView mentoringEvaluationScore;
    public final android.widget.LinearLayout mentoringEvaluationTitleLayout;
    public final android.widget.LinearLayout mentoringNormalCommentResult;
    public final skin.support.widget.SkinCompatTextView mentoringQuestionnaireCommentDetail;
    public final android.widget.RelativeLayout mentoringQuestionnaireCommentResult;
    public final android.widget.TextView mentoringQuestionnaireCommentScore;

    /**
     * The views arrive already found, in this fixed order, and each final field is set once here.
     * _localFieldCount is the number of observable fields the binding tracks.
     */
    protected MentoringLayoutActivityProjectSummaryEvaluationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView mentoringEvaluationComment
        , skin.support.widget.SkinCompatView mentoringEvaluationLabel
        , android.widget.LinearLayout mentoringEvaluationLayout
        , android.view.View mentoringEvaluationLayoutDivider
        , android.view.View mentoringEvaluationLine
        , android.widget.TextView mentoringEvaluationName
        , android.widget.TextView mentoringEvaluationScore
        , android.widget.LinearLayout mentoringEvaluationTitleLayout
        , android.widget.LinearLayout mentoringNormalCommentResult
        , skin.support.widget.SkinCompatTextView mentoringQuestionnaireCommentDetail
        , android.widget.RelativeLayout mentoringQuestionnaireCommentResult
        , android.widget.TextView mentoringQuestionnaireCommentScore
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mentoringEvaluationComment = mentoringEvaluationComment;
        this.mentoringEvaluationLabel = mentoringEvaluationLabel;
        this.mentoringEvaluationLayout = mentoringEvaluationLayout;
        this.mentoringEvaluationLayoutDivider = mentoringEvaluationLayoutDivider;
        this.mentoringEvaluationLine = mentoringEvaluationLine;
        this.mentoringEvaluationName = mentoringEvaluationName;
        this.mentoringEvaluationScore = mentoringEvaluationScore;
        this.mentoringEvaluationTitleLayout = mentoringEvaluationTitleLayout;
        this.mentoringNormalCommentResult = mentoringNormalCommentResult;
        this.mentoringQuestionnaireCommentDetail = mentoringQuestionnaireCommentDetail;
        this.mentoringQuestionnaireCommentResult = mentoringQuestionnaireCommentResult;
        this.mentoringQuestionnaireCommentScore = mentoringQuestionnaireCommentScore;
    }

    public com.zenletix.mentoring.listener.ItemClickListener getListener() {
        return mListener;
    }
    /**
     * Null is allowed. Implementations store the listener and schedule a rebind.
     */
    public abstract void setListener(@Nullable com.zenletix.mentoring.listener.ItemClickListener Listener);
    @NonNull
    public static com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which stays null unless the app sets
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryEvaluationBinding)inflateInternal(inflater, com.zenletix.mentoring.R.layout.mentoring_layout_activity_project_summary_evaluation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: parent layout params are not applied and the view is not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryEvaluationBinding)inflateInternal(inflater, com.zenletix.mentoring.R.layout.mentoring_layout_activity_project_summary_evaluation, null, false, bindingComponent);
    }
    /**
     * The view is expected to be the root of a
     * mentoring_layout_activity_project_summary_evaluation layout.
     */
    public static com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryEvaluationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryEvaluationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryEvaluationBinding)bind(bindingComponent, view, com.zenletix.mentoring.R.layout.mentoring_layout_activity_project_summary_evaluation);
    }
}
