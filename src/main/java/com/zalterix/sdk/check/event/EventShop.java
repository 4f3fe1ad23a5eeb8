package com.zalterix.sdk.check.event;

import java.io.Serializable;

/**
 * Has no fields; only the event's type reaches the receiver.
 */
public class EventShop implements Serializable {
}
