package com.zalterix.base.frame.bean.event;

import java.io.Serializable;

/**
 * Has no fields; the type itself is the whole notification.
 */
public class UpLoadHaveCorruptedPicture implements Serializable {

	private static final long serialVersionUID = 22506970545407L;

	
	public UpLoadHaveCorruptedPicture() {
	}
	
}
