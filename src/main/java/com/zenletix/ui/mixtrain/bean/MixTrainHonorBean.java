package com.zenletix.ui.mixtrain.bean;

/**
 * 混合式培训-小结-荣誉获得者
 */
public class MixTrainHonorBean {

    /**
     * honorName :
     * honorId :
     * honorImgUrl :
     */

    private String honorName;
    /**
     * honorId is unused by the shown adapter, which binds only name and image.
     */
    private String honorId;
    /**
     * Loaded as the honor icon; a null or empty value is left to Utils.loadImg.
     */
    private String honorImgUrl;

    public String getHonorName() {
        return honorName;
    }

    public void setHonorName(String honorName) {
        this.honorName = honorName;
    }

    public String getHonorId() {
        return honorId;
    }

    public void setHonorId(String honorId) {
        this.honorId = honorId;
    }

    public String getHonorImgUrl() {
        return honorImgUrl;
    }

    public void setHonorImgUrl(String honorImgUrl) {
        this.honorImgUrl = honorImgUrl;
    }
}
