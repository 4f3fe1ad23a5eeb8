package com.zenletix.mentoring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletix.mentoring.BR;
import com.zenletix.mentoring.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Binding for the comment-result layout. Its only variable is the click listener, which is shared
 * by the go-H5, browse and edit buttons.
 */
public class MentoringLayoutCommonCommentResultBindingImpl extends MentoringLayoutCommonCommentResultBinding  {

    private static final  ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array, and each slot must match the cast at the same
     * index in the private constructor. For example, slot 10 is the score TextView. Slot 0 is the
     * root and slots 1 to 3 are the three buttons, which have no entry here.
     */
    private static final  SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mentoring_result_sign_type, 4);
        sViewsWithIds.put(R.id.mentoring_offline_questionnaire_layout, 5);
        sViewsWithIds.put(R.id.mentoring_offline_questionnaire_name, 6);
        sViewsWithIds.put(R.id.mentoring_score_desc_detail, 7);
        sViewsWithIds.put(R.id.mentoring_result_layout, 8);
        sViewsWithIds.put(R.id.mentoring_result_score_layout, 9);
        sViewsWithIds.put(R.id.mentoring_result_score, 10);
        sViewsWithIds.put(R.id.mentoring_result_back_reason, 11);
        sViewsWithIds.put(R.id.mentoring_result_reviewer_name, 12);
        sViewsWithIds.put(R.id.mentoring_result_review_content, 13);
        sViewsWithIds.put(R.id.mentoring_result_status, 14);
    }
    // views
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mListenerOnItemClickAndroidViewViewOnClickListener;

    public MentoringLayoutCommonCommentResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, covering slots 0 to 14. It must be larger than the
        // highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MentoringLayoutCommonCommentResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (skin.support.widget.SkinCompatButton) bindings[2]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (skin.support.widget.SkinCompatButton) bindings[3]
            , (skin.support.widget.SkinCompatButton) bindings[1]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        // These views were found by their tags during mapping, so the tags are cleared once the
        // views are held in fields.
        this.mboundView0.setTag(null);
        this.mentoringCommentGoH5.setTag(null);
        this.mentoringResultBrowse.setTag(null);
        this.mentoringResultEditBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 0x2. Because executeBindings checks mask 0x3, the buttons are
                // still wired on the first pass even if setListener was never called.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports work pending while any dirty bit is still set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((com.zenletix.mentoring.result.MentoringResultClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0x1 so the next pass rewires all three buttons. A null listener removes their
     * click handlers.
     */
    public void setListener(@Nullable com.zenletix.mentoring.result.MentoringResultClickListener Listener) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenletix.mentoring.result.MentoringResultClickListener listener = mListener;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        // Mask 0x3 covers a listener change (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // One OnClickListenerImpl is kept and reused across rebinds. With a null listener
                // the buttons get null instead.
                if (listener != null) {
                    // read listener::onItemClick(view)
                    androidViewViewOnClickListener = (((mListenerOnItemClickAndroidViewViewOnClickListener == null) ? (mListenerOnItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mListenerOnItemClickAndroidViewViewOnClickListener).setValue(listener));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mentoringCommentGoH5.setOnClickListener(androidViewViewOnClickListener);
            this.mentoringResultBrowse.setOnClickListener(androidViewViewOnClickListener);
            this.mentoringResultEditBtn.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zenletix.mentoring.result.MentoringResultClickListener value;
        public OnClickListenerImpl setValue(com.zenletix.mentoring.result.MentoringResultClickListener value) {
            this.value = value;
            // Returns null for a null value, so a null delegate is never installed as a handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The enter and exit hooks bracket the delegate call. If onItemClick throws, the exit
            // hook is not reached.
            NBSActionInstrumentation.onClickEventEnter(arg0,this);
            // Assumes value is non-null. executeBindings installs this instance only after
            // setValue was given a non-null listener.
            this.value.onItemClick(arg0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
