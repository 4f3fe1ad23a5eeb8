package com.zenletix.mentoring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletix.mentoring.BR;
import com.zenletix.mentoring.R;

public class MentoringLayoutAudioActivityReviewBindingImpl extends MentoringLayoutAudioActivityReviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 slots in total. The include is placed inside slot 0, the root, and its binding lands
        // in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"mentoring_layout_activity_review_audio_style"},
            new int[] {2},
            new int[] { R.layout.mentoring_layout_activity_review_audio_style});
        // Slots 1 and 3–10 are found by id. Slot 0 is the root and slot 2 holds the include's
        // binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.base_toolbar_audio_ll, 1);
        sViewsWithIds.put(R.id.homework_picvocie, 3);
        sViewsWithIds.put(R.id.mix_pop_pick_audio_ll, 4);
        sViewsWithIds.put(R.id.mix_pop_pick_audio_iv, 5);
        sViewsWithIds.put(R.id.mix_pop_pick_keyboard_ll, 6);
        sViewsWithIds.put(R.id.mix_pop_pick_keyboard_iv, 7);
        sViewsWithIds.put(R.id.mix_pop_pick_ll, 8);
        sViewsWithIds.put(R.id.audio_fragment_mix_layout, 9);
        sViewsWithIds.put(R.id.audio_fragment_mix_ll, 10);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout mboundView0;

    public MentoringLayoutAudioActivityReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MentoringLayoutAudioActivityReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field 0 is includeStyle1, watched through onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[1]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[3]
            , (com.zenletix.mentoring.databinding.MentoringLayoutActivityReviewAudioStyleBinding) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[6]
            , (skin.support.widget.SkinCompatLinearLayout) bindings[8]
            );
        // Marks includeStyle1 as a child, so its rebind requests are routed through this binding.
        setContainedBinding(this.includeStyle1);
        this.mboundView0 = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation also resets the include, so one pass refreshes both.
                mDirtyFlags = 0x2L;
        }
        includeStyle1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here.
        if (includeStyle1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData in the include observes the same lifecycle owner.
        includeStyle1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeStyle1((com.zenletix.mentoring.databinding.MentoringLayoutActivityReviewAudioStyleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeStyle1(com.zenletix.mentoring.databinding.MentoringLayoutActivityReviewAudioStyleBinding IncludeStyle1, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0x1. Other field ids are ignored and
        // return false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This layout binds no expressions of its own, so running the include's pending bindings
        // is the whole pass.
        executeBindingsOn(includeStyle1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeStyle1
        flag 1 (0x2L): null
    flag mapping end*/
}
