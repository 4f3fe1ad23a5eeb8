package com.ixranix.community.iView;

import com.ixranix.community.entity.CommunityQaModule;

import java.util.List;

/**
 * Callbacks for question lists, points and a successful publish or edit.
 */
public interface ICommunityAskPresent {
    void getAskList(List<CommunityQaModule.DatasBean> list, int count);

    void getExchangePoint(int points);

    void publishSuc();
}
