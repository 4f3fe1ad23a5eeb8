/*
 * Adds a count badge to the item with code store, on top of the parent adapter's binding. One
 * QBadgeView is created per adapter and is bound again to whichever row shows that item.
 * setStoreCount only stores the number, so the caller has to refresh the adapter before convert
 * applies it.
 */
package com.zenletix.module.my.adapter;

import android.content.Context;
import android.view.Gravity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.R;
import com.zenletix.module.my.bean.MyItemBean;

import q.rorbin.badgeview.QBadgeView;

/**
 * The workbench grid of the "my" tab: the older workbench's items and badges, and a badge with
 * the number of shops waiting for a check on the shop check item ("store").
 */
public class MyBenchAdapter extends com.zenletix.ui.my.adapter.MyBenchAdapter {
    private final QBadgeView storeBadgeView;
    private int storeCount;

    public MyBenchAdapter(Context context) {
        super(context);
        // One badge for the whole adapter, since only the store item carries it.
        storeBadgeView = new QBadgeView(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyItemBean item) {
        // The parent binding runs first, so the badge goes onto a row that is already filled.
        super.convert(helper, item);
        if ("store".equals(item.getCode())) {
            // A count of 0 or less hides the badge instead of showing a zero.
            if (storeCount > 0) {
                // With exact mode off, the badge library shortens large numbers instead of showing
                // them in full.
                storeBadgeView.bindTarget(helper.getView(R.id.mybench_item_layout)).setBadgeNumber(storeCount).setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL).setGravityOffset(30, 0, true).setBadgeTextSize(12, true).setShowShadow(false).setBadgeBackgroundColor(mContext.getResources().getColor(R.color.color_FF5253)).setExactMode(false);
            } else {
                storeBadgeView.hide(false);
            }
        }
    }

    public void setStoreCount(int storeCount) {
        // No notify here: the badge changes only on the next convert of the store item.
        this.storeCount = storeCount;
    }
}
