package com.zalterix.base.frame.bean.event;

import java.io.Serializable;

public class EventXiaLaUp implements Serializable {

	private static final long serialVersionUID = 225069707450545407L;

	/**
	 * False when built with the no-argument constructor; no setter exists.
	 */
	private boolean can = false;

	public EventXiaLaUp(){}

	public EventXiaLaUp(boolean can){
		this.can = can;
	}
	
	public boolean isCan() {
		return can;
	}
}
