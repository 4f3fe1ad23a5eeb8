package com.zalterix.base.frame.bean.event;

import java.io.Serializable;

/**
 * Has no fields; receiving an instance is the entire signal.
 */
public class EventSkinChange implements Serializable {

	private static final long serialVersionUID = 450697747450545407L;

	
	public EventSkinChange() {
	}
	
}
