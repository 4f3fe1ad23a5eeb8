package com.zenletix.mentoring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletix.mentoring.BR;
import com.zenletix.mentoring.R;

/**
 * Holds the offline activity layout. It has no variables of its own, so its only binding work is
 * keeping the included review-style binding up to date.
 */
public class MentoringLayoutActivityOfflineBindingImpl extends MentoringLayoutActivityOfflineBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 22 is the number of slots in the bindings array, with the root at index 0. It must match
        // the count passed to mapBindings in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // The review-style layout is included inside view index 2. Its binding object is placed at
        // index 4 of the bindings array.
        sIncludes.setIncludes(2, 
            new String[] {"mentoring_layout_activity_review_style"},
            new int[] {4},
            new int[] {R.layout.mentoring_layout_activity_review_style});
        // These map view ids to bindings-array indexes. The private constructor casts exactly
        // these indexes, so both places must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.error_layout, 3);
        sViewsWithIds.put(R.id.mentoring_offline_scrollview, 5);
        sViewsWithIds.put(R.id.mentoring_offline_task_title, 6);
        sViewsWithIds.put(R.id.mentoring_offline_task_type, 7);
        sViewsWithIds.put(R.id.mentoring_offline_task_content, 8);
        sViewsWithIds.put(R.id.mentoring_offline_date_linear, 9);
        sViewsWithIds.put(R.id.mentoring_offline_start_data, 10);
        sViewsWithIds.put(R.id.mentoring_offline_end_data, 11);
        sViewsWithIds.put(R.id.mentoring_offline_time_linear, 12);
        sViewsWithIds.put(R.id.mentoring_offline_start_time, 13);
        sViewsWithIds.put(R.id.mentoring_offline_end_time, 14);
        sViewsWithIds.put(R.id.mentoring_offline_task_site, 15);
        sViewsWithIds.put(R.id.mentoring_offline_task_time, 16);
        sViewsWithIds.put(R.id.mentoring_offline_task_people, 17);
        sViewsWithIds.put(R.id.mentoring_offline_task_score_layout, 18);
        sViewsWithIds.put(R.id.mentoring_offline_task_sign_layout, 19);
        sViewsWithIds.put(R.id.mentoring_offline_result_empty, 20);
        sViewsWithIds.put(R.id.mentoring_offline_result_container, 21);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView1;
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView2;

    public MentoringLayoutActivityOfflineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MentoringLayoutActivityOfflineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only the include (field 0) is observed for changes.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (skin.support.widget.SkinCompatTextView) bindings[14]
            , (com.zenletix.mentoring.databinding.MentoringLayoutActivityReviewStyleBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (skin.support.widget.SkinCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[18]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[12]
            );
        this.mboundView1 = (com.zhy.autolayout.AutoLinearLayout) bindings[1];
        // This clears the tag that mapBindings used to find the view, leaving the tag free for
        // other use.
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.zhy.autolayout.AutoLinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Makes this binding the include's container, so the include's rebind requests come back
        // through here.
        setContainedBinding(this.mentoringOfflineInclude);
        this.mentoringOfflineRootView.setTag(null);
        setRootTag(root);
        // Marks everything pending so the first pass binds the whole layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) means invalidate all. Any include flag it overwrites is covered by
                // invalidating the include directly below.
                mDirtyFlags = 0x2L;
        }
        mentoringOfflineInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the include also counts as pending here.
        if (mentoringOfflineInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mentoringOfflineInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMentoringOfflineInclude((com.zenletix.mentoring.databinding.MentoringLayoutActivityReviewStyleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMentoringOfflineInclude(com.zenletix.mentoring.databinding.MentoringLayoutActivityReviewStyleBinding MentoringOfflineInclude, int fieldId) {
        // Only a whole-binding change (BR._all) from the include sets flag 0. Any other field id
        // is ignored and reported as unhandled.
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
            // The flags are cleared without being read, because no view in this layout depends on
            // them. Only the include needs a pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mentoringOfflineInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mentoringOfflineInclude
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
