/*
 * Holds what the photo picker knows about one picture, with plain getters and setters and no
 * logic; because it is Serializable, the whole object can be put into an Intent or Bundle extra.
 */
package io.bravitra.starfish.logic.model.photo;

import java.io.Serializable;

/**
 * One picture of the phone's gallery as the photo picker lists it: the media store id, the
 * path it is shown from (pathFile) and the file's absolute path (pathAbsolute), and whether the
 * user has chosen it.
 */
public class PhotoInfo implements Serializable {

    private int imageId;
    private String pathFile;
    private String pathAbsolute;
    /**
     * Every new PhotoInfo starts unchosen; setChoose records the user's pick.
     */
    private boolean choose = false;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getPathFile() {
        return pathFile;
    }

    public void setPathFile(String pathFile) {
        this.pathFile = pathFile;
    }

    public String getPathAbsolute() {
        return pathAbsolute;
    }

    public void setPathAbsolute(String pathAbsolute) {
        this.pathAbsolute = pathAbsolute;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    private String fileName;
    /**
     * Two ints, width first; the field stays null until setWidthAndHeight runs, and the array is
     * kept as passed, so later changes to it show through.
     */
    private int[] widthAndHeight;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The picture's size in pixels, {width, height}, once the picker has read it.
     */
    public int[] getWidthAndHeight() {
        return widthAndHeight;
    }

    public void setWidthAndHeight(int[] widthAndHeight) {
        this.widthAndHeight = widthAndHeight;
    }
}
