package com.ixranix.community.presenter;

import android.app.Activity;

import com.zalterix.sdk.webview.model.ProtocolModel;

public class CommunitySharePostPresent {


    public void sharePost(ProtocolModel mProModel, Activity activity) {

    }

    /**
     * This overload takes the share fields one by one instead of through a ProtocolModel.
     */
    public void sharePost(Activity activity, String url, String title, String description, String location, String thumbUrl, String qrurl, String icon, int share_type, int mType) {

    }
}
