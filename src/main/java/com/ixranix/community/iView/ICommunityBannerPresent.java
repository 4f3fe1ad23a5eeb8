package com.ixranix.community.iView;

import com.ixranix.community.entity.CommunityBanner;

import java.util.List;

public interface ICommunityBannerPresent {
    void getAllBanner(List<CommunityBanner.DatasBean> datasBeans);
    /**
     * Called instead of getAllBanner when the server returns no banners.
     */
    void emptyBanner();
}
