package com.ixranix.community.iView;

import com.ixranix.community.entity.CommunityModule;

import java.util.List;

/**
 * Callback for one page of posts with the server's total count. isTop tells the pinned result
 * apart from a normal page.
 */
public interface ICommunityAllPostPresent {
    void getAllPost(List<CommunityModule.DatasBean> list, int count, boolean isTop);
}
