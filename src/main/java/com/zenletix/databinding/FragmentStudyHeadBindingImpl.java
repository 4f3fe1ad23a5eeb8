package com.zenletix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletix.R;

/**
 * Wires four head areas to one click handler, which passes the clicked view to the listener.
 */
public class FragmentStudyHeadBindingImpl extends FragmentStudyHeadBinding implements com.zenletix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without a click binding are listed by id. Slots 0 to 4 are found by tag, so
        // the size passed to mapBindings is 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.study_head_status_color, 5);
        sViewsWithIds.put(R.id.study_head_color, 6);
        sViewsWithIds.put(R.id.study_festival_bg, 7);
        sViewsWithIds.put(R.id.sss, 8);
        sViewsWithIds.put(R.id.msg_icon, 9);
    }
    /**
     * The source ids differ from the field numbers: mCallback20 is 1 (scan), 21 is 2 (search), 22
     * is 3 (record) and 23 is 4 (notice).
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback23;
    @NonNull
    private final android.view.View.OnClickListener mCallback21;
    @NonNull
    private final android.view.View.OnClickListener mCallback22;
    @NonNull
    private final android.view.View.OnClickListener mCallback20;

    public FragmentStudyHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentStudyHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[3]
            , (skin.support.widget.SkinCompatImageView) bindings[9]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[4]
            , (skin.support.widget.SkinCompatRelativeLayout) bindings[2]
            , (skin.support.widget.SkinCompatImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.zhy.autolayout.AutoFrameLayout) bindings[0]
            , (skin.support.widget.SkinCompatRelativeLayout) bindings[6]
            , (skin.support.widget.SkinCompatView) bindings[5]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[1]
            );
        // These five views were found by tag; this clears those tags.
        this.imgRecord.setTag(null);
        this.noticeLayout.setTag(null);
        this.searchLayout.setTag(null);
        this.studyHead.setTag(null);
        this.studyScan.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.zenletix.generated.callback.OnClickListener(this, 4);
        mCallback21 = new com.zenletix.generated.callback.OnClickListener(this, 2);
        mCallback22 = new com.zenletix.generated.callback.OnClickListener(this, 3);
        mCallback20 = new com.zenletix.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Only this bit attaches the click listeners in
                // executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the listener's variable id. Any other id returns false and is ignored.
        if (6 == variableId) {
            setListener((com.zenletix.module.index.listener.NewIndexHeadListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Clicks read mListener when they happen, so a new listener takes effect without reattaching
     * views. Bit 0x1 triggers no view work.
     */
    public void setListener(@Nullable com.zenletix.module.index.listener.NewIndexHeadListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.zenletix.module.index.listener.NewIndexHeadListener listener = mListener;

        // Listeners are attached only on a full rebind; setListener's 0x1 bit alone does not
        // reattach them.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imgRecord.setOnClickListener(mCallback22);
            this.noticeLayout.setOnClickListener(mCallback23);
            this.searchLayout.setOnClickListener(mCallback21);
            this.studyScan.setOnClickListener(mCallback20);
        }
    }
    // All head click sources forward to the listener
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is 1 to 4, as given when each callback was built. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                boolean listenerBoolean0 = false;
                com.zenletix.module.index.listener.NewIndexHeadListener listener = mListener;
                // mListener is read once into a local, so a concurrent change cannot null it
                // between the check and the call.
                listenerBoolean0 = (listener) != (null);
                if (listenerBoolean0) {
                    listener.onHeadItemClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                boolean listenerBoolean1 = false;
                com.zenletix.module.index.listener.NewIndexHeadListener listener1 = mListener;
                listenerBoolean1 = (listener1) != (null);
                if (listenerBoolean1) {
                    listener1.onHeadItemClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                boolean listenerBoolean2 = false;
                com.zenletix.module.index.listener.NewIndexHeadListener listener2 = mListener;
                listenerBoolean2 = (listener2) != (null);
                if (listenerBoolean2) {
                    listener2.onHeadItemClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                boolean listenerBoolean3 = false;
                com.zenletix.module.index.listener.NewIndexHeadListener listener3 = mListener;
                listenerBoolean3 = (listener3) != (null);
                if (listenerBoolean3) {
                    listener3.onHeadItemClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
