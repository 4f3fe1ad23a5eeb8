package com.garriVex.ui.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.garriVex.R;
import com.privalio.common.util.BundleUtil;
import com.garriVex.ui.base.activity.ParentActivity;
import com.garriVex.ui.chat.adapter.ChatAllImageAdapter;
import com.garriVex.ui.contact.activity.ChooseForwardContactActivity;
import com.elteVia.common.log.IMLogBehaviorConstant;
import com.elteVia.common.log.IMLogUploader;
import com.elteVia.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import com.elteVia.ui.chat.ChatAllImagePresenter;
import com.elteVia.ui.skin.IMSkinRes;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashSet;
import java.util.List;

/**
 * 会话中所有图片
 */
public class ChatAllImageActivity extends ParentActivity implements ChatAllImagePresenter.IViewListener {
    public static final String EXTRA_CVS_KEY = "extra_cvs_key";
    /**
     * This limit is passed to the adapter each time selection mode is entered.
     */
    private static final int MAX_SELECT_NUM = 10;
    public NBSTraceUnit _nbs_trace;
    private GridView imageGridView;
    private TextView emptyTipTv;
    private ChatAllImageAdapter imageAdapter;
    private ChatAllImagePresenter presenter;
    private String cvsKey;  //会话ID
    private RelativeLayout bottomLayout;

    private RelativeLayout loadingLayout = null;
    private ImageView loadingView = null;
    private Animation loadingAnimation = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_garrivex_activity_chat_all_image);
        initNavBar();
        initData(savedInstanceState);
        initView();
        update();
        IMLogUploader.logInfoUp(IMLogBehaviorConstant.ACCESS_CHAT_IMAGE_LIST);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so that initData can read the conversation key back on recreation.
        outState.putString(ChatAllImageActivity.EXTRA_CVS_KEY, cvsKey);
        super.onSaveInstanceState(outState);
    }

    private void initData(Bundle savedInstanceState) {
        // An empty key is used when neither bundle holds one.
        cvsKey = BundleUtil.getString(EXTRA_CVS_KEY, "", getIntent().getExtras(), savedInstanceState);
        presenter = new ChatAllImagePresenter(this, cvsKey);
    }

    @Override
    public void onDestroy() {
        // Releases the presenter. The null check covers an onCreate that ended before initData
        // created it.
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    private void initView() {
        setTitle(R.string.im_chat_image_entry);
        showRightButton(false);
        bottomLayout = findViewById(R.id.bottom_layout);
        imageGridView = findViewById(R.id.image_layout);
        imageAdapter = new ChatAllImageAdapter(this);
        imageGridView.setAdapter(imageAdapter);

        emptyTipTv = findViewById(R.id.empty_tip);

        loadingLayout = findViewById(R.id.page_loading_layout);
        loadingView = findViewById(R.id.loading_icon);
        // The linear interpolator keeps the loading animation at a constant speed, with no easing
        // at either end.
        loadingAnimation = (AnimationUtils.loadAnimation(this, R.anim.im_loading_anim));
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimation.setInterpolator(lin);

        setRightTextListener(v -> {
            // The right text works as a toggle, and its current label decides which way it goes.
            // Each entry into selection mode starts from a new empty set of ids.
            if (barRightText.getText().toString().equals(getString(R.string.common_choice))) {
                setRightTextContent(R.string.common_cancel);
                presenter.setSelectMsgIds(new HashSet<>());
                imageAdapter.setSelectMessages(presenter.getSelectMsgIds());
                imageAdapter.setSelectMode(true);
                imageAdapter.setMaxSelectNum(MAX_SELECT_NUM);
                imageAdapter.notifyDataSetChanged();
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                setRightTextContent(R.string.common_choice);
                imageAdapter.setSelectMode(false);
                imageAdapter.notifyDataSetChanged();
                bottomLayout.setVisibility(View.GONE);
            }
        });

        bottomLayout.setOnClickListener(v -> {
            // Nothing happens when no image is selected. The ids are joined with commas, so ids a,
            // b and c become "a,b,c". After the forward screen is launched, this screen leaves
            // selection mode.
            if (CommonUtil.isValid(presenter.getSelectMsgIds())) {
                Intent intent = new Intent(this, ChooseForwardContactActivity.class);

                String ids = StringUtils.joinArrayString(presenter.getSelectMsgIds(), ",");
                intent.putExtra("message_ids", ids);

                startActivity(intent);

                setRightTextContent(R.string.common_choice);
                imageAdapter.setSelectMode(false);
                imageAdapter.notifyDataSetChanged();
                bottomLayout.setVisibility(View.GONE);
            }
        });

        imageGridView.setOnItemClickListener((parent, view, position, id) -> {
            List<EMMessage> imageMsgList = presenter.getImageMsgList();
            // The full list is handed over through a static setter, not the intent. The clicked
            // position indexes into that list.
            ShowImageActivity.setImageMsgList(imageMsgList);
            Intent intent = new Intent(this, ShowImageActivity.class);
            intent.putExtra("extra_image_position", position);
            startActivity(intent);
        });
    }

    private void update() {
        presenter.refresh();
    }

    @Override
    public void showLoadingView() {
        // Presenter callbacks may come from any thread, so every view change is posted to the UI
        // thread.
        UiThreadUtil.post(() -> {
            imageGridView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingView.startAnimation(loadingAnimation);
        });
    }

    @Override
    public void showImageList(List<EMMessage> imageMsgList) {
        UiThreadUtil.post(() -> {
            setRightTextContent(R.string.common_choice);
            showRightTextBtn(true);
            // The animation is cancelled before the loading views are hidden, so it does not keep
            // running on a gone view.
            loadingAnimation.cancel();
            loadingView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            imageGridView.setVisibility(View.VISIBLE);
            emptyTipTv.setVisibility(View.GONE);
            imageAdapter.setSelectMode(false);
            imageAdapter.setMediaMessages(imageMsgList);
        });
    }

    @Override
    public void showEmpty() {
        UiThreadUtil.post(() -> {
            setRightTextContent(R.string.common_choice);
            showRightTextBtn(true);
            loadingAnimation.cancel();
            loadingView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            imageGridView.setVisibility(View.VISIBLE);
            emptyTipTv.setVisibility(View.VISIBLE);
            // The empty state greys out the right text and removes its listener, so tapping it
            // does nothing. The grid stays visible under the empty tip.
            IMSkinRes.setTextColor(barRightText, IMSkinRes.SKIN_NAV_BAR_RIGHT_TEXT_DISABLE_COLOR);
            setRightTextListener(null);
        });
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
