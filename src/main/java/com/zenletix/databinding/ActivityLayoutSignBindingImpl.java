package com.zenletix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;

/**
 * No variables, listeners or expressions exist, so this class only maps views into the bindings
 * array.
 */
public class ActivityLayoutSignBindingImpl extends ActivityLayoutSignBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are slots in the bindings array, and slot 0 is the root. Slots 23 to 25 are not
        // in declaration order: share time 23, qrcode 24, org name 25.
        sViewsWithIds.put(R.id.birthday_click_root, 1);
        sViewsWithIds.put(R.id.common_birth_share_close, 2);
        sViewsWithIds.put(R.id.birthday_user_name, 3);
        sViewsWithIds.put(R.id.birthday_to_user_msg1, 4);
        sViewsWithIds.put(R.id.birthday_to_user_msg2, 5);
        sViewsWithIds.put(R.id.birthday_to_user_msg3, 6);
        sViewsWithIds.put(R.id.birthday_who_to_user, 7);
        sViewsWithIds.put(R.id.birthday_enter_shop, 8);
        sViewsWithIds.put(R.id.common_birth_share_im, 9);
        sViewsWithIds.put(R.id.common_birth_share_pyq, 10);
        sViewsWithIds.put(R.id.common_birth_share_weixin, 11);
        sViewsWithIds.put(R.id.common_birth_share_qq, 12);
        sViewsWithIds.put(R.id.common_birthday_layout, 13);
        sViewsWithIds.put(R.id.birthday_share_bg_img, 14);
        sViewsWithIds.put(R.id.birthday_user_name_share, 15);
        sViewsWithIds.put(R.id.birthday_to_user_msg1_share, 16);
        sViewsWithIds.put(R.id.birthday_to_user_msg2_share, 17);
        sViewsWithIds.put(R.id.birthday_to_user_msg3_share, 18);
        sViewsWithIds.put(R.id.birthday_who_to_user_share, 19);
        sViewsWithIds.put(R.id.common_my_birthday_head, 20);
        sViewsWithIds.put(R.id.common_my_birthday_share_layout, 21);
        sViewsWithIds.put(R.id.common_my_birthday_share_name, 22);
        sViewsWithIds.put(R.id.common_my_birthday_share_org_name, 25);
        sViewsWithIds.put(R.id.common_my_birthday_share_qrcode, 24);
        sViewsWithIds.put(R.id.common_my_birthday_share_time, 23);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ActivityLayoutSignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root plus 25 views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityLayoutSignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot given in sViewsWithIds. Changing a slot number there means
        // changing the matching index here too.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[23]
            );
        // Only the root carries a binding tag to clear. The other views are mapped by id alone.
        this.birthdayRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is only one flag, and executeBindings has nothing to apply for it.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole bind, which leaves hasPendingBindings false
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
