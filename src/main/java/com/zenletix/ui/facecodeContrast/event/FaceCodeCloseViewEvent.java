package com.zenletix.ui.facecodeContrast.event;

/**
 * Posted when the face check is given up. Its msg is 0: the study screen that asked for the check
 * closes too.
 */
public class FaceCodeCloseViewEvent {
    /** 0: the screens behind the face check close. */
    private int msg;

    public int getMsg() {
        return msg;
    }
}
