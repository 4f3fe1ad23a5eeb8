package com.zalterix.base.frame.photoselect;

import com.zalterix.base.frame.bean.PhotoInfoSelect;

import java.util.List;

/**
 * <p>描述：回调结果接口</p>
 */
public interface IPhotoSelectResult {

    /**
     * Receives the adapter's whole list, including the add-button placeholder entry.
     */
    void selected(List<PhotoInfoSelect> list);

    void delete(PhotoInfoSelect photoInfoSelect);

    void upload(PhotoInfoSelect photoInfoSelect);
}
