package com.ixranix.community.common.photo.iView;

import com.ixranix.community.common.photo.bean.BbsPhotoInfoSelect;

import java.util.List;

/**
 * View callbacks: the chosen photos, plus one method per popup choice, cancel included.
 */
public interface IBbsPhotoSelectView {
    void PhotoSelected(List<BbsPhotoInfoSelect> list);

    void pupWindowSelectPhoto();

    void pupWindowTakePhoto();

    void pupWindowTakeVideo();

    void pupWindowCancel();

}
