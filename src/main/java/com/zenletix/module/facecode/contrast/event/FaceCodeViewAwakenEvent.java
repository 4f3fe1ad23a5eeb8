package com.zenletix.module.facecode.contrast.event;

/** Posted when the face comparison view comes up during an exam: the exam's idle timer and countdown stop. */
public class FaceCodeViewAwakenEvent {
}
