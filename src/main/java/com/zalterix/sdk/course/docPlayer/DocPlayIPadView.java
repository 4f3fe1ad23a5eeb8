package com.zalterix.sdk.course.docPlayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.bdocreader.BDocInfo;
import com.baidu.bdocreader.BDocView;
import com.zalterix.sdk.course.bplayer.R;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.course.lib.OnNewModelCallBack;
import com.zalterix.sdk.course.lib.bean.DocTokenInfo;
import com.zalterix.sdk.course.lib.bean.NewDocItem;
import com.zalterix.sdk.course.lib.bean.NewModelPrase;
import com.zalterix.sdk.course.lib.bean.NewPlayListItem;
import com.zalterix.sdk.course.lib.http.HttpAPI;
import com.zalterix.sdk.course.lib.utils.CourseLogUtil;
import com.zalterix.sdk.course.lib.utils.LogActionEnum;
import com.zalterix.sdk.course.lib.utils.LogDetailUtils;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.ui.navigation.NavigationIPadView;

import skin.support.content.res.SkinCompatResources;

/**
 * Hosts a BDocView under a navigation bar that offers back, zoom in and zoom out, and switches
 * between a loading panel, a failure panel and the document. Online documents first fetch a token
 * and then load through the same path as documents whose token is passed in.
 */
public class DocPlayIPadView extends LinearLayout {

    private static final String TAG = "DocPlayIPadView";
    private BDocView baiduDocView;
    private BDocInfo docInfo;

    private boolean isLocalDoc = false;
    private boolean isH5 = false;

    private RelativeLayout rlDocLoading;
    NavigationIPadView navigationView;
    private RelativeLayout rlDocLoadFailed;

    private ImageView imgRefresh;

    private float currentSize = 1;
    private DocPlayViewCallBack docPlayViewCallBack;

    private TextView tvTitle;
    private ImageView imgZoomIn;
    private ImageView imgZoomOut;
    private Context context;
    int rightColor;

    private Handler mHandler = new Handler();
    private DocTokenInfoListener docTokenInfoListener;

    private String fileId;

    private String docTitle;

    private int startPage;

    public DocPlayIPadView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public DocPlayIPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public DocPlayIPadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // With a null context no child view is created, and every other method here would then hit
        // null fields.
        if (context == null)
            return;

        // The skin color is read once, at construction. setNavigationConfig reapplies this stored
        // value.
        rightColor = SkinCompatResources.getColor(getContext(), R.color.skin_nav_normal_color);
        View rootView = LayoutInflater.from(context).inflate(R.layout.sdk_player_ipad_view_doc, null);
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The layout is inflated without a parent, so its own root layout params are dropped.
        // MATCH_PARENT is applied here instead.
        super.addView(rootView, params);

        baiduDocView = (BDocView) rootView.findViewById(R.id.view_baidu_doc);
        rlDocLoading = (RelativeLayout) rootView.findViewById(R.id.rl_doc_loading);
        imgRefresh = (ImageView) rootView.findViewById(R.id.img_refresh);
        // Looked up on this view rather than rootView. This works only because rootView was added
        // at the line above, so this lookup must stay after addView.
        navigationView = (NavigationIPadView) findViewById(R.id.navigationView);
        tvTitle = navigationView.getCenterTvTitle();
        imgZoomIn = navigationView.getRight2Btn();
        imgZoomOut = navigationView.getRight3Btn();
        rlDocLoadFailed = (RelativeLayout) rootView.findViewById(R.id.rl_doc_load_failed);

        imgZoomIn.setImageResource(R.drawable.sdk_player_icon_zoom_in);
        imgZoomOut.setImageResource(R.drawable.sdk_player_icon_zoom_out);
        bindListener();
        setNavigationConfig();

        // This log action is sent once for each view that is constructed.
        LogDetailUtils.logInfoActionUp(LogActionEnum.documentBaiduPlay);
    }

    private void setNavigationConfig() {
        imgZoomIn.setColorFilter(rightColor);
        imgZoomOut.setColorFilter(rightColor);
    }

    /**
     * 设置TopBar的显示或隐藏
     * <p>
     * boolean topBar
     */
    public void setTopBar(boolean topBar) {
        // Hiding the bar also hides the zoom buttons and the back button.
        if (topBar) {
            navigationView.setVisibility(VISIBLE);
        } else {
            navigationView.setVisibility(GONE);
        }
    }

    private void bindListener() {
        imgRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLoadDoc();
            }
        });

        rlDocLoadFailed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLoadDoc();
            }
        });

        navigationView.setOnBarClickListener(new NavigationIPadView.OnBarClickListener() {
            @Override
            public void onBarLeft1Back(View v) {
                // The callback can consume the back tap by returning true. Otherwise the hosting
                // Activity is finished, and only when the context is an Activity.
                if ((docPlayViewCallBack == null || !docPlayViewCallBack.onDocBackClick()) && (context instanceof Activity)) {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onBarLeft2Back(View v) {

            }

            @Override
            public void onBarRight1Tv(View v) {

            }

            @Override
            public void onBarRight2Btn(View v) {
                setFontZoomIn();
                LogDetailUtils.logInfoActionUp(LogActionEnum.documentBaiduZoomBig);
            }

            @Override
            public void onBarRight3Btn(View v) {
                setFontZoomOut();
                LogDetailUtils.logInfoActionUp(LogActionEnum.documentBaiduZooSmall);
            }
        });

    }


    /**
     * 刷新加载文档
     */
    private void refreshLoadDoc() {
        // The document view is hidden while loading. Only onDocLoadComplete or a page change shows
        // it again.
        rlDocLoading.setVisibility(VISIBLE);
        rlDocLoadFailed.setVisibility(GONE);
        baiduDocView.setVisibility(GONE);
        // Replays the last request. The online path fetches the token again from the stored
        // fileId, docTitle, startPage and isH5. The cached path reloads docInfo. Requests from
        // playOnlineDocNewApi also come back through playOnlineDoc, so the play-model request is
        // not repeated.
        if (!isLocalDoc) {
            playOnlineDoc(fileId, docTitle, startPage, isH5, docPlayViewCallBack);
        } else {
            loadDoc(docInfo, docPlayViewCallBack);
        }
    }

    /**
     * 展示文档.
     *
     * @param docTitle
     */
    public void playOnlineDocNewApi(String fileId, String courseId, String cid, String didi, boolean standard, boolean fromH5, String ua,
                                    String useragent, final String docTitle, final int startPage, final DocPlayViewCallBack docPlayViewCallBack) {
        // These fields are stored before the request so that refreshLoadDoc can replay it after a
        // failure.
        isLocalDoc = false;
        this.isH5 = fromH5;
        this.fileId = fileId;
        this.docTitle = docTitle;
        this.startPage = startPage;
        this.docPlayViewCallBack = docPlayViewCallBack;
        HttpAPI.getInstance(PlaymoduleLogic.getIns(getContext()).getPlayerSession().isTestEnvironment(),
                PlaymoduleLogic.getIns(getContext()).getAppType())
                .getNewPlayModel(getContext(), fileId, courseId, cid, didi,
                        standard, fromH5, ua, useragent,
                        new OnNewModelCallBack() {
                            @Override
                            public void onSuccess(int statusCode, HttpInfo info, String url, NewModelPrase newModelPrase) {
                                // Any status other than 200 shows the failure panel and logs the
                                // request URL.
                                if (statusCode == 200) {
                                    if (newModelPrase != null) {
                                        String fileType = newModelPrase.getFileType();
                                        if (newModelPrase.isNewModel() && newModelPrase.getNewPlayListItem() != null) {

                                            NewPlayListItem newItem = newModelPrase.getNewPlayListItem();

                                            if ("0".equalsIgnoreCase(fileType)) {//视频
                                            } else if ("2".equalsIgnoreCase(fileType)) {//音频

                                                String audioUrl = newItem.getAudioFullPath();

                                            } else if ("1".equalsIgnoreCase(fileType)) {//文档
                                                try {
                                                    NewDocItem docItem = newItem.getDocItem();

                                                    if (docItem != null) {
                                                        // A null or non-numeric page size throws here, and
                                                        // the catch below turns it into the failure panel.
                                                        int pageSize = Integer.parseInt(docItem.getPageSize());
                                                        if (docTokenInfoListener != null) {
                                                            docTokenInfoListener.onTokenInfoGenerated(fileId,
                                                                    docItem.getDocId(),
                                                                    docTitle,
                                                                    docItem.getType(),
                                                                    pageSize,
                                                                    docItem.getToken(),
                                                                    docItem.getHost());
                                                            docTokenInfoListener.getDocStartPage();
                                                        }
                                                        // The listener has already received the token data
                                                        // from the play model, but the document itself is
                                                        // still loaded through a separate doc-token request.
                                                        playWithToken(fileId, docTitle, startPage, fromH5, docPlayViewCallBack);
                                                    } else {
                                                        afterLoadFailed();
                                                    }
                                                } catch (Exception e) {
                                                    afterLoadFailed();
                                                }
                                            } else if ("3".equalsIgnoreCase(fileType)) {//图片
                                            } else if ("4".equalsIgnoreCase(fileType)) {//公式
                                            }
                                        } else {//老recordingModel模式的接口
                                            if ("0".equalsIgnoreCase(fileType)) {//视频
                                                if (TextUtils.isEmpty(newModelPrase.getM3u8FullUrl())) {
                                                    String videoUrl = newModelPrase.getMp4FullUrl();

                                                }
                                            } else if ("2".equalsIgnoreCase(fileType)) {//音频
                                                String audioUrl = newModelPrase.getMp3FullUrl();

                                            } else if ("1".equalsIgnoreCase(fileType)) {//文档
                                            } else if ("3".equalsIgnoreCase(fileType)) {//图片
                                            } else if ("4".equalsIgnoreCase(fileType)) {//公式
                                            }
                                        }
                                    } else {
                                        afterLoadFailed();
                                    }
                                } else {
                                    afterLoadFailed();
                                    LogDetailUtils.logInfoErrorUp(url, url, "");
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, HttpInfo info, String errorMsg, Throwable throwable) {
                                afterLoadFailed();
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
    }

    /**
     * 展示文档
     */
    @Deprecated
    public void playOnlineDoc(final String docId, final String docTitle, int startPage, final DocPlayViewCallBack docPlayViewCallBack) {
        playOnlineDoc(docId, docTitle, startPage, false, docPlayViewCallBack);
    }

    /**
     * 直接展示文档.
     *
     * @param fileId
     * @param startPage
     * @param fromH5   是否从H5跳转过来
     */
    public void playOnlineDoc(final String fileId, final String docTitle, int startPage, boolean fromH5, final DocPlayViewCallBack docPlayViewCallBack) {
        isLocalDoc = false;
        this.isH5 = fromH5;
        this.fileId = fileId;
        this.docTitle = docTitle;
        this.startPage = startPage;
        this.docPlayViewCallBack = docPlayViewCallBack;
        playWithToken(fileId, docTitle, startPage, fromH5, docPlayViewCallBack);
    }

    /**
     * 展示文档
     *
     * @param token 播放的文档的token
     */
    public void playLocalDoc(String docId, String docTitle, String type, String host, String token, String ext, int pageSize, final int startPage, final DocPlayViewCallBack docPlayViewCallBack) {
        this.docPlayViewCallBack = docPlayViewCallBack;
        isLocalDoc = true;
        docInfo = new BDocInfo(host, docId, type, token, ext, pageSize, docTitle, startPage);
        // The zoom buttons are hidden for ppt, pptx and pot types and shown for every other type,
        // including a null type.
        if (type != null && ("ppt".equalsIgnoreCase(type) || "pptx".equalsIgnoreCase(type) || "pot".equalsIgnoreCase(type))) {
            imgZoomIn.setVisibility(GONE);
            imgZoomOut.setVisibility(GONE);
        } else {
            imgZoomIn.setVisibility(VISIBLE);
            imgZoomOut.setVisibility(VISIBLE);
        }
        loadDoc(docInfo, docPlayViewCallBack);
    }

    /**
     * Same as playLocalDoc with an empty ext.
     */
    public void playOnlineDoc(String docId, String docTitle, String type, String host, String token, int pageSize, final int startPage, final DocPlayViewCallBack docPlayViewCallBack) {
        playLocalDoc(docId, docTitle, type, host, token, "", pageSize, startPage, docPlayViewCallBack);
    }
    /**
     * 展示页面
     */
    private void loadDoc(BDocInfo bDocInfo, final DocPlayViewCallBack docPlayViewCallBack) {
        try {
            imgRefresh.setVisibility(GONE);
            // The load-complete and load-failed callbacks post their UI work to mHandler, which is
            // bound to the thread that constructed this view.
            baiduDocView.setOnDocLoadStateListener(new BDocView.OnDocLoadStateListener() {
                @Override
                public void onDocLoadComplete() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                        imgRefresh.setVisibility(GONE);
                        if (docPlayViewCallBack != null) {
                            docPlayViewCallBack.onDocLoadComplete();
                            // Both overloads are invoked. The page count comes from the BDocInfo
                            // that was passed to loadDoc, not from the view.
                            docPlayViewCallBack.onDocLoadComplete(bDocInfo.getTotalPage());
                        }

                        rlDocLoading.setVisibility(GONE);
                        rlDocLoadFailed.setVisibility(GONE);
                        baiduDocView.setVisibility(VISIBLE);
                        }
                    });
                }

                @Override
                public void onDocLoadFailed(String msg) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                        if (docPlayViewCallBack != null) {
                            docPlayViewCallBack.onDocLoadFailed();
                        }
                        afterLoadFailed();
                        }
                    });


                }

                @Override
                public void onCurrentPageChanged(final int currentPage) {
                    // In onCurrentPageChanged, the visibility changes run directly in the
                    // callback. Only the call to docPlayViewCallBack is posted.
                    if (currentPage > 0) {
                        imgRefresh.setVisibility(GONE);
                    }
                    // The first page change reveals the document even if onDocLoadComplete has not
                    // arrived yet.
                    if (baiduDocView.getVisibility() != VISIBLE) {
                        baiduDocView.setVisibility(VISIBLE);
                    }

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                        if (docPlayViewCallBack != null) {
                            docPlayViewCallBack.onCurrentPageChanged(bDocInfo.getTotalPage(), currentPage);
                        }
                        }
                    });
                }
            });
            // An exception here is only logged. No failure panel is shown, so the loading panel
            // stays as it was.
            baiduDocView.loadDoc(bDocInfo);
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "playDoc", e);
        }

    }

    //加载文档失败
    private void afterLoadFailed() {
        // The document view's visibility is left unchanged. Tapping the failure panel retries
        // through refreshLoadDoc.
        rlDocLoading.setVisibility(GONE);
        rlDocLoadFailed.setVisibility(VISIBLE);
        imgRefresh.setVisibility(GONE);
    }

    /**
     * Uses the isH5 value stored by the last playOnlineDoc or playOnlineDocNewApi call.
     */
    private void playWithToken(final String docId, final String docTitle, final int startPage, final DocPlayViewCallBack docPlayViewCallBack) {
        playWithToken(docId, docTitle, startPage, isH5, docPlayViewCallBack);
    }

    //获取播放所需的docId、token等参数,并展示文档
    private void playWithToken(final String docId, final String docTitle, final int startPage, boolean fromH5, final DocPlayViewCallBack docPlayViewCallBack) {
        HttpAPI.getInstance(PlaymoduleLogic.getIns(getContext()).getPlayerSession().isTestEnvironment(),
                PlaymoduleLogic.getIns(getContext()).getAppType())
                .getDocToken(context, docId, fromH5, new TextHttpResponseHandler() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(int statusCode, HttpInfo info, String responseString, String message) {
                        if (statusCode == 200) {
                            try {
                                DocTokenInfo docToken = (DocTokenInfo) HttpJsonCommonParser.getResponse(responseString, DocTokenInfo.class);
                                if (docToken == null) {
                                    afterLoadFailed();
                                } else {
                                    // The registered listener may override the requested start
                                    // page. Without a listener, the caller's startPage is used.
                                    int currentPage = startPage;
                                    if (docTokenInfoListener != null) {
                                        docTokenInfoListener.onTokenInfoGenerated(docId,
                                                docToken.getDocId(),
                                                docTitle,
                                                docToken.getType(),
                                                docToken.getPageSize(),
                                                docToken.getToken(),
                                                docToken.getHost());
                                        currentPage = docTokenInfoListener.getDocStartPage();
                                    }

                                    // This goes through playLocalDoc, which sets isLocalDoc to
                                    // true and caches docInfo. After one successful token fetch, a
                                    // refresh reloads that cached docInfo with the same token
                                    // instead of fetching a new one.
                                    playOnlineDoc(docToken.getDocId(),
                                            docTitle,
                                            docToken.getType(),
                                            docToken.getHost(),
                                            docToken.getToken(), docToken.getPageSize(), currentPage, docPlayViewCallBack);
                                }
                            } catch (Exception e) {
                                CourseLogUtil.e("playWithToken", "e: ", e);
                                afterLoadFailed();
                            }
                        } else {
                            afterLoadFailed();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                        afterLoadFailed();
                    }
                });
    }

    /**
     * 字体放大
     */
    private void setFontZoomIn() {
        // currentSize steps by 0.5 within [0.5, 2] and starts at 1, so it only takes the values
        // 0.5, 1, 1.5 and 2. These are exact in float, so the comparisons are exact. For example,
        // from 1, two zoom-ins reach 2, and a third zoom-in keeps 2 but still calls
        // setFontSize(2).
        if (currentSize + 0.5f <= 2f) {
            currentSize += 0.5f;
        }
        baiduDocView.setFontSize(currentSize);
        changeZoomState();
    }

    /**
     * 字体减少
     */
    private void setFontZoomOut() {
        // At 0.5 the size stays at 0.5, and setFontSize is still called with it.
        if (currentSize - 0.5f >= 0.5f) {
            currentSize -= 0.5f;
        }
        baiduDocView.setFontSize(currentSize);
        changeZoomState();
    }

    /**
     * 图片状态变化
     */
    private void changeZoomState() {
        // At a bound, the button that can no longer act gets the _sel icon and a grey filter. A
        // bound is only reached one step from 1.5 or 1, where the other button already carries the
        // skin color.
        if (currentSize <= 0.5f) {
            imgZoomIn.setImageResource(R.drawable.sdk_player_icon_zoom_in);
            imgZoomOut.setImageResource(R.drawable.sdk_player_icon_zoom_out_sel);
            imgZoomOut.setColorFilter(Color.parseColor("#999999"));
        } else if (currentSize >= 2f) {
            imgZoomIn.setColorFilter(Color.parseColor("#999999"));
            imgZoomIn.setImageResource(R.drawable.sdk_player_icon_zoom_in_sel);
            imgZoomOut.setImageResource(R.drawable.sdk_player_icon_zoom_out);
        } else {
            imgZoomIn.setImageResource(R.drawable.sdk_player_icon_zoom_in);
            imgZoomOut.setImageResource(R.drawable.sdk_player_icon_zoom_out);
            // Between the bounds both buttons get back the skin color, which clears any grey left
            // from a bound.
            setNavigationConfig();
        }
    }

    /**
     * Only one listener is kept. A new call replaces it, and null stops the token notifications.
     */
    public void registerDocTokenInfoListener(DocTokenInfoListener tokenInfoListener) {
        this.docTokenInfoListener = tokenInfoListener;
    }

    /**
     * Title方法
     */
    public void showDocTitle(String docTitle) {
        tvTitle.setText(docTitle);
    }

    public void setTopBarBackgroudColor(int color) {
        navigationView.setBackgroundColor(color);
    }

    public void setTopBarZoomInBgResource(int resourceId) {
        imgZoomIn.setBackgroundResource(resourceId);
    }

    public void setTopBarZoomOutBgResource(int resourceId) {
        imgZoomOut.setBackgroundResource(resourceId);
    }

    public void setTopBarTitleTextColor(int color) {
        tvTitle.setTextColor(color);
    }

}
