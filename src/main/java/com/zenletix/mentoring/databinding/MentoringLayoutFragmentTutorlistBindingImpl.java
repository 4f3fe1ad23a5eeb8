package com.zenletix.mentoring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletix.mentoring.R;

/**
 * Concrete tutor-list binding. With no variables or observed fields, binding only clears its dirty
 * flag.
 */
public class MentoringLayoutFragmentTutorlistBindingImpl extends MentoringLayoutFragmentTutorlistBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included bindings.
        sIncludes = null;
        // Slots 1 to 4 come from ids. Slot 0 is the root layout, which is found by its tag
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mentoring_tutorlist_toolbar, 1);
        sViewsWithIds.put(R.id.mentoring_tutorlist_refresh, 2);
        sViewsWithIds.put(R.id.mentoring_tutorlist_recyclerview, 3);
        sViewsWithIds.put(R.id.mentoring_tutorlist_selectview, 4);
    }

    public MentoringLayoutFragmentTutorlistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, covering slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MentoringLayoutFragmentTutorlistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout) bindings[2]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[0]
            , (com.zalterix.base.frame.view.SelectView) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.mentoringTutorlistRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 only makes hasPendingBindings true until the next pass.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass. Afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
