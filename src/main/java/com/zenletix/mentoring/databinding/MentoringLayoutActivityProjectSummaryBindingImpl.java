package com.zenletix.mentoring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletix.mentoring.BR;

/**
 * Binding for the project summary screen. Its only bound variable is a HeadListener, and every
 * click handled here goes to that listener's onHeadItemClick with the clicked view.
 */
public class MentoringLayoutActivityProjectSummaryBindingImpl extends MentoringLayoutActivityProjectSummaryBinding implements com.zenletix.mentoring.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 39 slots are the size of the bindings array that mapBindings fills. This must equal
        // the count passed in the constructor, since indices up to 38 are read.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(39);
        // The view at index 3 holds one included evaluation layout, stored at index 8.
        sIncludes.setIncludes(3, 
            new String[] {"mentoring_layout_activity_project_summary_evaluation"},
            new int[] {8},
            new int[] {com.zenletix.mentoring.R.layout.mentoring_layout_activity_project_summary_evaluation});
        // The view at index 6 holds three included layouts at indices 9, 10 and 11. Index 10 uses
        // the student evaluation layout; the other two reuse the plain evaluation layout.
        sIncludes.setIncludes(6, 
            new String[] {"mentoring_layout_activity_project_summary_evaluation", "mentoring_layout_activity_project_summary_stu_evaluation", "mentoring_layout_activity_project_summary_evaluation"},
            new int[] {9, 10, 11},
            new int[] {com.zenletix.mentoring.R.layout.mentoring_layout_activity_project_summary_evaluation, com.zenletix.mentoring.R.layout.mentoring_layout_activity_project_summary_stu_evaluation, com.zenletix.mentoring.R.layout.mentoring_layout_activity_project_summary_evaluation});
        // Views found only by their R.id, with no binding expression. They take slots 12 to 38,
        // after the tagged views in slots 0 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_project_summary_scroll, 12);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_project_summary_big_img, 13);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_project_summary_toolbar, 14);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_project_summary_title, 15);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_project_summary_task_container, 16);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_stu_task_tv, 17);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_stu_task_line, 18);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_tech_task_tv, 19);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_tech_task_line, 20);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_project_summary_task_detail, 21);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_project_summary_task_total_layout, 22);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_project_summary_task_total, 23);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_project_summary_task_total_desc, 24);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_project_summary_task_line2, 25);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_project_summary_task_qualified_layout, 26);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_project_summary_task_qualified, 27);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_project_summary_task_qualified_desc, 28);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_project_summary_task_line, 29);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_project_summary_task_unqualified_layout, 30);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_project_summary_task_unqualified, 31);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_project_summary_task_unqualified_desc, 32);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_project_summary_container, 33);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_project_summary_principal_container, 34);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_result_label, 35);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_project_summary_toolbar2_layout, 36);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_project_summary_toolbar2, 37);
        sViewsWithIds.put(com.zenletix.mentoring.R.id.mentoring_project_summary_title2, 38);
    }
    // views
    private final android.widget.LinearLayout mboundView6;
    /**
     * Each callback carries a source id from 1 to 5, which _internalCallbackOnClick uses to tell
     * the clicked view apart.
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public MentoringLayoutActivityProjectSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 39 views and included bindings
        // by index. The private constructor casts them by position, so the indices above and the
        // casts below must stay in step.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private MentoringLayoutActivityProjectSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one per included binding. It matches ids 0
        // to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryEvaluationBinding) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (skin.support.widget.SkinCompatImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[38]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[37]
            , (skin.support.widget.SkinCompatFrameLayout) bindings[36]
            , (android.widget.ImageView) bindings[35]
            , (com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryStuEvaluationBinding) bindings[10]
            , (com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryEvaluationBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryEvaluationBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        // Clearing the tag that mapBindings used to find this view leaves the view's tag free for
        // other code.
        this.mboundView6.setTag(null);
        // Registering an included binding makes its changes arrive in onFieldChange and lets this
        // binding run its rebinds.
        setContainedBinding(this.mentoringPrincipalCommentResult);
        this.mentoringProjectSummaryBack.setTag(null);
        this.mentoringProjectSummaryBack2.setTag(null);
        this.mentoringProjectSummaryMore.setTag(null);
        this.mentoringProjectSummaryRoot.setTag(null);
        this.mentoringProjectSummaryTaskLayout.setTag(null);
        setContainedBinding(this.mentoringStuCommentResult);
        setContainedBinding(this.mentoringStuSelfEvaluation);
        this.mentoringStuTaskLayout.setTag(null);
        setContainedBinding(this.mentoringTechCommentResult);
        this.mentoringTechTaskLayout.setTag(null);
        // Links the root view to this binding, so a later lookup from the view finds this binding.
        setRootTag(root);
        // listeners
        mCallback4 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 1);
        // Leaves only flag 0x20 set, so the first executeBindings attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the bit that attaches the five click listeners. Plain assignment
                // replaces any pending bits; the included bindings are invalidated separately just
                // below.
                mDirtyFlags = 0x20L;
        }
        mentoringStuSelfEvaluation.invalidateAll();
        mentoringTechCommentResult.invalidateAll();
        mentoringStuCommentResult.invalidateAll();
        mentoringPrincipalCommentResult.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work here or in any included binding counts, and the first one found returns
            // true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mentoringStuSelfEvaluation.hasPendingBindings()) {
            return true;
        }
        if (mentoringTechCommentResult.hasPendingBindings()) {
            return true;
        }
        if (mentoringStuCommentResult.hasPendingBindings()) {
            return true;
        }
        if (mentoringPrincipalCommentResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.listener is accepted. Any other id returns false, so the caller learns this
        // binding has no such variable.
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
        this.mListener = Listener;
        synchronized(this) {
            // 0x10 marks the listener as changed, but executeBindings does not test this bit.
            // Clicks read mListener when they happen, so the flag only schedules a rebind pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mentoringStuSelfEvaluation.setLifecycleOwner(lifecycleOwner);
        mentoringTechCommentResult.setLifecycleOwner(lifecycleOwner);
        mentoringStuCommentResult.setLifecycleOwner(lifecycleOwner);
        mentoringPrincipalCommentResult.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 map to the four included bindings. An unknown id changes nothing and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeMentoringPrincipalCommentResult((com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryEvaluationBinding) object, fieldId);
            case 1 :
                return onChangeMentoringStuCommentResult((com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryStuEvaluationBinding) object, fieldId);
            case 2 :
                return onChangeMentoringTechCommentResult((com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryEvaluationBinding) object, fieldId);
            case 3 :
                return onChangeMentoringStuSelfEvaluation((com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryEvaluationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMentoringPrincipalCommentResult(com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryEvaluationBinding MentoringPrincipalCommentResult, int fieldId) {
        // Only a change of the whole included binding (BR._all) marks it dirty. A single-field
        // change is reported as not handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMentoringStuCommentResult(com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryStuEvaluationBinding MentoringStuCommentResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMentoringTechCommentResult(com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryEvaluationBinding MentoringTechCommentResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMentoringStuSelfEvaluation(com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryEvaluationBinding MentoringStuSelfEvaluation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change made while binding runs sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenletix.mentoring.listener.HeadListener Listener = mListener;

        // Click listeners are set only after invalidateAll. A new listener needs no re-attach,
        // because the callbacks look it up on each click.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mentoringProjectSummaryBack.setOnClickListener(mCallback1);
            this.mentoringProjectSummaryBack2.setOnClickListener(mCallback5);
            this.mentoringProjectSummaryMore.setOnClickListener(mCallback2);
            this.mentoringStuTaskLayout.setOnClickListener(mCallback3);
            this.mentoringTechTaskLayout.setOnClickListener(mCallback4);
        }
        // Included bindings run in the same pass, after this binding's own views.
        executeBindingsOn(mentoringStuSelfEvaluation);
        executeBindingsOn(mentoringTechCommentResult);
        executeBindingsOn(mentoringStuCommentResult);
        executeBindingsOn(mentoringPrincipalCommentResult);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenletix.mentoring.listener.HeadListener Listener = mListener;
        // listener != null
        boolean Listenermboolean1 = false;



        // All five sources call the same method with the clicked view, so the listener must tell
        // them apart by that view. mListener is read at click time: a listener set later still
        // applies, and a null listener turns the click into a no-op. An id outside 1 to 5 does
        // nothing.
        switch(sourceId) {
            case 4: {
                // listener
                Listener = mListener;
                // listener != null
                Listenermboolean1 = (Listener) != (null);
                if (Listenermboolean1) {




                    Listener.onHeadItemClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // listener
                Listener = mListener;
                // listener != null
                Listenermboolean1 = (Listener) != (null);
                if (Listenermboolean1) {




                    Listener.onHeadItemClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // listener
                Listener = mListener;
                // listener != null
                Listenermboolean1 = (Listener) != (null);
                if (Listenermboolean1) {




                    Listener.onHeadItemClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // listener
                Listener = mListener;
                // listener != null
                Listenermboolean1 = (Listener) != (null);
                if (Listenermboolean1) {




                    Listener.onHeadItemClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // listener
                Listener = mListener;
                // listener != null
                Listenermboolean1 = (Listener) != (null);
                if (Listenermboolean1) {




                    Listener.onHeadItemClick(callbackArg_0);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
