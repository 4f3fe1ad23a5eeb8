package com.zenletix.mentoring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletix.mentoring.BR;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.listener.HeadListener;

/**
 * Binding for the tutor detail screen. All eight clickable views report to one HeadListener
 * through onHeadItemClick, and the clicked View is what tells them apart.
 */
public class MentoringLayoutActivityTutordetailBindingImpl extends MentoringLayoutActivityTutordetailBinding implements com.zenletix.mentoring.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to a slot in the bindings array. Slots 9–32 are found by id.
        // Slots 0–8 are the tagged views that the constructor reads directly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mentoring_tutordetail_scrollview, 9);
        sViewsWithIds.put(R.id.mentoring_tutordetail_big_img, 10);
        sViewsWithIds.put(R.id.mentoring_tutordetail_toolbar, 11);
        sViewsWithIds.put(R.id.mentoring_tutordetail_title, 12);
        sViewsWithIds.put(R.id.mentoring_big_info, 13);
        sViewsWithIds.put(R.id.mentoring_tutordetail_head, 14);
        sViewsWithIds.put(R.id.mentoring_tutordetail_name, 15);
        sViewsWithIds.put(R.id.mentoring_tutordetail_contract_layout, 16);
        sViewsWithIds.put(R.id.mentoring_tutordetail_upcoming_layout, 17);
        sViewsWithIds.put(R.id.mentoring_tutordetail_upcoming, 18);
        sViewsWithIds.put(R.id.mentoring_tutorlist_item_sub, 19);
        sViewsWithIds.put(R.id.mentoring_tutordetail_progress_layout4, 20);
        sViewsWithIds.put(R.id.mentoring_tutordetail_progress_layout, 21);
        sViewsWithIds.put(R.id.mentoring_tutordetail_progress_layout2, 22);
        sViewsWithIds.put(R.id.mentoring_tutordetail_scheme_progress, 23);
        sViewsWithIds.put(R.id.mentoring_tutordetail_desc_layout, 24);
        sViewsWithIds.put(R.id.mentoring_tutordetail_cancel_date, 25);
        sViewsWithIds.put(R.id.mentoring_tutorlist_item_dashwith, 26);
        sViewsWithIds.put(R.id.mentoring_tutordetail_scheme_detail, 27);
        sViewsWithIds.put(R.id.mentoring_tutordetail_small_view_layout, 28);
        sViewsWithIds.put(R.id.mentoring_tutordetail_small_view, 29);
        sViewsWithIds.put(R.id.mentoring_tutordetail_small_head, 30);
        sViewsWithIds.put(R.id.mentoring_tutordetail_small_name, 31);
        sViewsWithIds.put(R.id.mentoring_tutordetail_contract_layout2, 32);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback22;

    public MentoringLayoutActivityTutordetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the size of the bindings array. It must be at least the highest slot index (32)
        // plus one, or mapBindings cannot store every view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private MentoringLayoutActivityTutordetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are watched, which is why onFieldChange
        // always returns false. The casts must follow the superclass constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (skin.support.widget.SkinCompatImageView) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (skin.support.widget.SkinCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.zenletix.mentoring.weight.ProgressView) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[29]
            , (skin.support.widget.SkinCompatFrameLayout) bindings[28]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            );
        // These views were located through their tags during mapBindings. Clearing the tags frees
        // them for other uses.
        this.mentoringTutordetailBack.setTag(null);
        this.mentoringTutordetailBack2.setTag(null);
        this.mentoringTutordetailCancelScheme.setTag(null);
        this.mentoringTutordetailMessage.setTag(null);
        this.mentoringTutordetailMessage2.setTag(null);
        this.mentoringTutordetailPhone.setTag(null);
        this.mentoringTutordetailPhone2.setTag(null);
        this.mentoringTutordetailRoot.setTag(null);
        this.mentoringTutordetailSummary.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 7);
        mCallback23 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 5);
        mCallback21 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 3);
        mCallback19 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 1);
        mCallback20 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 2);
        mCallback26 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 8);
        mCallback24 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 6);
        mCallback22 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 4);
        // Schedules the first pass, which attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the bit that attaches click listeners. Bit 0x1 is set by
                // setListener. The all-ones initial value is replaced here.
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
        // Only BR.listener is accepted. Any other id returns false. A value that is not a
        // HeadListener throws ClassCastException.
        if (BR.listener == variableId) {
            setListener((HeadListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable HeadListener Listener) {
        // The listener is read at click time, not wired into views, so replacing it, or setting it
        // to null, takes effect without reattaching anything.
        this.mListener = Listener;
        synchronized(this) {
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
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // marks a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenletix.mentoring.listener.HeadListener listener = mListener;
        // Listeners are attached only on a full invalidation. They call back into this binding
        // rather than into mListener, so they stay valid when the listener changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mentoringTutordetailBack.setOnClickListener(mCallback19);
            this.mentoringTutordetailBack2.setOnClickListener(mCallback24);
            this.mentoringTutordetailCancelScheme.setOnClickListener(mCallback23);
            this.mentoringTutordetailMessage.setOnClickListener(mCallback21);
            this.mentoringTutordetailMessage2.setOnClickListener(mCallback25);
            this.mentoringTutordetailPhone.setOnClickListener(mCallback22);
            this.mentoringTutordetailPhone2.setOnClickListener(mCallback26);
            this.mentoringTutordetailSummary.setOnClickListener(mCallback20);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All eight ids take the same path. The View argument is the only thing that distinguishes
        // the sources.
        switch (sourceId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8: {
                // localize variables for thread safety
                com.zenletix.mentoring.listener.HeadListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                // mListener is read once into a local, so a concurrent setListener cannot null it
                // between the check and the call. With no listener set, clicks are ignored.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onHeadItemClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
