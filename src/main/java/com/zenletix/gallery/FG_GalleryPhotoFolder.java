package com.zenletix.gallery;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenletix.R;
import com.privalio.ui.select.adapter.AlbumFolderAdapter;
import com.privalio.common.widget.gallery.bean.AlbumInfo;
import io.bravitra.starfish.logic.model.photo.PhotoInfo;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the device's photo albums, with an "all photos" entry in the first position.
 */
public class FG_GalleryPhotoFolder extends Fragment {

    private OnPageLoadingClickListener onPageLoadingClickListener;

    private ListView listView;

    private ContentResolver cr;

    private List<AlbumInfo> listImageInfo = new ArrayList<>();

    private List<PhotoInfo> allPhotoInfoList = new ArrayList<>();

    private AlbumFolderAdapter listAdapter;
    private LinearLayout loadingLay;
    private ImageView loadingImage;
    private Animation loadingAnim = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.im_fragment_gallery_photo_folder, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listView = (ListView) this.getView().findViewById(R.id.listView);

        loadingLay = (LinearLayout) this.getView().findViewById(R.id.loadingLay);
        loadingAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.loading_anim);
        // 使用ImageView显示动画
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnim.setInterpolator(lin);
        loadingImage = (ImageView) this.getView().findViewById(R.id.photo_loading_imageview);
        loadingImage.startAnimation(loadingAnim);

        cr = getActivity().getContentResolver();
        listImageInfo.clear();
        allPhotoInfoList = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Newest first by DATE_MODIFIED, so the first photo seen for each bucket becomes
                // that album's cover and allPhotoInfoList starts with the newest image.
                Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null, null, null,
                        MediaStore.Images.Media.DATE_MODIFIED + " DESC");

                // Maps bucket display name to its AlbumInfo, so each row is filed under its album
                // without scanning listImageInfo.
                HashMap<String, AlbumInfo> albumInfoHashMap = new HashMap<>();

                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                        String album = cursor.getString(cursor
                                .getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                        String filename = cursor.getString(cursor
                                .getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                        List<PhotoInfo> photoList = new ArrayList<>();
                        int index = 0;

                        // Rows whose file is gone from disk are skipped, so albums and the
                        // all-photos list hold only existing files.
                        if (FileUtil.isFileExist(path)) {

                            PhotoInfo photoInfo = new PhotoInfo();

                            // 如果相册中已经有了，就可以添加到这个相册
                            if (albumInfoHashMap.containsKey(album)) {
                                // The same object is put back under the same key below; the remove
                                // and put together leave the map unchanged.
                                AlbumInfo albumInfo = albumInfoHashMap.remove(album);
                                // If the album is not found, index stays 0 and the set below
                                // overwrites the first entry with this album.
                                if (listImageInfo.contains(albumInfo)) {
                                    index = listImageInfo.indexOf(albumInfo);
                                }
                                photoInfo.setImageId(id);
                                photoInfo.setPathFile("file://" + path);
                                photoInfo.setPathAbsolute(path);
                                photoInfo.setFileName(filename);
                                albumInfo.getList().add(photoInfo);

                                // 这是第一页显示所有图片使用的
                                allPhotoInfoList.add(photoInfo);

                                // 这个位置可能会有问题啊。
                                listImageInfo.set(index, albumInfo);
                                albumInfoHashMap.put(album, albumInfo);

                            } else {

                                AlbumInfo albumInfo = new AlbumInfo();
                                photoList.clear();

                                photoInfo.setImageId(id);
                                photoInfo.setPathFile("file://" + path);
                                photoInfo.setPathAbsolute(path);
                                photoList.add(photoInfo);

                                // 这是第一页显示所有图片使用的
                                allPhotoInfoList.add(photoInfo);

                                // 添加头像图片
                                albumInfo.setImageId(id);
                                albumInfo.setPathFile("file://" + path);
                                albumInfo.setPathAbsolute(path);
                                albumInfo.setNameAlbum(album);
                                albumInfo.setList(photoList);
                                listImageInfo.add(albumInfo);

                                Logger.d("path", albumInfo.getPathFile());
                                albumInfoHashMap.put(album, albumInfo);

                            }
                        }
                    } while (cursor.moveToNext());

                    cursor.close();
                }

                final FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }

                // allPhotoInfoList is never null here; the isEmpty check keeps set(0) from
                // throwing when no photo was found.
                if (null != allPhotoInfoList && !allPhotoInfoList.isEmpty()) {
                    // The all-photos entry takes the newest photo as its cover and its name from
                    // title_all_photo.
                    AlbumInfo allPhoto = new AlbumInfo();
                    PhotoInfo firstPhotoInfo = allPhotoInfoList.get(0);
                    allPhoto.setImageId(firstPhotoInfo.getImageId());
                    allPhoto.setPathFile(firstPhotoInfo.getPathFile());
                    allPhoto.setPathAbsolute(firstPhotoInfo.getPathAbsolute());
                    allPhoto.setNameAlbum(activity.getString(R.string.title_all_photo));
                    allPhoto.setList(allPhotoInfoList);
                    // the all-photos entry goes first, before the albums
                    listImageInfo.add(0, allPhoto);
                }

                // The activity was taken once after the scan; the check inside covers a detach
                // before the UI step runs.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        hideLoadingView();

                        // The fragment may have been detached during the scan; building an adapter
                        // without an activity would fail.
                        if (getActivity() != null) {

                            listAdapter = new AlbumFolderAdapter(getActivity(), listImageInfo);
                            listView.setAdapter(listAdapter);

                        }
                    }
                });
            }
        }).start();


        // listImageInfo is filled on the worker thread, so a tap only reaches here after the
        // adapter is set and the list has rows.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Throws if no listener was set; AC_SelectPhoto always sets one before adding this
                // fragment.
                onPageLoadingClickListener.onPageLoadingClickListener(listImageInfo
                        .get(position).getList());
                updateTitle(position);
            }
        });

    }

    private void updateTitle(int index) {
        String chatTitle = null;
        chatTitle = listImageInfo.get(index).getNameAlbum();
        getActivity().setTitle(chatTitle);
    }

    /**
     * Cancelling the animation and also clearing it from the view stops the spinner before the
     * layout is hidden.
     */
    private void hideLoadingView() {
        loadingAnim.cancel();
        loadingImage.clearAnimation();
        loadingLay.setVisibility(View.GONE);
    }

    public void setOnPageLoadingClickListener(OnPageLoadingClickListener listener) {
        this.onPageLoadingClickListener = listener;
    }

    public interface OnPageLoadingClickListener {
        void onPageLoadingClickListener(List<PhotoInfo> list);
    }

}
