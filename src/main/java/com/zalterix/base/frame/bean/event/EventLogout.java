package com.zalterix.base.frame.bean.event;

/**
 * 登出账号事件
 */
public class EventLogout {

   /**
    * Both fields stay false and null until their setters are called.
    */
   private boolean isShowToast;
   private String toastInfo;
   
public boolean isShowToast() {
	return isShowToast;
}
public void setShowToast(boolean isShowToast) {
	this.isShowToast = isShowToast;
}
public String getToastInfo() {
	return toastInfo;
}
public void setToastInfo(String toastInfo) {
	this.toastInfo = toastInfo;
}
	
	
	
	
}
