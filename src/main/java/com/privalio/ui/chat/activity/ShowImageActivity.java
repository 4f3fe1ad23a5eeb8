package com.privalio.ui.chat.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.common.util.ImageUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.chat.adapter.ShowImageAdapter;
import com.privalio.ui.contact.activity.ChooseForwardContactActivity;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.common.util.StringUtils;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.common.util.permission.PermissionUtil;
import io.bravitra.starfish.logic.model.message.conversation.MediaMessage;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.chat.presenter.ShowImagePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 *  聊天中的图片查看器Activity
 */
@NBSInstrumented
public class ShowImageActivity extends ParentActivity implements ShowImagePresenter.IViewListener,
        ShowImageAdapter.IShowImageListener, TraceFieldInterface {

    public static final String EXTRA_CVS_KEY = "extra_cvs_key";
    public static final String EXTRA_CUR_IMAGE_POSITION = "extra_image_position";

    /** 会话key */
    private String cvsKey;
    /** 图片消息列表 */
    private static volatile List<MediaMessage> imageMsgList;
    /** 当前图片消息位置 */
    private int curImagePosition;

    private ViewPager viewPager;
    private ShowImageAdapter imagePageAdapter;
    /** 查看原图下载进度条 */
    private ProgressBar progressBar;
    /** 底部查看原图区域 */
    private RelativeLayout bottomLayout;
    /** 查看原图按钮 */
    private TextView originalTipTv;

    /** 长按菜单 */
    private static volatile PopupWindow menuWindow;

    /** 此Activity的业务逻辑实现类 */
    private ShowImagePresenter presenter;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_activity_show_image);
        initData(savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        update();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRA_CVS_KEY, cvsKey);
        outState.putInt(EXTRA_CUR_IMAGE_POSITION, curImagePosition);
        super.onSaveInstanceState(outState);
    }

    /**
     * Refills the one list shared by every instance; callers set it before starting this screen,
     * since initData finishes when it is empty. A null or invalid input leaves the list empty.
     */
    public static void setImageMsgList(List<MediaMessage> values) {
        if (null == imageMsgList) {
            imageMsgList = new ArrayList<>();
        }

        // Clears first, so a second call replaces the previous images instead of appending to
        // them.
        imageMsgList.clear();
        if (CommonUtil.isValid(values)) {
            imageMsgList.addAll(values);
        }
    }

    /**
     * Intent extras give the first values; a saved state, if present, overrides them, so after
     * recreation the pager returns to the page the user was viewing rather than the one first
     * opened.
     */
    private void initData(Bundle savedInstanceState) {
        cvsKey = getIntent().getStringExtra(EXTRA_CVS_KEY);
        curImagePosition = getIntent().getIntExtra(EXTRA_CUR_IMAGE_POSITION, 0);

        if (null != savedInstanceState) {
            if (savedInstanceState.containsKey(EXTRA_CVS_KEY)) {
                cvsKey = savedInstanceState.getString(EXTRA_CVS_KEY);
            }
            if (savedInstanceState.containsKey(EXTRA_CUR_IMAGE_POSITION)) {
                curImagePosition = savedInstanceState.getInt(EXTRA_CUR_IMAGE_POSITION);
            }
        }

        // Closes the viewer when no images were supplied. finish() does not stop this method, so
        // the presenter and adapter are still built and initView still runs.
        if (!CommonUtil.isValid(imageMsgList)) {
            finish();
        }

        presenter = new ShowImagePresenter(this);
        imagePageAdapter = new ShowImageAdapter(this);
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.image_detail_viewpager);
        viewPager.setAdapter(imagePageAdapter);

        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        originalTipTv = (TextView) findViewById(R.id.view_original_tip);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                curImagePosition = position;
                presenter.showPage(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        bottomLayout.setOnClickListener(v -> presenter.downloadOriginalImage());
    }

    /**
     * Runs on every resume, not only on create, so a list replaced through setImageMsgList while
     * this screen was in the background is handed to the presenter again.
     */
    private void update() {
        presenter.setImageMsgList(imageMsgList);
        presenter.setCurrentPosition(curImagePosition);
        presenter.refresh();
    }

    /**
     * Builds a new popup for each long press. Both the cancel button and a tap on the whole layout
     * only dismiss it; saving and forwarding leave it open.
     */
    private void showMenuWindow(final MediaMessage mediaMessage) {
        View menuView = LayoutInflater.from(this).inflate(R.layout.im_message_image_popup, null);

        menuView.findViewById(R.id.image_cancel).setOnClickListener(v -> {
            if (CommonUtil.clickValid() && null != menuWindow && menuWindow.isShowing()) {
                menuWindow.dismiss();
            }
        });
        menuView.findViewById(R.id.image_save).setOnClickListener(v -> {
            if (CommonUtil.clickValid()) {
                // Saves only when requestPermissions returns true; otherwise the tap does nothing
                // and the user has to press save again.
                if (PermissionUtil.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    String dir = ImageUtil.getImageStorePath();
                    String url;
                    if (CommonUtil.isValid(mediaMessage.getPrivacyData())
                            && FileUtil.isFileExist(mediaMessage.getPrivacyData())) {
                        url = "file://" + mediaMessage.getPrivacyData();
                    } else {
                        url = mediaMessage.getCompressUrl();
                    }
                    ImageUtil.saveImageToGallery(this, url, dir);
                }
            }
        });
        menuView.findViewById(R.id.image_forward).setOnClickListener(v -> {
            if (CommonUtil.clickValid()) {
                Intent intent = new Intent(this, ChooseForwardContactActivity.class);
                intent.putExtra("message_id", mediaMessage.getId());
                startActivity(intent);
            }
        });
        menuView.findViewById(R.id.whole_layout).setOnClickListener(v -> {
            if (CommonUtil.clickValid() && null != menuWindow && menuWindow.isShowing()) {
                menuWindow.dismiss();
            }
        });

        // Dims the window to half brightness while the menu is showing; the dismiss listener
        // restores full brightness and clears the static reference, so the null checks in the
        // buttons skip a dismiss once the menu is gone.
        menuWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setWindowDim(0.5f, 0.5f);
        menuWindow.setAnimationStyle(R.style.show_popoupwindow);
        menuWindow.setFocusable(true);
        menuWindow.setOutsideTouchable(true);
        menuWindow.setOnDismissListener(() -> {
            menuWindow = null;
            setWindowDim(1f, 1f);
        });
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onImageClick() {
        onBackPressed();
    }

    @Override
    public void onImageLongClick(MediaMessage mediaMessage) {
        showMenuWindow(mediaMessage);
    }

    /**
     * Presenter callbacks may arrive off the UI thread, so every view update is posted. A negative
     * toIndex refreshes the pages without moving the current one.
     */
    @Override
    public void updateImageList(final List<MediaMessage> imageMsgList, final int toIndex) {
        UiThreadUtil.post(() -> {
            if (imagePageAdapter != null) {
                imagePageAdapter.setImageList(imageMsgList);
                imagePageAdapter.notifyDataSetChanged();
                if (toIndex >= 0) {
                    viewPager.setCurrentItem(toIndex);
                }
            }
        });
    }

    /**
     * When shown, the bar resets to the tip text and hides the progress bar. The size is appended
     * only when it is positive, so an unknown size of 0 shows just the label.
     */
    @Override
    public void showBottomLayout(final boolean isBottomShow, final int size) {
        UiThreadUtil.post(() -> {
            if (bottomLayout != null) {
                if (isBottomShow) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    originalTipTv.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    if (size > 0) {
                        originalTipTv.setText(getString(R.string.im_image_view_original)
                                + StringUtils.getSizeString(size));
                    } else {
                        originalTipTv.setText(R.string.im_image_view_original);
                    }
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Replaces the tip with the progress bar while the original image downloads;
     * showBottomLayout(true, ...) switches them back.
     */
    @Override
    public void updateDownloadingProgress(final int progress) {
        UiThreadUtil.post(() -> {
            originalTipTv.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        });
    }

    @Override
    public void updateImage() {
        UiThreadUtil.post(() -> {
            if (imagePageAdapter != null) {
                imagePageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showDownloadingErrorTip() {
        ToastUtil.showToast(getString(R.string.IM_EC_CLIENT_IMAGE_LOAD_FAILED));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageLoaderUtil.clear();
    }

    /**
     * Forces the window out of fullscreen first, then posts the real back action so that the flag
     * change is applied before the activity closes.
     */
    @Override
    public void onBackPressed() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        UiThreadUtil.post(super::onBackPressed);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
