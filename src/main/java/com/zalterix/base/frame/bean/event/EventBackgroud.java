package com.zalterix.base.frame.bean.event;

import java.io.Serializable;

/**
 * App是否在后台
 */
public class EventBackgroud implements Serializable {

	private static final long serialVersionUID = 225977474505407L;

	/**
	 * Defaults to false when built with the no-argument constructor.
	 */
	private boolean b = false;

	public EventBackgroud(){}

	public EventBackgroud(boolean b){
		this.b = b;
	}
	
	public boolean isB() {
		return b;
	}
}
