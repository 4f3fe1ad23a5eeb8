package com.zalterix.sdk.xuanke.sk;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.xuanke.bean.FirstEvent;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.VideoText;
import com.zalterix.sdk.xuanke.bean.WorkPermitBean;
import com.zalterix.sdk.xuanke.bean.WorkResBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.CommonField;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.utils.CommonUtil;
import com.zalterix.sdk.xuanke.utils.ContentFile;
import com.zalterix.sdk.xuanke.utils.CryptoUtils;
import com.zalterix.sdk.xuanke.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 *     功能：视频发表
 */
public class VideoClass {
    // 标题图片
    private String titlePicUrl = "";
    private int titlePicWidth = 0;
    private int titlePicHeight = 0;
    private String thum0= "";
    private String  videoFile="";
    private String width="200";
    private String height="200";
    private String times="0";

    private VideoText videoText = new VideoText();
    private List<VideoText.VideoTextBean> videoTextBeanList = new ArrayList<>();
    private OSS oss;
    private String desc = "";
    private int index = 0;
    private int indexWpb = 0;


    private SKBeaninfo skBeaninfo;

    public interface SKBeaninfo{
        void skBean(WorkResBean workResBean);
        void skString(String s);
    }

    private Context context;

    public VideoClass(Context context, FirstEvent  firstEvent, SKBeaninfo skBeaninfo){
        this.context = context;
        this.skBeaninfo = skBeaninfo;

        thum0 = firstEvent.getThum();
        videoFile = firstEvent.getVideoFile();
        times = firstEvent.getTimes();
        titlePicUrl = firstEvent.getThum();

        Log.e("WorkPermitBean0",videoFile);

    }

    /**
     * Drives the publish chain on the thread that created this object, which must have a Looper.
     * Message 4 uploads the cover once credentials arrive, and 3 re-enters submitAgain after each
     * finished upload. Other what values fall through and return false.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 3:// 提交
                    submitAgain();
                    break;
                case 4:
                    uploadVideoCover(thum0, true, true);
                    break;
            }
            return false;
        }
    });

    //****************获取OSS初始信息*****************//
    public void getInfo(){
        // Nothing starts unless both the thumbnail and the video path are set. Only a log line
        // marks the skip.
        if(TextUtils.isEmpty(thum0) || TextUtils.isEmpty(videoFile)){
            Log.e("WorkPermitBean02",videoFile);
        }else {
            initData("");
            Log.e("WorkPermitBean01",videoFile);

        }
    }
    private WorkPermitBean wpb = null;
    private  void  initData(String typeStr) {
        Map<String, String> map = new HashMap<>();
        map.put("token", AppContext.loginBean.getData().getResult().getToken());
        // tmp is a random number from 0 to 999998, new for each request.
        map.put("tmp", String.valueOf(new Random().nextInt(999999)));
        map.put("Source", AppContext.hearder_source);

        map.put("workType", "010");

        OKHttpUtil.getInstance().get(context, ConstURL.WORK_CREATE, map,new TextHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                super.onFailure(statusCode, info, responseString, throwable);
                Log.e("WorkPermitBean04", responseString);
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                super.onFailure(statusCode, responseString, throwable);
                Log.e("WorkPermitBean05", responseString);
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String headers) {
                try {
                    // Any parse error or null field here is caught, leaving oss unset and posting
                    // no message, so the chain does not start.
                    wpb = (WorkPermitBean) HttpJsonCommonParser.getResponse(responseString, WorkPermitBean.class);
                    desc = wpb.getData().getResult().getDesc();

                    // 初始化OSS服务
                    OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(wpb.getData().getResult().getAccessKeyId(), wpb.getData().getResult().getAccessKeySecret(), wpb.getData().getResult().getSecurityToken());
                    // 配置项参数
                    ClientConfiguration config = new ClientConfiguration();
                    config.setConnectionTimeout(15 * 1000); // 连接超时15秒
                    config.setSocketTimeout(15 * 1000); // socket超时15秒
                    config.setMaxConcurrentRequest(5); // 最大并发请求数5个
                    config.setMaxErrorRetry(2); // 失败后最大重试2次
                    OSSLog.enableLog();
                    // 初始化OSS
                    oss = new OSSClient(context, AppContext.endpoint, credentialProvider, config);

                    // Message 4 starts the cover upload on mHandler's thread once credentials are
                    // in place.
                    Message message = new Message();
                    message.what = 4;
                    Bundle bundle = new Bundle();
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    private void submitAgain(){
        // An empty or remote title picture counts as done, so the next step is the video. It is
        // submitted directly if remote, otherwise uploaded first.
        if(TextUtils.isEmpty(titlePicUrl) || titlePicUrl.startsWith("http")){
            if(videoFile.startsWith("http")){
                submit();
            }else{// 上传视频
                Message message = new Message();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("text", "视频上传中");
                message.setData(bundle);
                mHandler.sendMessage(message);

                // Video key example: ossNum "a.b" and id "42" give worksFolder/a/b/42/42.mp4, so a
                // work keeps its video and pictures under one prefix.
                String str = AppContext.worksFolder + "/" + wpb.getData().getResult().getOssNum().replace(".",  "/") + "/" + wpb.getData().getResult().getId() + "/" + wpb.getData().getResult().getId() + ".mp4";
                uploadPicOrMP(1, str, videoFile, videoFile, 0, 0, 0, false, true);
            }
        }else{
            // A local title picture is tried at most three times per object, since index is only
            // ever incremented.
            if(index == 3){
                return;
            }

            index++;
            // 若wpb不存在，重新获取wpb信息
            if (wpb == null) {
                initData("");
                return;
            }

            if(wpb != null && wpb.getData() == null){
                initData("");
                return;
            }

            // 本地图片，修改为阿里OSS资源
            String objectKey = AppContext.worksFolder + "/" + wpb.getData().getResult().getOssNum().replace(".",  "/") + "/" + wpb.getData().getResult().getId() + "/" +
                    new File(titlePicUrl).getName();
            uploadPicOrMP(0, objectKey, titlePicUrl,titlePicUrl, CommonField.getImageWidthHeight(titlePicUrl)[0], CommonField.getImageWidthHeight(titlePicUrl)[1], 0, true, true);
        }
    }

    private String content = "";
    private String title = "我的时刻";
    private void submit(){
        long time = System.currentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("workId", wpb.getData().getResult().getId());
        map.put("title",title);
        map.put("ak", "YOUR_ACCESS_KEY");
        map.put("cloud", "aliy");
        map.put("code", "YOUR_APP_CODE");
        map.put("datetime", String.valueOf(time));

        map.put("myKeywords", AppContext.text);
        map.put("myWorkClass", AppContext.classText);

        // The signature hashes the secret followed by the same millisecond value sent as datetime,
        // so both fields have to come from one time reading.
        map.put("signature", CryptoUtils.encryptSHA_256("YOUR_SIGN_SECRET" + String.valueOf(time)));
        map.put("source", AppContext.hearder_source);
        map.put("template", wpb.getData().getResult().getTemplate());
        map.put("tmp", String.valueOf(new Random().nextInt(999999)));
        map.put("push", AppContext.gender);
        map.put("workType", "010");
        map.put("times", times);
        map.put("module", "001");
        map.put("resourceUrl", videoFile);

        // A title picture that never reached a remote URL is replaced by the default picture and
        // its default size.
        if(titlePicUrl.startsWith("http")) {
            map.put("thumbnailUrl", titlePicUrl);
            map.put("smallThumbnailUrl", titlePicUrl);
            map.put("thumbnailUrlWidth", titlePicWidth);
            map.put("thumbnailUrlHeight", titlePicHeight);
        }else{
            map.put("thumbnailUrl", AppContext.pic_default_url);
            map.put("smallThumbnailUrl", AppContext.pic_default_url);
            map.put("thumbnailUrlWidth", AppContext.pic_default_width);
            map.put("thumbnailUrlHeight", AppContext.pic_default_height);
        }

        if(TextUtils.isEmpty(desc)) {
            // Without a server desc, content longer than 100 characters is cut to its first 100.
            if(!TextUtils.isEmpty(content) && content.length() > 100){
                map.put("desc", content.substring(0, 100));
            }else{
                map.put("desc", content);
            }
        }else{
            map.put("desc", desc);
        }

        map.put("token", AppContext.loginBean.getData().getResult().getToken());

        // Null means thum0 is still a local path. A cover upload has been started that only
        // records thum0 and its size on success and posts no message, so this submit stops here.
        if(getVideoTextBeanList() == null){
            return;
        }

        videoText.setContents(getVideoTextBeanList());
        if(videoTextBeanList != null && videoTextBeanList.size() > 0) {
            map.put("pageNum", videoTextBeanList.size());
        }

        // 删除缓存文件
        File fiLe = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/xuanke/contents.js");
        // Remove the previous content file before ContentFile writes a new one.
        if(fiLe.exists()){
            fiLe.delete();
        }

        // Without a network, return after the old file is deleted and before a new one is written.
        if(!CommonUtil.isNetWork(context)) {
            Utils.showXuanKeToast(context, context.getString(R.string.network_off_xk));
            return;
        }

        // canChangeInfo处理
        ContentFile contentFile = new ContentFile();
        // This must run before the contents list is cleared below. The full page list goes to the
        // local content file, while the request carries canChangeInfo with an empty list.
        contentFile.createContent(HttpJsonCommonParser.getGson().toJson(videoText), context, wpb);

        // 清空内容列表后提交
        videoText.setContents(new ArrayList<>());
        map.put("canChangeInfo", HttpJsonCommonParser.getGson().toJson(videoText));

        String str = HttpJsonCommonParser.getGson().toJson(map);
        OKHttpUtil.getInstance().post(context, ConstURL.WORK_PUSH, str, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                super.onFailure(statusCode, info, responseString, throwable);
            }


            @Override
            public void onFinish() {
                super.onFinish();
                // Set when the request finishes, independent of the response content.
                AppContext.flag = 1;
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String headers) {
                super.onSuccess(statusCode, info, responseString, headers);
                Log.e("WorkPermitBean4", responseString);
                try {
                    // The raw response goes to the global listener before parsing, so it still
                    // arrives when WorkResBean parsing fails.
                    if(AppContext.daXueWorkInterface != null){
                        AppContext.daXueWorkInterface.workRes(responseString);
                    }

                    WorkResBean workResBean = (WorkResBean) HttpJsonCommonParser.getResponse(responseString, WorkResBean.class);

                    skBeaninfo.skBean(workResBean);
                    skBeaninfo.skString(responseString);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    private List<VideoText.VideoTextBean> getVideoTextBeanList(){
        videoTextBeanList.clear();

        // 视频
        VideoText.VideoTextBean.VideoBean videoBean = new VideoText.VideoTextBean.VideoBean();
        videoBean.setUrl(videoFile);
        videoBean.setCover(thum0);
        if(!TextUtils.isEmpty(thum0) && !thum0.startsWith("http")){
            uploadVideoCover( thum0, false, false);
            return null;
        }else{
            videoBean.setWidth(width);
            videoBean.setHeight(height);
            videoBean.setTimes(times);
        }
        VideoText.VideoTextBean videoTextBean = new VideoText.VideoTextBean();
        videoTextBean.setVideo(videoBean);
        videoTextBeanList.add(videoTextBean);

        return videoTextBeanList;
    }

    private void uploadVideoCover(String path, boolean isTitlePic, boolean isSubmit){
        // The image is measured before upload, and the size is kept as strings for VideoBean.
        width= "" + CommonField.getImageWidthHeight(path)[0];
        height= "" + CommonField.getImageWidthHeight(path)[1];

        // 视频封面包图片 | 标题图片
        if(wpb != null) {
            // The millisecond file name gives each cover upload its own object key instead of
            // overwriting an earlier one.
            String str = AppContext.worksFolder + "/" + wpb.getData().getResult().getOssNum().replace(".",  "/") + "/" + wpb.getData().getResult().getId() + "/" + System.currentTimeMillis() +
                    ".jpg";
            uploadPicOrMP(0, str, path, isSubmit ? "" : path, CommonField.getImageWidthHeight(path)[0],
                    CommonField.getImageWidthHeight(path)[1], 0, isTitlePic, false);
        }else{
            // Without credentials the request is fetched again. Its success posts message 4, which
            // calls this method again.
            initData("");
            if(indexWpb == 3){
                return;
            }
            indexWpb++;
        }
    }

    /**
     * type 0 uploads a picture, anything else a video. path is the object key, str the local file,
     * and an empty photoPath marks a cover upload meant for submission. width and height are
     * stored with the result.
     */
    private void uploadPicOrMP(int type, String path, String str, String photoPath,
                               int width, int height, float size, boolean isTitlePic, boolean isSubmit){
        try {
            if(!CommonUtil.isNetWork(context)) {
                Utils.showXuanKeToast(context, context.getString(R.string.network_off_xk));
                return;
            }

            // Built here only when initData's success path did not set it. This needs wpb with a
            // result, otherwise the exception is caught and nothing is uploaded.
            if (oss == null) {
                // 初始化OSS服务
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(wpb.getData().getResult().getAccessKeyId(), wpb.getData().getResult().getAccessKeySecret(), wpb.getData().getResult().getSecurityToken());
                // 配置项参数
                ClientConfiguration config = new ClientConfiguration();
                config.setConnectionTimeout(15 * 1000); // 连接超时15秒
                config.setSocketTimeout(15 * 1000); // socket超时15秒
                config.setMaxConcurrentRequest(5); // 最大并发请求数5个
                config.setMaxErrorRetry(2); // 失败后最大重试2次
                OSSLog.enableLog();
                // 初始化OSS
                oss = new OSSClient(context, AppContext.endpoint, credentialProvider, config);
            }

            final String filePath = str;

            // 断点续传记录保存目录
            String record_dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oss_record/";
            File record_file = new File(record_dir);
            if (!record_file.exists()) {
                record_file.mkdirs();
            }

            // 创建断点上传请求：目标bucket、对象名、本地文件路径、进度记录目录
            ResumableUploadRequest request = new ResumableUploadRequest(AppContext.worksBucket, path,
                    filePath, record_dir);


            // 设置进度回调
            request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
                @Override
                public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                }
            });

            // The completion callback does not continue the flow itself. Follow-up steps are
            // posted to mHandler so submitAgain runs on its thread.
            oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
                @Override
                public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                    // Any other status leaves the fields unchanged and posts nothing, so the chain
                    // stops without a retry.
                    if(200 == result.getStatusCode()){
                        if(isTitlePic){// 标题图片
                            titlePicUrl = AppContext.picUrl + request.getObjectKey();
                            titlePicWidth = width;
                            titlePicHeight = height;
                            // photoPath is empty only when uploadVideoCover ran with isSubmit
                            // true, as from message 4. The uploaded picture then becomes both the
                            // video cover and the title picture.
                            if(TextUtils.isEmpty(photoPath)){
                                thum0 = AppContext.picUrl + request.getObjectKey();
                                titlePicUrl = thum0;
                                Log.e("WorkPermitBean1", titlePicUrl);
                            }

                            // 发表
                            Message message = new Message();
                            message.what = 3;
                            Bundle bundle = new Bundle();
                            message.setData(bundle);
                            mHandler.sendMessage(message);
                        }else{// 视频封面/图片
                            // type 0 is a picture: only the cover URL and size are stored and no
                            // message is posted.
                            if(type == 0){
                                thum0 = AppContext.picUrl + request.getObjectKey();
                                VideoClass.this.width = width + "";
                                VideoClass.this.height = height + "";
                            }else{// 视频
                                // A video URL is stored only for uploads started from submitAgain.
                                // Message 3 then finds a remote video and calls submit.
                                if(type != 0 && isSubmit){
                                    videoFile = AppContext.videoUrl + request.getObjectKey();
                                    Message message = new Message();
                                    message.what = 2;
                                    Bundle bundle = new Bundle();
                                    message.setData(bundle);
                                    mHandler.sendMessage(message);

                                    // 发表
                                    Message messageSubmit = new Message();
                                    messageSubmit.what = 3;
                                    Bundle bundleSubmit = new Bundle();
                                    messageSubmit.setData(bundleSubmit);
                                    mHandler.sendMessage(messageSubmit);

                                    Log.e("WorkPermitBean2", videoFile);
                                }
                                Log.e("9999999---", AppContext.videoUrl + request.getObjectKey());
                            }
                        }
                    }
                }
                @Override
                public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // Failure shows a toast and posts message 2. No upload is retried from here.
                    Utils.showXuanKeToast(context, "文件上传失败");
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }


                    Message messageSubmit = new Message();
                    messageSubmit.what = 2;
                    Bundle bundleSubmit = new Bundle();
                    messageSubmit.setData(bundleSubmit);
                    mHandler.sendMessage(messageSubmit);
                }
            });
        }catch (Exception e){
            e.printStackTrace();

        }
    }

}
