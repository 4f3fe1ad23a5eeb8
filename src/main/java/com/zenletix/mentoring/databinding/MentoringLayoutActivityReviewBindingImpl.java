package com.zenletix.mentoring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zenletix.mentoring.BR;
import com.zenletix.mentoring.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MentoringLayoutActivityReviewBindingImpl extends MentoringLayoutActivityReviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot count 2 matches the binding array: slot 0 is the root layout and slot 1 holds
        // the included style binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The include sits inside the view in slot 0, and its binding goes to slot 1. The layout
        // id here must match the child binding's layout, or mapping fails.
        sIncludes.setIncludes(0, new String[] {"mentoring_layout_activity_review_style"}, new int[] {1}, new int[] {R.layout.mentoring_layout_activity_review_style});
        sViewsWithIds = null;
    }
    // views
    private final AutoLinearLayout rootLayout0;
    // bit 0: includeStyle1 changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public MentoringLayoutActivityReviewBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MentoringLayoutActivityReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included binding. onFieldChange routes
        // field 0 to onChangeIncludeStyle1.
        super(bindingComponent, root, 1
            , (MentoringLayoutActivityReviewStyleBinding) bindings[1]
            );
        // Registering the child means its change notifications reach onFieldChange on this
        // binding.
        setContainedBinding(this.includeStyle1);
        this.rootLayout0 = (AutoLinearLayout) bindings[0];
        this.rootLayout0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // A full refresh also invalidates the included views. Otherwise they would keep stale
        // bindings.
        includeStyle1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (includeStyle1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding stores no variables, yet it reports success for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeStyle1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeStyle1((MentoringLayoutActivityReviewStyleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeStyle1(MentoringLayoutActivityReviewStyleBinding includeStyle1, int fieldId) {
        // Only a whole-binding change marks the child dirty. A change to one property returns
        // false and schedules nothing.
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
        synchronized(this) {
            // Flags are cleared before the child runs. A change that arrives during the child's
            // pass sets fresh flags and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeStyle1);
    }
}
