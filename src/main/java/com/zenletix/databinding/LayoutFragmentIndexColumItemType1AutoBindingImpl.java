package com.zenletix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletix.R;

/**
 * Binds only the item title into columnItemType1Text. The other views are left for callers to
 * fill.
 */
public class LayoutFragmentIndexColumItemType1AutoBindingImpl extends LayoutFragmentIndexColumItemType1AutoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // column_item_type1_text is not listed here because it is found by tag in slot 1. With the
        // root at slot 0, the size passed to mapBindings is 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.column_item_type1_image, 2);
        sViewsWithIds.put(R.id.course_layout, 3);
        sViewsWithIds.put(R.id.knowledge_rating_score, 4);
        sViewsWithIds.put(R.id.knowledge_study_num, 5);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout rootLayout;

    public LayoutFragmentIndexColumItemType1AutoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutFragmentIndexColumItemType1AutoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[3]
            , (com.zalterix.base.frame.view.StarBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag used to find this view.
        this.columnItemType1Text.setTag(null);
        this.rootLayout = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Together with item bit 0x1 it forms the 0x3 mask
                // used in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the item's variable id. Any other id returns false and is ignored.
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
            // Sets the item bit so the next pass rereads the title.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is read once, so the whole pass uses one item even if setItem runs meanwhile.
        com.zenletix.module.index.bean.CourseItemsBean item = mItem;
        java.lang.String itemTitle = null;

        // The title is reread when the item changed (0x1) or on a full rebind (0x2). A null item
        // leaves itemTitle null, which sets the text to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.columnItemType1Text, itemTitle);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
