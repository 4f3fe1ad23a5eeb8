package com.zenletix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletix.R;

/**
 * Implements the click-callback Listener so that each OnClickListener created below routes its
 * click back into _internalCallbackOnClick with its own source id.
 */
public class ActivityLayoutMixtrainCardBindingImpl extends ActivityLayoutMixtrainCardBinding implements com.zenletix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. These are id-only views in slots
        // 6-12. Slots 0-5 hold the views located by binding tags: 0 and 1 are the layouts, 2
        // summary, 3 famewall, 4 quick start, 5 the last-course LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mixtrain_last_course_root, 6);
        sViewsWithIds.put(R.id.mixtrain_detail_card_root, 7);
        sViewsWithIds.put(R.id.mixtrain_detail_line, 8);
        sViewsWithIds.put(R.id.mixtrain_detail_card_period_list, 9);
        sViewsWithIds.put(R.id.mixtrain_detail_card_detail_list, 10);
        sViewsWithIds.put(R.id.mixtrain_view_question, 11);
        sViewsWithIds.put(R.id.mixtrain_view_im, 12);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout mboundView0;
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback24;

    public ActivityLayoutMixtrainCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the bindings array size, covering slots 0-12. A new view with a higher slot needs
        // this count raised, or mapping will not fit it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLayoutMixtrainCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable objects are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        // These tags existed only so mapBindings could find the views. Clearing them leaves setTag
        // free for other code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.zhy.autolayout.AutoLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mixtrainDetailFamewall.setTag(null);
        this.mixtrainDetailQuickStart.setTag(null);
        this.mixtrainDetailSummary.setTag(null);
        this.mixtrainLastCourseRootLl.setTag(null);
        // Stores this binding on the root so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback25 = new com.zenletix.generated.callback.OnClickListener(this, 2);
        mCallback26 = new com.zenletix.generated.callback.OnClickListener(this, 3);
        mCallback24 = new com.zenletix.generated.callback.OnClickListener(this, 1);
        // Leaves flag 0x2 set, so the first executeBindings attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped. executeBindings never
                // tests 0x1, so nothing is lost.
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
        // 6 is the variable id of listener and must match notifyPropertyChanged(6). Any other id
        // returns false and changes nothing.
        if (6 == variableId) {
            setListener((com.zenletix.module.mixtrain.contract.MixTrainDetailClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.zenletix.module.mixtrain.contract.MixTrainDetailClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Only flag 0x1 is set here, and executeBindings ignores it. A new listener still
            // takes effect because each callback reads mListener when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            // Flags are read and cleared under the lock. A change made during binding therefore
            // sets fresh flags for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenletix.module.mixtrain.contract.MixTrainDetailClickListener listener = mListener;
        // Listeners are attached only after invalidateAll. They are fixed objects, so rebinding
        // them on a listener change is unnecessary.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mixtrainDetailFamewall.setOnClickListener(mCallback25);
            this.mixtrainDetailQuickStart.setOnClickListener(mCallback26);
            this.mixtrainDetailSummary.setOnClickListener(mCallback24);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A click while mListener is null is ignored. An unknown source id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.zenletix.module.mixtrain.contract.MixTrainDetailClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onItemClickListener(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.zenletix.module.mixtrain.contract.MixTrainDetailClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onItemClickListener(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.zenletix.module.mixtrain.contract.MixTrainDetailClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onItemClickListener(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
