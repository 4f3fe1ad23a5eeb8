package com.zenletix.module.container.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import io.bravitra.starfish.common.util.FileUtil;
import com.zenletix.R;
import com.zenletix.common.eventbus.EventXuankeCreated;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.mentoring.homework.activity.DoHomeworkActivity;
import com.zenletix.mentoring.homework.activity.DoHomeworkRequestActivity;
import com.zenletix.mentoring.homework.activity.HomeworkActivity;
import com.zenletix.mentoring.homework.bean.HomeWork;
import com.zenletix.module.container.view.IMainWebView;
import com.zenletix.download.entity.Course;
import com.zenletix.module.main.activity.NewMainActivity;
import com.zenletix.module.xuanke.bean.XuankeZenleTixBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.photoselect.UploadImgBean;
import com.zalterix.base.frame.photoselect.UploadImgQuestionBean;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.log.views.LoadingDialog;
import com.zalterix.record.listener.RecordUploadListener;
import com.zalterix.record.upload.UploadFileBean;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sdk.xuanke.activity.AddNewTextActivity;
import com.zalterix.sdk.xuanke.activity.AddNewVoiceActivity;
import com.zalterix.sdk.xuanke.activity.VoiceBroadcastActivity;
import com.zalterix.sdk.xuanke.activity.WorkChoiseActivity;
import com.zalterix.sdk.xuanke.bean.DaXueWorkInterface;
import com.zalterix.sdk.xuanke.bean.WorkResBean;
import com.zalterix.sdk.xuanke.view.PopWindowMenu;
import com.zalterix.webview.MyWebViewYS;
import com.zalterix.webview.bean.UploadComponentBean;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bither.util.NativeUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainWebViewPresenter {
    private IMainWebView mainWebView;
    private FragmentActivity mContext;
    private LoadingDialog loadingDialog;
    /**
     * Successful uploads from Upload for the current batch. Cleared when the batch reports to JS.
     */
    private List<UploadImgBean> stringList = new ArrayList<UploadImgBean>();
    /**
     * Successful uploads from UploadPic for the current batch. Cleared when the batch reports to
     * JS.
     */
    private List<UploadImgQuestionBean> stringQuestionList = new ArrayList<UploadImgQuestionBean>();
    /**
     * Paths that failed to upload. Shared by Upload and UploadPic and cleared at the end of each
     * batch.
     */
    private List<String> stringListFailed = new ArrayList<String>();
    /**
     * Handles what == 1 messages whose Bundle carries "text" and puts that text on loadingDialog.
     * The background upload tasks send progress through this handler instead of touching the
     * dialog from their own thread. The handler is bound to the looper of the thread that builds
     * the presenter. Returning false leaves the message unconsumed, which is harmless here.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                setDialogText(msg.getData().getString("text"));
            }
            return false;
        }
    });


    public MainWebViewPresenter(FragmentActivity mContext, IMainWebView mainWebView) {
        this.mainWebView = mainWebView;
        this.mContext = mContext;
        loadingDialog = new LoadingDialog(mContext);
    }

    /**
     * Uploads an audio file, removes the local copy on success, then registers the uploaded file
     * through uploadRecord. The same recordTime is used there for the duration.
     */
    public void uploadRecordToCommonApi(String recordPath,String recordName,
                                 final long recordTime, String uploadUrl,
                                 final MyWebViewYS myWebViewYS, final ProtocolModel protocolModel){
        Log.w(recordName+"--------"+recordPath+"-------"+recordTime);
        HttpUtil.uploadFileToBaiduProgress(recordPath, ApiSuffix.COMMON_UPLOAD_IMAGE + "/" + ZenletixDbUtils.getInstance().getOrgCode()
                        + "/community/question?filename=" + recordName + "&configkey=AudioConfigKey&buckettype=1&isneedconvert=0"+"&AppId="+"shequ",
                recordPath, ZenletixDbUtils.getInstance().getToken(), "503",new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        File filei = new File(recordPath);
                        if (filei.exists()) {
                            filei.delete();
                        }
                        uploadRecord(HttpUtil.getGson().fromJson(response.toString(),
                                UploadComponentBean.class),
                                recordTime,uploadUrl , myWebViewYS, protocolModel);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        super.onFailure(statusCode, error_msg);
                        Alert.getInstance().hideDialog();
                        Alert.getInstance().setDialogText("");
                        myWebViewYS.callBackJs(false, protocolModel, new JSONObject().toString());
                    }
                });
    }
    /**
     * Uploads an audio file and returns the upload result to JS. The listener must be non-null and
     * is told of success before the result is built. The local file is removed on success.
     */
    public void uploadRecordToCommon(String recordPath,String recordName,
                               final long recordTime, String uploadUrl,
                               final MyWebViewYS myWebViewYS, final ProtocolModel protocolModel
                            ,final RecordUploadListener listener){
        Log.w(recordName+"--------"+recordPath+"-------"+recordTime);
        HttpUtil.uploadFileToBaiduProgress(recordPath, ApiSuffix.COMMON_UPLOAD_IMAGE + "/" + ZenletixDbUtils.getInstance().getOrgCode()
                        + "/community/question?filename=" + recordName + "&configkey=AudioConfigKey&buckettype=1&isneedconvert=0"+"&AppId="+"shequ",
                recordPath, ZenletixDbUtils.getInstance().getToken(), "503",new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        listener.uploadSuccess();
                        UploadFileBean uf = HttpUtil.getGson().fromJson(response.toString(),
                                UploadFileBean.class);
                        uf.setName(recordName);
                        uf.setFileSize(FileUtil.getFileSize(recordPath));
                        File filei = new File(recordPath);
                        if (filei.exists()) {
                            filei.delete();
                        }
                        // Duration is sent as fractional seconds text. For example, 12345 ms
                        // becomes "12.345".
                        uf.setDuration("" + ((double)recordTime)/1000);
                        uf.setViewUrl(uf.getFileDomain() + uf.getFileKey());
                        uf.setUrl(uf.getFileDomain() + uf.getFileKey());
                        myWebViewYS.callBackJs(true, protocolModel, HttpUtil.getGson().toJson(uf));
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The dialog text is reset so the next Alert dialog does not show this
                        // upload's text.
                        Alert.getInstance().hideDialog();
                        Alert.getInstance().setDialogText("");
                    }
                });
    }
    public void uploadRecord(UploadComponentBean bean, long recordTime, String uploadUrl,
                             final MyWebViewYS myWebViewYS, final ProtocolModel protocolModel) {
        Map<String, Object> parms = new HashMap<String, Object>();
        // Rounds milliseconds to whole seconds. For example, 12345 ms gives 12 and 12500 ms gives
        // 13. Math.round(double) yields a long.
        parms.put("fileDuration", Math.round(((double)recordTime)/1000));
        parms.put("type", 1);
        parms.put("fileUrl", bean.getFileDomain() + bean.getFileKey());
        parms.put("fileId", bean.getFileId());
        HttpUtil.post(String.format(ApiSuffix.SUBMIT_RECORD_TO_JAVA, uploadUrl), parms,
                new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        String  result="";
                        if (!(response instanceof JSONObject)) {
                            result = ((response.toString()));
                        }else {
                            result = (NBSJSONObjectInstrumentation.toString(response));
                        }
                        // An empty result ends here without calling back to JS.
                        if (result.isEmpty()){return;}
                        myWebViewYS.callBackJs(true, protocolModel, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Alert.getInstance().hideDialog();
                        Alert.getInstance().setDialogText("");
                    }
                });

    }

    public void pickImage(MyWebViewYS myWebViewYS, ProtocolModel protocolModel) {
        // "max" is parsed before the action check, so it must be a numeric string even for
        // yxt_app_upload_photo, which does not use it. A non-numeric value throws
        // NumberFormatException.
        int maxFile = Integer.parseInt(UtilsMain.getProtoPrm(protocolModel.getParam(), "max"));
        String action = UtilsMain.getProtoPrm(protocolModel.getParam(), "name");
        // Action names other than the two listed do nothing, and JS gets no callback.
        switch (action) {
            case "yxt_app_upload_photo":
                uploadPhoto(protocolModel);
                break;
            case "yxt_app_upload_commentpicture":
                uploadCommentPic(myWebViewYS, protocolModel, maxFile);
                break;
        }

    }

    /**
     * Question variant of pickImage: yxt_app_upload_photo goes to the multi-select question upload
     * instead of the avatar flow.
     */
    public void pickQuestionImage(MyWebViewYS myWebViewYS, ProtocolModel protocolModel) {
        int maxFile = Integer.parseInt(UtilsMain.getProtoPrm(protocolModel.getParam(), "max"));
        String action = UtilsMain.getProtoPrm(protocolModel.getParam(), "name");
        switch (action) {
            case "yxt_app_upload_photo":
                uploadQuestionPhoto(myWebViewYS, protocolModel, maxFile);
                break;
            case "yxt_app_upload_commentpicture":
                uploadCommentPic(myWebViewYS, protocolModel, maxFile);
                break;
        }

    }

    /**
     * Multi-select with no preselected photos. Picker failure is ignored.
     */
    private void uploadCommentPic(final MyWebViewYS myWebView, final ProtocolModel protocolModel, int max) {
        PhotoViewerUtils.openMultSelct(false, max, new ArrayList<PhotoInfo>(), new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                showDialog();
                new Upload(myWebView, protocolModel).execute(resultList);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }

        });
    }

    /**
     * Fetches the image upload config first, because its ImageMaxFileSize value caps the
     * compression of the chosen photo. The photo picker only opens after that request succeeds.
     * onFinish hides the Alert dialog shown above.
     */
    private void uploadPhoto(final ProtocolModel protocolModel) {
        Alert.getInstance().showDialog();
        HttpUtil.get(String.format(ApiSuffix.UPLOADCONFIGGET, "ImageConfigKey", "", ZenletixDbUtils.getInstance().getToken()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, final JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                PhotoViewerUtils.openSingleSelectPopupWindow(mContext, true, true, true, 500, 500, new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                        // Only the first selected photo is used. An empty selection does nothing
                        // and gives JS no callback.
                        if (resultList.size() > 0) {
                            String imgZipPath = "";
                            String imgCacheFolder = ConstantsData.DEFAULT_IMG_CACHE_FOLDER;
                            String imgZipName = "compress" + System.currentTimeMillis() + ".jpg";
                            imgZipPath = Utils.compressImage(Uri.fromFile(new File(resultList.get(0).getPhotoPath())), imgCacheFolder, imgZipName,
                                    response.optInt("ImageMaxFileSize"));
                            uploadHeadImage(imgZipPath,protocolModel);
                        }

                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {

                    }

                });

            }

            @Override
            public void onFinish() {
                super.onFinish();
                Alert.getInstance().hideDialog();
            }
        });

    }

    private void uploadQuestionPhoto(final MyWebViewYS myWebView, final ProtocolModel protocolModel, int max) {
        Alert.getInstance().showDialog();
        HttpUtil.get(String.format(ApiSuffix.UPLOADCONFIGGET, "ImageConfigKey", "", ZenletixDbUtils.getInstance().getToken()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                PhotoViewerUtils.openMultSelctPopupWindow(mContext, true, true, 500, true, max, null, new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                        showDialog();
                        new UploadPic(myWebView, protocolModel).execute(resultList);
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {

                    }

                });

            }

            @Override
            public void onFinish() {
                super.onFinish();
                Alert.getInstance().hideDialog();
            }
        });

    }

    /**
     * Compresses each picked photo on a background thread, then starts one upload per photo from
     * the main thread. Results collect in the presenter-wide stringQuestionList and
     * stringListFailed, so the completion check assumes only one batch is in flight at a time.
     * Both lists are cleared once the batch reports back to JS, so the next batch starts from
     * zero.
     */
    private class UploadPic extends AsyncTask<List<PhotoInfo>, Void, List<PhotoInfo>> {
        private MyWebViewYS myWebView;
        private ProtocolModel protocolModel;

        public UploadPic(MyWebViewYS myWebView, ProtocolModel protocolModel) {
            this.protocolModel = protocolModel;
            this.myWebView = myWebView;
        }

        @Override
        protected List<PhotoInfo> doInBackground(List<PhotoInfo>... paths) {
            // The "(1/n)" text is sent before any photo is compressed, so the user sees progress
            // right away. With 3 photos the texts run "(1/3)", then "(1/3)", "(2/3)" and "(3/3)"
            // as each one finishes.
            final Message message1 = new Message();
            message1.what = 1;
            Bundle bundle1 = new Bundle();
            bundle1.putString("text", mContext.getString(R.string.common_processingpictures) + "(1/" + paths[0].size() + ")");

            message1.setData(bundle1);
            mHandler.sendMessage(message1);
            List<PhotoInfo> photoInfos = new ArrayList<>();
            if (paths.length > 0) {
                int tem = 0;
                for (PhotoInfo path : paths[0]) {
                    String imgZipPath = "";
                    String imgCacheFolder = ConstantsData.DEFAULT_IMG_CACHE_FOLDER;
                    String imgZipName = "compress" + System.currentTimeMillis() + ".jpg";
                    imgZipPath =compressImage(Uri.fromFile(new File(path.getPhotoPath())), imgCacheFolder, imgZipName);
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPhotoPath(imgZipPath);
                    photoInfo.setPhotoId(path.getPhotoId());
                    photoInfos.add(photoInfo);
                    tem++;
                    Message message = new Message();
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("text", mContext.getString(R.string.common_processingpictures) + "(" + tem + "/" + paths[0].size() + ")");

                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }
            }
            return photoInfos;
        }

        @Override
        protected void onPostExecute(List<PhotoInfo> paths) {
            super.onPostExecute(paths);
            for (final PhotoInfo path : paths) {
                Log.w(path.getPhotoPath());
                HttpUtil.uploadFileToBaiduProgress(mContext, path.getPhotoPath(), ApiSuffix.COMMON_UPLOAD_IMAGE + "/" + ZenletixDbUtils.getInstance().getOrgCode()
                                + "/zenletix/posts?filename=" + new File(path.getPhotoPath()).getName() + "&configkey=ImageConfigKey&buckettype=1&isneedconvert=0",
                        path.getPhotoPath(), ZenletixDbUtils.getInstance().getToken(), "503",new JsonHttpHandler() {
                            @Override
                            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                                super.onSuccessJSONObject(statusCode, response);
                                Log.w(response instanceof JSONObject?(NBSJSONObjectInstrumentation.toString(response)):response.toString());
                                String domain = response.optString("fileDomain", "");
                                String path1 = response.optString("fileKey", "");
                                Gson g=HttpUtil.getGson();
                                // The bean is first filled from the whole response. Id, path,
                                // URLs, name, size and local path are then set explicitly from the
                                // response fields and the compressed file.
                                UploadImgQuestionBean imgBean = g.fromJson(response instanceof JSONObject?(NBSJSONObjectInstrumentation.toString(response)):response.toString(), UploadImgQuestionBean.class);
                                imgBean.setId(response.optString("fileId", ""));
                                imgBean.setPath(response.optString("fileKey", ""));
                                imgBean.setTmp(path.getPhotoPath());
                                imgBean.setName(new File(path.getPhotoPath()).getName());
                                imgBean.setUrl(domain + path1);
                                imgBean.setViewUrl(domain + path1);
                                imgBean.setFileSize(FileUtil.getFileSize(path.getPhotoPath()));
                                stringQuestionList.add(imgBean);
                                // Completion is reached when successes plus failures equal the
                                // number of compressed photos. For example, with 3 photos where 2
                                // succeed and 1 fails, this fires on the third callback and the
                                // JSON array holds 2 beans. Entries appear in the order the
                                // uploads finished, not the order they were picked.
                                if (paths.size() == stringQuestionList.size() + stringListFailed.size()) {
                                    hideDialog();
                                    // Failures are cleared before the callback and successes after
                                    // it is serialized. Both must be empty before another batch
                                    // starts, or the count check above would never match.
                                    stringListFailed.clear();
                                    myWebView.callBackJs(true, protocolModel, HttpUtil.getGson().toJson(stringQuestionList));
                                    stringQuestionList.clear();
                                } else {
                                    Message message = new Message();
                                    message.what = 1;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("text", mContext.getString(R.string.common_upload) + "(" + (stringQuestionList.size() + stringListFailed.size()) + "/" + paths.size() + ")");

                                    message.setData(bundle);
                                    mHandler.sendMessage(message);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String message) {
                                Log.w(message);
                                super.onFailure(statusCode, message);
                                // A failed photo only counts toward completion. JS never learns
                                // which paths failed. If every upload fails, the callback still
                                // runs with an empty array "[]".
                                stringListFailed.add(path.getPhotoPath());
                                if (paths.size() == stringQuestionList.size() + stringListFailed.size()) {
                                    hideDialog();
                                    stringListFailed.clear();
                                    myWebView.callBackJs(true, protocolModel, HttpUtil.getGson().toJson(stringQuestionList));
                                    stringQuestionList.clear();
                                }

                            }
                        });
            }
            // This hides the global Alert dialog, not the presenter's loadingDialog. The
            // loadingDialog stays up showing upload progress until the last callback calls
            // hideDialog.
            Alert.getInstance().hideDialog();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The Alert dialog from the config request is hidden here, so only loadingDialog shows
            // compression and upload progress.
            Alert.getInstance().hideDialog();
        }
    }

    /**
     * Same flow as UploadPic, but successes go into stringList and JS receives a plain string
     * array of domain plus key URLs instead of full beans. It shares stringListFailed with
     * UploadPic, so the same one-batch-at-a-time rule applies.
     */
    private class Upload extends AsyncTask<List<PhotoInfo>, Void, List<PhotoInfo>> {
        private MyWebViewYS myWebView;
        private ProtocolModel protocolModel;

        public Upload(MyWebViewYS myWebView, ProtocolModel protocolModel) {
            this.protocolModel = protocolModel;
            this.myWebView = myWebView;
        }

        @Override
        protected List<PhotoInfo> doInBackground(List<PhotoInfo>... paths) {
            final Message message1 = new Message();
            message1.what = 1;
            Bundle bundle1 = new Bundle();
            bundle1.putString("text", mContext.getString(R.string.common_processingpictures) + "(1/" + paths[0].size() + ")");
            message1.setData(bundle1);
            mHandler.sendMessage(message1);
            List<PhotoInfo> photoInfos = new ArrayList<>();
            if (paths.length > 0) {
                int tem = 0;
                for (PhotoInfo path : paths[0]) {
                    String imgZipPath = "";
                    String imgCacheFolder = ConstantsData.DEFAULT_IMG_CACHE_FOLDER;
                    String imgZipName = "compress" + System.currentTimeMillis() + ".jpg";
                    imgZipPath = compressImage(Uri.fromFile(new File(path.getPhotoPath())), imgCacheFolder, imgZipName);
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPhotoPath(imgZipPath);
                    photoInfo.setPhotoId(path.getPhotoId());
                    photoInfos.add(photoInfo);
                    tem++;
                    Message message = new Message();
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("text", mContext.getString(R.string.common_processingpictures) + "(" + tem + "/" + paths[0].size() + ")");
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }
            }
            return photoInfos;
        }

        @Override
        protected void onPostExecute(List<PhotoInfo> paths) {
            super.onPostExecute(paths);
            for (final PhotoInfo path : paths) {
                Log.w(path.getPhotoPath());
                HttpUtil.uploadFileToBaiduProgress(mContext, path.getPhotoPath(), ApiSuffix.COMMON_UPLOAD_IMAGE + "/" + ZenletixDbUtils.getInstance().getOrgCode()
                                + "/zenletix/posts?filename=" + new File(path.getPhotoPath()).getName() + "&configkey=ImageConfigKey&buckettype=1&isneedconvert=0",
                        path.getPhotoPath(), ZenletixDbUtils.getInstance().getToken(), "503",new JsonHttpHandler() {
                            @Override
                            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                                super.onSuccessJSONObject(statusCode, response);
                                Log.w(response instanceof JSONObject?(NBSJSONObjectInstrumentation.toString(response)):response.toString());
                                UploadImgBean imgBean = new UploadImgBean();
                                imgBean.setDomain(response.optString("fileDomain", ""));
                                imgBean.setId(response.optString("fileId", ""));
                                imgBean.setPath(response.optString("fileKey", ""));
                                imgBean.setTmp(path.getPhotoPath());
                                imgBean.setCloud(response.optString("cloudType", ""));
                                stringList.add(imgBean);
                                // The URL array is built in completion order, each entry domain
                                // followed by key.
                                if (paths.size() == stringList.size() + stringListFailed.size()) {
                                    String[] param = new String[stringList.size()];
                                    for (int i = 0; i < stringList.size(); i++) {
                                        param[i] = stringList.get(i).getDomain() + stringList.get(i).getPath();
                                    }
                                    hideDialog();
                                    stringList.clear();
                                    stringListFailed.clear();
                                    myWebView.callBackJs(true, protocolModel, HttpUtil.getGson().toJson(param));

                                } else {
                                    Message message = new Message();
                                    message.what = 1;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("text", mContext.getString(R.string.common_upload) + "(" + (stringList.size() + stringListFailed.size()) + "/" + paths.size() + ")");
                                    message.setData(bundle);
                                    mHandler.sendMessage(message);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String message) {
                                Log.w(message);
                                super.onFailure(statusCode, message);
                                stringListFailed.add(path.getPhotoPath());
                                if (paths.size() == stringList.size() + stringListFailed.size()) {
                                    String[] param = new String[stringList.size()];
                                    for (int i = 0; i < stringList.size(); i++) {
                                        param[i] = stringList.get(i).getDomain() + stringList.get(i).getPath();
                                    }
                                    myWebView.callBackJs(true, protocolModel, HttpUtil.getGson().toJson(param));
                                    hideDialog();
                                    stringList.clear();
                                    stringListFailed.clear();
                                }
                            }
                        });
            }
            Alert.getInstance().hideDialog();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Alert.getInstance().hideDialog();
        }
    }

    /**
     * Two-step avatar change: upload the compressed file, then PUT the resulting URL to the user
     * record. The view is told of the new avatar only after the PUT succeeds. A failed file upload
     * is only logged.
     */
    private void uploadHeadImage(final String imgPath,final ProtocolModel protocolModel) {
        Alert.getInstance().setDialogText(mContext.getString(R.string.common_waitavatarupload));
        Alert.getInstance().showDialog();
        HttpUtil.uploadFileToBaiduProgress(mContext, imgPath, ApiSuffix.COMMON_UPLOAD_IMAGE + "/" + ZenletixDbUtils.getInstance().getOrgCode()
                        + "/zenletix/userphotos?filename=" + new File(imgPath).getName() + "&configkey=ImageConfigKey&buckettype=1&isneedconvert=0",
                imgPath, ZenletixDbUtils.getInstance().getToken(), "503",new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        Log.w(response instanceof JSONObject?(NBSJSONObjectInstrumentation.toString(response)):response.toString());

                        String domain=response.optString("fileDomain","");
                        String fileKey=response.optString("fileKey","");
                        uploadUrl2Java(domain+fileKey,protocolModel);
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        Log.w(message);
                        super.onFailure(statusCode, message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Alert.getInstance().hideDialog();
                        Alert.getInstance().setDialogText("");
                    }
                });

    }
    /**
     * Sends {"headPictureUrl": url} as the JSON body of a PUT to the current user's photo
     * endpoint. Only a successful PUT reaches mainWebView.uploadHeadImageSuccess.
     */
    private void uploadUrl2Java(final String imgUrl,final ProtocolModel protocolModel){
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("headPictureUrl", imgUrl);
        String url = String.format(ApiSuffix.UPLOADPHOTO, ZenletixDbUtils.getInstance().getUserId());
        HttpUtil.put(url,HttpUtil.getGson().toJson(headerMap), new JsonHttpHandler(){
            @Override
            public void onSuccess(int statusCode, String response) {
                mainWebView.uploadHeadImageSuccess(protocolModel,imgUrl);
            }
        });
    }
    /**
     * Builds the Course from "passparams" and opens the packet download page. On a mobile network
     * the user must confirm first. Cancel does nothing. Both branches must set the same Course
     * fields.
     */
    public void packetDownload(ProtocolModel protocolModel) {
        JSONObject object= UtilsMain.getProtoPrm(protocolModel.getParam());
        JSONObject p = object.optJSONObject("passparams");
        if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(mContext) == CommitteeNetworkStatus.MOBILE) {
            Alert.getInstance().showTwo(mContext.getString(R.string.common_netstatus),
                    mContext.getString(R.string.common_btn_cancel),
                    mContext.getString(R.string.knowledge_downloadselectlist_btn_continue_download), new AlertBackLinstenerImpl() {
                        @Override
                        public void rightBtn() {
                            Course course = new Course();
                            course.setId(p.optString("id", ""));
                            course.setCourse(true);
                            course.setTitle(p.optString("title", ""));
                            course.setPlanId(p.optString("planId", ""));
                            // optInt gives 0 when "type" is absent.
                            course.setSourceType(p.optInt("type"));
                            course.setMasterId(p.optString("masterId", ""));
                            mainWebView.gotoPacketDownloadPage(course);
                        }

                    });
        } else {
            Log.w(p instanceof JSONObject?(NBSJSONObjectInstrumentation.toString(p)):p.toString());
            Course course = new Course();
            course.setId(p.optString("id", ""));
            course.setCourse(true);
            course.setTitle(p.optString("title", ""));
            course.setPlanId(p.optString("planId", ""));
            course.setSourceType(p.optInt("type"));
            course.setMasterId(p.optString("masterId", ""));
            mainWebView.gotoPacketDownloadPage(course);
        }
    }

    /**
     * The result interface is set on the WorkChoiseActivity instance before the menu is shown. A
     * later work result is then turned into an EventXuankeCreated on the EventBus. workBean
     * results are ignored.
     */
    public void createXuanke(MyWebViewYS myWebViewYS){
        WorkChoiseActivity.getInstance().setInterface(new DaXueWorkInterface() {
            @Override
            public void workRes(String workData) {
                Log.w(workData);
                XuankeZenleTixBean xuankeZenleTixBean= HttpUtil.getGson().fromJson(workData,XuankeZenleTixBean.class);
                EventXuankeCreated eventXuankeCreated=new EventXuankeCreated();
                eventXuankeCreated.setAction(xuankeZenleTixBean.getData().getResult().getAction());
                EventBus.getDefault().post(eventXuankeCreated);
            }
            @Override
            public void workBean(String courseId, WorkResBean workResBean, String workData) {

            }
        });
        PopWindowMenu popWindowMenu =new PopWindowMenu(mContext);
        popWindowMenu.showPopWindow(myWebViewYS, new PopWindowMenu.CallBackListener() {
            @Override
            public void touchPoi(int action) {
                menuToDo(action);
            }
        });
    }

    /**
     * Menu actions need a network. No network or an outage shows a toast and stops. 1 opens the
     * text editor, 2 the voice editor, and 4 the voice broadcast screen. Other values do nothing.
     */
    private void menuToDo(int what) {
        if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(mContext)
                == CommitteeNetworkStatus.NO_NETWORK
                || NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(mContext)
                == CommitteeNetworkStatus.OUTAGE) {
            Alert.getInstance().showToast(mContext.getString(R.string.course_videoplay_label_network_failure));
            return;
        }
        switch (what) {
            case 1:
                // 添加文本
                jumpWhichToOpen(0);
                break;
            case 2:
                jumpWhichToOpen(1);
                break;
            case 4:
                // 发表声音
                Intent intent = new Intent(mContext, VoiceBroadcastActivity.class);
                intent.putExtra("new", "0");
                mContext.startActivity(intent);
                break;
        }
    }

        /*
        添加类型

         */
        private void jumpWhichToOpen(final int what) {
            // An empty selection shows a toast and opens nothing. what 0 opens AddNewTextActivity,
            // and any other value opens AddNewVoiceActivity.
            PhotoViewerUtils.openMultSelct(true, 150, 20, null, new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    if (resultList.isEmpty()) {
                        Alert.getInstance().showToast(mContext.getString(R.string.must_select_one));
                        return;
                    }
                    Intent intent = new Intent();
                    // The cast throws ClassCastException if the picker's list is not Serializable.
                    intent.putExtra("photo_list", (Serializable) resultList);
                    intent.putExtra("workId", "");
                    intent.putExtra("new", "0");
                    if (what == 0) {
                        intent.setClass(mContext, AddNewTextActivity.class);
                    } else {
                        intent.setClass(mContext, AddNewVoiceActivity.class);
                    }
                    mContext.startActivity(intent);
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {
                }

            });
        }
    /**
     * Creates the cache folder (a single mkdir, so the parent must already exist) and an empty
     * target file. It then decodes the whole image and writes it through NativeUtil. On success it
     * returns the new file's absolute path. On IOException or OutOfMemoryError it only logs and
     * returns the folder path passed in, so callers receive a path either way.
     */
    private String compressImage(Uri data, String path, String name) {
        String result = path;
        try {
            File fo = new File(path);
            if (!fo.exists()) {
                fo.mkdir();
            }
            File f = new File(path, name);
            f.createNewFile();

            Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), data);
            NativeUtil.compressBitmap(bitmap, f.getAbsolutePath(), 1024);
            result = f.getAbsolutePath();
        } catch (IOException e) {
            Log.e(e.getMessage());
        }catch (OutOfMemoryError e){
            Log.e(e.getMessage());
        }
        return result;
    }
    /**
     * The "data" flag is stored locally whatever its value. Only "1" sends the user to the
     * bind-phone page. optString returns "" for a missing key, so the equals call is never on
     * null.
     */
    public void isMustBindPhone() {
        HttpUtil.get(ApiSuffix.CHECK_MUST_BIND_PHONE, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                String isOum = response.optString("data");
                LocalDataTool.getInstance().setIsMustBindPhone(isOum);
                if (isOum.equals("1") ){
                    mainWebView.gotoBindPhonePage();
                }
            }

        });
    }

    /**
     * Shows the dialog only if it is not already up, so repeated calls do not stack dialogs.
     */
    public void showDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    public void showDialog(DialogInterface.OnCancelListener cancelListener) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setOnCancelListener(cancelListener);
            loadingDialog.show();
        }
    }

    /**
     * The cancel listener is cleared on hide, so a listener set by showDialog(cancelListener) does
     * not fire for a later, unrelated cancel.
     */
    public void hideDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setOnCancelListener(null);
            loadingDialog.dismiss();
        }
    }

    /**
     * Progress text can be set whether or not the dialog is showing.
     */
    public void setDialogText(String param) {
        if (loadingDialog != null) {
            loadingDialog.setText(param);
        }
    }

    /**
     * 去除webview头部后的截图
     */
    public Bitmap getCapture(MyWebViewYS webView){
        try {
            webView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            webView.layout(0, 0, webView.getMeasuredWidth(),
                    webView.getMeasuredHeight());
            //开启webview的绘图缓存
            webView.setDrawingCacheEnabled(true);
            webView.buildDrawingCache();
            //创建对应大小的bitmap
            Bitmap bitmap = Bitmap.createBitmap(webView.getMeasuredWidth(),
                    webView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            canvas.drawBitmap(bitmap, 0, webView.getMeasuredHeight(), paint);
            //绘制到画布中
            webView.draw(canvas);
            // For example, with a measured height of 2000 px and 48dp equal to 144 px at density
            // 3, the result is 1856 px tall and starts at y = 144.
            Bitmap bitmapCut = Bitmap.createBitmap(bitmap, 0, Utils.dip2px( 48f), webView.getMeasuredWidth(),
                    webView.getMeasuredHeight()-Utils.dip2px( 48f));
            return bitmapCut;
        }catch (Exception e){
            return null;
        }
    }
    /**
     * "0" follows the system language. "1", "2" and "3" save and apply zh_CN, HK_TW and en, with
     * NewMainActivity as the target. Other values are ignored.
     */
    public void changeLanguage(ProtocolModel protocolModel){
        String str=UtilsMain.getProtoPrm(protocolModel.getParam(),"type");
        switch (str){
            case "0":
                followSys();
                break;
            case "1":
                LocalDataTool.getInstance().setLanguage("zh_CN");
                LanguageUtils.changeLanguage("zh_CN", NewMainActivity.class);
                break;
            case "2":
                LocalDataTool.getInstance().setLanguage("HK_TW");
                LanguageUtils.changeLanguage("HK_TW", NewMainActivity.class);
                break;
            case "3":
                LocalDataTool.getInstance().setLanguage("en");
                LanguageUtils.changeLanguage("en",NewMainActivity.class);
                break;
        }

    }
    /**
     * Clears the saved language, then applies the system language. Any language other than en,
     * HK_TW or zh_CN falls back to en.
     */
    private void followSys(){
        LocalDataTool.getInstance().setLanguage("");
        String sysStr=LanguageUtils.getSystemLanguage();
        if (!"en".equals(sysStr) && !"HK_TW".equals(sysStr) && !"zh_CN".equals(sysStr)) {
            sysStr = "en";
        }
        Log.w("设置语言当前系统语言:"+sysStr);
        LanguageUtils.changeLanguage(sysStr,NewMainActivity.class);
    }

    /**
     * 打开作业页面
     */
    public void ojtDoHomeWork(final ProtocolModel protocolModel) {
        final Intent intent = new Intent(mContext, DoHomeworkActivity.class);
        final int type = HomeworkActivity.Type.STUDENT_HOMEWORK.getType();
        // 作业id: taskId
        // 任务id: mapId
        // 老师id: teacherId
        final String id = UtilsMain.getProtoPrm(protocolModel.getParam(),"taskId");
        final String mapId = UtilsMain.getProtoPrm(protocolModel.getParam(), "mapId");
        final String teacherId = UtilsMain.getProtoPrm(protocolModel.getParam(), "teacherId");
        final String studentId = UtilsMain.getProtoPrm(protocolModel.getParam(), "studentId");
        final String taskStatus = UtilsMain.getProtoPrm(protocolModel.getParam(),"status");
        HttpUtil.get(String.format(ApiSuffix.OJT_TASKS_WORK, id, teacherId,taskStatus), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                if (!Utils.isEmpty(response)){
                    String answerContent = response.optString("answerContent");
                    JSONArray attachments = response.optJSONArray("attachments");
                    intent.putExtra("taskId", id);
                    intent.putExtra("mapId", mapId);
                    intent.putExtra("teacherId", teacherId);
                    intent.putExtra("studentId",studentId);
                    HomeWork homeWork;
                    if (!Utils.isEmpty(answerContent)) {
                        homeWork = new HomeWork();
                        homeWork.setContext(answerContent);
                        // This id must match the key used for local draft lookups below, so both
                        // sides build it the same way.
                        homeWork.setId(id + ZenletixDbUtils.getInstance().getUserId() + type);
                        if (!Utils.isEmpty(attachments)) {
                            List<PhotoInfoSelect> beans = new ArrayList<>();
                            for (int i = 0; i < attachments.length(); i++) {
                                try {
                                    PhotoInfoSelect photoInfoSelect = new PhotoInfoSelect();
                                    JSONObject obj = attachments.getJSONObject(i);
                                    photoInfoSelect.setFileName(obj.optString("name"));
                                    photoInfoSelect.setFileType(obj.optString("fileType"));
                                    // For videos, photoPath holds viewUrl (the preview) and
                                    // videoPath holds url. Other files get the reverse. This
                                    // homework page checks only isVideo, while the experience
                                    // pages also treat documents like videos.
                                    if (Utils.isVideo(obj.optString("fileType"))) {
                                        photoInfoSelect.setPhotoPath(obj.optString("viewUrl"));
                                        photoInfoSelect.setVideoPath(obj.optString("url"));
                                    } else {
                                        photoInfoSelect.setPhotoPath(obj.optString("url"));
                                        photoInfoSelect.setVideoPath(obj.optString("viewUrl"));
                                    }
                                    photoInfoSelect.setFileId(obj.optString("fileId"));
                                    photoInfoSelect.setImgIndex(i);
                                    photoInfoSelect.setStatus(obj.optInt("status"));
                                    beans.add(photoInfoSelect);
                                } catch (JSONException e) {
                                    Log.e(e.getMessage());
                                }
                            }
                            homeWork.setImgs(beans);
                        }
                    } else {
                        // escapeSql doubles the quotes so the composed key can sit inside the
                        // single-quoted SQL literal.
                        homeWork = ZenletixDbUtils.getInstance().queryFrist(HomeWork.class, "id='" + escapeSql(id + ZenletixDbUtils.getInstance().getUserId() + type) + "'");
                        if (homeWork != null) {
                            homeWork.setImgs(ZenletixDbUtils.getInstance().query(PhotoInfoSelect.class, "tagId='" + escapeSql(homeWork.getId()) + "'"));
                        }
                    }
                    intent.putExtra("homeWork", homeWork);
                    intent.putExtra("type", type);
                    mContext.startActivity(intent);
                }else {
                    HomeWork homeWork = ZenletixDbUtils.getInstance().queryFrist(HomeWork.class, "id='" + escapeSql(id + ZenletixDbUtils.getInstance().getUserId() + type) + "'");
                    if (homeWork != null) {
                        homeWork.setImgs(ZenletixDbUtils.getInstance().query(PhotoInfoSelect.class, "tagId='" + escapeSql(homeWork.getId()) + "'"));
                    }
                    intent.putExtra("mapId", mapId);
                    intent.putExtra("teacherId", teacherId);
                    intent.putExtra("studentId",studentId);
                    intent.putExtra("taskId",id);
                    intent.putExtra("homeWork", homeWork);
                    intent.putExtra("type", type);
                    mContext.startActivity(intent);
                }

            }
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                if (Utils.isEmpty(response)) {
                    intent.putExtra("taskId", id);
                    intent.putExtra("mapId", mapId);
                    intent.putExtra("teacherId", teacherId);
                    intent.putExtra("studentId",studentId);
                    HomeWork homeWork = ZenletixDbUtils.getInstance().queryFrist(HomeWork.class, "id='" + escapeSql(id + ZenletixDbUtils.getInstance().getUserId() + type) + "'");
                    if (homeWork != null) {
                        homeWork.setImgs(ZenletixDbUtils.getInstance().query(PhotoInfoSelect.class, "tagId='" + escapeSql(homeWork.getId()) + "'"));
                    }
                    intent.putExtra("homeWork", homeWork);
                    intent.putExtra("type", type);
                    mContext.startActivity(intent);
                }
            }
            @Override
            public void onFailure(int statusCode, String message) {
                super.onFailure(statusCode, message);
                try {
                    JSONObject object = new JSONObject(message);
                    String key = object.getJSONObject("error").optString("key");
                    if ("apis.mt.group.member.student.NotExisted".equals(key) || "apis.mt.task.outRange".equals(key)) {
                        ((Activity) AppManager.getAppManager().getNowContext()).finish();
                    }
                } catch (JSONException e) {
                    Log.e(e.getMessage());
                }
            }
        });

    }

    /**
     * 打开心德页面
     */
    public void ojtDoExperience(ProtocolModel protocolModel) {
        final Intent intent = new Intent(mContext, DoHomeworkActivity.class);
        final int type = HomeworkActivity.Type.STUDENT_EXPERIENCE.getType();
        // 作业id taskId
        // 任务id: mapId
        // 老师id: teacherId
        final String id = UtilsMain.getProtoPrm(protocolModel.getParam(),"taskId");
        final String mapId = UtilsMain.getProtoPrm(protocolModel.getParam(), "mapId");
        final String teacherId = UtilsMain.getProtoPrm(protocolModel.getParam(), "teacherId");
        final String studentId = UtilsMain.getProtoPrm(protocolModel.getParam(), "studentId");
        HttpUtil.get(String.format(ApiSuffix.OJT_TASKS_SUMMARY, mapId, id), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                if (!Utils.isEmpty(response)){
                    JSONObject summaryContent = null;
                    JSONArray summaryContents = response.optJSONArray("summaryContents");
                    if (summaryContents != null && summaryContents.length() > 0) {
                        int len = summaryContents.length();
                        for (int i = 0; i < len; i++) {
                            if (summaryContents.optJSONObject(i) == null) {
                                continue;
                            }
                            // 取未提交且类型匹配的心德
                            if (Utils.isEmpty(summaryContents.optJSONObject(i).optString("submitDate")) && summaryContents.optJSONObject(i).optInt("type") == 0) {
                                summaryContent = summaryContents.optJSONObject(i);
                            } else {
                                continue;
                            }
                        }
                    }
                    if (!Utils.isEmpty(summaryContent)) {
                        String answerContent = summaryContent.optString("content");
                        JSONArray attachments = summaryContent.optJSONArray("attachments");
                        HomeWork homeWork;
                        intent.putExtra("taskId", id);
                        if (!Utils.isEmpty(answerContent)) {
                            homeWork = new HomeWork();
                            homeWork.setContext(answerContent);
                            homeWork.setId(id + ZenletixDbUtils.getInstance().getUserId() + type);
                            if (!Utils.isEmpty(attachments)) {
                                if (attachments.length() > 0) {
                                    List<PhotoInfoSelect> beans = new ArrayList<>();
                                    for (int i = 0; i < attachments.length(); i++) {
                                        try {
                                            PhotoInfoSelect photoInfoSelect = new PhotoInfoSelect();
                                            JSONObject obj = attachments.getJSONObject(i);
                                            photoInfoSelect.setFileName(obj.optString("name"));
                                            if (Utils.isVideo(obj.optString("fileType")) || Utils.isDoc(obj.optString("fileType"))) {
                                                photoInfoSelect.setPhotoPath(obj.optString("viewUrl"));
                                                photoInfoSelect.setVideoPath(obj.optString("url"));
                                            } else {
                                                photoInfoSelect.setPhotoPath(obj.optString("url"));
                                                photoInfoSelect.setVideoPath(obj.optString("viewUrl"));
                                            }
                                            photoInfoSelect.setFileType(obj.optString("fileType"));
                                            photoInfoSelect.setFileId(obj.optString("fileId"));
                                            photoInfoSelect.setImgIndex(i);
                                            photoInfoSelect.setStatus(obj.optInt("status"));
                                            beans.add(photoInfoSelect);
                                        } catch (JSONException e) {
                                            Log.e(e.getMessage());
                                        }
                                    }
                                    homeWork.setImgs(beans);
                                }
                            }
                        } else {
                            homeWork = ZenletixDbUtils.getInstance().queryFrist(HomeWork.class, "id='" + escapeSql(id + ZenletixDbUtils.getInstance().getUserId() + type) + "'");
                            if (homeWork != null) {
                                homeWork.setImgs(ZenletixDbUtils.getInstance().query(PhotoInfoSelect.class, "tagId='" + escapeSql(homeWork.getId()) + "'"));
                            }
                        }
                        intent.putExtra("mapId", mapId);
                        intent.putExtra("teacherId", teacherId);
                        intent.putExtra("studentId",studentId);
                        intent.putExtra("homeWork", homeWork);
                        intent.putExtra("type", type);
                        mContext.startActivity(intent);
                    }else {
                        intent.putExtra("taskId", id);
                        HomeWork homeWork = ZenletixDbUtils.getInstance().queryFrist(HomeWork.class, "id='" + escapeSql(id + ZenletixDbUtils.getInstance().getUserId() + type) + "'");
                        if (homeWork != null) {
                            homeWork.setImgs(ZenletixDbUtils.getInstance().query(PhotoInfoSelect.class, "tagId='" + escapeSql(homeWork.getId()) + "'"));
                        }
                        intent.putExtra("mapId", mapId);
                        intent.putExtra("teacherId", teacherId);
                        intent.putExtra("studentId",studentId);
                        intent.putExtra("homeWork", homeWork);
                        intent.putExtra("type", type);
                        mContext.startActivity(intent);
                    }
                }else {
                    intent.putExtra("taskId", id);
                    HomeWork homeWork = ZenletixDbUtils.getInstance().queryFrist(HomeWork.class, "id='" + escapeSql(id + ZenletixDbUtils.getInstance().getUserId() + type) + "'");
                    if (homeWork != null) {
                        homeWork.setImgs(ZenletixDbUtils.getInstance().query(PhotoInfoSelect.class, "tagId='" + escapeSql(homeWork.getId()) + "'"));
                    }
                    // Student and teacher ids go with every experience page launch, whether or not
                    // the server returned a draft.
                    intent.putExtra("mapId", mapId);
                    intent.putExtra("teacherId", teacherId);
                    intent.putExtra("studentId",studentId);
                    intent.putExtra("homeWork", homeWork);
                    intent.putExtra("type", type);
                    mContext.startActivity(intent);
                }
            }
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                if (Utils.isEmpty(response)) {
                    intent.putExtra("taskId", id);
                    HomeWork homeWork = ZenletixDbUtils.getInstance().queryFrist(HomeWork.class, "id='" + escapeSql(id + ZenletixDbUtils.getInstance().getUserId() + type) + "'");
                    if (homeWork != null) {
                        homeWork.setImgs(ZenletixDbUtils.getInstance().query(PhotoInfoSelect.class, "tagId='" + escapeSql(homeWork.getId()) + "'"));
                    }
                    intent.putExtra("mapId", mapId);
                    intent.putExtra("teacherId", teacherId);
                    intent.putExtra("studentId",studentId);
                    intent.putExtra("homeWork", homeWork);
                    intent.putExtra("type", type);
                    mContext.startActivity(intent);
                }
            }
            @Override
            public void onFailure(int statusCode, String message) {
                super.onFailure(statusCode, message);
                try {
                    JSONObject object = new JSONObject(message);
                    String key = object.getJSONObject("error").optString("key");
                    if ("apis.mt.group.member.student.NotExisted".equals(key) || "apis.mt.task.outRange".equals(key)) {
                        ((Activity) AppManager.getAppManager().getNowContext()).finish();
                    }
                } catch (JSONException e) {
                    Log.e(e.getMessage());
                }
            }
        });

    }

    /**
     * 打开导师心德页面
     */
    public void ojtReviewExperience(ProtocolModel protocolModel) {
        // 作业id: taskId
        // 任务id: mapId
        // 老师id: teacherId
        final Intent intent = new Intent(mContext, DoHomeworkActivity.class);
        final int type = HomeworkActivity.Type.MASTER_EXPERIENCE.getType();
        final String id = UtilsMain.getProtoPrm(protocolModel.getParam(),"taskId");
        final String mapId = UtilsMain.getProtoPrm(protocolModel.getParam(), "mapId");
        final String studentId = UtilsMain.getProtoPrm(protocolModel.getParam(), "studentId");
        final String teacherId = UtilsMain.getProtoPrm(protocolModel.getParam(), "teacherId");
        HttpUtil.get(String.format(ApiSuffix.OJT_TASKS_SUMMARY, mapId, id), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                if (!Utils.isEmpty(response)){
                    JSONObject summaryContent = null;
                    JSONArray summaryContents = response.optJSONArray("summaryContents");
                    if (summaryContents != null && summaryContents.length() > 0) {
                        int len = summaryContents.length();
                        for (int i = 0; i < len; i++) {
                            if (summaryContents.optJSONObject(i) == null) {
                                continue;
                            }
                            // 取未提交且类型匹配的心德
                            if (Utils.isEmpty(summaryContents.optJSONObject(i).optString("submitDate")) && summaryContents.optJSONObject(i).optInt("type") == 1) {
                                summaryContent = summaryContents.optJSONObject(i);
                            } else {
                                continue;
                            }
                        }
                    }
                    if (!Utils.isEmpty(summaryContent)) {
                        String answerContent = summaryContent.optString("content");
                        JSONArray attachments = summaryContent.optJSONArray("attachments");
                        HomeWork homeWork;
                        intent.putExtra("taskId", id);
                        if (!Utils.isEmpty(answerContent)) {
                            homeWork = new HomeWork();
                            homeWork.setContext(answerContent);
                            homeWork.setId(id + ZenletixDbUtils.getInstance().getUserId() + type);
                            if (!Utils.isEmpty(attachments)) {
                                if (attachments.length() > 0) {
                                    List<PhotoInfoSelect> beans = new ArrayList<>();
                                    for (int i = 0; i < attachments.length(); i++) {
                                        try {
                                            PhotoInfoSelect photoInfoSelect = new PhotoInfoSelect();
                                            JSONObject obj = attachments.getJSONObject(i);
                                            photoInfoSelect.setFileName(obj.optString("name"));
                                            if (Utils.isVideo(obj.optString("fileType")) || Utils.isDoc(obj.optString("fileType"))) {
                                                photoInfoSelect.setPhotoPath(obj.optString("viewUrl"));
                                                photoInfoSelect.setVideoPath(obj.optString("url"));
                                            } else {
                                                photoInfoSelect.setPhotoPath(obj.optString("url"));
                                                photoInfoSelect.setVideoPath(obj.optString("viewUrl"));
                                            }
                                            photoInfoSelect.setFileType(obj.optString("fileType"));
                                            photoInfoSelect.setFileId(obj.optString("fileId"));
                                            photoInfoSelect.setImgIndex(i);
                                            photoInfoSelect.setStatus(obj.optInt("status"));
                                            beans.add(photoInfoSelect);
                                        } catch (JSONException e) {
                                            Log.e(e.getMessage());
                                        }
                                    }
                                    homeWork.setImgs(beans);
                                }
                            }
                        } else {
                            homeWork = ZenletixDbUtils.getInstance().queryFrist(HomeWork.class, "id='" + escapeSql(id + ZenletixDbUtils.getInstance().getUserId() + type) + "'");
                            if (homeWork != null) {
                                homeWork.setImgs(ZenletixDbUtils.getInstance().query(PhotoInfoSelect.class, "tagId='" + escapeSql(homeWork.getId()) + "'"));
                            }
                        }
                        intent.putExtra("mapId", mapId);
                        intent.putExtra("studentId", studentId);
                        intent.putExtra("teacherId", teacherId);
                        intent.putExtra("homeWork", homeWork);
                        intent.putExtra("type", type);
                        mContext.startActivity(intent);
                    }else {
                        intent.putExtra("taskId", id);
                        HomeWork homeWork = ZenletixDbUtils.getInstance().queryFrist(HomeWork.class, "id='" + escapeSql(id + ZenletixDbUtils.getInstance().getUserId() + type) + "'");
                        if (homeWork != null) {
                            homeWork.setImgs(ZenletixDbUtils.getInstance().query(PhotoInfoSelect.class, "tagId='" + escapeSql(homeWork.getId()) + "'"));
                        }
                        intent.putExtra("mapId", mapId);
                        intent.putExtra("studentId", studentId);
                        intent.putExtra("teacherId", teacherId);
                        intent.putExtra("homeWork", homeWork);
                        intent.putExtra("type", type);
                        mContext.startActivity(intent);
                    }
                }else {
                    intent.putExtra("taskId", id);
                    HomeWork homeWork = ZenletixDbUtils.getInstance().queryFrist(HomeWork.class, "id='" + escapeSql(id + ZenletixDbUtils.getInstance().getUserId() + type) + "'");
                    if (homeWork != null) {
                        homeWork.setImgs(ZenletixDbUtils.getInstance().query(PhotoInfoSelect.class, "tagId='" + escapeSql(homeWork.getId()) + "'"));
                    }
                    intent.putExtra("mapId", mapId);
                    intent.putExtra("studentId", studentId);
                    intent.putExtra("teacherId", teacherId);
                    intent.putExtra("homeWork", homeWork);
                    intent.putExtra("type", type);
                    mContext.startActivity(intent);
                }
            }
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                if (Utils.isEmpty(response)) {
                    intent.putExtra("taskId", id);
                    HomeWork homeWork = ZenletixDbUtils.getInstance().queryFrist(HomeWork.class, "id='" + escapeSql(id + ZenletixDbUtils.getInstance().getUserId() + type) + "'");
                    if (homeWork != null) {
                        homeWork.setImgs(ZenletixDbUtils.getInstance().query(PhotoInfoSelect.class, "tagId='" + escapeSql(homeWork.getId()) + "'"));
                    }
                    intent.putExtra("mapId", mapId);
                    intent.putExtra("studentId", studentId);
                    intent.putExtra("teacherId", teacherId);
                    intent.putExtra("homeWork", homeWork);
                    intent.putExtra("type", type);
                    mContext.startActivity(intent);
                }
            }
            @Override
            public void onFailure(int statusCode, String message) {
                super.onFailure(statusCode, message);
                try {
                    JSONObject object = new JSONObject(message);
                    String key = object.getJSONObject("error").optString("key");
                    if ("apis.mt.group.member.student.NotExisted".equals(key) || "apis.mt.task.outRange".equals(key)) {
                        ((Activity) AppManager.getAppManager().getNowContext()).finish();
                    }
                } catch (JSONException e) {
                    Log.e(e.getMessage());
                }
            }
        });
    }

    /**
     * 打开修学信得
     */
    public void openMixXinDe(ProtocolModel protocolModel) {
        // 打开修学信德
        // 作业id: taskId
        final Intent intent = new Intent(mContext, DoHomeworkActivity.class);
        final int type = HomeworkActivity.Type.MIX_EXPERIENCE.getType();
        final String id = UtilsMain.getProtoPrm(protocolModel.getParam(),"taskId");
        HttpUtil.get(String.format(ApiSuffix.MIX_TASKS_SUMMARY, id), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                if (!Utils.isEmpty(response)){
                    String answerContent = response.optString("answerContent");
                    JSONArray attachments = response.optJSONArray("attachments");
                    HomeWork homeWork;
                    intent.putExtra("taskId", id);
                    if (!Utils.isEmpty(answerContent)) {
                        homeWork = new HomeWork();
                        homeWork.setContext(answerContent);
                        homeWork.setId(id + ZenletixDbUtils.getInstance().getUserId() + type);
                        List<PhotoInfoSelect> beans = new ArrayList<>();
                        // This loop runs whenever answerContent is present; a response without an
                        // attachments array gives no pictures.
                        for (int i = 0; attachments != null && i < attachments.length(); i++) {
                            try {
                                PhotoInfoSelect photoInfoSelect = new PhotoInfoSelect();
                                JSONObject obj = attachments.getJSONObject(i);
                                photoInfoSelect.setFileName(obj.optString("name"));
                                if (Utils.isVideo(obj.optString("fileType")) || Utils.isDoc(obj.optString("fileType"))) {
                                    photoInfoSelect.setPhotoPath(obj.optString("viewUrl"));
                                    photoInfoSelect.setVideoPath(obj.optString("url"));
                                } else {
                                    photoInfoSelect.setPhotoPath(obj.optString("url"));
                                    photoInfoSelect.setVideoPath(obj.optString("viewUrl"));
                                }
                                photoInfoSelect.setFileType(obj.optString("fileType"));
                                photoInfoSelect.setFileId(obj.optString("fileId"));
                                photoInfoSelect.setImgIndex(i);
                                photoInfoSelect.setStatus(obj.optInt("status"));
                                beans.add(photoInfoSelect);
                            } catch (JSONException e) {
                                Log.e(e.getMessage());
                            }
                        }
                        homeWork.setImgs(beans);
                    } else {
                        homeWork = ZenletixDbUtils.getInstance().queryFrist(HomeWork.class, "id='" + escapeSql(id + ZenletixDbUtils.getInstance().getUserId() + type) + "'");
                        if (homeWork != null) {
                            homeWork.setImgs(ZenletixDbUtils.getInstance().query(PhotoInfoSelect.class, "tagId='" + escapeSql(homeWork.getId()) + "'"));
                        }
                    }
                    intent.putExtra("homeWork", homeWork);
                    intent.putExtra("type", type);
                    mContext.startActivity(intent);
                }else {
                    intent.putExtra("taskId", id);
                    HomeWork homeWork = ZenletixDbUtils.getInstance().queryFrist(HomeWork.class, "id='" + escapeSql(id + ZenletixDbUtils.getInstance().getUserId() + type) + "'");
                    if (homeWork != null) {
                        homeWork.setImgs(ZenletixDbUtils.getInstance().query(PhotoInfoSelect.class, "tagId='" + escapeSql(homeWork.getId()) + "'"));
                    }
                    intent.putExtra("homeWork", homeWork);
                    intent.putExtra("type", type);
                    mContext.startActivity(intent);
                }
            }
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                if (Utils.isEmpty(response)) {
                    intent.putExtra("taskId", id);
                    HomeWork homeWork = ZenletixDbUtils.getInstance().queryFrist(HomeWork.class, "id='" + escapeSql(id + ZenletixDbUtils.getInstance().getUserId() + type) + "'");
                    if (homeWork != null) {
                        homeWork.setImgs(ZenletixDbUtils.getInstance().query(PhotoInfoSelect.class, "tagId='" + escapeSql(homeWork.getId()) + "'"));
                    }
                    intent.putExtra("homeWork", homeWork);
                    intent.putExtra("type", type);
                    mContext.startActivity(intent);
                }
            }
            @Override
            public void onFailure(int statusCode, String message) {
                super.onFailure(statusCode, message);
                try {
                    JSONObject object = new JSONObject(message);
                    String key = object.getJSONObject("error").optString("key");
                    if ("apis.mt.group.member.student.NotExisted".equals(key) || "apis.mt.task.outRange".equals(key)) {
                        ((Activity) AppManager.getAppManager().getNowContext()).finish();
                    }
                } catch (JSONException e) {
                    Log.e(e.getMessage());
                }
            }
        });

    }

    /**
     * 打开混合作业页面
     */
    public void openMixHomeWork(ProtocolModel protocolModel) {
        final Intent intent = new Intent(mContext, DoHomeworkRequestActivity.class);
        final int type = HomeworkActivity.Type.MIX_HOMEWORK.getType();
        final String id = UtilsMain.getProtoPrm(protocolModel.getParam(),"taskId");
        HttpUtil.get(String.format(ApiSuffix.MIX_TASKS_WORK, id, ZenletixDbUtils.getInstance().getUserId()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONArray(int statusCode, JSONArray response) {
                super.onSuccessJSONArray(statusCode, response);
                if (Utils.isEmpty(response)) {
                    return;
                }
                if (response.length() > 0) {
                    try {
                        // With length() > 0 already checked, index length() - 1 is always valid.
                        JSONObject object = response.getJSONObject(response.length() - 1);
                        String answerContent = object.optString("answerContent");
                        JSONArray attachments = object.optJSONArray("attachments");
                        HomeWork homeWork;
                        intent.putExtra("taskId", id);
                        if (!Utils.isEmpty(answerContent)) {
                            homeWork = new HomeWork();
                            homeWork.setContext(answerContent);
                            homeWork.setId(id + ZenletixDbUtils.getInstance().getUserId() + type);
                            List<PhotoInfoSelect> beans = new ArrayList<>();
                            for (int i = 0; attachments != null && i < attachments.length(); i++) {
                                try {
                                    PhotoInfoSelect photoInfoSelect = new PhotoInfoSelect();
                                    JSONObject obj = attachments.getJSONObject(i);
                                    photoInfoSelect.setFileName(obj.optString("name"));
                                    photoInfoSelect.setFileType(obj.optString("fileType"));
                                    if (Utils.isVideo(obj.optString("fileType"))) {
                                        photoInfoSelect.setPhotoPath(obj.optString("viewUrl"));
                                        photoInfoSelect.setVideoPath(obj.optString("url"));
                                    } else {
                                        photoInfoSelect.setPhotoPath(obj.optString("url"));
                                        photoInfoSelect.setVideoPath(obj.optString("viewUrl"));
                                    }
                                    photoInfoSelect.setFileId(obj.optString("fileId"));
                                    photoInfoSelect.setImgIndex(i);
                                    photoInfoSelect.setStatus(obj.optInt("status"));
                                    beans.add(photoInfoSelect);
                                } catch (JSONException e) {
                                    Log.e(e.getMessage());
                                }
                            }
                            homeWork.setImgs(beans);
                            intent.putExtra("homeWork", homeWork);
                            intent.putExtra("type", type);
                            mContext.startActivity(intent);
                        } else {
                            homeWork = ZenletixDbUtils.getInstance().queryFrist(HomeWork.class, "id='" + escapeSql(id + ZenletixDbUtils.getInstance().getUserId() + type) + "'");
                            if (homeWork != null) {
                                homeWork.setImgs(ZenletixDbUtils.getInstance().query(PhotoInfoSelect.class, "tagId='" + escapeSql(homeWork.getId()) + "'"));
                            }
                            intent.putExtra("homeWork", homeWork);
                            intent.putExtra("type", type);
                            mContext.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        Log.e(e.getMessage());
                    }

                }else {
                    HomeWork homeWork = ZenletixDbUtils.getInstance().queryFrist(HomeWork.class, "id='" + escapeSql(id + ZenletixDbUtils.getInstance().getUserId() + type) + "'");
                    if (homeWork != null) {
                        homeWork.setImgs(ZenletixDbUtils.getInstance().query(PhotoInfoSelect.class, "tagId='" + escapeSql(homeWork.getId()) + "'"));
                    }
                    intent.putExtra("taskId", id);
                    intent.putExtra("homeWork", homeWork);
                    intent.putExtra("type", type);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                super.onFailure(statusCode, message);
                try {
                    JSONObject object = new JSONObject(message);
                    String key = object.getJSONObject("error").optString("key");
                    if ("apis.mt.group.member.student.NotExisted".equals(key) || "apis.mt.task.outRange".equals(key)) {
                        ((Activity) AppManager.getAppManager().getNowContext()).finish();
                    }
                } catch (JSONException e) {
                    Log.e(e.getMessage());
                }
            }
        });

    }

    /**
     * Doubles each single quote so the value can be placed inside a single-quoted SQL literal. For
     * example, a'b becomes a''b. A null value becomes the text "null".
     */
    private static String escapeSql(Object value) {
        return String.valueOf(value).replace("'", "''");
    }
}
