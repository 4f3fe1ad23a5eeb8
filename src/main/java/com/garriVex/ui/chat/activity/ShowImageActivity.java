package com.garriVex.ui.chat.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.garriVex.R;
import com.privalio.common.util.BundleUtil;
import com.garriVex.common.util.ImageUtil;
import com.garriVex.common.util.ToastUtil;
import com.garriVex.ui.base.activity.ParentActivity;
import com.garriVex.ui.chat.adapter.ShowImageAdapter;
import com.garriVex.ui.contact.activity.ChooseForwardContactActivity;
import com.elteVia.common.util.CommonUtil;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.common.util.StringUtils;
import com.elteVia.common.util.imageloader.ImageLoaderUtil;
import com.elteVia.common.util.permission.PermissionUtil;
import com.elteVia.model.message.TemplateMessage;
import com.elteVia.ui.chat.ShowImagePresenter;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.ui.util.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Full-screen pager over image messages. The list comes through the static setImageMsgList rather
 * than the intent.
 */
public class ShowImageActivity extends ParentActivity implements ShowImagePresenter.IViewListener, ShowImageAdapter.IShowImageListener {
    public static final String EXTRA_CUR_IMAGE_POSITION = "extra_image_position";
    /**
     * Shared by every instance and survives the activity. It must be filled before launch, or
     * initData finishes the screen.
     */
    private static volatile List<EMMessage> imageMsgList;
    private static volatile PopupWindow menuWindow;
    public NBSTraceUnit _nbs_trace;
    private RelativeLayout bottomLayout;
    private TextView originalTipTv;
    private ProgressBar progressBar;
    private ViewPager viewPager;
    private ShowImageAdapter imagePageAdapter;
    private ShowImagePresenter presenter;
    private int curImagePosition;

    /**
     * Reuses one list and clears it on each call. Elements are copied in, so later changes to the
     * caller's list do not show here. Null or empty input leaves it empty.
     */
    public static void setImageMsgList(List<EMMessage> originList) {
        if (imageMsgList == null) {
            imageMsgList = new ArrayList<>();
        }
        imageMsgList.clear();
        if (CommonUtil.isValid(originList)) {
            imageMsgList.addAll(originList);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_garrivex_activity_show_image);
        initNavBar();
        showNavBar(false);
        initData(savedInstanceState);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Pushes the static list and the current position to the presenter again on every resume.
        update();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops images the loader holds in memory once the viewer is gone.
        ImageLoaderUtil.clearMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_CUR_IMAGE_POSITION, curImagePosition);
        super.onSaveInstanceState(outState);
    }

    private void initData(Bundle bundle) {
        // Read from the intent, or from saved state after recreation, with 0 as the default.
        curImagePosition = BundleUtil.getInt(EXTRA_CUR_IMAGE_POSITION, 0, getIntent().getExtras(), bundle);
        // Example: with 3 messages, positions 0–2 are accepted and 3 finishes.
        if (!CommonUtil.isValid(imageMsgList) || curImagePosition < 0 || curImagePosition >= imageMsgList.size()) {
            finish();
        }
        // Still created after finish(), since onCreate continues into initView and update, which
        // use them.
        presenter = new ShowImagePresenter(this);
        imagePageAdapter = new ShowImageAdapter(this);
    }

    private void initView() {
        viewPager = findViewById(R.id.image_detail_viewpager);
        viewPager.setAdapter(imagePageAdapter);
        bottomLayout = findViewById(R.id.bottom_layout);
        originalTipTv = findViewById(R.id.view_original_tip);
        progressBar = findViewById(R.id.progress);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                curImagePosition = position;
                presenter.showPage(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tapping the bar downloads the original image. Its progress then replaces the tip text
        // through updateDownloadingProgress.
        bottomLayout.setOnClickListener(v -> presenter.downloadOriginalImage());
    }

    private void update() {
        presenter.setImageMsgList(imageMsgList);
        presenter.setCurrentPosition(curImagePosition);
        presenter.refresh();
    }

    private void showMenuWindow(EMMessage img) {
        new ActionSheetDialog(this).builder()
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.im_forward), ActionSheetDialog.SheetItemColor.Red, which -> {
                    if (!CommonUtil.clickValid()) {
                        return;
                    }

                    final Intent intent = new Intent(ShowImageActivity.this, ChooseForwardContactActivity.class);
                    intent.putExtra("message_ids", img.getMsgId());
                    startActivity(intent);
                    // 弹出菜单menu关闭
                    if (menuWindow != null && menuWindow.isShowing()) {
                        menuWindow.dismiss();
                    }
                })
                .addSheetItem(getString(R.string.im_image_save), ActionSheetDialog.SheetItemColor.Red, which -> {
                    if (!CommonUtil.clickValid()) {
                        return;
                    }
                    // A false result abandons this tap without saving.
                    if (!PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                        return;
                    }
                    String image = "";
                    // Type-10 templates carry their image as a URL in the "image" JSON field and
                    // are saved from its cache path. Every other message is cast to an image body.
                    if (TemplateMessage.isMe(img) && TemplateMessage.getTemplateType(img) == 10) {
                        JSONObject jsonObj = TemplateMessage.getTemplateContentJsonObject(img);
                        if (jsonObj != null) {
                            image = ImageLoaderUtil.getLocalCachePath(jsonObj.optString("image"));
                        }
                    } else {
                        EMImageMessageBody imgBody = (EMImageMessageBody) img.getBody();
                        String localFullSizePath = imgBody.getLocalUrl();
                        String originPath = ImageLoaderUtil.getLocalCachePath(imgBody.getRemoteUrl());
                        String thumbPath = imgBody.thumbnailLocalPath();
                        // Preference order: the local full-size file, then the cached copy of the
                        // remote URL (its existence is not checked), then the thumbnail. If none
                        // applies, the path stays "".
                        if (CommonUtil.isValid(localFullSizePath) && FileUtil.isFileExist(localFullSizePath)) {
                            image = localFullSizePath;
                        } else if (CommonUtil.isValid(originPath)) {
                            image = originPath;
                        } else if (CommonUtil.isValid(thumbPath) && FileUtil.isFileExist(thumbPath)) {
                            image = thumbPath;
                        }
                    }
                    ImageUtil.saveImageToGallery(ShowImageActivity.this, image, ImageUtil.getImageStorePath());
                    // 弹出菜单menu关闭
                    if (menuWindow != null && menuWindow.isShowing()) {
                        menuWindow.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onImageClick() {
        onBackPressed();
    }

    @Override
    public void onImageLongClick(EMMessage msg) {
        showMenuWindow(msg);
    }

    @Override
    public void updateImageList(final List<EMMessage> msgList, final int pos) {
        UiThreadUtil.post(() -> {
            if (imagePageAdapter != null) {
                imagePageAdapter.setImageList(msgList);
                imagePageAdapter.notifyDataSetChanged();
                // A negative pos keeps the pager on its current page.
                if (pos >= 0) {
                    viewPager.setCurrentItem(pos);
                }
            }
        });
    }

    @Override
    public void showBottomLayout(final boolean show, final int size) {
        UiThreadUtil.post(() -> {
            if (bottomLayout != null) {
                if (show) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    // 初始化状态
                    originalTipTv.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    // A size of 0 or less shows the label without a size suffix.
                    if (size > 0) {
                        originalTipTv.setText(getString(R.string.im_image_view_original) + StringUtils.getSizeString(size));
                    } else {
                        originalTipTv.setText(R.string.im_image_view_original);
                    }
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        });
    }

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
        ToastUtil.showToast(getString(R.string.im_ec_client_image_load_failed));
    }

    @Override
    public void onBackPressed() {
        // Forces the status bar back before leaving full screen. super.onBackPressed is posted so
        // it runs on a later UI-thread pass, after the flag change.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        UiThreadUtil.post(super::onBackPressed);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
