package com.ixranix.community.iView;

import com.ixranix.community.entity.CommunityCommonPlate;
import com.ixranix.community.entity.CommunityExpert;
import com.ixranix.community.entity.CommunityExpertFiled;
import com.ixranix.community.entity.CommunityUploadModule;
import com.ixranix.community.entity.UploadModule;

import java.util.List;

/**
 * Callbacks shared by the publishing screens: file and image uploads, board lists, hot experts and
 * their fields, and publish success.
 */
public interface ICommunityCommonPresent {
    void uploadSuccess(CommunityUploadModule uploadModule);
    void uploadImageSuccess(List<UploadModule> uploadModules);
    void getPlateList(List<CommunityCommonPlate.DatasBean> communityCommonPlateList);
    void getHotExpertList(List<CommunityExpert.DatasBean> expertList);
    void getHotExpertFiledList(List<CommunityExpertFiled.DatasBean> expertFiledList);
    void publishSuc();
}
