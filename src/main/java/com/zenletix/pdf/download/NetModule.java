package com.zenletix.pdf.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetModule {
	private Context context;

	private ConnectivityManager manager;

	public String getName() {
		return NetModule.class.getName();
	}

	public NetModule(Context context) {
		this.context = context;
		manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * 检测网络是否可用
	 */
	public boolean isAvailable() {
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network counts as unavailable.
		return info == null ? false : info.isAvailable();
	}

	/**
	 * 检测WIFI是否连接
	 */
	public boolean isWifiType() {
		boolean status = false;
		NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (wifiInfo != null) {
			status = wifiInfo.getState() == NetworkInfo.State.CONNECTED;
		}

		return status;
	}

	/**
	 * 检测是否为移动网络
	 */
	public boolean isMobileType() {
		boolean status = false;
		NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileInfo != null) {
			status = mobileInfo.getState() == NetworkInfo.State.CONNECTED;
		}
		if(!status){
			return false;
		}else if(isWifiType()){
			return false;
		}else {
			return true;
		}
	}
}
