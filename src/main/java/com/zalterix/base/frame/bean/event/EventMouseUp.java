package com.zalterix.base.frame.bean.event;

import java.io.Serializable;

/**
 * Carries no fields; the type alone is the whole message.
 */
public class EventMouseUp implements Serializable {

	private static final long serialVersionUID = 6550697747450545407L;

	public EventMouseUp() {
	}

}
