/*
 * Serializable holder for an album: an image id, two path strings, a name and its list of
 * PhotoInfo items, with plain getters and setters.
 */
package com.zenletix.bean;

import io.bravitra.starfish.logic.model.photo.PhotoInfo;

import java.io.Serializable;
import java.util.List;

public class AlbumInfo implements Serializable{

    /**
     * Fixed at 1, so stored serialized forms stay readable until it is changed.
     */
    private static final long serialVersionUID = 1L;
    private int imageId;
    private String pathAbsolute;
    private String pathFile;
    private String nameAlbum;
    /**
     * The setter stores the given list reference as-is. Serializing with a non-empty list also
     * needs the list and each PhotoInfo to be serializable.
     */
    private List<PhotoInfo> list;

    public int getImageId() {
        return imageId;
    }
    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
    public String getPathAbsolute() {
        return pathAbsolute;
    }
    public void setPathAbsolute(String pathAbsolute) {
        this.pathAbsolute = pathAbsolute;
    }
    public String getPathFile() {
        return pathFile;
    }
    public void setPathFile(String pathFile) {
        this.pathFile = pathFile;
    }
    public String getNameAlbum() {
        return nameAlbum;
    }
    public void setNameAlbum(String nameAlbum) {
        this.nameAlbum = nameAlbum;
    }
    public List<PhotoInfo> getList() {
        return list;
    }
    public void setList(List<PhotoInfo> list) {
        this.list = list;
    }
}
