package com.zalterix.sdk.course.download;

import android.content.Context;
import android.text.TextUtils;

import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;
import com.zalterix.sdk.course.download.db.DownLoadDBHelperDaoImp;
import com.zalterix.sdk.course.download.nativeDowanloader.DownloadAppendListener;
import com.zalterix.sdk.course.download.nativeDowanloader.NativeDownLoadManager;
import com.zalterix.sdk.course.download.ui.WangXMoveDbList;
import com.zalterix.sdk.course.lib.OnNewModelCallBack;
import com.zalterix.sdk.course.lib.bean.DocTokenInfo;
import com.zalterix.sdk.course.lib.bean.NewModelPrase;
import com.zalterix.sdk.course.lib.bean.NewPlayListItem;
import com.zalterix.sdk.course.lib.bean.NewVideoItem;
import com.zalterix.sdk.course.lib.http.HttpAPI;
import com.zalterix.sdk.course.lib.utils.LogActionEnum;
import com.zalterix.sdk.course.lib.utils.LogDetailUtils;
import com.zalterix.sdk.http.model.HttpInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public facade over DownloadInnerManager. It resolves download URLs from play info when needed
 * and routes each task by its downloadType.
 */
public class DownloadManager {

    private static DownloadManager downloadManager;
    private Context context;
    public OnSaveMoveDbByWangXiaoCallBack onSaveMoveDbByWangXiaoCallBack;

    /**
     * Fired once at the end of saveMoveDbByWangXiao, after every entry of every list has been
     * processed.
     */
    public interface OnSaveMoveDbByWangXiaoCallBack {
        void moveWangXiaoCallBack();
    }

    private DownloadManager(Context context, String userId, int maxDownloadThread) {
        // Only the application context is kept, so the singleton holds no Activity.
        this.context = context.getApplicationContext();
        DownloadInnerManager.getInstance(context, userId, maxDownloadThread);
    }

    public static DownloadManager getInstance(Context context, String userId, int maxDownloadThread) {

        /**非单例逻辑*/
        // 用户与当前会话用户不同时，销毁旧实例并重新创建
        if (!TextUtils.isEmpty(userId) && !userId.equals(DownloadInnerManager.getDownloadSession().getUserId())) {
            synchronized (NativeDownLoadManager.class) {
                if (downloadManager != null) {
                    // destroy() looks the inner manager up by the session's current user, so it
                    // runs before the new instance is built for the new user.
                    downloadManager.destroy();
                    downloadManager = null;
                    downloadManager = new DownloadManager(context, userId, maxDownloadThread);
                } else {
                    downloadManager = new DownloadManager(context, userId, maxDownloadThread);
                }
                return downloadManager;
            }
        }
        /**单例逻辑*/
        if (downloadManager == null) {
            synchronized (DownloadManager.class) {
                if (downloadManager == null) {
                    downloadManager = new DownloadManager(context, userId, maxDownloadThread);
                }
            }
        }
        return downloadManager;
    }

    /**
     * 初始化下载任务
     */
    public void initDownloadTask() {
        // Each delegating method fetches the inner manager with the session's current user and
        // thread count, so it acts on whatever session the last getInstance set up.
        DownloadInnerManager.getInstance(context, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread())
                .initDownloadTask();
    }

    /**
     * 设置下载请求来源平台
     *
     * @param platform 平台
     */
    public void setDownloadPlatform(int platform) {
        // This writes the session directly. getNewPlayModel reads the platform from the session,
        // so later play-info requests use the new value.
        DownloadInnerManager.getDownloadSession().setDownloadPlatform(platform);
    }


    /**
     * 设置下载网络类型
     *
     * @param networkType 网络类型
     */
    public void setDownloadNetworkType(int networkType) {
        DownloadInnerManager.getInstance(context, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread())
                .setDownloadNetworkType(networkType);
    }


    /**
     * 设置是否显示网络Toast
     *
     * @param isShow true:显示
     */
    public void isShowNetworkToast(boolean isShow) {
        DownloadInnerManager.getInstance(context, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread())
                .setShowNetworkToast(isShow);
    }

    public void destroy() {
        DownloadInnerManager.getInstance(context, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread())
                .destroy();
    }

    @Deprecated
    public void addProgramTask(String courseId, String knowledgeId, String kngUrl, String title, String coverUrl, String vid, String json, final DownloadAppendListener listener) {
        // Queues with empty fileId and docId, isH5 false, no size, no position and downloadType 0.
        addProgramTaskThis(courseId, knowledgeId, "", "", false, kngUrl, 0, title, "", coverUrl, vid, 0, "", "", json, 0, listener);
    }

    @Deprecated
    public void addProgramTask(String courseId, String knowledgeId, String fileId, String fileUrl, String playId, String vid, String downloadURL, String imageUrl, String picUrl, String packageName, String taskTitle, String json, final int downloadType, OnNewModelCallBack callBack) {
        // Fixed values are passed: isH5 false, indexValue 0 and chapterTitle "111".
        addProgramTask(courseId, knowledgeId, fileId, fileUrl, playId, vid, false, downloadURL, imageUrl, picUrl, packageName, taskTitle, 0, "111", json, downloadType, callBack);
    }

    public void addProgramTask(String courseId, String knowledgeId, String fileId, String fileUrl, String playId, String vid, boolean isH5, String downloadURL, String imageUrl, String picUrl, String packageName, String taskTitle, int indexValue, String chapterTitle, String json, int downloadType, OnNewModelCallBack callBack) {
        // Delegates with a null mediaType, which is passed to the play-info request as is.
        addProgramTask(courseId, knowledgeId, fileId, fileUrl, playId, vid, isH5, null, downloadURL, imageUrl, picUrl, packageName, taskTitle, indexValue, chapterTitle, json, downloadType, callBack);
    }

    /**
     * 获取下载地址并进行下载
     *
     * @param courseId      专辑ID
     * @param knowledgeId   课程ID
     * @param fileId        文件ID
     * @param fileUrl       文件地址
     * @param isH5          是否H5
     * @param mediaType     课程媒体类型
     * @param downloadURL   下载地址，为空时先请求播放信息
     * @param indexValue    课程位置
     * @param chapterTitle  课程所属章节标题
     * @param json          课程自定义字段，需上传数据在此添加
     * @param downloadType  下载类型
     * @param callBack      调用者实现的回调接口
     */
    public void addProgramTask(String courseId, String knowledgeId, String fileId, String fileUrl, String playId, String vid, boolean isH5, String mediaType, String downloadURL, String imageUrl, String picUrl, String packageName, String taskTitle, int indexValue, String chapterTitle, String json, int downloadType, OnNewModelCallBack callBack) {

        // The log tag uses the first non-empty of fileId, fileUrl and downloadURL, e.g.
        // "fileId-abc".
        String logFileID = "";
        if (!TextUtils.isEmpty(fileId)) {
            logFileID = "fileId-" + fileId;
        } else {
            if (!TextUtils.isEmpty(fileUrl)) {
                logFileID = "fileUrl-" + fileUrl;
            } else {
                logFileID = "downloadURL-" + downloadURL;
            }
        }
        // A separate local is needed because the anonymous callback can only capture an
        // effectively final variable.
        String finalLogFileID = logFileID;
        if (TextUtils.isEmpty(downloadURL)) {
            HttpAPI.getInstance(DownloadInnerManager.getDownloadSession().isTestEnvironment(), DownloadInnerManager.getDownloadSession().getDownloadPlatform())
                    .getNewPlayModel(context, fileId, fileUrl, playId, vid, false, isH5, "", "", mediaType, new OnNewModelCallBack() {
                        @Override
                        public void onFailure(int statusCode, HttpInfo info, String msg, Throwable t) {
                            if (callBack != null) {
                                callBack.onFailure(statusCode, info, msg, t);
                            }
                        }

                        @Override
                        public void onSuccess(int statusCode, HttpInfo info, String msg, NewModelPrase newModelPrase) {
                            if (callBack != null) {
                                callBack.onSuccess(statusCode, info, msg, newModelPrase);
                            }
                            // The caller's onSuccess has already run for every status code, so a
                            // non-200 reply reaches the caller as onSuccess followed by onFailure
                            // with a null throwable. Tasks queued below get a null listener, so
                            // the caller hears nothing about their progress.
                            if (statusCode == 200) {
                                if (newModelPrase != null) {
                                    String fileType = newModelPrase.getFileType();
                                    String playUrl = "";
                                    if (newModelPrase.isNewModel()) {
                                        if (newModelPrase.getNewPlayListItem() != null) {
                                            NewPlayListItem newPlayListItem = newModelPrase.getNewPlayListItem();

                                            if ("0".equalsIgnoreCase(fileType)) {
                                                List<NewVideoItem> videoItems = newPlayListItem.getVideoItems();
                                                if (videoItems != null && videoItems.size() > 0) {
                                                    //有videoItems标识源保存视频
                                                    playUrl = videoItems.get(0).getFileFullUrl();
                                                    // Item 0 is the fallback. It supplies the URL, the
                                                    // size and the key id, and isVertical stays false.
                                                    // The converted size is multiplied by 1024, e.g.
                                                    // 2048 becomes 2,097,152.
                                                    int videoSize = videoItems.get(0).getConvertedFileSize() * 1024;
                                                    String videoKeyId = videoItems.get(0).getVideoKeyId();
                                                    boolean isVertical = false;
                                                    //在videoItems 列表中找出 分辨率为480P的下载地址，否则 获取第一个下载地址
                                                    for (NewVideoItem videoItem : videoItems) {
                                                        if (!TextUtils.isEmpty(videoItem.getFileFullUrl()) && videoItem.getFileFullUrl().contains("480")) {
                                                            playUrl = videoItem.getFileFullUrl();
                                                            videoSize = videoItem.getConvertedFileSize() * 1024;
                                                            videoKeyId = videoItem.getVideoKeyId();
                                                            isVertical = videoItem.isVertical();
                                                            break;
                                                        }
                                                    }

                                                    LogActionEnum videodownload = LogActionEnum.videodownload;
                                                    videodownload.logcontent = "下载视频 " + finalLogFileID;
                                                    LogDetailUtils.logInfoActionUp(videodownload);
                                                    String tempJson = json;
                                                    // The "vertical" flag is merged into the caller's
                                                    // json. If json does not parse, the exception is
                                                    // printed and the original json is queued unchanged.
                                                    try {
                                                        JSONObject object = new JSONObject(tempJson);
                                                        object.put("vertical", isVertical);
                                                        tempJson = object.toString();
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    addProgramTaskThis(courseId, knowledgeId, fileId, videoKeyId, false, playUrl, videoSize, imageUrl, picUrl, packageName, taskTitle, indexValue, chapterTitle, "", tempJson, downloadType, null);

                                                } else {
                                                    //没有videoItems就获取Mp4 下载地址
                                                    playUrl = newPlayListItem.getMp4FullPath();
                                                    addProgramTaskThis(courseId, knowledgeId, "", "", false, playUrl, 0, imageUrl, picUrl, packageName, taskTitle, indexValue, chapterTitle, "", json, downloadType, null);

                                                }
                                            } else if ("1".equalsIgnoreCase(fileType)) {
                                                String docType = "";
                                                String docId = "";
                                                if (newPlayListItem != null && newPlayListItem.getDocItem() != null) {
                                                    docType = newPlayListItem.getDocItem().getModel();
                                                    docId = newPlayListItem.getDocItem().getDocId();
                                                }
                                                // downloadURL is always empty in this callback.
                                                // downloadType is forced to 2, which sends the task
                                                // down the document path, and that path passes an
                                                // empty URL and keeps docId. docType goes in the
                                                // model2 slot.
                                                addProgramTaskThis(courseId, knowledgeId, fileId, docId, isH5, downloadURL, 0, imageUrl, picUrl, packageName, taskTitle, indexValue, chapterTitle, docType, json, 2, null);

                                            } else if ("2".equalsIgnoreCase(fileType)) {
                                                playUrl = newPlayListItem.getAudioFullPath();
                                                // Audio, zip and image tasks are queued with
                                                // downloadType 0 whatever the caller asked for. Only
                                                // the video path keeps the caller's downloadType.
                                                addProgramTaskThis(courseId, knowledgeId, "", "", false, playUrl, 0, imageUrl, picUrl, packageName, taskTitle, indexValue, chapterTitle, "", json, 0, null);

                                            } else if ("3".equalsIgnoreCase(fileType)) {
                                                playUrl = newPlayListItem.getZipFullPath();
                                                addProgramTaskThis(courseId, knowledgeId, "", "", false, playUrl, 0, imageUrl, picUrl, packageName, taskTitle, indexValue, chapterTitle, "", json, 0, null);

                                            } else if ("4".equalsIgnoreCase(fileType)) {
                                                playUrl = newPlayListItem.getImageFullPath();
                                                addProgramTaskThis(courseId, knowledgeId, "", "", false, playUrl, 0, imageUrl, picUrl, packageName, taskTitle, indexValue, chapterTitle, "", json, 0, null);

                                            }
                                        }

                                    } else {
                                        if ("0".equalsIgnoreCase(fileType)) {
                                            LogActionEnum videodownload = LogActionEnum.videodownload;
                                            videodownload.logcontent = "下载视频 " + finalLogFileID;
                                            LogDetailUtils.logInfoActionUp(videodownload);
                                            // In the older response format the m3u8 URL is
                                            // preferred and the mp4 URL is used only when m3u8 is
                                            // empty.
                                            playUrl = newModelPrase.getM3u8FullUrl();
                                            if (TextUtils.isEmpty(playUrl)) {
                                                playUrl = newModelPrase.getMp4FullUrl();
                                            }

                                        } else if ("1".equalsIgnoreCase(fileType)) {
                                            playUrl = newModelPrase.getPdfFullUrl();

                                        } else if ("2".equalsIgnoreCase(fileType)) {
                                            playUrl = newModelPrase.getMp3FullUrl();

                                        } else if ("3".equalsIgnoreCase(fileType)) {
                                            playUrl = newModelPrase.getZipFullUrl();

                                        } else if ("4".equalsIgnoreCase(fileType)) {
                                            playUrl = newModelPrase.getImageFullUrl();

                                        }
                                        // Every older-format task is queued with empty fileId and
                                        // docId and downloadType 0.
                                        addProgramTaskThis(courseId, knowledgeId, "", "", false, playUrl, 0, imageUrl, picUrl, packageName, taskTitle, indexValue, chapterTitle, "", json, 0, null);

                                    }

                                }

                            } else {
                                if (callBack != null) {
                                    callBack.onFailure(statusCode, info, msg, null);
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (callBack != null) {
                                callBack.onFinish();

                            }
                        }
                    });
        } else {
            // When a URL is given, no play info is fetched, so mediaType, playId, vid and fileUrl
            // are not used. callBack is never invoked on this path, and the task is queued without
            // a listener.
            DownloadInnerManager.getInstance(context, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread())
                    .addProgramTask(courseId, knowledgeId, fileId, "", false, downloadURL, 0, imageUrl, picUrl, packageName, taskTitle, indexValue, chapterTitle, "", json, null);
        }
    }

    /**
     * 获取下载地址并进行下载
     *
     * @param courseId   专辑ID
     * @param knowledgId 课程ID
     * @param fileId     文件ID
     * @param zipUrl     下载地址
     * @param title      课程标题
     * @param picUrl     课程图片地址
     * @param coverUrl   课程封面地址
     * @param position   课程位置
     * @param chapterId  课程章节所属章节标题
     * @param json       课程自定义字段，需上传数据在此添加
     * @param listener   回调接口
     */
    public void addProgramTask(String courseId, String knowledgId, String fileId, String zipUrl, String title, String picUrl, String coverUrl, String vid, int position, String chapterId, String json, int downloadType, DownloadAppendListener listener) {
        addProgramTaskThis(courseId, knowledgId, fileId, "", false, zipUrl, 0, title, picUrl, coverUrl, vid, position, chapterId, "", json, downloadType, listener);
    }

    /**
     * 获取下载地址并进行下载
     *
     * @param courseId   专辑ID
     * @param knowledgId 课程ID
     * @param fileId     文件ID
     * @param zipUrl     下载地址
     * @param title      课程标题
     * @param picUrl     课程图片地址
     * @param coverUrl   课程封面地址
     * @param json       课程自定义字段，需上传数据在此添加
     * @param listener   回调接口
     */
    public void addProgramTask(String courseId, String knowledgId, String fileId, String zipUrl, String title, String picUrl, String coverUrl, String vid, String json, int downloadType, DownloadAppendListener listener) {
        // Passes "222" in the model2 slot, with position 0 and an empty chapter id.
        addProgramTaskThis(courseId, knowledgId, fileId, "", false, zipUrl, 0, title, picUrl, coverUrl, vid, 0, "", "222", json, downloadType, listener);
    }

    /**
     * 获取下载地址并进行下载
     *
     * @param courseId   专辑ID
     * @param knowledgId 课程ID
     * @param fileId     文件ID
     * @param docId      文件ID
     * @param zipUrl     下载地址
     * @param fileSize   文件大小
     * @param title      课程标题
     * @param picUrl     课程图片地址
     * @param coverUrl   课程封面地址
     * @param json       课程自定义字段，需上传数据在此添加
     * @param listener   回调接口
     */
    public void addProgramTask(String courseId, String knowledgId, String fileId, String docId, String zipUrl, long fileSize, String title, String picUrl, String coverUrl, String vid, String json,int downloadType, DownloadAppendListener listener) {
        // The only public overload that passes a caller-supplied fileSize and docId. With
        // downloadType 1 and a non-empty docId, this queues a URL download carrying that docId.
        addProgramTaskThis(courseId, knowledgId, fileId, docId, false, zipUrl, fileSize, title, picUrl, coverUrl, vid, 0, "", "", json, downloadType, listener);
    }

    /**
     * 获取下载地址并进行下载
     *
     * @param courseId   专辑ID
     * @param knowledgId 课程ID
     * @param fileId     文件ID
     * @param kngUrl     下载地址
     * @param title      课程标题
     * @param coverUrl   课程封面地址
     * @param json       课程自定义字段，需上传数据在此添加
     * @param listener   回调接口
     */
    public void addProgramTask(String courseId, String knowledgId, String fileId, String kngUrl, String title, String coverUrl, String vid, String json,int downloadType, DownloadAppendListener listener) {
        addProgramTaskThis(courseId, knowledgId, fileId,"", false, kngUrl, 0, title, "", coverUrl, vid, 0, "", "", json, downloadType, listener);
    }

    /**
     * 获取下载地址并进行下载
     *
     * @param courseId          专辑ID
     * @param knowledgId        课程ID
     * @param fileId            文件ID
     * @param docId             文件ID
     * @param isH5              是否H5
     * @param downloadURL       下载地址
     * @param fileSize          文件大小
     * @param title             课程标题
     * @param coverUrl          课程封面地址
     * @param position          课程位置
     * @param chapterId         课程章节所属章节标题
     * @param json              课程自定义字段，需上传数据在此添加
     * @param downloadType      下载类型
     * @param listener          回调接口
     */
    private void addProgramTaskThis(String courseId, String knowledgId, String fileId,String docId,boolean isH5, String downloadURL, long fileSize,
                                    String title, String model, String coverUrl, String vid, int position, String chapterId,
                                    String model2, String json,int downloadType, final DownloadAppendListener listener) {
        // Routing by downloadType: 2 keeps docId and isH5 but blanks the URL. 1 with an empty
        // docId uses the video-info call, which takes no URL and no model2. 1 with a docId keeps
        // the URL and docId but forces isH5 to false. Any other value drops docId and forces isH5
        // to false.
        if (downloadType == 2) {
            DownloadInnerManager.getInstance(context, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread())
                    .addProgramTask(courseId, knowledgId, fileId, docId, isH5, "", fileSize, title, model, coverUrl, vid, position, chapterId, model2, json, listener);

        } else {
            if (downloadType == 1) {
                if(TextUtils.isEmpty(docId)){
                    DownloadInnerManager.getInstance(context, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread())
                            .addProgramTaskWithVideoInfo(courseId, knowledgId, fileId, fileSize, title, model, coverUrl, vid, position, chapterId, json, listener);
                } else {
                    DownloadInnerManager.getInstance(context, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread())
                            .addProgramTask(courseId, knowledgId, fileId, docId, false, downloadURL, fileSize, title, model, coverUrl, vid, position, chapterId, model2, json, listener);
                }
            } else {
                DownloadInnerManager.getInstance(context, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread())
                        .addProgramTask(courseId, knowledgId, fileId, "", false, downloadURL, fileSize, title, model, coverUrl, vid, position, chapterId, model2, json, listener);
            }
        }


    }

    /**
     * 下载是否存在
     *
     * @param courseId
     * @param kngId
     * @param fileId
     * @return
     */
    public int checkExist(String courseId, String kngId, String fileId) {
        int result = DownloadInnerManager.getInstance(context, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread())
                .checkExist(courseId, kngId, fileId);
        // A result of 2 becomes 3 when a stored task exists for courseId + kngId and its status is
        // not 15, the value this class treats as finished. With no stored task, 2 is returned as
        // is.
        if (result == 2) {
            DownloadTaskInfo taskInfo = getDownloadTaskInfo(courseId, kngId);
            if (taskInfo != null) {
                if (taskInfo.getStatus() != DownloadStatus.DownloadState.STATE_SUCCESS) {
                    result = 3;
                }
            }

        }
        return result;
    }

    public boolean isDownloadManagerRunning() {
        return DownloadInnerManager.getInstance(context, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread())
                .isDownloadManagerRunning();
    }

    public boolean containsDownloadingTask() {
        return DownloadInnerManager.getInstance(context, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread())
                .containsDownloadingTask();
    }

    public String getDownloadTaskFilePath(String courseId, String kngId, String fileId) {
        return DownloadInnerManager.getInstance(context, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).getFilePath(courseId, kngId, fileId);
    }

    public DownloadTaskInfo getDownloadTaskInfo(String courseId, String kngId) {
        courseId = TextUtils.isEmpty(courseId) ? "download_default_course_id" : courseId;
        // The task id is courseId followed by kngId, e.g. "c1" + "k9" gives "c1k9". An empty
        // courseId becomes "download_default_course_id" first, so the lookup key is
        // "download_default_course_id" + "k9".
        return DownloadInnerManager.getInstance(context, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).getDownloadItemByTaskId(courseId + kngId);
    }

    /**
     * 获取下载完成的课程列表
     *
     * @param courseId
     * @return
     */
    public List<DownloadTaskInfo> getDownloadFinishedKngsByPackageId(String courseId) {
        courseId = TextUtils.isEmpty(courseId) ? "download_default_course_id" : courseId;
        // Reads the database directly for the session user with status 15. An empty courseId maps
        // to the same default id used for task ids.
        return DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext()).getPackageTask(DownloadInnerManager.getDownloadSession().getUserId(), courseId, 15);

    }

    public DocTokenInfo getDownloadDocTokenInfo(String courseId, String kngId, String fileId) {
        // An empty courseId maps to the default id, so the lookup matches tasks stored under that
        // key.
        courseId = TextUtils.isEmpty(courseId) ? "download_default_course_id" : courseId;
        return DownloadInnerManager.getInstance(context, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread())
                .getDownloadDocTokenInfo(courseId, kngId, fileId);
    }

    public void stopAllTasks() {
        DownloadInnerManager.getInstance(context, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread())
                .stopAllTask();
    }


    /**
     * 迁移以前的下载记录
     *
     * @param wangXMoveDbLists
     * @param listener
     * @return
     */

    public synchronized boolean saveMoveDbByWangXiao(List<WangXMoveDbList> wangXMoveDbLists, DownloadAppendListener listener) {
        // A task with status 15 is copied straight into the finished table under the list's own
        // userId, without downloading. Any other task is queued again through the deprecated
        // 8-argument overload under the current session user.
        for (WangXMoveDbList moveDbList : wangXMoveDbLists) {
            String uid = moveDbList.getUserId();
            String coverUrl = moveDbList.getImageUrl();
            String vendorId = moveDbList.getPackageName();
            List<DownloadTaskInfo> taskInfoList = moveDbList.getDownloadTaskInfoList();
            for (DownloadTaskInfo downloadTaskInfo : taskInfoList) {
                //无需下载，直接插入数据库表记录即可
                if (downloadTaskInfo.getStatus() == DownloadStatus.DownloadState.STATE_SUCCESS) {
                    DownloadInnerManager.getInstance(context, uid, DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).addProgramTaskDB_FINISHEDCopy(downloadTaskInfo.getCourseId(),
                            downloadTaskInfo.getKnowledgeId(), "", "", downloadTaskInfo.getKngUrl(),
                            coverUrl, vendorId, downloadTaskInfo.getTitle(), downloadTaskInfo.getPath(),
                            downloadTaskInfo.getJson(),
                            listener);
                } else {//需要下载
                    addProgramTask(downloadTaskInfo.getCourseId(), downloadTaskInfo.getKnowledgeId(), downloadTaskInfo.getKngUrl(),
                            coverUrl, vendorId, downloadTaskInfo.getTitle(), downloadTaskInfo.getJson(),
                            listener);
                }
            }
        }
        // The callback fires once all entries have been handed off, not when the re-queued
        // downloads finish. The method returns true in every case where the loop completes.
        if (onSaveMoveDbByWangXiaoCallBack != null) {
            //回调成功接口
            onSaveMoveDbByWangXiaoCallBack.moveWangXiaoCallBack();
        }
        return true;
    }


    public void setOnSaveMoveDbByWangXiaoCallBack(OnSaveMoveDbByWangXiaoCallBack onSaveMoveDbByWangXiaoCallBack) {
        this.onSaveMoveDbByWangXiaoCallBack = onSaveMoveDbByWangXiaoCallBack;

    }


}
