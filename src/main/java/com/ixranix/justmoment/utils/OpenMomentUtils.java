/*
 * Opens the moment detail screen for a given moment id.
 */
package com.ixranix.justmoment.utils;

import android.content.Context;
import android.content.Intent;

import com.ixranix.justmoment.activity.MomentDetailActivity;

/**
 * 跳转到时刻详情
 */

public class OpenMomentUtils {
    /**
     * The id travels in the Intent extra named "momentId".
     */
    public static void openMomentDetail(Context mContext,String momentId){
        mContext.startActivity(new Intent(mContext, MomentDetailActivity.class).putExtra("momentId",momentId));

    }
}
