package com.ixranix.community.event;

/**
 * Has no fields, so the type itself is the whole signal.
 */
public class ResetIndexEvent {
}
