package com.garriVex.ui.select.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.garriVex.R;
import com.garriVex.common.util.DisplayUtil;
import com.garriVex.common.widget.bean.AlbumInfo;
import com.garriVex.ui.select.adapter.AlbumFolderAdapter;
import com.elteVia.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.logic.model.photo.PhotoInfo;
import com.privalio.ui.base.fragment.FragmentBase;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows image folders from MediaStore. When any photo exists, an "all photos" entry is placed
 * first.
 */
public class GalleryPhotoFolderFragment extends FragmentBase {

    private ListView listView;
    private AlbumFolderAdapter listAdapter;
    private List<AlbumInfo> listImageInfo = new ArrayList<>();
    private LinearLayout loadingLay;
    private ImageView loadingImage;
    private List<PhotoInfo> allPhotoInfoList = new ArrayList<>();
    /**
     * Prefix turning an absolute path into a file URI for setPathFile.
     */
    private static final String FILE_START = "file://";
    private Animation loadingAnim = null;  //加载动画
    private ContentResolver cr;

    private OnPageLoadingClickListener onPageLoadingClickListener;

    public void setOnPageLoadingClickListener(OnPageLoadingClickListener onPageLoadingClickListener){
        this.onPageLoadingClickListener = onPageLoadingClickListener;
    }

    public interface OnPageLoadingClickListener {
        void onAlbumSelectListener(List<PhotoInfo> list);
    }

    /*-----------------生命周期-----------------*/
    public NBSTraceUnit _nbs_trace;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.garriVex.ui.select.fragment.GalleryPhotoFolderFragment", container);
        View view = inflater.inflate(R.layout.im_fragment_gallery_photo_folder, container, false);
        // The tracing calls bracket the real work, with begin before and end after; the lifecycle
        // overrides below follow the same order.
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.garriVex.ui.select.fragment.GalleryPhotoFolderFragment");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listView = (ListView) getView().findViewById(R.id.listView);
        loadingLay = (LinearLayout) getView().findViewById(R.id.loadingLay);
        loadingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.im_loading_anim);
        LinearInterpolator li = new LinearInterpolator();
        loadingAnim.setInterpolator(li);
        loadingImage = (ImageView) getView().findViewById(R.id.photo_loading_imageview);
        // The loading animation runs until the background query finishes and hideLoadingView runs
        // on the UI thread.
        loadingImage.startAnimation(loadingAnim);
        cr = getActivity().getContentResolver();
        listImageInfo.clear();
        allPhotoInfoList = new ArrayList<>();

        /*-----------------加载文件夹信息-----------------*/
        new Thread(() -> {
            Cursor cur = null; //图片
            try{
                // Newest first, so each album's cover and allPhotoInfoList.get(0) are the most
                // recently modified photos.
                cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        ,null , null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            }catch (Exception e){
                // On failure the cursor stays null, parseCursor adds nothing, and an empty list is
                // shown.
                Logger.logException(e);
            }

            parseCursor(cur);

            //为所有图片添加一个记录
            if (allPhotoInfoList != null && !allPhotoInfoList.isEmpty()) {
                AlbumInfo albumInfoData = new AlbumInfo();
                PhotoInfo album = allPhotoInfoList.get(0);
                albumInfoData.setImageId(album.getImageId());
                albumInfoData.setPathFile(album.getPathFile());
                albumInfoData.setPathAbsolute(album.getPathAbsolute());
                albumInfoData.setNameAlbum(IMLibManager.getContext().getString(R.string.im_title_all_photo));
                albumInfoData.setList(allPhotoInfoList);
                // Inserted at index 0 only after parsing, so album indices found during parsing
                // are not shifted by it.
                listImageInfo.add(0, albumInfoData);
            }

            UiThreadUtil.post(()->{
                hideLoadingView();

                FragmentActivity activity = getActivity();
                // The adapter is attached only while the fragment still has an activity.
                if(activity != null) {
                    listAdapter = new AlbumFolderAdapter(activity, listImageInfo);
                    listView.setAdapter(listAdapter);
                }
            });
        }).start();

        /*-----------------列表点击-----------------*/
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Positions index listImageInfo, including the "all photos" entry. The listener must
            // be set before any item is clicked.
            onPageLoadingClickListener.onAlbumSelectListener(listImageInfo.get(position).getList());
            updateTitle(position);
        });
    }

    /**
     * 解析结果游标
     */
    private void parseCursor(Cursor cur) {
        // Groups photos by bucket name. A HashMap accepts a null key, so photos without a bucket
        // name end up together.
        Map<String, AlbumInfo> albumInfoTemp = new HashMap<>();
        List<PhotoInfo> list;
        if ((cur != null )&& cur.moveToFirst()) {
            do {
                // 获取图片的ID
                int columnIndex = cur.getColumnIndex(MediaStore.Images.Media._ID);
                int imageId = cur.getInt(columnIndex);

                //获取图片的路径
                columnIndex = cur.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = cur.getString(columnIndex);

                //获取图片所在相册名称
                columnIndex = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                String bucketName = cur.getString(columnIndex);

                columnIndex = cur.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                String fileName = cur.getString(columnIndex);

                list = new ArrayList<>();

                // Rows whose file is not on disk are skipped and appear in no album.
                if(FileUtil.isFileExist(path)) {
                    PhotoInfo childImage = new PhotoInfo();
                    if (albumInfoTemp.containsKey(bucketName)) {
                        // The same album object is removed and put back below, so the map entry
                        // never changes identity.
                        AlbumInfo albumInfoData = albumInfoTemp.remove(bucketName);

                        int articleInfoIndex = 0;
                        if (listImageInfo.contains(albumInfoData)) {
                            articleInfoIndex = listImageInfo.indexOf(albumInfoData);
                        }

                        childImage.setImageId(imageId);
                        childImage.setPathFile(FILE_START + path);
                        childImage.setPathAbsolute(path);
                        childImage.setFileName(fileName);

                        // Also appended to the flat list, which keeps cursor order (newest first)
                        // across all albums.
                        albumInfoData.getList().add(childImage);
                        allPhotoInfoList.add(childImage);
                        listImageInfo.set(articleInfoIndex, albumInfoData);
                        albumInfoTemp.put(bucketName, albumInfoData);

                    } else {
                        // A new album takes its first existing photo as the cover and gets its own
                        // list.
                        AlbumInfo articleInfoData = new AlbumInfo();

                        list.clear();

                        childImage.setImageId(imageId);
                        childImage.setPathFile(FILE_START + path);
                        childImage.setPathAbsolute(path);

                        list.add(childImage);
                        allPhotoInfoList.add(childImage);
                        articleInfoData.setImageId(imageId);
                        articleInfoData.setPathFile(FILE_START + path);
                        articleInfoData.setPathAbsolute(path);
                        articleInfoData.setNameAlbum(bucketName);
                        articleInfoData.setList(list);

                        listImageInfo.add(articleInfoData);
                        albumInfoTemp.put(bucketName, articleInfoData);
                    }
                }

            } while (cur.moveToNext());
            cur.close();
        }
    }

    private void updateTitle(int position) {
        Activity activity = getActivity();

        if(activity != null) {
            TextPaint textPaint = new TextPaint();
            float textSize = getResources().getDimension(R.dimen.title_font_size);
            textPaint.setTextSize(textSize);
            // Example: a 1080 px screen at density 3 leaves 1080 - 660 = 420 px for the name.
            int maxWidth = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 220.0F);

            CharSequence title = TextUtils.ellipsize(listImageInfo.get(position).getNameAlbum(), textPaint, maxWidth, TextUtils.TruncateAt.END);
            // Only the album name is ellipsized; the "(count)" suffix is appended after
            // truncation.
            activity.setTitle(title.toString() + "(" + listImageInfo.get(position).getList().size() + ")");
        }

    }

    /**
     * 隐藏加载的视图
     */
    private void hideLoadingView(){
        // Cancels the animation, detaches it from the image, and then hides the loading area.
        loadingAnim.cancel();
        loadingImage.clearAnimation();
        loadingLay.setVisibility(View.GONE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.garriVex.ui.select.fragment.GalleryPhotoFolderFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.garriVex.ui.select.fragment.GalleryPhotoFolderFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.garriVex.ui.select.fragment.GalleryPhotoFolderFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.garriVex.ui.select.fragment.GalleryPhotoFolderFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
