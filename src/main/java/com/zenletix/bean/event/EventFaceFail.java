package com.zenletix.bean.event;

import java.io.Serializable;

/**
 * Marker event carrying no data.
 */
public class EventFaceFail implements Serializable {
}
