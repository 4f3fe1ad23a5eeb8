package com.zenletix.mentoring.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletix.mentoring.BR;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.generated.callback.OnClickListener;
import com.zenletix.mentoring.operation.utils.OperationClickListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatButton;

/**
 * Implementing the callback listener lets one OnClickListener object route clicks back here,
 * tagged with its source id.
 */
public class MentoringLayoutActivityReviewStyleBindingImpl extends MentoringLayoutActivityReviewStyleBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids take slots 2 to 13. Slot 0 (the root) and slot 1 (the submit button) are
        // found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mentoring_review_score_layout, 2);
        sViewsWithIds.put(R.id.mentoring_review_score_style1, 3);
        sViewsWithIds.put(R.id.mentoring_review_score_tip, 4);
        sViewsWithIds.put(R.id.mentoring_review_input_score, 5);
        sViewsWithIds.put(R.id.mentoring_review_score_style2, 6);
        sViewsWithIds.put(R.id.mentoring_review_score_passed, 7);
        sViewsWithIds.put(R.id.mentoring_review_score_failed, 8);
        sViewsWithIds.put(R.id.mentoring_review_score_style3, 9);
        sViewsWithIds.put(R.id.mentoring_review_style3_score, 10);
        sViewsWithIds.put(R.id.mentoring_review_style3_score_tips, 11);
        sViewsWithIds.put(R.id.mentoring_review_comment_tip, 12);
        sViewsWithIds.put(R.id.mentoring_review_input_content, 13);
    }
    // bit 0: listener changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public MentoringLayoutActivityReviewStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // 14 is the highest slot plus one: slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MentoringLayoutActivityReviewStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 0 means there are no observable fields, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (TextView) bindings[12]
            , (EditText) bindings[13]
            , (EditText) bindings[5]
            , (RadioButton) bindings[8]
            , (AutoLinearLayout) bindings[2]
            , (AutoRelativeLayout) bindings[0]
            , (RadioButton) bindings[7]
            , (AutoLinearLayout) bindings[3]
            , (RadioGroup) bindings[6]
            , (AutoLinearLayout) bindings[9]
            , (TextView) bindings[4]
            , (EditText) bindings[10]
            , (TextView) bindings[11]
            , (SkinCompatButton) bindings[1]
            );
        // Clearing the tags after mapping keeps the binding markers off these views.
        this.mentoringReviewScoreLayoutStyle1.setTag(null);
        this.mentoringReviewSubmit.setTag(null);
        setRootTag(root);
        // This object is created once and reused. The id 1 comes back as sourceId on each click.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag executeBindings acts on.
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
        // Only BR.listener is accepted. Any other id returns false and changes nothing.
        if (BR.listener == variableId) {
            setListener((OperationClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable OperationClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0 alone causes no view update. A new listener still takes effect because the
            // click handler reads mListener at click time.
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
        OperationClickListener listener = mListener;
        if ((dirtyFlags & 0x2L) != 0) {
            // The submit click handler is attached only on a full refresh. mCallback1 never
            // changes, so once is enough.
            this.mentoringReviewSubmit.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        boolean listenerValue = false;
        // Reading the field once means a concurrent setListener cannot null it between the check
        // and the call. A null listener makes the click a no-op.
        OperationClickListener listener = mListener;

        listenerValue = listener != null;
        if (listenerValue) {
            listener.onItemClick(callbackArg_0);
        }
    }
}
