package com.zenletix.ui.facecodeContrast.event;

/**
 * Carries no data; posting an instance is the whole signal.
 */
public class FaceCodeResumeViewEvent {

}
