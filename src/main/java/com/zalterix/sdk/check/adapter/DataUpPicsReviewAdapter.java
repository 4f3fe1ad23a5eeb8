/*
 * Adds nothing to DataUpPicsAdapter and starts in edit mode like its parent. A review screen that
 * wants tiles without close marks or an add tile calls setNewData(false, ...).
 */
package com.zalterix.sdk.check.adapter;

import android.content.Context;

import com.zalterix.sdk.check.model.PicInfoModel;

import java.util.List;

/**
 * The file grid of the review screens (the checker's and the owner's files): the same grid as
 * DataUpPicsAdapter.
 */
public class DataUpPicsReviewAdapter extends DataUpPicsAdapter {

    public DataUpPicsReviewAdapter(Context context, List<PicInfoModel> data) {
        super(context, data);
    }
}
