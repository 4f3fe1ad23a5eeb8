package com.zenletix.mentoring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletix.mentoring.BR;
import com.zenletix.mentoring.R;

/**
 * Implements the callback listener so each of the eight click listeners reports back here with its
 * own source id.
 */
public class MentoringLayoutActivityAppretentdetailBindingImpl extends MentoringLayoutActivityAppretentdetailBinding implements com.zenletix.mentoring.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Slots 0 to 8 are views found by binding tags, and slots 9 to 24 are
        // views found by the ids below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mentoring_stu_detail_scrollview, 9);
        sViewsWithIds.put(R.id.mentoring_stu_detail_big_img, 10);
        sViewsWithIds.put(R.id.mentoring_stu_detail_toolbar, 11);
        sViewsWithIds.put(R.id.mentoring_stu_detail_title, 12);
        sViewsWithIds.put(R.id.mentoring_stu_detail_big_info, 13);
        sViewsWithIds.put(R.id.mentoring_stu_detail_head, 14);
        sViewsWithIds.put(R.id.mentoring_stu_detail_name, 15);
        sViewsWithIds.put(R.id.mentoring_stu_detail_contract_layout, 16);
        sViewsWithIds.put(R.id.mentoring_stu_detail_scheme_detail, 17);
        sViewsWithIds.put(R.id.mentoring_stu_detail_small_view_layout, 18);
        sViewsWithIds.put(R.id.mentoring_stu_detail_small_view, 19);
        sViewsWithIds.put(R.id.mentoring_stu_detail_small_head, 20);
        sViewsWithIds.put(R.id.mentoring_stu_detail_small_name, 21);
        sViewsWithIds.put(R.id.mentoring_stu_detail_contract_layout2, 22);
        sViewsWithIds.put(R.id.mentoring_apprenticedetail_quick_start_layout, 23);
        sViewsWithIds.put(R.id.mentoring_self_comment_line, 24);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback18;

    public MentoringLayoutActivityAppretentdetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 covers slots 0 to 24 and must grow if the layout gains a mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private MentoringLayoutActivityAppretentdetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: the listener is a plain variable, and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (skin.support.widget.SkinCompatButton) bindings[8]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[23]
            , (android.view.View) bindings[24]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (skin.support.widget.SkinCompatImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[19]
            , (skin.support.widget.SkinCompatFrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            );
        // Clears the binding tags on the tagged views, which are needed only while the views are
        // being mapped.
        this.mentoringApprenticedetailQuickStart.setTag(null);
        this.mentoringStuDetailBack.setTag(null);
        this.mentoringStuDetailBack2.setTag(null);
        this.mentoringStuDetailMessage.setTag(null);
        this.mentoringStuDetailMessage2.setTag(null);
        this.mentoringStuDetailPhone.setTag(null);
        this.mentoringStuDetailPhone2.setTag(null);
        this.mentoringStuDetailRoot.setTag(null);
        this.mentoringStuDetailSummary.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 7);
        mCallback15 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 5);
        mCallback13 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 1);
        mCallback16 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 6);
        mCallback14 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 4);
        mCallback12 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 8);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x2 triggers work in executeBindings. That flag marks the one-time
                // attaching of click listeners.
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
        // Only the listener variable is accepted. Any other id returns false.
        if (BR.listener == variableId) {
            setListener((com.zenletix.mentoring.listener.HeadListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.zenletix.mentoring.listener.HeadListener Listener) {
        // Setting 0x1 does not re-attach click listeners. Because the callbacks read mListener
        // when a click happens, the new value takes effect immediately.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of the @Bindable listener property see the change.
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change made during this pass
            // sets new flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenletix.mentoring.listener.HeadListener listener = mListener;

        // True only after invalidateAll, including the first pass from the constructor. The same
        // eight callback objects are attached once and never replaced.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mentoringApprenticedetailQuickStart.setOnClickListener(mCallback18);
            this.mentoringStuDetailBack.setOnClickListener(mCallback11);
            this.mentoringStuDetailBack2.setOnClickListener(mCallback15);
            this.mentoringStuDetailMessage.setOnClickListener(mCallback13);
            this.mentoringStuDetailMessage2.setOnClickListener(mCallback16);
            this.mentoringStuDetailPhone.setOnClickListener(mCallback14);
            this.mentoringStuDetailPhone2.setOnClickListener(mCallback17);
            this.mentoringStuDetailSummary.setOnClickListener(mCallback12);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean listenerJavaLangObjectNull = false;
        // Read once per click. A null listener makes the click a no-op.
        com.zenletix.mentoring.listener.HeadListener listener = mListener;



        // Every source id calls the same onHeadItemClick with the clicked view. The handler must
        // tell the buttons apart by the view, not by the id.
        switch(sourceId) {
            case 1: {
                // listener null check
                listenerJavaLangObjectNull = (listener) == (null);
                if (listenerJavaLangObjectNull) {
                    break;
                }
                listener.onHeadItemClick(callbackArg_0);
                break;
            }
            case 2: {
                // listener null check
                listenerJavaLangObjectNull = (listener) == (null);
                if (listenerJavaLangObjectNull) {
                    break;
                }
                listener.onHeadItemClick(callbackArg_0);
                break;
            }
            case 3: {
                // listener null check
                listenerJavaLangObjectNull = (listener) == (null);
                if (listenerJavaLangObjectNull) {
                    break;
                }
                listener.onHeadItemClick(callbackArg_0);
                break;
            }
            case 4: {
                // listener null check
                listenerJavaLangObjectNull = (listener) == (null);
                if (listenerJavaLangObjectNull) {
                    break;
                }
                listener.onHeadItemClick(callbackArg_0);
                break;
            }
            case 5: {
                // listener null check
                listenerJavaLangObjectNull = (listener) == (null);
                if (listenerJavaLangObjectNull) {
                    break;
                }
                listener.onHeadItemClick(callbackArg_0);
                break;
            }
            case 6: {
                // listener null check
                listenerJavaLangObjectNull = (listener) == (null);
                if (listenerJavaLangObjectNull) {
                    break;
                }
                listener.onHeadItemClick(callbackArg_0);
                break;
            }
            case 7: {
                // listener null check
                listenerJavaLangObjectNull = (listener) == (null);
                if (listenerJavaLangObjectNull) {
                    break;
                }
                listener.onHeadItemClick(callbackArg_0);
                break;
            }
            case 8: {
                // listener null check
                listenerJavaLangObjectNull = (listener) == (null);
                if (listenerJavaLangObjectNull) {
                    break;
                }
                listener.onHeadItemClick(callbackArg_0);
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
