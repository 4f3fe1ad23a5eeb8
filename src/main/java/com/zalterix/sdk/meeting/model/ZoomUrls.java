package com.zalterix.sdk.meeting.model;

public class ZoomUrls {
	/**
	 * Ends with a slash, so paths appended to it need no leading slash.
	 */
	public static final String DEFAULT_FORMAL_BASE_API_MALL = "http://api.mall.example/";


}
