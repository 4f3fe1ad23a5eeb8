/*
 * Keeps an add cell after the picked pictures whenever there is room for more, because every list
 * handed in goes through updateDates, the constructor's list included.
 */
package com.ixranix.justmoment.common;

import android.content.Context;

import com.ixranix.community.entity.CommonImageModule;

import java.util.List;

/**
 * The moment picker's grid adapter, written for the build from its caller CommonImageVideoChoose:
 * the community's picture adapter over a copy of the picked pictures, with the add cell last
 * while fewer than MAX_NUM are picked (the caller takes the last cell for it).
 */
public class CommonImageAdapter extends com.ixranix.community.adapter.CommonImageAdapter {

    public CommonImageAdapter(Context context, List<CommonImageModule> modules) {
        super(context);
        updateDates(modules);
    }

    @Override
    public void updateDates(List<CommonImageModule> modules) {
        super.updateDates(modules);
        // The count is taken after the new list is set. With MAX_NUM pictures no add cell is
        // appended; with one fewer it is, which brings the count to MAX_NUM.
        if (getCount() < CommonImageVideoChoose.MAX_NUM) {
            addDefaultItem();
        }
    }
}
