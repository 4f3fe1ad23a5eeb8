package com.zalterix.library.zxing.camera.open;

/**
 * Represents a camera's facing direction. Not all API levels represented here
 * are supported on all API levels, so code cannot assume that there will be
 * both a front- and back- facing camera.
 * 
 */
public enum CameraFacing {

	/**
	 * Declared first, so BACK has ordinal 0 and FRONT has ordinal 1.
	 */
	BACK,
	FRONT
	
}
