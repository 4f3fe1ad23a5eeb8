package com.zenletix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;
import com.zenletix.module.my.contract.HeadViewClick;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Binds the project answer item and sends clicks on tvMyInfoProjectAnswer to the current
 * HeadViewClick handler.
 */
public class FragmentMyinfoItemProjectAnswerBindingImpl extends FragmentMyinfoItemProjectAnswerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 2 are missing here because the root, myinfoProjectAnswerLayout and
        // tvMyInfoProjectAnswer are found by binding tag.
        sViewsWithIds.put(R.id.project_item1, 3);
        sViewsWithIds.put(R.id.project_item2, 4);
        sViewsWithIds.put(R.id.project_answer_icon, 5);
        sViewsWithIds.put(R.id.project_answer_name, 6);
        sViewsWithIds.put(R.id.project_fengexian, 7);
        sViewsWithIds.put(R.id.my_info_project_answer_empty, 8);
    }
    // listeners
    private OnClickListenerImpl mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener;

    public FragmentMyinfoItemProjectAnswerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMyinfoItemProjectAnswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zhy.autolayout.AutoLinearLayout) bindings[0]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[8]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.layoutProjectAnswerRoot.setTag(null);
        this.myinfoProjectAnswerLayout.setTag(null);
        this.tvMyInfoProjectAnswer.setTag(null);
        setRootTag(root);
        // Schedules the first bind. If no handler has been set, that bind attaches a null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while either flag is set, including after construction until the first bind
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            // OR keeps any pending full-rebind bit set by invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        // Only requests a rebind. The view's listener changes when executeBindings runs, not
        // inside this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count is 0), so nothing here triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears under the lock, so a flag raised while binding is kept for the next
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        OnClickListenerImpl onHeadViewClickListener = null;
        com.zenletix.module.my.contract.HeadViewClick onHeadViewClick = mOnHeadViewClick;

        if ((dirtyFlags & 0x3L) != 0 && onHeadViewClick != null) {
            // the listener instance is created once and reused across rebinds
            if (mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener == null) {
                mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            // The cached instance receives the new handler, so views already holding it see the
            // change too.
            onHeadViewClickListener = mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener.setValue(onHeadViewClick);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvMyInfoProjectAnswer.setOnClickListener(onHeadViewClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private HeadViewClick value;
        public OnClickListenerImpl setValue(HeadViewClick value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            NBSActionInstrumentation.onClickEventEnter(arg0,this);
            // value is non-null while this listener is attached, since setValue returns null
            // instead of this for a null handler.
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
