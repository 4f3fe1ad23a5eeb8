package com.zalterix.base.frame.bean.event;

import java.io.Serializable;

/**
 * Has no fields; the event type alone conveys the message.
 */
public class EventUpdatePackage implements Serializable {

	private static final long serialVersionUID = 225697747450545407L;

	
	public EventUpdatePackage() {
	}
	
	
}
