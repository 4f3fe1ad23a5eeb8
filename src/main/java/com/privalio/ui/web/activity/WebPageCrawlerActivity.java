package com.privalio.ui.web.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.common.util.DisplayUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.web.adapter.WebImageAdapter;

import io.bravitra.starfish.common.util.CommonUtil;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.web.presenter.WebPageCrawlerPresenter;

import java.util.List;

/**
 * Screen that takes a pasted or typed web address, has the presenter crawl it, and returns the
 * page's address, title, summary and chosen image to the caller through the EXTRA_RESULT_* keys.
 */
@NBSInstrumented
public class WebPageCrawlerActivity extends ParentActivity
        implements WebPageCrawlerPresenter.IViewListener , TraceFieldInterface {

    public static final String EXTRA_RESULT_PAPER_URL = "extra_result_paper_url";
    public static final String EXTRA_RESULT_TITLE = "extra_result_title";
    public static final String EXTRA_RESULT_SUMMARY = "extra_result_summary";
    public static final String EXTRA_RESULT_IMAGE_URL = "extra_result_image_url";

    private WebPageCrawlerPresenter presenter;

    private RelativeLayout loadingLayout;
    private CustomErrorView errorLayout = null;
    private ImageView loadingView = null;
    private Animation loadingAnimation = null;

    private TextView urlInputEt;
    private ImageView inputCancelIv;
    private TextView titleInput;
    private WebImageAdapter imageAdapter;
    private GridView imageSelectGv;
    private RelativeLayout imageLayout;
    private TextView helpLayout;
    private ImageView weChatGuideIv;

    private PopupWindow popupWindow;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views. initView must run before
        // updateView, because hideContent uses those views.
        setContentView(R.layout.im_activity_web_paper_forward);
        presenter = new WebPageCrawlerPresenter(this);
        initView();
        updateView();
    }

    private void initView() {
        loadingLayout = (RelativeLayout)findViewById(R.id.page_loading_layout);
        loadingView = (ImageView)findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);
        urlInputEt = (TextView)findViewById(R.id.url_input);
        titleInput = (TextView)findViewById(R.id.title_input);
        imageLayout = (RelativeLayout)findViewById(R.id.image_layout);
        helpLayout = (TextView)findViewById(R.id.help_layout);
        inputCancelIv = (ImageView)findViewById(R.id.cancel_input);
        // The clear icon starts hidden. The text watcher shows it once the field holds text.
        inputCancelIv.setVisibility(View.GONE);
        imageAdapter = new WebImageAdapter(this);
        imageSelectGv = (GridView)findViewById(R.id.image_select);
        imageSelectGv.setAdapter(imageAdapter);
        weChatGuideIv = (ImageView)findViewById(R.id.wechat_web_page_guide);

        errorLayout = (CustomErrorView) findViewById(R.id.error_layout);
        errorLayout.init();
        errorLayout.setViewListener(new CustomErrorView.IViewListener() {
            @Override
            public void onRetry() {
                // Retry only crawls again when the field still holds text. With an empty field the
                // error view stays as it is.
                if (CommonUtil.isValid(urlInputEt.getText().toString())) {
                    presenter.crawl(urlInputEt.getText().toString());
                }
            }
        });

        helpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                weChatGuideIv.setVisibility(View.VISIBLE);
            }
        });
        urlInputEt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPasteButton();
            }
        });
        urlInputEt.addTextChangedListener(new InputTextWatcher());
        inputCancelIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher, which hides the clear icon. hideContent
                // then brings the help link back.
                urlInputEt.setText("");
                hideContent();
            }
        });
        imageSelectGv.setOnItemClickListener(new AdapterView.OnItemClickListener (){
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The presenter and the adapter each keep their own selected index. Both are
                // updated here so the image that is sent matches the one shown as selected.
                presenter.changeSelect(position);
                imageAdapter.setImageSelect(position);
                imageAdapter.notifyDataSetChanged();
            }
        });
        weChatGuideIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                weChatGuideIv.setVisibility(View.GONE);
            }
        });
    }

    private void updateView() {
        setTitle(R.string.im_web_page_forward_title);
        hideContent();
    }

    @Override
    public void showUrlErrorTip() {
        ToastUtil.showToast(getString(R.string.im_web_page_forward_url_error_tip));
    }

    @Override
    public void showLoading() {
        // Presenter callbacks hand their view changes to UiThreadUtil.post instead of touching the
        // views inline, so every state switch below runs as a posted runnable.
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                // The send button is hidden while loading, so a result from an earlier crawl
                // cannot be sent mid-request.
                showRightTextBtn(false);
                showRightButton(false);
                titleInput.setVisibility(View.GONE);
                imageLayout.setVisibility(View.GONE);
                helpLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                loadingView.startAnimation(loadingAnimation);
                errorLayout.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void showNoResult() {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                showRightTextBtn(false);
                showRightButton(false);
                titleInput.setVisibility(View.GONE);
                imageLayout.setVisibility(View.GONE);
                helpLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showErrorLayout() {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                showRightTextBtn(false);
                showRightButton(false);
                titleInput.setVisibility(View.GONE);
                imageLayout.setVisibility(View.GONE);
                helpLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showResult(final String title, final List<String> imageUrls) {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.GONE);
                if (CommonUtil.isValid(title)) {
                    titleInput.setVisibility(View.VISIBLE);
                    titleInput.setText(title);
                } else {
                    titleInput.setVisibility(View.GONE);
                }
                if (CommonUtil.isValid(imageUrls)) {
                    imageLayout.setVisibility(View.VISIBLE);
                    // Selection is reset to the first image before the new list goes in, so an
                    // index kept from an earlier, longer result never points past the end of a
                    // shorter one.
                    imageAdapter.setImageSelect(0);
                    imageAdapter.setImageUrls(imageUrls);
                    imageAdapter.notifyDataSetChanged();
                } else {
                    imageLayout.setVisibility(View.GONE);
                }
                // The send button appears only once a result arrives, even when both title and
                // images are empty.
                showRightTextBtn(true);
                setRightTextContent(R.string.im_send);
                setRightTextListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every returned value comes from the presenter's last crawl and
                        // selection, not from the text views.
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_RESULT_PAPER_URL, presenter.getPaperUrl());
                        intent.putExtra(EXTRA_RESULT_TITLE, presenter.getTitle());
                        intent.putExtra(EXTRA_RESULT_SUMMARY, presenter.getSummary());
                        intent.putExtra(EXTRA_RESULT_IMAGE_URL, presenter.getImageUrl());
                        setResult(RESULT_OK, intent);
                        finish();
                        // The same animation is used for enter and exit, so finishing shows no
                        // visible transition.
                        overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
                    }
                });
            }
        });

    }

    private void hideContent() {
        showRightTextBtn(false);
        showRightButton(false);
        titleInput.setVisibility(View.GONE);
        imageLayout.setVisibility(View.GONE);
        helpLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    /** Starts crawling whenever the URL input holds text and toggles the clear button. */
    private class InputTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty text starts a crawl, including text put in by the paste button or by
            // setText. Emptying the field only hides the clear icon and crawls nothing.
            if (CommonUtil.isValid(urlInputEt.getText().toString())) {
                presenter.crawl(urlInputEt.getText().toString());
                inputCancelIv.setVisibility(View.VISIBLE);
            } else {
                inputCancelIv.setVisibility(View.GONE);
            }
        }
    }

    private void showPasteButton() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.im_paste_popup_windows, null);
        Button paste = (Button) view.findViewById(R.id.paste);
        paste.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = clip.getPrimaryClip();
                if (clipData != null) {
                    // Only the first clip item is read. Its text is null for clips that hold no
                    // text, such as a bare URI or intent, and those are ignored.
                    ClipData.Item item = clipData.getItemAt(0);
                    if (item != null && item.getText() != null) {
                        // The clipboard text goes through the presenter's filter first. The
                        // setText call then triggers the crawl through the text watcher.
                        urlInputEt.setText(presenter.filter(item.getText().toString()));
                    }
                }
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A non-null background lets the outside-touch setting dismiss the popup on older platform
        // versions. Focusable lets it take the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();
        // Popup x sits 35dp left of screen centre and y 50dp from the top. On a 1080px-wide screen
        // at density 3, that gives x = 540 - 105 = 435 and y = 150.
        int screenWidth = DisplayUtil.getScreenWidth(this);
        // Place the paste popup near the horizontal center, just below the top of the screen
        popupWindow.showAtLocation(urlInputEt, Gravity.NO_GRAVITY, screenWidth/2-DisplayUtil.dip2px(this, 35), DisplayUtil.dip2px(this, 50));
    }
	/**
	 * Tracing starts after the platform onCreate has run.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Tracing hooks are recorded before the superclass call in each lifecycle method below.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
