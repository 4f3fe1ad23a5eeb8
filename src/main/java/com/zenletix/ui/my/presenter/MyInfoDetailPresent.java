package com.zenletix.ui.my.presenter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.zenletix.R;
import com.zenletix.module.my.bean.MyInfoDetailBean;
import com.zenletix.ui.my.contract.MyInfoDetailContract;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Presenter for the profile detail screen: loading and editing the profile, unbinding the mobile
 * number and replacing the head picture.
 */
@NBSInstrumented
public class MyInfoDetailPresent implements MyInfoDetailContract.DetailPresent {
    private MyInfoDetailContract.View myInfoDetailView;
    private Context mContext;

    /**
     * The context is later cast to FragmentActivity for the photo picker, so modifyHeadPic needs
     * an activity context.
     */
    public MyInfoDetailPresent(MyInfoDetailContract.View myInfoFragmentView, Context context) {
        this.myInfoDetailView = myInfoFragmentView;
        this.mContext = context;
        myInfoFragmentView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * The head picture changes in three steps: fetch the upload config, upload the compressed
     * photo, then save the resulting URL to the user record. A failure at any step stops the
     * chain.
     */
    @Override
    public void modifyHeadPic() {
        Alert.getInstance().showDialog();
        // 百度云
        HttpUtil.get(String.format(ApiSuffix.UPLOADCONFIGGET, "ImageConfigKey", "",
                ZenletixDbUtils.getInstance().getToken()),
                new JsonHttpHandler() {

                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        // The picker opens only after the config arrives, because ImageMaxFileSize
                        // from that response sets the compression limit. The loading dialog is
                        // hidden in onFinish, so it is not shown while the user picks a photo.
                        PhotoViewerUtils.openSingleSelectPopupWindow((FragmentActivity) mContext, true, true, true, 500, 500, new GalleryFinal.OnHanlderResultCallback() {
                            @Override
                            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                // Only the first selected photo is used; an empty selection does
                                // nothing.
                                if (resultList.size() > 0) {
                                    String cacheFileFolderPath = ConstantsData.DEFAULT_IMG_CACHE_FOLDER;
                                    // The timestamp keeps cache file names distinct, so repeated
                                    // uploads do not overwrite each other, e.g.
                                    // "compress1500000000000.jpg".
                                    String cacheFileName = "compress" + System.currentTimeMillis() + ".jpg";
                                    String urlPath = resultList.get(0).getPhotoPath();
                                    String imgUrl = Utils.compressImage(Uri.fromFile(new File(urlPath)),
                                            cacheFileFolderPath, cacheFileName, response.optInt("ImageMaxFileSize"));
                                    uploadHeadImage(imgUrl);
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

    /**
     * The file name sent in the query string is the compressed file's own name, which keeps it
     * matched with the uploaded bytes.
     */
    private void uploadHeadImage(final String url) {
        Alert.getInstance().setDialogText(mContext.getString(R.string.common_label_headupload));
        Alert.getInstance().showDialog();

        HttpUtil.uploadFileToBaiduProgress(mContext, url, ApiSuffix.COMMON_UPLOAD_IMAGE +
                                "/" + ZenletixDbUtils.getInstance().getOrgCode() + "/zenletix/userphotos?filename="
                                + new File(url).getName() + "&configkey=ImageConfigKey&buckettype=1&isneedconvert=0",
                         url, ZenletixDbUtils.getInstance().getToken(), "503", new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        Log.w(response.toString());
                        String fileDomain = response.optString("fileDomain", "");
                        String fileKey = response.optString("fileKey", "");
                        // The stored picture URL is fileDomain followed directly by fileKey, with
                        // no separator added. Either part defaults to "" when absent, so a
                        // response missing both saves an empty URL.
                        uploadUrl2Java(fileDomain + fileKey, url);
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        Log.w(responseString);
                        super.onFailure(statusCode, responseString);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Alert.getInstance().hideDialog();
                    }
                });
    }

    /**
     * The view receives the local file path rather than the network URL, so it can show the new
     * picture without downloading it again. It is told only when the PUT succeeds.
     */
    private void uploadUrl2Java(String netUrl, final String localUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("headPictureUrl", netUrl);
        String url = String.format(ApiSuffix.UPLOADPHOTO, ZenletixDbUtils.getInstance().getUserId());

        HttpUtil.put(url, HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                myInfoDetailView.modifyHeadPicCallback(localUrl);
            }
        });
    }

    @Override
    public void getMyInfoDetail() {
        String url = String.format(ApiSuffix.MY_USERINFO_DETAIL, ZenletixDbUtils.getInstance().getUserId());
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                MyInfoDetailBean myInfoDetailBean = JsonToBean.getBean(!(response instanceof JSONObject) ? response.toString()
						:NBSJSONObjectInstrumentation.toString(response), MyInfoDetailBean.class);
                // A response that does not parse into a bean is ignored, and the view keeps its
                // current detail.
                if (null != myInfoDetailBean) {
                    myInfoDetailView.showDetail(myInfoDetailBean);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
            }
        });
    }

    @Override
    public void modifyMyInfoDetail(Map<String, Object> key) {
        String url = String.format(ApiSuffix.MY_USERINFO_DETAIL_MODIFY, ZenletixDbUtils.getInstance().getUserId());
        HttpUtil.put(url, key, new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                // Both editing the profile and unbinding the mobile number report through the same
                // modifyDetailCallBack.
                myInfoDetailView.modifyDetailCallBack();
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
            }
        });
    }

    @Override
    public void unbindMobile() {
        String url = String.format(ApiSuffix.MY_USERINFO_DETAIL_UNBINDMOBILE, ZenletixDbUtils.getInstance().getUserId());
        HttpUtil.put(url, "", new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                myInfoDetailView.modifyDetailCallBack();
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);

            }
        });

    }
}
