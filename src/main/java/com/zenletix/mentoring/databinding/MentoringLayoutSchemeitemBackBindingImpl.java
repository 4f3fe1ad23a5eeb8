package com.zenletix.mentoring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletix.mentoring.BR;
import com.zenletix.mentoring.generated.callback.OnClickListener;
import com.zenletix.mentoring.operation.utils.OperationClickListener;
import com.zhy.autolayout.AutoLinearLayout;

import skin.support.widget.SkinCompatButton;

/**
 * Binding for the back item layout. Both buttons forward clicks to the one OperationClickListener
 * variable, which is read again on every click.
 */
public class MentoringLayoutSchemeitemBackBindingImpl extends MentoringLayoutSchemeitemBackBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    @NonNull
    private final View.OnClickListener mHomeworkScoreCallback;
    @NonNull
    private final View.OnClickListener mHomeworkBackCallback;

    public MentoringLayoutSchemeitemBackBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout holds three bound views: the root layout at index 0 and the two buttons at
        // indexes 1 and 2, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MentoringLayoutSchemeitemBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are tracked, so onFieldChange never triggers a rebind.
        super(bindingComponent, root, 0
            , (SkinCompatButton) bindings[1]
            , (SkinCompatButton) bindings[2]
            , (AutoLinearLayout) bindings[0]
            );
        // Clears the tags left by inflation so the views no longer carry layout markers.
        this.homeworkBack.setTag(null);
        this.homeworkScoreBtn.setTag(null);
        this.materEditRoot.setTag(null);
        setRootTag(root);
        // listeners
        mHomeworkScoreCallback = new OnClickListener(this, 2);
        // Source ids 1 and 2 must match the cases in _internalCallbackOnClick, or the click is
        // silently dropped.
        mHomeworkBackCallback = new OnClickListener(this, 1);
        // Sets bit 0x2 so the first executeBindings attaches both click callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and 0x1 is the listener bit. Assignment replaces any
                // pending bits, because a full pass covers both.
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
        // Only BR.listener is accepted. Any other id returns false and leaves this binding
        // unchanged.
        if (BR.listener == variableId) {
            setListener((OperationClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable OperationClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Marks bit 0x1 only. executeBindings does no work for it alone, since clicks read
            // mListener when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so changes made during binding set fresh bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OperationClickListener listener = mListener;
        // Callbacks are attached only on a full rebind. Replacing the listener does not reattach
        // them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.homeworkBack.setOnClickListener(mHomeworkBackCallback);
            this.homeworkScoreBtn.setOnClickListener(mHomeworkScoreCallback);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // listener_ != null
        boolean listenerJavaLangObjectNull = false;
        // listener_
        OperationClickListener listener_1 = null;

        // Both buttons call the same onItemClick, and the passed view tells them apart. A null
        // listener makes the click a no-op.
        switch(sourceId) {
            case 2: {
                listener_1 = mListener;
                listenerJavaLangObjectNull = (listener_1) != (null);
                if (listenerJavaLangObjectNull) {
                    listener_1.onItemClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                listener_1 = mListener;
                listenerJavaLangObjectNull = (listener_1) != (null);
                if (listenerJavaLangObjectNull) {
                    listener_1.onItemClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
