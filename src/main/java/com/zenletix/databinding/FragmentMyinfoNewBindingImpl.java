package com.zenletix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletix.BR;
import com.zenletix.R;

/**
 * Binds fragment_myinfo_new. It wires the head click handler onto two views and drives nine
 * included child bindings through one dirty-flag word.
 */
public class FragmentMyinfoNewBindingImpl extends FragmentMyinfoNewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are 18 slots for binding indices 0 to 17. Slots 0 and 1 are the outer containers,
        // 2 and 3 the tagged clickable views, 4 to 12 the includes, and 13 to 17 views found by
        // id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // The includes sit inside the view at index 1. Names, slot indices 4 to 12 and layout ids
        // pair up by position, so all three arrays must stay aligned.
        sIncludes.setIncludes(1,
                new String[]{"fragment_myinfo_header", "fragment_myinfo_item_list", "fragment_myinfo_item_study", "fragment_myinfo_item_pointmall", "fragment_myinfo_item_fav", "fragment_myinfo_item_project_answer", "fragment_myinfo_item_cache", "fragment_myinfo_item_mall_course", "fragment_myinfo_item_courses"},
                new int[]{4, 5, 6, 7, 8, 9, 10, 11, 12},
                new int[]{R.layout.fragment_myinfo_header, R.layout.fragment_myinfo_item_list,
                        R.layout.fragment_myinfo_item_study, R.layout.fragment_myinfo_item_pointmall,
                        R.layout.fragment_myinfo_item_fav, R.layout.fragment_myinfo_item_project_answer, R.layout.fragment_myinfo_item_cache,
                        R.layout.fragment_myinfo_item_mall_course, R.layout.fragment_myinfo_item_courses});
        // These views have ids but no expressions, so they are located by id rather than by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.myinfo_nestedScrollView, 13);
        sViewsWithIds.put(R.id.add_card, 14);
        sViewsWithIds.put(R.id.myinfo_point_tip_layout, 15);
        sViewsWithIds.put(R.id.myinfo_point_info_left, 16);
        sViewsWithIds.put(R.id.myinfo_bench_info_right, 17);
    }

    private final com.zhy.autolayout.AutoFrameLayout mboundView0;
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView1;
    private OnClickListenerImpl mOnHeadViewClickListener;
    /**
     * Starts as -1 (all bits set), then the constructor's invalidateAll narrows it to 0x400.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyinfoNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentMyinfoNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 here is the observed local field count, ids 0 to 8 in onFieldChange. Arguments
        // follow the base constructor's parameter order, not the slot order, e.g. slot 14 comes
        // first.
        super(bindingComponent, root, 9
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (com.zenletix.databinding.FragmentMyinfoItemCacheBinding) bindings[10]
                , (com.zenletix.databinding.FragmentMyinfoItemCoursesBinding) bindings[12]
                , (com.zenletix.databinding.FragmentMyinfoItemFavBinding) bindings[8]
                , (com.zenletix.databinding.FragmentMyinfoHeaderBinding) bindings[4]
                , (com.zenletix.databinding.FragmentMyinfoItemListBinding) bindings[5]
                , (com.zenletix.databinding.FragmentMyinfoItemMallCourseBinding) bindings[11]
                , (com.zenletix.databinding.FragmentMyinfoItemPointmallBinding) bindings[7]
                , (com.zenletix.databinding.FragmentMyinfoItemProjectAnswerBinding) bindings[9]
                , (com.zenletix.databinding.FragmentMyinfoItemStudyBinding) bindings[6]
                , (com.zhy.autolayout.AutoLinearLayout) bindings[2]
                , (android.widget.ImageView) bindings[17]
                , (androidx.core.widget.NestedScrollView) bindings[13]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[16]
                , (com.zhy.autolayout.AutoRelativeLayout) bindings[15]
        );
        this.mboundView0 = (com.zhy.autolayout.AutoFrameLayout) bindings[0];
        // Views 0 to 3 were located through layout tags. Those tags are cleared once the views are
        // captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.zhy.autolayout.AutoLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.myinfoAddCard.setTag(null);
        this.myinfoPointBtn.setTag(null);
        // Each child is registered so this binding observes it under a local field id and binds it
        // along with itself.
        setContainedBinding(this.includeCache);
        setContainedBinding(this.includeCourse);
        setContainedBinding(this.includeFav);
        setContainedBinding(this.includeHeader);
        setContainedBinding(this.includeList);
        setContainedBinding(this.includeMallCourse);
        setContainedBinding(this.includePointmall);
        setContainedBinding(this.includeProjectAnswer);
        setContainedBinding(this.includeStudy);
        setRootTag(root);
        // Forces the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only flag 10 (0x400), the full-refresh bit. executeBindings tests it together
            // with flag 9, so the click listener is reapplied.
            mDirtyFlags = 1024L;
        }
        // Children keep their own flags, so each one is invalidated separately.
        includeHeader.invalidateAll();
        includeList.invalidateAll();
        includeStudy.invalidateAll();
        includePointmall.invalidateAll();
        includeFav.invalidateAll();
        includeProjectAnswer.invalidateAll();
        includeCache.invalidateAll();
        includeMallCourse.invalidateAll();
        includeCourse.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the per-include bits 0x1 to 0x100, even though
        // executeBindings tests only 0x600.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        if (includeList.hasPendingBindings()) {
            return true;
        }
        if (includeStudy.hasPendingBindings()) {
            return true;
        }
        if (includePointmall.hasPendingBindings()) {
            return true;
        }
        if (includeFav.hasPendingBindings()) {
            return true;
        }
        if (includeProjectAnswer.hasPendingBindings()) {
            return true;
        }
        if (includeCache.hasPendingBindings()) {
            return true;
        }
        if (includeMallCourse.hasPendingBindings()) {
            return true;
        }
        if (includeCourse.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8 is the BR id of onHeadViewClick. Any other id returns false, meaning the variable does
        // not belong to this layout.
        if (8 == variableId) {
            setOnHeadViewClick((com.zenletix.module.my.contract.HeadViewClick) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnHeadViewClick(@Nullable com.zenletix.module.my.contract.HeadViewClick OnHeadViewClick) {
        this.mOnHeadViewClick = OnHeadViewClick;
        synchronized (this) {
            // This is flag 9. Together with flag 10 it forms the 0x600 mask tested in
            // executeBindings.
            mDirtyFlags |= 0x200L;
        }
        // Uses the same id 8 as setVariable.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Children get the same owner, so all their observable data follows one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
        includeList.setLifecycleOwner(lifecycleOwner);
        includeStudy.setLifecycleOwner(lifecycleOwner);
        includePointmall.setLifecycleOwner(lifecycleOwner);
        includeFav.setLifecycleOwner(lifecycleOwner);
        includeProjectAnswer.setLifecycleOwner(lifecycleOwner);
        includeCache.setLifecycleOwner(lifecycleOwner);
        includeMallCourse.setLifecycleOwner(lifecycleOwner);
        includeCourse.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id n maps to dirty bit 1 << n. For example, header id 8 sets 0x100 and
        // pointmall id 0 sets 0x1.
        switch (localFieldId) {
            case 0:
                return onChangeIncludePointmall((com.zenletix.databinding.FragmentMyinfoItemPointmallBinding) object, fieldId);
            case 1:
                return onChangeIncludeCourse((com.zenletix.databinding.FragmentMyinfoItemCoursesBinding) object, fieldId);
            case 2:
                return onChangeIncludeList((com.zenletix.databinding.FragmentMyinfoItemListBinding) object, fieldId);
            case 3:
                return onChangeIncludeCache((com.zenletix.databinding.FragmentMyinfoItemCacheBinding) object, fieldId);
            case 4:
                return onChangeIncludeProjectAnswer((com.zenletix.databinding.FragmentMyinfoItemProjectAnswerBinding) object, fieldId);
            case 5:
                return onChangeIncludeMallCourse((com.zenletix.databinding.FragmentMyinfoItemMallCourseBinding) object, fieldId);
            case 6:
                return onChangeIncludeFav((com.zenletix.databinding.FragmentMyinfoItemFavBinding) object, fieldId);
            case 7:
                return onChangeIncludeStudy((com.zenletix.databinding.FragmentMyinfoItemStudyBinding) object, fieldId);
            case 8:
                return onChangeIncludeHeader((com.zenletix.databinding.FragmentMyinfoHeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludePointmall(com.zenletix.databinding.FragmentMyinfoItemPointmallBinding IncludePointmall, int fieldId) {
        // Only a whole-binding change marks this bit. Any specific property id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeCourse(com.zenletix.databinding.FragmentMyinfoItemCoursesBinding IncludeCourse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeList(com.zenletix.databinding.FragmentMyinfoItemListBinding IncludeList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeCache(com.zenletix.databinding.FragmentMyinfoItemCacheBinding IncludeCache, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeProjectAnswer(com.zenletix.databinding.FragmentMyinfoItemProjectAnswerBinding IncludeProjectAnswer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeMallCourse(com.zenletix.databinding.FragmentMyinfoItemMallCourseBinding IncludeMallCourse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeFav(com.zenletix.databinding.FragmentMyinfoItemFavBinding IncludeFav, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeStudy(com.zenletix.databinding.FragmentMyinfoItemStudyBinding IncludeStudy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeHeader(com.zenletix.databinding.FragmentMyinfoHeaderBinding IncludeHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setter running concurrently
            // lands its bit in the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The handler is read once. A later change sets flag 9 again and triggers another pass.
        com.zenletix.module.my.contract.HeadViewClick onHeadViewClick = mOnHeadViewClick;
        com.zenletix.databinding.FragmentMyinfoNewBindingImpl.OnClickListenerImpl onHeadViewClickAndroidViewViewOnClickListener = null;

        // 0x600 = 0x200 (handler changed) | 0x400 (full refresh).
        if ((dirtyFlags & 0x600L) != 0) {
                if (onHeadViewClick != null) {
                    // One listener object is reused and retargeted. setValue yields null for a
                    // null handler, so no listener is built around null.
                    onHeadViewClickAndroidViewViewOnClickListener = ((mOnHeadViewClickListener == null) ? (mOnHeadViewClickListener = new com.zenletix.databinding.FragmentMyinfoNewBindingImpl.OnClickListenerImpl()) : mOnHeadViewClickListener).setValue(onHeadViewClick);
                }
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // A null listener clears any earlier click handling from both views.
            this.myinfoAddCard.setOnClickListener(onHeadViewClickAndroidViewViewOnClickListener);
            this.myinfoPointBtn.setOnClickListener(onHeadViewClickAndroidViewViewOnClickListener);
        }
        // Children are bound on every pass, after this binding's own views.
        executeBindingsOn(includeHeader);
        executeBindingsOn(includeList);
        executeBindingsOn(includeStudy);
        executeBindingsOn(includePointmall);
        executeBindingsOn(includeFav);
        executeBindingsOn(includeProjectAnswer);
        executeBindingsOn(includeCache);
        executeBindingsOn(includeMallCourse);
        executeBindingsOn(includeCourse);
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * Adapts View.OnClickListener to HeadViewClick. The same instance serves both views it is
         * set on.
         */
        private com.zenletix.module.my.contract.HeadViewClick value;

        public com.zenletix.databinding.FragmentMyinfoNewBindingImpl.OnClickListenerImpl setValue(com.zenletix.module.my.contract.HeadViewClick value) {
            this.value = value;
            // Returning null for a null value makes the caller install no listener at all.
            // Otherwise the listener would dereference null on click.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Enter and exit instrumentation hooks surround the handler call.
            com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(arg0, this);
            this.value.onHeadViewClick(arg0);
            com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
        }
    }
    // flag mapping
    //   flag 0 (0x1L): includePointmall
    //   flag 1 (0x2L): includeCourse
    //   flag 2 (0x4L): includeList
    //   flag 3 (0x8L): includeCache
    //   flag 4 (0x10L): includeProjectAnswer
    //   flag 5 (0x20L): includeMallCourse
    //   flag 6 (0x40L): includeFav
    //   flag 7 (0x80L): includeStudy
    //   flag 8 (0x100L): includeHeader
    //   flag 9 (0x200L): onHeadViewClick
    //   flag 10 (0x400L): null
    // end flag mapping
}
