/*
 * Collects the fields of a picture post in one Serializable object that setters fill step by step.
 * The page list holds one text and one uploaded picture per page, and toString gives a short
 * summary. Nothing is checked or derived: every value comes back exactly as set, with null for
 * unset strings and 0 for unset ints.
 */
package com.zalterix.community.bean;

import java.util.List;
import java.io.Serializable;

/**
 * A picture post as it is sent to the server: title, cover picture and its size, the upload domain and cloud, the pages, and the catalog and share setting picked on the sign screen.
 */
public class ImageText implements Serializable {

    private String content;
    private String images;
    /**
     * Cover size in pixels; 0 until set, since ints default to 0.
     */
    private int imagesHeight;
    private int imagesWidth;
    private String preUrl;
    private String cloud;
    /**
     * Serializing this object needs the list to be a serializable type such as ArrayList. Each
     * page and its picture are Serializable for the same reason.
     */
    private List<XuayeContentBean> xuayeContent;
    private String catalogId;
    private String catalogName;
    /**
     * An int whose codes are not checked here; it is 0 until set.
     */
    private int shareSetting;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getImagesHeight() {
        return imagesHeight;
    }

    public void setImagesHeight(int imagesHeight) {
        this.imagesHeight = imagesHeight;
    }

    public int getImagesWidth() {
        return imagesWidth;
    }

    public void setImagesWidth(int imagesWidth) {
        this.imagesWidth = imagesWidth;
    }

    public String getPreUrl() {
        return preUrl;
    }

    public void setPreUrl(String preUrl) {
        this.preUrl = preUrl;
    }

    public String getCloud() {
        return cloud;
    }

    public void setCloud(String cloud) {
        this.cloud = cloud;
    }

    public List<XuayeContentBean> getXuayeContent() {
        return xuayeContent;
    }

    public void setXuayeContent(List<XuayeContentBean> xuayeContent) {
        this.xuayeContent = xuayeContent;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public int getShareSetting() {
        return shareSetting;
    }

    public void setShareSetting(int shareSetting) {
        this.shareSetting = shareSetting;
    }

    @Override
    public String toString() {
        // Reports the page count instead of the pages, 0 when the list is null, and leaves out the
        // sizes, preUrl, catalog and share setting.
        return "ImageText{content=" + content + ", images=" + images + ", cloud=" + cloud
                + ", pages=" + (xuayeContent == null ? 0 : xuayeContent.size()) + "}";
    }

    /** One page of the picture post: its text and picture. */
    public static class XuayeContentBean implements Serializable {
        private String text;
        private ImageBean image;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        /** The uploaded picture of a page and its size in pixels. */
        public static class ImageBean implements Serializable {
            private String url;
            private int width;
            /**
             * Width and height are plain ints with no check; both are 0 until set.
             */
            private int height;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }
    }
}
