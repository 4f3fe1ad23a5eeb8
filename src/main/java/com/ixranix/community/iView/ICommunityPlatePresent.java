package com.ixranix.community.iView;

import com.ixranix.community.entity.CommunityPlate;
import com.ixranix.community.entity.CommunityPlateSecond;

import java.util.List;

/**
 * Callbacks for the board list and for the second-level board list.
 */
public interface ICommunityPlatePresent {
    void getPlateList(List<CommunityPlate.DatasBean> communityPlateList);
    void getPlateList4Second(List<CommunityPlateSecond.DatasBean> communityPlateList);
}
