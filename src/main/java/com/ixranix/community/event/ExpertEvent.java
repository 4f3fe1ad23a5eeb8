package com.ixranix.community.event;

import com.ixranix.community.entity.CommunityExpert;

/**
 * @description：社区专家事件
 */

public class ExpertEvent {

    /**
     * Wraps one expert item; the constructor passes null through unchecked, so readers must allow
     * for it.
     */
    private CommunityExpert.DatasBean communityExpert;

    public ExpertEvent(CommunityExpert.DatasBean communityExpert){
        this.communityExpert = communityExpert;
    }

    public CommunityExpert.DatasBean getCommunityExpert() {
        return communityExpert;
    }

    public void setCommunityExpert(CommunityExpert.DatasBean communityExpert) {
        this.communityExpert = communityExpert;
    }
}
