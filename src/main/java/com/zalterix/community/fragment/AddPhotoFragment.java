package com.zalterix.community.fragment;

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

import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.community.R;
import com.zalterix.community.adapter.AddPhotoAdapter;
import com.zalterix.community.bean.UploadImgBean;
import com.zalterix.community.utils.Utils;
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

public class AddPhotoFragment extends Fragment implements AddPhotoAdapter.onItemClickLitener {
    private RecyclerView fragment_add_photo_gridView;
    private AddPhotoAdapter mAdapter;
    private View view;
    private List<UploadImgBean> stringList = new ArrayList<>();
    private List<String> uploadFailedList = new ArrayList<>();
    private onCameraCountChangeListener mChangeListener;
    private LoadingDialog loadingDialog;
    private boolean isUpdateFinish = false;
    private int maxNum = 9;
    public void setChangeListener(onCameraCountChangeListener changeListener) {
        this.mChangeListener = changeListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_add_photo, null);
        // The compression step writes into this folder, so it has to exist before any photo is
        // picked.
        File file = new File(ConstantsData.DEFAULT_IMG_CACHE_FOLDER);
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

        mAdapter = new AddPhotoAdapter(getActivity(),maxNum);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setAutoMeasureEnabled(true);
        fragment_add_photo_gridView.setLayoutManager(layoutManager);
        fragment_add_photo_gridView.setAdapter(mAdapter);
        fragment_add_photo_gridView.setItemAnimator(new DefaultItemAnimator());

        mAdapter.setOnItemClickLitener(this);


    }


    @Override
    public void onImagePickClick(View view, int position) {
        // Slots left to pick; the minus one assumes the data list still holds the add-photo
        // placeholder, e.g. max 9 with 4 photos plus placeholder gives 9 - 4 = 5.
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

    @Override
    public void onImageSelectClick(View view, View mUpload, TextView mMsg, int position) {

        if (mUpload.getVisibility() == View.VISIBLE || mMsg.getText().toString().contains(getString(R.string.bbs_msg_uploadfailed))) {

        } else {
            int lp = getmAdapter().getLastSelectPhotoIndex();
            getmAdapter().setLastSelectPhotoIndex(position);
            getmAdapter().notifyItemChanged(lp);
            getmAdapter().notifyItemChanged(position);
        }
    }

    @Override
    public void onImagePreviewClick(View view, int position) {
        PhotoViewerUtils.openPrewiewPic(getActivity(), mAdapter.getAllPath(), position);
    }

    @Override
    public void onCloseImageClick(View view, View mUpload, TextView mMsg, final String path, final int position) {
        // Removal is allowed only once the upload overlay is hidden or the message shows the
        // upload-failed text, so a photo still uploading cannot be removed.
        if (mUpload.getVisibility() == View.GONE || mMsg.getText().toString().contains(getString(R.string.bbs_msg_uploadfailed))) {
            if (position <= mAdapter.getData().size() - 1) {
                mAdapter.getData().remove(position);
                mAdapter.notifyItemRemoved(position);
                boolean isContain = false;
                for (PhotoInfo photo : mAdapter.getData()) {
                    // 585 marks the "add photo" placeholder item
                    if (photo.getPhotoId() == 585) {
                        isContain = true;
                    }
                }
                if (!isContain) {
                    PhotoInfo photo = mAdapter.addDefaultPic();
                    mAdapter.getData().add(photo);
                    mAdapter.notifyItemInserted(mAdapter.getData().size() - 1);
                }
            }

            // 数组去掉对应的相对路径
            Iterator<String> iterator1 = getmAdapter().getTmp().iterator();
            while (iterator1.hasNext()) {
                final String s = iterator1.next();
                if (s.equals(path)) {
                    Iterator<UploadImgBean> iterator = stringList.iterator();
                    while (iterator.hasNext()) {
                        final UploadImgBean u = iterator.next();
                        if (u.getTmp().equals(path)) {
                            iterator.remove();
                        }
                    }
                    uploadFailedList.remove(path);
                    iterator1.remove();
                }
            }
            isUpdateFinish = getmAdapter().getTmp().size() == stringList.size();


            if (mChangeListener != null)
                mChangeListener.changeCount(getPhotoNum());
        }
    }


    @Override
    public void onUploadClick(final String url, final int position) {


    }

    /**
     * 删除上次选择失败的图片
     */
    private void delFailed() {
        Iterator<String> mUrlFailedIterator = uploadFailedList.iterator();
        while (mUrlFailedIterator.hasNext()) {
            String s = mUrlFailedIterator.next();
            Iterator<PhotoInfo> successIterator = getmAdapter().getData().iterator();
            while (successIterator.hasNext()) {
                PhotoInfo u = successIterator.next();
                if (u.getPhotoPath().equals(s)) {
                    successIterator.remove();
                }
            }
            getmAdapter().getTmp().remove(s);
            mUrlFailedIterator.remove();
        }
        getmAdapter().notifyDataSetChanged();
        //重新添加一个添加本地图片按钮
        if (getmAdapter().getData().size() == 0) {
            maxNum = 1;
            getmAdapter().setMaxNum(1);
            getmAdapter().setSelectType(false);
            mHandler.sendEmptyMessageDelayed(2, 200);
        }
    }

    @Override
    public void onView(final View mUpload, final View mMsg, final View mProgress, final View mDelete, final String url, final int position) {
        // getTmp records each url whose upload has started; a url already in it or the add icon
        // position is skipped, so rebinding a view never uploads twice.
        if (!mAdapter.getTmp().contains(url) && !getmAdapter().isAddIcon(position)) {
            mUpload.setVisibility(View.VISIBLE);
            if (!url.contains("http://") && !url.contains("https://")) {

                ((ProgressBar) mProgress).setProgress(0);
                final long size = new File(url).length();
                HttpUtil.uploadFileToBaiduProgress(getActivity(), url, ConstantsData.DEFAULT_COMMON_URL + "/" + Utils.getSharedPreferences().getString("ORGCODE", "") + "/community/posts?filename=" + new File(url).getName() + "&configkey=ImageConfigKey&buckettype=1&isneedconvert=0", url, Utils.getSharedPreferences().getString("TOKEN", ""), "503", new JsonHttpHandler() {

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
                        u.setWidth(response.optInt("width", 0));
                        u.setHeight(response.optInt("height", 0));
                        stringList.add(u);

                        mUpload.setVisibility(View.GONE);
                        getmAdapter().notifyItemChanged(position);

                        // Local uploads ignore the failed list here, unlike the remote branch, so
                        // one failed local upload keeps this flag false.
                        if (mAdapter.getTmp().size() == stringList.size()) {
                            isUpdateFinish = true;
                        } else {
                            isUpdateFinish = false;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        Log.w(responseString);
                        super.onFailure(statusCode, responseString);
                        ((TextView) mMsg).setText(getString(R.string.bbs_msg_uploadfailed) + "\r\n" + getString(R.string.bbs_label_deluploadagain));
                    }

                    @Override
                    public void onProgress(double bytesWritten,
                                           double totalSize) {
                        super.onProgress(bytesWritten, totalSize);
                        // Percent is taken against the file size read before sending, not
                        // totalSize; at 100 the text is left alone so the success handler can hide
                        // the overlay.
                        int p = (int) Math.round((bytesWritten / size) * 100);
                        if (p != 100)
                            ((TextView) mMsg).setText(getString(R.string.bbs_label_uploading) + " " + p + "%");
                        ((ProgressBar) mProgress).setProgress(p);
                    }
                });


            } else

            {

                HttpUtil.post(ConstantsData.DEFAULT_COMMON_URL + "/" + Utils.getSharedPreferences().getString("ORGCODE", "") + "/community/posts?filefullpath=" + url + "&configkey=ImageConfigKey&buckettype=1&isneedconvert=0", "", new JsonHttpHandler() {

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
                        u.setWidth(response.optInt("width", 0));
                        u.setHeight(response.optInt("height", 0));
                        stringList.add(u);

                        mUpload.setVisibility(View.GONE);
                        mDelete.setVisibility(View.VISIBLE);
                        getmAdapter().notifyItemChanged(position);
                        // Done when every started url has either succeeded or failed; failed ones
                        // are then cleared by delFailed.
                        if (mAdapter.getTmp().size() == stringList.size() + uploadFailedList.size()) {
                            isUpdateFinish = true;
                            //删除上次选择失败的图片
                            delFailed();
                        } else {
                            isUpdateFinish = false;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        super.onFailure(statusCode, responseString);
                        ((TextView) mMsg).setText(getString(R.string.bbs_msg_uploadfailed) + "\r\n" + getString(R.string.bbs_label_deluploadagain));

                        //加入上传失败的链表里
                        uploadFailedList.add(url);
                        if (mAdapter.getTmp().size() == stringList.size() + uploadFailedList.size()) {
                            isUpdateFinish = true;
                            //删除上次选择失败的图片
                            delFailed();
                        } else {
                            isUpdateFinish = false;
                        }
                    }
                });


            }

            // Added after the request is issued but on the same thread, so the size comparisons in
            // the callbacks already count this url.
            mAdapter.getTmp().add(url);
        }
    }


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
     * Orders upload records by the adapter's current path order, because uploads finish in any
     * order; paths with no record are left out.
     */
    public List<UploadImgBean> getStringList() {
        //处理图片乱序的问题
        List<UploadImgBean> sl = new ArrayList<>();
        for (String s : getmAdapter().getAllPath()) {
            for (UploadImgBean u : stringList) {
                if (s.trim().equals(u.getTmp().trim())) {
                    sl.add(u);
                }
            }
        }
        return sl;
    }


    public interface onCameraCountChangeListener {
        void changeCount(int num);
    }

    /**
     * 压缩图片
     */
    public String compressImage(Uri sFile, String path, String name) {
        Bitmap bitmap;
        try {
            File file = new File(path, name);
            file.createNewFile();
            bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), sFile);
            NativeUtil.compressBitmap(bitmap, file.getAbsolutePath(), 1024);
            path = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            path = sFile.getPath();
        }
        return path;

    }

    class Upload extends AsyncTask<List<PhotoInfo>, Void, List<PhotoInfo>> {
        private final String compressLabel = getString(R.string.bbs_label_compressphoto);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        @Override
        protected List<PhotoInfo> doInBackground(List<PhotoInfo>... params) {
            int t = 0;
            // The first progress message is sent before the params length check, so an empty
            // varargs call throws here.
            Message m1 = new Message();
            m1.what = 1;
            Bundle b1 = new Bundle();
            b1.putString("text", compressLabel + "(1/" + params[0].size() + ")");
            m1.setData(b1);
            mHandler.sendMessage(m1);
            List<PhotoInfo> photos = new ArrayList<>();
            if (params.length > 0) {
                String img;
                for (PhotoInfo p : params[0]) {
                    String cacheFolder = ConstantsData.DEFAULT_IMG_CACHE_FOLDER;
                    // Names use the current millisecond, so two photos compressed within the same
                    // millisecond write to the same file.
                    String name = "compress" + System.currentTimeMillis() + ".jpg";
                    img = compressImage(Uri.fromFile(new File(p.getPhotoPath())), cacheFolder,
                            name);
                    Log.w("isEx:" + new File(img).exists());
                    PhotoInfo pp = new PhotoInfo();
                    pp.setPhotoPath(img);
                    pp.setPhotoId(p.getPhotoId());
                    photos.add(pp);
                    t++;
                    Message m = new Message();
                    m.what = 1;
                    Bundle b = new Bundle();
                    b.putString("text", compressLabel + "(" + t + "/" + params[0].size() + ")");
                    m.setData(b);
                    mHandler.sendMessage(m);
                }

            }
            return photos;
        }

        @Override
        protected void onPostExecute(final List<PhotoInfo> result) {
            super.onPostExecute(result);
            mAdapter.addData(result);
            if (mChangeListener != null)
                mChangeListener.changeCount(getPhotoNum());
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();

        }
    }

    /**
     * Callback runs on the thread that created the fragment: what 1 updates the dialog text, what
     * 2 puts the add placeholder back at position 0.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loadingDialog.setText(msg.getData().getString("text"));
                    break;
                case 2:
                    //刷新
                    getmAdapter().addDefaultPicForData();
                    getmAdapter().notifyItemInserted(0);
                    break;

            }
            return false;
        }
    });


    /**
     * 是否所有图片都上传了
     * true :是
     * false ：否
     */
    public boolean isUpdateFinish() {

        // True when nothing has started uploading, or when the last completed callback saw every
        // started upload settled.
        return getmAdapter().getTmp().size() == 0 || this.isUpdateFinish ? true : false;
    }

}
