package com.zenletix.pdf;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenletix.R;
import com.zenletix.activity.BaseActivity;
import com.zenletix.play.studyprocess.StudyProcessHelper;
import com.poqop.document.DecodeService;
import com.poqop.document.DocumentView;
import com.poqop.document.GoToPageDialog;
import com.poqop.document.ViewerPreferences;
import com.poqop.document.events.CurrentPageListener;
import com.poqop.document.events.DecodingProgressListener;
import com.poqop.document.models.CurrentPageModel;
import com.poqop.document.models.DecodingProgressModel;
import com.poqop.document.models.ZoomModel;
import io.bravitra.starfish.common.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文档阅读器基类
 * 
 */
public abstract class BaseViewerActivity extends BaseActivity implements DecodingProgressListener, CurrentPageListener, View.OnClickListener
{
    /**
     * Base reader screen. It wires a DecodeService, a DocumentView and the page models together,
     * and tracks the furthest page read for each knowledge id.
     */
    private static final String TAG = BaseViewerActivity.class.getSimpleName();

    protected TextView tv_comment_count;                                              // 评论数量TextView
    protected ImageView iv_comment_collect;                                         // 收藏Button
    protected LinearLayout ll_comment_count;                                       // 评论数量Layout
    protected FrameLayout fl_comment_chat;                                       // 评论聊天Layout
    protected LinearLayout layout_comment, ll_comment_frame;

    protected int commentCount;                                                               // 评论数量
    protected int isCollected;                                                                   // 是否已收藏
    protected int sourceType;                                                                   // 来源类型（1=培训计划，2=岗位培训，0=单独学习）
    protected boolean isLocal;                                                                     // 是否是本地来源
    protected boolean isNeedShowRatingBar;                                                     // 是否需要显示评分
    protected BaseViewerActivity instance;                                                               // 当前Activity

    private DocumentView documentView;
    private DecodeService decodeService;
    private PDFPageChangeListener pageChangeListener = null;
    private FrameLayout frameLayout = null;
    private ViewGroup containerView;
    public int lastpageindex = 1;
    public String pdfUrl, pid, cid;
    public int totalSize = 0;
    protected String knowledgeId;
    private Toast pageNumberToast;
    private ViewerPreferences viewerPreferences;
    private StudyProcessHelper studyProcessHelper = null;
    private static final int DIALOG_GOTO = 0;
    private static final int UPDATEPAGEINDEX = 2135;
    private List<Integer> list = new ArrayList<>();
    private boolean isFirstEnter = false;

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        instance = this;
        
        // 实例化Service
        initDecodeService();
        // The listeners are registered before DocumentView is built, so the first decode-progress
        // and page events already reach this activity.
        ZoomModel zoomModel = new ZoomModel();
        DecodingProgressModel progressModel = new DecodingProgressModel();
        progressModel.addEventListener(this);
        currentPageModel = new CurrentPageModel();
        currentPageModel.addEventListener(this);
        
        // 实例化DocumentView
        try
        {
            // If construction fails, finishActivity is called and this method returns.
            documentView = new DocumentView(this, zoomModel, progressModel, currentPageModel);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(this, "打开文档失败！", Toast.LENGTH_LONG).show();
            finishActivity(instance);
            return;
        }
        // The zoom model, decode service and view are linked in this order: the service needs the
        // view as its container, and the view needs the service to draw pages.
        zoomModel.addEventListener(documentView);
        documentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decodeService.setContentResolver(getContentResolver());
        decodeService.setContainerView(documentView);
        documentView.setDecodeService(decodeService);
        
        // 打开文档
        try
        {
            Thread.sleep(1000);
            // The document comes from the intent's data URI, not from the "url" extra.
            decodeService.open(getIntent().getData());
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
            Toast.makeText(this, "打开文档失败！", Toast.LENGTH_LONG).show();
            finishActivity(instance);
            return;
        }
        
        // 对View创建
        studyProcessHelper = StudyProcessHelper.getInstance();
        viewerPreferences = new ViewerPreferences(this);
        // Step order matters here. iniIntentData must run before initView, which reads isLocal,
        // pdfUrl and knowledgeId. The document must already be open, because initView reads the
        // page count into totalSize.
        frameLayout = createMainContainer();
        frameLayout.addView(documentView);
        iniIntentData();
        View v = initView();
        containerView.addView(frameLayout);
        setContentView(v);
        setTitle(getIntent().getStringExtra("title"));

        try
        {
            documentView.checkPdf();
            documentView.showDocument();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(this, "打开文档失败！", Toast.LENGTH_LONG).show();
            finishActivity(instance);
        }
        // The document is recorded as recent only after showDocument has been attempted.
        viewerPreferences.addRecent(getIntent().getData());
        // pageCount is reported only when a listener has been set.
        if (pageChangeListener != null)
        {
            pageChangeListener.pageCount(decodeService.getPageCount());
        }
        
        // PDF：显示上次看到的页面
        showLastStudyPageIndex();
    }

    /**
     * 保存学习位置
     * @param page
     */
    protected void saveLastStudyIndex (int page)
    {
        // Progress is stored per knowledge id, so each document resumes at its own page.
        getSp().putInt(knowledgeId, page);
    }

    /**
     * 显示上次PDF看到的页面
     */
    private void showLastStudyPageIndex ()
    {
        System.out.println("-----" + lastpageindex);
        // The stored value is a 1-based display page; 1 is the default when nothing was saved. The
        // view opens two pages earlier to match the two-page lead in currentPageChanged. For
        // example, a stored 10 gives goToPage(8), and a stored 1 or less gives page 0.
        lastpageindex = getSp().getInt(knowledgeId, 1);
        documentView.goToPage(lastpageindex > 1 ? lastpageindex - 2 : 0);
        // Documents with fewer than 4 pages count as fully read as soon as they open, because
        // totalSize is already set by initView.
        if (totalSize < 4)
        {
            lastpageindex = totalSize;
            Logger.d(TAG, "lastpageindex = " + lastpageindex);
        }
        System.out.println("@@@-----" + lastpageindex);
    }

    private void iniIntentData ()
    {
        Intent intent = getIntent();
        knowledgeId = intent.getStringExtra("KnowledgeID");
        pdfUrl = intent.getStringExtra("url");
        pid = intent.getStringExtra("pid");
        cid = intent.getStringExtra("cid");
        sourceType = intent.getIntExtra("sourceType", 0);
        commentCount = intent.getIntExtra("commentCount", 0);
        isCollected = intent.getIntExtra("isFav", 0);
        isLocal = intent.getBooleanExtra("isLocal", false);
    }

    private View initView ()
    {
        View v = getLayoutInflater().inflate(R.layout.reader_activity, null);
        containerView = (ViewGroup)v.findViewById(R.id.reader_container);
        
        layout_comment = (LinearLayout)v.findViewById(R.id.layout_comment);
        // The comment bar is CommentFragment's view: its root, ll_comment_frame, carries the fragment's id.
        ll_comment_frame = layout_comment;
        fl_comment_chat = (FrameLayout)v.findViewById(R.id.fl_comment_chat);
        ll_comment_count = (LinearLayout)v.findViewById(R.id.ll_comment_count);
        tv_comment_count = (TextView)v.findViewById(R.id.tv_comment_count);
        iv_comment_collect = (ImageView)v.findViewById(R.id.iv_comment_collect);
        
        // 底部评论部分
        layout_comment.setVisibility(isLocal ? View.GONE : View.VISIBLE);
        
        // 获得最大页数
        totalSize = decodeService.getPageCount();
        
        // 获取屏幕高度
        WindowManager wm = this.getWindowManager();
        screenHeight = wm.getDefaultDisplay().getHeight();
        
        // 学习时长初始化
        studyProcessHelper.init(this, pdfUrl, knowledgeId, pid, cid);
        studyProcessHelper.create();
        
        return v;
    }

    @Override
    protected void onResume ()
    {
        super.onResume();
        setToolBarLeftIconTag("back");
        setToolBarLeftIconListener(this);
        showToolBarLeftIcon();
    }

    @Override
    public void onClick (View v)
    {
        String tag = (String)v.getTag();
        switch (v.getId())
        {
        case R.id.actionbar_left_icon:
            if ("back".equals(tag))
            {
                goBack();
            }
            break;
        
        default:
            super.onClick(v);
            break;
        }
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
        case KeyEvent.KEYCODE_BACK:
            goBack();
            return true;
        
        default:
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void goBack ()
    {
        finishActivity(instance);
    }

    @Override
    public void decodingProgressChanged (final int currentlyDecoding)
    {
        runOnUiThread(new Runnable()
        {
            public void run ()
            {
                // A value of 0 (nothing decoding) maps to 10000, the end value of the window's
                // progress scale, which completes the indicator.
                BaseViewerActivity.this.getWindow().setFeatureInt(Window.FEATURE_INDETERMINATE_PROGRESS, currentlyDecoding == 0 ? 10000 : currentlyDecoding);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler()
    {
        @Override
        public void handleMessage (android.os.Message msg)
        {
            switch (msg.what)
            {
            case UPDATEPAGEINDEX:
                String str = (String)msg.obj;
                pageNumberToast = Toast.makeText(BaseViewerActivity.this, str, Toast.LENGTH_SHORT);
                pageNumberToast.setGravity(Gravity.RIGHT | Gravity.TOP, 0, 0);
                pageNumberToast.show();
                break;
            
            default:
                break;
            }
        }
    };
    /**
     * 手机屏幕的高度
     */
    private int screenHeight = 0;
    private int pageCount = 0;
    private boolean isPageMove = false;

    private CurrentPageModel currentPageModel;

    @Override
    public void currentPageChanged (final int pageIndex)
    {
        isPageMove = true;
        // Any pending toast is dropped, so fast scrolling shows only the last page, one second
        // after scrolling stops.
        mhandler.removeMessages(UPDATEPAGEINDEX);
        documentView.getCurrentPage();
        int lastPage;
        String str;
        // 当页面总数大于5页，提示的页面比实际显示的页面提前二页
        if (decodeService.getPageCount() > 5)
        {
            if (pageIndex + 3 > decodeService.getPageCount())
            {
                lastPage = decodeService.getPageCount();
            }
            else
            {
                lastPage = pageIndex + 3;
            }
            // 到达最后一页时不做减二处理
            if (lastPage == decodeService.getPageCount())
            {
                list.add(lastPage);
            }
            else
            {
                list.add(lastPage - 2);
            }
            // The furthest page ever reached is kept, so scrolling back never lowers the saved
            // progress. The list gets one entry per page event.
            lastpageindex = Collections.max(list);
            System.out.println("浏览页数：" + lastPage);
            if (lastPage >= decodeService.getPageCount())
            {
                str = lastPage + "/" + decodeService.getPageCount();
            }
            else
            {
                str = (lastPage - 2) + "/" + decodeService.getPageCount();
            }
        }
        else
        {
            // For 5 pages or fewer: pageIndex 1 of 5 gives 2, pageIndex 2 gives 3, and pageIndex 3
            // or above (3 + 3 > 5) jumps to 5.
            if (pageIndex + 3 > decodeService.getPageCount())
            {
                lastPage = decodeService.getPageCount();
            }
            else
            {
                lastPage = pageIndex + 1;
            }
            list.add(lastPage);
            lastpageindex = Collections.max(list);
            str = lastPage + "/" + decodeService.getPageCount();
        }
        
        // 滑到最后一页时按总页数计算
        if ((lastPage + 1) * decodeService.getPageHeight(1) >= decodeService.getPageCount() * decodeService.getPageHeight(1))
        {
            Logger.e("lastPage :", "-----滑到最后一页-----");
            lastPage = decodeService.getPageCount();
        }
        
        // This is the number of pages that fit on one screen, plus one, using integer division.
        // For example, 1920 / 800 + 1 = 3. When that count reaches the page total, the whole
        // document fits on one screen, so progress is set to the full page total.
        pageCount = screenHeight / decodeService.getEffectivePagesHeight() + 1;
        Logger.e("一屏显示的屏幕页数---", "----" + screenHeight + "---" + decodeService.getEffectivePagesHeight() + "----" + pageCount);
        if (pageCount >= decodeService.getPageCount())
        {
            lastpageindex = decodeService.getPageCount();
        }
        
        if (pageChangeListener != null)
        {
            pageChangeListener.pageChange(lastPage);
        }
        
        Message msg = new Message();
        msg.what = UPDATEPAGEINDEX;
        msg.obj = str;
        // The handler reads only obj; arg1 is not used by it.
        msg.arg1 = lastPage;
        
        mhandler.sendMessageDelayed(msg, 1000);
    }

    private FrameLayout createMainContainer ()
    {
        return new FrameLayout(this);
    }

    private void initDecodeService ()
    {
        // The service is created once, even if this method is called again.
        if (decodeService == null)
        {
            decodeService = createDecodeService();
        }
    }

    protected abstract DecodeService createDecodeService ();

    @Override
    protected void onStop ()
    {
        super.onStop();
        
    }

    @Override
    protected void onDestroy ()
    {
        // Progress is saved first, while lastpageindex is still valid and before the service is
        // recycled.
        saveLastStudyIndex(lastpageindex);
        
        decodeService.recycle();
        decodeService = null;
        
        try
        {
            // Any failure while detaching the view is ignored, so teardown continues.
            frameLayout.removeView(documentView);
        }
        catch (Exception e)
        {
        }
        documentView = null;
        System.gc();
        super.onDestroy();
    }

    @Override
    protected Dialog onCreateDialog (int id)
    {
        switch (id)
        {
        case DIALOG_GOTO:
            // This dialog jumps to a page through the same view and service.
            final GoToPageDialog goToPageDialog = new GoToPageDialog(this, documentView, decodeService);
            return goToPageDialog;
        
        default:
            return null;
        }
    }

}
