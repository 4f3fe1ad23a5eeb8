package com.zenletix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;

/**
 * Binds item.title to columnItemType4Name and item.summary to columnItemType4Jianjie. The image is
 * left to calling code.
 */
public class LayoutFragmentIndexColumItemType4AutoBindingImpl extends LayoutFragmentIndexColumItemType4AutoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 are the root and the two tagged text views, so the image is slot 3 of 4.
        sViewsWithIds.put(R.id.column_item_type4_image, 3);
    }

    public LayoutFragmentIndexColumItemType4AutoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutFragmentIndexColumItemType4AutoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[0]
            );
        this.columnItemType4Jianjie.setTag(null);
        this.columnItemType4Name.setTag(null);
        // The root is bindings[0] and is cleared like the text views, with no separate mboundView0
        // field.
        this.columnItemType4Root.setTag(null);
        setRootTag(root);
        // The first pass writes both texts even when setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x2 bit marks everything dirty, and any bit in 0x3 triggers a full rewrite.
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
        // Other ids return false. A value that is not a CourseItemsBean throws ClassCastException.
        boolean variableSet = true;
        // 5 is the binding id of the item variable
        if (5 == variableId) {
            setItem((com.zenletix.module.index.bean.CourseItemsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zenletix.module.index.bean.CourseItemsBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the lock that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The item's fields are not observed, so a changed title or summary shows only after
        // another setItem.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing together means a setItem during the write leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSummary = null;
        com.zenletix.module.index.bean.CourseItemsBean item = mItem;
        java.lang.String itemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, and both views get null in the calls
                // below.
                if (item != null) {
                    // read item.summary
                    itemSummary = item.getSummary();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each view gets isHideView and setText with the same string from the same read. Keep
            // each pair together so they stay consistent.
            com.zalterix.base.frame.utils.Utils.isHideView(this.columnItemType4Jianjie, itemSummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.columnItemType4Jianjie, itemSummary);
            com.zalterix.base.frame.utils.Utils.isHideView(this.columnItemType4Name, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.columnItemType4Name, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
