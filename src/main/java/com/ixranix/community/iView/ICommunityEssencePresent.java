package com.ixranix.community.iView;

import com.ixranix.community.entity.CommunityEssence;

import java.util.List;

/**
 * Callback for one page of essence posts plus the server's total count.
 */
public interface ICommunityEssencePresent {
    void getAllEssencePost(List<CommunityEssence.DatasBean> datasBeans, int count);
}
