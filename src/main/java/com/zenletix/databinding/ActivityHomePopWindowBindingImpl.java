package com.zenletix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ActivityHomePopWindowBindingImpl extends ActivityHomePopWindowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are slots in the bindings array. Slot 0 is the root, so mapBindings needs 4
        // slots: the root plus three views.
        sViewsWithIds.put(R.id.frame_home_pop_window, 1);
        sViewsWithIds.put(R.id.img_pop_window, 2);
        sViewsWithIds.put(R.id.img_close, 3);
    }
    @NonNull
    private final AutoRelativeLayout boundView0;
    /**
     * All bits start set; invalidateAll in the constructor replaces them with the single 0x1 flag.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityHomePopWindowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityHomePopWindowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zhy.autolayout.AutoFrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.boundView0 = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        // Schedules one first pass, which only clears the flags because this layout binds no data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, one bit is enough to mark the binding as pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
