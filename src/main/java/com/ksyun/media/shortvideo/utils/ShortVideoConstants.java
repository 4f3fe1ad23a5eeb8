package com.ksyun.media.shortvideo.utils;

public class ShortVideoConstants {
	
	/**
	 * Negative codes report failures. The compose failures below use a separate block counting
	 * down from -4000.
	 */
	public static final int   SHORTVIDEO_ERROR_SDK_AUTHFAILED = -1;
	public static final int   SHORTVIDEO_ERROR_UPLOAD_PARAMS_ERROR = -2;
	public static final int   SHORTVIDEO_ERROR_UPLOAD_KS3_TOKEN_ERROR = -3;
	
	public static final int   SHORTVIDEO_EDIT_PREPARED = 1;
	/**
	 * Each status is the previous one plus one, so the values run 1 to 5. Inserting a status
	 * shifts every later code.
	 */
	public static final int   SHORTVIDEO_COMPOSE_START = SHORTVIDEO_EDIT_PREPARED +1;
	public static final int   SHORTVIDEO_COMPOSE_FINISHED = SHORTVIDEO_COMPOSE_START +1;
	public static final int   SHORTVIDEO_COMPOSE_ABORTED = SHORTVIDEO_COMPOSE_FINISHED +1;
	public static final int   SHORTVIDEO_GET_KS3AUTH = SHORTVIDEO_COMPOSE_ABORTED +1;
	
	public static final int   SHORTVIDEO_ERROR_COMPOSE_FAILED_UNKNOWN = -4000;
	/**
	 * Each compose error is one below the previous: -4001 open, -4002 write, -4003 close, -4004
	 * format.
	 */
	public static final int   SHORTVIDEO_ERROR_COMPOSE_FILE_OPEN_FAILED = SHORTVIDEO_ERROR_COMPOSE_FAILED_UNKNOWN -1;
	public static final int   SHORTVIDEO_ERROR_COMPOSE_FILE_WRITE_FAILED = SHORTVIDEO_ERROR_COMPOSE_FILE_OPEN_FAILED -1;
	public static final int   SHORTVIDEO_ERROR_COMPOSE_FILE_CLOSE_FAILED = SHORTVIDEO_ERROR_COMPOSE_FILE_WRITE_FAILED -1;
	public static final int   SHORTVIDEO_ERROR_COMPOSE_FILE_FORMAT_NOT_SUPPORTED = SHORTVIDEO_ERROR_COMPOSE_FILE_CLOSE_FAILED -1;
	
	public static final String   SHORTVIDEO_VERSION = "1.1.2";
	

}
