package com.ixranix.community.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ixranix.community.R;
import com.ixranix.community.activity.CommunityPublishWordAndPicActivity;
import com.ixranix.community.adapter.CommunityImageAdapter;
import com.ixranix.community.entity.CommunityImageModule;
import com.ixranix.community.entity.UploadModule;
import com.ixranix.community.presenter.CommunityCommonPresent;
import com.ixranix.community.utils.SharedPreferencesUtil;
import com.ixranix.community.utils.Utils_Dialog;
import com.ixranix.community.widget.MyGridView;
import com.zalterix.goldteam.util.Utils_String;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用的图片选择控件
 */
public class CommonImageChoose {


    private static final String TAG = CommonImageChoose.class.getSimpleName();
    private static final int MAX_NUM = 9;
    private boolean isFromPic = false;//是否来自照片
    private Context mContext;
    private CommunityImageAdapter communityImageAdapter;
    /**
     * These are local paths shown in the grid. Index i here is meant to match index i in
     * publishImageModules.
     */
    private List<CommunityImageModule> communityImageModules;
    /**
     * These are uploaded URLs sent on publish, kept in the same order as communityImageModules.
     */
    private List<CommunityImageModule> publishImageModules;
    private List<UploadModule> uploadModuleList;
    private CommunityCommonPresent communityCommomPresent;
    private SharedPreferencesUtil spf;

    public CommonImageChoose(Context context, boolean isFromPic) {
        mContext = context;
        spf = new SharedPreferencesUtil(mContext);
        communityCommomPresent = new CommunityCommonPresent(mContext);
        communityImageModules = new ArrayList<>();
        publishImageModules = new ArrayList<>();
        this.isFromPic = isFromPic;
    }

    public List<CommunityImageModule> getCommunityImageModules() {
        return communityImageModules;
    }

    /**
     * 设置发布数据源
     */
    public void setPublishImageModules(List<CommunityImageModule> communityImageModules) {
        // New modules are appended rather than replacing the existing ones, so calling this twice
        // doubles the entries.
        this.publishImageModules.addAll(communityImageModules);
    }

    /**
     * 获取（；）分割字符串
     *
     * @return
     */
    public String getPublishImageModules() {
        // The URLs are joined with ";" and no trailing separator. For example, a, b, c becomes
        // "a;b;c", and an empty list gives "".
        StringBuilder sb = new StringBuilder();
        if (!publishImageModules.isEmpty()) {
            int size = publishImageModules.size();
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    sb.append(publishImageModules.get(i).getImageUrl());
                } else {
                    sb.append(publishImageModules.get(i).getImageUrl() + ";");

                }
            }

        }

        return sb.toString();
    }


    public void clearAll() {
        this.publishImageModules.clear();
        this.communityImageModules.clear();
    }

    public CommunityImageAdapter getCommunityImageAdapter() {
        return communityImageAdapter;
    }

    /**
     * 初始化GridView
     *
     * @param gridView
     */
    public void initGridView(MyGridView gridView, List<CommunityImageModule> imageModules) {
        // The incoming items are copied into the list this class owns, which the adapter then
        // shares.
        if (!imageModules.isEmpty()) {
            this.communityImageModules.addAll(imageModules);
        }
        //适配器
        communityImageAdapter = new CommunityImageAdapter(mContext, communityImageModules);
        gridView.setAdapter(communityImageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // The last visible child is treated as the add cell, unless nine pictures fill the
                // grid. In that case it is a real picture and is previewed.
                if (position == parent.getChildCount() - 1) {
                    if (communityImageModules.size() == MAX_NUM) {
                        previewPic(position);
                    } else {
                        // Only the remaining slots are offered. For example, with 6 pictures, 3
                        // more can be chosen.
                        choosePic(MAX_NUM - communityImageModules.size());
                    }
                } else {
                    previewPic(position);
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        communityImageAdapter.setOnClickListen(new CommunityImageAdapter.OnDeleteClickListen() {
            @Override
            public void delete(int position) {
                // The same index is removed from both lists to keep them aligned. The publish list
                // must be at least as long, or this throws.
                communityImageModules.remove(position);
                publishImageModules.remove(position);
                communityImageAdapter.notifyDataSetChanged();
                // choosePicCallBack must be set before any delete, because it is used without a
                // null check.
                choosePicCallBack.picCount(communityImageModules.size());
            }
        });

    }

    /**
     * 预览图片
     *
     * @param position
     */
    private void previewPic(int position) {
        ArrayList<String> picurls = new ArrayList<>();
        for (int i = 0; i < communityImageModules.size(); i++) {
            picurls.add(communityImageModules.get(i).getImageUrl());
        }
        // mContext must be a FragmentActivity for this cast and for the photo viewer.
        PhotoViewerUtils.openPrewiewPic((FragmentActivity) mContext,picurls,position);
    }

    /**
     * 图片回调借口
     */
    public interface choosePicCallBack {
        void picCount(int pic_Count);
    }

    private choosePicCallBack choosePicCallBack;

    public void setChoosePicCallBack(CommonImageChoose.choosePicCallBack choosePicCallBack) {
        this.choosePicCallBack = choosePicCallBack;
    }


    /**
     * 选择图片并上传
     *
     * @param nums
     */
    public void choosePic(int nums) {

        // The failure flag is reset before each new selection, so an earlier failed upload does
        // not carry over.
        spf.putBoolean("KEY_UPLOAD_FAILED", false);

        if (!isFromPic) {
            // The popup-window picker is used when this class is not the photo-first entry. The
            // 400 value and the flags are passed through to the picker as they are.
            PhotoViewerUtils.openMultSelctPopupWindow((FragmentActivity) mContext,
                    true, 400,
                    true, nums, new ArrayList<PhotoInfo>(),
                    new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            // A progress dialog opens once files are picked. It closes only in
                            // getPic, after the upload message arrives.
                            Utils_Dialog.showCommitProgressDialog(mContext, mContext.getString(R.string.community_string_upload_msg), false);
                            uploadModuleList = new ArrayList<UploadModule>();
                            for (int k = 0; k < resultList.size(); k++) {
                                UploadModule uploadModule = new UploadModule();
                                // Each pid is the index within this selection batch, starting at 0
                                // for every batch.
                                uploadModule.setPid(k);
                                uploadModule.setFilePath(resultList.get(k).getPhotoPath());
                                uploadModuleList.add(uploadModule);
                            }
                            // The organization code comes from the value stored by
                            // CommunityConfig. The results come back through the handler.
                            communityCommomPresent.uploadImage(spf.getString("ORGCODE", ""), "bbs", "image", uploadModuleList, handler);
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {

                        }
                    });
        } else {
            // The photo-first entry uses the direct multi-select picker without the popup window.
            PhotoViewerUtils.openMultSelct(true, true, 400, nums, new ArrayList<PhotoInfo>(),
                    new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            Utils_Dialog.showCommitProgressDialog(mContext, mContext.getString(R.string.community_string_upload_msg), false);
                            uploadModuleList = new ArrayList<UploadModule>();
                            for (int k = 0; k < resultList.size(); k++) {
                                UploadModule uploadModule = new UploadModule();
                                uploadModule.setPid(k);
                                uploadModule.setFilePath(resultList.get(k).getPhotoPath());
                                uploadModuleList.add(uploadModule);
                            }
                            communityCommomPresent.uploadImage(spf.getString("ORGCODE", ""), "bbs", "image", uploadModuleList, handler);
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {

                        }
                    });
        }
    }


    /**
     * The handler binds to the looper of the thread that builds this object, so construction must
     * happen on a looper thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                // 图片上传完成
                case 3537:
                    uploadModuleList = (List<UploadModule>) msg.obj;
                    getPic();
                    break;
            }
        }


    };


    private void getPic() {

        for (int i = 0; i < uploadModuleList.size(); i++) {
            String pUrl = uploadModuleList.get(i).getPublishUrl();
            // Modules without a publish URL are skipped entirely, so neither their local path nor
            // a URL is added.
            if (!Utils_String.isEmpty(pUrl)) {
                CommunityImageModule publishImageModule = new CommunityImageModule();
                publishImageModule.setImageUrl(uploadModuleList.get(i).getPublishUrl());
                // Each list is capped at nine on its own, so the two lists could lose alignment if
                // only one of them is full.
                if (publishImageModules.size() < MAX_NUM) {
                    this.publishImageModules.add(publishImageModule);
                }

                CommunityImageModule communityImageModule = new CommunityImageModule();
                communityImageModule.setImageUrl(uploadModuleList.get(i).getFilePath());
                if (communityImageModules.size() < MAX_NUM) {
                    this.communityImageModules.add(communityImageModule);
                }
            }
        }

        if (!isFromPic) {
            // choosePicCallBack must be set in this mode.
            choosePicCallBack.picCount(communityImageModules.size());
            communityImageAdapter.updateDates(communityImageModules);
            communityImageAdapter.notifyDataSetChanged();
        } else {
            // In photo-first mode the lists are passed to the publish activity instead of
            // refreshing a grid. ArrayList supports the Serializable cast.
            mContext.startActivity(new Intent(mContext, CommunityPublishWordAndPicActivity.class).
                    putExtra("KEY_PICS", (Serializable) communityImageModules).putExtra("KEY_PICS_PUBLISH", (Serializable) publishImageModules));
        }
        Utils_Dialog.dissmisCommitProgressDialog();
    }

}
