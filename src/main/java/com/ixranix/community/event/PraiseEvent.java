package com.ixranix.community.event;

/**
 * Carries no fields; receivers react to the event type alone.
 */
public class PraiseEvent {
}
