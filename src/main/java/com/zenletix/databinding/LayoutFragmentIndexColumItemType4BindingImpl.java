package com.zenletix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;

/**
 * Binds the item's name and remark into two text views. Each value is passed to Utils.isHideView
 * before its text is set.
 */
public class LayoutFragmentIndexColumItemType4BindingImpl extends LayoutFragmentIndexColumItemType4Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0–2 (root, name, remark) are not
        // listed because they are found through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.column_item_type4_image, 3);
        sViewsWithIds.put(R.id.column_item_type4_info, 4);
        sViewsWithIds.put(R.id.link_layout, 5);
        sViewsWithIds.put(R.id.column_item_type4_look_num, 6);
        sViewsWithIds.put(R.id.column_item_type4_update_time, 7);
    }

    public LayoutFragmentIndexColumItemType4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, slots 0 to 7. Every index below and in
        // sViewsWithIds must stay under it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutFragmentIndexColumItemType4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indices must match the slot numbers above. A local field count of 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[5]
            );
        // Clears the lookup tags on the three tagged views once they have been found.
        this.columnItemType4Jianjie.setTag(null);
        this.columnItemType4Name.setTag(null);
        this.columnItemType4Root.setTag(null);
        // Stores this binding on the root so a later bind() on that view can find it.
        setRootTag(root);
        // Schedules the first bind. The item is still null at this point, so both texts start as
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1. executeBindings tests the mask 0x3, so this bit alone triggers
                // a full rebind.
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
        // 5 is the only variable id accepted here. Any other id returns false and leaves the
        // binding untouched.
        if (5 == variableId) {
            // A null variable passes the cast. Any type other than ColumnItemsBean throws
            // ClassCastException.
            setItem((com.zenletix.module.index.bean.ColumnItemsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenletix.module.index.bean.ColumnItemsBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // The flag is set under the lock that executeBindings uses to read and clear it. A
            // change made during a bind therefore survives for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear about the change before the rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is observed and field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in a single locked step. A setItem during the bind
        // re-sets a bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGetRemarkItemName = null;
        com.zenletix.module.index.bean.ColumnItemsBean item = mItem;
        java.lang.String itemGetRemarkItemRemark = null;

        // 0x3 covers the item flag (0x1) and the invalidate flag (0x2). The initial all-ones value
        // also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null, and the views receive null text.
                if (item != null) {
                    // read item.Name
                    itemGetRemarkItemName = item.getName();
                    // read item.Remark
                    itemGetRemarkItemRemark = item.getRemark();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The remark is passed to Utils.isHideView, then set. The name follows the same order
            // below.
            com.zalterix.base.frame.utils.Utils.isHideView(this.columnItemType4Jianjie, itemGetRemarkItemRemark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.columnItemType4Jianjie, itemGetRemarkItemRemark);
            com.zalterix.base.frame.utils.Utils.isHideView(this.columnItemType4Name, itemGetRemarkItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.columnItemType4Name, itemGetRemarkItemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
