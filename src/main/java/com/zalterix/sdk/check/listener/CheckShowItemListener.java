package com.zalterix.sdk.check.listener;

import com.zalterix.sdk.check.model.PicInfoModel;

public interface CheckShowItemListener {

    /**
     * One callback carries an int type together with the picture entry it applies to.
     */
    void getTypeItem(int type, PicInfoModel checkDefaultModel);
}
