package com.ixranix.community.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixranix.community.R;
import com.ixranix.community.adapter.CommonImageAdapter;
import com.ixranix.community.entity.CommonImageModule;
import com.ixranix.community.entity.CommunityCommonPlate;
import com.ixranix.community.entity.CommunityExpert;
import com.ixranix.community.entity.CommunityExpertFiled;
import com.ixranix.community.entity.CommunityUploadModule;
import com.ixranix.community.entity.UploadModule;
import com.ixranix.community.iView.ICommunityCommonPresent;
import com.ixranix.community.presenter.CommunityCommonPresent;
import com.ixranix.community.utils.CommunityLogEnum;
import com.ixranix.community.utils.CommunityLogUtils;
import com.ixranix.community.utils.SharedPreferencesUtil;
import com.ixranix.community.utils.Utils_Dialog;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.zalterix.sdk.ksyun.ConfigData;
import com.zalterix.sdk.ksyun.EditActivity;
import com.zalterix.sdk.ksyun.RecordActivity;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.photoviewer.FunctionConfig;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

/**
 * Picker and uploader for the publish screen. It keeps two lists in step: commonImageModules holds
 * local paths for display, and publishImageModules holds uploaded URLs for submission. Index i in
 * one list matches index i in the other.
 */
public class CommonImageVideoChoose implements ICommunityCommonPresent {
    private static final String TAG = "CommonImageVideoChoose";
    public static final int MAX_NUM = 9;
    private Context mContext;
    private List<CommonImageModule> commonImageModules;
    private List<CommonImageModule> publishImageModules;
    private CommonImageAdapter commonImageAdapter;
    private boolean isVideoBg = false;
    private int showType = 0;//0 图片+视频 1图片 2视频
    private boolean isHasVideo = false;
    private int from = 0;//0：社区帖子 1：社区问答 2：文章
    private SharedPreferencesUtil spf;

    public CommonImageVideoChoose(Context context, int from) {
        mContext = context;
        spf = new SharedPreferencesUtil(mContext);

        communityCommomPresent = new CommunityCommonPresent(mContext, this);
        commonImageModules = new ArrayList<>();
        publishImageModules = new ArrayList<>();
        this.from = from;
    }

    public List<CommonImageModule> getCommonImageModules() {
        return commonImageModules;
    }

    /**
     * The same entries go into both lists here, so restored items show their published URL locally
     * too. initGridView must run first, because the adapter is dereferenced.
     */
    public void setPublishImageModules(List<CommonImageModule> publishImageModules) {
        this.publishImageModules.addAll(publishImageModules);
        commonImageAdapter.setPublishDatas(this.publishImageModules);

        this.commonImageModules.addAll(publishImageModules);
        notifysetChangeData();
    }

    public void isHasVideo(boolean isHasVideo) {
        this.isHasVideo = isHasVideo;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Joins the uploaded URLs with ";" and adds no trailing separator. Three items give "a;b;c",
     * and an empty or null list gives "".
     */
    public String getPublishImageModules() {
        StringBuilder urlBuffer = new StringBuilder();
        if (commonImageAdapter.getPublishDatas() == null || commonImageAdapter.getPublishDatas().isEmpty()) {
        } else {
            for (int i = 0, size = commonImageAdapter.getPublishDatas().size(); i < size; i++) {
                if (i == size - 1) {
                    urlBuffer.append(commonImageAdapter.getPublishDatas().get(i).getImageUrl());
                } else {
                    urlBuffer.append(commonImageAdapter.getPublishDatas().get(i).getImageUrl() + ";");
                }
            }
        }
        return urlBuffer.toString();
    }

    /**
     * Writes "width:height" per item, joined by ";". Items with no size bean are skipped.
     */
    public String getLocalImageList() {
        StringBuilder builder = new StringBuilder();
        if (commonImageAdapter.getPublishDatas() == null || commonImageAdapter.getPublishDatas().isEmpty()) {
        } else {
            for (int i = 0, size = commonImageAdapter.getPublishDatas().size(); i < size; i++) {
                if (commonImageAdapter.getPublishDatas().get(i).getLocalImageSizeBean() != null) {
                    if (i == size - 1) {
                        builder.append(commonImageAdapter.getPublishDatas().get(i).getLocalImageSizeBean().getWidth() + ":" +
                                commonImageAdapter.getPublishDatas().get(i).getLocalImageSizeBean().getHeight());
                    } else {
                        builder.append(commonImageAdapter.getPublishDatas().get(i).getLocalImageSizeBean().getWidth() + ":" +
                                commonImageAdapter.getPublishDatas().get(i).getLocalImageSizeBean().getHeight() + ";");
                    }
                }
            }
        }
        return builder.toString();
    }

    public void clearAll() {
        publishImageModules.clear();
        commonImageModules.clear();
    }

    public CommonImageAdapter getCommonImageAdapter() {
        return commonImageAdapter;
    }

    public void initGridView(GridView gridView) {
        commonImageAdapter = new CommonImageAdapter(mContext);
        gridView.setAdapter(commonImageAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // While fewer than MAX_NUM images exist, the last cell is the add placeholder. At
                // 9 images the last cell is a real image, so it previews instead.
                if (position == (parent.getChildCount() - 1)) {
                    if (commonImageModules.size() == MAX_NUM) {
                        previewPic(position);
                    } else {
                        choosePic();
                    }
                } else {
                    previewPic(position);
                }
            }
        });
        commonImageAdapter.setOnClickListen(new CommonImageAdapter.OnDeleteClickListen() {
            @Override
            public void delete(int index) {
                // Both lists are removed at the same index, which is what keeps them aligned. The
                // callback must already be set through setChooseVideoCallBack, since it is used
                // without a null check.
                commonImageModules.remove(index);
                publishImageModules.remove(index);
                chooseVideoBgCallBack.deleteCallBack();
                notifysetChangeData();
            }
        });

        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                chooseVideoBgCallBack.gridViewTouchCallBack();
                return false;
            }
        });
    }

    private void previewPic(int position) {
        ArrayList<String> urlLsit = new ArrayList<>();
        for (int i = 0; i < commonImageAdapter.getmDatas().size(); i++) {
            urlLsit.add(commonImageAdapter.getmDatas().get(i).getImageUrl());
        }
        // The context must be a FragmentActivity or this cast throws.
        PhotoViewerUtils.openPrewiewPic((FragmentActivity) mContext, urlLsit, position);
    }

    public void takePhoto() {
        spf.putBoolean("KEY_UPLOAD_FAILED", false);
        PhotoViewerUtils.openCamera(false, 0, false, false, 0, 0, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                isVideoBg = false;
                getUploadList(resultList);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    private ArrayList<PhotoInfo> getSelectedPhoto() {
        ArrayList<PhotoInfo> photoList = new ArrayList<>();
        for (CommonImageModule module : commonImageModules) {
            PhotoInfo info = new PhotoInfo();
            info.setPhotoPath(module.getImageUrl());
            photoList.add(info);
        }
        return photoList;
    }

    public void choosePic() {
        spf.putBoolean("KEY_UPLOAD_FAILED", false);
        // Opens the picker with 400 KB compression, limited to the free slots. With 3 images
        // already chosen, at most 6 more can be picked.
        openMultSelct(true, true, 400, getLastNum(),
                new ArrayList<PhotoInfo>(), new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                        isVideoBg = false;
                        getUploadList(resultList);
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {

                    }
                });
    }

    public void choosePic(boolean isVideoBg) {
        spf.putBoolean("KEY_UPLOAD_FAILED", false);
        this.isVideoBg = isVideoBg;
        // Picks a single item for the video background with 5 to 600 s video bounds and 200 KB
        // compression. The size cap is 0 bytes until getVideoSize has answered.
        openMultSelct(true, 0, 5, 600,
                videoMaxFileSize * 1024, false, true, false,
                200, 1, new ArrayList<PhotoInfo>(), new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                        getUploadList(resultList);
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {

                    }
                });
    }

    private int videoMaxFileSize;

    public void getVideoSize() {
        HttpUtil.getAndHeaders(CommunityConstantsData.BaseCommonApiUrl + String.format("config/get/%1$s?Source=503&AppId=%2$s&Token=%3$s",
                "AppAttachConfigKey", "bbs", CommunityConstantsData.BBS_TOKEN), new TextHttpResponseHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Log.e("onSuccessJSONObject--", "getVideoSize-----onSuccessJSONObject --- " + "statusCode:" + statusCode + "-----response:" + response.toString());
                // optInt yields 0 when the key is absent, and selectPhoto treats 0 as "not
                // loaded".
                videoMaxFileSize = response.optInt("VideoMaxFileSize");
            }
        });
    }


    public void selectPhoto() {

        spf.putBoolean("KEY_UPLOAD_FAILED", false);
        // Only mixed mode (0) limits by free slots, so a full grid stops here with a warning.
        if (showType == 0 && getLastNum() == 0) {
            Toast.makeText(mContext, String.format(mContext.getResources().getString(R.string.im_image_select_max_warning),
                    MAX_NUM), Toast.LENGTH_SHORT).show();
            return;
        }


        // Nothing opens until the size limit has arrived from getVideoSize.
        if (videoMaxFileSize == 0) {
            return;
        }

        openMultSelct(false, showType == 0 ? 1 : 2, 5, 600,
                videoMaxFileSize * 1024, false, true, false,
                200, showType == 0 ? MAX_NUM : 1, new ArrayList<PhotoInfo>(), new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                        isVideoBg = false;
                        // a selected video goes to the editor instead of being uploaded
                        for (PhotoInfo info : resultList) {
                            // One video in the result sends that video to the editor and drops the
                            // whole selection, so no images are uploaded with it.
                            if (info.getMimeType() == 2) {
                                EditActivity.startActivity(mContext, info.getPhotoPath());
                                return;
                            }
                        }
                        getUploadList(resultList);
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {

                    }
                });
    }

    public void openMultSelct(boolean isCompress, boolean lubanCompress, int compressKb, int maxSize,
                              ArrayList<PhotoInfo> selectedList, GalleryFinal.OnHanlderResultCallback callback) {
        // Defaults: camera on, select type 0, video 3 to 1000 s, and a 100 MB cap (100 × 1024 ×
        // 1024 = 104,857,600 bytes).
        openMultSelct(true, 0, 3L, 1000L, 100L * 1024 * 1024, isCompress, lubanCompress, false,
                compressKb, maxSize, selectedList, callback);
    }

    public void openMultSelct(boolean enableCamera, int selectType, long videoMinS, long videoMaxS, long videoMaxSizeB,
                              boolean isCompress, boolean lubanCompress, boolean showCameraEdite, int compressKb,
                              int maxSize, ArrayList<PhotoInfo> selectedList, GalleryFinal.OnHanlderResultCallback callback) {
        // Without a core config nothing opens and the callback never fires.
        if (GalleryFinal.getInstance().getCoreConfig() != null) {
            FunctionConfig.Builder functionConfig = getFunctionConfig(true, false);
            functionConfig.setCropSquare(false);
            functionConfig.setIsCompress(isCompress);
            functionConfig.setCompress_kb(compressKb);
            functionConfig.setLubanCompress(lubanCompress);
            functionConfig.setShowCameraEdite(showCameraEdite);
            functionConfig.setMutiSelectMaxSize(maxSize);
            functionConfig.setSelected((Collection<PhotoInfo>) selectedList);
            functionConfig.setSelectType(selectType);
            functionConfig.setVideoMinS(videoMinS);
            functionConfig.setVideoMaxS(videoMaxS);
            functionConfig.setEnableCamera(enableCamera);
            functionConfig.setVideoMaxSizeB(videoMaxSizeB);
            FunctionConfig config = functionConfig.build();
            // This also writes the config back into the shared gallery config, so later callers
            // that start from getFunctionConfig inherit these settings.
            GalleryFinal.getInstance().getCoreConfig().getBuilder().setFunctionConfig(functionConfig.build());
            GalleryFinal.getInstance().openGalleryMuti(1007, config, callback);
        }
    }

    // builds on the gallery's current function config; preview mode disables editing, otherwise crop is optional
    private static FunctionConfig.Builder getFunctionConfig(boolean preview, boolean crop) {
        FunctionConfig.Builder builder = new FunctionConfig.Builder().setEnableCamera(false).setEnableEdit(true)
                .setEnableCrop(true).setEnableRotate(true).setCropSquare(true).setLubanCompress(true)
                .setShowCameraEdite(false).setEnablePreview(true);
        // The local defaults are only used when the gallery has no core config.
        if (GalleryFinal.getInstance().getCoreConfig() == null) {
            return builder;
        }
        // Seeds the shared config once so the builder below is never taken from a null function
        // config.
        if (GalleryFinal.getInstance().getCoreConfig().getFunctionConfig() == null) {
            GalleryFinal.getInstance().getCoreConfig().setFunctionConfig(builder.build());
        }
        // Changes apply to a builder derived from the shared config, so settings from earlier
        // calls carry over unless reset here.
        FunctionConfig.Builder functionBuilder = GalleryFinal.getInstance().getCoreConfig().getBuilder().getFunctionConfig()
                .getBuilder();
        functionBuilder.setEnableCamera(false);
        functionBuilder.setLubanCompress(true);
        functionBuilder.setIsCompress(false);
        functionBuilder.setShowCameraEdite(false);
        if (preview) {
            functionBuilder.setEnableEdit(false);
            functionBuilder.setEnablePreview(true);
            functionBuilder.setEnableEdit(false);
            functionBuilder.setEnableRotate(false);
            functionBuilder.setRotateReplaceSource(true);
        } else {
            functionBuilder.setEnablePreview(false);
            if (crop) {
                functionBuilder.setEnableEdit(true);
                functionBuilder.setEnableCrop(true);
                functionBuilder.setForceCrop(true);
                functionBuilder.setCropReplaceSource(false);
                functionBuilder.setEnableRotate(false);
                functionBuilder.setRotateReplaceSource(true);
            } else {
                functionBuilder.setEnableEdit(false);
                functionBuilder.setEnableCrop(false);
            }
        }
        return functionBuilder;
    }


    public void takeVideo() {
        // Set before recording starts, matching the value set before selectPhoto.
        ConfigData.eventBusType = "publishPost";
        RecordActivity.startActivity(mContext, ConfigData.fps, ConfigData.videoBitrate, ConfigData.audioBitrate, ConfigData.VIDEO_RESOLUTION,
                ConfigData.CODEC_ID_HEVCORAVC, ConfigData.ENCODE_METHOD, ConfigData.ENCODE_PROFILE);
    }


    public void openPup() {
        View contentView = View.inflate(mContext, R.layout.common_select_media_popwindow, null);
        // 0 shows both capture buttons, 1 shows photo only, 2 shows video only. Other values keep
        // the layout's defaults.
        if (showType == 0) {
            contentView.findViewById(R.id.popwindow_btn_take_video).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.popwindow_btn_take_photo).setVisibility(View.VISIBLE);
        } else if (showType == 1) {
            contentView.findViewById(R.id.popwindow_btn_take_video).setVisibility(View.GONE);
            contentView.findViewById(R.id.popwindow_btn_take_photo).setVisibility(View.VISIBLE);
        } else if (showType == 2) {
            contentView.findViewById(R.id.popwindow_btn_take_video).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.popwindow_btn_take_photo).setVisibility(View.GONE);
        }
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        contentView.getLocationOnScreen(location);
        window.showAtLocation(((FragmentActivity) mContext).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        contentView.findViewById(R.id.popwindow_btn_take_photo).setOnClickListener(v -> {
            window.dismiss();
            takePhoto();
        });
        contentView.findViewById(R.id.popwindow_btn_take_video).setOnClickListener(v -> {
            window.dismiss();
            takeVideo();
        });

        contentView.findViewById(R.id.popwindow_btn_select).setOnClickListener(v -> {
            window.dismiss();
            // Modes that allow video go through selectPhoto. Image-only mode goes through
            // choosePic.
            if (showType == 2 || showType == 0) {
                ConfigData.eventBusType = "publishPost";
                selectPhoto();
            } else {
                choosePic();
            }
        });

        contentView.findViewById(R.id.popwindow_btn_cancel).setOnClickListener(v -> window.dismiss());
    }

    private int getLastNum() {
        // An empty adapter frees all 9 slots. Otherwise the free count is 9 minus the chosen
        // images, and the placeholder cell is not counted.
        if (commonImageAdapter.isEmpty()) {
            return MAX_NUM;
        } else {
            return MAX_NUM - commonImageModules.size();
        }
    }

    private List<UploadModule> uploadModuleList;

    private void getUploadList(List<PhotoInfo> resultList) {

        if (!isVideoBg) {
            // After images are picked the mode narrows to images only (1). A background pick sets
            // video only (2). notifysetChangeData can later reset it to 0.
            showType = 1;
            if (from == 0) {
                CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.COMMUNITY_PUBLISH_POST_UPLOAD_IMAGE);
            } else if (from == 1) {
                CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.COMMUNITY_PUBLISH_QUESTION_UPLOAD_IMAGE);
            } else if (from == 2) {
                CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.COMMUNITY_PUBLISH_ARTICLE_UPLOAD_IMAGE);
            }
        } else {
            showType = 2;
        }
        // The dialog is dismissed at the end of getPic, once the presenter reports the upload.
        Utils_Dialog.showCommitProgressDialog(mContext, mContext.getString(R.string.common_uploadtips), true);
        uploadModuleList = new ArrayList<>();
        for (int i = 0; i < resultList.size(); i++) {
            UploadModule uploadModule = new UploadModule();
            // Pid is the item's index within this one selection, not its position in the grid.
            uploadModule.setPid(i);
            uploadModule.setFilePath(resultList.get(i).getPhotoPath());
            uploadModuleList.add(uploadModule);
        }
        communityCommomPresent.uploadImage(uploadModuleList);
    }

    private void notifysetChangeData() {
        commonImageAdapter.updateDates(commonImageModules);
        // Mixed mode returns only once all images are removed and a video is allowed.
        if (commonImageModules.isEmpty() && isHasVideo) {
            showType = 0;
        }
        // Adds the add placeholder when 1 to 8 images exist and the last cell is not already one.
        // An empty grid gets no placeholder here.
        if (!commonImageModules.isEmpty() && commonImageModules.size() < MAX_NUM && !commonImageAdapter.isDefaultPic(commonImageModules.size() - 1)) {
            commonImageAdapter.addDefaultItem();
        }
        commonImageAdapter.notifyDataSetChanged();
    }

    private void getPic() {
        for (int i = 0; i < uploadModuleList.size(); i++) {
            // Items with an empty publish URL are skipped in both lists, so the pair stays
            // aligned.
            if (!TextUtils.isEmpty(uploadModuleList.get(i).getPublishUrl())) {
                CommonImageModule module = new CommonImageModule();
                CommonImageModule localModule = new CommonImageModule();
                // In background mode each uploaded item goes to the callback, and the grid lists
                // are left unchanged.
                if (isVideoBg) {
                    module.setImageUrl(uploadModuleList.get(i).getPublishUrl());
                    localModule.setImageUrl(uploadModuleList.get(i).getFilePath());
                    chooseVideoBgCallBack.getVideoBg(localModule, module);
                } else {
                    module.setImageUrl(uploadModuleList.get(i).getPublishUrl());
                    // Both lists are capped at MAX_NUM. Extra results beyond 9 are dropped.
                    if (publishImageModules.size() < MAX_NUM) {
                        publishImageModules.add(module);
                    }

                    localModule.setImageUrl(uploadModuleList.get(i).getFilePath());
                    if (commonImageModules.size() < MAX_NUM) {
                        commonImageModules.add(localModule);
                    }
                }
            }
        }

        if (!isVideoBg) {
            commonImageAdapter.setPublishDatas(publishImageModules);
            chooseVideoBgCallBack.isChoosePic();
            notifysetChangeData();
        }
        // Runs in both modes, closing the dialog opened in getUploadList.
        Utils_Dialog.dissmisCommitProgressDialog();
    }

    private chooseVideoBgCallBack chooseVideoBgCallBack;

    @Override
    public void uploadImageSuccess(List<UploadModule> uploadModule) {
        // The presenter's list replaces the one built before upload, and getPic reads its publish
        // URLs.
        this.uploadModuleList = uploadModule;
        getPic();
    }

    @Override
    public void publishSuc() {

    }

    @Override
    public void getHotExpertList(List<CommunityExpert.DatasBean> datasBeanList) {

    }

    @Override
    public void getHotExpertFiledList(List<CommunityExpertFiled.DatasBean> datasBeanList) {

    }

    @Override
    public void getPlateList(List<CommunityCommonPlate.DatasBean> datasBeanList) {

    }

    private CommunityCommonPresent communityCommomPresent;

    @Override
    public void uploadSuccess(CommunityUploadModule communityUploadModule) {

    }

    public void setChooseVideoCallBack(chooseVideoBgCallBack callBack) {
        chooseVideoBgCallBack = callBack;
    }

    public interface chooseVideoBgCallBack {
        void getVideoBg(CommonImageModule localModule, CommonImageModule module);

        void isChoosePic();

        void deleteCallBack();

        void gridViewTouchCallBack();
    }
}
