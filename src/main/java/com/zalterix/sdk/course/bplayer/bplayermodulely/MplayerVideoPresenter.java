package com.zalterix.sdk.course.bplayer.bplayermodulely;

import android.content.Context;
import android.text.TextUtils;

import com.zalterix.sdk.course.bplayer.bean.AdvertisementBean;
import com.zalterix.sdk.course.bplayer.bean.PlayInfo;
import com.zalterix.sdk.course.bplayer.bean.PlayType;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.course.bplayer.view.IPlayAdverseView;
import com.zalterix.sdk.course.bplayer.view.IPlayView;
import com.zalterix.sdk.course.lib.OnNewModelCallBack;
import com.zalterix.sdk.course.lib.bean.NewModelPrase;
import com.zalterix.sdk.course.lib.bean.NewPlayListItem;
import com.zalterix.sdk.course.lib.bean.NewVideoItem;
import com.zalterix.sdk.course.lib.http.HttpAPI;
import com.zalterix.sdk.course.lib.utils.LogDetailUtils;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.logger.Log;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resolves what to play for a course item or an advertisement and routes it to the view by file
 * type.
 */
public class MplayerVideoPresenter {


    public String TAG = "TAG";


    boolean isTestEnvironment;

    Context mContext;

    IPlayView iPlayerVideoView;

    /**
     * The test-environment flag is read once here; later session changes are not seen by this
     * presenter.
     */
    public MplayerVideoPresenter(Context context, IPlayView playerVideoView) {
        mContext = context;
        iPlayerVideoView = playerVideoView;
        isTestEnvironment = PlaymoduleLogic.getIns(mContext).getPlayerSession().isTestEnvironment();
    }


    /**
     * With an empty play URL the play model is fetched first; a given URL is played directly.
     */
    public void play(PlayInfo playInfo) {

        //http请求
        //先拿playurl
        if (TextUtils.isEmpty(playInfo.getPlayUrl())) {
            // The result arrives in the callback below; every view notification for this item
            // happens there.
            HttpAPI.getInstance(isTestEnvironment, PlaymoduleLogic.getIns(mContext).getAppType())
                    .getNewPlayModel(mContext,
                            playInfo.getFileId(),
                            playInfo.getFileUrl(),
                            playInfo.getSourceOrgId(),
                            playInfo.getOriginType(),
                            playInfo.isPreview(),
                            playInfo.isH5(),
                            playInfo.getClientIP(),
                            playInfo.getDepartId(),
                            playInfo.getVersionType(),
                            new OnNewModelCallBack() {
                                @Override
                                public void onSuccess(int statusCode, HttpInfo info, String responseString, NewModelPrase prase) {
                                    // Only 200 counts as success; any other status takes the error
                                    // branch, and 400 also reports the server's error key.
                                    if (statusCode == 200) {

                                        //有请求但返回为空
                                        if (prase != null) {
                                            String fileType = prase.getFileType();
                                            // Stays Video when fileType matches none of 0 to 4,
                                            // and playReceive still gets it.
                                            PlayType playType = PlayType.Video;


                                            // Copied before any dispatch so the view handlers see
                                            // the local-model flag.
                                            playInfo.setLocalModel(prase.isLocalModel());

                                            // The new model needs both the flag and a list item;
                                            // otherwise the flat URLs of the legacy model are
                                            // used.
                                            if (prase.isNewModel() && prase.getNewPlayListItem() != null) {
                                                NewPlayListItem newPlayListItem = prase.getNewPlayListItem();
                                                /**
                                                 文档（视频）类型 0：视频 1：文档 2：MP3 3：ZIP 4：图片
                                                 */
                                                if ("0".equalsIgnoreCase(fileType)) {


                                                    List<NewVideoItem> newVideoItems = newPlayListItem.getVideoItems();

                                                    // 没有视频条目时使用 mp4 地址
                                                    if (newVideoItems == null || newVideoItems.size() <= 0) {
                                                        String mp4FullUrl = newPlayListItem.getMp4FullPath();
                                                        playInfo.setPlayUrl(mp4FullUrl);
                                                    }


                                                    playType = PlayType.Video;

                                                    //处理百度视频文档
                                                    iPlayerVideoView.playBaiduVideoReceive(playInfo, prase.isNewModel(), prase, playType);

                                                } else if ("1".equalsIgnoreCase(fileType)) {

                                                    newPlayListItem.getDocItem();

                                                    // Documents set no play URL here; the view reads the
                                                    // document from prase.
                                                    playType = PlayType.DOC;

                                                    //处理百度视频文档
                                                    iPlayerVideoView.playBaiduDocReceive(playInfo, prase.isNewModel(), prase, playType);

                                                } else if ("2".equalsIgnoreCase(fileType)) {

                                                    // MP3, ZIP and image each store their path as the
                                                    // play URL and also pass it to playNativeReceive.
                                                    String audioFullPath = newPlayListItem.getAudioFullPath();
                                                    playInfo.setPlayUrl(audioFullPath);
                                                    playType = PlayType.MP3;
                                                    //处理原生视频文档
                                                    iPlayerVideoView.playNativeReceive(playInfo, prase.isNewModel(), prase, audioFullPath, playType);
                                                } else if ("3".equalsIgnoreCase(fileType)) {

                                                    String zipFullPath = newPlayListItem.getZipFullPath();
                                                    playInfo.setPlayUrl(zipFullPath);
                                                    playType = PlayType.ZIP;
                                                    //处理原生视频文档
                                                    iPlayerVideoView.playNativeReceive(playInfo, prase.isNewModel(), prase, zipFullPath, playType);
                                                }else if ("4".equalsIgnoreCase(fileType)){

                                                    String imageFullPath = newPlayListItem.getImageFullPath();
                                                    playInfo.setPlayUrl(imageFullPath);
                                                    playType = PlayType.Image;
                                                    //处理原生视频文档
                                                    iPlayerVideoView.playNativeReceive(playInfo, prase.isNewModel(), prase, imageFullPath, playType);
                                                }

                                            } else {
                                                // Every legacy type goes through playNativeReceive,
                                                // video and document included. The slot keeps its
                                                // initial value when fileType is unmatched.
                                                String [] data = new String[]{""};
                                                if ("0".equalsIgnoreCase(fileType)) {

                                                    // First non-empty of m3u8, mp4, smp4 wins; if all
                                                    // are empty the smp4 value is still stored as the
                                                    // play URL.
                                                    String newFullUrl = prase.getM3u8FullUrl();
                                                    if (TextUtils.isEmpty(newFullUrl)) {
                                                        newFullUrl = prase.getMp4FullUrl();
                                                    }
                                                    if (TextUtils.isEmpty(newFullUrl)) {
                                                        newFullUrl = prase.getSmp4FullUrl();
                                                    }
                                                    playInfo.setPlayUrl(newFullUrl);
                                                    data[0] = newFullUrl;
                                                    playType = PlayType.Video;
                                                } else if ("2".equalsIgnoreCase(fileType)) {
                                                    playType = PlayType.MP3;
                                                    data[0] = prase.getMp3FullUrl();
                                                    playInfo.setPlayUrl(data[0]);
                                                } else if ("1".equalsIgnoreCase(fileType)) {
                                                    data[0] = prase.getPdfFullUrl();
                                                    playType = PlayType.DOC;
                                                    playInfo.setPlayUrl(data[0]);
                                                } else if ("3".equalsIgnoreCase(fileType)) {
                                                    data[0] = prase.getZipFullUrl();
                                                    playType = PlayType.ZIP;
                                                    playInfo.setPlayUrl(data[0]);
                                                }else if ("4".equalsIgnoreCase(fileType)){
                                                    data[0] = prase.getImageFullUrl();
                                                    playType = PlayType.Image;
                                                    playInfo.setPlayUrl(data[0]);
                                                }

                                                //处理原生文档
                                                iPlayerVideoView.playNativeReceive(playInfo, prase.isNewModel(), prase, data[0], playType);
                                            }

                                            //视频类型处理下
                                            iPlayerVideoView.playReceive(playInfo, prase.isNewModel(), prase, playType);
                                            //水印
                                            iPlayerVideoView.playWarterMarkReceive(playInfo, prase,
                                                    prase.getWatermarkConfig());
                                        }
                                    } else {
                                        if (statusCode == 400) {
                                            try {
                                                // The body must be a JSON object; the key of its
                                                // "error" object goes to the listener, or "" when
                                                // that object is absent.
                                                JSONObject errorJson = (new JSONObject(responseString)).optJSONObject("error");
                                                if (PlaymoduleLogic.getIns().getOnHttpApiCodeNetworkListener() != null) {
                                                    PlaymoduleLogic.getIns().getOnHttpApiCodeNetworkListener().httpCallbackCode(mContext, statusCode,
                                                            errorJson != null ? errorJson.optString("key", "") : "");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        //请求失败 - 不处理，显示出错页
                                        iPlayerVideoView.httpAfterError(playInfo);
                                        Log.i("http--" , "playNewModel -statusCode-httpAfterError:  ");
                                        LogDetailUtils.logInfoErrorUp(responseString,responseString,"");
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                                    //请求失败 - 不处理，显示出错页
                                    iPlayerVideoView.httpAfterError(playInfo);
                                }

                                @Override
                                public void onFinish() {
                                }
                            });
        } else {
            //直接播放playurl就可以
            iPlayerVideoView.playNativeReceive(playInfo,false,null, playInfo.getPlayUrl(), PlayType.Other);

            //水印
            iPlayerVideoView.playWarterMarkReceive(playInfo, null,
                    null);
        }

    }


    /**
     * Same flow as course play, with preview and H5 off and empty IP, department and version. The
     * parameter hides the field, so every callback here goes to the ad view passed in. No
     * local-model flag, watermark or 400 report.
     */
    public void play(final AdvertisementBean advertisementBean,final IPlayAdverseView iPlayerVideoView) {
        //http请求
        //先拿playurl
        if (TextUtils.isEmpty(advertisementBean.getPlayUrl())) {
            HttpAPI.getInstance(isTestEnvironment, PlaymoduleLogic.getIns(mContext).getAppType())
                    .getNewPlayModel(mContext,
                            advertisementBean.getFileId(),
                            advertisementBean.getFileUrl(),
                            advertisementBean.getSourceOrgId(),
                            advertisementBean.getOriginType(),
                            false,
                            false,
                            "",
                            "",
                            "",
                            new OnNewModelCallBack() {
                                @Override
                                public void onSuccess(int statusCode, HttpInfo info, String responseString, NewModelPrase prase) {
                                    if (statusCode == 200) {
                                        //有请求但返回为空
                                        if (prase != null) {
                                            String fileType = prase.getFileType();
                                            PlayType playType = PlayType.Video;


                                            if (prase.isNewModel() && prase.getNewPlayListItem() != null) {
                                                NewPlayListItem newPlayListItem = prase.getNewPlayListItem();
                                                /**
                                                 文档（视频）类型 0：视频 1：文档 2：MP3 3：ZIP 4：图片
                                                 */
                                                if ("0".equalsIgnoreCase(fileType)) {

                                                    List<NewVideoItem> newVideoItems = newPlayListItem.getVideoItems();

                                                    // 有视频条目时取第一条，否则使用 mp4 地址
                                                    if (newVideoItems != null && newVideoItems.size() > 0) {
                                                        // Unlike course play, the first video item's key id
                                                        // and URL are stored on the bean before the view is
                                                        // told.
                                                        NewVideoItem newVideoItem = prase.getNewPlayListItem().getVideoItems().get(0);
                                                        advertisementBean.setVideoId(newVideoItem.getVideoKeyId());
                                                        advertisementBean.setKngUrl(newVideoItem.getFileFullUrl());
                                                    } else {
                                                        String mp4FullUrl = newPlayListItem.getMp4FullPath();
                                                        advertisementBean.setPlayUrl(mp4FullUrl);
                                                    }


                                                    playType = PlayType.Video;

                                                    //处理百度视频文档
                                                    iPlayerVideoView.playBaiduVideoReceive(advertisementBean, prase.isNewModel(), prase, playType);

                                                } else if ("1".equalsIgnoreCase(fileType)) {

                                                    newPlayListItem.getDocItem();

                                                    playType = PlayType.DOC;

                                                    //处理百度视频文档
                                                    iPlayerVideoView.playBaiduDocReceive(advertisementBean, prase.isNewModel(), prase, playType);

                                                } else if ("2".equalsIgnoreCase(fileType)) {

                                                    String audioFullPath = newPlayListItem.getAudioFullPath();
                                                    advertisementBean.setPlayUrl(audioFullPath);
                                                    playType = PlayType.MP3;
                                                    //处理原生视频文档
                                                    iPlayerVideoView.playNativeReceive(advertisementBean, prase.isNewModel(), prase, audioFullPath, playType);
                                                } else if ("3".equalsIgnoreCase(fileType)) {

                                                    String zipFullPath = newPlayListItem.getZipFullPath();
                                                    advertisementBean.setPlayUrl(zipFullPath);
                                                    playType = PlayType.ZIP;
                                                    //处理原生视频文档
                                                    iPlayerVideoView.playNativeReceive(advertisementBean, prase.isNewModel(), prase, zipFullPath, playType);
                                                }else if ("4".equalsIgnoreCase(fileType)){

                                                    String imageFullPath = newPlayListItem.getImageFullPath();
                                                    advertisementBean.setPlayUrl(imageFullPath);
                                                    playType = PlayType.Image;
                                                    //处理原生视频文档
                                                    iPlayerVideoView.playNativeReceive(advertisementBean, prase.isNewModel(), prase, imageFullPath, playType);
                                                }

                                            } else {
                                                String [] data = new String[]{""};
                                                if ("0".equalsIgnoreCase(fileType)) {

                                                    String newFullUrl = prase.getM3u8FullUrl();
                                                    if (TextUtils.isEmpty(newFullUrl)) {
                                                        newFullUrl = prase.getMp4FullUrl();
                                                    }
                                                    if (TextUtils.isEmpty(newFullUrl)) {
                                                        newFullUrl = prase.getSmp4FullUrl();
                                                    }
                                                    advertisementBean.setPlayUrl(newFullUrl);
                                                    data[0] = newFullUrl;
                                                    playType = PlayType.Video;
                                                } else if ("2".equalsIgnoreCase(fileType)) {
                                                    playType = PlayType.MP3;
                                                    data[0] = prase.getMp3FullUrl();
                                                    advertisementBean.setPlayUrl(data[0]);
                                                } else if ("1".equalsIgnoreCase(fileType)) {
                                                    data[0] = prase.getPdfFullUrl();
                                                    playType = PlayType.DOC;
                                                    advertisementBean.setPlayUrl(data[0]);
                                                } else if ("3".equalsIgnoreCase(fileType)) {
                                                    data[0] = prase.getZipFullUrl();
                                                    playType = PlayType.ZIP;
                                                    advertisementBean.setPlayUrl(data[0]);
                                                }else if ("4".equalsIgnoreCase(fileType)){
                                                    data[0] = prase.getImageFullUrl();
                                                    playType = PlayType.Image;
                                                    advertisementBean.setPlayUrl(data[0]);
                                                }

                                                //处理原生文档
                                                iPlayerVideoView.playNativeReceive(advertisementBean, prase.isNewModel(), prase, data[0], playType);
                                            }

                                            //视频类型处理下
                                            iPlayerVideoView.playReceive(advertisementBean, prase.isNewModel(), prase, playType);

                                        }
                                    } else {
                                        //请求失败 - 不处理，显示出错页
                                        iPlayerVideoView.httpAfterError(advertisementBean);
                                        Log.i("http--" , "playNewModel -statusCode-httpAfterError:  ");
                                        LogDetailUtils.logInfoErrorUp(responseString,responseString,"");
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                                    //请求失败 - 不处理，显示出错页
                                    iPlayerVideoView.httpAfterError(advertisementBean);
                                }

                                @Override
                                public void onFinish() {
                                }
                            });
        } else {
            //直接播放playurl就可以
            iPlayerVideoView.playNativeReceive(advertisementBean,false,null, advertisementBean.getPlayUrl(), PlayType.Other);


        }


    }

}
