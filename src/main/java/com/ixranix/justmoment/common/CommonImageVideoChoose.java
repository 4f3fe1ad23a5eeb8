package com.ixranix.justmoment.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.ixranix.justmoment.R;
import com.ixranix.community.entity.CommonImageModule;
import com.ixranix.justmoment.entity.CommunityUploadModule;
import com.ixranix.justmoment.entity.MomentModule;
import com.ixranix.justmoment.entity.MomentUser;
import com.ixranix.justmoment.entity.UploadModule;
import com.ixranix.justmoment.presenter.MomentCommonPresenter;
import com.ixranix.justmoment.utils.Utils_Dialog;
import com.ixranix.justmoment.view.IMomentCommonView;
import com.zalterix.goldteam.util.SharedPreferencesUtil;
import com.zalterix.sdk.ksyun.ConfigData;
import com.zalterix.sdk.ksyun.EditActivity;
import com.zalterix.sdk.ksyun.RecordActivity;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.photoviewer.FunctionConfig;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds the media picked for a post and shows it in a grid. commonImageModules keeps local file
 * paths for display and publishImageModules keeps uploaded URLs; an index means the same item in
 * both lists.
 */
public class CommonImageVideoChoose implements IMomentCommonView {

  private static final String TAG = "CommonImageVideoChoose";
  private MomentCommonPresenter momentCommonPresenter;
  private List<UploadModule> uploadModuleList;
  public static final int MAX_NUM = 9;
  private List<CommonImageModule> publishImageModules;
  private List<CommonImageModule> commonImageModules;
  private CommonImageAdapter commonImageAdapter;
  private Context mContext;
  private boolean isVideoBg = false;
  private chooseVideoBgCallBack chooseVideoBgCallBack;
  private SharedPreferencesUtil spf;

    public List<CommonImageModule> getCommonImageModules() {
        return commonImageModules;
    }

    private int showType = 0;
    private boolean isHasVideo = false;
    private int videoMaxFileSize; // 视频最大size
    public CommonImageVideoChoose(Context mContext) {
        this.mContext = mContext;
        spf = new SharedPreferencesUtil(mContext);
        momentCommonPresenter = new MomentCommonPresenter(this,this.mContext);
        commonImageModules = new ArrayList<>();
        publishImageModules = new ArrayList<>();
    }

    /**
     * Requires initGridView first, because commonImageAdapter is used. Appends the given items to
     * both lists.
     */
    public void setPublishImageModules(List<CommonImageModule> publishImageModules) {
        this.publishImageModules.addAll(publishImageModules) ;
        commonImageAdapter.setPublishDatas(this.publishImageModules);
        commonImageModules.addAll(publishImageModules);
        notifysetChangeData();
    }


    public void isHasVideo(boolean isHasVideo){
      this.isHasVideo = isHasVideo;
  }

    public int getShowType() {
        return showType;
    }

    /**
     * Types 0 and 2 allow video, so the size limit is fetched. This starts a network request each
     * time.
     */
    public void setShowType(int showType) {
        this.showType = showType;
        if (showType==0||showType==2){
            getVideoSize();
        }
    }

    /**
     * Joins uploaded URLs with ";" and no trailing separator, so a, b, c gives "a;b;c". Returns an
     * empty string when there are none.
     */
    public String getPublishImageModules() {
        StringBuilder sb = new StringBuilder();
        if (commonImageAdapter.getPublishDatas() != null && !commonImageAdapter.getPublishDatas().isEmpty()) {
            int size = commonImageAdapter.getPublishDatas().size();
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    sb.append(commonImageAdapter.getPublishDatas().get(i).getImageUrl());
                } else {
                    sb.append(commonImageAdapter.getPublishDatas().get(i).getImageUrl()+";") ;
                }
            }
        }
        return sb.toString();
    }

    public List<CommonImageModule> getPublishModules (){
        return publishImageModules ;
    }

    /**
     * The adapter is not notified here. The grid changes on the next notifysetChangeData.
     */
    public void clearAll(){
      publishImageModules.clear();
      commonImageModules.clear();
    }

    public CommonImageAdapter getCommonImageAdapter() {
        return commonImageAdapter;
    }

    public void initGridView(GridView gridView){
        commonImageAdapter = new CommonImageAdapter(mContext, commonImageModules);
        gridView.setAdapter(commonImageAdapter);
        notifysetChangeData();
       gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
               // The last child is treated as the add cell unless the list already holds MAX_NUM
               // items, in which case the tap previews it.
               if (i == adapterView.getChildCount() - 1){
                   if (commonImageModules.size()==MAX_NUM){
                        previewPic(i) ;
                   }else{
                       // With nothing picked yet, the media-type popup opens. Once images exist,
                       // only more images can be added.
                       if (commonImageModules.isEmpty()){
                           // chooseVideoBgCallBack must be set through setChooseVideoCallBack
                           // before the grid is tapped or an upload finishes.
                           chooseVideoBgCallBack.showPopu();
                           openPup() ;
                       }else{
                           choosePic();
                       }
                   }
               }else{
                    previewPic( i) ;
               }
           }
       });
       commonImageAdapter.setOnClickListen(new CommonImageAdapter.OnDeleteClickListen() {
           @Override
           public void delete(int i) {
               // Removes the same index from both lists, so the two lists must stay aligned. A
               // delete also needs chooseVideoBgCallBack to be set.
               commonImageModules.remove(i) ;
               publishImageModules.remove(i) ;
               chooseVideoBgCallBack.deleteCallBack();
               notifysetChangeData();
           }
       });
    }

    /**
     * Previews local paths, and position indexes commonImageModules.
     */
    private void previewPic(int position) {
        ArrayList<String> imgs = new ArrayList<>();
        for (int i = 0; i < commonImageModules.size(); i++) {
            imgs.add(commonImageModules.get(i).getImageUrl());
        }
        PhotoViewerUtils.openPrewiewPic((FragmentActivity) mContext, imgs, position);
    }

    public void choosePicWithPopu() {
        // Every pick entry point clears this flag before opening a picker.
        spf.putBoolean("KEY_UPLOAD_FAILED", false);

        PhotoViewerUtils.openMultSelctPopupWindow((FragmentActivity) mContext, true, 400, true, getLastNum(), new ArrayList<PhotoInfo>(), new GalleryFinal.OnHanlderResultCallback() {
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

    public void takePhoto() {
        spf.putBoolean("KEY_UPLOAD_FAILED", false);
        PhotoViewerUtils.openCamera(false, 0, false, false, 0, 0, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                isVideoBg = false;
                getUploadList(resultList);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });
    }

    private ArrayList<PhotoInfo> getSelectedPhoto() {
        ArrayList<PhotoInfo> photoInfoList = new ArrayList<>();
        for (CommonImageModule commonImageModule : commonImageModules) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setPhotoPath(commonImageModule.getImageUrl());
            photoInfoList.add(photoInfo);
        }
        return photoInfoList;
    }

    public void choosePic() {
        spf.putBoolean("KEY_UPLOAD_FAILED", false);

        openMultSelct(true, true, 400, getLastNum(), new ArrayList<PhotoInfo>(), new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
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
        // The server value times 1024 becomes the byte limit. For example, 500 gives 512000. The
        // picker allows one item, with camera, and a length range of 5 to 600.
        openMultSelct(true, 0, 5, 600, videoMaxFileSize*1024, false, true, false, 200, 1, new ArrayList<PhotoInfo>(), new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                getUploadList(resultList);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });
    }

    /**
     * 获取视频最大size
     */
    public void getVideoSize() {
        // Asynchronous. videoMaxFileSize keeps its previous value until the reply arrives.
        HttpUtil.getAndHeaders(MomentConstantsData.URL_MOMENT_COMMONAPI + String.format("config/get/%1$s?Source=503&AppId=%2$s&Token=%3$s", "AppAttachConfigKey", "bbs", MomentConstantsData.MOMENT_TOKEN), new TextHttpResponseHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Log.e("onSuccessJSONObject--", "getVideoSize-----onSuccessJSONObject --- statusCode:" + statusCode + "-----response:" + response);
                // optInt gives 0 when the key is missing. selectPhoto refuses to open while this
                // stays 0.
                videoMaxFileSize = response.optInt("VideoMaxFileSize");
            }
        });
    }

    public void selectPhoto() {
        spf.putBoolean("KEY_UPLOAD_FAILED", false);
        if (showType == 0 && getLastNum() == 0) {
            Toast.makeText(mContext, String.format(mContext.getResources().getString(R.string.im_image_select_max_warning), MAX_NUM), Toast.LENGTH_SHORT).show();
           return;
        }

        // This stays 0 until the asynchronous getVideoSize reply arrives, so picking right after
        // setShowType does nothing.
        if(videoMaxFileSize==0) {
           return;
        }

        // showType 0 passes select type 1 and the remaining slots. Other types pass type 2 and
        // exactly one item.
        openMultSelct(false, showType == 0 ? 1 : 2, 5, 600, videoMaxFileSize*1024, false, true, false, 200, showType == 0 ? getLastNum() : 1, new ArrayList<PhotoInfo>(), new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            isVideoBg = false;
            for (PhotoInfo photoInfo : resultList) {
                // The first item with mime type 2 goes to EditActivity, and the whole result is
                // dropped. Nothing from this pick is uploaded.
                if (photoInfo.getMimeType() == 2) {
                    EditActivity.startActivity(mContext, photoInfo.getPhotoPath());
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


   public void openMultSelct(boolean isCompress, boolean lubanCompress, int compressKb, int maxSize, ArrayList<PhotoInfo> photoInfoList, GalleryFinal.OnHanlderResultCallback callback) {
       // Defaults are camera on, select type 0, length 3 to 1000, and a size cap of 104857600
       // bytes (100 × 1024 × 1024).
       openMultSelct(true, 0, 3, 1000, 104857600, isCompress, lubanCompress, false, compressKb, maxSize, photoInfoList, callback);
}


    public void openMultSelct(boolean enableCamera ,int selectType, long lengthMin, long lengthMax, long size, boolean isCompress, boolean lubanCompress, boolean isShowAfterCrop, int compressKb, int maxSize, ArrayList<PhotoInfo> photoInfoList, GalleryFinal.OnHanlderResultCallback callback) {
        // Without a GalleryFinal core config, the gallery never opens and the callback is never
        // called.
        if (GalleryFinal.getInstance().getCoreConfig() != null) {
            final FunctionConfig.Builder builder1 = getFunctionConfig(true, false);
            builder1.setCropSquare(false);
            builder1.setIsCompress(isCompress);
            builder1.setCompress_kb(compressKb);
            builder1.setLubanCompress(lubanCompress);
            builder1.setShowCameraEdite(isShowAfterCrop);
            builder1.setMutiSelectMaxSize(maxSize);
            builder1.setSelected(photoInfoList);
            builder1.setSelectType(selectType);
            builder1.setVideoMinS(lengthMin);
            builder1.setVideoMaxS(lengthMax);
            builder1.setEnableCamera(enableCamera);
            builder1.setVideoMaxSizeB(size);
            final FunctionConfig functionConfig = builder1.build();
            // The config is stored on the core config and also passed directly to openGalleryMuti
            // with request code 1007.
            GalleryFinal.getInstance().getCoreConfig().getBuilder().setFunctionConfig(builder1.build());
            GalleryFinal.getInstance().openGalleryMuti(1007, functionConfig, callback);
        }
    }

    /**
     * Returns a builder taken from the core config's function config. The defaults below only
     * apply when there is no core config or when the core config has no function config yet.
     */
    private static FunctionConfig.Builder getFunctionConfig(boolean isPhoto, boolean isCrop) {
        FunctionConfig.Builder mfunctionConfigBuilder = new FunctionConfig.Builder()
                .setEnableCamera(false)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(true)
                .setLubanCompress(true)
                .setShowCameraEdite(false)
                .setEnablePreview(true);
        if (null == GalleryFinal.getInstance().getCoreConfig()) {
            return mfunctionConfigBuilder;
        }
        if (null == GalleryFinal.getInstance().getCoreConfig().getFunctionConfig()) {
            GalleryFinal.getInstance().getCoreConfig().setFunctionConfig(mfunctionConfigBuilder.build());
        }
        FunctionConfig.Builder functionConfigBuilder = GalleryFinal.getInstance().getCoreConfig().getBuilder().getFunctionConfig().getBuilder();
        functionConfigBuilder.setEnableCamera(false);
        functionConfigBuilder.setLubanCompress(true);
        functionConfigBuilder.setIsCompress(false);
        functionConfigBuilder.setShowCameraEdite(false);
        if (isPhoto) {
            functionConfigBuilder.setEnableEdit(false);
            functionConfigBuilder.setEnablePreview(true);
            functionConfigBuilder.setEnableEdit(false);
            functionConfigBuilder.setEnableRotate(false);
            functionConfigBuilder.setRotateReplaceSource(true);
        } else {
            functionConfigBuilder.setEnablePreview(false);
            if (isCrop) {
                functionConfigBuilder.setEnableEdit(true);
                functionConfigBuilder.setEnableCrop(true);
                functionConfigBuilder.setForceCrop(true);
                functionConfigBuilder.setCropReplaceSource(false);
                functionConfigBuilder.setEnableRotate(false);
                functionConfigBuilder.setRotateReplaceSource(true);
            } else {
                functionConfigBuilder.setEnableEdit(false);
                functionConfigBuilder.setEnableCrop(false);
            }
        }
        return functionConfigBuilder;
    }

    //开始录制跳转的Activity
    public void takeVideo() {
        // Static field on ConfigData, set before recording starts.
        ConfigData.eventBusType = "publishMoment";
        RecordActivity.startActivity(mContext, ConfigData.fps, ConfigData.videoBitrate, ConfigData.audioBitrate, ConfigData.VIDEO_RESOLUTION, ConfigData.CODEC_ID_HEVCORAVC
                , ConfigData.ENCODE_METHOD, ConfigData.ENCODE_PROFILE);
    }

    public void openPup() {
        View view = View.inflate(mContext, R.layout.common_select_media_popwindow, null);
        // 0 shows both capture buttons, 1 shows photo only, and 2 shows video only. Other values
        // leave the layout as inflated.
        if (showType == 0) {
            view.findViewById(R.id.popwindow_btn_take_video).setVisibility(View.VISIBLE);
            view.findViewById(R.id.popwindow_btn_take_photo).setVisibility(View.VISIBLE);
        } else if (showType == 1) {
            view.findViewById(R.id.popwindow_btn_take_video).setVisibility(View.GONE);
            view.findViewById(R.id.popwindow_btn_take_photo).setVisibility(View.VISIBLE);
        } else if (showType == 2) {
            view.findViewById(R.id.popwindow_btn_take_video).setVisibility(View.VISIBLE);
            view.findViewById(R.id.popwindow_btn_take_photo).setVisibility(View.GONE);
        }

        PopupWindow popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupWindow.showAtLocation(((FragmentActivity) mContext).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        view.findViewById(R.id.popwindow_btn_take_photo).setOnClickListener(v -> {
            popupWindow.dismiss();
            takePhoto();

        });
        view.findViewById(R.id.popwindow_btn_take_video).setOnClickListener(v -> {
            popupWindow.dismiss();
            takeVideo();

        });
        view.findViewById(R.id.popwindow_btn_select).setOnClickListener(v -> {
            popupWindow.dismiss();
            // Types 0 and 2 go through selectPhoto, which also needs videoMaxFileSize. Type 1 uses
            // the image-only picker.
            if (showType == 2 || showType == 0) {
                ConfigData.eventBusType = "publishMoment";
                selectPhoto();
            } else {
                choosePic();
            }
        });
        view.findViewById(R.id.popwindow_btn_cancel).setOnClickListener(v -> popupWindow.dismiss());

    }

    //计算剩余的数量
    private int getLastNum() {
       // An empty adapter gives 9, the same as MAX_NUM; otherwise MAX_NUM minus the picked count,
       // so 4 images leave 5. This needs initGridView to have run.
       return commonImageAdapter.isEmpty()?MAX_NUM:MAX_NUM - commonImageModules.size();
    }

    /**
     * After images, showType becomes 1 and the popup hides the video button. After a video
     * background it becomes 2 and the popup hides the photo button.
     */
    private void getUploadList(List<PhotoInfo> resultList) {
        if (!isVideoBg) {
            showType = 1;
        } else {
            showType = 2;
        }
        Utils_Dialog.showCommitProgressDialog(mContext, mContext.getString(R.string.common_uploadtips), true);
        uploadModuleList = new ArrayList<>();
        for (int i = 0; i < resultList.size(); i++) {
            UploadModule uploadModule = new UploadModule();
            // The pid is the index within this result list.
            uploadModule.setPid(i);
            uploadModule.setFilePath(resultList.get(i).getPhotoPath());
            uploadModuleList.add(uploadModule);
        }
        momentCommonPresenter.uploadMomentImage( "moment", "image", uploadModuleList);
    }

    private void notifysetChangeData(){
        commonImageAdapter.updateDates(commonImageModules);
        // Goes back to showType 0 only when the grid is empty and isHasVideo is set.
        if (commonImageModules.isEmpty()&&isHasVideo){
            showType=0;
        }
        commonImageAdapter.notifyDataSetChanged();
    }

    private void getPic() {
        for (int i = 0; i < uploadModuleList.size(); i++) {
            // Items without a publish URL are skipped, so a failed upload adds nothing.
            if (!TextUtils.isEmpty(uploadModuleList.get(i).getPublishUrl())) {
                CommonImageModule publicModule = new CommonImageModule() ;
             CommonImageModule commonImageModule = new CommonImageModule();
                // In video-background mode, items go to the callback and never enter the grid
                // lists.
                if (isVideoBg) {
                    publicModule.setImageUrl(uploadModuleList.get(i).getPublishUrl());
                    commonImageModule.setImageUrl(uploadModuleList.get(i).getFilePath());
                    chooseVideoBgCallBack.getVideoBg(commonImageModule, publicModule);
                } else {
                    publicModule.setImageUrl(uploadModuleList.get(i).getPublishUrl());
                    // Each list is capped at MAX_NUM on its own.
                    if (publishImageModules.size() < MAX_NUM)
                        publishImageModules.add(publicModule);
                    commonImageModule.setImageUrl(uploadModuleList.get(i).getFilePath());
                    if (commonImageModules.size()<MAX_NUM)
                        commonImageModules.add(commonImageModule);
                    chooseVideoBgCallBack.isChoosePic();
                }
            }
        }
        // The grid refreshes only for images. The progress dialog closes in both cases.
        if (!isVideoBg) {
            commonImageAdapter.setPublishDatas(publishImageModules);
            notifysetChangeData();
        }
        Utils_Dialog.dissmisCommitProgressDialog();
    }



    @Override
    public void deleteMoMents(MomentModule.DatasBean datasBean) {

    }

    @Override
    public void addComment(MomentModule.DatasBean.CommentUsersBean datasBean) {

    }

    @Override
    public void deleteComment(MomentModule.DatasBean.CommentUsersBean commentUsersBean) {

    }

    @Override
    public void praise(MomentModule.DatasBean.PraiseUsersBean datasBean) {

    }

    @Override
    public void uploadImageSuccess(List<UploadModule> uploadModuleList) {
        // Replaces the list built in getUploadList with the presenter's result, which carries the
        // publish URLs getPic reads.
        this.uploadModuleList = uploadModuleList;
        getPic();
    }

    @Override
    public void uploadSuccess(CommunityUploadModule communityUploadModule) {

    }

    @Override
    public void showUserInfo(MomentUser momentUser) {

    }

    @Override
    public void showMomentBg(String backgroundUrl) {

    }

    @Override
    public void showMomentMsgCount(int num, String bgUrl) {

    }

    /**
     * Receives picker results and grid events. getVideoBg gets the local-path module and the
     * uploaded-URL module for a video background.
     */
    public interface chooseVideoBgCallBack {
        void getVideoBg(CommonImageModule localModule, CommonImageModule netModule);
        void isChoosePic();
        void deleteCallBack();
        void showPopu();
    }

    public void setChooseVideoCallBack(chooseVideoBgCallBack chooseVideoCallBack) {
        this.chooseVideoBgCallBack = chooseVideoCallBack;
    }
}
