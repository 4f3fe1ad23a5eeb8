package com.zenletix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;
import com.zenletix.module.my.contract.HeadViewClick;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Binds the point mall item layout and sends clicks on tvMyinfoMall to the HeadViewClick handler
 * held in mOnHeadViewClick.
 */
public class FragmentMyinfoItemPointmallBindingImpl extends FragmentMyinfoItemPointmallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array. Slots 0 and 1 are absent because the
        // root and tvMyinfoMall are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pointmall_icon, 2);
        sViewsWithIds.put(R.id.pointmall_name, 3);
        sViewsWithIds.put(R.id.my_pointmall_empty, 4);
        sViewsWithIds.put(R.id.myinfo_pointmall_layout, 5);
        sViewsWithIds.put(R.id.gv_myinfo_mall, 6);
    }
    // listeners
    private OnClickListenerImpl mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener;

    public FragmentMyinfoItemPointmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, matching the highest slot used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMyinfoItemPointmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must use the slot recorded for that view. A wrong index assigns the wrong view
        // or fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.GridView) bindings[6]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[0]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[4]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags used during mapping so these views carry no leftover tag.
        this.layoutPointmallRoot.setTag(null);
        this.tvMyinfoMall.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 means a full rebind. Assigning instead of OR-ing loses nothing, because
                // executeBindings tests both bits together.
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
        // 8 is the variable id of onHeadViewClick, the same value passed to notifyPropertyChanged.
        // Any other id returns false so callers know the variable is not accepted here.
        if (8 == variableId) {
            setOnHeadViewClick((HeadViewClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnHeadViewClick(@Nullable HeadViewClick OnHeadViewClick) {
        this.mOnHeadViewClick = OnHeadViewClick;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        OnClickListenerImpl onHeadViewClickListener = null;
        com.zenletix.module.my.contract.HeadViewClick onHeadViewClick = mOnHeadViewClick;

        // Mask 0x3 covers flag 0 (handler changed) and flag 1 (full rebind), so either one rebinds
        // the listener.
        if ((dirtyFlags & 0x3L) != 0 && onHeadViewClick != null) {
            // the listener instance is created once and reused across rebinds
            if (mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener == null) {
                mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            onHeadViewClickListener = mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener.setValue(onHeadViewClick);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Null when the handler is null, which removes any listener attached earlier.
            this.tvMyinfoMall.setOnClickListener(onHeadViewClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private HeadViewClick value;
        public OnClickListenerImpl setValue(HeadViewClick value) {
            this.value = value;
            // Returning null for a null handler lets the caller clear the view's listener in the
            // same assignment.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            NBSActionInstrumentation.onClickEventEnter(arg0,this);
            this.value.onHeadViewClick(arg0); 
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onHeadViewClick
        flag 1 (0x2L): null
    flag mapping end*/
}
