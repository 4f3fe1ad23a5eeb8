package com.garriVex.ui.web.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriVex.R;
import com.garriVex.common.util.DisplayUtil;
import com.garriVex.common.util.ToastUtil;
import com.garriVex.ui.base.activity.ParentActivity;
import com.privalio.ui.customize.CustomErrorView;
import com.garriVex.ui.web.adapter.WebImageAdapter;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.ui.util.UiThreadUtil;
import com.elteVia.ui.web.WebPageCrawlerPresenter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.List;

/**
 * web分享页面
 */
public class WebPageCrawlerActivity extends ParentActivity implements WebPageCrawlerPresenter.IViewListener {
    /**
     * Keys under which the send action returns the crawl result in the result Intent; callers must
     * read the same strings.
     */
    public static final String EXTRA_RESULT_PAPER_URL = "extra_result_paper_url";
    public static final String EXTRA_RESULT_TITLE = "extra_result_title";
    public static final String EXTRA_RESULT_SUMMARY = "extra_result_summary";
    public static final String EXTRA_RESULT_IMAGE_URL = "extra_result_image_url";

    public NBSTraceUnit _nbs_trace;

    private WebPageCrawlerPresenter presenter;

    private TextView urlCopyTip;
    private TextView urlContent;
    private TextView titleInput;
    private GridView imageSelectGv;
    private WebImageAdapter imageAdapter;
    private CustomErrorView errorLayout = null;
    private TextView helpLayout;
    private RelativeLayout loadingLayout;
    private ImageView loadingView = null;
    private Animation loadingAnimation = null;
    private ImageView weChatGuideIv;
    private RelativeLayout imageLayout;
    private ImageView inputCancelIv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_web_paper_forward);
        initNavBar();

        // The presenter is created before initView because the listeners set there call it.
        presenter = new WebPageCrawlerPresenter(this);

        initView();
        // Runs after initView because hideContent touches every view found there.
        updateView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null check covers a destroy that happens before onCreate assigns the presenter.
        if (null != presenter) {
            presenter.onDestroy();
        }
    }

    private void initView() {
        loadingLayout = findViewById(R.id.page_loading_layout);
        loadingView = findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);
        urlCopyTip = findViewById(R.id.url_input);
        urlContent = findViewById(R.id.url_content);
        titleInput = findViewById(R.id.title_input);
        imageLayout = findViewById(R.id.image_layout);
        helpLayout = findViewById(R.id.help_layout);
        inputCancelIv = findViewById(R.id.url_cancel_input);
        inputCancelIv.setVisibility(View.GONE);
        imageAdapter = new WebImageAdapter(this);
        imageSelectGv = findViewById(R.id.image_select);
        imageSelectGv.setAdapter(imageAdapter);
        weChatGuideIv = findViewById(R.id.wechat_web_page_guide);
        errorLayout = findViewById(R.id.error_layout);
        errorLayout.init();
        // Retry re-crawls the URL already shown and does nothing if no URL has been pasted.
        errorLayout.setViewListener(() -> {
            if (CommonUtil.isValid(urlContent.getText().toString())) {
                presenter.crawl(urlContent.getText().toString());
            }
        });

        helpLayout.setOnClickListener(v -> weChatGuideIv.setVisibility(View.VISIBLE));
        urlCopyTip.setOnClickListener(v -> showPasteButton());
        // Returns to the idle state: the paste prompt and help text show again and the crawl
        // result is hidden.
        inputCancelIv.setOnClickListener(v -> {
            urlContent.setVisibility(View.GONE);
            urlCopyTip.setVisibility(View.VISIBLE);
            inputCancelIv.setVisibility(View.GONE);
            hideContent();
        });
        // Presenter and adapter are both updated so the highlighted cell matches the image that
        // gets sent.
        imageSelectGv.setOnItemClickListener((parent, view, position, id) -> {
            presenter.changeSelect(position);
            imageAdapter.setImageSelect(position);
            imageAdapter.notifyDataSetChanged();
        });
        weChatGuideIv.setOnClickListener(v -> weChatGuideIv.setVisibility(View.GONE));
    }

    private void updateView() {
        setTitle(R.string.im_attach_web_paper_forward);

        hideContent();
    }

    @Override
    public void showUrlErrorTip() {
        ToastUtil.showToast(getString(R.string.im_web_page_forward_url_error_tip));
    }

    @Override
    public void showLoading() {
        // Posted to the UI thread because the presenter may call back from another thread and
        // every step touches views.
        UiThreadUtil.post(() -> {
            showRightTextBtn(false);
            showRightButton(false);

            titleInput.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
            helpLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingView.startAnimation(loadingAnimation);
            errorLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void showNoResult() {
        // Unlike hideContent, this also hides the help text, leaving only the URL row.
        UiThreadUtil.post(() -> {
            showRightTextBtn(false);
            showRightButton(false);

            titleInput.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
            helpLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void showErrorLayout() {
        UiThreadUtil.post(() -> {
            showRightTextBtn(false);
            showRightButton(false);

            titleInput.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
            helpLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showResult(String title, List<String> imageUrls) {
        UiThreadUtil.post(() -> {
            loadingLayout.setVisibility(View.GONE);

            if (CommonUtil.isValid(title)) {
                titleInput.setVisibility(View.VISIBLE);
                titleInput.setText(title);
            } else {
                titleInput.setVisibility(View.GONE);
            }

            if (CommonUtil.isValid(imageUrls)) {
                imageLayout.setVisibility(View.VISIBLE);
                // Selection is reset to the first cell before the new list is set. The presenter
                // changes its selection only through changeSelect on a tap.
                imageAdapter.setImageSelect(0);
                imageAdapter.setImageUrls(imageUrls);
                imageAdapter.notifyDataSetChanged();
            } else {
                imageLayout.setVisibility(View.GONE);
            }

            showRightTextBtn(true);
            setRightTextContent(R.string.common_send);
            // Values are read from the presenter when Send is tapped, not from the views. Returns
            // RESULT_OK and closes with no transition animation.
            setRightTextListener(v -> {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_RESULT_PAPER_URL, presenter.getPaperUrl());
                intent.putExtra(EXTRA_RESULT_TITLE, presenter.getTitle());
                intent.putExtra(EXTRA_RESULT_SUMMARY, presenter.getSummary());
                intent.putExtra(EXTRA_RESULT_IMAGE_URL, presenter.getImageUrl());
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
            });
        });
    }

    /**
     * Idle state: only the help text is shown, with no send button.
     */
    private void hideContent() {
        showRightTextBtn(false);
        showRightButton(false);

        titleInput.setVisibility(View.GONE);
        imageLayout.setVisibility(View.GONE);
        helpLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    private PopupWindow popupWindow;

    private void showPasteButton() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewGroup = layoutInflater.inflate(R.layout.im_paste_popup_windows, null);
        Button paste = viewGroup.findViewById(R.id.paste);
        paste.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = cm.getPrimaryClip();
            if (null != clipData) {
                // Only the first clip item is used. If it has no text, or the filtered value is
                // empty, nothing changes, but the popup is still dismissed.
                ClipData.Item item = clipData.getItemAt(0);
                if (null != item && null != item.getText()) {
                    String url = item.getText().toString();
                    url = presenter.filter(url);
                    if (CommonUtil.isValid(url)) {
                        urlContent.setText(url);
                        urlContent.setVisibility(View.VISIBLE);
                        urlCopyTip.setVisibility(View.GONE);
                        presenter.crawl(urlContent.getText().toString());
                        inputCancelIv.setVisibility(View.VISIBLE);
                    }
                }
            }
            popupWindow.dismiss();
        });
        // A new popup is built on every tap and stored in the field, so the paste handler above
        // dismisses the latest one.
        popupWindow = new PopupWindow(viewGroup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Giving the popup a background lets an outside touch dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();
        int width = DisplayUtil.getScreenWidth(this);
        // Placed relative to the window's top-left: x is half the screen width minus 35dp, y is
        // 50dp. Example: a 1080px-wide screen at density 3 gives x = 540 - 105 = 435px and y =
        // 150px.
        popupWindow.showAtLocation(urlCopyTip, Gravity.NO_GRAVITY, width / 2 - DisplayUtil.dip2px(this, 35), DisplayUtil.dip2px(this, 50));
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
