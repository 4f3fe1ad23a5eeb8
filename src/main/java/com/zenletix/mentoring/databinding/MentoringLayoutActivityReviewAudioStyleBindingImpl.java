package com.zenletix.mentoring.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletix.mentoring.BR;
import com.zenletix.mentoring.R;

import skin.support.widget.SkinCompatEditText;
import skin.support.widget.SkinCompatLinearLayout;
import skin.support.widget.SkinCompatRelativeLayout;
import skin.support.widget.SkinCompatTextView;

/**
 * Unlike the project summary binding, this one has no click callbacks. The listener is only
 * stored.
 */
public class MentoringLayoutActivityReviewAudioStyleBindingImpl extends MentoringLayoutActivityReviewAudioStyleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0, the root (mentoringReviewScoreLayoutStyle1), is missing because it is found by
        // tag.
        sViewsWithIds.put(R.id.mentoring_review_score_layout, 1);
        sViewsWithIds.put(R.id.mentoring_review_score_style1, 2);
        sViewsWithIds.put(R.id.mentoring_review_score_tip, 3);
        sViewsWithIds.put(R.id.mentoring_review_input_score, 4);
        sViewsWithIds.put(R.id.mentoring_review_score_style2, 5);
        sViewsWithIds.put(R.id.mentoring_review_score_passed, 6);
        sViewsWithIds.put(R.id.mentoring_review_score_failed, 7);
        sViewsWithIds.put(R.id.mentoring_review_comment_tip, 8);
        sViewsWithIds.put(R.id.mentoring_review_input_content, 9);
        sViewsWithIds.put(R.id.mentoring_review_input_content2, 10);
        sViewsWithIds.put(R.id.mentoring_review_audio_rv, 11);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1;
    public MentoringLayoutActivityReviewAudioStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots, for indices 0 to 11. This must match the highest index read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MentoringLayoutActivityReviewAudioStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (SkinCompatTextView) bindings[8]
            , (SkinCompatEditText) bindings[9]
            , (SkinCompatEditText) bindings[10]
            , (SkinCompatEditText) bindings[4]
            , (RadioButton) bindings[7]
            , (SkinCompatLinearLayout) bindings[1]
            , (SkinCompatRelativeLayout) bindings[0]
            , (RadioButton) bindings[6]
            , (SkinCompatLinearLayout) bindings[2]
            , (android.widget.RadioGroup) bindings[5]
            , (SkinCompatTextView) bindings[3]
            );
        // Clears the tag used to find the root during mapping.
        this.mentoringReviewScoreLayoutStyle1.setTag(null);
        setRootTag(root);
        // Marks the binding dirty. The rebind it triggers changes no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 (listener) is never set anywhere, so only 0x2 ever marks this binding
                // dirty.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((com.zenletix.mentoring.operation.utils.OperationClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.zenletix.mentoring.operation.utils.OperationClickListener Listener) {
        // Sets no dirty bit and sends no change notification. getListener returns the value, but
        // no view or observer hears of the change.
        this.mListener = Listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flags, so hasPendingBindings turns false. No view receives a
        // value.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): Listener
        flag 1 (0x2L): null
    flag mapping end*/
}
