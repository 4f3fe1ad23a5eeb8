package com.zalterix.sdk.check.event;

import java.io.Serializable;

/**
 * Has no fields, so a receiver can react only to the event's arrival.
 */
public class EventCheckAppeal implements Serializable {
}
