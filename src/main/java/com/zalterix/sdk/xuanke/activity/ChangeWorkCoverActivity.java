package com.zalterix.sdk.xuanke.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalterix.sdk.http.Interface.FileHttpResponseHandler;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
import com.zalterix.sdk.utils.log.Log;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.adapter.ChangeWorkHeadAdapter;
import com.zalterix.sdk.xuanke.bean.DaXueFirstEvent;
import com.zalterix.sdk.xuanke.bean.ImageBean;
import com.zalterix.sdk.xuanke.bean.LogMoudleType;
import com.zalterix.sdk.xuanke.bean.WorkPermitBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.utils.Utils;
import com.zalterix.sdk.xuanke.utils.WorkPermitInterface;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 修改作品封面
 */

public class ChangeWorkCoverActivity extends BaseFragmentActivity implements View.OnClickListener {

    private RecyclerView changeList;//所有封面类别
    private ChangeWorkHeadAdapter changeHeadTextAdapter;//适配器
    private List<String> itemBeanList = new ArrayList<>();
    private ImageView change_vover_iv_xk;
    private int nowMark = -1;
    private String wordId;
    private String ossNum;
    private String nowSelect;
    private String titlePicPath = "";
    private WorkPermitBean wpb;
    private String action = "0";
    private String widthTitlePic = "";
    private String heightTitlePic = "";
    private OSS oss;
    private RelativeLayout actionbar_left_icon;
    private TextView actionbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_work_cover_xk_yxtsdk);
        findViewById(R.id.actionbar_layout).setBackgroundColor(AppContext.title_bar_color);
        changeList = (RecyclerView) findViewById(R.id.change_list);
        findViewById(R.id.actionbar_right_text).setOnClickListener(this);
        wordId = getIntent().getStringExtra("wordId");
        ossNum = getIntent().getStringExtra("ossNum");
        // Position 0 always holds the "add" tile, stored as a drawable id string. The click
        // handler treats position 0 as "pick a new picture", so remote covers must be appended
        // after it.
        itemBeanList.add(String.valueOf(R.drawable.yxtsdk_xk_work_cover_add));
        // The download result is consumed in onFinish through changeHeadTextAdapter, so the
        // adapter must be assigned before that callback runs.
        getWorkImg();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        changeList.setLayoutManager(layoutManager);
        changeHeadTextAdapter = new ChangeWorkHeadAdapter(this, nowMark, itemBeanList);
        changeHeadTextAdapter.setHasStableIds(true);
        changeList.setAdapter(changeHeadTextAdapter);
        ((SimpleItemAnimator) changeList.getItemAnimator()).setSupportsChangeAnimations(false);
        initEvent();
        actionbar_left_icon = (RelativeLayout) findViewById(R.id.actionbar_left_icon);
        actionbar_left_icon.setOnClickListener(new View.OnClickListener() {//退出
            @Override
            public void onClick(View view) {
                ChangeWorkCoverActivity.this.finish();
            }
        });
        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        change_vover_iv_xk = (ImageView) findViewById(R.id.change_vover_iv_xk);
        // A value of 0 means no custom image was configured, so the bundled default is shown.
        if (AppContext.item_image != 0) {
            change_vover_iv_xk.setImageResource(AppContext.item_image);
        } else {
            change_vover_iv_xk.setImageResource(R.mipmap.yxtsdk_chat_back);
        }
        // register needs at least one @Subscribe method on this class, which is why the empty
        // onEvent exists. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        Utils.logInfoUpData("991976", "ACCESS切换封面页面", "切换封面页面", "Single", "", "", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitle(getString(R.string.select_cover));
        showActionBar();
        showToolBarLeftIcon();
        setToolBarLeftIconListener(this);
        setToolBarRightBtnText(getString(R.string.add));
        showToolBarRigthBtn();
        setToolBarRightBtnListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * what 1 copies the "text" string from the message data into the loading dialog. what 2 starts
     * the cover upload and needs wpb from the permit response.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (getLoadingDialog() != null) {
                        getLoadingDialog().setText(msg.getData().getString("text"));
                    }
                    break;
                case 2:
                    // The object key puts ossNum's dots into path segments. With ossNum "12.34",
                    // id "w1" and "cover.jpg" it is worksFolder + "/12/34/w1/cover.jpg". Index 0
                    // of the size array is the width and index 1 the height.
                    uploadTitlePic(AppContext.worksFolder + "/" + wpb.getData().getResult().getOssNum().replace(".", "/") + "/"
                            + wpb.getData().getResult().getId() + "/" + new File(titlePicPath).getName(), titlePicPath,
                            AddNewTextActivity.getImageWidthHeight(titlePicPath)[0], AddNewTextActivity.getImageWidthHeight(titlePicPath)[1]);
                    break;
            }
            return false;
        }
    });


    private void getWorkImg() {
        /*
         * 解析images.js获取作品图片
         * */
        File imagesPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/xuanke/images.js");
        // The old file is deleted first. Then a failed download leaves no file, the content stays
        // "", and onFinish returns early instead of parsing stale data.
        if (imagesPath.exists()) {
            imagesPath.delete();
        }
        String downLoadPath = AppContext.streamUrl + (AppContext.worksFolder + "/" +
                ossNum.replace(".", "/") + "/" + wordId + "/src/images.js");
        OKHttpUtil.getInstance().downloadFile(ChangeWorkCoverActivity.this, "addnew", downLoadPath,
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/xuanke/", "images.js", new FileHttpResponseHandler() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xuanke/images.js";
                        String fileContent = "";
                        File file = new File(filePath);
                        if (!file.isDirectory()) {
                            InputStream instream = null;
                            try {
                                instream = new FileInputStream(file);
                                InputStreamReader inputreader = new InputStreamReader(instream);
                                BufferedReader buffreader = new BufferedReader(inputreader);

                                String line = "";
                                while ((line = buffreader.readLine()) != null) {
                                    fileContent += line + "\n";
                                }
                                instream.close();
                            } catch (FileNotFoundException e) {
                                Log.e("The File doesn't not exist.");
                            } catch (IOException e) {
                                Log.e(e.getMessage());
                            }
                        }
                        Log.e("addnew======" + fileContent);

                        // With no content, only the add tile remains in the grid.
                        if ("".equals(fileContent)) {
                            if (getLoadingDialog().isShowing()) {
                                getLoadingDialog().dismiss();
                            }
                            return;
                        }
                        List<ImageBean> imageList = new ArrayList<>();
                        Gson gson = new Gson();
                        Type passportsType = new TypeToken<List<ImageBean>>() {
                        }.getType();
                        // images.js must hold a JSON array of ImageBean. Each image URL is
                        // appended after the add tile, in file order.
                        imageList = gson.fromJson(fileContent, passportsType);
                        for (ImageBean imgbean : imageList) {
                            itemBeanList.add(imgbean.getImage().getUrl());
                        }
                        changeHeadTextAdapter.setData(itemBeanList, 0);
                        changeHeadTextAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(int statusCode, HttpInfo info, String responseString, String file) {
                        super.onSuccess(statusCode, info, responseString, file);
                    }

                    @Override
                    public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, info, responseString, throwable);
                    }
                });
    }

    private void selectPicture() {
        PhotoViewerUtils.openSingleSelect(true, AppContext.pic_size, false, true, 100, 100, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // This is a single-select picker, so only the first result is used. The path is
                // local and contains no "http", which routes submission through the upload.
                titlePicPath = resultList.get(0).getPhotoPath();
                if (getLoadingDialog() != null && !getLoadingDialog().isShowing()) {
                    getLoadingDialog().show();
                }
                // A fresh work permit is requested here. Its response decides between uploading
                // the local file and publishing directly.
                initData(wordId, new WorkPermitInterface() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure() {
                        if (getLoadingDialog() != null && getLoadingDialog().isShowing()) {
                            getLoadingDialog().dismiss();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    private void initEvent() {
        changeHeadTextAdapter.setOnItemClickLitener(new ChangeWorkHeadAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String path, int position) {
                if (position == 0) {
                    selectPicture();
                } else {
                    // Existing covers are remote URLs, so selecting one skips the upload on
                    // submit.
                    titlePicPath = path;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void initData(String workId, final WorkPermitInterface workPermitInterface) {
        Map<String, Object> params = new HashMap<>();
        // The workId parameter is left out only for the empty string.
        if (!"".equals(workId)) {
            params.put("workId", workId);
        }
        if (AppContext.loginBean != null) {
            params.put("token", AppContext.loginBean.getData().getResult().getToken());
        }
        SecureRandom securityRnd = new SecureRandom();
        // This gives a per-request value from 0 to 999998.
        params.put("tmp", String.valueOf(securityRnd.nextInt(999999)));
        params.put("source", AppContext.hearder_source);
        params.put("workType", "011");
        // The order sets module precedence: the default first, then the intent's "module" extra,
        // then "008" when videoSource matches AppContext.videoSource.
        params.put("module", LogMoudleType.YXTMoudle);
        if (getIntent().hasExtra("module")) {
            params.put("module", getIntent().getStringExtra("module"));
        }
        if(getIntent().hasExtra("videoSource")&&getIntent().getStringExtra("videoSource").equals(AppContext.videoSource)){
            params.put("module", "008");
        }
        OKHttpUtil.getInstance().post(ChangeWorkCoverActivity.this, ConstURL.WORK_CREATE, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                super.onFailure(statusCode, info, responseString, throwable);
                if (workPermitInterface != null) {
                    workPermitInterface.onFailure();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String response) {
                try {
                    Log.e("addnew======" + responseString);
                    // The caller's onSuccess fires before the status is checked, so it runs even
                    // when status is not 200.
                    if (workPermitInterface != null) {
                        workPermitInterface.onSuccess();
                    }
                    JSONObject obj = new JSONObject(responseString);
                    // Any status other than 200 stops here, with no upload or publish.
                    if (200 != Integer.parseInt(obj.getString("status"))) {
                        if (getLoadingDialog() != null && getLoadingDialog().isShowing()) {
                            getLoadingDialog().dismiss();
                        }
                        return;
                    }
                    wpb = (WorkPermitBean) HttpJsonCommonParser.getResponse(responseString, WorkPermitBean.class);
                    Utils.logInfoUpData("997990", "ACTION授权编辑","授权编辑网文转载作品", "Single", "", "", "");
                    if (wpb == null && getLoadingDialog().isShowing()) {
                        getLoadingDialog().dismiss();
                    } else {
                        if (!TextUtils.isEmpty(wpb.getData().getResult().getAction())) {
                            action = wpb.getData().getResult().getAction();
                        }
                        // A local path is uploaded first. A remote URL is published at once, using
                        // the width and height returned in the permit.
                        if (!titlePicPath.contains("http")) {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.setData(new Bundle());
                            // The upload starts through mHandler, case 2, so it runs on the
                            // handler's thread rather than inside this HTTP callback.
                            mHandler.sendMessage(msg);
                        } else {
                            widthTitlePic = wpb.getData().getResult().getThumbnailUrlWidth();
                            heightTitlePic = wpb.getData().getResult().getThumbnailUrlHeight();
                            publishWorkData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //上传最新作品封面
    private void uploadTitlePic(String parentPath, String path, final int width, final int height) {
        try {
            // The client is built once, with the STS credentials from the first permit. While oss
            // is non-null, credentials from later permits are not applied.
            if (oss == null) {
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(wpb.getData().getResult().getAccessKeyId(),
                        wpb.getData().getResult().getAccessKeySecret(), wpb.getData().getResult().getSecurityToken());
                ClientConfiguration conf = new ClientConfiguration();
                // The connect and socket timeouts are 15 seconds each, with at most 5 concurrent
                // requests and 2 retries per failed request.
                conf.setConnectionTimeout(15 * 1000);
                conf.setSocketTimeout(15 * 1000);
                conf.setMaxConcurrentRequest(5);
                conf.setMaxErrorRetry(2);
                OSSLog.enableLog();
                oss = new OSSClient(getApplicationContext(), AppContext.endpoint, credentialProvider, conf);
            }

            // The record directory holds the resumable-upload checkpoints, so an interrupted
            // upload of the same file can continue from them.
            String recordDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oss_record/";
            File recordDirFile = new File(recordDir);
            if (!recordDirFile.exists()) {
                recordDirFile.mkdirs();
            }
            ResumableUploadRequest request = new ResumableUploadRequest(AppContext.worksBucket, parentPath, path, recordDir);
            request.setDeleteUploadOnCancelling(false);//取消上传时保留本地的上传记录
            request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
                @Override
                public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                    Log.e("resumableUpload" + "  currentSize: " + currentSize + " totalSize: " + totalSize);

                }
            });
            oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
                @Override
                public void onSuccess(final ResumableUploadRequest request, ResumableUploadResult result) {
                    // Only an HTTP 200 result leads to publishing.
                    if (200 == result.getStatusCode()) {
                        Runnable modifyUI = new Runnable() {

                            @Override
                            public void run() {
                                // 在主线程更新封面并提交
                                titlePicPath = AppContext.picUrl + request.getObjectKey();
                                widthTitlePic = width + "";
                                heightTitlePic = height + "";
                                publishWorkData();
                            }

                        };
                        // The runnable goes through mHandler so that titlePicPath, the sizes and
                        // publishWorkData are updated on the handler's thread, not on the OSS
                        // callback thread.
                        mHandler.post(modifyUI);
                        if (getLoadingDialog() != null && getLoadingDialog().isShowing()) {
                            getLoadingDialog().dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                    if (getLoadingDialog() != null && getLoadingDialog().isShowing()) {
                        getLoadingDialog().dismiss();
                    }
                    // 请求异常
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
     * 修改作品信息
     */
    private void publishWorkData() {
        // The permit result object is changed in place and sent whole as the JSON body. wpb and
        // AppContext.loginBean must both be non-null here.
        WorkPermitBean.OneData.TwoData data = wpb.getData().getResult();
        data.setWorkId(wordId);
        data.setThumbnailUrl(titlePicPath);
        data.setSmallThumbnailUrl(titlePicPath);
        data.setThumbnailUrlWidth(widthTitlePic + "");
        data.setThumbnailUrlHeight(heightTitlePic + "");
        data.setToken(AppContext.loginBean.getData().getResult().getToken());
        data.setSource(AppContext.hearder_source);
        OKHttpUtil.getInstance().post(ChangeWorkCoverActivity.this, ConstURL.WORK_PUSH, HttpJsonCommonParser.getGson().toJson(data), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                super.onFailure(statusCode, info, responseString, throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The flag is set to 1 on every completion, whether the request succeeded or
                // failed.
                AppContext.flag = 1;
                if (getLoadingDialog() != null && getLoadingDialog().isShowing()) {
                    getLoadingDialog().dismiss();
                }
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String response) {
                super.onSuccess(statusCode, info, responseString, response);
                Utils.logInfoUpData("997990", "ACTION保存作品", "保存网文转载作品", "Single", "", "", "");
                try {
                    JSONObject obj = new JSONObject(responseString);
                    // On status 200 the new cover URL is broadcast in the event's lock field, with
                    // type "WorkCover", and the screen closes. This activity also receives the
                    // event, but its handler ignores it.
                    if (200 == Integer.parseInt(obj.getString("status"))) {
                        DaXueFirstEvent daXueFirstEvent = new DaXueFirstEvent();
                        daXueFirstEvent.setType("WorkCover");
                        daXueFirstEvent.setLock(titlePicPath);
                        EventBus.getDefault().post(daXueFirstEvent);
                        ChangeWorkCoverActivity.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("addnew======1" + responseString);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.actionbar_right_text) {
            // titlePicPath starts as "", so submitting is blocked until a cover is picked or
            // selected.
            if (TextUtils.isEmpty(titlePicPath)) {
                Utils.showXuanKeToast(this, getString(R.string.yxtsdk_xk_select_pic));
                return;
            } else {
                initData(wordId, new WorkPermitInterface() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        } else if (view.getId() == R.id.actionbar_left_icon) {
            finish();
        }
    }

    @Subscribe
    public void onEvent(DaXueFirstEvent daXueFirstEvent) {
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        return super.onKeyDown(paramInt, paramKeyEvent);
    }
}
