package com.zenletix.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.zenletix.R;
import com.zenletix.activity.InnerWebViewActivity;
import com.zenletix.activity.QRCodeActivity;
import com.zenletix.activity.ScanLoginImActivity;
import com.zenletix.module.login.activity.ScanLoginPCActivity;
import com.zenletix.adapter.IndexFunctionsAdapter;
import com.zenletix.module.index.bean.CarouselsBean;
import com.zenletix.bean.EventNewIndex;
import com.zenletix.bean.event.EventScan;
import com.zenletix.bean.EventStartScan;
import com.zenletix.bean.event.EventSystemNotice;
import com.zenletix.module.index.bean.FunctionsBean;
import com.zenletix.bean.IndexBean;
import com.zenletix.presenter.StudyFragmentPresenter;
import com.zenletix.utils.BannerImageLoader;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.view.IStudyFragmentView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.EventXiaLaUp;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrHandler;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.MarqueTextView;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.permission.impl.OnPermissionsGrantedListener;
import com.zalterix.webview.MyWebView;
import com.zalterix.webview.RefreshWebViewNew;
import com.zalterix.webview.utils.MyWebViewClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Home screen fragment that shows one of two layouts, chosen by the stored "isNewIndex" flag: the
 * old single refreshable web page, or the new layout with a banner, a function grid and an
 * embedded web view.
 */
@NBSInstrumented
public class StudyWebViewFragment extends BaseFragment implements IStudyFragmentView, BaseQuickAdapter.OnItemClickListener, OnBannerListener {
    @BindView(R.id.banner_main)
    Banner bannerMain;
    @BindView(R.id.msg_icon)
    ImageView msgIcon;
    @BindView(R.id.index_functions)
    RecyclerView indexFunctions;
    @BindView(R.id.index_main)
    MyWebView indexMain;
    @BindView(R.id.index_system_notice)
    MarqueTextView indexSystemNotice;

    @BindView(R.id.system_notice)
    RelativeLayout systemNotice;

    @BindView(R.id.rotate_header_web_view_frame)
    PtrClassicFrameLayout indexPtrFrame;

    @BindView(R.id.index_scrollview)
    NestedScrollView indexScrollview;
    private StudyFragmentPresenter studyFragmentPresenter;

    private View studyView;
    /**
     * Guards against handling more than one EventScan per scan. It is cleared only when the camera
     * permission is granted and the scanner starts, so later scan events are ignored until the
     * next scan.
     */
    private boolean isReceived = false;
    private IndexFunctionsAdapter mAdapter;

    private List<CarouselsBean> carouselsBeanList = new ArrayList<>();

    private YXTPermissionsBuilder permissionsBuilder;
    @BindView(R.id.new_index)
    LinearLayout newIndex;
    @BindView(R.id.old_webview)
    RefreshWebViewNew old;
    @BindView(R.id.old_index)
    RelativeLayout oldIndex;


    /**
     * Stays null until the old layout is first set up, so initIndex builds it only once.
     */
    private MyWebView oldWebview;


    /**
     * Arguments are always null, so this fragment takes no parameters.
     */
    public static StudyWebViewFragment newInstance() {
        StudyWebViewFragment fragment = new StudyWebViewFragment();
        fragment.setArguments(null);
        return fragment;
    }


    /** No layout for the base: onCreateView builds the view itself. */
    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initEventAndData(View rootView, Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The view is built only once. Later calls return the cached studyView, so the presenter,
        // the bindings and the index are not rebuilt.
        if (isFirst()) {
            // Hardware acceleration is switched on for the whole activity window, not just this
            // fragment.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            this.studyFragmentPresenter = new StudyFragmentPresenter(this, mbContext);
            studyView = afterOnCreate(inflater, R.layout.fragment_study, container);
            setFirst(false);
            hideToolbar();
            initIndex();
        }

        return studyView;
    }


    @Override
    public void onResume() {
        super.onResume();
        changeTitleColor(getResources().getColor(R.color.color_1A81D1));
        indexSystemNotice.startScroll();
        // The unread count is fetched again on every resume, so the message dot shows the latest
        // state.
        studyFragmentPresenter.getMyCount();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_INDEX);
    }


    @Override
    public void onPause() {
        super.onPause();
        indexSystemNotice.stopScroll();
    }

    @Override
    public void onStart() {
        super.onStart();
        bannerMain.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerMain.stopAutoPlay();
    }

    @OnClick({R.id.study_scan, R.id.search_layout, R.id.msg_icon, R.id.notice_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notice_close:
                systemNotice.setVisibility(View.GONE);
                // Stores today's date so that EventSystemNotice stays hidden for the rest of the
                // day.
                LocalDataTool.getInstance().putString("lastNotice", Utils.formatDate(new Date(), "yyyy-MM-dd"));

                LogSubmit.getInstance().setLogBody(LogEnum.STY_INDEX_CLOSE_POST);
                break;
            case R.id.study_scan:
                scan();
                break;
            case R.id.search_layout:
                studyFragmentPresenter.loadInner(ConstantsData.DEFAULT_BASE_WEB + "#/knowledges/search");
                break;
            case R.id.msg_icon:
                studyFragmentPresenter.loadInner(ConstantsData.DEFAULT_BASE_WEB + "#/my/msg");
                break;
            default:
                break;
        }
    }

    /**
     * h comes in density-independent units. Example: h=300 on a density 2.0 screen gives
     * (300+25)*2 = 650 px. The layout change runs on the UI thread because the caller may be on
     * another thread. It is skipped when the fragment has no activity.
     */
    @Override
    public void webViewHeight(final int h) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DisplayMetrics dm = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) indexMain.getLayoutParams(); //取控件当前的布局参数
                    // The 25 extra units of padding are added before the value is scaled to
                    // pixels.
                    float v = (h + 25) * dm.density;
                    linearParams.height = (int) v;
                    indexMain.setLayoutParams(linearParams);
                }
            });
        }
    }

    //二维码
    @Override
    public void scan() {

        // The scanner opens only once the camera permission is granted. Request code 230 must
        // match the check in onRequestPermissionsResult.
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this).setOnGrantedListener(new OnPermissionsGrantedListener() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms) {
                isReceived = false;
                mbContext.startActivity(new Intent(mbContext, QRCodeActivity.class));
            }
        }).setRationale4NeverAskAgain(LanguageUtils.isEnglish() ? String.format(getString(R.string.permission_tips), getString(R.string.commom_msg_camera), getString(R.string.app_name), getString(R.string.app_name)) : String.format(getString(R.string.permission_tips), getString(R.string.app_name), getString(R.string.commom_msg_camera), getString(R.string.app_name))).setRequestCode(230).build();
        permissionsBuilder.requestPermissions(Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for the camera request made by scan() are passed to the permissions
        // builder.
        if (requestCode == 230) {
            permissionsBuilder.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }


    /**
     * Handles bus events: scan results, the system notice, requests to start a scan, changes to
     * pull-to-refresh permission, and a switch to the new layout.
     */
    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        if (event instanceof EventScan && !isReceived) {
            isReceived = true;
            String scanResult = ((EventScan) event).getUrl();
            Log.w(scanResult);
            // In a test realm any string starting with "http" opens inside the app. Otherwise only
            // an http or https URL whose host matches isPlatformUrl does.
            if (ZenletixDbUtils.getInstance().isTest() ? scanResult.startsWith("http")
                    : !TextUtils.isEmpty(scanResult) && isPlatformUrl(scanResult)) {
                Intent intent = new Intent();
                intent.setClass(mbContext, InnerWebViewActivity.class);
                intent.putExtra("url", scanResult);
                intent.putExtra("isReplace", true);
                mbContext.startActivity(intent);

            } else if (!TextUtils.isEmpty(scanResult) && scanResult.contains("startScoketAuthorize")) {
                // Socket authorization runs only for the two listed org codes. The payload is
                // split into the text between the first ':' and the first '&', and the text after
                // that '&'.
                if (ZenletixDbUtils.getInstance().getOrgCode().equals("huiz") || ZenletixDbUtils.getInstance().getOrgCode().equals("test20141031")) {
                    UtilsMain.linkSocket(activity, scanResult.substring(scanResult.indexOf(":") + 1, scanResult.indexOf("&")), scanResult.substring(scanResult.indexOf("&") + 1));
                } else {
                    Alert.getInstance().showOne("请登录星辰或测试平台再扫描授权!");
                }
            } else if (scanResult.contains("Yxt_code_key_pc")) {
                Intent intent = new Intent(mbContext, ScanLoginPCActivity.class);
                intent.putExtra("scanResult", scanResult);
                mbContext.startActivity(intent);
            } else if (scanResult.contains("Yxt_code_key")) {
                Intent intent = new Intent(mbContext, ScanLoginImActivity.class);
                intent.putExtra("scanResult", scanResult);
                mbContext.startActivity(intent);
            } else {
                // Any other text that contains "http" is shown as a link. The "https" check adds
                // nothing, since a string containing "https" also contains "http".
                if (scanResult.contains("http") || scanResult.contains("https")) {
                    scanResult = "<a href='" + scanResult + "'>" + scanResult + "</a>";
                }
                Alert.getInstance().showOne(scanResult);
            }

        } else if (event instanceof EventSystemNotice) {
            //展示msg
            EventSystemNotice systemNotice1 = (EventSystemNotice) event;
            boolean isShow = false;
            String lastNotice = LocalDataTool.getInstance().getString("lastNotice", "");
            String loDate = Utils.formatDate(new Date(), "yyyy-MM-dd");
            // The notice is shown only if it was not closed earlier today. Status 1 is required,
            // and it only shows while the notice is hidden, so a second event does not replace its
            // text.
            if (!lastNotice.equals(loDate)) {
                isShow = true;
            }
            if (systemNotice1.getStatus() == 1 && isShow && systemNotice.getVisibility() == View.GONE) {
                indexSystemNotice.setText(systemNotice1.getMsg());
                systemNotice.setVisibility(View.VISIBLE);
            }

        } else if (event instanceof EventStartScan) {
            scan();
        } else if (event instanceof EventXiaLaUp) {
            Log.w("EventXiaLaUp");
            EventXiaLaUp xiaLaUp = (EventXiaLaUp) event;
            if (xiaLaUp.isCan()) {
                canLa = true;
            } else {
                canLa = false;
            }
            // canLa controls pull-to-refresh in both layouts. The old layout gets it here, and the
            // new layout reads it in checkCanDoRefresh.
            old.setAllowRefresh(canLa);

        } else if (event instanceof EventNewIndex) {
            initIndex();
        }
    }


    /**
     * Returns true only for an http or https URL whose host is one of the listed domains or a
     * subdomain of one. The comparison ignores case. A lookalike host such as
     * "evilstudyhub.example" fails, because a matching suffix must begin with a dot.
     */
    private static boolean isPlatformUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null
                || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String domain : new String[]{"studyhub.example", "studyhub-app.example"}) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the banner and the function grid from indexBean and then loads the app column page.
     * The banner title list has one empty string per image, so the two lists stay the same length.
     */
    @Override
    public void indexInfo(IndexBean indexBean) {
        List<String> ls = new ArrayList<>();
        List<String> lt = new ArrayList<>();

        // carouselsBeanList is rebuilt in the same order as the banner images, so OnBannerClick
        // can look items up by position.
        carouselsBeanList.clear();
        for (int i = 0; i < indexBean.getCarousels().size(); i++) {
            CarouselsBean c = indexBean.getCarousels().get(i);
            carouselsBeanList.add(c);
            ls.add(c.getTopimgurl());
            lt.add("");
        }
        bannerMain.setImages(ls).setBannerTitles(lt).setImageLoader(new BannerImageLoader()).setOnBannerListener(this).start();

        int hangNum;
        List<FunctionsBean> f = indexBean.getFunctions();
        // Grid columns depend on how many functions there are. Example: 6 items give 3 columns (2
        // rows), 8 give 4 columns (2 rows), and 0 or more than 10 give 5 columns.
        switch (f.size()) {
            case 1:
            case 2:
            case 3:
                hangNum = 3;
                break;
            case 4:
                hangNum = 4;
                break;
            case 5:
                hangNum = 5;
                break;
            case 6:
                hangNum = 3;
                break;
            case 7:
            case 8:
                hangNum = 4;
                break;
            case 9:
            case 10:
                hangNum = 5;
                break;
            default:
                hangNum = 5;
                break;
        }
        // A three-column grid gets a 5 dp left margin. Example: 5 * 2.0 density = 10 px. The
        // margin is never reset if a later call uses a different column count.
        if (hangNum == 3) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) indexFunctions.getLayoutParams(); //取控件当前的布局参数
            float v = 5 * dm.density;
            linearParams.leftMargin = (int) v;
            indexFunctions.setLayoutParams(linearParams);
        }

        GridLayoutManager layoutManager = new GridLayoutManager(activity, hangNum);
        layoutManager.setAutoMeasureEnabled(true);
        indexFunctions.setLayoutManager(layoutManager);
        mAdapter.setNewData(f);
        mAdapter.notifyDataSetChanged();

        indexMain.loadUrl(ConstantsData.DEFAULT_BASE_WEB + "#/app/appcolumn");
    }

    @Override
    public void count(int favCount, int commentCount, int shareCount, int msgCount) {
        if (msgCount > 0) {
            msgIcon.setImageResource(R.drawable.common_title_msg_dot);
        } else {
            msgIcon.setImageResource(R.drawable.common_title_msg);
        }
    }


    /** The index kept by the presenter's getBanner ("indexBean") is shown. */
    @Override
    public void indexInfo() {
        indexInfo(HttpUtil.getGson().fromJson(LocalDataTool.getInstance().getString("indexBean", null), IndexBean.class));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onIndexItemClick(mAdapter.getItem(position));
    }

    //index 点击
    public void onIndexItemClick(FunctionsBean functionsBean) {
        // These four function codes open as outside pages, with a title in the current language.
        // All other codes open inside the app, relative to DEFAULT_BASE_WEB.
        if (functionsBean.getFunctionCode().equals("didi")
                || functionsBean.getFunctionCode().equals("yxcs")
                || functionsBean.getFunctionCode().equals("mall")
                || functionsBean.getFunctionCode().equals("CRM")) {
            String language = "";
            // The stored language takes priority. If it is empty, the app's current language is
            // used instead.
            if (!"".equals(LocalDataTool.getInstance().getLanguage())) {
                language = LocalDataTool.getInstance().getLanguage();
            } else {
                language = LanguageUtils.getAppCurrentLanguage(true);
            }
            String s = "";
            // "zh_CN" is checked before "en". Any other language falls back to the Trcnname field.
            if (language.contains("zh_CN")) {
                s = functionsBean.getName();
            } else if (language.contains("en")) {
                s = functionsBean.getEnName();
            } else {
                s = functionsBean.getTrCnName();
            }
            studyFragmentPresenter.loadOut(functionsBean.getFunctionUrl(), s);

        } else {
            studyFragmentPresenter.loadInner(ConstantsData.DEFAULT_BASE_WEB + functionsBean.getFunctionUrl());
        }
    }


    @Override
    public void OnBannerClick(int position) {
        // position indexes carouselsBeanList, which indexInfo fills in the same order as the
        // banner images.
        studyFragmentPresenter.openKng(carouselsBeanList.get(position));
    }

    private boolean canLa = false;

    /**
     * Sets up whichever layout the "isNewIndex" flag selects, and only once for each layout,
     * guarded by oldWebview or mAdapter being null. This runs again on EventNewIndex, so the
     * layout can switch after the flag changes.
     */
    private void initIndex() {
        if (LocalDataTool.getInstance().getInt("isNewIndex", 0) == 0) {

                if (oldWebview == null) {

                    newIndex.setVisibility(View.GONE);
                    oldIndex.setVisibility(View.VISIBLE);

                    this.oldWebview = old.getMyWebView();

                    oldWebview.loadUrl(ConstantsData.DEFAULT_BASE_WEB + "#/index");
                    studyFragmentPresenter.addWebViewListener(oldWebview, activity);

                    // When a page finishes loading, the old layout's refresh spinner is stopped
                    // and the web view is marked as no longer refreshing.
                    oldWebview.setWebViewClient(new MyWebViewClient(mbContext) {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            old.refreshComplete();
                            oldWebview.setRefresh(false);
                            super.onPageFinished(view, url);
                        }
                    });
                }

        } else {
            if (mAdapter == null) {
                newIndex.setVisibility(View.VISIBLE);
                oldIndex.setVisibility(View.GONE);

                mAdapter = new IndexFunctionsAdapter();
                indexFunctions.setAdapter(mAdapter);
                indexFunctions.setItemAnimator(new DefaultItemAnimator());
                mAdapter.setOnItemClickListener(this);
                indexMain.setLayerType(View.LAYER_TYPE_NONE, null);

                // Cached index JSON, if any, is drawn right away, before the network request
                // started by getBanner returns.
                IndexBean indexBean = null;
                if (LocalDataTool.getInstance().getString("indexBean", null) != null) {
                    indexBean = HttpUtil.getGson().fromJson(LocalDataTool.getInstance().getString("indexBean", null), IndexBean.class);
                }
                if (indexBean != null) {
                    indexInfo(indexBean);
                }


                indexPtrFrame.setLastUpdateTimeRelateObject(this);
                indexPtrFrame.setPtrHandler(new PtrHandler() {
                    @Override
                    public void onRefreshBegin(final PtrFrameLayout frame) {
                        studyFragmentPresenter.getBanner();
                        indexMain.reload();
                        indexPtrFrame.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                indexPtrFrame.refreshComplete();
                            }
                        }, 500);

                    }

                    @Override
                    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                        // Pulling down refreshes only when the scroll view is at the top and canLa
                        // allows it. canLa stays false until an EventXiaLaUp event sets it.
                        return PtrDefaultHandler.checkContentCanBePulledDown(frame, indexScrollview, header) && canLa;
                    }
                });
                studyFragmentPresenter.addWebViewListener(indexMain, activity);
                studyFragmentPresenter.getBanner();
                studyFragmentPresenter.getMyCount();
                UtilsMain.getSystemNotice();
            }
        }
    }


}
