package com.zenletix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;
import com.zenletix.module.my.contract.HeadViewClick;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Implementation that wires the HeadViewClick variable to tvMyinfoFav's click listener.
 */
public class FragmentMyinfoItemFavBindingImpl extends FragmentMyinfoItemFavBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 (root) and 1 (tvMyinfoFav) are
        // found by tag instead, so they are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_fav_empty, 2);
        sViewsWithIds.put(R.id.myinfo_fav_layout, 3);
        sViewsWithIds.put(R.id.gv_myinfo_fav, 4);
    }
    // Reused click listener for the current HeadViewClick
    private OnClickListenerImpl mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener;

    /**
     * -1 keeps every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyinfoItemFavBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root, tvMyinfoFav, and the three id'd views at indices 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentMyinfoItemFavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (GridView) bindings[4]
                , (AutoLinearLayout) bindings[0]
                , (AutoLinearLayout) bindings[2]
                , (AutoLinearLayout) bindings[3]
                , (TextView) bindings[1]
        );
        // Clears the tags that mapBindings used to find these views.
        this.layoutMyfavRoot.setTag(null);
        this.tvMyinfoFav.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means a full rebind and bit 0x1 means the handler changed. executeBindings
            // tests both with mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8 is the id of onHeadViewClick. Any other id is rejected with false.
        if (8 == variableId) {
            setOnHeadViewClick((HeadViewClick) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnHeadViewClick(@Nullable HeadViewClick onHeadViewClick) {
        this.mOnHeadViewClick = onHeadViewClick;
        synchronized (this) {
            // Set under the same lock that executeBindings uses to read and clear the flags, so
            // the change is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear together. A change made during this pass sets a fresh bit and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeadViewClick onHeadViewClick = mOnHeadViewClick;
        OnClickListenerImpl onHeadViewClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null handler the listener stays null, and setOnClickListener(null) removes
            // any earlier one.
            if (onHeadViewClick != null) {
                // One listener instance is reused, and a new handler only replaces its value.
                if (mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener == null) {
                    mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                onHeadViewClickListener = mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener.setValue(onHeadViewClick);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvMyinfoFav.setOnClickListener(onHeadViewClickListener);
        }
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private HeadViewClick value;
        public OnClickListenerImpl setValue(HeadViewClick value) {
            this.value = value;
            // Returns null for a null handler, so the caller attaches no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            // Never null when attached through executeBindings, because a null handler yields no
            // listener.
            value.onHeadViewClick(arg0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
