package com.zenletix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenletix.R;
import com.zenletix.module.mixtrain.adapter.MixTrainListAdapter;
import com.zenletix.module.mixtrain.bean.MixTrainListBean;
import com.zalterix.base.frame.utils.Utils;

/**
 * Fills one list row from a DatasBean: picture, title, group visibility, principals and a date
 * line.
 */
public class FragmentLayoutMixtrainListItemBindingImpl extends FragmentLayoutMixtrainListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views; all six slots are found by binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout itemRootLayout;

    public FragmentLayoutMixtrainListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLayoutMixtrainListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The root layout is kept only here, because the base class does not expose it.
        this.itemRootLayout = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        this.itemRootLayout.setTag(null);
        this.mixtrainListGroup.setTag(null);
        this.mixtrainListPic.setTag(null);
        this.mixtrainListPrincipal.setTag(null);
        this.mixtrainListStarttime.setTag(null);
        this.mixtrainListTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone is enough, because the 0x3 mask used in executeBindings includes it.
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
        // 5 matches the id passed to notifyPropertyChanged in setItem. Any other id returns false.
        if (5 == variableId) {
            setItem((com.zenletix.module.mixtrain.bean.MixTrainListBean.DatasBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zenletix.module.mixtrain.bean.MixTrainListBean.DatasBean Item) {
        this.mItem = Item;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MixTrainListBean.DatasBean item = mItem;
        java.lang.String itemImageUrl = null;
        java.lang.String itemName = null;
        java.lang.String principalText = null;
        java.lang.String formattedEndDate = null;
        java.lang.String startTimeText = null;
        java.lang.String projectPeriodText = null;
        boolean endDateIsDash = false;
        int groupVisibility = 0;

        // 0x3 means the item changed or the whole layout was invalidated. With a null item every
        // field stays null. The principal line then reads as the label followed by ": null", since
        // string concatenation prints null that way.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String itemPrincipals = null;
            java.lang.String itemEndDate = null;
            java.lang.String itemOrgGroupId = null;
            if (item != null) {
                // read item.imageUrl
                itemImageUrl = item.getImageUrl();
                // read item.principals
                itemPrincipals = item.getPrincipals();
                // read item.endDate
                itemEndDate = item.getEndDate();
                // read item.name
                itemName = item.getName();
                // read item.orgGroupId
                itemOrgGroupId = item.getOrgGroupId();
            }
            principalText = mixtrainListPrincipal.getResources().getString(R.string.common_superintendent) + ": " + itemPrincipals;
            formattedEndDate = Utils.formatData1(itemEndDate);
            boolean orgGroupEmpty = Utils.isEmpty(itemOrgGroupId);
            if (orgGroupEmpty) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            // an end date formatted as "-" means only the start time is shown
            endDateIsDash = "-".equals(formattedEndDate);
            // GONE, not INVISIBLE, so the group label takes no space when there is no org group
            // id.
            groupVisibility = orgGroupEmpty ? View.GONE : View.VISIBLE;
            // Bit 0x8 asks for the start-time-only text and 0x4 for the period text. Exactly one
            // of them is set whenever this block runs.
            if (endDateIsDash) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        // This is true after the block above, since one of 0x4 and 0x8 is always set there. The
        // start date is read only here because it feeds only the date texts.
        if ((dirtyFlags & 0xcL) != 0) {
            java.lang.String formattedStartDate = Utils.formatData1(item != null ? item.getStartDate() : null);
            if ((dirtyFlags & 0x8L) != 0) {
                startTimeText = mixtrainListStarttime.getResources().getString(R.string.common_starttime) + ": " + formattedStartDate;
            }
            if ((dirtyFlags & 0x4L) != 0) {
                // For start S and end E this gives "<projectperiod>: S<to>E". No separator is
                // added around the "to" string.
                projectPeriodText = mixtrainListStarttime.getResources().getString(R.string.common_projectperiod) + ": " + formattedStartDate
                        + mixtrainListStarttime.getResources().getString(R.string.common_to) + formattedEndDate;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.mixtrainListGroup.setVisibility(groupVisibility);
            MixTrainListAdapter.bindRoundImageView(this.mixtrainListPic, itemImageUrl);
            TextViewBindingAdapter.setText(this.mixtrainListPrincipal, principalText);
            // The text not built above stays null. This choice matches the bit that selected which
            // one to build.
            TextViewBindingAdapter.setText(this.mixtrainListStarttime, endDateIsDash ? startTimeText : projectPeriodText);
            TextViewBindingAdapter.setText(this.mixtrainListTitle, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
