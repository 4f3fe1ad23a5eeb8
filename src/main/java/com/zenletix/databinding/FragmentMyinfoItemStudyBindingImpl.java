package com.zenletix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;
import com.zenletix.module.my.contract.HeadViewClick;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Binds the study item and sends taps on the comment, note and share rows to one HeadViewClick
 * handler.
 */
public class FragmentMyinfoItemStudyBindingImpl extends FragmentMyinfoItemStudyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 holds the root and slots 1 to 3 the three clickable rows. Those are found by
        // binding tag, so only slots 4 to 9 appear here.
        sViewsWithIds.put(R.id.myStudyTotalTime, 4);
        sViewsWithIds.put(R.id.myStudyChart, 5);
        sViewsWithIds.put(R.id.myinfo_study_info, 6);
        sViewsWithIds.put(R.id.my_comment_count, 7);
        sViewsWithIds.put(R.id.my_share_count, 8);
        sViewsWithIds.put(R.id.my_note_count, 9);
    }
    // listeners
    private OnClickListenerImpl mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener;

    public FragmentMyinfoItemStudyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMyinfoItemStudyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order. myNoteCount is slot 9 and myShareCount slot 8,
        // while myinfoStudyNote is 3 and myinfoStudyShare 2. Keep each cast aligned with
        // sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.zhy.autolayout.AutoLinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.github.mikephil.charting.charts.LineChart) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[1]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[6]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[3]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[2]
            );
        this.layoutMystudyRoot.setTag(null);
        this.myinfoStudyComment.setTag(null);
        this.myinfoStudyNote.setTag(null);
        this.myinfoStudyShare.setTag(null);
        setRootTag(root);
        // Must follow the tag clearing, because the bind it schedules sets listeners on the three
        // rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only flag 1 (0x2) set, which marks a full rebind.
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
        // Any other id leaves the binding unchanged and returns false. A value for id 8 that is
        // not a HeadViewClick throws ClassCastException.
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

        // Both conditions must hold: flag 0 or 1 is pending and the handler is non-null. Otherwise
        // the listener stays null.
        if ((dirtyFlags & 0x3L) != 0 && onHeadViewClick != null) {
            // the listener instance is created once and reused across rebinds
            if (mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener == null) {
                mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            onHeadViewClickListener = mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener.setValue(onHeadViewClick);
        }
        // With a null handler, all three rows get a null listener and deliver no click callback.
        if ((dirtyFlags & 0x3L) != 0) {
            // One listener instance serves all three rows. The handler tells them apart by the
            // View it receives.
            this.myinfoStudyComment.setOnClickListener(onHeadViewClickListener);
            this.myinfoStudyNote.setOnClickListener(onHeadViewClickListener);
            this.myinfoStudyShare.setOnClickListener(onHeadViewClickListener);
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
            // The NBS enter and exit hooks bracket the handler call so the click is recorded
            // around it.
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
