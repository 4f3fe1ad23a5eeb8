package com.zalterix.sdk.course.docPlayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import com.zalterix.sdk.ui.navigation.NavigationView;

import skin.support.content.res.SkinCompatResources;

/**
 * 文档播放视图
 */
public class DocPlayView extends LinearLayout {

    private static final String TAG = DocPlayView.class.getSimpleName();

    // 文档播放器控件
    private BDocView baiduDocView;
    private RelativeLayout rlDocLoading;
    private ImageView imgRefresh;
    private DocTokenInfoListener docTokenInfoListener;

    private TextView tvTitle;  // 文档标题
    private ImageView imgZoomIn;
    private ImageView imgZoomOut;

    private RelativeLayout rlDocLoadFailed;

    // 请求文档时候直接加载文档，或者重新加载时需要用到的数据
    private BDocInfo docInfo;
    /**
     * Picks the retry path: true reloads the saved docInfo, false requests a token again.
     * playLocalDoc sets it to true, and every successful token request also ends in playLocalDoc.
     */
    private boolean isLocalDoc = false;
    private boolean isH5 = false; //是否使用h5请求实现文档播发
    private String fileId;
    private String docTitle;
    private int startPage;
    /**
     * Font scale for the document view. It moves in steps of 0.5 within 0.5 to 2.0 and starts at
     * 1.
     */
    private float currentSize = 1;
    private DocPlayViewCallBack docPlayViewCallBack;
    /**
     * Bound to the looper of the thread that built the view. Document callbacks post here before
     * they touch views or the caller's callback.
     */
    private Handler mHandler = new Handler();
    private Context context;

    NavigationView navigationView;

    int rightColor;

    public DocPlayView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public DocPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initView();
    }

    public DocPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView();
    }

    /**
     * @Description:初始化播放层的View
     */
    private void initView() {
        // With no context nothing is inflated, so every view field stays null.
        if (context == null) {
            return;
        }
        rightColor = SkinCompatResources.getColor(getContext(), R.color.skin_nav_normal_color);

        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflated without a parent, so its layout params come only from the addView call below.
        View middleView = mInflater.inflate(R.layout.sdk_player_view_doc, null);

        this.addView(middleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        baiduDocView = (BDocView) middleView.findViewById(R.id.view_baidu_doc);
        rlDocLoading = (RelativeLayout) middleView.findViewById(R.id.rl_doc_loading);
        imgRefresh = (ImageView) middleView.findViewById(R.id.img_refresh);

        // Searched from this view rather than middleView, so it has to run after addView.
        navigationView = (NavigationView) findViewById(R.id.navigationView);

        tvTitle = navigationView.getCenterTvTitle();
        // Right2 is zoom in and right3 is zoom out. The bar click handlers follow the same
        // mapping.
        imgZoomIn = navigationView.getRight2Btn();
        imgZoomOut = navigationView.getRight3Btn();
        rlDocLoadFailed = (RelativeLayout) middleView.findViewById(R.id.rl_doc_load_failed);

        imgZoomIn.setImageResource(R.drawable.sdk_player_icon_zoom_in);
        imgZoomOut.setImageResource(com.zalterix.sdk.course.bplayer.R.drawable.sdk_player_icon_zoom_out);

        bindListener();

        setNavigationConfig();

        // 打开文档播放器打点
        LogDetailUtils.logInfoActionUp(LogActionEnum.documentBaiduPlay);
    }

    private void setNavigationConfig() {
        imgZoomIn.setColorFilter(rightColor);
        imgZoomOut.setColorFilter(rightColor);
    }

    /**
     * 是否显示顶部模块
     *
     * @param isShowTopBar true展示标题 false隐藏标题
     */
    public void setTopBar(boolean isShowTopBar) {
        if (isShowTopBar) {
            navigationView.setVisibility(View.VISIBLE);
        } else {
            navigationView.setVisibility(View.GONE);
        }
    }

    /**
     * @Description: 绑定监听事件
     */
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

        navigationView.setOnBarClickListener(new NavigationView.OnBarClickListener() {
            @Override
            public void onBarLeft2Back(View v) {

            }

            @Override
            public void onBarLeft1Back(View v) {
                // A callback that returns true handles the back press itself. With no callback, or
                // a false result, the host is finished, but only when it is an Activity.
                if (docPlayViewCallBack == null || docPlayViewCallBack.onDocBackClick() == false) {
                    if (context instanceof Activity)
                        ((Activity) context).finish();
                }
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
     * 重新加载文档
     */
    private void refreshLoadDoc() {
        // The document stays hidden until onDocLoadComplete shows it again.
        rlDocLoading.setVisibility(View.VISIBLE);
        rlDocLoadFailed.setVisibility(View.GONE);

        baiduDocView.setVisibility(View.GONE);

        // After a successful token fetch, isLocalDoc is already true. A retry then reloads the
        // saved docInfo without a new token request.
        if (!isLocalDoc) {
            playOnlineDoc(fileId, docTitle, startPage, isH5, docPlayViewCallBack);
        } else {
            loadDoc(docInfo, docPlayViewCallBack);
        }
    }


    /**
     * 新的接口，可以支持多种类型，建议使用此接口
     *
     * @param fileId         文档id
     * @param courseId       课程id
     * @param classId        课堂id
     * @param actionPlanId   活动id
     * @param iseQuality     是否支持高品质
     * @param isH5           是否用h5请求实现播放文档
     * @param actionSourceId actionSourceId
     * @param sourceType     sourceType
     * @param docTitle       docTitle
     * @param startPage      startPage
     * @param callBack       播放状态返回对象
     */
    public void playOnlineDocNewApi(final String fileId, String courseId, String classId, String actionPlanId, boolean iseQuality, final boolean isH5, String actionSourceId, String sourceType, final String docTitle, final int startPage, final DocPlayViewCallBack callBack) {
        // Saved for a retry. The retry goes through playOnlineDoc and the token request, not this
        // endpoint.
        isLocalDoc = false;
        this.isH5 = isH5;
        this.fileId = fileId;
        this.docTitle = docTitle;
        this.startPage = startPage;
        this.docPlayViewCallBack = callBack;

        HttpAPI.getInstance(PlaymoduleLogic.getIns(getContext()).getPlayerSession().isTestEnvironment(), PlaymoduleLogic.getIns(getContext()).getAppType()).getNewPlayModel(getContext(), fileId, courseId, classId, actionPlanId, iseQuality, isH5, actionSourceId, sourceType, new OnNewModelCallBack() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String msg, NewModelPrase newModelPrase) {
                // Only status 200, a non-null result, the new model and file type "1" lead to
                // playback. Other types are read but nothing is shown.
                if (statusCode == 200) {
                    if (newModelPrase != null) {
                        String playType = newModelPrase.getFileType();
                        if (newModelPrase.isNewModel() && newModelPrase.getNewPlayListItem() != null) {
                            NewPlayListItem newPlayListItem = newModelPrase.getNewPlayListItem();
                            if ("0".equalsIgnoreCase(playType)) {
                                //音视频
                            } else if ("2".equalsIgnoreCase(playType)) {
                                //音频
                                String audioPath = newPlayListItem.getAudioFullPath();
                            } else if ("1".equalsIgnoreCase(playType)) {
                                //文档
                                try {
                                    NewDocItem docItem = newPlayListItem.getDocItem();
                                    if (docItem != null) {
                                        // The page size arrives as a string. A non-numeric value
                                        // throws, and the catch below shows the failure panel.
                                        int pageSize = Integer.parseInt(docItem.getPageSize());
                                        if (docTokenInfoListener != null) {
                                            docTokenInfoListener.onTokenInfoGenerated(fileId, docItem.getDocId(), docTitle, docItem.getType(), pageSize, docItem.getToken(), docItem.getHost());
                                            docTokenInfoListener.getDocStartPage();
                                        }
                                        // The document is loaded through a separate token request.
                                        // The docItem token only reaches the listener.
                                        playWithToken(fileId, docTitle, startPage, isH5, callBack);

                                    } else {
                                        afterLoadFailed();
                                    }

                                } catch (Exception e) {
                                    afterLoadFailed();
                                }

                            } else if ("3".equalsIgnoreCase(playType)) {
                                //图片
                            } else if ("4".equalsIgnoreCase(playType)) {
                                // 直播
                            }
                        } else if ("0".equalsIgnoreCase(playType)) {
                            //新课程接口音视频处理
                            String playUrl = newModelPrase.getM3u8FullUrl();
                            if (TextUtils.isEmpty(playUrl)) {
                                playUrl = newModelPrase.getMp4FullUrl();
                            }
                        } else if ("2".equalsIgnoreCase(playType)) {
                            // 新课程接口音乐处理
                            String mp3Url = newModelPrase.getMp3FullUrl();
                        } else if ("1".equalsIgnoreCase(playType)) {
                            // 新课程接口文档处理

                        } else if ("3".equalsIgnoreCase(playType)) {
                            // 新课程接口图片处理

                        } else if ("4".equalsIgnoreCase(playType)) {
                            // 新课程接口直播处理

                        }
                    } else {
                        //文档加载失败
                        afterLoadFailed();
                    }

                } else {
                    //文档加载失败
                    afterLoadFailed();

                    LogDetailUtils.logInfoErrorUp(msg, msg, "");
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String msg, Throwable errInfo) {
                afterLoadFailed();
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * 播放文档
     *
     * @param fileId    请求文档所必须的文档id，唯一标识
     * @param docTitle  文档标题
     * @param startPage 从第stringPage页开始播放
     * @param callBack  播放状态返回对象
     */
    @Deprecated
    public void playOnlineDoc(String fileId, String docTitle, int startPage, DocPlayViewCallBack callBack) {

        // This older overload always uses the non-H5 request.
        playOnlineDoc(fileId, docTitle, startPage, false, callBack);
    }

    /**
     * 播放文档
     *
     * @param fileId    请求文档所必须的文档id，唯一标识
     * @param docTitle  文档标题
     * @param startPage 从第stringPage页开始播放
     * @param isH5      是否用h5请求实现播放文档
     * @param callBack  播放状态返回对象
     */
    public void playOnlineDoc(String fileId, String docTitle, int startPage, boolean isH5, DocPlayViewCallBack callBack) {
        isLocalDoc = false;
        this.isH5 = isH5;
        this.fileId = fileId;
        this.docTitle = docTitle;
        this.startPage = startPage;
        this.docPlayViewCallBack = callBack;

        playWithToken(fileId, docTitle, startPage, isH5, callBack);
    }

    /**
     * 主动触发播放文档，且是已下载到本地的文档
     *
     * @param fileId    文档id
     * @param docTitle  文档title
     * @param docType   文档类型
     * @param host      文档host
     * @param token     token
     * @param extra     文档extra
     * @param pageSize  页数
     * @param startPage 起始播放页
     * @param callBack  播放状态返回对象
     */
    public void playLocalDoc(String fileId, String docTitle, String docType, String host, String token, String extra, int pageSize, int startPage, DocPlayViewCallBack callBack) {
        this.docPlayViewCallBack = callBack;
        this.isLocalDoc = true;
        // Kept in a field so a retry can reload it without a network request.
        docInfo = new BDocInfo(host, fileId, docType, token, extra, pageSize, docTitle, startPage);
        // Presentation types get no zoom buttons. A null type counts as zoomable.
        if (docType != null && ("ppt".equalsIgnoreCase(docType) || "pptx".equalsIgnoreCase(docType) || "pot".equalsIgnoreCase(docType))) {
            imgZoomIn.setVisibility(GONE);
            imgZoomOut.setVisibility(GONE);
        } else {
            imgZoomIn.setVisibility(VISIBLE);
            imgZoomOut.setVisibility(VISIBLE);
        }

        loadDoc(docInfo, callBack);
    }

    /**
     * 主动触发播放文档，且是已下载到本地的文档
     *
     * @param fileId    文档id
     * @param docTitle  文档title
     * @param docType   文档类型
     * @param host      文档host
     * @param token     token
     * @param pageSize  页数
     * @param startPage 起始播放页
     * @param callBack  播放状态返回对象
     */
    public void playOnlineDoc(String fileId, String docTitle, String docType, String host, String token, int pageSize, int startPage, DocPlayViewCallBack callBack) {
        // Passes an empty extra. Despite its name, this goes through the local path, which sets
        // isLocalDoc.
        playLocalDoc(fileId, docTitle, docType, host, token, "", pageSize, startPage, callBack);
    }

    /**
     * @Description: 实际执行的加载文档操作
     */
    private void loadDoc(final BDocInfo docInfo, final DocPlayViewCallBack callBack) {
        try {
            imgRefresh.setVisibility(View.GONE);
            // The listener is registered before loadDoc so that no early callback is missed.
            baiduDocView.setOnDocLoadStateListener(new BDocView.OnDocLoadStateListener() {
                // 文档加载完毕
                public void onDocLoadComplete() {
                    // Posted to mHandler so that view changes and caller callbacks run on the
                    // handler's thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            imgRefresh.setVisibility(View.GONE);
                            if (callBack != null) {
                                // Both overloads fire, the one with no arguments first, then the
                                // one with the total page count.
                                callBack.onDocLoadComplete();
                                // 文档加载完成并获得总页面
                                callBack.onDocLoadComplete(docInfo.getTotalPage());
                            }
                            rlDocLoading.setVisibility(View.GONE);
                            rlDocLoadFailed.setVisibility(View.GONE);
                            baiduDocView.setVisibility(View.VISIBLE);
                        }
                    });
                }

                // 文档加载失败
                public void onDocLoadFailed(String s) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onDocLoadFailed();
                            }
                            afterLoadFailed();
                        }
                    });
                }

                // 页面改变通知
                @Override
                public void onCurrentPageChanged(final int stringPage) {
                    // A page of 0 or less leaves the refresh icon as it is.
                    if (stringPage > 0)
                        imgRefresh.setVisibility(View.GONE);
                    if (baiduDocView.getVisibility() != View.VISIBLE)
                        baiduDocView.setVisibility(View.VISIBLE);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onCurrentPageChanged(docInfo.getTotalPage(), stringPage);
                            }

                        }
                    });
                }
            });

            baiduDocView.loadDoc(docInfo);
        } catch (Exception e) {
            // The exception is only logged. The loading and failed panels keep their current
            // state.
            CourseLogUtil.e(TAG, "playDoc", e);
        }
    }

    /**
     * @param fileId    课件资料代码
     * @param docTitle  课件资料标题
     * @param startPage 课件资料初始展示页码
     * @Description: 先通过docId获取doc相关信息，然后再播放文档
     */
    private void playWithToken(String fileId, String docTitle, int startPage, DocPlayViewCallBack callBack) {

        // Uses the H5 flag saved by the last playOnlineDoc or playOnlineDocNewApi call.
        playWithToken(fileId, docTitle, startPage, isH5, callBack);
    }

    private void playWithToken(final String fileId, final String docTitle, final int startPage, boolean isH5, final DocPlayViewCallBack callBack) {

        HttpAPI.getInstance(PlaymoduleLogic.getIns(getContext()).getPlayerSession().isTestEnvironment(), PlaymoduleLogic.getIns(getContext()).getAppType()).getDocToken(context, fileId, isH5, new TextHttpResponseHandler() {

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String rawJsonData, String url) {
                if (statusCode == 200) {
                    try {
                        DocTokenInfo docTokenInfo = (DocTokenInfo) HttpJsonCommonParser.getResponse(rawJsonData, DocTokenInfo.class);

                        if (docTokenInfo == null) {
                            afterLoadFailed();
                            return;
                        }

                        // A registered listener may replace the start page. Without a listener,
                        // the caller's page is used.
                        int preStartPage = startPage;
                        if (docTokenInfoListener != null) {
                            // 获取点点通文件数据
                            docTokenInfoListener.onTokenInfoGenerated(fileId, docTokenInfo.getDocId(), docTitle, docTokenInfo.getType(), docTokenInfo.getPageSize(), docTokenInfo.getToken(), docTokenInfo.getHost());
                            preStartPage = docTokenInfoListener.getDocStartPage();
                        }

                        // The server's document id, not the caller's fileId, goes into BDocInfo.
                        playOnlineDoc(docTokenInfo.getDocId(), docTitle, docTokenInfo.getType(), docTokenInfo.getHost(), docTokenInfo.getToken(), docTokenInfo.getPageSize(), preStartPage, callBack);
                    } catch (Exception e) {
                        CourseLogUtil.e("playWithToken", "e: ", e);
                        afterLoadFailed();
                    }
                } else {
                    afterLoadFailed();
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String response, Throwable throwable) {
                // A network failure shows the retry panel.
                afterLoadFailed();
            }


        });
    }

    /**
     * @Description: 播放文档加载时候失败
     */
    private void afterLoadFailed() {
        rlDocLoading.setVisibility(View.GONE);
        // The failed panel is clickable and retries through refreshLoadDoc.
        rlDocLoadFailed.setVisibility(View.VISIBLE);

        imgRefresh.setVisibility(View.GONE);
    }

    /**
     * @Description: 自动控制文档缩放
     */
    private void setFontZoomIn() {
        // Steps go 1.0 to 1.5 to 2.0, then stay at 2.0. Multiples of 0.5 are exact in float, so
        // the bound tests in changeZoomState match exactly.
        currentSize = Math.min(2.0f, currentSize + 0.5f);
        baiduDocView.setFontSize(currentSize);
        changeZoomState();
    }

    /**
     * @Description: 自动控制文档缩放
     */
    private void setFontZoomOut() {
        // Steps go 1.0 to 0.5, then stay at 0.5.
        currentSize = Math.max(0.5f, currentSize - 0.5f);
        baiduDocView.setFontSize(currentSize);
        changeZoomState();
    }

    /**
     * @Description: 判断文档缩放到哪一级的状态
     */
    private void changeZoomState() {
        // At a bound, the button that cannot go further gets its _sel icon and a grey tint. In
        // between, both buttons get back the skin tint.
        if (currentSize <= 0.5f) {
            imgZoomIn.setImageResource(R.drawable.sdk_player_icon_zoom_in);
            imgZoomOut.setImageResource(R.drawable.sdk_player_icon_zoom_out_sel);
            imgZoomOut.setColorFilter(Color.parseColor("#999999"));
        } else if (currentSize >= 2.0f) {
            imgZoomIn.setColorFilter(Color.parseColor("#999999"));
            imgZoomIn.setImageResource(R.drawable.sdk_player_icon_zoom_in_sel);
            imgZoomOut.setImageResource(R.drawable.sdk_player_icon_zoom_out);
        } else {
            imgZoomIn.setImageResource(R.drawable.sdk_player_icon_zoom_in);
            imgZoomOut.setImageResource(R.drawable.sdk_player_icon_zoom_out);
            // Clears any grey tint left from reaching a bound.
            setNavigationConfig();
        }
    }

    /**
     * 注册点点通文档信息数据监听
     *
     * @param docTokenInfoListener
     */
    public void registerDocTokenInfoListener(DocTokenInfoListener docTokenInfoListener) {
        // Only one listener is held, so a later call replaces the earlier one.
        this.docTokenInfoListener = docTokenInfoListener;
    }

    /**
     * 设置标题文本
     * @param title  标题文本
     */
    public void showDocTitle(String title){
        tvTitle.setText(title);
    }

    /**
     * 设置导航条背景颜色
     * @param color 颜色值
     */
    public void setTopBarBackgroudColor(int color){
        navigationView.setBackgroundColor(color);
    }


    /**
     * 设置导航条区域，右边放大按钮的背景资源
     * @param resId 图片资源Id
     */
    public void setTopBarZoomInBgResource(int resId){
        imgZoomIn.setBackgroundResource(resId);
    }


    /**
     * 设置导航条区域，右边缩小按钮的背景资源
     * @param resId 图片资源Id
     */
    public void setTopBarZoomOutBgResource(int resId){
        imgZoomOut.setBackgroundResource(resId);
    }


    /**
     * 设置导航条区域，中间标题的字体颜色
     * @param color 颜色值
     */
    public void setTopBarTitleTextColor(int color){
        tvTitle.setTextColor(color);
    }



}
