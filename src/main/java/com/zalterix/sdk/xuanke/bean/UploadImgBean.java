/*
 * Holds the answer of an image upload in two shapes. One is flat fields for the stored file:
 * domain, id, path, tmp, cloud and its pixel size. The other is a nested data.result that holds a
 * single url. Nothing here joins or checks the two; whichever was not set stays null, or 0 for the
 * sizes.
 */
package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;

/**
 * Answer of an image upload.
 */
public class UploadImgBean implements Serializable {

    private String status;
    private String msg;
    private OneData data;
    private String domain;
    private String id;
    private String path;
    private String tmp;
    private String cloud;
    /**
     * width and height are ints, so when unset they read as 0 rather than null, and a 0 cannot be
     * told apart from a missing size.
     */
    private int width;
    private int height;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public OneData getData() {
        return data;
    }

    public void setData(OneData data) {
        this.data = data;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTmp() {
        return tmp;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public String getCloud() {
        return cloud;
    }

    public void setCloud(String cloud) {
        this.cloud = cloud;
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

    public static class OneData implements Serializable {

        private TwoData result;

        public TwoData getResult() {
            return result;
        }

        public void setResult(TwoData result) {
            this.result = result;
        }

        /**
         * Holds only the url; static nested so it serializes without an outer instance.
         */
        public static class TwoData implements Serializable {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

        }

    }

}
