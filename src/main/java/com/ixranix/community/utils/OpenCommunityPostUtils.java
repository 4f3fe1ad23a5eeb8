package com.ixranix.community.utils;

import android.content.Context;
import android.content.Intent;

import com.ixranix.community.activity.CommunityWebViewActivity;
import com.ixranix.community.common.CommunityConstantsData;

public class OpenCommunityPostUtils {
    /**
     * Opens a post's H5 detail page in CommunityWebViewActivity. An empty postcode does nothing.
     */
    public static void openBBsPostDetail(Context mContext, String postcode, int postType) {
        if (!postcode.isEmpty()) {
            Intent i = new Intent(mContext, CommunityWebViewActivity.class);
            String detailUri;
            if (postType == 0) {//问答
                // postType 0 is a question. The "*" is escaped because replaceFirst takes a regex,
                // giving e.g. "bbs/?t=123#/question/" so each open gets a distinct URL.
                detailUri = "bbs/*#/question/".replaceFirst("\\*", "?t=" + System.currentTimeMillis());
            } else {
                detailUri = "bbs/#/posts/";
            }
            i.putExtra("COMMUNITY_WEBVIEW_URL", CommunityConstantsData.Base_Community_H5_Url + detailUri + postcode);
            mContext.startActivity(i);
        }
    }
}
