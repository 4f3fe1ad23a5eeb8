package com.zenletix.mentoring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletix.mentoring.R;

/**
 * This layout declares no variables. The binding only captures views and never changes their
 * contents.
 */
public class MentoringLayoutActivityDoRequestHomeworkBindingImpl extends MentoringLayoutActivityDoRequestHomeworkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-bearing views take slots 1 to 33. Slot 0 is the root, found by its tag, which gives
        // 34 slots in all.
        sViewsWithIds.put(R.id.m_b1, 1);
        sViewsWithIds.put(R.id.homework_context, 2);
        sViewsWithIds.put(R.id.add_photo_layout, 3);
        sViewsWithIds.put(R.id.work_request_line, 4);
        sViewsWithIds.put(R.id.work_request_ll, 5);
        sViewsWithIds.put(R.id.work_request_title, 6);
        sViewsWithIds.put(R.id.homework_content_expand_tv, 7);
        sViewsWithIds.put(R.id.homework_content_expand_btn, 8);
        sViewsWithIds.put(R.id.homework_picvocie, 9);
        sViewsWithIds.put(R.id.auto_save, 10);
        sViewsWithIds.put(R.id.homework_pick_photo, 11);
        sViewsWithIds.put(R.id.homework_take_photo, 12);
        sViewsWithIds.put(R.id.homework_take_video, 13);
        sViewsWithIds.put(R.id.homework_voice, 14);
        sViewsWithIds.put(R.id.work_request_scrollview, 15);
        sViewsWithIds.put(R.id.homework_require, 16);
        sViewsWithIds.put(R.id.homework_title, 17);
        sViewsWithIds.put(R.id.homework_result_container_layout, 18);
        sViewsWithIds.put(R.id.homework_result_container, 19);
        sViewsWithIds.put(R.id.homework_result_tip, 20);
        sViewsWithIds.put(R.id.homework_require_detail_show, 21);
        sViewsWithIds.put(R.id.homework_content_expand, 22);
        sViewsWithIds.put(R.id.homework_content_root, 23);
        sViewsWithIds.put(R.id.homework_deadline_layout, 24);
        sViewsWithIds.put(R.id.homework_deadline, 25);
        sViewsWithIds.put(R.id.homework_submit_history_layuout, 26);
        sViewsWithIds.put(R.id.homework_submit_history_list, 27);
        sViewsWithIds.put(R.id.homework_annex_layout, 28);
        sViewsWithIds.put(R.id.m_b3, 29);
        sViewsWithIds.put(R.id.homework_annex, 30);
        sViewsWithIds.put(R.id.homework_show_layout, 31);
        sViewsWithIds.put(R.id.m_b3_3, 32);
        sViewsWithIds.put(R.id.homework_require_detail, 33);
    }

    public MentoringLayoutActivityDoRequestHomeworkBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private MentoringLayoutActivityDoRequestHomeworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Each slot index must match the id table above and the superclass
        // parameter order. A mismatch throws ClassCastException or binds the wrong view.
        super(bindingComponent, root, 0
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[28]
            , (com.zalterix.base.frame.view.expandablelalyout.ExpandableLayout) bindings[22]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[23]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[25]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[24]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[11]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[9]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[16]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[21]
            , (android.widget.FrameLayout) bindings[19]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[0]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[31]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[12]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (skin.support.widget.SkinCompatLinearLayout) bindings[14]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[4]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the root's binding tag once captured.
        this.homeworkRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, because there are no variables to track.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply. Clearing the flags is what makes hasPendingBindings
     * report false afterward.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
