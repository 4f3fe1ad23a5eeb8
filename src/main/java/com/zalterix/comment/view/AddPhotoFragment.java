package com.zalterix.comment.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalterix.comment.R;
import com.zalterix.community.bean.UploadImgBean;
import com.zalterix.comment.utils.CommentConstant;
import com.zalterix.comment.utils.Utils;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;
import com.zalterix.log.views.LoadingDialog;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.bither.util.NativeUtil;

import org.json.JSONObject;

/**
 * 添加图片
 */

public class AddPhotoFragment extends Fragment implements AddPhotoAdapter.onItemClickLitener {
    private RecyclerView fragment_add_photo_gridView;

    private View view;
    private AddPhotoAdapter mAdapter;

    private List<UploadImgBean> stringList = new ArrayList<>();//成功了的
    private List<String> stringListFailed = new ArrayList<>();//失败了的

    private boolean isUpdateFinish = false;

    private onCameraCountChangeListener mChangeListener;
    private int maxNum = 9;

    private LoadingDialog loadingDialog;

    public void setChangeListener(onCameraCountChangeListener changeListener) {
        this.mChangeListener = changeListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_add_photo, null);
        File file = new File(CommentConstant.DEFAULT_IMG_CACHE_FOLDER);
        if (!file.exists())
            file.mkdir();

        loadingDialog = new LoadingDialog(getActivity());
        initView();
        initEvent();
        return view;
    }

    private void initView() {
        fragment_add_photo_gridView = (RecyclerView) view.findViewById(R.id.fragment_add_photo_gridView);
    }

    private void initEvent() {
        mAdapter = new AddPhotoAdapter(getActivity(), maxNum);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setAutoMeasureEnabled(true);
        fragment_add_photo_gridView.setLayoutManager(layoutManager);
        fragment_add_photo_gridView.setAdapter(mAdapter);
        fragment_add_photo_gridView.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setOnItemClickLitener(this);
    }

    //图片增加
    @Override
    public void onImagePickClick(View view, int position) {
        // The data list holds the add-icon placeholder, so size()-1 is the photo count. With
        // maxNum 9 and 4 photos plus the icon, 9-(5-1)=5 more can be picked.
        PhotoViewerUtils.openMultSelct(maxNum - (mAdapter.getData().size() - 1), new ArrayList<PhotoInfo>(), new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                new Upload().execute(resultList);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    //图片预览
    @Override
    public void onImagePreviewClick(View view, int position) {
        PhotoViewerUtils.openPrewiewPic(getActivity(), mAdapter.getAllPath(), position);
    }

    //图片删除
    @Override
    public void onCloseImageClick(View view, View upload, TextView upl, String path, int position) {

        // Only images whose upload finished (overlay hidden) or failed may be removed; deleting
        // during an upload is ignored.
        if (upload.getVisibility() == View.GONE || upl.getText().toString().contains(getString(R.string.comment_msg_uploadfailed))) {
            if (position <= mAdapter.getData().size() - 1) {
                mAdapter.getData().remove(position);
                mAdapter.notifyItemRemoved(position);//局部刷新
                boolean isContain = false;
                for (PhotoInfo photo : mAdapter.getData()) {
                    // Id 585 marks the add-icon placeholder. If none is left after a removal, one
                    // is appended so the user can add photos again.
                    if (photo.getPhotoId() == 585) {
                        isContain = true;
                    }
                }
                if (!isContain) {
                    PhotoInfo photo = new PhotoInfo();
                    photo.setPhotoPath(R.drawable.comment_add_photo_icon + "");
                    photo.setPhotoId(585);
                    mAdapter.getData().add(photo);
                    mAdapter.notifyItemInserted(mAdapter.getData().size() - 1);
                }
            }

            // Removing the path from the adapter's tmp set lets the same image be chosen again,
            // and its uploaded record is dropped too.
            Iterator<String> iterator = getmAdapter().getTmp().iterator();
            while (iterator.hasNext()) {
                String s = iterator.next();
                if (s.equals(path)) {
                    Iterator<UploadImgBean> iterator1 = stringList.iterator();
                    while (iterator1.hasNext()) {
                        UploadImgBean u = iterator1.next();
                        if (u.getTmp().equals(path)) {
                            iterator1.remove();
                        }
                    }
                    stringListFailed.remove(path);
                    iterator.remove();
                }
            }

            if (mChangeListener != null)
                mChangeListener.changeCount(getPhotoNum());
        }
    }

    //上传
    @Override
    public void onUploadClick(String path, int position) {
    }

    @Override
    public void onView(final View upload, final View upload_percent, final View progressBar,
                       final View delete, final String url, final int position) {

        // Each path is uploaded only once, and the add-icon cell is never uploaded. The path is
        // added to tmp after the call so later binds skip it.
        if ((!mAdapter.getTmp().contains(url)) && (!getmAdapter().isAddIcon(position))) {
            upload.setVisibility(View.VISIBLE);

            ((ProgressBar) progressBar).setProgress(0);
            final long size = new File(url).length();
            HttpUtil.uploadFileToBaiduProgress(getActivity(), url, CommentConstant.DEFAULT_COMMON_URL + "/" +
                            Utils.getSharedPreferences().
                                    getString("ORGCODE", "") + "/community/posts?filename=" + new File(url).getName()
                            + "&configkey=ImageConfigKey&buckettype=1&isneedconvert=0",
                    url, Utils.getSharedPreferences().getString("TOKEN", ""), "503",
                    new JsonHttpHandler() {

                        @Override
                        public void onSuccessJSONObject(int statusCode, JSONObject response) {
                            super.onSuccessJSONObject(statusCode, response);
                            Log.w(response.toString());
                            UploadImgBean u = new UploadImgBean();
                            u.setDomain(response.optString("fileDomain", ""));
                            u.setId(response.optString("fileId", ""));
                            u.setPath(response.optString("fileKey", ""));
                            u.setTmp(url);
                            u.setCloud(response.optString("cloudType", ""));
                            stringList.add(u);

                            upload.setVisibility(View.GONE);
                            getmAdapter().notifyItemChanged(position);

                            // Uploads count as finished only when every path in tmp has either
                            // succeeded or failed, e.g. tmp 3 = 2 ok + 1 failed.
                            if (mAdapter.getTmp().size() == stringList.size() + stringListFailed.size()) {
                                isUpdateFinish = true;
                                if (mChangeListener != null) mChangeListener.changeCount(getPhotoNum());
                            } else {
                                isUpdateFinish = false;
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String responseString) {
                            Log.w(responseString);
                            super.onFailure(statusCode, responseString);
                            ((TextView) upload_percent).setText(getString(R.string.comment_msg_uploadfailed) + "\r\n"
                                    + getString(R.string.comment_label_deluploadagain));
                            // Failed paths stay in tmp and in this list, so they still count
                            // toward completion until the image is deleted.
                            stringListFailed.add(url);

                            if (mAdapter.getTmp().size() == stringList.size() + stringListFailed.size()) {
                                isUpdateFinish = true;
                                if (mChangeListener != null) mChangeListener.changeCount(getPhotoNum());
                            } else {
                                isUpdateFinish = false;
                            }
                        }

                        @Override
                        public void onProgress(double bytesWritten, double totalSize) {
                            super.onProgress(bytesWritten, totalSize);
                            // Progress is measured against the local file size. Exactly 100% is
                            // not written to the label, which the success handler then hides.
                            int p = (int) Math.round(bytesWritten / size * 100.0);
                            if (p != 100)
                                ((TextView) upload_percent).setText(getString(R.string.comment_label_uploading) + " " + p + "%");

                            ((ProgressBar) progressBar).setProgress(p);
                        }


                    });

            //把选过的不能在选
            mAdapter.getTmp().add(url);
        }
    }

    class Upload extends AsyncTask<List<PhotoInfo>, Void, List<PhotoInfo>> {
        private final String compressLabel = getString(R.string.comment_label_compressphoto);

        @Override
        protected List<PhotoInfo> doInBackground(List<PhotoInfo>... lists) {
            int t = 0;

            //压缩进度
            Message m1 = new Message();
            m1.what = 1;
            Bundle b1 = new Bundle();
            // Shows the count as "(1/n)" before any image is compressed. Each step then posts t/n,
            // so the first value appears twice.
            b1.putString("text", compressLabel + "(" + 1 + "/" + lists[0].size() + ")");
            m1.setData(b1);
            mHandler.sendMessage(m1);

            List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
            if (lists.length > 0) {
                for (PhotoInfo p : lists[0]) {
                    String cacheFolder = CommentConstant.DEFAULT_IMG_CACHE_FOLDER;
                    // The name comes from the current millisecond, so two images compressed within
                    // the same millisecond would share one file.
                    String name = "compress" + System.currentTimeMillis() + ".jpg";
                    String img = compressImage(Uri.fromFile(new File(p.getPhotoPath())), cacheFolder, name);
                    PhotoInfo pp = new PhotoInfo();
                    pp.setPhotoPath(img);
                    pp.setPhotoId(p.getPhotoId());
                    // The compressed copy keeps the original photo id, so the add-icon id test is
                    // unaffected.
                    if (!img.equals(cacheFolder))
                        photos.add(pp);//使用新的压缩图

                    t++;

                    Message m = new Message();
                    m.what = 1;
                    Bundle b = new Bundle();
                    b.putString("text", compressLabel + "(" + t + "/" + lists[0].size() + ")");
                    m.setData(b);
                    mHandler.sendMessage(m);
                }
            }
            return photos;
        }

        @Override
        protected void onPostExecute(List<PhotoInfo> photos) {
            super.onPostExecute(photos);
            //加入数据
            mAdapter.addData(photos);


            if (mChangeListener != null)
                mChangeListener.changeCount(getPhotoNum());

            // The loading dialog opened in onPreExecute is closed only after the compressed photos
            // are added to the adapter.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    //获取照片数量
    public int getPhotoNum() {
        return mAdapter.getAllPath().size();
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        mAdapter.setMaxNum(maxNum);
    }

    public AddPhotoAdapter getmAdapter() {
        return mAdapter;
    }

    /**
     * Returns uploaded records in the adapter's current path order and only for paths still shown,
     * so records of removed images are left out.
     */
    public List<UploadImgBean> getStringList() {
        List<UploadImgBean> sl = new ArrayList<>();
        for (String s : getmAdapter().getAllPath()) {
            for (UploadImgBean u : stringList) {
                if (s.trim().equals(u.getTmp().trim()))
                    sl.add(u);
            }
        }

        return sl;
    }

    public List<UploadImgBean> getStringListAll() {
        return stringList;
    }

    public List<String> getStringListFaild() {
        return stringListFailed;
    }

    public interface onCameraCountChangeListener {
        void changeCount(int count);
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Runs on the main thread, so the background compression task can update the
                    // dialog text through this handler.
                    loadingDialog.setText(msg.getData().getString("text"));
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run afterwards.
            return false;
        }
    });

    public String compressImage(Uri uri, String path, String name) {
        try {
            File file = new File(path, name);
            file.createNewFile();
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
            // Compresses toward a 1024 target. If this throws an IOException, the method returns
            // the folder path rather than a file path.
            NativeUtil.compressBitmap(bitmap, file.getAbsolutePath(), 1024);
            path = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    public boolean isUpdateFinish() {
        // With nothing ever submitted for upload, the state counts as finished even when no
        // callback has run.
        return getmAdapter().getTmp().size() == 0 ? true : isUpdateFinish;
    }


}
