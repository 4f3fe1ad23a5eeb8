package com.ixranix.community.event;

import com.ixranix.community.entity.CommunityCommonPlate;

/**
 * @description：社区板块事件
 */

public class PlateEvent {

    private CommunityCommonPlate.DatasBean communityPlate;

    public PlateEvent(CommunityCommonPlate.DatasBean communityPlate){
        this.communityPlate = communityPlate;
    }

    /**
     * This form leaves the plate null until the setter runs, so getCommunityPlate can return null.
     */
    public PlateEvent() {
    }

    public CommunityCommonPlate.DatasBean getCommunityPlate() {
        return communityPlate;
    }

    public void setCommunityPlate(CommunityCommonPlate.DatasBean communityPlate) {
        this.communityPlate = communityPlate;
    }
}
