package com.zenletix.mentoring.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.zenletix.mentoring.BR;
import com.zenletix.mentoring.R;

/**
 * Concrete binding. It binds no variables of its own and only forwards rebind and lifecycle work
 * to the included review layout.
 */
public class ActivityHomework2BindingImpl extends ActivityHomework2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 28 slots in total: slot 0 is the root, 1 is the bottom layout that holds the include, 3
        // is the include itself, and the rest are the id views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        // The include sits inside view 1 and occupies slot 3 of the bindings array.
        sIncludes.setIncludes(1, 
            new String[] {"mentoring_layout_schemeitem_back"},
            new int[] {3},
            new int[] {com.zenletix.mentoring.R.layout.mentoring_layout_schemeitem_back});
        // Maps view ids to bindings-array slots used by the constructor casts. For example,
        // R.id.homework_execute lands in slot 25 and is cast to SkinCompatButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.m_b1, 2);
        sViewsWithIds.put(R.id.homework_require, 4);
        sViewsWithIds.put(R.id.homework_title, 5);
        sViewsWithIds.put(R.id.homework_require_detail_show, 6);
        sViewsWithIds.put(R.id.homework_content_expand, 7);
        sViewsWithIds.put(R.id.homework_content_root, 8);
        sViewsWithIds.put(R.id.homework_require_detail, 9);
        sViewsWithIds.put(R.id.homework_deadline_layout, 10);
        sViewsWithIds.put(R.id.homework_deadline, 11);
        sViewsWithIds.put(R.id.homework_annex_layout, 12);
        sViewsWithIds.put(R.id.m_b3, 13);
        sViewsWithIds.put(R.id.homework_annex, 14);
        sViewsWithIds.put(R.id.homework_submit_history_layuout, 15);
        sViewsWithIds.put(R.id.homework_submit_history_list, 16);
        sViewsWithIds.put(R.id.homework_content_expand_tv, 17);
        sViewsWithIds.put(R.id.homework_content_expand_btn, 18);
        sViewsWithIds.put(R.id.homework_result_container_layout, 19);
        sViewsWithIds.put(R.id.homework_result_tip, 20);
        sViewsWithIds.put(R.id.homework_result_container, 21);
        sViewsWithIds.put(R.id.homework_write_inpc, 22);
        sViewsWithIds.put(R.id.homework_execute_layout, 23);
        sViewsWithIds.put(R.id.mentoring_self_comment_line, 24);
        sViewsWithIds.put(R.id.homework_execute, 25);
        sViewsWithIds.put(R.id.experience_comment, 26);
        sViewsWithIds.put(R.id.experience_tips, 27);
    }

    // umbrella variable for data bindings
    private long mDirtyFlags = -1L;

    public ActivityHomework2BindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills an array of 28 entries from the view tree, following sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ActivityHomework2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the included binding, which is watched as local field 0.
        super(bindingComponent, root, 1
                , (com.zhy.autolayout.AutoRelativeLayout) bindings[26]
                , (android.widget.TextView) bindings[27]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (com.zhy.autolayout.AutoRelativeLayout) bindings[12]
                , (com.zhy.autolayout.AutoLinearLayout) bindings[1]
                , (com.zalterix.base.frame.view.expandablelalyout.ExpandableLayout) bindings[7]
                , (android.widget.ImageButton) bindings[18]
                , (android.widget.TextView) bindings[17]
                , (com.zhy.autolayout.AutoLinearLayout) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (com.zhy.autolayout.AutoLinearLayout) bindings[10]
                , (skin.support.widget.SkinCompatButton) bindings[25]
                , (com.zhy.autolayout.AutoLinearLayout) bindings[23]
                , (com.zhy.autolayout.AutoLinearLayout) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.FrameLayout) bindings[21]
                , (com.zhy.autolayout.AutoLinearLayout) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (com.zenletix.mentoring.databinding.MentoringLayoutSchemeitemBackBinding) bindings[3]
                , (com.zhy.autolayout.AutoRelativeLayout) bindings[0]
                , (com.zhy.autolayout.AutoLinearLayout) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[16]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[22]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[13]
                , (android.view.View) bindings[24]
                );
        // Views located by tag have their tags cleared after mapping, and the root is tagged so
        // the binding can be found from it again.
        this.homeworkBottomLayout.setTag(null);
        setContainedBinding(this.homeworkReviewIncludeLayout);
        this.homeworkRoot.setTag(null);
        setRootTag(root);
        // Invalidating here schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 marks a full rebind. It is assigned rather than OR-ed, which drops
                // older flags, and executeBindings clears them all anyway.
                mDirtyFlags = 0x2L;
        }
        // The included layout is invalidated too, so it rebinds together with this one.
        homeworkReviewIncludeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (homeworkReviewIncludeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, and true is returned for every id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed to the included binding so it observes the same lifecycle.
        homeworkReviewIncludeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is handled. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHomeworkReviewIncludeLayout((com.zenletix.mentoring.databinding.MentoringLayoutSchemeitemBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeworkReviewIncludeLayout(com.zenletix.mentoring.databinding.MentoringLayoutSchemeitemBackBinding HomeworkReviewIncludeLayout, int fieldId) {
        // Only a BR._all change marks flag 0x1. Changes to single fields of the include are
        // ignored here.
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
        synchronized(this) {
            // Flags are cleared before the work runs, so changes raised during the pass set fresh
            // flags for the next one.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings as part of this pass.
        executeBindingsOn(homeworkReviewIncludeLayout);
    }
    /* flag mapping
        flag 0 (0x1L): homeworkReviewIncludeLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
