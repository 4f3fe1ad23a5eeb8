/*
 * Wraps a list of photos in one Serializable object so it can go into a Bundle; the setter stores
 * the caller's list itself.
 */
package com.privalio.common.widget.gallery.bean;

import io.bravitra.starfish.logic.model.photo.PhotoInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 把一组图片放进 Bundle 传给图片选择页。
 */
public class PhotoSerializable implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<PhotoInfo> list;

    public List<PhotoInfo> getList() {
        return list;
    }

    public void setList(List<PhotoInfo> list) {
        this.list = list;
    }
}
