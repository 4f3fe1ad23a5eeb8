package com.ixranix.community.common.photo.iView;

import com.ixranix.community.common.photo.bean.BbsPhotoInfoSelect;

import java.util.List;

/**
 * Callback for photo picks: a whole batch at once, or one image deleted or uploaded.
 */
public interface IBbsPhotoSelectResult {
    void selected(List<BbsPhotoInfoSelect> multiImage);

    void delete(BbsPhotoInfoSelect image);

    void upload(BbsPhotoInfoSelect image);
}
