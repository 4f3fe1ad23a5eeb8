package com.zenletix.ui.facecodeContrast.event;

/**
 * Carries no data; posting an instance is the whole signal.
 */
public class FaceCodeCloseViewEvent {
    /** 0: the screens behind the face check close. */
    private int msg;

    public int getMsg() {
        return msg;
    }
}
