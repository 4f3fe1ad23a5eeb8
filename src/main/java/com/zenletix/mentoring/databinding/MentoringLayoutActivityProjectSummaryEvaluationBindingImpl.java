package com.zenletix.mentoring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletix.mentoring.BR;

/**
 * Binds one evaluation card. The only click it handles is on the questionnaire comment detail,
 * which it forwards to ItemClickListener.onItemClick.
 */
public class MentoringLayoutActivityProjectSummaryEvaluationBindingImpl extends MentoringLayoutActivityProjectSummaryEvaluationBinding implements com.zenletix.mentoring.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This card has no included layouts.
        sIncludes = null;
        // Views found by id only. The root (0) and the comment detail (1) are the tagged views, so
        // the id map runs from 2 to 12, giving the 13 slots used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_evaluation_layout, 2);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_evaluation_title_layout, 3);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_evaluation_label, 4);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_evaluation_name, 5);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_evaluation_line, 6);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_normal_comment_result, 7);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_evaluation_score, 8);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_evaluation_comment, 9);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_questionnaire_comment_result, 10);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_questionnaire_comment_score, 11);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_evaluation_layout_divider, 12);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback30;

    public MentoringLayoutActivityProjectSummaryEvaluationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MentoringLayoutActivityProjectSummaryEvaluationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this card observes nothing, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (skin.support.widget.SkinCompatView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (skin.support.widget.SkinCompatTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the tag that mapBindings used to find this view leaves the tag free for other
        // code.
        this.mentoringQuestionnaireCommentDetail.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit that sets the click listener (the "null" flag below). Assignment
                // drops any pending listener bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((com.zenletix.mentoring.listener.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.zenletix.mentoring.listener.ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 only schedules a rebind. A tap reads mListener each time, so nothing needs
            // re-attaching.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a change made during the pass starts a new one
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenletix.mentoring.listener.ItemClickListener Listener = mListener;

        if ((dirtyFlags & 0x2L) != 0) {
            this.mentoringQuestionnaireCommentDetail.setOnClickListener(mCallback30);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.zenletix.mentoring.listener.ItemClickListener Listener = mListener;
        // listener != null
        boolean Listenermboolean = false;



        // listener
        Listener = mListener;
        // listener != null
        Listenermboolean = (Listener) != (null);
        // The listener set at tap time is the one called. A null listener turns the tap into a
        // no-op.
        if (Listenermboolean) {




            Listener.onItemClick(callbackArg_0);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
