package com.zenletix.module.mixtrain.bean;

/**
 * Plain holder for one honor. All three fields stay null until set, and none has a default.
 */
public class MixTrainHonorBean {

    /**
     * honorName :
     * honorId :
     * honorImgUrl :
     */

    private String honorName;
    private String honorId;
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
