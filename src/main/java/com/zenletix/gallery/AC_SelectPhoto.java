package com.zenletix.gallery;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.zenletix.R;
import com.privalio.ui.select.fragment.GalleryPhotoFragment;
import com.zenletix.activity.BaseActivity;
import io.bravitra.starfish.logic.model.photo.PhotoInfo;
import com.privalio.common.widget.gallery.bean.PhotoSerializable;
import io.bravitra.starfish.common.util.BitmapUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义相册
 */
public class AC_SelectPhoto extends BaseActivity implements FG_GalleryPhotoFolder.OnPageLoadingClickListener, GalleryPhotoFragment.OnPhotoSelectClickListener {

    private AC_SelectPhoto instance;
    private FG_GalleryPhotoFolder fg_galleryPhotoFolder;
    private FragmentManager manager;
    private List<PhotoInfo> hasList;
    private int backInt = 0;
    private int count;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_select_photo);
        initData();
        initView();
        initChooseFolderView();
    }

    private void initChooseFolderView() {
        manager = getSupportFragmentManager();
        hasList = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof FG_GalleryPhotoFolder) {
                fg_galleryPhotoFolder = (FG_GalleryPhotoFolder) fragment;
            } else if (fragment instanceof GalleryPhotoFragment) {
                ((GalleryPhotoFragment) fragment).setOnPhotoSelectClickListener(this);
            }
        }
        if (fg_galleryPhotoFolder != null) {
            fg_galleryPhotoFolder.setOnPageLoadingClickListener(this);
            backInt = Math.max(0, manager.getBackStackEntryCount() - 1);
            return;
        }
        fg_galleryPhotoFolder = new FG_GalleryPhotoFolder();
        fg_galleryPhotoFolder.setOnPageLoadingClickListener(this);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.body, fg_galleryPhotoFolder);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void initData() {
        instance = AC_SelectPhoto.this;
    }

    private void initView() {
        setTitle(R.string.title_gallery);
        showToolBarLeftIcon();
        setToolBarLeftIconTag("back");
        setToolBarLeftIconListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        switch (tag) {
            case "back":
                goBack();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void goBack() {
        // backInt counts the photo pages pushed over the folder list: 0 means the folder list is
        // showing, so back closes the activity; 1 means one album page is open.
        if (backInt == 0) {
            finishActivity(this.instance);
        } else if (backInt == 1) {
            setTitle(getString(R.string.title_gallery));
            backInt--;
            // Selections belong to the album being left, so they are dropped before the folder
            // list returns.
            hasList.clear();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.show(fg_galleryPhotoFolder).commit();
            // Pops every entry above the first one, the folder list's, which removes the open
            // album page and keeps the folder list.
            manager.popBackStack(0, 0);
        }
    }

    @Override
    public void onPageLoadingClickListener(List<PhotoInfo> list) {
        GalleryPhotoFragment galleryPhotoFragment = new GalleryPhotoFragment();
        galleryPhotoFragment.setOnPhotoSelectClickListener(this);
        Bundle args = new Bundle();
        PhotoSerializable photoSerializable = new PhotoSerializable();
        // Choice flags live on shared PhotoInfo objects, so they are reset here or an album would
        // open with ticks from an earlier visit.
        for (PhotoInfo info : list) {
            info.setChoose(false);
        }
        photoSerializable.setList(list);
        // count is never assigned in the shown code, so the page always gets 0 here.
        args.putInt("count", count);
        args.putSerializable("list", photoSerializable);
        galleryPhotoFragment.setArguments(args);

        FragmentTransaction transaction = manager.beginTransaction();
        // The folder list is hidden rather than removed, so its loaded albums survive and goBack
        // can just show it again.
        transaction.hide(fg_galleryPhotoFolder).commit();

        transaction = manager.beginTransaction();
        transaction.add(R.id.body, galleryPhotoFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();
        // Must match the single back-stack entry added above; goBack only handles backInt of 0 or
        // 1.
        backInt++;
    }

    @Override
    public void onPhotoSelectListener(List<PhotoInfo> list) {
        // The page sends its whole list each time, so the selection is rebuilt from the isChoose
        // flags rather than merged.
        hasList.clear();
        for (PhotoInfo photoInfoBean : list) {
            if (photoInfoBean.isChoose()) {
                hasList.add(photoInfoBean);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // The system default back handling is bypassed so that back walks the fragments
            // through goBack.
            return false;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageLoaderUtil.clear();
    }

    /**
     * 返回带数据
     */
    public void goBackWithData() {
        final Intent intent = new Intent();
        // Reading each image's size touches the file, so it runs off the UI thread; setResult and
        // finish go back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < hasList.size(); i++) {
                    int[] wh = BitmapUtil.getFileBitmapWidthAndHeight(hasList.get(i).getPathAbsolute());
                    hasList.get(i).setWidthAndHeight(wh);
                }
                // Throws if nothing is selected, since hasList.get(0) needs at least one chosen
                // photo.
                intent.putExtra("headImagePath", hasList.get(0).getPathAbsolute());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        }).start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A result of -1 (RESULT_OK) from request 6 is passed straight up to this activity's
            // caller.
            case 6: {
                if (-1 == resultCode) {
                    setResult(RESULT_OK, data);
                    finishActivity(instance);
                }
            } break;
        }
    }
}
