package com.zenletix.mentoring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletix.mentoring.BR;
import com.zenletix.mentoring.R;

public class MentoringLayoutActivityApprenticeSelfcommentBindingImpl extends MentoringLayoutActivityApprenticeSelfcommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the five binding slots (0 to 4), the same count passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The review-style layout is included inside view 0, and its binding is stored in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"mentoring_layout_activity_review_style"},
            new int[] {2},
            new int[] {R.layout.mentoring_layout_activity_review_style});
        // Views with ids are mapped to slots 1, 3 and 4, which the constructor casts to the
        // toolbar, line and submit fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mentoring_self_comment_toolbar, 1);
        sViewsWithIds.put(R.id.mentoring_self_comment_line, 3);
        sViewsWithIds.put(R.id.mentoring_self_comment_submit, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MentoringLayoutActivityApprenticeSelfcommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MentoringLayoutActivityApprenticeSelfcommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: local field 0 is the included binding, which is why onFieldChange
        // only handles case 0.
        super(bindingComponent, root, 1
            , (com.zenletix.mentoring.databinding.MentoringLayoutActivityReviewStyleBinding) bindings[2]
            , (android.view.View) bindings[3]
            , (skin.support.widget.SkinCompatButton) bindings[4]
            , (android.view.View) bindings[1]
            );
        // Registers the include so its changes come back through onFieldChange and mark this
        // binding dirty.
        setContainedBinding(this.includeComment);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This layout has no variables, so only flag 0x2 is set. The include is
                // invalidated separately on the next line.
                mDirtyFlags = 0x2L;
        }
        includeComment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the include counts as pending here, so callers flushing this binding
        // also flush the include.
        if (includeComment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include must share the owner, or its own observers would not follow this screen's
        // lifecycle.
        includeComment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeComment((com.zenletix.mentoring.databinding.MentoringLayoutActivityReviewStyleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeComment(com.zenletix.mentoring.databinding.MentoringLayoutActivityReviewStyleBinding IncludeComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Flag 0 records that the include changed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing in this layout is bound directly. Clearing the flags and rebinding the
            // include is the whole pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeComment);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeComment
        flag 1 (0x2L): null
    flag mapping end*/
}
