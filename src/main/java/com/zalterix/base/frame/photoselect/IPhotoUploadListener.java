package com.zalterix.base.frame.photoselect;

import com.zalterix.base.frame.bean.PhotoInfoSelect;

import java.util.List;

/**
 * <p>描述：上传图片开始上传回调</p>
 */
public interface IPhotoUploadListener {

    /**
     * Receives the upload beans together with the images still waiting to be uploaded.
     */
    void submitToServer(List<UploadImgBean> uploadImgBeanList, List<PhotoInfoSelect> waitingUploadImgs);

    void showInfo(String info);
}
