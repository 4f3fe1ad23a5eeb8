package com.garriVex.ui.select.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garriVex.R;
import com.garriVex.common.util.DialogUtil;
import com.garriVex.common.widget.bean.PhotoSerializable;
import com.garriVex.ui.base.activity.ParentActivity;
import com.garriVex.ui.select.fragment.GalleryPhotoFolderFragment;
import com.garriVex.ui.select.fragment.GalleryPhotoFragment;
import io.bravitra.starfish.common.util.BitmapUtil;
import com.elteVia.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.photo.PhotoInfo;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择照片Activity
 */
public class SelectPhotoActivity extends ParentActivity implements GalleryPhotoFolderFragment.OnPageLoadingClickListener, GalleryPhotoFragment.OnPhotoSelectClickListener {
    public static final String EXTRA_RESULT_PHOTO_DATA = "extra_photo_data";
    public static final String EXTRA_RESULT_IS_SEND_ORIGINAL = "extra_is_send_original";
    public NBSTraceUnit _nbs_trace;

    private GalleryPhotoFolderFragment galleryPhotoFolderFragment;
    private GalleryPhotoFragment galleryPhotoFragment;

    private FragmentManager manager;

    /**
     * 0 while the folder list shows and 1 inside an album. Only these two values are handled.
     */
    private int backInt = 0;
    /**
     * Never changed in this class, so every album fragment receives 0 as "count".
     */
    private int count = 0;

    /**
     * Only photos marked chosen in the current album. It is emptied whenever the user leaves the
     * album.
     */
    private List<PhotoInfo> hasList;

    /**
     * Returns the live list, not a copy, so callers see later clears.
     */
    public List<PhotoInfo> getHasList() {
        return hasList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_gallery_select_photo);
        initNavBar();
        setTitle(R.string.im_title_photo);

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
            // This is the first back stack entry, and the back handlers pop back to it.
            transaction.addToBackStack(null);
            transaction.commit();
        }

        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageLoaderUtil.clearMemory();
    }

    private void initView() {
        showRightTextBtn(false);
        setLeftBtnClickListener(v -> goBack());
    }

    /**
     * 返回点击事件
     */
    private void goBack() {
        // Shows the folder list again explicitly, because it was hidden outside the back stack.
        // popBackStack(0, 0) removes everything above the first entry but keeps that entry.
        if (backInt == 0) {
            finish();
        } else if (backInt == 1) {
            this.setTitle(getString(R.string.im_title_photo));
            showRightTextBtn(false);
            backInt--;
            hasList.clear();
            manager.beginTransaction().show(galleryPhotoFolderFragment).commit();
            manager.popBackStack(0, 0);
        }
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onAlbumSelectListener(List<PhotoInfo> list) {
        galleryPhotoFragment = new GalleryPhotoFragment();
        galleryPhotoFragment.setOnPhotoSelectClickListener(this);
        Bundle bundle = new Bundle();
        PhotoSerializable photoSerializable = new PhotoSerializable();
        for (PhotoInfo photoInfo : list) {
            // Marks are cleared on the shared PhotoInfo objects, so choices from an earlier visit
            // to this album do not carry over.
            photoInfo.setChoose(false);
        }
        photoSerializable.setList(list);
        bundle.putInt("count", count);
        bundle.putSerializable("list", photoSerializable);
        galleryPhotoFragment.setArguments(bundle);
        // The hide is its own commit and is not on the back stack, so popping does not undo it.
        // Both back paths call show() themselves.
        manager.beginTransaction().hide(galleryPhotoFolderFragment).commit();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.body, galleryPhotoFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        backInt++;
    }

    @Override
    public void onPhotoSelectListener(List<PhotoInfo> list) {
        // Rebuilt from the whole album list on every callback, so it always mirrors the current
        // marks.
        hasList.clear();
        for (PhotoInfo photoInfo : list) {
            if (photoInfo.isChoose()) {
                hasList.add(photoInfo);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Handles back itself and never calls super. It returns false for every key, so no default
        // key handling runs here.
        if (keyCode == KeyEvent.KEYCODE_BACK && (backInt == 0)) {
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_BACK && (backInt == 1)) {
            // If a preview is open, back closes it first and the user stays in the album.
            if (galleryPhotoFragment != null && galleryPhotoFragment.isPreviewShow()) {
                galleryPhotoFragment.onImagePreviewFinish();
            } else {
                backInt--;
                hasList.clear();
                manager.beginTransaction().show(galleryPhotoFolderFragment).commit();
                manager.popBackStack(0, 0);
                setTitle(getString(R.string.im_title_photo));
                showRightTextBtn(false);
            }
        }
        return false;
    }

    public void goBackWithData(boolean isSendOriginal) {
        final Intent intent = new Intent();
        DialogUtil.showLoadingDialog(this, R.string.im_loading);
        // Image sizes are read off the UI thread. The loading dialog stays up until the result is
        // posted back.
        new Thread(() -> {
            for (int i = 0; i < hasList.size(); i++) {
                int[] ints = BitmapUtil.getFileBitmapWidthAndHeight(hasList.get(i).getPathAbsolute());
                hasList.get(i).setWidthAndHeight(ints);
            }
            // hasList is always the ArrayList made in onCreate, so the cast to Serializable holds.
            intent.putExtra(EXTRA_RESULT_PHOTO_DATA, (Serializable) hasList);
            intent.putExtra(EXTRA_RESULT_IS_SEND_ORIGINAL, isSendOriginal);
            UiThreadUtil.post(() -> {
                DialogUtil.dismissLoadingDialog();
                setResult(RESULT_OK, intent);
                finish();
            });
        }).start();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
