package com.zenletix.mentoring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletix.mentoring.BR;
import com.zenletix.mentoring.R;

/**
 * Implements the callback Listener so that both click handlers come back through
 * _internalCallbackOnClick, identified by a source id.
 */
public class MentoringLayoutActivityOperationBindingImpl extends MentoringLayoutActivityOperationBinding implements com.zenletix.mentoring.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 slots, with root at 0. The scheme-item back layout is included inside view 1, and its
        // binding lands at index 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"mentoring_layout_schemeitem_back"},
            new int[] {5},
            new int[] {R.layout.mentoring_layout_schemeitem_back});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mentoring_operation_toolbar, 4);
        sViewsWithIds.put(R.id.mentoring_operation_scrollview, 6);
        sViewsWithIds.put(R.id.mentoring_operation_recycler, 7);
        sViewsWithIds.put(R.id.mentoring_operation_result_container, 8);
        sViewsWithIds.put(R.id.mentoring_operation_button_view, 9);
        sViewsWithIds.put(R.id.mentoring_self_comment_line, 10);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public MentoringLayoutActivityOperationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MentoringLayoutActivityOperationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the include at local field 0.
        super(bindingComponent, root, 1
            , (skin.support.widget.SkinCompatButton) bindings[2]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[1]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[9]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[3]
            , (com.zenletix.mentoring.databinding.MentoringLayoutSchemeitemBackBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[10]
            );
        // Clears the lookup tags on the views that get bound, including the button, its layout and
        // the guide.
        this.mentoringOperationButton.setTag(null);
        this.mentoringOperationButtonLayout.setTag(null);
        this.mentoringOperationGuide.setTag(null);
        setContainedBinding(this.mentoringOperationInclude);
        this.mentoringOperationRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 (0x4) means invalidate all. It is the only flag that installs the click
                // listeners in executeBindings.
                mDirtyFlags = 0x4L;
        }
        mentoringOperationInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mentoringOperationInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.listener is accepted. Any other id returns false so the caller can tell it was
        // not applied.
        if (BR.listener == variableId) {
            setListener((com.zenletix.mentoring.operation.utils.OperationClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.zenletix.mentoring.operation.utils.OperationClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Flag 1 (0x2) marks the listener as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        // Schedules executeBindings instead of running it now.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mentoringOperationInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMentoringOperationInclude((com.zenletix.mentoring.databinding.MentoringLayoutSchemeitemBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMentoringOperationInclude(com.zenletix.mentoring.databinding.MentoringLayoutSchemeitemBackBinding MentoringOperationInclude, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenletix.mentoring.operation.utils.OperationClickListener listener = mListener;
        // Click listeners are attached only on invalidate-all. A later listener change needs no
        // re-wiring, because the callbacks read mListener at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mentoringOperationButton.setOnClickListener(mCallback6);
            this.mentoringOperationGuide.setOnClickListener(mCallback7);
        }
        executeBindingsOn(mentoringOperationInclude);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenletix.mentoring.operation.utils.OperationClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // mListener is copied to a local so a concurrent setListener cannot null it between the
        // check and the call. A null listener turns the click into a no-op.
        switch(sourceId) {
            // Source id 2 is the guide and source id 1 is the button, as wired in executeBindings.
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onItemClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onItemClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mentoringOperationInclude
        flag 1 (0x2L): listener
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
