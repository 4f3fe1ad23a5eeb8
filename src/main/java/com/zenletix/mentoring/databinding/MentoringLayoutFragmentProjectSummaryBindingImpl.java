package com.zenletix.mentoring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletix.mentoring.BR;
import com.zenletix.mentoring.R;

/**
 * Clicks from both callbacks arrive in _internalCallbackOnClick, tagged with source id 1 or 2.
 */
public class MentoringLayoutFragmentProjectSummaryBindingImpl extends MentoringLayoutFragmentProjectSummaryBinding implements com.zenletix.mentoring.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 8 binding slots. The include below goes inside slot 2, and its binding lands in slot 4.
        sIncludes = new IncludedLayouts(8);
        // 2 is the slot of the parent that holds the include, and 4 is the slot that receives the
        // included binding.
        sIncludes.setIncludes(2, 
            new String[] {"mentoring_layout_activity_review_style"},
            new int[] {4},
            new int[] {R.layout.mentoring_layout_activity_review_style});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mentoring_comment_layout, 5);
        sViewsWithIds.put(R.id.mentoring_comment_questionnaire_layout, 6);
        sViewsWithIds.put(R.id.mentoring_comment_questionnaire, 7);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    public MentoringLayoutFragmentProjectSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, covering slots 0 to 7. It must match sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MentoringLayoutFragmentProjectSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: field 0 is the included binding, and its changes arrive in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.zenletix.mentoring.databinding.MentoringLayoutActivityReviewStyleBinding) bindings[4]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[5]
            , (skin.support.widget.SkinCompatTextView) bindings[7]
            , (skin.support.widget.SkinCompatTextView) bindings[1]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[6]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[2]
            , (skin.support.widget.SkinCompatButton) bindings[3]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the include as a child, so this binding drives its rebinds.
        setContainedBinding(this.mentoringCommentInclude);
        this.mentoringCommentQuestionnaireBtn.setTag(null);
        this.mentoringCommentScoreLayout.setTag(null);
        this.mentoringReviewSubmit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 1);
        mCallback29 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 is set only here and is the only flag that assigns the click callbacks,
                // so they are attached on the first pass.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the include as well, so a full rebind reaches both layouts.
        mentoringCommentInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending here.
        if (mentoringCommentInclude.hasPendingBindings()) {
            return true;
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

    /**
     * Flag 0x2 triggers no view update. The callbacks pick up the new mListener on the next click.
     */
    public void setListener(@Nullable com.zenletix.mentoring.listener.ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include observes the same lifecycle as its parent.
        mentoringCommentInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is mentoringCommentInclude, and every other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeMentoringCommentInclude((com.zenletix.mentoring.databinding.MentoringLayoutActivityReviewStyleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMentoringCommentInclude(com.zenletix.mentoring.databinding.MentoringLayoutActivityReviewStyleBinding MentoringCommentInclude, int fieldId) {
        // Only a change reported as BR._all on the include marks flag 0x1 and counts as a change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenletix.mentoring.listener.ItemClickListener listener = mListener;
        if ((dirtyFlags & 0x4L) != 0) {

            this.mentoringCommentQuestionnaireBtn.setOnClickListener(mCallback28);
            this.mentoringReviewSubmit.setOnClickListener(mCallback29);
        }
        // Runs the include's pending bindings on every pass, even when this binding has no dirty
        // flags.
        executeBindingsOn(mentoringCommentInclude);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is the questionnaire button and source 2 is the submit button. Both pass the
        // clicked view to the same onItemClick.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener
                com.zenletix.mentoring.listener.ItemClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onItemClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener
                com.zenletix.mentoring.listener.ItemClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onItemClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mentoringCommentInclude
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
