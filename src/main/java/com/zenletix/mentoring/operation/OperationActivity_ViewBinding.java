package com.zenletix.mentoring.operation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.mentoring.R;
import com.zhy.autolayout.AutoLinearLayout;

import skin.support.widget.SkinCompatButton;

/**
 * Binds views and click handlers to an OperationActivity. Each field is required: a missing id
 * throws during construction.
 */
public class OperationActivity_ViewBinding<T extends OperationActivity> implements Unbinder {
    protected T target;
    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    private View modifyView;
    private View buttonView;
    private View backView;
    private View commentView;

    @UiThread
    public OperationActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mentoringOperationScrollview = Utils.findRequiredViewAsType(source, R.id.mentoring_operation_scrollview, "field 'mentoringOperationScrollview'", NestedScrollView.class);
        target.mentoringOperationRecycler = Utils.findRequiredViewAsType(source, R.id.mentoring_operation_recycler, "field 'mentoringOperationRecycler'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.mentoring_operation_result_modify, "field 'mentoringOperationResultModify' and method 'onModifyViewClicked'");
        target.mentoringOperationResultModify = Utils.castView(view, R.id.mentoring_operation_result_modify, "field 'mentoringOperationResultModify'", AutoLinearLayout.class);
        modifyView = view;
        // DebouncingOnClickListener drops clicks that arrive while another is still being handled,
        // which stops double taps from firing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModifyViewClicked();
            }
        });
        target.mentoringOperationResultScore = Utils.findRequiredViewAsType(source, R.id.mentoring_operation_result_score, "field 'mentoringOperationResultScore'", TextView.class);
        target.mentoringOperationResultSummary = Utils.findRequiredViewAsType(source, R.id.mentoring_operation_result_summary, "field 'mentoringOperationResultSummary'", TextView.class);
        target.mentoringOperationResultDesc = Utils.findRequiredViewAsType(source, R.id.mentoring_operation_result_desc, "field 'mentoringOperationResultDesc'", TextView.class);
        target.mentoringOperationResultIcon = Utils.findRequiredViewAsType(source, R.id.mentoring_operation_result_icon, "field 'mentoringOperationResultIcon'", ImageView.class);
        target.mentoringLayoutActivityOperationResult = Utils.findRequiredViewAsType(source, R.id.mentoring_layout_activity_operation_result, "field 'mentoringLayoutActivityOperationResult'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mentoring_operation_button, "field 'mentoringOperationButton' and method 'onViewClicked'");
        target.mentoringOperationButton = Utils.castView(view, R.id.mentoring_operation_button, "field 'mentoringOperationButton'", SkinCompatButton.class);
        buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.materEditRoot = Utils.findRequiredViewAsType(source, R.id.mater_edit_root, "field 'materEditRoot'", AutoLinearLayout.class);
        // Only a listener is bound here; the back view is not stored on the target.
        view = Utils.findRequiredView(source, R.id.homework_back, "method 'onViewBackClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewBackClicked();
            }
        });
        // Only a listener is bound here; the comment button view is not stored on the target.
        view = Utils.findRequiredView(source, R.id.homework_score_btn, "method 'onViewCommentClicked'");
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCommentClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws instead of failing silently.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mentoringOperationScrollview = null;
        target.mentoringOperationRecycler = null;
        target.mentoringOperationResultModify = null;
        target.mentoringOperationResultScore = null;
        target.mentoringOperationResultSummary = null;
        target.mentoringOperationResultDesc = null;
        target.mentoringOperationResultIcon = null;
        target.mentoringLayoutActivityOperationResult = null;
        target.mentoringOperationButton = null;
        target.materEditRoot = null;
        // Listeners are cleared before the references are dropped, so no click can reach a target
        // that has been unbound.
        modifyView.setOnClickListener(null);
        modifyView = null;
        buttonView.setOnClickListener(null);
        buttonView = null;
        backView.setOnClickListener(null);
        backView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        // Cleared last, which is what makes the next unbind call throw.
        this.target = null;
    }
}
