package com.zenletix.mentoring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletix.mentoring.R;

/**
 * Concrete binding for a layout that declares no data variables. Executing bindings only clears
 * the dirty state and never touches a view.
 */
public class MentoringLayoutActivityExperience2BindingImpl extends MentoringLayoutActivityExperience2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 belongs to the
        // root, so these ids take slots 1 through 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.m_b1, 1);
        sViewsWithIds.put(R.id.experience_require, 2);
        sViewsWithIds.put(R.id.experience_title, 3);
        sViewsWithIds.put(R.id.experience_require_detail_show, 4);
        sViewsWithIds.put(R.id.experience_content_expand, 5);
        sViewsWithIds.put(R.id.experience_content_root, 6);
        sViewsWithIds.put(R.id.experience_require_detail, 7);
        sViewsWithIds.put(R.id.experience_annex_layout, 8);
        sViewsWithIds.put(R.id.m_b3, 9);
        sViewsWithIds.put(R.id.experience_annex, 10);
        sViewsWithIds.put(R.id.experience_content_expand_btn, 11);
        sViewsWithIds.put(R.id.experience_result_container_layout, 12);
        sViewsWithIds.put(R.id.experience_result_container, 13);
        sViewsWithIds.put(R.id.experience_bottom_layout, 14);
        sViewsWithIds.put(R.id.experience_write_inpc, 15);
        sViewsWithIds.put(R.id.experience_execute, 16);
    }

    public MentoringLayoutActivityExperience2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots, one for the root plus the 16 ids above. Any slot number of 17 or more would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MentoringLayoutActivityExperience2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot given in sViewsWithIds, and the casts run in parent-constructor
        // order. The local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[8]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[14]
            , (com.zalterix.base.frame.view.expandablelalyout.ExpandableLayout) bindings[5]
            , (android.widget.ImageButton) bindings[11]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[6]
            , (skin.support.widget.SkinCompatButton) bindings[16]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[13]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[12]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the layout tag on the root once mapping is done, then records this binding on the
        // root so later lookups of that view find it.
        this.experienceRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the all-ones initial value with bit 0 and schedules a rebind. The constructor calls
     * this, so hasPendingBindings is true until the first executeBindings.
     */
    @Override
    public void invalidateAll() {
        // The flags are only read or written under the instance lock because invalidation and
        // execution may run on different threads.
        synchronized(this) {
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags is the whole job, and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so a field change never requests a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
