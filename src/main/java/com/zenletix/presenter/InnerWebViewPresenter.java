package com.zenletix.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.zenletix.R;
import com.zenletix.download.entity.Course;
import com.zenletix.module.share.bean.UserRankBean;
import com.zenletix.bean.event.EventXuankeCreated;
import com.zenletix.ui.my.activity.SignShareActivity;
import com.zenletix.module.xuanke.bean.XuankeZenleTixBean;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.view.IInnerWebView;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.photoselect.UploadImgBean;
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
import com.zalterix.webview.MyWebView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.bither.util.NativeUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@NBSInstrumented
public class InnerWebViewPresenter {
    private FragmentActivity mContext;
    private IInnerWebView innerWebView;

    //弹出框
    private LoadingDialog loadingDialog;
    public InnerWebViewPresenter(FragmentActivity context, IInnerWebView innerWebView) {
        mContext = context;
        this.innerWebView = innerWebView;

        loadingDialog = new LoadingDialog(context);
    }


    /**
     * Handles the page's image pick request; the "name" parameter chooses between a single head
     * photo upload and a multi-photo comment upload with at most "max" photos.
     */
    public void pickImage(MyWebView myWebView, ProtocolModel protocolModel) {
        // "max" must be present and numeric, or parseInt throws before any dialog is shown.
        int max = Integer.parseInt(UtilsMain.getProtoPrm(protocolModel.getParam(), "max"));
        String name = UtilsMain.getProtoPrm(protocolModel.getParam(), "name");
        switch (name) {
            case "yxt_app_upload_photo":

                // The dialog stays up while the size limit is fetched and is hidden in onFinish
                // whatever the result.
                Alert.getInstance().showDialog();
                //1. 获取上传图片大小限制
                String url = String.format(ApiSuffix.UPLOADCONFIGGET, "ImageConfigKey", "", ZenletixDbUtils.getInstance().getToken());
                HttpUtil.get(url, new JsonHttpHandler() {

                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);

                        // The picker opens only after the size limit arrives, because compression
                        // below needs ImageMaxFileSize from this response.
                        PhotoViewerUtils.openSingleSelectPopupWindow(mContext, true, true, true, 500, 500, new GalleryFinal.OnHanlderResultCallback() {
                            @Override
                            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                // Only the first picked photo is used; an empty result does
                                // nothing.
                                if (resultList.size() > 0) {

                                    String folderAddress = ConstantsData.DEFAULT_IMG_CACHE_FOLDER;
                                    // The timestamp makes each compressed file name unique in the
                                    // shared cache folder.
                                    String compressFileName = "compress" + System.currentTimeMillis() + ".jpg";

                                    String compressUrl = Utils.compressImage(Uri.fromFile(new File(resultList.get(0).getPhotoPath())), folderAddress, compressFileName, response.optInt("ImageMaxFileSize"));
                                    uploadHeadImage(compressUrl, protocolModel);
                                }
                            }

                            @Override
                            public void onHanlderFailure(int errorCode, String errorMsg) {

                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Alert.getInstance().hideDialog();
                    }
                });


                break;
            case "yxt_app_upload_commentpicture":


                PhotoViewerUtils.openMultSelct(false, max, new ArrayList<PhotoInfo>(), new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(final int reqeustCode, final List<PhotoInfo> resultList) {
                        // The loading dialog is shown before compression starts and stays up until
                        // every upload has answered.
                        showDialog();
                        //开始压缩
                        Upload upload = new Upload(myWebView, protocolModel);
                        upload.execute(resultList);


                    }

                    @Override
                    public void onHanlderFailure(int reqeustCode, String errorMsg) {

                    }
                });


                break;
            default:
                break;
        }
    }

    /**
     * Results of the comment photo uploads, shared by every callback of one batch and emptied once
     * that batch completes.
     */
    private List<UploadImgBean> stringList = new ArrayList<>();
    /**
     * Local paths of uploads that failed in the current batch, counted together with successes to
     * detect completion.
     */
    private List<String> stringListFailed = new ArrayList<>();

    /**
     * Compresses the picked comment photos off the main thread, then starts one upload per
     * compressed file and returns the joined URLs to the web page as a JSON array.
     */
    private class Upload extends AsyncTask<List<PhotoInfo>, Void, List<PhotoInfo>> {
        ProtocolModel protocolModel;
        MyWebView myWebView;
        public Upload(MyWebView myWebView, ProtocolModel protocolModel) {
            this.protocolModel = protocolModel;
            this.myWebView = myWebView;
        }

        @Override
        protected List<PhotoInfo> doInBackground(List<PhotoInfo>... data) {

            // Count of photos compressed so far, shown as progress such as "(2/5)".
            int t = 0;
            //1.展示dialog
            Message m1 = new Message();
            m1.what = 1;
            Bundle b1 = new Bundle();
            b1.putString("text", mContext.getString(R.string.comment_label_compressphoto) + "(" + 1 + "/" + data[0].size() + ")");
            m1.setData(b1);
            // The dialog text is changed through the handler because this runs on a background
            // thread.
            handler.sendMessage(m1);


            List<PhotoInfo> result = new ArrayList<>();

            if (data.length > 0) {
                for (PhotoInfo p : data[0]) {

                    String folderAddress = ConstantsData.DEFAULT_IMG_CACHE_FOLDER;
                    String compressFileName = "compress" + System.currentTimeMillis() + ".jpg";

                    // If compression fails, the folder path rather than a file path comes back and
                    // is uploaded as if it were the image.
                    String compressFileAddress = compressImage(Uri.fromFile(new File(p.getPhotoPath())), folderAddress, compressFileName);
                    PhotoInfo pp = new PhotoInfo();
                    pp.setPhotoPath(compressFileAddress);
                    // The original photo id is kept so the compressed copy can still be matched to
                    // the picked photo.
                    pp.setPhotoId(p.getPhotoId());
                    result.add(pp);

                    //2.展示dialog
                    t++;
                    Message m = new Message();
                    m.what = 1;
                    Bundle b = new Bundle();
                    b.putString("text", mContext.getString(R.string.comment_label_compressphoto) + "(" + t + "/" + data[0].size() + ")");
                    m.setData(b);
                    handler.sendMessage(m);

                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(final List<PhotoInfo> result) {
            super.onPostExecute(result);
            //返回上传url

            for (final PhotoInfo p : result) {
                Log.w(p.getPhotoPath());
                //上传照片
                HttpUtil.uploadFileToBaiduProgress(mContext,
                        p.getPhotoPath(),
                        ApiSuffix.COMMON_UPLOAD_IMAGE + "/" + ZenletixDbUtils.getInstance().getOrgCode()
                                + "/zenletix/posts?"
                                + "filename=" + new File(p.getPhotoPath()).getName()
                                + "&configkey=ImageConfigKey"
                                + "&buckettype=1"
                                + "&isneedconvert=0"
                        ,
                        p.getPhotoPath(),
                        ZenletixDbUtils.getInstance().getToken(),
                        "503",

                        new JsonHttpHandler() {
                        @Override
                        public void onSuccessJSONObject(int statusCode, JSONObject response) {
                            super.onSuccessJSONObject(statusCode, response);
                            Log.w(!(response instanceof JSONObject) ? response.toString() : NBSJSONObjectInstrumentation.toString(response));
                            UploadImgBean u = new UploadImgBean();
                            u.setDomain(response.optString("fileDomain",""));
                            u.setId(response.optString("fileId", ""));
                            u.setPath(response.optString("fileKey", ""));
                            u.setTmp(p.getPhotoPath());
                            u.setCloud(response.optString("cloudType", ""));


                            stringList.add(u);

                            // The batch is complete only when successes plus failures equal the
                            // number of compressed photos; uploads finish in any order, so this
                            // count, not the callback order, decides when to answer the page.
                            if (result.size() == stringList.size() + stringListFailed.size()) {
                                // The array holds only successful uploads, so with 3 photos and 1
                                // failure the page receives 2 URLs, each the domain joined
                                // directly to the file key.
                                String[] s = new String[stringList.size()];
                                for (int i = 0; i < stringList.size(); i++) {
                                    s[i] = stringList.get(i).getDomain() + stringList.get(i).getPath();
                                }


                                String result;
                                Gson gson = HttpUtil.getGson();
                                result = !(gson instanceof Gson) ? gson.toJson(s) : NBSGsonInstrumentation.toJson(gson, s);
                                hideDialog();
                                // The shared lists are cleared only after a full batch; a second
                                // batch started before the first finishes would add to the same
                                // lists and break the count check.
                                stringList.clear();
                                stringListFailed.clear();
                                myWebView.callBackJs(true, protocolModel, result);


                            } else {
                                //1.展示dialog
                                Message m1 = new Message();
                                m1.what = 1;
                                Bundle b1 = new Bundle();
                                b1.putString("text", mContext.getString(R.string.bbs_label_uploading) + "(" +  (stringList.size()+stringListFailed.size()) + "/" + result.size() + ")");
                                m1.setData(b1);
                                handler.sendMessage(m1);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String responseString) {
                            Log.w(responseString);
                            super.onFailure(statusCode, responseString);

                            // A failed upload is counted by its local path so that it still
                            // advances the completion check; without this, one failure would leave
                            // the batch waiting forever.
                            stringListFailed.add(p.getPhotoPath());

                            if (result.size() == stringList.size() + stringListFailed.size()) {

                                String[] s = new String[stringList.size()];
                                for (int i = 0; i < stringList.size(); i++) {
                                    s[i] = stringList.get(i).getDomain() + stringList.get(i).getPath();
                                }

                                String result;
                                Gson gson = HttpUtil.getGson();
                                result = !(gson instanceof Gson) ? gson.toJson(s) : NBSGsonInstrumentation.toJson(gson, s);
                                // The page is still called back with success true after failures;
                                // it receives whatever URLs did upload, possibly an empty array.
                                myWebView.callBackJs(true, protocolModel, result);
                                hideDialog();
                                stringList.clear();
                                stringListFailed.clear();
                            }
                        }
                    });
            }


            // Hides the Alert dialog only; the loading dialog stays up until the last upload
            // reports back.
            Alert.getInstance().hideDialog();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears any Alert dialog so that only the loading dialog shows compression progress.
            Alert.getInstance().hideDialog();
        }
    }

    /**
     * 上传图片
     *
     * @param path
     */
    private void uploadHeadImage(String path, ProtocolModel p) {
        Alert.getInstance().setDialogText(mContext.getString(R.string.common_label_headupload));
        Alert.getInstance().showDialog();
        HttpUtil.uploadFileToBaiduProgress(mContext, path, ApiSuffix.COMMON_UPLOAD_IMAGE + "/" + ZenletixDbUtils.getInstance().getOrgCode() + "/zenletix/userphotos?" + "filename=" + new File(path).getName()
                + "&configkey=ImageConfigKey"
                + "&buckettype=1"
                + "&isneedconvert=0"
                , path, ZenletixDbUtils.getInstance().getToken(), "503", new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        Alert.getInstance().hideDialog();
                        Log.w(!(response instanceof JSONObject) ? response.toString() : NBSJSONObjectInstrumentation.toString(response));
                        String fileDomain = response.optString("fileDomain", "");
                        String fileKey = response.optString("fileKey", "");
                        // The stored head picture URL is the domain joined directly to the file
                        // key.
                        uploadUrl2Java(fileDomain + fileKey, p);
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        Log.w(responseString);
                        // On failure, as on success, the Alert dialog shown above is hidden.
                        super.onFailure(statusCode, responseString);
                        Alert.getInstance().hideDialog();
                    }
                }

        );
    }

    /**
     * 把上传头像的地址上传到java
     *
     * @param url
     * @param p
     */
    private void uploadUrl2Java(String url, ProtocolModel p) {
        HashMap<String, Object> paramsEntity = new HashMap<>();
        paramsEntity.put("headPictureUrl", url);

        // The new picture URL is sent to the user's own profile, identified by the stored user id.
        String getUrl = String.format(ApiSuffix.UPLOADPHOTO, ZenletixDbUtils.getInstance().getUserId());

        Gson gson = HttpUtil.getGson();
        String result = !(gson instanceof Gson) ? gson.toJson(paramsEntity) : NBSGsonInstrumentation.toJson(gson, paramsEntity);
        HttpUtil.put(getUrl, result, new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responses) {
                // The page is told only after the profile update succeeds; a failed update sends
                // no reply.
                innerWebView.uploadHeadImageSuccess(p, url);
            }
        });

    }

    /**
     * Opens the package download page for the course described by "passparams"; on mobile data the
     * user must confirm first.
     */
    public void packetDownload(ProtocolModel p) {

        JSONObject passparams = null;
        JSONObject jsonObject = null;

        jsonObject = UtilsMain.getProtoPrm(p.getParam());
        // passparams is assumed present; without it the calls below throw.
        passparams = jsonObject.optJSONObject("passparams");

        if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(mContext) == CommitteeNetworkStatus.MOBILE) {
            // A final copy is needed to use it inside the dialog callback.
            final JSONObject finalPassparams = passparams;
            Alert.getInstance().showTwo(mContext.getString(R.string.common_label_netstatus), mContext.getString(R.string.common_btn_cancel), mContext.getString(R.string.common_btn_continuedownload), new AlertBackLinstenerImpl() {
                @Override
                public void rightBtn() {

                    Course c = new Course();
                    c.setId(finalPassparams.optString("id", ""));
                    // Always marked as a course, whatever the "type" value.
                    c.setCourse(true);
                    c.setTitle(finalPassparams.optString("title", ""));
                    c.setPlanId(finalPassparams.optString("planId", ""));
                    c.setSourceType(finalPassparams.optInt("type"));
                    c.setMasterId(finalPassparams.optString("masterId", ""));

                    innerWebView.gotoPacketDownloadPage(c);
                }
            });
        } else {
            Log.w(!(passparams instanceof JSONObject) ? passparams.toString() : NBSJSONObjectInstrumentation.toString(passparams));


            Course c = new Course();
            c.setId(passparams.optString("id", ""));
            c.setCourse(true);
            c.setTitle(passparams.optString("title", ""));
            c.setPlanId(passparams.optString("planId", ""));
            c.setSourceType(passparams.optInt("type"));
            c.setMasterId(passparams.optString("masterId", ""));

            innerWebView.gotoPacketDownloadPage(c);

        }
    }


    /**
     * Registers the result listener before showing the menu, so a work created from any menu entry
     * posts an EventXuankeCreated.
     */
    public void createXuanke(MyWebView myWebView) {

        //入口监听事件
        WorkChoiseActivity.getInstance().setInterface(new DaXueWorkInterface() {
            @Override
            public void workRes(String result) {
                //收到数据之后 的操作
                Log.w(result);

                Gson gson = HttpUtil.getGson();
                XuankeZenleTixBean x = !(gson instanceof Gson) ? gson.fromJson(result, XuankeZenleTixBean.class) : NBSGsonInstrumentation.fromJson(gson, result, XuankeZenleTixBean.class);
                EventXuankeCreated e = new EventXuankeCreated();
                // Assumes the result always carries data and result; a missing level throws here.
                e.setAction(x.getData().getResult().getAction());
                EventBus.getDefault().post(e);
            }

            @Override
            public void workBean(String workId, WorkResBean workResBean, String action) {

            }
        });
        PopWindowMenu popWindowMenu = new PopWindowMenu(mContext);
        popWindowMenu.showPopWindow(myWebView, new PopWindowMenu.CallBackListener() {
            @Override
            public void touchPoi(int poi) {
                menuToDo(poi);
            }
        });

    }

    /**
     * 跳转具体哪个页面
     *
     * @param poi
     */
    private void menuToDo(int poi) {


        // Menu entries need the network, so nothing opens while it is down or in outage.
        if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(mContext) == CommitteeNetworkStatus.NO_NETWORK
                || NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(mContext) == CommitteeNetworkStatus.OUTAGE) {
            Alert.getInstance().showToast(mContext.getString(R.string.common_msg_netunavailable));
            return;
        }


        switch (poi) {

            // Entry 1 opens the text page and entry 2 the voice page; entry 3 has no action.
            case 1:

                jumpWhichToOpen(0);
                break;
            case 2:

                jumpWhichToOpen(1);

                break;
            case 4:   // 跳转到配音页面


                Intent intent1 = new Intent(mContext, VoiceBroadcastActivity.class);
                // "new" is "0" here as in jumpWhichToOpen.
                intent1.putExtra("new", "0");
                mContext.startActivity(intent1);


                break;
            default:
                break;
        }

    }


    /** Picks up to nine pictures and opens a new community post with them. */
    public void newPhoto() {
        PhotoViewerUtils.openMultSelct(9, new ArrayList<PhotoInfo>(), new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                if (resultList.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("photo_list", (Serializable) resultList);
                    intent.setClass(mContext, com.zalterix.community.activity.AddNewActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Alert.getInstance().showToast(mContext.getString(R.string.bbs_msg_pickeepone));
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                Alert.getInstance().showToast(mContext.getString(R.string.bbs_msg_pickeepone));
            }
        });
    }

    /**
     * 跳转具体到图文和配音页面
     *
     * @param classType 跳转页面类型：0：图文页面 1：配音页面
     */
    private void jumpWhichToOpen(final int classType) {
        // Opens the multi-photo picker; an empty selection only shows a toast.
        PhotoViewerUtils.openMultSelct(true, 150, 20, null, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                if (resultList.size() > 0) {

                    Intent intent = new Intent();
                    // The picked list is passed as Serializable, so it must hold serializable
                    // PhotoInfo objects.
                    intent.putExtra("photo_list", (Serializable) resultList);
                    intent.putExtra("workId", "");
                    intent.putExtra("new", "0");
                    if (classType == 0) {
                        intent.setClass(mContext, AddNewTextActivity.class);
                    } else {
                        intent.setClass(mContext, AddNewVoiceActivity.class);
                    }
                    mContext.startActivity(intent);
                } else {
                    Alert.getInstance().showToast(mContext.getString(R.string.must_select_one));
                }
            }

            @Override
            public void onHanlderFailure(int reqeustCode, String errorMsg) {

            }
        });
    }

    /**
     * Returns the compressed file path, or the folder path unchanged when an exception or
     * out-of-memory error stops compression.
     */
    private String compressImage(Uri uri, String file, String name) {
        String compressFileAddress = file;
        try {
            File dir = new File(file);

            if (!dir.exists()) {
                // mkdir creates only the last folder, so the parent must already exist.
                dir.mkdir();
            }

            File compressFile = new File(compressFileAddress, name);

            if (!compressFile.exists())
                compressFile.createNewFile();
            //取得图片


            Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
            // The whole bitmap is decoded into memory first, which is why OutOfMemoryError is
            // caught below.
            NativeUtil.compressBitmap(bitmap, compressFile.getAbsolutePath(), 1024);
            compressFileAddress = compressFile.getAbsolutePath();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            //图片大小有异常
        }

        return compressFileAddress;
    }
    /*****************************************************************
     * 检查是否必须强制绑定手机
     *****************************************************************/
    public void isMustBindPhone() {
        HttpUtil.get(ApiSuffix.CHECK_MUST_BIND_PHONE, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // A missing "data" gives an empty string, which is stored and does not open the
                // bind page.
                String check = response.optString("data");
                LocalDataTool.getInstance().setIsMustBindPhone(check);
                // Only "1" forces phone binding; any other value is just stored.
                if (check.equals("1")){
                    innerWebView.gotoBindPhonePage();
                }
            }
        });
    }

    /*****************************************************************
     * dialog相关
     * Handler
     *****************************************************************/
    public void showDialog() {
        // The isShowing check keeps repeated calls from showing the dialog twice.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 显示loading框
     * @param mOnCancelListener 点击取消监听器
     */
    public void showDialog(DialogInterface.OnCancelListener mOnCancelListener) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setOnCancelListener(mOnCancelListener);
            loadingDialog.show();
        }
    }

    /**
     * 隐藏loading框
     */
    public void hideDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            //防止快速点击时，网络回调后点击事件失效
            loadingDialog.setOnCancelListener(null);
            loadingDialog.dismiss();
        }
    }


    public void setDialogText(String dialogText) {
        if (loadingDialog != null) {
            loadingDialog.setText(dialogText);
        }
    }


    /**
     * Created on the presenter's thread so progress text can be set on the main thread from
     * background work; what 1 means "set dialog text from the text key".
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    String text = message.getData().getString("text");
                    setDialogText(text);
                    break;
            }
            // Returning false lets the handler's own handleMessage run too.
            return false;
        }
    });

    /**
     * Shows a ranking picked by type: "0" score, "1" hours, "2" points, "3" shares, "4" opens the
     * sign-in share page with id as the day count.
     */
    public void getPHDetail(final String type, final String id) {
        Alert.getInstance().showDialog();
        String url = "";

        switch (type) {
            case "0":
                url = String.format(ApiSuffix.STUDYSCORERANKLIST, id);
                HttpUtil.get(url, new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        // An empty "my" means the user has no rank, so a toast is shown instead of
                        // the rank page.
                        if (!response.optString("my").equals("")) {
                            Gson gson = HttpUtil.getGson();
                            String userRankStr = !(response instanceof JSONObject) ? response.toString() : NBSJSONObjectInstrumentation.toString(response);
                            UserRankBean urb = !(gson instanceof Gson) ? gson.fromJson(userRankStr, UserRankBean.class) : NBSGsonInstrumentation.fromJson(gson, userRankStr, UserRankBean.class);
                            innerWebView.gotoSharkRank(urb, type, id);
                        } else {
                            Alert.getInstance().showToast(mContext.getResources().getString(R.string.common_msg_norank));
                            Alert.getInstance().hideDialog();
                        }
                    }
                });
                break;
            case "1":
                url = String.format(ApiSuffix.STUDYHOURRANKLIST, id);
                HttpUtil.get(url, new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        if (!response.optString("my").equals("")) {
                            Gson gson = HttpUtil.getGson();
                            String userRankStr = !(response instanceof JSONObject) ? response.toString() : NBSJSONObjectInstrumentation.toString(response);
                            UserRankBean urb = !(gson instanceof Gson) ? gson.fromJson(userRankStr, UserRankBean.class) : NBSGsonInstrumentation.fromJson(gson, userRankStr, UserRankBean.class);
                            innerWebView.gotoSharkRank(urb, type, id);
                        } else {
                            Alert.getInstance().showToast(mContext.getResources().getString(R.string.common_msg_norank));
                            Alert.getInstance().hideDialog();
                        }
                    }
                });
                break;
            case "2":
                // The id is inverted for this request: "1" sends "0", anything else sends "1".
                url = String.format(ApiSuffix.USERPOINTRANKLIST, "1".equals(id)?"0":"1");
                HttpUtil.get(url, new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        if (!response.optString("my").equals("")) {
                            Gson gson = HttpUtil.getGson();
                            String userRankStr = !(response instanceof JSONObject) ? response.toString() : NBSJSONObjectInstrumentation.toString(response);
                            UserRankBean urb = !(gson instanceof Gson) ? gson.fromJson(userRankStr, UserRankBean.class) : NBSGsonInstrumentation.fromJson(gson, userRankStr, UserRankBean.class);

                            innerWebView.gotoSharkRank(urb, type, id);
                        } else {
                            Alert.getInstance().showToast(mContext.getResources().getString(R.string.common_msg_norank));
                            Alert.getInstance().hideDialog();
                        }
                    }
                });
                break;
            case "3":
                url = ApiSuffix.SHARECOUNTRANKLIST;
                HttpUtil.get(url, new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);

                        // This empty bean is replaced when a rank exists and is otherwise unused.
                        UserRankBean urb = new UserRankBean();

                        if (!response.optString("my").equals("")) {
                            Gson gson = HttpUtil.getGson();
                            String userRankStr = !(response instanceof JSONObject) ? response.toString() : NBSJSONObjectInstrumentation.toString(response);
                            urb = !(gson instanceof Gson) ? gson.fromJson(userRankStr, UserRankBean.class) : NBSGsonInstrumentation.fromJson(gson, userRankStr, UserRankBean.class);
                            innerWebView.gotoSharkRank(urb, type, id);
                        } else {
                            Alert.getInstance().showToast(mContext.getResources().getString(R.string.common_msg_norank));
                            Alert.getInstance().hideDialog();
                        }
                    }
                });

                break;
            // Case "4" makes no request, so the Alert dialog shown above is not hidden here.
            case "4":
                Intent mIntent = new Intent(mContext,SignShareActivity.class);
                mIntent.putExtra("CONTINUE_DAYS",id);
                mContext.startActivity(mIntent);
                break;
            default:
                break;
        }


    }

}
