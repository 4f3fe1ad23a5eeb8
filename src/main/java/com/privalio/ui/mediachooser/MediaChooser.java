package com.privalio.ui.mediachooser;

/**
 * 媒体资源chooser
 */
public class MediaChooser {


	/**
	 * @brief 状态变化的key
	 */
	public final static String VIDEO_SELECTED_ACTION_FROM_MEDIA_CHOOSER = "lNc_videoSelectedAction";
	/**
	 * Key used for the image-selected state change, the counterpart of the video key above.
	 */
	public final static String IMAGE_SELECTED_ACTION_FROM_MEDIA_CHOOSER = "lNc_imageSelectedAction";
	
	/**
	 * Holds constants only; no instances can be made.
	 */
	private MediaChooser() {
	}
}
