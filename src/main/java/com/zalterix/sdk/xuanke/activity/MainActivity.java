/*
 * Hosts the xuanke home's two tabs and the create menu. The bottom bar reports tab changes through
 * setOnCheckedChangeListener, which hides both fragments and shows the chosen one, creating it on
 * first use. The bar's middle button calls setOnMenuClickedListener, which pops up PopWindowMenu;
 * its choice comes back through touchPoi and starts the matching screen. The two picture editors
 * open the gallery first and start only with a non-empty selection.
 */
package com.zalterix.sdk.xuanke.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.fragment.MineFragment;
import com.zalterix.sdk.xuanke.fragment.SquareFragment;
import com.zalterix.sdk.xuanke.utils.Utils;
import com.zalterix.sdk.xuanke.view.HomePageBottomBar;
import com.zalterix.sdk.xuanke.view.PopWindowMenu;

import java.io.Serializable;
import java.util.List;

/**
 * The xuanke home, which WelcomeActivity opens: the square (tab 0) and the user's own works
 * (tab 1) above the bottom bar, whose middle button opens the create menu (PopWindowMenu):
 * 1 picture and text, 2 pictures with voice, 3 video course, 4 voice broadcast, 5 reprint.
 */
public class MainActivity extends BaseActivity implements HomePageBottomBar.HomePageBottomBarListener,
        PopWindowMenu.CallBackListener {

    private Fragment squareFragment;
    private Fragment mineFragment;
    private HomePageBottomBar bottomBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_xk_yxtsdk);
        bottomBar = (HomePageBottomBar) findViewById(R.id.xk_main_bottom_bar);
        bottomBar.setHomePageBottomBarListener(this);
        // After a recreation the fragment manager has already restored the fragments, so they are
        // looked up by tag instead of being added again as duplicates.
        squareFragment = getSupportFragmentManager().findFragmentByTag("square");
        mineFragment = getSupportFragmentManager().findFragmentByTag("mine");
        // Asks the bar to select the square tab first.
        bottomBar.setIndexChecked(0);
    }

    @Override
    public void setOnCheckedChangeListener(int viewId) {
        // Each switch hides both fragments first, so only the chosen one ends up visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (squareFragment != null) {
            transaction.hide(squareFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        // Any id other than 1 shows the square.
        if (viewId == 1) {
            if (mineFragment == null) {
                mineFragment = new MineFragment();
                transaction.add(R.id.xk_main_content, mineFragment, "mine");
            }
            transaction.show(mineFragment);
        } else {
            if (squareFragment == null) {
                squareFragment = new SquareFragment();
                transaction.add(R.id.xk_main_content, squareFragment, "square");
            }
            transaction.show(squareFragment);
        }
        // Allowing state loss lets the switch go through even after the state has been saved,
        // though that change is not kept if the activity is then recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setOnMenuClickedListener() {
        new PopWindowMenu(this).showPopWindow(bottomBar, this);
    }

    @Override
    public void touchPoi(int type) {
        switch (type) {
            case 1:
                pickPictures(AddNewTextActivity.class);
                break;
            case 2:
                pickPictures(AddNewVoiceActivity.class);
                break;
            case 3:
                // An empty workId and "new" "0" open the editor for a new work rather than one to
                // load.
                startActivity(new Intent(this, VideoCourseActivity.class).putExtra("workId", "").putExtra("new", "0"));
                break;
            case 4:
                startActivity(new Intent(this, VoiceBroadcastActivity.class).putExtra("new", "0"));
                break;
            case 5:
                startActivity(new Intent(this, NetWorkReprintActivity.class));
                break;
            default:
                break;
        }
    }

    /** Picks pictures, then opens the editor with them as a new work. */
    private void pickPictures(final Class<?> editor) {
        // The picker answers asynchronously through this callback; the editor starts from inside
        // it.
        PhotoViewerUtils.openMultSelct(true, 150, 20, null, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // An empty selection stops here with a toast, so the picture editors never open
                // from this path without pictures.
                if (resultList.isEmpty()) {
                    Utils.showXuanKeToast(MainActivity.this, getString(R.string.must_select_one));
                    return;
                }
                Intent intent = new Intent(MainActivity.this, editor);
                // The list goes in as Serializable, and AddNewTextActivity reads it back under the
                // same "photo_list" key.
                intent.putExtra("photo_list", (Serializable) resultList);
                intent.putExtra("workId", "");
                intent.putExtra("new", "0");
                startActivity(intent);
            }

            // When the picker fails, no editor opens and the user gets no message.
            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });
    }
}
