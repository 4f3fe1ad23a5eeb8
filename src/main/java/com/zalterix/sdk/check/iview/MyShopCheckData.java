package com.zalterix.sdk.check.iview;

import com.zalterix.sdk.check.model.MyShopCheckResultModel;
import com.zalterix.sdk.check.model.PicInfoModel;

import java.util.List;

/**
 * Same callback shape as ICheckData, but typed for MyShopCheckResultModel.
 */
public interface MyShopCheckData {

    void getInfos(MyShopCheckResultModel myShopCheckResultModel);

    void fileUpFinish(List<PicInfoModel> fileInfos);

    void saveSucess(MyShopCheckResultModel myShopCheckResultModel);
}
