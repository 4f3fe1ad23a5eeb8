package com.zenletix.ui.facecodeContrast.event;

/**
 * Posted when the face check is given up. Its msg is 0: the study screen that asked for the check
 * closes too.
 */
public class FaceCodeCloseViewEvent {
    private int msg;

    public int getMsg() {
        return msg;
    }
}
