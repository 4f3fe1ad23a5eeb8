package com.privalio.ui.select.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;

import com.privalio.R;
import com.privalio.common.util.DialogUtil;
import com.privalio.common.widget.gallery.bean.PhotoSerializable;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.select.fragment.GalleryPhotoFolderFragment;
import com.privalio.ui.select.fragment.GalleryPhotoFragment;

import io.bravitra.starfish.common.util.BitmapUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.photo.PhotoInfo;
import com.elteVia.ui.util.UiThreadUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Two-level picker: a folder list, then the photos of one folder; backInt is 0 on the folder list
 * and 1 on the photo grid.
 */
public class SelectPhotoActivity extends ParentActivity implements GalleryPhotoFolderFragment.OnPageLoadingClickListener, GalleryPhotoFragment.OnPhotoSelectClickListener {
    private GalleryPhotoFolderFragment galleryPhotoFolderFragment;
    private GalleryPhotoFragment galleryPhotoFragment;
    private FragmentManager manager;
    /**
     * Holds only the photos currently chosen in the open folder; it is cleared whenever the user
     * returns to the folder list.
     */
    private List<PhotoInfo> hasList;

    public static final String EXTRA_RESULT_PHOTO_DATA = "extra_photo_data";

    public static final String EXTRA_RESULT_IS_SEND_ORIGINAL = "extra_is_send_original";

    private int backInt = 0;
    private int count;

    public List<PhotoInfo> getHasList() {
        return hasList;
    }

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gallery_select_photo);
        // Passed to the photo fragment as "count"; defaults to 0 when the caller sets no
        // "extra_count".
        count = getIntent().getIntExtra("extra_count", 0);
        manager = getSupportFragmentManager();
        hasList = new ArrayList<>();
        if (savedInstanceState != null) {
            for (Fragment fragment : manager.getFragments()) {
                if (fragment instanceof GalleryPhotoFolderFragment) {
                    galleryPhotoFolderFragment = (GalleryPhotoFolderFragment) fragment;
                    galleryPhotoFolderFragment.setOnPageLoadingClickListener(this);
                } else if (fragment instanceof GalleryPhotoFragment) {
                    galleryPhotoFragment = (GalleryPhotoFragment) fragment;
                    galleryPhotoFragment.setOnPhotoSelectClickListener(this);
                    backInt = 1;
                }
            }
        }
        if (galleryPhotoFolderFragment == null) {
            galleryPhotoFolderFragment = new GalleryPhotoFolderFragment();
            galleryPhotoFolderFragment.setOnPageLoadingClickListener(this);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.body, galleryPhotoFolderFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }

        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        showRightTextBtn(false);
        setLeftBtnClickListener(v -> {
            goBack();
        });
    }

    private void goBack() {
        if (backInt == 0) {
            finish();
        } else if (backInt == 1) {
            setTitle(getString(R.string.title_photo));
            showRightTextBtn(false);
            backInt--;
            hasList.clear();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.show(galleryPhotoFolderFragment).commit();
            // Pops back to the first entry, the folder fragment, which removes the photo fragment
            // added above it.
            manager.popBackStack(0, 0);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onAlbumSelectListener(List<PhotoInfo> list) {
        galleryPhotoFragment = new GalleryPhotoFragment();
        galleryPhotoFragment.setOnPhotoSelectClickListener(this);
        Bundle args = new Bundle();
        PhotoSerializable photoSerializable = new PhotoSerializable();
        // Resets every flag so a folder reopened after going back starts with nothing chosen.
        for (PhotoInfo info : list) {
            info.setChoose(false);
        }
        photoSerializable.setList(list);
        args.putInt("count", count);
        args.putSerializable("list", photoSerializable);
        galleryPhotoFragment.setArguments(args);
        FragmentTransaction transaction = manager.beginTransaction();
        // The folder fragment is hidden, not removed, so going back only has to show it again.
        transaction.hide(galleryPhotoFolderFragment).commit();
        transaction = manager.beginTransaction();
        transaction.add(R.id.body, galleryPhotoFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        // Marks that the photo grid is showing, so back returns to the folders instead of closing.
        backInt++;
    }

    @Override
    public void onPhotoSelectListener(List<PhotoInfo> list) {
        // Rebuilt from the full list on every callback, so it mirrors the current selection rather
        // than adding to it.
        hasList.clear();
        for (PhotoInfo photoInfoBean : list) {
            if (photoInfoBean.isChoose()) {
                hasList.add(photoInfoBean);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Always returns false, so the key event is also passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && backInt == 0) {
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_BACK && backInt == 1) {// 返回照片文件夹选择界面
            // Back first closes an open preview and stays on the grid; only a second back returns
            // to the folders.
            if (galleryPhotoFragment != null && galleryPhotoFragment.isPreviewShow()) {
                galleryPhotoFragment.onImagePreviewFinish();
            }else {
                backInt--;
                hasList.clear();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.show(galleryPhotoFolderFragment).commit();
                manager.popBackStack(0, 0);
                setTitle(getString(R.string.title_photo));
                showRightTextBtn(false);
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理加载图片缓存
        ImageLoaderUtil.clear();
    }

    /**
     * 返回并携带图片信息
     */
    public void goBackWithData(boolean isSendOriginal) {
        Intent data = new Intent();
        DialogUtil.showLoadingDialog(this, R.string.TIP_LOADING);
        // Reading each file's dimensions runs off the UI thread; the result and finish are posted
        // back to the UI thread.
        new Thread(() -> {
            for (int i = 0; i < hasList.size(); i++) {
                int[] wh = BitmapUtil.getFileBitmapWidthAndHeight(hasList.get(i).getPathAbsolute());
                hasList.get(i).setWidthAndHeight(wh);
            }
            // The cast assumes hasList is a Serializable list, which holds for the ArrayList
            // created in initOnCreateObject.
            data.putExtra(EXTRA_RESULT_PHOTO_DATA, (Serializable) hasList);
            data.putExtra(EXTRA_RESULT_IS_SEND_ORIGINAL, isSendOriginal);
            UiThreadUtil.post(() -> {
                DialogUtil.dismissLoadingDialog();
                setResult(RESULT_OK, data);
                finish();
            });
        }).start();
    }

}
