package com.ixranix.http.asynchttp;

import android.util.Log;

import org.json.JSONObject;

public class JsonObjectUtils {
	private static final String TAG = JsonObjectUtils.class.getSimpleName();

	/**
	 * Returns null when the key is missing or holds JSON null. Otherwise returns the value as a
	 * string.
	 */
	public static String optString(JSONObject json, String key) {
		if (json.isNull(key)) {
			return null;
		} else {
			return json.optString(key, null);
		}
	}

	/**
	 * 解析错误信息
	 * 
	 */
	public static String getErrorMessage(String result) {
		// Expects a body like {"error":{"message":...}}. Any parse failure, including a missing
		// error field, returns the fixed fallback text. An error object without a message returns
		// "".
		String error = null;
		try {
			JSONObject json = new JSONObject(result);
			String data = json.optString("error");
			json = new JSONObject(data);
			error = json.optString("message");
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			error = "服务器请求失败";
		}
		return error;
	}
	
	public static String getErrorKey(String result) {
		// This reads error.key the same way as getErrorMessage, but returns "" on any failure
		// instead of fallback text.
		String key = "";
		try {
			JSONObject json = new JSONObject(result);
			String data = json.optString("error");
			json = new JSONObject(data);
			key = json.optString("key");
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return key;
	}
}
