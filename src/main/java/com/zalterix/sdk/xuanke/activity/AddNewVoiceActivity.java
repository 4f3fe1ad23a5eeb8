package com.zalterix.sdk.xuanke.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.http.Interface.FileHttpResponseHandler;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
import com.zalterix.sdk.ui.pickerview.listener.CallBackListener;
import com.zalterix.sdk.ui.util.ConfirmDialogUtil;
import com.zalterix.sdk.ui.util.ToastUtil;
import com.zalterix.sdk.utils.log.Log;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.adapter.AddListVoiceAdapter;
import com.zalterix.sdk.xuanke.bean.AddListItemBean;
import com.zalterix.sdk.xuanke.bean.ImagAndVoiceBean;
import com.zalterix.sdk.xuanke.bean.ImageText;
import com.zalterix.sdk.xuanke.bean.LogMoudleType;
import com.zalterix.sdk.xuanke.bean.LoginBean;
import com.zalterix.sdk.xuanke.bean.ScreenManager;
import com.zalterix.sdk.xuanke.bean.SerializableMap;
import com.zalterix.sdk.xuanke.bean.UploadImgBean;
import com.zalterix.sdk.xuanke.bean.WorkPermitBean;
import com.zalterix.sdk.xuanke.bean.WorkResBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.data.SharedpreferenceLocal;
import com.zalterix.sdk.xuanke.helper.OnStartDragListener;
import com.zalterix.sdk.xuanke.helper.SimpleItemTouchHelperCallback;
import com.zalterix.sdk.xuanke.utils.CommonUtil;
import com.zalterix.sdk.xuanke.utils.CommunityConstants;
import com.zalterix.sdk.xuanke.utils.ContentFile;
import com.zalterix.sdk.xuanke.utils.CryptoUtils;
import com.zalterix.sdk.xuanke.utils.FileUpload;
import com.zalterix.sdk.xuanke.utils.SaveOrDeleteUtil;
import com.zalterix.sdk.xuanke.utils.Utils;
import com.zalterix.sdk.xuanke.utils.WorkPermitInterface;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * 图文编辑
 */
public class AddNewVoiceActivity extends BaseFragmentActivity implements OnStartDragListener {
    public NBSTraceUnit _nbs_trace;
    private RecyclerView addList;

    private ArrayList<AddListItemBean> addListItemBeen = new ArrayList<>();

    private RelativeLayout actionbar_left_icon;
    private TextView actionbar_right_text;

    //头部相关控件
    private TextView head_change_sort_tv;

    //选择的图片列表信息
    private List<PhotoInfo> photoInfos;
    private AddListVoiceAdapter addListAdapter;
    private int nowEdit;

    private List<UploadImgBean> stringList = new ArrayList<>();
    private List<UploadImgBean> voiceList = new ArrayList<>();
    private boolean isUpdateFinish = false;

    ImageText imageText = new ImageText();
    private ItemTouchHelper mItemTouchHelper;
    private WorkPermitBean wpb;
    private String text = "其他";
    private int ispublic = 0;
    private String workId = "";
    private String editTitle = "";
    private String editMusic = "";
    private String desc = "";
    private String sourceId = "";
    private String action = "0";
    private WorkPermitBean.OneData.TwoData td = null;
    private List<String> textList = new ArrayList<>();
    private ImagAndVoiceBean.MusicBean musicBean = null;
    private int widthTitlePic = 0;
    private int heightTitlePic = 0;
    private TextView xk_actionbar_title;
    private ImageView xk_actionbar_left_iv;
    private TextView xk_actionbar_left_icon_tv;
    private List<ImagAndVoiceBean.XuayeContentBean.Audio> audioList;
    private String firstJson="";

    /**
     * Three ways in: an empty workId starts a new work from "photo_list", "islocal" restores a
     * saved draft, and anything else loads the work from the server.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_xk_yxtsdk);
        // AppContext holds these as statics shared across screens. They are cleared so values from
        // a previous work do not carry over.
        AppContext.gender = 0;
        AppContext.text = "";
        AppContext.classText = "";
        initView();
        if (getIntent().hasExtra("sourceId")) {
            sourceId = getIntent().getStringExtra("sourceId");
        }
        // 作品的id
        workId = getIntent().getStringExtra("workId");
        // A missing "workId" extra gives null, which is not "", so it takes the edit branch below.
        if ("".equals(workId)) {
            initData("", null);
            File file = new File(CommunityConstants.DEFAULT_IMG_CACHE_FOLDER);
            if (!file.exists()) {
                file.mkdirs();
            }
            // A missing list is treated as empty, and an empty list closes the screen after the
            // toast.
            photoInfos = (List<PhotoInfo>) getIntent().getSerializableExtra("photo_list") == null ?
                    new ArrayList<>() : (List<PhotoInfo>) getIntent().getSerializableExtra("photo_list");
            if (photoInfos.size() == 0) {
                ToastUtil.showToast(this, getString(R.string.must_select_one), Gravity.CENTER, 3000);
                finish();
            } else {
                initImg(1, photoInfos);
            }

        } else {
            if (getIntent().hasExtra("islocal")) {
                initLocalData(workId);
            } else {
                initData(workId, null);
            }
        }
        // Registered so closeAllActivity after a successful publish also closes this screen.
        ScreenManager.getScreenManager().pushActivity(this);
        Utils.logInfoUpData("991985", "ACCESS图文配音作品编辑页面", "图文配音作品编辑页面", "Single", "", "", "005");
        if (!new Utils().getLayerStatus(this)) {
            new Utils().showLayerDialog(this);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }



    /**
     * Restores a draft written by gotoLocal, then consumes it and requests a permit for the same
     * work id.
     */
    private void initLocalData(String localWorkId) {
        String str = SharedpreferenceLocal.readConfigData(this, localWorkId);
        td = (WorkPermitBean.OneData.TwoData) HttpJsonCommonParser.getResponse(str,
                WorkPermitBean.OneData.TwoData.class);
        if (!"".equals(localWorkId)) {
            if (!"".equals(td.getTitle())) {
                // gotoLocal prefixes draft titles with "[草稿]". It is removed here so it does not
                // end up in the edited title.
                editTitle = td.getTitle().replace("[草稿]", "");
            }
            if (!"".equals(td.getPush())) {
                AppContext.gender = Integer.parseInt(td.getPush());
            }
            if (!"".equals(td.getMyKeywords())) {
                AppContext.text = td.getMyKeywords();
            }
            if (!"".equals(td.getMyWorkClass())) {
                AppContext.classText = td.getMyWorkClass();
            }
            if (!"".equals(td.getSourceInfo())) {
                AppContext.sourceInfo = td.getSourceInfo();
            }
            desc = td.getDesc();
            // canChangeInfo holds the serialized imageText saved by gotoLocal, contents included.
            ImagAndVoiceBean imagAndVoiceBean = (ImagAndVoiceBean) HttpJsonCommonParser.getResponse(td.getCanChangeInfo().toString(), ImagAndVoiceBean.class);

            photoInfos = new ArrayList<>();
            for (ImagAndVoiceBean.XuayeContentBean xuayeContentBean : imagAndVoiceBean.getContents()) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setPhotoPath(xuayeContentBean.getImage().getUrl());
                try {
                    if (!TextUtils.isEmpty(xuayeContentBean.getImage().getHeight()) && !TextUtils.isEmpty(xuayeContentBean.getImage().getHeight())) {
                        photoInfo.setHeight(Double.valueOf(xuayeContentBean.getImage().getHeight()).intValue());
                        photoInfo.setWidth(Double.valueOf(xuayeContentBean.getImage().getWidth()).intValue());
                    } else {
                        photoInfo.setHeight(0);
                        photoInfo.setWidth(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                photoInfo.setCustom_text(xuayeContentBean.getText());
                photoInfo.setCustom_text1(xuayeContentBean.getRichtext());
                photoInfos.add(photoInfo);
            }
            musicBean = imagAndVoiceBean.getBgmusic();
            if (musicBean != null) {
                ImageText.MusicBean music = new ImageText.MusicBean();
                editMusic = musicBean != null && !musicBean.getText().equals("") ? musicBean.getText() : getString(R.string.set_music_xk);
                music.setText(musicBean.getText());
                music.setUrl(musicBean.getUrl());
                music.setTimes(musicBean.getTimes());
                music.setVolume(musicBean.getVolume());
                imageText.setBgmusic(music);
            }
            // Built from the same contents list as photoInfos, so index i of both lists refers to
            // the same paragraph. initImg reads them in step.
            audioList = new ArrayList<>();
            for (ImagAndVoiceBean.XuayeContentBean xuayeContentBean : imagAndVoiceBean.getContents()) {
                //获取音频辅助信息
                ImagAndVoiceBean.XuayeContentBean.Audio audio = new ImagAndVoiceBean.XuayeContentBean.Audio();
                if (xuayeContentBean == null) {
                    audioList.add(null);
                } else {
                    audio.setUrl(xuayeContentBean.getAudio().getUrl());
                    audio.setTimes(xuayeContentBean.getAudio().getTimes());
                    audioList.add(audio);
                }
            }
            initImg(1, photoInfos);
            // The stored draft is cleared once it has been read, so leaving without saving again
            // loses it.
            SharedpreferenceLocal.saveConfigData(this, localWorkId, "");
            // Runs after initImg. Its download handler skips rebuilding the list when "islocal" is
            // present, so the restored draft is not replaced.
            initData(localWorkId, null);
        }
    }

    /**
     * Shared form for the final publish. uplaodPicAndVoice fills it and message 9 submits it. Keys
     * are only ever put, never removed, so values from an earlier attempt remain unless
     * overwritten.
     */
    final Map<String, Object> map = new HashMap<>();

    /**
     * Requests a work permit (ids, ossNum, STS credentials, version) from WORK_CREATE. For an
     * existing work it then downloads that work's contents.js and rebuilds the paragraph list from
     * it.
     */
    private void initData(String workId, WorkPermitInterface workPermitInterface) {
        // This local map is separate from the field map used at publish time.
        Map<String, Object> map = new HashMap<>();
        if (!"".equals(workId)) {
            map.put("workId", workId);
            // The loading dialog is only shown when an existing work is loaded.
            if (!getLoadingDialog().isShowing()) {
                getLoadingDialog().show();
            }
            Message msg = new Message();
            msg.what = 1;
            Bundle b = new Bundle();
            b.putString("text", "加载中");
            msg.setData(b);
            mHandler.sendMessage(msg);
        }

        // Without a login token no request is sent and the callback is never invoked.
        if (AppContext.loginBean == null)
            return;

        if (AppContext.loginBean.getData() == null)
            return;

        if (AppContext.loginBean.getData().getResult() == null)
            return;

        if (AppContext.loginBean.getData().getResult().getToken() == null) {
            return;
        }
        map.put("token", AppContext.loginBean.getData().getResult().getToken());
        // nextInt(999999) yields 0 to 999998.
        map.put("tmp", String.valueOf(new SecureRandom().nextInt(999999)));
        map.put("source", AppContext.hearder_source);
        map.put("workType", "005");
        map.put("module", LogMoudleType.YXTMoudle);
        if (getIntent().hasExtra("module")) {
            map.put("module", getIntent().getStringExtra("module"));
        }
        if (getIntent().hasExtra("videoSource")) {
            if (getIntent().getStringExtra("videoSource").equals(AppContext.videoSource)) {
                map.put("module", "008");
            }
        }
        String url = ConstURL.WORK_CREATE;
        com.zalterix.sdk.http.utils.OKHttpUtil.getInstance().post(AddNewVoiceActivity.this, url, map,
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, HttpInfo info, String response, String content) {
                        try {
                            // Notified on any successful HTTP response, before the status field is
                            // checked.
                            if (workPermitInterface != null)
                                workPermitInterface.onSuccess();
                            JSONObject json = new JSONObject(response);
                            String status = json.getString("status");
                            if (200 == Integer.parseInt(status)) {
                                // Removes any earlier contents.js so the read in onFinish sees
                                // only this download.
                                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/xuanke/contents.js");
                                if (file.exists()) {
                                    file.delete();
                                }
                                wpb = (WorkPermitBean) HttpJsonCommonParser.getResponse(response, WorkPermitBean.class);
                                //打印log日志给服务器
                                if (getIntent().hasExtra("islocal")) {
                                    Utils.logInfoUtilXuanKe(AddNewVoiceActivity.this, wpb, null, true, true);
                                } else {
                                    Utils.logInfoUtilXuanKe(AddNewVoiceActivity.this, wpb, null, true, false);
                                }
                                if (!"".equals(wpb.getData().getResult().getMyKeywords())) {
                                    AppContext.text = wpb.getData().getResult().getMyKeywords();
                                }
                                if (!"".equals(wpb.getData().getResult().getMyWorkClass())) {
                                    AppContext.classText = wpb.getData().getResult().getMyWorkClass();
                                }
                                if (!"".equals(wpb.getData().getResult().getPush())) {
                                    AppContext.gender = Integer.parseInt(wpb.getData().getResult().getPush());
                                }
                                if (!"".equals(wpb.getData().getResult().getSourceInfo())) {
                                    AppContext.sourceInfo = wpb.getData().getResult().getSourceInfo();
                                }
                                // A non-empty "desc" extra takes precedence over the server
                                // description.
                                desc = wpb.getData().getResult().getDesc();
                                if (getIntent().hasExtra("desc") && !TextUtils.isEmpty(getIntent().getStringExtra("desc"))) {
                                    desc = getIntent().getStringExtra("desc");
                                }
                                if (!TextUtils.isEmpty(wpb.getData().getResult().getAction())) {
                                    action = wpb.getData().getResult().getAction();
                                }
                                // Example: ossNum "1.2", id "w9" and version "3" give streamUrl +
                                // worksFolder + "/1/2/w9/contents.js?version=3".
                                String url = AppContext.streamUrl + AppContext.worksFolder + "/" +
                                wpb.getData().getResult().getOssNum().replace(".", "/") + "/"
                                        + wpb.getData().getResult().getId() + "/" + "contents.js?version=" + wpb.getData().getResult().getVersion();
                                Log.e("addnew======" + url);
                                OKHttpUtil.getInstance().downloadFile(AddNewVoiceActivity.this, "addnew", url,
                                        Environment.getExternalStorageDirectory().getAbsolutePath() + "/xuanke/",
                                        "contents.js", new FileHttpResponseHandler() {
                                            @Override
                                            public void onSuccess(int statusCode, HttpInfo info, String response, String content) {
                                                super.onSuccess(statusCode, info, response, content);
                                            }
                                            @Override
                                            public void onFinish() {
                                                super.onFinish();
                                                String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xuanke/contents.js";
                                                String newString="";
                                                File file = new File(filePath);
                                                if (file.isDirectory()) {
                                                    newString = "";
                                                } else {
                                                    try {
                                                        InputStream instream = new FileInputStream(file);
                                                        InputStreamReader inputStreamReader = new InputStreamReader(instream);
                                                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                                                        String line = "";
                                                        while ((line = bufferedReader.readLine()) != null) {
                                                            newString = newString + line + "\n";
                                                        }
                                                        instream.close();
                                                    } catch (FileNotFoundException e) {
                                                        Log.e("The File doesn't not exist.");
                                                    } catch (IOException e) {
                                                        Log.e(e.getMessage());
                                                    }
                                                }
                                                Log.e("addnew======" + newString);
                                                if ("".equals(newString)) {
                                                    return;
                                                }
                                                // Only an edit of a server work rebuilds the list
                                                // here. New works and restored drafts have already
                                                // built theirs.
                                                if (!"".equals(workId)&&!getIntent().hasExtra("islocal")) {
                                                    editTitle = wpb.getData().getResult().getTitle().equals("") ? getString(R.string.set_article_title) : wpb.getData().getResult().getTitle();
                                                    // 接口调用后返回的数据处理
                                                    ImagAndVoiceBean imagAndVoiceBean = (ImagAndVoiceBean) HttpJsonCommonParser.getResponse(newString, ImagAndVoiceBean.class);

                                                    // A paragraph without an image gets an empty path
                                                    // and size 0 so it keeps its place in the list.
                                                    photoInfos = new ArrayList<>();
                                                    for (ImagAndVoiceBean.XuayeContentBean xuayeContentBean : imagAndVoiceBean.getContents()) {
                                                        textList.add(xuayeContentBean.getText());
                                                        PhotoInfo photoInfo = new PhotoInfo();
                                                        if (xuayeContentBean.getImage() != null) {
                                                            photoInfo.setPhotoPath(xuayeContentBean.getImage().getUrl());
                                                            try {
                                                                if (!TextUtils.isEmpty(xuayeContentBean.getImage().getHeight()) && !TextUtils.isEmpty(xuayeContentBean.getImage().getHeight())) {
                                                                    photoInfo.setHeight(Double.valueOf(xuayeContentBean.getImage().getHeight()).intValue());
                                                                    photoInfo.setWidth(Double.valueOf(xuayeContentBean.getImage().getWidth()).intValue());
                                                                } else {
                                                                    photoInfo.setHeight(0);
                                                                    photoInfo.setWidth(0);
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                        } else {
                                                            photoInfo.setPhotoPath("");
                                                            photoInfo.setHeight(0);
                                                            photoInfo.setWidth(0);
                                                        }

                                                        photoInfo.setCustom_text(xuayeContentBean.getText());
                                                        photoInfo.setCustom_text1(xuayeContentBean.getRichtext());
                                                        photoInfos.add(photoInfo);
                                                    }

                                                    // One entry per paragraph, null where there is no
                                                    // audio, so the index matches photoInfos in initImg.
                                                    audioList = new ArrayList<>();
                                                    for (ImagAndVoiceBean.XuayeContentBean xuayeContentBean : imagAndVoiceBean.getContents()) {
                                                        //获取音频辅助信息
                                                        ImagAndVoiceBean.XuayeContentBean.Audio audio = new ImagAndVoiceBean.XuayeContentBean.Audio();
                                                        if (xuayeContentBean == null) {
                                                            audioList.add(null);
                                                        } else {
                                                            if (xuayeContentBean.getAudio() != null) {
                                                                audio.setUrl(xuayeContentBean.getAudio().getUrl());
                                                                audio.setTimes(xuayeContentBean.getAudio().getTimes());
                                                                audioList.add(audio);
                                                            } else {
                                                                audioList.add(null);
                                                            }

                                                        }
                                                    }

                                                    musicBean = imagAndVoiceBean.getBgmusic();
                                                    if (musicBean != null) {
                                                        ImageText.MusicBean music = new ImageText.MusicBean();
                                                        editMusic = musicBean != null && !musicBean.getText().equals("") ? musicBean.getText() : getString(R.string.set_music_xk);
                                                        music.setText(musicBean.getText());
                                                        music.setUrl(musicBean.getUrl());
                                                        music.setTimes(musicBean.getTimes());
                                                        music.setVolume(musicBean.getVolume());
                                                        imageText.setBgmusic(music);
                                                    }
                                                    initImg(1, photoInfos);
                                                }

                                                if (getLoadingDialog() != null && getLoadingDialog().isShowing()) {
                                                    getLoadingDialog().dismiss();
                                                }
                                            }

                                            @Override
                                            public void onFailure(int statusCode, HttpInfo info, String message, Throwable throwable) {
                                                super.onFailure(statusCode, info, message, throwable);
                                                if (getLoadingDialog() != null && getLoadingDialog().isShowing()) {
                                                    getLoadingDialog().dismiss();
                                                }
                                            }
                                        }
                                );
                            } else {
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, HttpInfo info, String responseMessage, Throwable responseThrowable) {
                        super.onFailure(statusCode, info, responseMessage, responseThrowable);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private OSS oss;

    /**
     * Decodes only the bounds, so no pixels are loaded. A path that cannot be decoded, such as a
     * remote URL, leaves both values at -1.
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        /**
         * 最关键在此，把options.inJustDecodeBounds = true;
         * 这里再decodeFile()，返回的bitmap为空
         * ，但此时调用options.outHeight时，已经包含了图片的高了
         */
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(path, options); // 此时返回的bitmap为null
        /**
         *options.outHeight为原始图片的高
         */
        return new int[]{options.outWidth, options.outHeight};
    }

    private int point = 0;

    /**
     * Uploads one paragraph image and records the result in stringList with mark as tmp, the key
     * used later to match it to its paragraph. Every path, including failure, advances point.
     */
    private void uploadPic(String objectKey, String filePath, String mark, int width, int height) {
        try {
            // An empty path adds a placeholder with empty id and path and counts as done, so
            // completion is still reached. uplaodPicAndVoice gives such paragraphs no image.
            if (TextUtils.isEmpty(filePath)) {
                UploadImgBean stringBean = new UploadImgBean();
                stringBean.setDomain(AppContext.picUrl);
                stringBean.setId("");
                stringBean.setPath("");
                stringBean.setTmp(mark);
                stringBean.setCloud("ali");
                stringBean.setWidth(width);
                stringBean.setHeight(height);
                stringList.add(stringBean);
                Message msg = new Message();
                msg.what = 1;
                Bundle b = new Bundle();
                b.putString("text", getString(R.string.pic_upload_finish_xk) + "(" + stringList.size() + "/" + addListAdapter.getItemCount1() + ")");
                msg.setData(b);
                mHandler.sendMessage(msg);
                point++;
                // Done when either counter reaches the adapter's paragraph count. For 3
                // paragraphs, the third callback makes point or stringList.size() equal 3, which
                // sets isUpdateFinish and sends message 2.
                if (addListAdapter.getItemCount1() == point || addListAdapter.getItemCount1() == stringList.size()) {
                    isUpdateFinish = true;
                    mHandler.sendEmptyMessage(2);
                    if (getLoadingDialog().isShowing()) {
                        getLoadingDialog().dismiss();
                    }
                }
            } else {
                // Normally already created by Upload.onPostExecute. This only builds one if that
                // did not run.
                if (oss == null) {
                    OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(wpb.getData().getResult().getAccessKeyId(),
                            wpb.getData().getResult().getAccessKeySecret(), wpb.getData().getResult().getSecurityToken());

                    ClientConfiguration conf = new ClientConfiguration();
                    conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                    conf.setSocketTimeout(15 * 1000); // socket超时15秒
                    conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                    conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

                    OSSLog.enableLog(); // 开启可在控制台查看URL访问地址、HTTP header
                    oss = new OSSClient(getApplicationContext(), AppContext.endpoint, credentialProvider, conf);
                }
                // 断点记录文件的保存目录
                String recordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oss_record/";
                // 创建断点上传请求，参数中给出断点记录文件的保存位置，需是一个文件夹的绝对路径
                File recordDir = new File(recordDirectory);
                // 要保证文件夹是存在的，如果不存在则新建
                if (!recordDir.exists()) {
                    recordDir.mkdirs();
                }
                final ResumableUploadRequest resumableUpload = new ResumableUploadRequest(AppContext.worksBucket, objectKey, filePath, recordDirectory);
                // Keeping the part upload and the record file in the record directory lets a later
                // request for the same key and file resume instead of restarting.
                resumableUpload.setDeleteUploadOnCancelling(false);
                resumableUpload.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
                    @Override
                    public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                        Log.e("resumableUpload" + "  currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });
                oss.asyncResumableUpload(resumableUpload, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
                    @Override
                    public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                        int statusCode = result.getStatusCode();
                        if (200 == statusCode) {
                            final UploadImgBean stringBean = new UploadImgBean();
                            stringBean.setDomain(AppContext.picUrl);
                            stringBean.setId(request.getBucketName());
                            stringBean.setPath(request.getObjectKey());
                            stringBean.setTmp(mark);
                            stringBean.setCloud("ali");
                            stringBean.setWidth(width);
                            stringBean.setHeight(height);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    stringList.add(stringBean);

                                    Message msg = new Message();
                                    msg.what = 1;
                                    Bundle b = new Bundle();
                                    b.putString("text", getString(R.string.pic_upload_finish_xk) + "(" + stringList.size() + "/" + addListAdapter.getItemCount1() + ")");
                                    msg.setData(b);
                                    mHandler.sendMessage(msg);
                                    point++;
                                    if (addListAdapter.getItemCount1() == point || addListAdapter.getItemCount1() == stringList.size()) {
                                        isUpdateFinish = true;
                                        mHandler.sendEmptyMessage(2);
                                        if (getLoadingDialog().isShowing()) {
                                            getLoadingDialog().dismiss();
                                        }
                                    }
                                }
                            });


                        }
                    }

                    @Override
                    public void onFailure(ResumableUploadRequest request, ClientException clientException,
                                          ServiceException serviceException) {
                        // A failed image adds nothing to stringList, so its paragraph later gets
                        // no image. It still advances point so the completion check can be
                        // reached.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = 1;
                                Bundle b = new Bundle();
                                b.putString("text", getString(R.string.pic_upload_finish_xk) + "(" + point + "/" + addListAdapter.getItemCount1() + ")");
                                msg.setData(b);
                                mHandler.sendMessage(msg);
                                // request发生异常失败
                                point++;
                                if (addListAdapter.getItemCount1() == point || addListAdapter.getItemCount1() == stringList.size()) {
                                    isUpdateFinish = true;
                                    mHandler.sendEmptyMessage(2);
                                    if (getLoadingDialog().isShowing()) {
                                        getLoadingDialog().dismiss();
                                    }
                                }
                            }
                        });
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
                        }

                    }
                });
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares the paragraph list for upload. doInBackground only copies paths off the main
     * thread. onPostExecute starts the uploads and the counting that leads to message 2.
     */
    class Upload extends AsyncTask<List<AddListItemBean>, Void, List<AddListItemBean>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Message msg = new Message();
            msg.what = 1;
            Bundle b = new Bundle();
            b.putString("text", "正在处理图片,请稍后...");
            msg.setData(b);
            mHandler.sendMessage(msg);
            if (!getLoadingDialog().isShowing()) {
                getLoadingDialog().show();
            }
        }

        @Override
        protected List<AddListItemBean> doInBackground(List<AddListItemBean>... multipartFiles) {
            
                Message msg1 = new Message();
                msg1.what = 1;
                msg1.setData(new Bundle());
                mHandler.sendMessage(msg1);
                List<AddListItemBean> files = new ArrayList<>();
                for (AddListItemBean multipartFile : multipartFiles[0]) {
                    if (!multipartFile.getPhotoPath().contains("http://") && !multipartFile.getPhotoPath().contains("https://")) {
                        String filePath = multipartFile.getPhotoPath();
                        AddListItemBean fileItem = new AddListItemBean();
                        fileItem.setPhotoPath(filePath);
                        fileItem.setPhotoFullPath(filePath);
                        files.add(fileItem);
                    } else {
                        AddListItemBean fileItem = new AddListItemBean();
                        fileItem.setPhotoPath(multipartFile.getPhotoPath());
                        fileItem.setPhotoFullPath(multipartFile.getPhotoPath());
                        fileItem.setWidth(multipartFile.getWidth());
                        fileItem.setHeight(multipartFile.getHeight());
                        files.add(fileItem);
                    }
                    Message msg2 = new Message();
                    msg2.what = 1;
                    msg2.setData(new Bundle());
                    mHandler.sendMessage(msg2);
                }
                return files;
           
        }

        @Override
        protected void onPostExecute(List<AddListItemBean> fileItems) {
            super.onPostExecute(fileItems);
            Message msg = new Message();
            msg.what = 1;
            msg.setData(new Bundle());
            mHandler.sendMessage(msg);
            stringList.clear();

            // Without a work permit there are no credentials or object key prefix. The dialog is
            // closed and a new permit is requested instead.
            if (wpb != null && wpb.getData() != null && wpb.getData().getResult() != null) {
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(wpb.getData().getResult().getAccessKeyId(),
                        wpb.getData().getResult().getAccessKeySecret(), wpb.getData().getResult().getSecurityToken());
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                conf.setSocketTimeout(15 * 1000); // socket超时15秒
                conf.setMaxConcurrentRequest(10); // 最大并发请求数10个
                conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
                OSSLog.enableLog(); // 开启可在控制台查看URL访问地址、HTTP header
                // A new client is built on every run so the credentials refreshed in publishWork
                // are used. The lazy clients in uploadPic and uploadTitlePic only apply when this
                // has not run.
                oss = new OSSClient(getApplicationContext(), AppContext.endpoint, credentialProvider, conf);
                // 图片上传oss

                point = 0;
                // point is reset just above and counts only uploadPic callbacks. stringList also
                // receives the beans for images that are already remote.
                for (AddListItemBean fileItem : fileItems) {
                    Log.e(fileItem.getPhotoPath() + "=====" + fileItem.getPhotoFullPath());
                    if (!fileItem.getPhotoPath().contains("http://") && !fileItem.getPhotoPath().contains("https://")) {
                        if (CommonUtil.isNetWork(AddNewVoiceActivity.this)) {
                             // Object key layout: worksFolder/ossNum with dots as slashes/work
                             // id/file name. For example, ossNum "1.2", id "w9" and file "a.jpg"
                             // give worksFolder + "/1/2/w9/a.jpg". Voice and cover uploads use the
                             // same layout.
                             uploadPic(AppContext.worksFolder+"/"+wpb.getData().getResult().getOssNum().replace(".", "/") + "/"
                                     + wpb.getData().getResult().getId() + "/"
                                     + new File(fileItem.getPhotoPath()).getName(), fileItem.getPhotoPath(), fileItem.getPhotoFullPath(), getImageWidthHeight(fileItem.getPhotoPath())[0], getImageWidthHeight(fileItem.getPhotoPath())[1]);

                        } else {
                            Utils.showXuanKeToast(AddNewVoiceActivity.this, getString(R.string.network_off_xk));
                        }
                    } else {
                        UploadImgBean stringBean = new UploadImgBean();
                        stringBean.setDomain(AppContext.picUrl);
                        stringBean.setId("");
                        stringBean.setPath(fileItem.getPhotoPath());
                        stringBean.setTmp(fileItem.getPhotoPath());
                        stringBean.setCloud("ali");
                        stringBean.setWidth(Integer.parseInt(fileItem.getWidth()));
                        stringBean.setHeight(Integer.parseInt(fileItem.getHeight()));
                        stringList.add(stringBean);
                        try {
                            Message msg1 = new Message();
                            msg1.what = 1;
                            Bundle b = new Bundle();
                            b.putString("text", getString(R.string.pic_upload_finish_xk) + "(" + stringList.size() + "/" + addListAdapter.getItemCount1() + ")");
                            msg1.setData(b);
                            mHandler.sendMessage(msg1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Remote images finish immediately, so a list made only of remote images
                        // completes here without any OSS call.
                        if (addListAdapter.getItemCount1() == stringList.size()) {
                            isUpdateFinish = true;
                            mHandler.sendEmptyMessage(2);
                            if (getLoadingDialog().isShowing()) {
                                getLoadingDialog().dismiss();
                            }
                        }
                    }

                }
            } else {
                if (getLoadingDialog().isShowing()) {
                    getLoadingDialog().dismiss();
                }
                Utils.showXuanKeToast(AddNewVoiceActivity.this, getString(R.string.create_failure_xk));
                initData("", null);
                return;
            }
        }
    }

    /**
     * Message codes: 1 sets the loading dialog text from the Bundle's "text" key, and an empty
     * Bundle passes null. 2 runs gotoSign once every image is uploaded. 3 uploads a cover image
     * that is not one of the paragraph images. 4 snapshots the adapter into firstJson. 9 submits
     * the field map after the contents file is written. The Handler is built in a field
     * initializer, so it runs on the thread that creates the activity, the main thread, and the
     * background steps report back through it.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            switch (message.what) {
                case 1:
                    if (getLoadingDialog() != null) {
                        getLoadingDialog().setText(message.getData().getString("text"));
                    }
                    break;
                case 2:
                    gotoSign();
                    break;
                case 3:
                    uploadTitlePic(AppContext.worksFolder+"/"+
                            wpb.getData().getResult().getOssNum().replace(".", "/") + "/"
                            + wpb.getData().getResult().getId() + "/"
                            + new File(addListAdapter.getHeadImg()).getName(), addListAdapter.getHeadImg(), addListAdapter.getHeadImg(), getImageWidthHeight(addListAdapter.getHeadImg())[0], getImageWidthHeight(addListAdapter.getHeadImg())[1]);
                    break;
                case 4:
                    firstJson = Utils.getObjectString(addListAdapter);
                    break;
                case 9:
                    submitWithContents(map);
                    break;
            }
            return false;
        }
    });

    /**
     * 封面图上传
     *
     * @param objectKey
     * @param filePath
     */

    private void uploadTitlePic(String objectKey, String filePath, String mark, final int width, final int height) {
        // On success the cover becomes picUrl + object key and publishWorkData runs again. On
        // failure nothing more happens, so the publish stops.
        try {
            if (oss == null) {
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(wpb.getData().getResult().getAccessKeyId(),
                        wpb.getData().getResult().getAccessKeySecret(), wpb.getData().getResult().getSecurityToken());
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                conf.setSocketTimeout(15 * 1000); // socket超时15秒
                conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
                OSSLog.enableLog(); // 开启可在控制台查看URL访问地址、HTTP header
                oss = new OSSClient(getApplicationContext(), AppContext.endpoint, credentialProvider, conf);
            }
            // 断点记录文件的保存目录
            String recordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oss_record/";
            // 创建断点上传请求，参数中给出断点记录文件的保存位置，需是一个文件夹的绝对路径
            File recordDir = new File(recordDirectory);
            // 要保证文件夹是存在的，如果不存在则新建
            if (!recordDir.exists()) {
                recordDir.mkdirs();
            }
            final ResumableUploadRequest resumableUpload = new ResumableUploadRequest(AppContext.worksBucket, objectKey, filePath, recordDirectory);
            resumableUpload.setDeleteUploadOnCancelling(false);
            resumableUpload.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
                @Override
                public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                    Log.e("resumableUpload" + "  currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });
            oss.asyncResumableUpload(resumableUpload, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
                @Override
                public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                    int statusCode = result.getStatusCode();
                    if (200 == statusCode) {
                        // The OSS completion callback does not run on the main thread.
                        // mHandler.post moves the adapter change and publishWorkData onto the main
                        // looper.
                        Runnable uiRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // The second publishWorkData pass only takes the upload branch if
                                // this address contains "http", which depends on picUrl.
                                addListAdapter.setHeadImg(AppContext.picUrl + request.getObjectKey());
                                widthTitlePic = width;
                                heightTitlePic = height;
                                publishWorkData();
                            }
                        };
                        mHandler.post(uiRunnable);
                    }
                }

                @Override
                public void onFailure(ResumableUploadRequest request, ClientException clientException,
                                      ServiceException serviceException) {
                    // request发生异常失败
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The right button reads "next step" unless both isSettings and isPreview are non-zero. A
     * matching videoSource always forces "next step".
     */
    private void initView() {
        findViewById(R.id.xk_actionbar_layout).setBackgroundColor(AppContext.title_bar_color);
        actionbar_left_icon = (RelativeLayout) findViewById(R.id.xk_actionbar_left_icon);
        actionbar_left_icon.setOnClickListener(this);
        actionbar_right_text = (TextView) findViewById(R.id.xk_actionbar_right_text);
        if (AppContext.isSettings == 0 || AppContext.isPreview == 0) {
            actionbar_right_text.setText(getString(R.string.next_step));
        } else {
            actionbar_right_text.setText(getString(R.string.xuanke_sound_record_complete));
        }
        if (getIntent().hasExtra("videoSource")) {
            if (getIntent().getStringExtra("videoSource").equals(AppContext.videoSource)) {
                actionbar_right_text.setText(getString(R.string.next_step));
            }
        }
        actionbar_right_text.setOnClickListener(this);
        xk_actionbar_left_icon_tv = findViewById(R.id.xk_actionbar_left_icon_tv);
        xk_actionbar_title = findViewById(R.id.xk_actionbar_title);
        if (getIntent().hasExtra("navigationTitle") && !TextUtils.isEmpty(getIntent().getStringExtra("navigationTitle"))) {
            xk_actionbar_title.setText(getIntent().getStringExtra("navigationTitle"));
        }
        xk_actionbar_left_iv = findViewById(R.id.xk_actionbar_left_icon_iv);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Adapter positions include the header row at 0. Data indices are the position minus
     * getmHeaderCount().
     */
    private void initEvent() {
        addListAdapter.setOnItemClickLitener(new AddListVoiceAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // Read later by onActivityResult and initImg to know which row the picker or
                // editor result belongs to. 0 means the header.
                nowEdit = position;
                if (view.getId() == R.id.select_img) {
                    openSelect(1);
                } else if (view.getId() == R.id.up) {
                    AddListItemBean addListItemBean = addListAdapter.getItem(position);
                    // With one header row, moving up from position 3 sets nowIndex 1 and reinserts
                    // at position 2, which is data index 1.
                    addListItemBean.setNowIndex(position - addListAdapter.getmHeaderCount() - 1);
                    addListAdapter.removeData(position);
                    addListAdapter.addData(position - 1, addListItemBean);
                    addListAdapter.notifyItemChanged(position);
                } else if (view.getId() == R.id.down) {
                    AddListItemBean addListItemBean = addListAdapter.getItem(position);
                    // With one header row, moving down from position 2 sets nowIndex 2 and
                    // reinserts at position 3, which is data index 2.
                    addListItemBean.setNowIndex(position - addListAdapter.getmHeaderCount() + 1);
                    addListAdapter.removeData(position);
                    addListAdapter.addData(position + 1, addListItemBean);
                    addListAdapter.notifyItemChanged(position);
                } else if (view.getId() == R.id.context_edit) {
                    startEdit(((TextView) view).getText().toString(), addListAdapter.getItem(position).getRichtext());
                    Utils.logInfoUpData("991985", "ACTION用户设置作品段落文字操作", "用户设置作品段落文字操作", "Single", "112", workId, "005");
                } else if (view.getId() == R.id.new_item) {
                    openSelect(2);
                    Utils.logInfoUpData("991985", "ACTION从作品顶部添加段落操作", "从作品顶部添加段落操作", "Single", "112", workId, "005");
                } else if (view.getId() == R.id.head_change) {
                    Intent intent = new Intent();
                    intent.putExtra("photo_list_bean", addListItemBeen);
                    intent.putExtra("now_select", addListAdapter.getHeadImg());
                    intent.putExtra("now_mark", addListAdapter.getHeadMark());
                    intent.setClass(AddNewVoiceActivity.this, ChangeCoverTextActivity.class);
                    startActivityForResult(intent, 2);
                } else if (view.getId() == R.id.head_title) {
                    // The default placeholder title is passed as "" so the editor opens empty.
                    startTitleEdit(!((TextView) view).getText().toString().equals(getString(R.string.set_article_title)) ? ((TextView) view).getText().toString() : "");
                } else if (view.getId() == R.id.new_item_head) {
                    openSelect(2);
                    Utils.logInfoUpData("991985", "ACTION添加段落操作", "添加段落操作", "Single", "112", workId, "005");
                } else if (view.getId() == R.id.music_change) {
                    Intent intent = new Intent(AddNewVoiceActivity.this, MusicChoiseActivity.class);
                    intent.putExtra("type", "0");
                    if (musicBean != null) {
                        intent.putExtra("musicBeanFrom", musicBean);
                        intent.putExtra("url", musicBean.getUrl());
                    }
                    startActivityForResult(intent, 999);
                    Utils.logInfoUpData("991985", "ACTION点选背景音乐操作", "点选背景音乐操作", "Single", "033", workId, "005");
                } else if (view.getId() == R.id.music_change_tv) {
                    Intent intent = new Intent(AddNewVoiceActivity.this, MusicChoiseActivity.class);
                    intent.putExtra("type", "0");
                    if (musicBean != null) {
                        intent.putExtra("musicBeanFrom", musicBean);
                        intent.putExtra("url", musicBean.getUrl());
                    }
                    startActivityForResult(intent, 999);
                    Utils.logInfoUpData("991985", "ACTION点选背景音乐操作", "点选背景音乐操作", "Single", "033", workId, "005");
                    //录音页面入口
                } else if (view.getId() == R.id.im_add_voice) {
                    // position - 1 subtracts one header row to get the list index for the
                    // recorder. Without a permit, one is requested and the recorder is not opened
                    // on this tap.
                    if (wpb != null) {
                        Intent intent = new Intent(AddNewVoiceActivity.this, SoundRecordActivity.class);
                        intent.putExtra("photo_list", addListItemBeen);
                        intent.putExtra("photo_position", position - 1);
                        intent.putExtra("wpb", wpb);
                        startActivityForResult(intent, 321);
                    } else {
                        initData("", null);
                    }
                    Utils.logInfoUpData("991985", "ACTION进入录音页面操作", "进入录音页面操作", "Single", "033", workId, "005");
                } else if (view.getId() == R.id.head_change_sort_ll) {
                    Utils.logInfoUpData("991985", "ACTION段落排序操作", "段落排序操作", "Single", "113", workId, "005");
                    if (head_change_sort_tv == null) {
                        head_change_sort_tv = findViewById(R.id.head_change_sort_tv);
                    }
                    // A non-null mItemTouchHelper means sort mode is on. Attaching null detaches
                    // dragging, and onStartDrag ignores drags while it is null.
                    if (mItemTouchHelper == null) {
                        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(addListAdapter);
                        mItemTouchHelper = new ItemTouchHelper(callback);
                        mItemTouchHelper.attachToRecyclerView(addList);
                        head_change_sort_tv.setText(getString(R.string.xuanke_sound_record_complete));
                        addListAdapter.setSort(true);
                        addListAdapter.notifyDataSetChanged();
                    } else {
                        head_change_sort_tv.setText(getString(R.string.yxtsdk_xk_head_sort));
                        mItemTouchHelper.attachToRecyclerView(null);
                        mItemTouchHelper = null;
                        addListAdapter.setSort(false);
                        addListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onView(View view, View view1, View view2, String s, int i) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onDelClick(View view, View view1, TextView textView, String tmp, int position) {
                // Deletion is only offered while view1 is hidden or the status text reports an
                // upload failure. The last remaining paragraph is never removed.
                if (view1.getVisibility() == View.GONE || textView.getText().toString().contains("上传失败")) {
                    if (addListAdapter.getItemCount1() == 1) {
                        Utils.showXuanKeToast(AddNewVoiceActivity.this, getString(R.string.must_have_one));
                    }
                    Utils.logInfoUpData("991985", "ACTION删除段落操作", "删除段落操作", "Single", "067", workId, "005");
                    if (addListAdapter.getItemCount1() > 1) {
                        String mark = addListAdapter.getItem(position).getMark();
                        addListAdapter.removeData(position);
                        addListAdapter.notifyDataSetChanged();
                        // If the deleted paragraph was the cover, the new first paragraph at
                        // position 1 becomes the cover.
                        if (mark.equals(addListAdapter.getHeadMark())) {
                            addListAdapter.setHeadImg(addListAdapter.getItem(1).getPhotoPath());
                            addListAdapter.setHeadMark(addListAdapter.getItem(1).getMark());

                        }
                        addListAdapter.notifyItemChanged(0);

                        // Drops the upload results and the adapter tag for the deleted paragraph,
                        // so they are not matched to another paragraph at publish.
                        Iterator<String> itt = addListAdapter.getTmp().iterator();
                        while (itt.hasNext()) {
                            String p = itt.next();
                            if (p.equals(tmp)) {
                                Iterator<UploadImgBean> it = stringList.iterator();
                                while (it.hasNext()) {
                                    UploadImgBean s = it.next();
                                    if (s.getTmp().equals(tmp)) {
                                        it.remove();
                                    }
                                }
                                itt.remove();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Request codes: 1 is the title or paragraph text editor, 2 the cover chooser, 999 music, 120
     * WorkChoiseActivity and 321 the recorder.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data != null) {
                if (data.getExtras() != null) {
                    // Both editors use request 1. nowEdit 0, set by the head_title click, marks a
                    // title result.
                    if (nowEdit == 0) {
                        addListAdapter.setHeadTitle(!data.getExtras().getString("res", "").equals("") ? data.getExtras().getString("res", "") : "");
                        addListAdapter.notifyItemChanged(0);
                    } else {
                        // Example: with one header row, nowEdit 3 edits data index 2.
                        int position = nowEdit - addListAdapter.getmHeaderCount();
                        AddListItemBean addListItemBean = addListItemBeen.get(position);
                        addListItemBean.setContext(data.getExtras().getString("res", ""));
                        addListItemBean.setRichtext(data.getExtras().getString("richtext", ""));
                        addListAdapter.notifyItemChanged(nowEdit);
                    }
                }
            }
        } else if (requestCode == 2) {
            if (data != null) {
                if (data.getExtras() != null) {
                    addListAdapter.setHeadImg(data.getExtras().getString("res", ""));
                    addListAdapter.setHeadMark(data.getExtras().getString("mark", ""));
                    addListAdapter.notifyItemChanged(0);
                }
            }
        } else if (requestCode == 999) {
            if (data != null) {
                if (data.getExtras() != null) {
                    // No "musicBean" extra, or a null one, clears the music. musicBean is kept in
                    // step with imageText's bgmusic because it is what gets passed back to the
                    // chooser.
                    if (data.hasExtra("musicBean")) {
                        if (data.getSerializableExtra("musicBean") != null) {
                            ImageText.MusicBean music = (ImageText.MusicBean) data.getSerializableExtra("musicBean");
                            imageText.setBgmusic(music);
                            if (musicBean == null) {
                                musicBean = new ImagAndVoiceBean.MusicBean();
                                musicBean.setUrl(music.getUrl());
                                musicBean.setText(music.getText());
                                musicBean.setTimes(music.getTimes());
                                musicBean.setVolume(music.getVolume());
                            } else {
                                musicBean.setUrl(music.getUrl());
                                musicBean.setText(music.getText());
                                musicBean.setTimes(music.getTimes());
                                musicBean.setVolume(music.getVolume());
                            }
                            addListAdapter.setMusicTitle("".equals(music.getText()) ? getString(R.string.set_music_xk) : music.getText());
                            addListAdapter.notifyItemChanged(0);
                        } else {
                            musicBean = null;
                            imageText.setBgmusic(null);
                            addListAdapter.setMusicTitle(getString(R.string.set_music_xk));
                            addListAdapter.notifyItemChanged(0);
                        }

                    } else {
                        musicBean = null;
                        imageText.setBgmusic(null);
                        addListAdapter.setMusicTitle(getString(R.string.set_music_xk));
                        addListAdapter.notifyItemChanged(0);
                    }
                }
            }
        } else if (requestCode == 120) {
            if (data != null) {
                if (data.getExtras() != null) {
                    text = data.getStringExtra("text");
                    ispublic = data.getIntExtra("ispublic", 1);
                }
            }
        } else if (requestCode == 321) {
            if (data != null) {
                if (data.getExtras() != null) {
                    // The recorder returns the whole list. It replaces addListItemBeen, and the
                    // adapter is rebound to the same list so later index lookups match.
                    addListItemBeen = (ArrayList<AddListItemBean>) data.getSerializableExtra("photo_list");
                    addListAdapter.setDatas(addListItemBeen);
                    addListAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    private void startEdit(String edit, String richtext) {
        Intent intent = new Intent();
        intent.putExtra("edit", edit);
        intent.putExtra("richtext", richtext);
        intent.setClass(this, EditTextActivity.class);
        startActivityForResult(intent, 1);
    }

    private void startTitleEdit(String edit) {
        Intent intent = new Intent();
        intent.putExtra("edit", edit);
        intent.setClass(this, TitleEditActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * 1 replaces the image of one paragraph (initImg type 2). 2 inserts several new paragraphs
     * after nowEdit (initImg type 3).
     */
    private void openSelect(int OPEN) {
        if (OPEN == 1) {
            PhotoViewerUtils.openSingleSelect(true,
                    AppContext.pic_size,
                    false,
                    false,
                    0,
                    0, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            initImg(2, resultList);
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {
                            ToastUtil.showToast(AddNewVoiceActivity.this, getString(R.string.must_select_one), Gravity.CENTER, 3000);
                        }
                    });
        } else if (OPEN == 2) {
            // At most 20 photos per pick.
            PhotoViewerUtils.openMultSelct(true, true, AppContext.pic_size, 20, null, new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    initImg(3, resultList);
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {

                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);

        // Same leave logic as onKeyDown for the back key. Change both together.
        if (view.getId() == R.id.xk_actionbar_left_icon) {
            if (AppContext.isDraft == 0) {
                if (getIntent().hasExtra("new") || getIntent().hasExtra("islocal")) {
                    SaveOrDeleteUtil.getInstance(this).showConfirm(getString(R.string.draft_type), "",
                            new com.zalterix.sdk.xuanke.utils.CallBackListener() {
                                @Override
                                public void onSave() {
                                    Utils.logInfoUpData("991985", "ACTION保存草稿操作", "作品标题：" + editTitle, "Single", LogMoudleType.YXTXKMethodSaveDraft, workId, "005");
                                    gotoLocal();
                                    AppContext.flag = 1;
                                    finish();
                                }

                                @Override
                                public void onDelete() {
                                    Utils.logInfoUpData("991985", "ACTION删除草稿操作", "作品标题：" + editTitle, "Single", LogMoudleType.YXTXKMethodDeleteDraft, workId, "005");
                                    SharedpreferenceLocal.saveConfigData(AddNewVoiceActivity.this, workId, "");
                                    AppContext.flag = 1;
                                    finish();
                                }

                                @Override
                                public void onCancel() {

                                }

                            });
                } else {
                    // An unchanged adapter, compared with the snapshot from message 4, only asks
                    // to confirm leaving. Any change offers to save or delete a draft.
                    if (firstJson.equals(Utils.getObjectString(addListAdapter))) {
                        ConfirmDialogUtil.getInstance(this).showConfirm(AppContext.app_name, getString(R.string.work_edit_xk),
                                new String[]{getString(R.string.work_cancel_xk), getString(R.string.work_sure_xk)},
                                new CallBackListener() {
                                    @Override
                                    public void onSuccess() {
                                        finish();
                                    }

                                    @Override
                                    public void onFailure() {
                                    }

                                    @Override
                                    public void onSuccess(String message) {
                                    }
                                });
                    } else {
                        SaveOrDeleteUtil.getInstance(this).showConfirm(getString(R.string.draft_type), "",
                                new com.zalterix.sdk.xuanke.utils.CallBackListener() {
                                    @Override
                                    public void onSave() {
                                        Utils.logInfoUpData("991985", "ACTION保存草稿操作", "作品标题：" + editTitle, "Single", LogMoudleType.YXTXKMethodSaveDraft, workId, "005");
                                        gotoLocal();
                                        AppContext.flag = 1;
                                        finish();

                                    }

                                    @Override
                                    public void onDelete() {
                                        Utils.logInfoUpData("991985", "ACTION删除草稿操作", "作品标题：" + editTitle, "Single", LogMoudleType.YXTXKMethodDeleteDraft, workId, "005");
                                        SharedpreferenceLocal.saveConfigData(AddNewVoiceActivity.this, workId, "");
                                        AppContext.flag = 1;
                                        finish();

                                    }

                                    @Override
                                    public void onCancel() {
                                    }

                                });
                    }
                }
            } else {
                ConfirmDialogUtil.getInstance(this).showConfirm(AppContext.app_name, getString(R.string.work_edit_xk),
                        new String[]{getString(R.string.work_cancel_xk), getString(R.string.work_sure_xk)},
                        new CallBackListener() {
                            @Override
                            public void onSuccess() {
                                finish();
                            }

                            @Override
                            public void onFailure() {
                            }

                            @Override
                            public void onSuccess(String message) {
                            }
                        });
            }
        } else if (view.getId() == R.id.xk_actionbar_right_text) {
            // "0" publishes directly. "1" asks first, and the choice is written back to action,
            // which is sent as the "action" field.
            if (action.equals("0")) {
                publishWork();
            } else if ("1".equals(action)) {
                ConfirmDialogUtil.getInstance(this).showConfirm(AppContext.app_name, getString(R.string.yxtsdk_xk_publish_save),
                        new String[]{getString(R.string.save_xk), getString(R.string.yxtsdk_xk_publish)},
                        new CallBackListener() {
                            @Override
                            public void onSuccess() {
                                action = "0";
                                publishWork();
                            }

                            @Override
                            public void onFailure() {
                                action = "1";
                                publishWork();
                            }

                            @Override
                            public void onSuccess(String message) {
                            }
                        });
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Refreshes the upload credentials before each publish. With no work permit yet, one is
     * requested first instead.
     */
    private void publishWork() {
        if (!CommonUtil.isNetWork(this)) {
            Utils.showXuanKeToast(this, getString(R.string.network_off_xk));
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (wpb == null) {
            initData("", new WorkPermitInterface() {
                @Override
                public void onSuccess() {
                    if (wpb == null)
                        return;
                    publishWorkData();
                }

                @Override
                public void onFailure() {
                }

                @Override
                public void onFinish() {

                }

            });
        } else {
            map.put("workId", wpb.getData().getResult().getId());
            OKHttpUtil.getInstance().get(this, ConstURL.WORK_GETSTSTOKEN,
                    map, new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, HttpInfo info, String response, String content) {
                            super.onSuccess(statusCode, info, response, content);
                            WorkPermitBean wPB = (WorkPermitBean) HttpJsonCommonParser.getResponse(response, WorkPermitBean.class);
                            if (wPB == null)
                                return;
                            if (wPB.getData() == null)
                                return;
                            if (wPB.getData().getResult() == null)
                                return;

                            // Only the three STS credential fields are copied into the existing
                            // wpb. Ids, ossNum and template keep their values from initData.
                            wpb.getData().getResult().setAccessKeyId(wPB.getData().getResult().getAccessKeyId());
                            wpb.getData().getResult().setAccessKeySecret(wPB.getData().getResult().getAccessKeySecret());
                            wpb.getData().getResult().setSecurityToken(wPB.getData().getResult().getSecurityToken());

                        }

                        @Override
                        public void onFailure(int statusCode, HttpInfo info, String message, Throwable throwable) {
                            super.onFailure(statusCode, info, message, throwable);

                        }

                        // onFinish runs after success or failure, so publishing proceeds even when
                        // the refresh failed, using the credentials already held.
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            publishWorkData();

                        }
                    });
        }
    }

    /**
     * Publishing has two passes. If the cover is one of the paragraph images, or already a remote
     * "http" address, the paragraph images are uploaded at once. Otherwise message 3 uploads the
     * cover first. That upload's success handler calls this method again with an "http" cover, so
     * the second pass takes the upload branch.
     */
    private void publishWorkData() {

        boolean isInner = false;
        List<AddListItemBean> list = null;
        list = addListAdapter.getDatas();
        for (AddListItemBean addListItemBean : list) {
            if (addListItemBean.getPhotoPath().equals(addListAdapter.getHeadImg())) {
                isInner = true;
            }
        }

        if (isInner || addListAdapter.getHeadImg().contains("http")) {
            if (AppContext.isTitle != 0 && TextUtils.isEmpty(addListAdapter.getHeadTitle())) {
                Utils.showXuanKeToast(this, getString(R.string.title_not_null_xk));
                return;
            }
            if (!CommonUtil.isNetWork(this)) {
                Utils.showXuanKeToast(this, getString(R.string.network_off_xk));
                return;
            }
            if (wpb == null) {
                initData("", new WorkPermitInterface() {
                    @Override
                    public void onSuccess() {
                        stringList.clear();
                        if (CommonUtil.isNetWork(AddNewVoiceActivity.this)) {
                            if (addListAdapter == null)
                                return;
                            if (addListAdapter.getDatas() == null)
                                return;
                            new Upload().execute(addListAdapter.getDatas());
                        } else {
                            Utils.showXuanKeToast(AddNewVoiceActivity.this, getString(R.string.network_off_xk));
                        }
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onFinish() {

                    }

                });
            } else {
                stringList.clear();
                if (CommonUtil.isNetWork(AddNewVoiceActivity.this)) {
                    if (addListAdapter == null)
                        return;
                    if (addListAdapter.getDatas() == null)
                        return;
                    new Upload().execute(addListAdapter.getDatas());
                } else {
                    Utils.showXuanKeToast(AddNewVoiceActivity.this, getString(R.string.network_off_xk));
                }
            }
        } else {
            Message msg1 = new Message();
            msg1.what = 3;
            msg1.setData(new Bundle());
            mHandler.sendMessage(msg1);
        }
    }

    /**
     * Saves the current edit as a local draft under the work id, in the format initLocalData reads
     * back.
     */
    private void gotoLocal() {
        List<ImageText.XuayeContentBean> contentBeens = new ArrayList<>();
        String thumbWidth = "0";
        String thumbHeight = "0";
        String thumbnailUrl = "";
        if (addListAdapter == null) {
            return;
        }
        if (addListAdapter.getDatas() == null) {
            return;
        }
        for (AddListItemBean addListItemBean : addListAdapter.getDatas()) {
            ImageText.XuayeContentBean contentBean = new ImageText.XuayeContentBean();
            String tmp = "";
            tmp =  addListItemBean.getPhotoPath();
            ImageText.XuayeContentBean.Image image = new ImageText.XuayeContentBean.Image();
            image.setUrl(tmp);
            thumbWidth = "" + getImageWidthHeight(addListItemBean.getPhotoPath())[0];
            thumbHeight = "" + getImageWidthHeight(addListItemBean.getPhotoPath())[1];
            image.setWidth(thumbWidth);
            image.setHeight(thumbHeight);
            contentBean.setImage(image);
            ImageText.XuayeContentBean.Audio audio = new ImageText.XuayeContentBean.Audio();
            audio.setUrl(addListItemBean.getVoiceNetPath());
            audio.setTimes("" + addListItemBean.getVoiceTime());
            contentBean.setAudio(audio);
            contentBean.setText(addListItemBean.getContext());
            contentBean.setRichtext(addListItemBean.getRichtext());
            if ("".equals(desc) && !TextUtils.isEmpty(addListItemBean.getContext())) {
                desc += addListItemBean.getContext();
            }
            if ("".equals(thumbnailUrl)) {
                thumbnailUrl = tmp;
            }

            contentBeens.add(contentBean);
        }
        imageText.setContents(contentBeens);

        final long timesamp = System.currentTimeMillis();
        final Map<String, Object> map = new HashMap<>();
        // Without a permit, a random number in 0 to 999998 stands as the key. The work id field is
        // not changed.
        String workId = wpb == null ? String.valueOf(new SecureRandom().nextInt(999999)) : wpb.getData().getResult().getId();
        String title;
        map.put("id", workId);
        // Every draft title is marked with "[草稿]", and a title that already contains "草稿" is left
        // as is. initLocalData removes the marker again.
        if ("".equals(addListAdapter.getHeadTitle())) {
            title = "[草稿]" + getString(R.string.my_xk) + AppContext.app_name;
        } else {
            if (addListAdapter.getHeadTitle().contains("草稿")) {
                title = addListAdapter.getHeadTitle();
            } else {
                title = "[草稿]" + addListAdapter.getHeadTitle();
            }
        }
        map.put("title", title);
        map.put("ak", "YOUR_ACCESS_KEY");
        map.put("cloud", "aliy");
        map.put("code", "YOUR_APP_CODE");
        map.put("datetime", String.valueOf(timesamp));
        map.put("myKeywords", AppContext.text);
        map.put("myWorkClass", AppContext.classText);
        map.put("sourceInfo", AppContext.sourceInfo);
        map.put("signature", CryptoUtils.encryptSHA_256("YOUR_SIGNATURE_SECRET" + String.valueOf(timesamp)));
        map.put("source", AppContext.hearder_source);
        map.put("template", "001.001.001");
        map.put("tmp", String.valueOf(new SecureRandom().nextInt(999999)));
        map.put("push", AppContext.gender);
        map.put("workType", "005");
        map.put("module", LogMoudleType.YXTMoudle);
        if (getIntent().hasExtra("module")) {
            map.put("module", getIntent().getStringExtra("module"));
        }
        if (getIntent().hasExtra("videoSource")) {
            if (getIntent().getStringExtra("videoSource").equals(AppContext.videoSource)) {
                map.put("module", "008");
            }
        }
        map.put("thumbnailUrl", addListAdapter.getHeadImg());
        map.put("smallThumbnailUrl", addListAdapter.getHeadImg());
        map.put("thumbnailUrlWidth", thumbWidth);
        map.put("thumbnailUrlHeight", thumbHeight);
        map.put("praiseCnt", "0");
        map.put("collectCnt", "0");
        map.put("readCnt", "0");
        map.put("desc", desc);
        map.put("token", AppContext.loginBean.getData().getResult().getToken());
        if (getIntent().hasExtra("sourceId")) {
            map.put("sourceId", sourceId);
        }
        String canchangeinfo = HttpJsonCommonParser.getGson().toJson(imageText);
        map.put("canChangeInfo", canchangeinfo);
        map.put("islocal", "0");
        // Returns before anything is written when there is no network.
        if (!CommonUtil.isNetWork(this)) {
            Utils.showXuanKeToast(this, getString(R.string.network_off_xk));
            return;
        }
        // 生成contents文件
        ContentFile cf = new ContentFile();
        cf.createContent(HttpJsonCommonParser.getGson().toJson(imageText), this, wpb);
        // The draft is keyed by work id. initLocalData reads it back with the same key.
        SharedpreferenceLocal.saveConfigData(this, workId, HttpJsonCommonParser.getGson().toJson(map));
        // Reset after saving so the next editor session starts clean.
        AppContext.gender = 0;
        AppContext.text = "";
        AppContext.classText = "";
        AppContext.sourceInfo = "";
    }

    private void gotoSign() {

        // Set only once the upload counters reach the adapter's item count, so gotoSign is a no-op
        // until every image is accounted for.
        if(!isUpdateFinish){
            return;
        }
        List<ImageText.XuayeContentBean> contentBeens = new ArrayList<>();
        String thumbWidth = "0";
        String thumbHeight = "0";
        String thumbnailUrl = "";
        if (addListAdapter == null)
            return;
        if (addListAdapter.getDatas() == null)
            return;
        // Counts the voices that still need uploading: a local recording whose net path is empty
        // or does not start with "http". This count sizes the latch below, so it must match
        // exactly the uploads the worker thread starts.
        final int size = addListAdapter.getDatas().size();
        int pendingCount = 0;
        for (int i = 0; i < size; i++) {
            AddListItemBean addListItemBean = addListAdapter.getDatas().get(i);
            if (addListItemBean != null
                    && !TextUtils.isEmpty(addListItemBean.getVoiceLocalPath())
                    && (TextUtils.isEmpty(addListItemBean.getVoiceNetPath()) || !addListItemBean.getVoiceNetPath().startsWith("http"))) {
                pendingCount++;
            }
        }
        final int finalPendingCount = pendingCount;
        // The wait runs on its own thread so latch.await never blocks the main looper. If nothing
        // is pending, the latch starts at zero and await returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final CountDownLatch latch = new CountDownLatch(finalPendingCount);

                for (int i = 0; i < size; i++) {
                    AddListItemBean addListItemBean = addListAdapter.getDatas().get(i);
                    if (addListItemBean == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(addListItemBean.getVoiceLocalPath())) {
                        // These two branches together cover the same cases counted in
                        // pendingCount: empty net path, or a non-empty one without an "http"
                        // prefix. If the conditions drift apart, latch.await either never returns
                        // or returns before the paths are set.
                        if (TextUtils.isEmpty(addListItemBean.getVoiceNetPath())) {
                            final int position = i;
                            FileUpload fileUploadUtils = new FileUpload();
                            fileUploadUtils.uploadVoice(AddNewVoiceActivity.this,AppContext.worksFolder+"/"+ wpb.getData().getResult().getOssNum().replace(".", "/") + "/"
                                            + wpb.getData().getResult().getId() + "/" +
                                            new File(addListItemBean.getVoiceLocalPath()).getName(),
                                    addListItemBean.getVoiceLocalPath(), addListItemBean.getVoiceTime() + "", wpb,
                                    new FileUpload.FileUploadCallBack() {
                                        @Override
                                        public void FilePathCallBack(String path) {
                                            addListAdapter.getDatas().get(position).setVoiceNetPath(path);
                                            // Both the success and the failure callback count
                                            // down. A failed voice still releases the latch, and
                                            // its item keeps its old net path.
                                            latch.countDown();
                                        }

                                        @Override
                                        public void fileFailure() {
                                            latch.countDown();
                                        }
                                    });
                        } else if (!TextUtils.isEmpty(addListItemBean.getVoiceNetPath()) && !addListItemBean.getVoiceNetPath().startsWith("http")) {
                            final int position = i;
                            FileUpload fileUploadUtils = new FileUpload();
                            fileUploadUtils.uploadVoice(AddNewVoiceActivity.this,AppContext.worksFolder+"/"+  wpb.getData().getResult().getOssNum().replace(".", "/") + "/"
                                            + wpb.getData().getResult().getId() + "/" +
                                            new File(addListItemBean.getVoiceLocalPath()).getName(),
                                    addListItemBean.getVoiceLocalPath(), addListItemBean.getVoiceTime() + "", wpb,
                                    new FileUpload.FileUploadCallBack() {
                                        @Override
                                        public void FilePathCallBack(String filePath) {
                                            addListAdapter.getDatas().get(position).setVoiceNetPath(filePath);
                                            latch.countDown();
                                        }

                                        @Override
                                        public void fileFailure() {
                                            latch.countDown();
                                        }
                                    });
                        }
                    } else {
                        continue;
                    }
                }

                try {
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Still on the worker thread. Only the final message 9, sent from the ContentFile
                // callback, moves the submit back onto the main thread.
                uplaodPicAndVoice(contentBeens, thumbWidth, thumbHeight, thumbnailUrl, size);
            }
        }).start();


    }


    /**
     * Builds the final contents list in adapter order. Each paragraph's image address comes from
     * the stringList entry whose tmp equals the paragraph's photo path, which is what uploadPic
     * and the remote-image branch store there.
     */
    private void uplaodPicAndVoice(List<ImageText.XuayeContentBean> contentBeens, String thumbWidth, String thumbHeight, String thumbnailUrl, int size) {
        for (int i = 0; i < size; i++) {
            AddListItemBean addListItemBean = addListAdapter.getDatas().get(i);
            ImageText.XuayeContentBean contentBean = new ImageText.XuayeContentBean();
            String tmp = "";
            
            if (stringList == null)
                return;
            // With no upload results at all, the method returns before writing the contents file,
            // so nothing is submitted.
            if (stringList != null && stringList.size() == 0) {
                return;
            } else {
                for (UploadImgBean uploadImgBean : stringList) {
                    if (uploadImgBean == null)
                        return;
                    if (addListItemBean.getPhotoPath().equals(uploadImgBean.getTmp())) {
                        tmp = uploadImgBean.getPath();
                        break;
                    }
                }
            }
            ImageText.XuayeContentBean.Image image = new ImageText.XuayeContentBean.Image();
            if (tmp.contains("http")) {
                image.setUrl(tmp);
            } else {
                image.setUrl(AppContext.picUrl + tmp);
            }
            thumbWidth = addListItemBean.getWidth();
            thumbHeight = addListItemBean.getHeight();
            image.setWidth(thumbWidth);
            image.setHeight(thumbHeight);
            // A paragraph whose matched path is empty, or only picUrl, gets no image entry. This
            // covers the placeholder beans that uploadPic adds for an empty file path.
            if (!TextUtils.isEmpty(tmp) && !AppContext.picUrl.equals(tmp)) {
                contentBean.setImage(image);
            }
            ImageText.XuayeContentBean.Audio audio = new ImageText.XuayeContentBean.Audio();
            audio.setUrl(addListItemBean.getVoiceNetPath());
            audio.setTimes("" + addListItemBean.getVoiceTime());
            contentBean.setAudio(audio);
            contentBean.setText(addListItemBean.getContext());
            contentBean.setRichtext(addListItemBean.getRichtext());
            // The description falls back to the first non-empty paragraph text, then to a fixed
            // slogan. For example, desc "" with texts "" and "Hi" becomes "Hi". Once desc is
            // non-empty, later texts are not appended.
            if ("".equals(desc) && !TextUtils.isEmpty(addListItemBean.getContext())) {
                desc += addListItemBean.getContext();
            }
            if (TextUtils.isEmpty(desc)) {
                desc = "做微课，用炫课！";
            }
            if (!tmp.contains("http")) {
                tmp = AppContext.picUrl + tmp;
            }
            // The cover is found by mark, not by path, because two paragraphs may share a path.
            // The paragraph whose mark equals the head mark supplies thumbnailUrl.
            if (addListItemBean.getMark().equals(addListAdapter.getHeadMark())) {
                thumbnailUrl = tmp;
            }
            contentBeens.add(contentBean);

        }
        imageText.setContents(contentBeens);

        final long timesamp = System.currentTimeMillis();
        // pageNum is only written when there is at least one page. Because the field map is
        // reused, a value from an earlier attempt stays otherwise.
        if (contentBeens != null) {
            if (contentBeens.size() > 0) {
                map.put("pageNum", contentBeens.size());
            }
        }
        map.put("workId", wpb.getData().getResult().getId());
        map.put("title", "".equals(addListAdapter.getHeadTitle()) ? getString(R.string.my_xk) + AppContext.app_name : addListAdapter.getHeadTitle());
        map.put("ak", "YOUR_ACCESS_KEY");
        map.put("cloud", "aliy");
        map.put("code", "YOUR_APP_CODE");
        map.put("datetime", String.valueOf(timesamp));
        map.put("myKeywords", AppContext.text);
        map.put("myWorkClass", AppContext.classText);
        map.put("signature", CryptoUtils.encryptSHA_256("YOUR_SIGNATURE_SECRET" + String.valueOf(timesamp)));
        map.put("source", AppContext.hearder_source);
        map.put("template", wpb.getData().getResult().getTemplate());
        map.put("tmp", String.valueOf(new SecureRandom().nextInt(999999)));
        map.put("push", AppContext.gender);
        map.put("workType", wpb.getData().getResult().getWorkType());
        map.put("thumbnailUrl", thumbnailUrl);
        map.put("smallThumbnailUrl", thumbnailUrl);
        map.put("thumbnailUrlWidth", thumbWidth);
        map.put("thumbnailUrlHeight", thumbHeight);
        // If no paragraph matched the head mark, thumbnailUrl is not a full address. Then the
        // separately uploaded cover is used, with the size recorded by uploadTitlePic.
        if (!thumbnailUrl.contains("http")) {
            if (addListAdapter.getHeadImg().contains("http")) {
                map.put("thumbnailUrl", addListAdapter.getHeadImg());
                map.put("smallThumbnailUrl", addListAdapter.getHeadImg());
                map.put("thumbnailUrlWidth", widthTitlePic);
                map.put("thumbnailUrlHeight", heightTitlePic);
            }
        }
        map.put("desc", desc);
        // Module precedence: the default, then the "module" extra, then the fixed code when
        // videoSource matches AppContext.videoSource. The same order is used in initData and
        // gotoLocal.
        map.put("module", LogMoudleType.YXTMoudle);
        if (getIntent().hasExtra("module")) {
            map.put("module", getIntent().getStringExtra("module"));
        }
        if (getIntent().hasExtra("videoSource")) {
            if (getIntent().getStringExtra("videoSource").equals(AppContext.videoSource)) {
                map.put("module", "008");
            }
        }
        LoginBean.OneData.TwoData loginTwoData = AppContext.loginBean.getData().getResult();
        map.put("token", loginTwoData.getToken());
        if (getIntent().hasExtra("sourceId")) {
            map.put("sourceId", sourceId);
        }
        // 添加action发布和草稿字段
        map.put("action", action);
        if (getIntent().hasExtra("navigationTitle")) {
            map.put("navigationTitle",getIntent().getStringExtra("navigationTitle"));
        }
        // Clears the previous local contents.js before ContentFile writes a new one for this work.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/xuanke/contents.js");
        if (file.exists()) {
            file.delete();
        }
        // 生成contents文件
        ContentFile cf = new ContentFile();
        // Message 9 is only sent on success. If the contents file fails, the publish stops here
        // without a submit.
        cf.createContent(HttpJsonCommonParser.getGson().toJson(imageText), this, wpb, new ContentFile.SubmitContentsInterface() {
            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(9);
            }

            @Override
            public void onFailure() {

            }
        });

    }

    /**
     * Receives the field map filled by uplaodPicAndVoice. Runs on the main thread via message 9.
     */
    private void submitWithContents(Map<String, Object> map) {
        // The paragraphs already went into the contents file, so canChangeInfo here carries
        // imageText without them, for example only the background music.
        imageText.setContents(new ArrayList<ImageText.XuayeContentBean>());
        String data = HttpJsonCommonParser.getGson().toJson(imageText);
        map.put("canChangeInfo", data);
        // isSettings 0 hands the form to WorkChoiseActivity, which returns text and ispublic under
        // request 120. isSettings 1 posts straight to WORK_PUSH. Any other value does nothing.
        if (AppContext.isSettings == 0) {
            Intent intent = new Intent(AddNewVoiceActivity.this, WorkChoiseActivity.class);
            SerializableMap serializableMap = new SerializableMap();
            serializableMap.setMap(map);
            Bundle bundle = new Bundle();
            bundle.putSerializable("map", serializableMap);
            bundle.putString("text", text);
            bundle.putInt("ispublic", ispublic);
            if (getIntent().hasExtra("videoSource")) {
                bundle.putString("videoSource", getIntent().getStringExtra("videoSource"));
            }
            bundle.putSerializable("wpb", wpb);
            intent.putExtras(bundle);
            startActivityForResult(intent, 120);
        } else if (AppContext.isSettings == 1) {
            if (getLoadingDialog() != null) {
                if (!getLoadingDialog().isShowing()) {
                    getLoadingDialog().show();
                }
                Message msg = new Message();
                msg.what = 1;
                msg.setData(new Bundle());
                mHandler.sendMessage(msg);
            }
            String url = ConstURL.WORK_PUSH;
            // The form is sent as one JSON body, not as form fields, so nested values such as
            // canChangeInfo travel as a JSON string.
            com.zalterix.sdk.http.utils.OKHttpUtil.getInstance().post(AddNewVoiceActivity.this, url, HttpJsonCommonParser.getGson().toJson(map), new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, HttpInfo info, String response, String content) {
                    super.onSuccess(statusCode, info, response, content);
                    try {
                        if (AppContext.daXueWorkInterface != null) {
                            AppContext.daXueWorkInterface.workRes(response);
                        }
                        WorkResBean wb = (WorkResBean) HttpJsonCommonParser.getResponse(response, WorkResBean.class);
                        Utils.logInfoUtilXuanKe(AddNewVoiceActivity.this, wpb, wb, false, false);
                        int status = Integer.parseInt(wb.getStatus());
                        if (200 == status) {

                            // A videoSource caller gets the result through daXueWorkInterface and
                            // no preview screen is opened.
                            if (getIntent().hasExtra("videoSource")) {
                                if (AppContext.daXueWorkInterface != null) {
                                    AppContext.daXueWorkInterface.workBean(response, wb,getIntent().getStringExtra("videoSource"));
                                }
                            } else {
                                WorkResBean.OneData.TwoData tdb = wb.getData().getResult();
                                Intent intent = null;
                                if (AppContext.isPreview == 1) {
                                    intent = new Intent(AddNewVoiceActivity.this, ItemActivity.class);
                                } else if (AppContext.isPreview == 0) {
                                    intent = new Intent(AddNewVoiceActivity.this, ItemPreviewActivity.class);
                                }

                                intent.putExtra("workId", tdb.getId());
                                intent.putExtra("url", tdb.getWorkUrl());
                                intent.putExtra("title", tdb.getTitle());
                                intent.putExtra("desc", tdb.getDesc());
                                if (getIntent().hasExtra("navigationTitle")) {
                                    intent.putExtra("navigationTitle", getIntent().getStringExtra("navigationTitle"));
                                }
                                if (getIntent().hasExtra("sourceId")) {
                                    intent.putExtra("sourceId", sourceId);
                                }
                                if (getIntent().hasExtra("isTitleEdit")) {
                                    intent.putExtra("isTitleEdit", getIntent().getBooleanExtra("isTitleEdit", true));
                                }
                                intent.putExtra("imgUrl", tdb.getSmallThumbnailUrl());
                                intent.putExtra("workUrl", tdb.getWorkUrl());
                                intent.putExtra("praiseNum", "0");
                                intent.putExtra("readNum", tdb.getReadCount());
                                intent.putExtra("isDefault", "false");
                                intent.putExtra("tag", "mine");
                                intent.putExtra("push", tdb.getPush());
                                intent.putExtra("smallThumbnailUrl", tdb.getSmallThumbnailUrl());
                                intent.putExtra("pageNum", tdb.getPageNum());
                                intent.putExtra("design", "2");
                                intent.putExtra("workType", tdb.getWorkType());
                                intent.putExtra("lock", tdb.getLock());
                                intent.putExtra("workResBean", wb);
                                startActivity(intent);
                                // Closes every activity pushed onto ScreenManager, including this
                                // one pushed in onCreate.
                                if (AppContext.isPreview != 0) {
                                    ScreenManager.getScreenManager().closeAllActivity();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, HttpInfo info, String responseMessage, Throwable responseThrowable) {
                    super.onFailure(statusCode, info, responseMessage, responseThrowable);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Set after success or failure alike.
                    AppContext.flag = 1;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so a dialog still showing is not left attached to the destroyed window.
        if (getLoadingDialog() != null && getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Drags only start while sort mode has attached mItemTouchHelper.
        if (mItemTouchHelper != null) {
            mItemTouchHelper.startDrag(viewHolder);
            Utils.logInfoUpData("991985", "ACTION段落排序操作", "段落排序操作", "Single", "113", workId, "005");
        }
    }

    /**
     * type 1 builds the whole list and adapter, type 2 replaces one paragraph's image, and type 3
     * inserts new paragraphs after nowEdit.
     */
    private void initImg(int type, List<PhotoInfo> resultList) {
        if (type == 1) {
            for (int i = 0; i < resultList.size(); i++) {
                AddListItemBean addListItemBean = new AddListItemBean();
                addListItemBean.setContext(resultList.get(i).getCustom_text());
                addListItemBean.setRichtext(resultList.get(i).getCustom_text1());
                addListItemBean.setNowIndex(i);
                addListItemBean.setPhotoPath(resultList.get(i).getPhotoPath());
                // The random mark identifies a paragraph independently of its path. Cover choice,
                // deletion and publish all match on it.
                addListItemBean.setMark(UUID.randomUUID().toString());
                addListItemBean.setWidth("" + resultList.get(i).getWidth());
                addListItemBean.setHeight("" + resultList.get(i).getHeight());
                // 录音数据的列表展示
                if (null != audioList && audioList.get(i) != null) {
                    addListItemBean.setVoiceLocalPath(audioList.get(i).getUrl());
                    addListItemBean.setVoiceNetPath(audioList.get(i).getUrl());
                    if (!TextUtils.isEmpty(audioList.get(i).getTimes())) {
                        String s = audioList.get(i).getTimes();
                        // Stored times may be fractional. For example, "12.6" becomes 13 seconds
                        // and "12" stays 12.
                        if (audioList.get(i).getTimes().contains(".")) {
                            addListItemBean.setVoiceTime(Math.round(Double.valueOf(s)));
                        } else {
                            addListItemBean.setVoiceTime(Long.parseLong(s));
                        }
                    }
                }
                addListItemBeen.add(addListItemBean);
            }
            addList = findViewById(R.id.add_list);
            addListAdapter = new AddListVoiceAdapter(this, addListItemBeen);
            // A new work uses its first paragraph as the cover. Otherwise the draft's thumbnail,
            // then the permit's, is applied, and the later one wins.
            if (getIntent().hasExtra("new")) {
                addListAdapter.setHeadImg(addListItemBeen.get(0).getPhotoPath());
                addListAdapter.setHeadMark(addListItemBeen.get(0).getMark());
            } else {
                if (td != null && !"".equals(td.getThumbnailUrl())) {
                    addListAdapter.setHeadImg(td.getThumbnailUrl());
                    for (AddListItemBean addListItemBean : addListItemBeen) {
                        if (addListItemBean.getPhotoPath().equals(td.getThumbnailUrl())) {
                            addListAdapter.setHeadMark(addListItemBean.getMark());
                        }
                    }
                }
                if (wpb != null && !"".equals(wpb.getData().getResult().getThumbnailUrl())) {
                    addListAdapter.setHeadImg(wpb.getData().getResult().getThumbnailUrl());
                    for (AddListItemBean addListItemBean : addListItemBeen) {
                        if (addListItemBean.getPhotoPath().equals(wpb.getData().getResult().getThumbnailUrl())) {
                            addListAdapter.setHeadMark(addListItemBean.getMark());
                        }
                    }
                }
            }
            // A "title" extra takes precedence over the stored title. isTitleEdit is passed
            // through to the adapter.
            if (getIntent().hasExtra("isTitleEdit")) {
                if (getIntent().hasExtra("title")) {
                    addListAdapter.setHeadTitle(getIntent().getStringExtra("title"), getIntent().getBooleanExtra("isTitleEdit", true));
                } else {
                    addListAdapter.setHeadTitle(editTitle, getIntent().getBooleanExtra("isTitleEdit", true));
                }
            } else {
                if (getIntent().hasExtra("title")) {
                    addListAdapter.setHeadTitle(getIntent().getStringExtra("title"));
                } else {
                    addListAdapter.setHeadTitle(editTitle);
                }
            }
            addListAdapter.setMusicTitle(editMusic);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            addList.setLayoutManager(layoutManager);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            addList.setAdapter(addListAdapter);
            addList.setItemAnimator(new DefaultItemAnimator());
            initEvent();
            // Posted so the snapshot used for change detection on back is taken after the adapter
            // is set up.
            mHandler.sendEmptyMessage(4);
        } else if (type == 2) {
            // Example: with one header row and nowEdit 2, the image of data index 1 is replaced
            // and given a new mark.
            int position = nowEdit - addListAdapter.getmHeaderCount();
            AddListItemBean addListItemBean = addListItemBeen.get(position);
            String mark = UUID.randomUUID().toString();
            addListItemBean.setPhotoPath(resultList.get(0).getPhotoPath());
            addListItemBean.setMark(mark);
            addListAdapter.notifyItemChanged(nowEdit);
            // Replacing the image at position 1 also makes it the cover.
            if (nowEdit == 1) {
                addListAdapter.setHeadImg(resultList.get(0).getPhotoPath());
                addListAdapter.setHeadMark(mark);
                addListAdapter.notifyItemChanged(0);
            }

        } else if (type == 3) {
            // Example: one header row, nowEdit 2 and three photos go to data indices 2, 3 and 4,
            // adapter positions 3, 4 and 5. From the header, nowEdit 0, they go to the top.
            for (int i = 1; i <= resultList.size(); i++) {
                AddListItemBean addListItemBean = new AddListItemBean();
                addListItemBean.setContext("");
                addListItemBean.setRichtext("");
                addListItemBean.setMark(UUID.randomUUID().toString());
                addListItemBean.setNowIndex(nowEdit + i - addListAdapter.getmHeaderCount());
                addListItemBean.setPhotoPath(resultList.get(i - 1).getPhotoPath());
                addListItemBean.setWidth(String.valueOf(resultList.get(i - 1).getWidth()));
                addListItemBean.setHeight(String.valueOf(resultList.get(i - 1).getHeight()));
                addListItemBeen.add(nowEdit + i - addListAdapter.getmHeaderCount(), addListItemBean);
                addListAdapter.notifyItemInserted(nowEdit + i);
                // From the header, rows 1 and 2 are refreshed. Otherwise the clicked row is
                // refreshed and the list scrolls to the first new row.
                if (nowEdit == 0) {
                    addListAdapter.notifyItemChanged(1);
                    addListAdapter.notifyItemChanged(2);
                } else {
                    addListAdapter.notifyItemChanged(nowEdit);
                    try {
                        addList.smoothScrollToPosition(nowEdit + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // Same leave logic as the left action bar icon in onClick.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppContext.isDraft == 0) {
                if (getIntent().hasExtra("new") || getIntent().hasExtra("islocal")) {
                    SaveOrDeleteUtil.getInstance(this).showConfirm(getString(R.string.draft_type), "",
                            new com.zalterix.sdk.xuanke.utils.CallBackListener() {
                                @Override
                                public void onSave() {
                                    Utils.logInfoUpData("991985", "ACTION保存草稿操作", "作品标题：" + editTitle, "Single", LogMoudleType.YXTXKMethodSaveDraft, workId, "005");
                                    gotoLocal();
                                    AppContext.flag = 1;
                                    finish();
                                }

                                @Override
                                public void onDelete() {
                                    Utils.logInfoUpData("991985", "ACTION删除草稿操作", "作品标题：" + editTitle, "Single", LogMoudleType.YXTXKMethodDeleteDraft, workId, "005");
                                    SharedpreferenceLocal.saveConfigData(AddNewVoiceActivity.this, workId, "");
                                    AppContext.flag = 1;
                                    finish();
                                }

                                @Override
                                public void onCancel() {

                                }

                            });
                } else {
                    if (firstJson.equals( Utils.getObjectString(addListAdapter))) {
                        ConfirmDialogUtil.getInstance(this).showConfirm(AppContext.app_name, getString(R.string.work_edit_xk),
                                new String[]{getString(R.string.work_cancel_xk), getString(R.string.work_sure_xk)},
                                new CallBackListener() {
                                    @Override
                                    public void onSuccess() {
                                        finish();
                                    }

                                    @Override
                                    public void onFailure() {
                                    }

                                    @Override
                                    public void onSuccess(String message) {
                                    }
                                });
                    } else {
                        SaveOrDeleteUtil.getInstance(this).showConfirm(getString(R.string.draft_type), "",
                                new com.zalterix.sdk.xuanke.utils.CallBackListener() {
                                    @Override
                                    public void onSave() {
                                        Utils.logInfoUpData("991985", "ACTION保存草稿操作", "作品标题：" + editTitle, "Single", LogMoudleType.YXTXKMethodSaveDraft, workId, "005");
                                        gotoLocal();
                                        AppContext.flag = 1;
                                        finish();
                                    }

                                    @Override
                                    public void onDelete() {
                                        Utils.logInfoUpData("991985", "ACTION删除草稿操作", "作品标题：" + editTitle, "Single", LogMoudleType.YXTXKMethodDeleteDraft, workId, "005");
                                        SharedpreferenceLocal.saveConfigData(AddNewVoiceActivity.this, workId, "");
                                        AppContext.flag = 1;
                                        finish();
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }
                }
            } else {
                ConfirmDialogUtil.getInstance(this).showConfirm(AppContext.app_name, getString(R.string.work_edit_xk),
                        new String[]{getString(R.string.work_cancel_xk), getString(R.string.work_sure_xk)},
                        new CallBackListener() {
                            @Override
                            public void onSuccess() {
                                finish();
                            }

                            @Override
                            public void onFailure() {
                            }

                            @Override
                            public void onSuccess(String message) {
                            }
                        });
            }
            // Consumes the back key so the screen only closes through the dialog callbacks.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
