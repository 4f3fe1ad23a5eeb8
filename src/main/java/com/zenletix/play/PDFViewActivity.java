/*
 * Shows a PDF, either a local file or a remote URL, opening at the page saved last time. It tracks
 * the highest page reached and the time spent in the foreground. For online documents it shows a
 * comment panel whose download button can queue the file for caching. onCreate reads the intent
 * first because the comment panel and the viewer both use the fields it sets. On destroy it
 * submits study progress, saves the current page under the same key it was loaded from, and
 * encrypts a local file again when a web URL was supplied.
 */
package com.zenletix.play;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.ScrollBar;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.google.gson.Gson;
import com.zenletix.R;
import com.zenletix.activity.BaseActivity;
import com.zenletix.download.entity.CourseWareInfo;
import com.zenletix.util.StudyUtils;
import com.shockwave.pdfium.PdfDocument;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.comment.listener.DownLoadListener;
import com.zalterix.comment.view.CommentFragment;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.NetUtils;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstener;
import com.zalterix.sdk.course.download.DownloadManager;
import com.zalterix.sdk.course.download.logic.DownLoadLogic;
import com.zalterix.sdk.course.download.utils.SDCardUtil;

public class PDFViewActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener {
    private CommentFragment layout_comment;
    private String pdfUrl;// 下载的pdfurl
    private PDFView pdfView;
    private String pdfFileName;// pdf文件名称
    private Uri fileUri;
    /**
     * Last page reported by onPageChanged; saved as the resume position on destroy, with 0 stored
     * as 1.
     */
    private int pageNumber;// 滑动页码
    private ScrollBar scrollBar;
    private int lastPageIndex = 1;// 初始页码，取自记忆的阅读位置
    private int totalSize = 0;// 总页数
    private DownloadManager downLoadManager;
    protected String knowledgeId;// 文档的知识Id，用于提交学习进度

    /**
     * Foreground reading time in whole seconds, summed over each resume-to-pause span and the
     * final span in onDestroy.
     */
    private long nowTime = 0L;
    /**
     * Millisecond timestamp of the last onResume, or of the last onPause that added its span.
     */
    private long nowTimeTempResume = 0L;

    private String fileType;// DOCUMENT, IMAGE,PDF,AUDIO,VIDEO,PPT

    private String webUrl;// 这个是大网址，用来做加密

    private String pdfPath;// pdf下载文件本地文件地址，唯一标识给进度条使用

    /**
     * Set by goBack, so onPause leaves the timer alone and onDestroy adds the whole span since the
     * last resume.
     */
    private boolean isClick = false;
    protected boolean isLocal;

    private String pid;// 计划或班级Id
    private String cid;// 课程Id

    private boolean isSupport = false;
    /**
     * Highest page reported so far; it stays 0 until onPageChanged runs, and is submitted as the
     * pages read.
     */
    private int maxPage = 0;

    protected int isCollected;
    protected int sourceType;
    private int studyTime;
    protected int commentCount;
    private int isCanDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_view_activity);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        scrollBar = (ScrollBar) findViewById(R.id.scrollBar);

        // Order matters: iniIntentData sets isLocal, cid, pid, fileUri and lastPageIndex, which
        // initViewComment and initView read.
        iniIntentData();
        initViewComment();
        initView();
    }

    private void initView() {
        pdfFileName = getIntent().getStringExtra("title");
        // The full title is set first; the shortened pdfFileName is used later for the page-count
        // title and the download task.
        setTitle(pdfFileName);
        // Titles over 9 characters keep their first 4 and last 4 characters, so "AnnualReport.pdf"
        // (16 characters) becomes "Annu....pdf"; a 9-character title stays unchanged. A missing
        // "title" extra gives null, and length() would then throw.
        if (pdfFileName.length() > 9) {
            pdfFileName = pdfFileName.substring(0, 4) + "..." + pdfFileName.substring(pdfFileName.length() - 4);
        }
        pdfView.setScrollBar(scrollBar);
        // Opens fileUri at the remembered page and routes page changes to onPageChanged and the
        // finished load to loadComplete.
        pdfView.fromUri(fileUri).defaultPage(lastPageIndex)
                .onPageChange(this).swipeVertical(true)
                .showMinimap(false)
                .enableAnnotationRendering(true)
                .onLoad(this).load();
    }

    private void initViewComment() {
        layout_comment = (CommentFragment) getSupportFragmentManager().findFragmentById(R.id.layout_comment);
        // Comments and the download button only apply to online documents; a local file hides the
        // whole panel.
        if (!isLocal) {
            layout_comment.getData(Urls.BaseHostUrl, Urls.getPlayUrl, Urls.Base_Agent_Url, sourceType, pid, cid, knowledgeId, true, getSp().getString("ORGID"), "DocumentKnowledge", 0, isSupport, false);
            layout_comment.setDownLoadListener(new DownLoadListener() {
                @Override
                public void onClick() {
                    // If no SDCardUtil instance is returned, the click does nothing.
                    SDCardUtil sdCardUtil = SDCardUtil.getInstance(getMbContext());
                    if (sdCardUtil != null) {
                        // The manager is obtained per signed-in user id, and its task loop is
                        // started if it is not already running, before the existence check.
                        downLoadManager = DownloadManager.getInstance(getApplicationContext(), getSp().getString("USERID"), 4);
                        if (!downLoadManager.isDownloadManagerRunning()) {
                            downLoadManager.initDownloadTask();
                        }
                        // A checkExist result of 2 for this URL under the default course id counts
                        // as already cached or downloaded; any other result goes on to queue a
                        // download.
                        boolean isExist = downLoadManager.checkExist("download_default_course_id", null, pdfUrl) == 2 ? true : false;
                        if (isExist) {
                            showToast(getString(R.string.common_msg_hadcacheordownload), true);
                        } else {
                            boolean isWifiConnected = NetUtils.isWifiConnected(getMbContext());
                            // Off Wi-Fi the user is asked first, and only the continue button
                            // (rightBtn) queues the task; every other button leaves things
                            // unchanged.
                            if (!isWifiConnected) {
                                Alert.getInstance().showTwo(getString(R.string.common_label_netstatus),
                                        getString(R.string.common_btn_cancel), getString(R.string.common_btn_continuedownload), new AlertBackLinstener() {

                                            @Override
                                            public void rightBtn(String res) {

                                            }

                                            @Override
                                            public void rightBtn() {
                                                // Sizes start at 0, and the course id matches the
                                                // one checkExist used, so a second click finds this
                                                // task.
                                                CourseWareInfo courseWareInfo = new CourseWareInfo();
                                                courseWareInfo.setId(knowledgeId);
                                                courseWareInfo.setCourseId("download_default_course_id");
                                                courseWareInfo.setSourceId(pid);
                                                courseWareInfo.setTitle(pdfFileName);
                                                courseWareInfo.setFileType(fileType);
                                                courseWareInfo.setKnowledgeFileUrl(pdfUrl);
                                                courseWareInfo.setCurrentSize(0l);
                                                courseWareInfo.setTotalSize(0l);
                                                courseWareInfo.setSourceType(sourceType);

                                                Gson gson = HttpUtil.getGson();
                                                // The whole CourseWareInfo is passed as Gson JSON
                                                // together with its id, URL and title.
                                                downLoadManager.addProgramTask("download_default_course_id", courseWareInfo.getId(), courseWareInfo.getKnowledgeFileUrl(),
                                                        null, "本地缓存", courseWareInfo.getTitle(), gson.toJson(courseWareInfo), null);
                                                showToast(getString(R.string.common_msg_addcachequeue));
                                            }

                                            @Override
                                            public void middleBtn() {

                                            }

                                            @Override
                                            public void leftBtn(String res) {

                                            }

                                            @Override
                                            public void leftBtn() {

                                            }

                                            @Override
                                            public void oneBtn() {

                                            }
                                        });
                            } else {
                                // Same task as the confirmed branch above, queued straight away
                                // because Wi-Fi is connected.
                                CourseWareInfo courseWareInfo = new CourseWareInfo();
                                courseWareInfo.setId(knowledgeId);
                                courseWareInfo.setCourseId("download_default_course_id");
                                courseWareInfo.setSourceId(pid);
                                courseWareInfo.setTitle(pdfFileName);
                                courseWareInfo.setFileType(fileType);
                                courseWareInfo.setKnowledgeFileUrl(pdfUrl);
                                courseWareInfo.setCurrentSize(0l);
                                courseWareInfo.setTotalSize(0l);
                                courseWareInfo.setSourceType(sourceType);
                                Gson gson = HttpUtil.getGson();
                                downLoadManager.addProgramTask("download_default_course_id", courseWareInfo.getId(), courseWareInfo.getKnowledgeFileUrl(),
                                        null, "本地缓存", courseWareInfo.getTitle(), gson.toJson(courseWareInfo), null);
                                showToast(getString(R.string.common_msg_addcachequeue));
                            }
                        }
                    }
                }
            });
            // The download button shows only when the document has an empty course id and the
            // "candownload" extra was nonzero.
            if (cid.equals("") && isCanDownload != 0) {
                layout_comment.showDownload();
            } else {
                layout_comment.hideDownload();
            }
        } else {
            //如果是本地打开,隐藏layout_comment。
            layout_comment.setVisibility(View.GONE);
        }

    }

    private void iniIntentData() {
        Intent intent = getIntent();
        knowledgeId = intent.getStringExtra("KnowledgeID");
        pdfUrl = intent.getStringExtra("url");// 大网址
        webUrl = intent.getStringExtra("weburl");
        pid = intent.getStringExtra("pid");
        cid = intent.getStringExtra("cid");
        fileType = intent.getStringExtra("fileType");
        sourceType = intent.getIntExtra("sourceType", 0);
        studyTime = intent.getIntExtra("standardStudyHours", 0);
        commentCount = intent.getIntExtra("commentCount", 0);
        isCollected = intent.getIntExtra("isFav", 0);
        isLocal = intent.getBooleanExtra("isLocal", false);
        isCanDownload = intent.getIntExtra("candownload", 0);
        int s = intent.getIntExtra("isSupport", 0);
        isSupport = s != 0 ? true : false;
        // intent.getData() must be present, since its path is read without a check.
        pdfPath = intent.getData().getPath();
        String url;
        // A non-empty local path wins over the remote URL; onDestroy makes the same choice, so the
        // saved page is stored and read under the same key.
        if (pdfPath != null && !"".equals(pdfPath)) {// 本地文件
            url = pdfPath;
        } else {
            url = pdfUrl;
        }
        fileUri = Uri.parse(url);
        // The remembered position is keyed on cid, the chosen url and sourceType, and cast from
        // long to int to serve as the starting page.
        lastPageIndex = (int) StudyUtils.getVideoHistoryPosition(cid, url, sourceType);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        // maxPage only grows: visiting pages 1, 2, 5, 3 leaves maxPage at 5 and pageNumber at 3.
        if (page > maxPage) {
            maxPage = page;
            Log.e("page~~~~~~~~~~~~~~~~~" + maxPage);
        }
        // For example, "Annu....pdf (3/10)" while on page 3 of 10.
        setTitle(String.format("%s (%s/%s)", pdfFileName, page, pageCount));
    }

    @Override
    public void loadComplete(int nbPages) {
        // Total page count, submitted with the progress on destroy; the metadata below is only
        // logged.
        totalSize = nbPages;
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        Log.w("title = " + meta.getTitle());
        Log.w("author = " + meta.getAuthor());
        Log.w("subject = " + meta.getSubject());
        Log.w("keywords = " + meta.getKeywords());
        Log.w("creator = " + meta.getCreator());
        Log.w("producer = " + meta.getProducer());
        Log.w("creationDate = " + meta.getCreationDate());
        Log.w("modDate = " + meta.getModDate());

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the action bar and comments and goes fullscreen; portrait restores them,
        // but brings the comments back only for online documents.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideActionBar();

            if (layout_comment != null) {
                layout_comment.setVisibility(View.GONE);
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            showActionBar();
            //如果是本地文件，不显示评论框
            if (layout_comment != null && !isLocal) {
                layout_comment.setVisibility(View.VISIBLE);
            }

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onItemClick(String itemTextId) {
        // goBack runs before the base handling, so isClick is already set when the activity
        // pauses.
        goBack();
        super.onItemClick(itemTextId);
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // Only the left icon tagged "back" in onResume closes the page; the right icon goes to the
        // base handler.
        if (v.getId() == R.id.back_relative_layout && "back".equals(tag)) {
            goBack();
        } else if (v.getId() == R.id.actionbar_right_icon) {
            super.onClick(v);
        }
    }

    private void goBack() {
        isClick = true;
        finishActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isClick) {
            // Integer division drops the remainder, so a 2,500 ms span adds 2 seconds.
            long now = System.currentTimeMillis();
            nowTime += (now - nowTimeTempResume) / 1000l;
            nowTimeTempResume = now;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showToolBarLeftIcon();
        setToolBarLeftIconTag("back");
        setToolBarLeftIconListener(this);
        if (!isLocal) {
            showToolBarRightIcon();
            setToolBarRightIconListener(this);
            setToolBarRightIconTag("more");
        }

        // Restarts the span on every resume, so time spent in the background before it is not
        // counted.
        nowTimeTempResume = System.currentTimeMillis();
    }

    /**
     * 退出应当记录该文档的  1.当前阅览页码；2.停留时间
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Adds the span since the last resume or pause, so a back-press exit (onPause skipped)
        // still counts its time.
        nowTime += (System.currentTimeMillis() - nowTimeTempResume) / 1000l;
        Log.w("nowTime:" + nowTime);

        if (isLocal) {
            // A local file is encrypted again with webUrl only when a web URL was passed in.
            if (null != webUrl) {
                DownLoadLogic.getIns().encrypt(pdfPath, webUrl);// 本地文档加密
            }
        }
        // Skipped when the standard study hours exceed 2 and the reading time is 15 seconds or
        // less, or when fileType is "SHOP". For example, hours 5 with 10 s is skipped, but hours 2
        // with 10 s is submitted.
        if ((studyTime > 2 && nowTime <= 15) || "SHOP".equals(fileType)) {
            // 停留时间过短或为商城文档时不提交学习进度

        } else {
            // When no page change was reported, maxPage 0 is sent as 1 page read.
            StudyUtils.submitStudyProgress(knowledgeId, nowTime, maxPage == 0 ? 1 : maxPage, totalSize, pid, cid, sourceType, isLocal, 1);
        }
        // Uses the same path-or-URL key that iniIntentData read from, with page 0 saved as 1.
        StudyUtils.saveVideoHistoryPosition(cid, pdfPath != null && !"".equals(pdfPath) ? pdfPath : pdfUrl, pageNumber == 0 ? 1 : pageNumber, sourceType);
        setResult(RESULT_OK);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through goBack and is consumed, so the activity closes the same way as
        // with the toolbar back icon.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                goBack();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
