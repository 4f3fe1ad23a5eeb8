package com.zalterix.base.frame.photoselect;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.base.frame.R;
import com.zalterix.base.frame.R2;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.bean.event.EventOpenDocByImageList;
import com.zalterix.base.frame.bean.event.UpLoadHaveCorruptedPicture;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.MyItemTouchHelper;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.ksyun.ConfigData;
import com.zalterix.sdk.ksyun.FirstEvent;
import com.zalterix.sdk.ksyun.RecordActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>描述：图片选择器</p>
 */
public class PhotoSelectFragment extends BaseFragment implements IPhotoSelectView, BaseQuickAdapter.OnItemChildClickListener {
    private PhotoSelectAdapter photoSelectAdapter;
    @BindView(R2.id.photo_select_list)
    RecyclerView photoSelectList;
    private PhotoSelectPresenter photoSelectPresenter;
    private ItemTouchHelper itemTouchHelper;
    private IPhotoSelectResult photoSelectResult;
    /**
     * maxNum counts real items only; the add placeholder is extra.
     */
    private int maxNum = 9;
    private boolean allowMove = false;
    private boolean needUpLoad = true;
    private boolean needCompress = true;
    private boolean isLoadedFirstPhoto;
    /**
     * Videos already added; checked against maxVideoNum before recording or accepting a video. Set
     * it for preloaded videos.
     */
    private int videoNum = 0;
    private MyItemTouchHelper.ItemMoved itemMoved;
    private List<PhotoInfoSelect> fristImgs;
    private PhotoSelectedListener photoSelectedListener;
    private int maxVideoNum = 3;

    @Override
    protected int getLayout() {
        return R.layout.photo_select_fragment;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        photoSelectAdapter = new PhotoSelectAdapter(R.layout.base_layout_fragment_photo_select_item);
        photoSelectPresenter = new PhotoSelectPresenter(this, mbContext, photoSelectAdapter);
        // mkdir creates only the last folder level.
        File dir = new File(ConstantsData.DEFAULT_IMG_CACHE_FOLDER);
        if (!dir.exists()) {
            dir.mkdir();
        }

        photoSelectAdapter.setOnItemChildClickListener(this);
        // Must be set before any data is added so that addData trims against the right cap.
        photoSelectAdapter.setMaxNum(maxNum);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        gridLayoutManager.setAutoMeasureEnabled(true);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        photoSelectList.setLayoutManager(gridLayoutManager);
        photoSelectList.setHasFixedSize(true);
        photoSelectList.setNestedScrollingEnabled(false);
        photoSelectList.setLayoutManager(gridLayoutManager);
        photoSelectList.setAdapter(photoSelectAdapter);
        photoSelectList.setItemAnimator(new DefaultItemAnimator());

        photoSelectPresenter.getVideoSize();
        // allowMove and itemMoved are read only here, so set them before the view is created.
        if (allowMove) {
            MyItemTouchHelper myItemTouchHelper = new MyItemTouchHelper(photoSelectAdapter, maxNum);
            if (itemMoved != null) {
                myItemTouchHelper.setItemMoved(itemMoved);
            }
            itemTouchHelper = new ItemTouchHelper(myItemTouchHelper);
            itemTouchHelper.attachToRecyclerView(photoSelectList);
        }

        // Initial items come first and the placeholder is appended last. With maxNum 9 and nine
        // initial images, the placeholder is trimmed at once and no add button shows.
        if (fristImgs != null) {
            photoSelectAdapter.addData(fristImgs);
        }

        photoSelectAdapter.addData(photoSelectAdapter.getDefaultPhoto());
    }

    public void setFristData(List<PhotoInfoSelect> fristImgs) {
        this.fristImgs = fristImgs;
    }

    @Override
    public void PhotoSelected(List<PhotoInfoSelect> url) {
        // Does nothing while needCompress is true.
        if (!needCompress) {
            // Inserts before the last entry, where the placeholder sits while there is room.
            photoSelectAdapter.addData(photoSelectAdapter.getData().size() - 1, url);
            // The list passed on still contains the placeholder.
            if (photoSelectResult != null&&!needUpLoad) {
                photoSelectResult.selected(photoSelectAdapter.getData());
            }
            // photoFirstSelected fires at most once per fragment instance.
            if (photoSelectedListener!=null&&!isLoadedFirstPhoto){
                photoSelectedListener.photoFirstSelected();
                isLoadedFirstPhoto = true;
            }

        }
    }

    @Override
    public void pupWindowCancel() {
    }

    @Override
    public void pupWindowTakePhoto() {
        // A placeholder in the last slot means there is still room to add.
        if (photoSelectAdapter.isAddIcon(photoSelectAdapter.getData().size() - 1)) {
            photoSelectPresenter.TakePhoto();
        } else {
            Alert.getInstance().showToast(String.format(mbContext.getString(R.string.tools_photo_msg_save_number), maxNum));
        }
    }

    @Override
    public void pupWindowSelectPhoto() {
        if (photoSelectAdapter.isAddIcon(photoSelectAdapter.getData().size() - 1)) {
            // Remaining slots are maxNum minus the real items. Example: maxNum 9 with three photos
            // plus the placeholder (size 4) gives 9 - 3 = 6.
            photoSelectPresenter.SelectPhoto(maxNum - (photoSelectAdapter.getData().size() - 1), maxVideoNum);
        } else {
            Alert.getInstance().showToast(String.format(mbContext.getString(R.string.tools_photo_msg_save_number), maxNum));
        }
    }

    @Override
    public void pupWindowTakeVodeo() {
        if (!photoSelectAdapter.isAddIcon(photoSelectAdapter.getData().size() - 1)) {
            Alert.getInstance().showToast(String.format(mbContext.getString(R.string.tools_photo_msg_save_number), maxNum));
            return;
        }
        if (videoNum < maxVideoNum) {
            // Tags the recording so its result event is matched in onEventBase.
            ConfigData.eventBusType = "PhotoSelectFragment";
            RecordActivity.startActivity(getActivity(), ConfigData.fps, ConfigData.videoBitrate,
                    ConfigData.audioBitrate, ConfigData.VIDEO_RESOLUTION, ConfigData.CODEC_ID_HEVCORAVC,
                    ConfigData.ENCODE_METHOD, ConfigData.ENCODE_PROFILE);
        } else {
            Alert.getInstance().showToast(String.format(getResources().getString(R.string.upload_mostvideo), maxVideoNum + ""));
        }
    }

    public void setPhotoSelectResult(IPhotoSelectResult photoSelectResult) {
        this.photoSelectResult = photoSelectResult;
    }

    /**
     * Also updates the adapter once it exists; before that, initEventAndData applies it.
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        if (photoSelectAdapter != null) {
            photoSelectAdapter.setMaxNum(maxNum);
        }
    }

    public void setMaxVideoNum(int maxVideoNum) {
        this.maxVideoNum = maxVideoNum;
    }

    public void setAllowMove(boolean allowMove) {
        this.allowMove = allowMove;
    }

    public void setNeedUpLoad(boolean needUpLoad) {
        this.needUpLoad = needUpLoad;
    }

    public void setNeedCompress(boolean needCompress) {
        this.needCompress = needCompress;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public void setItemMoved(MyItemTouchHelper.ItemMoved itemMoved) {
        this.itemMoved = itemMoved;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.base_photo_select_item) {
            PhotoInfoSelect item = photoSelectAdapter.getData().get(position);
            // Tapping the add placeholder opens the picker popup.
            if (item.getPhotoId() == 585) {//添加按钮
                photoSelectPresenter.openPup(maxVideoNum);
            } else {
                if (Utils.isDoc(item.getFileType())) {//打开文档
                    Alert.getInstance().showDialog();
                    Map<String, String> params = new HashMap<>();
                    params.put("fileId", item.getFileId());
                    params.put("fileUrl", "");
                    params.put("originType", "50");
                    HttpUtil.get(ApiSuffix.COMMON_GET_KNOWLEDGE_DETAIL, params,
                            new JsonHttpHandler() {

                                @Override
                                public void onSuccessJSONObject(
                                        int statusCode, JSONObject response) {
                                    super.onSuccessJSONObject(statusCode, response);
                                    try {
                                        JSONArray ja = response.getJSONObject("newPlayListItem").getJSONArray("imageList");
                                        if (ja != null && ja.length() > 0) {
                                            EventBus.getDefault().post(new EventOpenDocByImageList(ja.toString(), item.getFileName(), false));
                                        } else {
                                            Alert.getInstance().hideDialog();
                                            Alert.getInstance().showToast(R.string.course_openfailure);
                                        }
                                    } catch (Exception e) {
                                        Log.e(e.getMessage());
                                        Alert.getInstance().hideDialog();
                                        Alert.getInstance().showToast(R.string.course_openfailure);
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, String error_msg) {
                                    super.onFailure(statusCode, error_msg);
                                    Alert.getInstance().hideDialog();
                                    // These server error codes suppress the generic open-failure
                                    // toast.
                                    if (!error_msg.contains("apis.studyplan.plan.knowledge.notfound")
                                            && !error_msg.contains("apis.userknowledge.hasdeleted")
                                            && !error_msg.contains("apis.userExam.hasdeleted")
                                            && !error_msg.contains("apis.studyplan.validation.onfile")
                                            && !error_msg.contains("apis.study.validation.groupmember.notfound")) {
                                        Alert.getInstance().showToast(R.string.course_openfailure);
                                    }
                                }
                            });
                } else {//打开图片预览
                    Utils.openPreview(photoSelectAdapter.getData(), position);
                }
            }

        } else if (view.getId() == R.id.base_photo_select_item_close) {
            // The delete callback sees the item before it is removed.
            if (photoSelectResult != null) {
                photoSelectResult.delete(photoSelectAdapter.getData().get(position));
            }
            // A non-empty video path counts as a video. The counter never drops below 0.
            if (!Utils.isEmpty(photoSelectAdapter.getData().get(position).getVideoPath())) {
                if (videoNum > 0) {
                    videoNum--;
                }
            }
            if (position <= photoSelectAdapter.getData().size() - 1) {
                photoSelectAdapter.remove(position);
                boolean hasAddBtn = false;
                // If the list was full, its placeholder was trimmed; removing an item frees a
                // slot, so the placeholder is restored.
                for (PhotoInfoSelect p : photoSelectAdapter.getData()) {
                    if (p.getPhotoId() == 585) {
                        hasAddBtn = true;
                    }
                }
                if (!hasAddBtn) {
                    PhotoInfoSelect photoInfoSelect = photoSelectAdapter.getDefaultPhoto();
                    // Added directly to the data with a manual notify, bypassing the trimming in
                    // addData.
                    photoSelectAdapter.getData().add(photoInfoSelect);
                    photoSelectAdapter.notifyItemInserted(photoSelectAdapter.getData().size() - 1);
                }
            }
        }
    }

    @Override
    public void onEventBase(Object object) {
        if (object instanceof FirstEvent) {
            final FirstEvent event = (FirstEvent) object;
            // Accepts events tagged with this fragment's fixed name or with the current
            // eventBusType.
            if ("PhotoSelectFragment".equals(event.getMsg()) || ConfigData.eventBusType.equals(event.getMsg())) {
                if (videoNum < maxVideoNum) {
                    String thum = event.getThum();
                    String videofile = event.getVideoFile();
                    String times = event.getTimes();
                    if (ConfigData.eventBusType.equals(event.getMsg())) {
                        // Times is parsed as a double and truncated. A value below 5000 (e.g.
                        // "4999.9" gives 4999) is rejected as too short. Non-numeric or null times
                        // throw here.
                        int timesInt = Double.valueOf(times).intValue();
                        if (timesInt < 1000 * 5) {
                            Alert.getInstance().showToast(getString(R.string.common_videocuttoshort));
                            return;
                        }
                    }
                    Log.w("thum:" + thum);
                    // Without a supplied thumbnail, one is generated from the video file.
                    if (Utils.isEmpty(thum)) {
                        Bitmap bitmap = Utils.getVideoThumb(videofile);
                        thum = Utils.bitmap2File(bitmap);
                    }
                    PhotoInfoSelect photoInfoSelect = new PhotoInfoSelect();
                    photoInfoSelect.setPhotoPath(thum);
                    photoInfoSelect.setVideoPath(videofile);
                    photoInfoSelect.setConfigKey("ImageConfigKey");
                    photoInfoSelect.setFileType("video");
                    // Status 1 keeps the adapter from showing the transcoding overlay, which it
                    // shows for status 0.
                    photoInfoSelect.setStatus(1);
                    Log.w("videoFile:" + videofile);
                    Log.w("times:" + times);
                    // Inserted before the placeholder; at the cap, addData trims the placeholder.
                    photoSelectAdapter.addData(photoSelectAdapter.getData().size() - 1, photoInfoSelect);
                    if (photoSelectResult != null&&!needUpLoad) {
                        photoSelectResult.selected(photoSelectAdapter.getData());
                    }
                    if (photoSelectedListener!=null&&!isLoadedFirstPhoto){
                        photoSelectedListener.photoFirstSelected();
                        isLoadedFirstPhoto = true;
                    }
                    // Counted only after the item has actually been inserted.
                    videoNum += 1;
                } else {
                    Alert.getInstance().showToast(String.format(getResources().getString(R.string.upload_mostvideo), maxVideoNum + ""));
                }
            }
        } else if (object instanceof UpLoadHaveCorruptedPicture) {
            // Redraws every item so each one re-runs its image load.
            photoSelectAdapter.notifyDataSetChanged();
        }
    }

    public void setPhotoSelectedListener(PhotoSelectedListener photoSelectedListener) {
        this.photoSelectedListener = photoSelectedListener;
    }

    public interface PhotoSelectedListener {
        void photoFirstSelected();
    }
}
