package com.ixranix.community.event;

import com.ixranix.community.entity.CommunityTopic;

/**
 * @description：社区话题事件
 */

public class TopicEvent {

    private CommunityTopic.DatasBean communityTopic;

    /**
     * This is the only constructor, so each event holds whatever topic item was passed, null
     * included.
     */
    public TopicEvent(CommunityTopic.DatasBean communityTopic){
        this.communityTopic = communityTopic;
    }

    public CommunityTopic.DatasBean getCommunityTopic() {
        return communityTopic;
    }

    public void setCommunityTopic(CommunityTopic.DatasBean communityTopic) {
        this.communityTopic = communityTopic;
    }
}
