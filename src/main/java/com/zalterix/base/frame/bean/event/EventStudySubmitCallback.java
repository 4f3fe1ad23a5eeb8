package com.zalterix.base.frame.bean.event;

/**
 * Not Serializable, unlike most sibling events, and carries no fields.
 */
public class EventStudySubmitCallback {
	

}
