/*
 * A plain event holding one int chosen at construction; the no-argument constructor leaves it at
 * 0.
 */
package com.zenletix.module.facecode.contrast.event;

/**
 * Posted to close the face-check screen. The type tells who closed it: 0 (the default) the study
 * screen, 1 an exam page or a recommended item.
 */
public class FaceCodeClose {
    private int type;

    public FaceCodeClose() {
    }

    public FaceCodeClose(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
