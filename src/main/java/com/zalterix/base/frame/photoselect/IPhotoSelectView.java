package com.zalterix.base.frame.photoselect;

import com.zalterix.base.frame.bean.PhotoInfoSelect;

import java.util.List;

/**
 * <p>描述：回调到View 进行逻辑处理</p>
 */
public interface IPhotoSelectView {
    void pupWindowTakePhoto();

    /**
     * The fragment adds these items only when compression is turned off.
     */
    void PhotoSelected(List<PhotoInfoSelect> url);

    void pupWindowCancel();

    void pupWindowSelectPhoto();

    void pupWindowTakeVodeo();
}
