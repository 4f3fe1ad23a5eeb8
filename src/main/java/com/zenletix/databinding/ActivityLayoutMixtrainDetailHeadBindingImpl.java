package com.zenletix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;
import com.zenletix.module.mixtrain.contract.MixTrainDetailClickListener;

/**
 * Handles its own click callbacks so all three text views route back through a single source-id
 * switch.
 */
public class ActivityLayoutMixtrainDetailHeadBindingImpl extends ActivityLayoutMixtrainDetailHeadBinding implements com.zenletix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 4 holds a view that has only an id and no expression. Slots 1 to 3 are the
        // clickable text views, and slot 0 is the root.
        sViewsWithIds.put(R.id.mixtrain_detail_top_layout, 4);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback11;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ActivityLayoutMixtrainDetailHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: root 0, summary 1, famewall 2, quick start 3, top
        // layout 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLayoutMixtrainDetailHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[4]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        // Clears the binding tags left by layout processing, so these views' tags are free for app
        // use.
        this.mboundView0.setTag(null);
        this.mixtrainDetailFamewall.setTag(null);
        this.mixtrainDetailQuickStart.setTag(null);
        this.mixtrainDetailSummary.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.zenletix.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.zenletix.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.zenletix.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind, which attaches the three click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the one-time flag 0x2 that attaches click listeners. The listener bit
                // 0x1 is not needed because callbacks read mListener at click time.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the listener variable id. Any other id returns false and changes nothing.
        if (6 == variableId) {
            setListener((MixTrainDetailClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable MixTrainDetailClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Sets bit 0x1. executeBindings does nothing with it, and a new listener takes effect
            // on the next click because callbacks read the field then.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read-and-clear under the lock. A change that arrives during binding then sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // prepare local variables for evaluation of expressions
        MixTrainDetailClickListener listener = mListener;
        // Listeners are attached only when 0x2 is set, which happens on the first bind or after
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mixtrainDetailFamewall.setOnClickListener(mCallback12);
            this.mixtrainDetailQuickStart.setOnClickListener(mCallback13);
            this.mixtrainDetailSummary.setOnClickListener(mCallback11);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        MixTrainDetailClickListener listener1 = null;



        // Each case copies mListener into a local once, so a concurrent null assignment cannot
        // land between the check and the call. All three send the clicked view to the same method,
        // which tells them apart by view.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // listener

                listener1 = mListener;
                // listener != null

                listenerJavaLangObjectNull = (listener1) != (null);
                if (listenerJavaLangObjectNull) {




                    listener1.onItemClickListener(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // listener

                listener1 = mListener;
                // listener != null

                listenerJavaLangObjectNull = (listener1) != (null);
                if (listenerJavaLangObjectNull) {




                    listener1.onItemClickListener(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // listener

                listener1 = mListener;
                // listener != null

                listenerJavaLangObjectNull = (listener1) != (null);
                if (listenerJavaLangObjectNull) {




                    listener1.onItemClickListener(callbackArg_0);
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
