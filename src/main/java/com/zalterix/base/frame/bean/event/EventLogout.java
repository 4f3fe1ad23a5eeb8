package com.zalterix.base.frame.bean.event;

/**
 * 登出账号事件
 */
public class EventLogout {

   /**
    * Both fields stay false and 0 until their setters are called.
    */
   private boolean isShowToast;
   private int toastInfo;
   
public boolean isShowToast() {
	return isShowToast;
}
public void setShowToast(boolean isShowToast) {
	this.isShowToast = isShowToast;
}
public int getToastInfo() {
	return toastInfo;
}
public void setToastInfo(int toastInfo) {
	this.toastInfo = toastInfo;
}
	
	
	
	
}
