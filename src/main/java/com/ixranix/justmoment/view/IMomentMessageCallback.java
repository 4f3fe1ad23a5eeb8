package com.ixranix.justmoment.view;

/**
 * @Description 朋友圈消息回调
 */
public interface IMomentMessageCallback {

   /**
    * IMomentOutEventCallback declares the same method, so one class implementing both needs only
    * one body.
    */
   void MomentMsgCallBack();
}
