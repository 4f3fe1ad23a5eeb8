package com.zenletix.module.facecode.contrast.event;

/** Posted to close the face-code camera screen. */
public class FaceCodeCloseCameraEvent {
}
