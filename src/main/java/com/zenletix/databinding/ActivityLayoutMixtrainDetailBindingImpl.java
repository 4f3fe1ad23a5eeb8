package com.zenletix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletix.R;

/**
 * Concrete binding. Six OnClickListener instances share one callback entry, told apart only by
 * source id.
 */
public class ActivityLayoutMixtrainDetailBindingImpl extends ActivityLayoutMixtrainDetailBinding implements com.zenletix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views fill slots 9-17. Slots 0-8 come from binding tags: 0 root, 1 root layout,
        // 2 summary, 3 famewall, 4 quick start, 5 summary1, 6 famewall collapse, 7 quick-start
        // collapse, 8 last-course LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mixtrain_detail_toolbar, 9);
        sViewsWithIds.put(R.id.mixtrain_last_course_root, 10);
        sViewsWithIds.put(R.id.mixtrain_detail_nest, 11);
        sViewsWithIds.put(R.id.mixtrain_detail_top_layout, 12);
        sViewsWithIds.put(R.id.mixtrain_detail_recycler, 13);
        sViewsWithIds.put(R.id.mixtrain_tool_layout_collapse, 14);
        sViewsWithIds.put(R.id.mixtrain_tool_layout_collapse_top, 15);
        sViewsWithIds.put(R.id.mixtrain_view_question, 16);
        sViewsWithIds.put(R.id.mixtrain_view_im, 17);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback19;

    public ActivityLayoutMixtrainDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size for slots 0-17. It must grow if a view is added at a higher slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityLayoutMixtrainDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing observable is tracked. onFieldChange returning
        // false is consistent with that.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            , (com.zhy.autolayout.AutoFrameLayout) bindings[12]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (skin.support.widget.SkinCompatRelativeLayout) bindings[14]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        // Tags were needed only to locate these views. Clearing them frees setTag for other code.
        this.mboundView0.setTag(null);
        this.mixtrainDetailFamewall.setTag(null);
        this.mixtrainDetailFamewallCollapse.setTag(null);
        this.mixtrainDetailQuickStart.setTag(null);
        this.mixtrainDetailQuickStartCollapse.setTag(null);
        this.mixtrainDetailRootLayout.setTag(null);
        this.mixtrainDetailSummary.setTag(null);
        this.mixtrainDetailSummary1.setTag(null);
        this.mixtrainLastCourseRootLl.setTag(null);
        // Stores this binding on the root so a later bind on the same view finds it.
        setRootTag(root);
        // listeners
        mCallback16 = new com.zenletix.generated.callback.OnClickListener(this, 3);
        mCallback17 = new com.zenletix.generated.callback.OnClickListener(this, 4);
        mCallback14 = new com.zenletix.generated.callback.OnClickListener(this, 1);
        mCallback15 = new com.zenletix.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.zenletix.generated.callback.OnClickListener(this, 5);
        mCallback19 = new com.zenletix.generated.callback.OnClickListener(this, 6);
        // Sets flag 0x2 so the first executeBindings attaches all six click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, dropping any pending 0x1. executeBindings never
                // reads that flag.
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
        // 6 must match notifyPropertyChanged(6). Other ids return false with no effect.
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
            // Sets 0x1, which executeBindings ignores. The callbacks read mListener at click time,
            // so the views need no rebinding.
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
            // Flags are snapshotted and cleared under the lock, so changes during binding land in
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenletix.module.mixtrain.contract.MixTrainDetailClickListener listener = mListener;
        // Only a full invalidation attaches listeners. The callback objects are final, so
        // attaching them once is enough.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mixtrainDetailFamewall.setOnClickListener(mCallback15);
            this.mixtrainDetailFamewallCollapse.setOnClickListener(mCallback18);
            this.mixtrainDetailQuickStart.setOnClickListener(mCallback16);
            this.mixtrainDetailQuickStartCollapse.setOnClickListener(mCallback19);
            this.mixtrainDetailSummary.setOnClickListener(mCallback14);
            this.mixtrainDetailSummary1.setOnClickListener(mCallback17);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A click with a null listener is ignored. Ids outside 1-6 fall through with no effect.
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
            case 4: {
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
            case 5: {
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
            case 6: {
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
