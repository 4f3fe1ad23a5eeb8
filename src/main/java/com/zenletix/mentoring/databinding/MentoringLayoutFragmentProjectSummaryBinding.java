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
import com.zenletix.mentoring.listener.ItemClickListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatButton;
import skin.support.widget.SkinCompatTextView;

/**
 * Base binding for the project-summary layout. It exposes the views and a bindable
 * ItemClickListener, and the concrete subclass wires the clicks.
 */
public abstract class MentoringLayoutFragmentProjectSummaryBinding extends ViewDataBinding {

    /**
     * The included review-style layout is exposed as its own binding rather than as a view.
     */
    @NonNull
    public final MentoringLayoutActivityReviewStyleBinding mentoringCommentInclude;
    @NonNull
    public final AutoLinearLayout mentoringCommentLayout;
    @NonNull
    public final SkinCompatTextView mentoringCommentQuestionnaire;
    @NonNull
    public final SkinCompatTextView mentoringCommentQuestionnaireBtn;
    @NonNull
    public final AutoRelativeLayout mentoringCommentQuestionnaireLayout;
    @NonNull
    public final AutoLinearLayout mentoringCommentScoreLayout;
    @NonNull
    public final SkinCompatButton mentoringReviewSubmit;

    @Bindable
    protected ItemClickListener mListener;

    protected MentoringLayoutFragmentProjectSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, MentoringLayoutActivityReviewStyleBinding mentoringCommentInclude, AutoLinearLayout mentoringCommentLayout, SkinCompatTextView mentoringCommentQuestionnaire, SkinCompatTextView mentoringCommentQuestionnaireBtn, AutoRelativeLayout mentoringCommentQuestionnaireLayout, AutoLinearLayout mentoringCommentScoreLayout, SkinCompatButton mentoringReviewSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mentoringCommentInclude = mentoringCommentInclude;
        this.mentoringCommentLayout = mentoringCommentLayout;
        this.mentoringCommentQuestionnaire = mentoringCommentQuestionnaire;
        this.mentoringCommentQuestionnaireBtn = mentoringCommentQuestionnaireBtn;
        this.mentoringCommentQuestionnaireLayout = mentoringCommentQuestionnaireLayout;
        this.mentoringCommentScoreLayout = mentoringCommentScoreLayout;
        this.mentoringReviewSubmit = mentoringReviewSubmit;
    }

    /**
     * Implementations store the value in mListener and request a rebind.
     */
    public abstract void setListener(@Nullable ItemClickListener listener);

    @Nullable
    public ItemClickListener getListener() {
        return mListener;
    }

    @NonNull
    public static MentoringLayoutFragmentProjectSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The overload below takes an explicit component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MentoringLayoutFragmentProjectSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to root. When it is false, root
        // only supplies layout params.
        return ViewDataBinding.<MentoringLayoutFragmentProjectSummaryBinding>inflateInternal(inflater, R.layout.mentoring_layout_fragment_project_summary, root, attachToRoot, component);
    }
    @NonNull
    public static MentoringLayoutFragmentProjectSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MentoringLayoutFragmentProjectSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view is left unattached.
        return ViewDataBinding.<MentoringLayoutFragmentProjectSummaryBinding>inflateInternal(inflater, R.layout.mentoring_layout_fragment_project_summary, null, false, component);
    }
    public static MentoringLayoutFragmentProjectSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MentoringLayoutFragmentProjectSummaryBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of a mentoring_layout_fragment_project_summary inflation.
        return (MentoringLayoutFragmentProjectSummaryBinding)bind(component, view, R.layout.mentoring_layout_fragment_project_summary);
    }
}
