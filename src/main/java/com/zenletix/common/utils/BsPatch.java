package com.zenletix.common.utils;

import com.zalterix.log.Log;

public class BsPatch {
	private static boolean isError;
	
	static
	{
		// Load failure sets isError instead of throwing, so callers should check isIsError before
		// calling patcher.
		try{
			System.loadLibrary("Patcher");
		}catch(UnsatisfiedLinkError  e){
			isError = true;
			Log.e(e.getMessage());
		}
		
	}

	public static  boolean isIsError() {
		return isError;
	}

	public static  void setIsError(boolean isError) {
		BsPatch.isError = isError;
	}

    public native static int patcher(String oldFilePath, String fifoFilePath, String newFilePath);
}
