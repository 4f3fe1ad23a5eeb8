package com.zenletix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;

/**
 * Binds the column item's name into the single text view. The image is not bound here.
 */
public class LayoutFragmentIndexColumItemType5BindingImpl extends LayoutFragmentIndexColumItemType5Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image maps by id. Slot 0 (root) and slot 1 (text) are found through their
        // layout tags.
        sViewsWithIds.put(R.id.column_item_type5_image, 2);
    }

    public LayoutFragmentIndexColumItemType5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the length of the bindings array, slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutFragmentIndexColumItemType5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the lookup tags on the two tagged views.
        this.columnItemType5Root.setTag(null);
        this.columnItemType5Text.setTag(null);
        setRootTag(root);
        // Schedules the first bind while the item is still null, so the text starts as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, which the 0x3 mask in executeBindings treats as a full rebind.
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
        // 5 is the only variable id accepted. A value that is neither null nor a ColumnItemsBean
        // throws ClassCastException.
        if (5 == variableId) {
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
            // The flag is set under the same lock that executeBindings uses to clear it, so no
            // change is lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
            // The flags are read and cleared in one locked step. A setItem during the bind
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGetNameItemName = null;
        com.zenletix.module.index.bean.ColumnItemsBean item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the name stays null, and the text is set to null.
                if (item != null) {
                    // read item.Name
                    itemGetNameItemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text is set directly, without the Utils.isHideView call the type4 binding makes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.columnItemType5Text, itemGetNameItemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
