package com.ixranix.community.event;

/**
 * An empty marker event; only its type carries meaning to subscribers.
 */
public class ResetPlateEvent {
}
