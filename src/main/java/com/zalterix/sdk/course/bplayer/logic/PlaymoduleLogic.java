package com.zalterix.sdk.course.bplayer.logic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.zalterix.sdk.course.PlayerSession;
import com.zalterix.sdk.course.bplayer.bean.AdvertisementBean;
import com.zalterix.sdk.course.bplayer.ui.WebviewPlayActivity;
import com.zalterix.sdk.networkstate.listener.CommitteeNetworkListener;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Module逻辑处理
 */
public class PlaymoduleLogic {

    /**
     * 策略模式接口，切换
     */
     public interface WindowChanger{
         void changeVideoOrientation(int orientation);
     }

    /**
     * 策略模式接口，下载
     */
    public interface Downloader{
        void downLoad();
    }


    /**
     * This is read at event time by the network callback registered in the constructors, so it may
     * be set or replaced after construction; while null, status changes are dropped.
     */
    OncommitteeNetworkListener oncommitteeNetworkListener;

    public interface OncommitteeNetworkListener {
        void statusChanged(CommitteeNetworkStatus committeeNetworkStatus);
    }

    public void setOncommitteeNetworkListener(OncommitteeNetworkListener oncommitteeNetworkListener) {
        this.oncommitteeNetworkListener = oncommitteeNetworkListener;
    }

    /**
     * http api返回结果监听器
     */
    public interface OnHttpApiCodeNetworkListener{
        /**
         *
         * @param applcation 获取Applcation
         * @param apicode api地址
         * @param code 请求返回码
         */
        void httpCallbackCode(Context applcation,int apicode, String code);
    }
    OnHttpApiCodeNetworkListener onHttpApiCodeNetworkListener;

    public void setOnHttpApiCodeNetworkListener(OnHttpApiCodeNetworkListener onHttpApiCodeNetworkListener) {
        this.onHttpApiCodeNetworkListener = onHttpApiCodeNetworkListener;
    }

    public OnHttpApiCodeNetworkListener getOnHttpApiCodeNetworkListener() {
        return onHttpApiCodeNetworkListener;
    }

    private static PlaymoduleLogic ins;
    private List<View> viewsList = new ArrayList<>();
    private int appType = 1;//1表示正式，2表示测试
    private Bitmap bitmap;
    private VideoPlayerEventHandler videoPlayerEventHandler;
    private boolean isLock = false;
    private int selectNum = 0;
    private PlayerSession playerSession = new PlayerSession();



    /**
     * Every instance adds its own forwarding listener to NetWorkUtils.
     */
    public PlaymoduleLogic(Context context) {
        NetWorkUtils.getInstance(context).addNetworkListener(new CommitteeNetworkListener() {
            @Override
            public void statusChanged(CommitteeNetworkStatus committeeNetworkStatus) {
                if(oncommitteeNetworkListener!=null){
                    oncommitteeNetworkListener.statusChanged(committeeNetworkStatus);
                }
            }
        });
    }
    /**
     * Same as the Context constructor, but asks NetWorkUtils for its instance with a null context.
     */
    public PlaymoduleLogic() {
        NetWorkUtils.getInstance(null).addNetworkListener(new CommitteeNetworkListener() {
            @Override
            public void statusChanged(CommitteeNetworkStatus committeeNetworkStatus) {
                if(oncommitteeNetworkListener!=null){
                    oncommitteeNetworkListener.statusChanged(committeeNetworkStatus);
                }
            }
        });
    }

    /**
      单例声明

      @return 返回单例
     */
    public static PlaymoduleLogic getIns(Context context){
        // Both getIns overloads share one instance. Whichever runs first picks the constructor,
        // and any context passed to later calls is ignored.
        if(ins==null){
            synchronized (PlaymoduleLogic.class){
                if(ins==null){
                    ins=new PlaymoduleLogic(context);
                }
            }
        }
        return ins;
    }

    public static PlaymoduleLogic getIns(){
        if(ins==null){
            synchronized (PlaymoduleLogic.class){
                if(ins==null){
                    ins=new PlaymoduleLogic();
                }
            }
        }
        return ins;
    }


    /**
     * 注册View
     */
    public void registerView(View view){
      // Null is ignored. Duplicates are kept, and unRegisterView removes one entry per call.
      if(view==null)return;

      viewsList.add(view);

    }

    /**
     * 解除注册view
     * @param view
     */
    public void unRegisterView(View view){
        if(view==null)return;

        viewsList.remove(view);
    }
    /**
     * ViewList
     * @return
     */
    public List<View> getViewsList(){
        // This is the live list rather than a copy, so changes by callers affect the registry.
        return   viewsList;
    }
    /**
     * 设置测试环境还是正式环境
     */
    public void setAppType(int type){
        // The value is stored as given: 1 means production and 2 means test; other values are not
        // rejected.
        appType = type;
    }

    /**
     * 获取测试环境还是正式环境
     */
    public int getAppType(){
        return appType;
    }


    /**
     * 存一个全局的bitmap
     */
    public void setBitmap(Bitmap bitmap){
        this.bitmap= bitmap;
    }
    public Bitmap getBitmap(){
        return bitmap;
    }

    /**
     * 返回code,只适用于旧Activtiy播放界面
     */
    public int getSelectNum(){
        // This changes only through setSelectNum. changerSelectedUrl and returnSelectedNum only
        // forward to the handler and leave it untouched.
        return selectNum;
    }

    /**
     * 返回预设地址的URL
     * @param selectnum
     */
    public void changerSelectedUrl(int selectnum){
        if(videoPlayerEventHandler !=null){
            videoPlayerEventHandler.changeSelectUrl(selectnum);
        }
    }

    /**
     * 返回预设地址的code
     * @param code  隐藏的code，开发时不显示在页面的code
     */
    public void returnSelectedNum(int code){
        if(videoPlayerEventHandler !=null){
            videoPlayerEventHandler.returnSelectedNum(code);
        }
    }

    /**
     * sdk屏幕锁定，
     * @param isLock
     */
    public void setIsLock(boolean isLock) {
        this.isLock = isLock;
    }
    public boolean getIsLock() {
        return isLock;
    }
    public void setSelectNum(int num){
        selectNum=num;
    }
    /**
     * 点击外部链接记录
     */
    public boolean openLink(Context context,String  url,AdvertisementBean advertisement,boolean isAd) {
        // The registered handler decides first. Only when it returns false, an advertisement is
        // given and the url is non-empty does the built-in web view open, titled with the ad
        // title. With no handler nothing opens.
        if(videoPlayerEventHandler !=null){
            boolean result=videoPlayerEventHandler.openLink(context,url,advertisement,isAd);
            if (!result && advertisement != null && !TextUtils.isEmpty(url)) {
                Intent intent = new Intent(context,
                        WebviewPlayActivity.class);
                intent.putExtra(WebviewPlayActivity.KEY_URL, url);
                intent.putExtra(WebviewPlayActivity.KEY_TITLE,
                        advertisement.getTitle());
                context.startActivity(intent);
            }
        }

        // False is returned whether or not a page was opened.
        return false;
    }
    /**
     * 下载
     */
    public void downloadVideo(String videoUrl, String title,String tags,String videoID,String poster){
        if(videoPlayerEventHandler !=null){
            videoPlayerEventHandler.download(videoUrl, title,tags,videoID,poster);
        }
    }
    /**
     * 注册监听
     */
    public void registerEventHandle(VideoPlayerEventHandler videoPlayerEventHandler){
        // Only one handler is held; registering replaces the previous one. Until then all
        // forwarding methods do nothing.
        this.videoPlayerEventHandler=videoPlayerEventHandler;
    }

    /**
     * 旋转androidUI
     * @param oration
     */
    public void changeOrientation(final int oration){

        if(videoPlayerEventHandler !=null){
            videoPlayerEventHandler.changeVideoOrientation(oration);
        }
    }

    public PlayerSession getPlayerSession() {
        return playerSession;
    }

    public void setPlayerSession(PlayerSession playerSession) {
        this.playerSession = playerSession;
    }

}
