package com.zenletix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;

/**
 * Only item.name is bound, into columnItemType1Text. The image, rating bar and study count are
 * looked up by id and left to calling code.
 */
public class LayoutFragmentIndexColumItemType1BindingImpl extends LayoutFragmentIndexColumItemType1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1 the tagged text view, so id-only views start at slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.column_item_type1_image, 2);
        sViewsWithIds.put(R.id.course_layout, 3);
        sViewsWithIds.put(R.id.knowledge_rating_score, 4);
        sViewsWithIds.put(R.id.knowledge_study_num, 5);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout mboundView0;

    public LayoutFragmentIndexColumItemType1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the size of the bindings array, covering slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutFragmentIndexColumItemType1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[3]
            , (com.zalterix.base.frame.view.StarBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.columnItemType1Text.setTag(null);
        this.mboundView0 = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root so that a later bind on this view returns this binding.
        setRootTag(root);
        // Makes the first pass write the text even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x2 is the invalidate-all bit, and any bit within 0x3 rewrites the
                // text.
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
        // An id other than 5 returns false, so the caller knows this layout has no such variable.
        // A value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        // 5 is the binding id of the item variable
        if (5 == variableId) {
            setItem((com.zenletix.module.index.bean.ColumnItemsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zenletix.module.index.bean.ColumnItemsBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the flags there.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The item is not observed, so later changes to its fields show only after another setItem
        // or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together means a setItem during the write schedules a
        // fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        com.zenletix.module.index.bean.ColumnItemsBean item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemName null, which clears the text.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.columnItemType1Text, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
