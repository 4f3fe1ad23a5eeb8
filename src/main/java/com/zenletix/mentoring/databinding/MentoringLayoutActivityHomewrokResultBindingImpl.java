package com.zenletix.mentoring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletix.mentoring.R;

/**
 * Concrete binding with no data variables. It only tracks whether the initial pass has run.
 */
public class MentoringLayoutActivityHomewrokResultBindingImpl extends MentoringLayoutActivityHomewrokResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 through 6 hold the id'd views, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.homework_result_content, 1);
        sViewsWithIds.put(R.id.homework_result_photo_layout, 2);
        sViewsWithIds.put(R.id.homework_result_review_status_layout, 3);
        sViewsWithIds.put(R.id.b1, 4);
        sViewsWithIds.put(R.id.homework_result_layout, 5);
        sViewsWithIds.put(R.id.lable_yanqi, 6);
    }

    public MentoringLayoutActivityHomewrokResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, one for the root plus the six ids above. The count must grow whenever an id is
        // added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MentoringLayoutActivityHomewrokResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to AutoRelativeLayout and becomes homeworkDetailRoot. The other casts
        // read the slots listed in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the root's layout tag before setRootTag ties this binding to the root view.
        this.homeworkDetailRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0, replacing the all-ones start value. hasPendingBindings stays true until
        // executeBindings clears it.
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
        // No expressions exist, so execution only resets the flags under the lock.
        synchronized(this) {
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
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
