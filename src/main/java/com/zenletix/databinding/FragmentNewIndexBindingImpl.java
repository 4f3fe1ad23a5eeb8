package com.zenletix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletix.R;

/**
 * Each of the ten click callbacks carries its own id and routes back to _internalCallbackOnClick
 * through the Listener interface.
 */
public class FragmentNewIndexBindingImpl extends FragmentNewIndexBinding implements com.zenletix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 37 slots, indexed 0 to 36. This count must equal the 37 passed to mapBindings,
        // or slot lookups run out of bounds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        // The include inside slot 1 (newIndex) is placed in slot 12, which becomes studyHead.
        sIncludes.setIncludes(1, 
            new String[] {"fragment_study_head"},
            new int[] {12},
            new int[] {R.layout.fragment_study_head});
        // Views found by id fill slots 13 to 36. Slots 0 to 11 are the tagged views that take
        // click listeners or hold the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.new_index_refresh_layout, 13);
        sViewsWithIds.put(R.id.new_index_root_layout, 14);
        sViewsWithIds.put(R.id.new_index_banner, 15);
        sViewsWithIds.put(R.id.new_index_toolbar, 16);
        sViewsWithIds.put(R.id.new_index_statusbar, 17);
        sViewsWithIds.put(R.id.study_head_color, 18);
        sViewsWithIds.put(R.id.new_index_scan_img, 19);
        sViewsWithIds.put(R.id.new_index_search_layout, 20);
        sViewsWithIds.put(R.id.new_index_search, 21);
        sViewsWithIds.put(R.id.new_index_message_img, 22);
        sViewsWithIds.put(R.id.new_index_recycler, 23);
        sViewsWithIds.put(R.id.new_index_toolbar_pin, 24);
        sViewsWithIds.put(R.id.new_index_statusbar_pin, 25);
        sViewsWithIds.put(R.id.study_head_color_pin, 26);
        sViewsWithIds.put(R.id.new_index_scan_img_pin, 27);
        sViewsWithIds.put(R.id.new_index_search_layout_pin, 28);
        sViewsWithIds.put(R.id.new_index_search_pin, 29);
        sViewsWithIds.put(R.id.new_index_message_img_pin, 30);
        sViewsWithIds.put(R.id.old_index, 31);
        sViewsWithIds.put(R.id.study_head_status_color, 32);
        sViewsWithIds.put(R.id.old_webview, 33);
        sViewsWithIds.put(R.id.base_j1, 34);
        sViewsWithIds.put(R.id.last_course_name, 35);
        sViewsWithIds.put(R.id.study_last_course, 36);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentNewIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array by slot number; the casts below depend on each slot holding
        // the listed view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentNewIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-field count, and studyHead is its only entry at localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[34]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[35]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[10]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[1]
            , (com.youth.banner.Banner) bindings[15]
            , (skin.support.widget.SkinCompatImageView) bindings[22]
            , (skin.support.widget.SkinCompatImageView) bindings[30]
            , (com.zhy.autolayout.AutoFrameLayout) bindings[5]
            , (com.zhy.autolayout.AutoFrameLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.zalterix.base.frame.pulltorefresh.PtrFrameLayout) bindings[13]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (com.zhy.autolayout.AutoFrameLayout) bindings[2]
            , (skin.support.widget.SkinCompatImageView) bindings[19]
            , (skin.support.widget.SkinCompatImageView) bindings[27]
            , (com.zhy.autolayout.AutoFrameLayout) bindings[6]
            , (skin.support.widget.SkinCompatImageView) bindings[21]
            , (skin.support.widget.SkinCompatTextView) bindings[3]
            , (skin.support.widget.SkinCompatTextView) bindings[7]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[20]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[28]
            , (skin.support.widget.SkinCompatImageView) bindings[29]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[25]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[16]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[24]
            , (com.zhy.autolayout.AutoFrameLayout) bindings[4]
            , (com.zhy.autolayout.AutoFrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[31]
            , (com.zalterix.webview.RefreshWebViewNewYS) bindings[33]
            , (com.zenletix.databinding.FragmentStudyHeadBinding) bindings[12]
            , (skin.support.widget.SkinCompatRelativeLayout) bindings[18]
            , (skin.support.widget.SkinCompatRelativeLayout) bindings[26]
            , (skin.support.widget.SkinCompatView) bindings[32]
            , (android.widget.TextView) bindings[36]
            );
        // These tags only served to locate the views during mapping. Clearing them leaves getTag()
        // free for other code.
        this.closeLastCourse.setTag(null);
        this.lastCourseRoot.setTag(null);
        this.newIndex.setTag(null);
        this.newIndexMessageLayout.setTag(null);
        this.newIndexMessageLayoutPin.setTag(null);
        this.newIndexRoot.setTag(null);
        this.newIndexScan.setTag(null);
        this.newIndexScanPin.setTag(null);
        this.newIndexSearchClick.setTag(null);
        this.newIndexSearchClickPin.setTag(null);
        this.newIndexVoice.setTag(null);
        this.newIndexVoicePin.setTag(null);
        // Links studyHead so that its changes reach onFieldChange with localFieldId 0.
        setContainedBinding(this.studyHead);
        // Stores this binding on the root so that a later bind(root) returns this same instance.
        setRootTag(root);
        // listeners
        mCallback6 = new com.zenletix.generated.callback.OnClickListener(this, 6);
        mCallback2 = new com.zenletix.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.zenletix.generated.callback.OnClickListener(this, 9);
        mCallback5 = new com.zenletix.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.zenletix.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.zenletix.generated.callback.OnClickListener(this, 8);
        mCallback4 = new com.zenletix.generated.callback.OnClickListener(this, 4);
        mCallback10 = new com.zenletix.generated.callback.OnClickListener(this, 10);
        mCallback7 = new com.zenletix.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.zenletix.generated.callback.OnClickListener(this, 3);
        // Must come after the callbacks are created, because the first executeBindings attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 is the only bit that executeBindings tests, and
                // setting it makes the next pass re-attach every click listener.
                mDirtyFlags = 0x4L;
        }
        // The nested binding needs its own full rebind; clearing this binding's flags does not
        // reach it.
        studyHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if either this binding or studyHead still has something to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (studyHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the same id setListener notifies. Any other id returns false, so callers can
        // tell that the variable is not part of this layout.
        if (6 == variableId) {
            setListener((com.zenletix.module.index.listener.NewIndexHeadListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.zenletix.module.index.listener.NewIndexHeadListener Listener) {
        // The 0x2 bit is never tested in executeBindings, so the rebind re-attaches nothing. The
        // new listener is seen only because callbacks read mListener on each click.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included layout follows the same lifecycle.
        studyHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStudyHead((com.zenletix.databinding.FragmentStudyHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStudyHead(com.zenletix.databinding.FragmentStudyHeadBinding StudyHead, int fieldId) {
        // Only fieldId 0, a change to the whole object, marks the binding dirty. Other property
        // ids from studyHead are ignored here.
        if (fieldId == 0) {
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
            // Flags are copied and cleared under the lock, so a change made during this pass
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // click listeners are only attached on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            // Each view gets a different callback id even where the target method is the same, so
            // the id alone identifies the source.
            this.closeLastCourse.setOnClickListener(mCallback10);
            this.lastCourseRoot.setOnClickListener(mCallback9);
            this.newIndexMessageLayout.setOnClickListener(mCallback4);
            this.newIndexMessageLayoutPin.setOnClickListener(mCallback8);
            this.newIndexScan.setOnClickListener(mCallback1);
            this.newIndexScanPin.setOnClickListener(mCallback5);
            this.newIndexSearchClick.setOnClickListener(mCallback2);
            this.newIndexSearchClickPin.setOnClickListener(mCallback6);
            this.newIndexVoice.setOnClickListener(mCallback3);
            this.newIndexVoicePin.setOnClickListener(mCallback7);
        }
        // Runs on every pass whatever the flags, so studyHead's own pending work is flushed along
        // with this binding's.
        executeBindingsOn(studyHead);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the callback at construction. An unknown id falls through
        // and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.zenletix.module.index.listener.NewIndexHeadListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                // With no listener set, the click is dropped silently.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    // Ids 1 to 8 all go to one method, and the listener tells them apart by the
                    // clicked view that is passed in.
                    listener.onHeadItemClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.zenletix.module.index.listener.NewIndexHeadListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onHeadItemClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.zenletix.module.index.listener.NewIndexHeadListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onHeadItemClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.zenletix.module.index.listener.NewIndexHeadListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onHeadItemClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.zenletix.module.index.listener.NewIndexHeadListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onHeadItemClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.zenletix.module.index.listener.NewIndexHeadListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onHeadItemClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.zenletix.module.index.listener.NewIndexHeadListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onHeadItemClick(callbackArg_0);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                com.zenletix.module.index.listener.NewIndexHeadListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onHeadItemClick(callbackArg_0);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                com.zenletix.module.index.listener.NewIndexHeadListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    // Id 9 comes from lastCourseRoot, and this method receives no view.
                    listener.onContinueStudyClick();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                com.zenletix.module.index.listener.NewIndexHeadListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    // Id 10 comes from closeLastCourse.
                    listener.onContinueStudyCloseClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): studyHead
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
