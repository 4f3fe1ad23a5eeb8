package com.zalterix.sdk.check.iview;

import com.zalterix.sdk.check.model.CheckDataModel;
import com.zalterix.sdk.check.model.PicInfoModel;

import java.util.List;

/**
 * fileUpFinish takes a list, so one call can report several uploaded pictures.
 */
public interface ICheckData {

    void getInfos(CheckDataModel checkDataModel);

    void fileUpFinish(List<PicInfoModel> fileInfos);

    void saveSucess(CheckDataModel checkDataModel);

    void onRefauseSuccess();
}
