package com.privalio.ui.select.fragment;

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

import com.privalio.R;
import com.privalio.common.util.DisplayUtil;
import com.privalio.common.widget.gallery.bean.AlbumInfo;
import com.privalio.ui.base.fragment.FragmentBase;
import com.privalio.ui.select.adapter.AlbumFolderAdapter;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.logic.model.photo.PhotoInfo;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists device images grouped into albums, with an "all photos" album at index 0, and reports the
 * chosen album's photos to the listener.
 */
public class GalleryPhotoFolderFragment extends FragmentBase {
    private static final String FILE_START = "file://";
    private List<AlbumInfo> listImageInfo = new ArrayList<>();
    private ListView listView;
    private ContentResolver cr;
    private LinearLayout loadingLay;
    private ImageView loadingImage;
    private Animation loadingAnim = null;
    private List<PhotoInfo> allPhotoInfoList = new ArrayList<>();
    private AlbumFolderAdapter listAdapter;
    private OnPageLoadingClickListener onPageLoadingClickListener;

    public void setOnPageLoadingClickListener(OnPageLoadingClickListener onPageLoadingClickListener) {
        this.onPageLoadingClickListener = onPageLoadingClickListener;
    }

    public interface OnPageLoadingClickListener {
        void onAlbumSelectListener(List<PhotoInfo> list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_fragment_gallery_photo_folder, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = (ListView) getView().findViewById(R.id.listView);
        loadingLay = (LinearLayout) getView().findViewById(R.id.loadingLay);

        loadingAnim = AnimationUtils.loadAnimation(this.getActivity(), R.anim.im_loading_anim);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnim.setInterpolator(lin);
        loadingImage = (ImageView) getView().findViewById(R.id.photo_loading_imageview);
        loadingImage.startAnimation(loadingAnim);

        cr = this.getActivity().getContentResolver();
        listImageInfo.clear();
        allPhotoInfoList = new ArrayList<>();
        new Thread(() -> {
            Cursor cursor = null;
            try {
                // Newest first by DATE_MODIFIED, so each album's first photo, used as its cover,
                // is its most recent one. A failed query leaves the cursor null and yields no
                // albums.
                cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            } catch (Exception e) {
                Logger.logException(e);
            }
            parseCursor(cursor);
            // The combined album is added only when at least one image file exists, and it is
            // inserted ahead of the per-bucket albums.
            if (allPhotoInfoList != null && !allPhotoInfoList.isEmpty()) {
                AlbumInfo allPhoto = new AlbumInfo();
                PhotoInfo firstPhotoInfo = allPhotoInfoList.get(0);
                allPhoto.setImageId(firstPhotoInfo.getImageId());
                allPhoto.setPathFile(firstPhotoInfo.getPathFile());
                allPhoto.setPathAbsolute(firstPhotoInfo.getPathAbsolute());
                allPhoto.setNameAlbum(IMLibManager.getContext().getString(R.string.im_title_all_photo));
                allPhoto.setList(allPhotoInfoList);

                listImageInfo.add(0, allPhoto);
            }
            // The adapter is attached on the UI thread. It is skipped if the fragment has lost its
            // activity while the query ran, though the loading view is still hidden.
            UiThreadUtil.post(() -> {
                hideLoadingView();
                Activity activity = getActivity();
                if (activity != null) {
                    listAdapter = new AlbumFolderAdapter(activity, listImageInfo);
                    listView.setAdapter(listAdapter);
                }
            });

        }).start();

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Positions map directly to listImageInfo, including the combined album at 0. The
            // listener must be set before any click, as it is not null-checked.
            onPageLoadingClickListener.onAlbumSelectListener(listImageInfo.get(position).getList());
            updateTitle(position);

        });
    }

    // Groups the queried images into albums keyed by bucket name
    private void parseCursor(Cursor cursor) {
        // Keyed by BUCKET_DISPLAY_NAME, so two buckets with the same display name merge into one
        // album.
        Map<String, AlbumInfo> albumInfoHashMap = new HashMap<String, AlbumInfo>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int photoIndex = 0;
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String album = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                String filename = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                List<PhotoInfo> stringList = new ArrayList<PhotoInfo>();
                // Rows whose file no longer exists on disk are skipped entirely and count toward
                // no album.
                if (FileUtil.isFileExist(path)) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    if (albumInfoHashMap.containsKey(album)) {
                        // The album is taken out and put back after its photo is added, so the map
                        // entry and the list slot hold the same instance.
                        AlbumInfo albumInfo = albumInfoHashMap.remove(album);
                        if (listImageInfo.contains(albumInfo)) {
                            // If the album is not found, photoIndex stays 0 and set() would
                            // overwrite the first slot.
                            photoIndex = listImageInfo.indexOf(albumInfo);
                        }
                        photoInfo.setImageId(id);
                        photoInfo.setPathFile(FILE_START + path);
                        photoInfo.setPathAbsolute(path);
                        // Only photos added to an existing album get a file name. The first photo
                        // of each album is created without one.
                        photoInfo.setFileName(filename);
                        albumInfo.getList().add(photoInfo);
                        allPhotoInfoList.add(photoInfo);
                        listImageInfo.set(photoIndex, albumInfo);
                        albumInfoHashMap.put(album, albumInfo);
                    } else {
                        AlbumInfo albumInfo = new AlbumInfo();
                        stringList.clear();
                        photoInfo.setImageId(id);
                        photoInfo.setPathFile(FILE_START + path);
                        photoInfo.setPathAbsolute(path);
                        stringList.add(photoInfo);
                        allPhotoInfoList.add(photoInfo);

                        albumInfo.setImageId(id);
                        albumInfo.setPathFile(FILE_START + path);
                        albumInfo.setPathAbsolute(path);
                        albumInfo.setNameAlbum(album);
                        albumInfo.setList(stringList);
                        // Albums are appended in the order their newest photo appears, so album
                        // order follows recency.
                        listImageInfo.add(albumInfo);
                        albumInfoHashMap.put(album, albumInfo);
                    }
                }
            } while (cursor.moveToNext());
            cursor.close();

        } else if (cursor != null) {
            cursor.close();
        }
    }

    private void updateTitle(int position) {
        Activity activity = getActivity();
        if (activity != null) {
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(getResources().getDimension(R.dimen.title_font_size));
            int titleTextWidth = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 220);
            String chatTitle = listImageInfo.get(position).getNameAlbum();

            // Trims the album name to the screen width minus 220dp. For example, 1080px at density
            // 3 leaves 1080 - 660 = 420px, and the photo count is appended after the ellipsis so
            // it is never cut.
            chatTitle = TextUtils.ellipsize(chatTitle, textPaint, titleTextWidth, TextUtils.TruncateAt.END) + "";

            chatTitle = chatTitle + "(" + listImageInfo.get(position).getList().size() + ")";
            activity.setTitle(chatTitle);

        }
    }

    private void hideLoadingView() {
        loadingAnim.cancel();
        loadingImage.clearAnimation();
        loadingLay.setVisibility(View.GONE);
    }


}
