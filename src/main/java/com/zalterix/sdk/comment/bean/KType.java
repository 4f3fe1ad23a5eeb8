package com.zalterix.sdk.comment.bean;

public enum KType {
    /**
     * getValue returns these codes: Video is 0, Other is 1.
     */
    Video(0),Other(1);
    int value;
    KType(int value){
        this.value=value;
    }

    public int getValue() {
        return value;
    }

}
