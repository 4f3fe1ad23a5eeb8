package com.zenletix.mentoring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletix.mentoring.BR;
import com.zenletix.mentoring.R;

import skin.support.widget.SkinCompatTextView;
import skin.support.widget.SkinCompatView;

/**
 * Both clickable views share one dispatcher, _internalCallbackOnClick, which tells them apart by
 * source id.
 */
public class MentoringLayoutActivityProjectSummaryStuEvaluationBindingImpl extends MentoringLayoutActivityProjectSummaryStuEvaluationBinding implements com.zenletix.mentoring.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 (the root, the questionnaire button and the result details) are not listed
        // here. They are found by tag instead, because the binding attaches listeners to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mentoring_stu_comment_title_layout, 3);
        sViewsWithIds.put(R.id.mentoring_stu_comment_label, 4);
        sViewsWithIds.put(R.id.mentoring_stu_comment_name, 5);
        sViewsWithIds.put(R.id.mentoring_stu_comment_line, 6);
        sViewsWithIds.put(R.id.mentoring_stu_comment_questionnaire_layout, 7);
        sViewsWithIds.put(R.id.mentoring_stu_comment_questionnaire, 8);
        sViewsWithIds.put(R.id.mentoring_stu_comment_result_layout, 9);
        sViewsWithIds.put(R.id.mentoring_stu_comment_result_star, 10);
        sViewsWithIds.put(R.id.mentoring_stu_comment_result_score, 11);
        sViewsWithIds.put(R.id.mentoring_stu_comment_no_result_layout, 12);
        sViewsWithIds.put(R.id.mentoring_stu_comment_layout_divider, 13);
    }
    /**
     * mCallback9 carries source id 2 (result details). mCallback8 carries source id 1
     * (questionnaire button).
     */
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback8;

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1;
    public MentoringLayoutActivityProjectSummaryStuEvaluationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, for indices 0 to 13. It must stay in step with the highest index
        // used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MentoringLayoutActivityProjectSummaryStuEvaluationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, so onFieldChange never
        // matches.
        super(bindingComponent, root, 0
            , (SkinCompatView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (SkinCompatTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (SkinCompatTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RatingBar) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the tags used to locate these views during mapping, so the views' tags are free
        // again.
        this.mentoringStuCommentLayout.setTag(null);
        this.mentoringStuCommentQuestionnaireBtn.setTag(null);
        this.mentoringStuCommentResultDetails.setTag(null);
        // Lets a later bind() on the same root return this instance.
        setRootTag(root);
        // listeners
        mCallback9 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 1);
        // Schedules the first executeBindings. Without it, the click listeners are never attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set. Bit 0x1 (listener) isn't needed, because clicks read mListener
                // when they happen.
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
            setListener((com.zenletix.mentoring.listener.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.zenletix.mentoring.listener.ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // This schedules a rebind, but executeBindings acts only on 0x2. A new listener
            // therefore takes effect through the click-time read of mListener, not through
            // re-registration.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenletix.mentoring.listener.ItemClickListener listener = mListener;

        // True only after invalidateAll, so the handlers are set once rather than on every
        // listener change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mentoringStuCommentQuestionnaireBtn.setOnClickListener(mCallback8);
            this.mentoringStuCommentResultDetails.setOnClickListener(mCallback9);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // Reading the field once into a local means the null check and the call see the
                // same listener. With a null listener the click is ignored.
                com.zenletix.mentoring.listener.ItemClickListener _listener_Listener1 = mListener;

                boolean _listener_Listener1JavaLangObjectNull = (_listener_Listener1) != (null);
                if (_listener_Listener1JavaLangObjectNull) {

                    _listener_Listener1.onItemClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // Same as case 2, for the questionnaire button. Both buttons pass the clicked
                // view, so the listener must tell them apart by the view.
                com.zenletix.mentoring.listener.ItemClickListener _listener_Listener0 = mListener;

                boolean _listener_Listener0JavaLangObjectNull = (_listener_Listener0) != (null);
                if (_listener_Listener0JavaLangObjectNull) {

                    _listener_Listener0.onItemClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): Listener
        flag 1 (0x2L): null
    flag mapping end*/
}
