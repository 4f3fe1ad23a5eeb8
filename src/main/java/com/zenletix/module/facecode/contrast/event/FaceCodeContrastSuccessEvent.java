package com.zenletix.module.facecode.contrast.event;

/** Posted when the face comparison during an exam has matched: the exam's idle timer starts again from zero. */
public class FaceCodeContrastSuccessEvent {
}
