package com.zenletix.poll;

import android.content.Context;
import android.content.Intent;

import io.bravitra.starfish.common.log.Logger;
import com.zalterix.base.utils.Utils_SharedPreferences;

public class RefreshTokenHandler {
	
	private static final String TAG = RefreshTokenHandler.class.getSimpleName();
	private static RefreshTokenHandler instance;
	private final Context context;
	
	/**
	 * alarm clock duration
	 */
	public static final long ALARM_DURATION = 6300000L;
	
	private RefreshTokenHandler(Context context) {
		this.context = context;
	}
	
	/**
	 * Double-checked lazy singleton; later calls ignore their context and reuse the first one.
	 */
	public static RefreshTokenHandler getInstance (Context context) {
		 if(instance == null){  
	            synchronized (RefreshTokenHandler.class) {
	            	if(instance == null){  
		            	instance = new RefreshTokenHandler(context);
	            	}
				}
	        }
	        return instance;
	}
	
	public void initAlarmTask() {
	}
	
	public void stopAlarmTask() {
	}
	
	public void refreshToken() {
		Logger.d(TAG, "--> refreshToken()");
		Utils_SharedPreferences sp = Utils_SharedPreferences.getInstance();
		final Intent refreshTokenIntent = new Intent("refresh_token");
		// Restricting the broadcast to this package keeps the stored credentials inside the app.
		refreshTokenIntent.setPackage(context.getPackageName());
		// Reads the stored username and password (sign-in keeps it empty) and puts them in the broadcast for the
		// "refresh_token" receiver.
		refreshTokenIntent.putExtra("username", sp.getString("USERNAME"));
		refreshTokenIntent.putExtra("password", sp.getString("PASSWORD"));
		context.sendBroadcast(refreshTokenIntent);
	}
}
