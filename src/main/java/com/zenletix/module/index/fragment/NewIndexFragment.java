package com.zenletix.module.index.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.ui.home.HomePresenter;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.bean.event.EventNewIndex;
import com.zenletix.bean.event.EventStartScan;
import com.zenletix.common.utils.BadgeUtil;
import com.zenletix.common.utils.BannerImageLoader;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.SkinUtils;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.databinding.FragmentNewIndexBinding;
import com.zenletix.module.index.adapter.NewIndexFrameAdapter;
import com.zenletix.module.index.bean.CarouselsBean;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zenletix.module.index.bean.FunctionsBean;
import com.zenletix.module.index.bean.NewIndexFrameBean;
import com.zenletix.module.index.bean.NewIndexMultipleItem;
import com.zenletix.module.index.bean.TemplateBean;
import com.zenletix.module.index.contract.NewIndexContract;
import com.zenletix.module.index.dataloder.AnnouncementDataLoader;
import com.zenletix.module.index.listener.FrameListItemClickListener;
import com.zenletix.module.index.listener.NewIndexHeadListener;
import com.zenletix.module.index.presenter.NewIndexPresenter;
import com.zenletix.module.msg.activity.MessageActivity;
import com.zenletix.module.msg.bean.MsgBean;
import com.zenletix.module.richscan.activity.RichScanActivity;
import com.zenletix.module.search.GlobalSearchManager;
import com.youth.banner.listener.OnBannerListener;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.bean.event.EventSkinChange;
import com.zalterix.base.frame.bean.event.EventXiaLaUp;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.pulltorefresh.header.LottieHeader;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ui.UIUtils;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.Log;
import com.zalterix.record.utils.Constants;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.webview.MyWebViewYS;
import com.zalterix.webview.utils.MyWebViewClientYS;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.zalterix.sdk.badgeview.QBadgeView;

/**
 * Home page fragment that shows either a web page or a native list built from a frame
 * configuration, with a banner, toolbars that fade on scroll, and message badges.
 */
public class NewIndexFragment extends BaseFragment implements OnBannerListener,
                                                              View.OnTouchListener,
                                                              NewIndexHeadListener,
                                                              NewIndexContract.View,
                                                              FrameListItemClickListener {

    private NewIndexContract.Presenter presenter;

    private FragmentNewIndexBinding newIndexBinding;
    private MyWebViewYS oldWebView;
    private int webViewIndex = -1;

    private QBadgeView badgeView;
    private QBadgeView badgeViewPin;
    private QBadgeView badgeViewClassic;

    private ViewPager bannerViewPager;

    private boolean isAllowedToPull = true; // 是否允许被拉动 (banner滑动不允许)
    private List<CarouselsBean> bannerLists;
    private float startX;
    private float startY;
    private HomePresenter imPresenter;
    private YXTPermissionsBuilder permissionsBuilder;
    private int toolbarHeight;
    private boolean isCollapse; //是否折叠
    private boolean isReceived = false;

    private NewIndexFrameAdapter frameAdapter;

    //动态配置
    private NewIndexFrameBean frameBean;
    private AnnouncementDataLoader announcementDataLoader;

    /**
     * Arguments are an empty Bundle; no parameters are passed.
     */
    public static NewIndexFragment newInstance() {
        Bundle bundle = new Bundle();
        NewIndexFragment inst = new NewIndexFragment();
        inst.setArguments(bundle);
        return inst;
    }

    @Override
    protected int getLayout() {
        // Data binding must be enabled before the layout id is returned, so that binding can be
        // cast to FragmentNewIndexBinding below.
        setUseDataBinding(true);
        return R.layout.fragment_new_index;
    }

    @Override
    public void setPresenter(NewIndexContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initEventAndData(View root, Bundle savedInstanceState) {
        // 开启窗口硬件加速
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        newIndexBinding = (FragmentNewIndexBinding) binding;
        // All four status-bar spacers share this one LayoutParams object.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getInstance().getStatusBarHeight());
        newIndexBinding.newIndexStatusbar.setLayoutParams(layoutParams);// 因为状态栏是透明的  所以这里我们需要重新设置状态栏的高度
        newIndexBinding.newIndexStatusbarPin.setLayoutParams(layoutParams);// 因为状态栏是透明的  所以这里我们需要重新设置状态栏的高度
        newIndexBinding.studyHeadStatusColor.setLayoutParams(layoutParams);
        newIndexBinding.studyHead.studyHeadStatusColor.setLayoutParams(layoutParams);
        // Below API 19 the spacers are hidden, so no gap is reserved above the content.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            newIndexBinding.newIndexStatusbar.setVisibility(View.GONE);
            newIndexBinding.newIndexStatusbarPin.setVisibility(View.GONE);
            newIndexBinding.studyHeadStatusColor.setVisibility(View.GONE);
            newIndexBinding.studyHead.studyHeadStatusColor.setVisibility(View.GONE);
        }
        // Stays visible until a frame loads or the web index path hides it.
        showImageLoading(newIndexBinding.newIndexRoot);
        // The instance is not kept here; the presenter field is assigned only through
        // setPresenter.
        new NewIndexPresenter(this, mbContext);
    }

    private void initHeadView() {
        //设置头部LightView
        final LottieHeader lightHeaderView = new LottieHeader(mbContext) {
            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
                // In the immersive layout, the status bar text turns dark while the refresh header
                // is shown and white again after reset.
                if (frameBean != null && frameBean.getCarouselRenderType() == 1) {
                    setStatusBarBlackText();//深色字体
                }
                super.onUIRefreshPrepare(frame);
            }

            @Override
            public void onUIReset(PtrFrameLayout frame) {
                super.onUIReset(frame);
                if (frameBean != null && frameBean.getCarouselRenderType() == 1) {
                    setStatusBarWhiteText();//白色字体
                }
            }
        };
        newIndexBinding.newIndexRefreshLayout.setHeaderView(lightHeaderView);
        newIndexBinding.newIndexRefreshLayout.addPtrUIHandler(lightHeaderView);
        newIndexBinding.newIndexRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //banner横向滑动时不允许下拉
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, newIndexBinding.newIndexRootLayout, lightHeaderView) && isAllowedToPull;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (presenter != null) {
                    // The refresh is staged. The index reload starts about 1 s after the pull, and
                    // the skin query about 1 s later. The header is closed by refreshComplete in
                    // getIndexFrameSuccess, not here.
                    newIndexBinding.newIndexRefreshLayout.postDelayed(() -> {
                        presenter.start();
                        newIndexBinding.newIndexRefreshLayout.postDelayed(() -> SkinUtils.getInstance().getUserSkinInfo(false), 1000);
                    }, 1000);
                }
            }
        });

        //判断是否滑动
        final Class clazz = newIndexBinding.newIndexBanner.getClass();
        try {
            /*通过反射拿到banner里面的viewpager*/
            Field field = clazz.getDeclaredField("viewPager");
            field.setAccessible(true);
            bannerViewPager = (ViewPager) field.get(newIndexBinding.newIndexBanner);
            bannerViewPager.setOnTouchListener(this);
        } catch (Exception e) {
            Log.e(e.getMessage());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // 按下的时候,记录初始坐标
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("roy" + Math.abs(event.getX() - startX));
                // Coordinates are in pixels relative to the ViewPager. The move counts as
                // horizontal if it drifts more than 100 px sideways or less than 50 px vertically.
                // For example, 30 px right and 10 px down already counts, because 10 < 50, so only
                // a clearly vertical drag leaves pull-to-refresh enabled.
                if (Math.abs(event.getX() - startX) > 100 || Math.abs(event.getY() - startY) < 50) { // 横向移动距离大于100,或者纵向移动小于50时,认为是横向移动,需要中断下拉刷新
                    bannerViewPager.getParent().requestDisallowInterceptTouchEvent(true); //禁止父控件拦截事件
                    isAllowedToPull = false; //不允许被拉动
                }
                break;
            case MotionEvent.ACTION_UP:
                bannerViewPager.getParent().requestDisallowInterceptTouchEvent(false); //放手时恢复父控件拦截
                isAllowedToPull = true; //允许被拉动
                break;
        }
        // Returning false lets the ViewPager still receive the event and page normally; this
        // listener only observes the gesture.
        return false;
    }


    private void initListView() {
        newIndexBinding.newIndexToolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself before reading the height, so the measurement
                    // happens once per registration.
                    newIndexBinding.newIndexToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    newIndexBinding.newIndexToolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                toolbarHeight = newIndexBinding.newIndexToolbar.getHeight();
            }
        });
        newIndexBinding.newIndexRootLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The classic layout keeps its own fixed head, so the toolbar fading is skipped.
                if (frameBean != null && frameBean.getCarouselRenderType() == 0) {
                    return;//经典界面另算
                }
                // toolbarHeight stays 0 until the first global layout has measured the toolbar, so
                // early scroll events are ignored rather than divided by zero.
                if (toolbarHeight == 0) {
                    return;
                }
                // Between the top and one toolbar height, the pinned toolbar fades in. For
                // example, with toolbarHeight 200 and scrollY 50, the ratio is 0.25 and the alpha
                // is (int) 63.75 = 63. From scrollY 20 (200/10) up, the floating toolbar is
                // hidden.
                if (scrollY > 0 && scrollY <= toolbarHeight) {
                    setStatusBarWhiteTextFull();//白色字体
                    //Y轴滑动的比例
                    float scal = ((float) scrollY / (float) toolbarHeight);
                    //设置渐变透明度
                    newIndexBinding.newIndexToolbarPin.setVisibility(View.VISIBLE);
                    // mutate() gives this view its own drawable state, so changing the alpha does
                    // not change other views that share the same background drawable.
                    newIndexBinding.newIndexToolbarPin.getBackground().mutate().setAlpha((int) (scal * 255));

                    if (scrollY >= toolbarHeight / 10) {
                        newIndexBinding.newIndexToolbar.setVisibility(View.GONE);
                    } else {
                        newIndexBinding.newIndexToolbar.setVisibility(View.VISIBLE);
                    }
                } else if (scrollY == 0) {
                    //滑动到顶部
                    isCollapse = false;
                    setStatusBarWhiteText();//白色字体
                    newIndexBinding.newIndexToolbarPin.setVisibility(View.GONE);
                    newIndexBinding.newIndexToolbar.setVisibility(View.VISIBLE);

                } else if (scrollY > toolbarHeight) {
                    isCollapse = true;
                    setStatusBarBlackText();//深色字体
                    newIndexBinding.newIndexToolbarPin.setVisibility(View.VISIBLE);
                    newIndexBinding.newIndexToolbar.setVisibility(View.GONE);
                    newIndexBinding.newIndexToolbarPin.getBackground().mutate().setAlpha(255);//滑动到banner下面设置普通颜色
                }
            }
        });

        frameAdapter = new NewIndexFrameAdapter(new ArrayList<>(), presenter);
        newIndexBinding.newIndexRecycler.setAdapter(frameAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mbContext);
        newIndexBinding.newIndexRecycler.setHasFixedSize(true);
        newIndexBinding.newIndexRecycler.setLayoutManager(linearLayoutManager);
        newIndexBinding.newIndexRecycler.setNestedScrollingEnabled(false);
        newIndexBinding.newIndexRecycler.setFocusableInTouchMode(false);
        newIndexBinding.newIndexRecycler.requestLayout();
        frameAdapter.setListener(this);
    }

    @Override
    public void onLazyInitView() {
        // The index is built before the base class's lazy init runs.
        initIndex();
        super.onLazyInitView();
    }

    private void initIndex() {
        // Stored value 0 selects the web-based index, and the default of 1 selects the native one.
        // The WebView is created and loaded only once, so a second call on that path only hides
        // the loading view.
        if (LocalDataTool.getInstance().getInt("isNewIndex", 1) == 0) {
            if (oldWebView == null) {
                newIndexBinding.newIndex.setVisibility(View.GONE);
                newIndexBinding.oldIndex.setVisibility(View.VISIBLE);
                oldWebView = newIndexBinding.oldWebview.getMyWebView();
                oldWebView.loadUrl(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "#/index");
                presenter.setWebViewListener(oldWebView);
                oldWebView.setWebViewClient(new MyWebViewClientYS() {
                    @Override
                    public void onPageFinished(WebView webView, String s) {
                        // Ends the web container's pull refresh once the page has loaded.
                        newIndexBinding.oldWebview.refreshComplete();
                        super.onPageFinished(webView, s);
                    }
                });
            }
            hideImageLoading();

        } else {

            newIndexBinding.newIndex.setVisibility(View.VISIBLE);
            newIndexBinding.oldIndex.setVisibility(View.GONE);
            newIndexBinding.setListener(this);
            updateMessageView();
            initHeadView();
            initListView();
            // The header, list and adapter must exist before start(), because the results come
            // back through this fragment's view methods.
            presenter.start();
        }
        // Runs for both the web and the native index.
        presenter.getHistoryInfo();
    }


    private void updateMessageView() {
        badgeView = new QBadgeView(mbContext);
        badgeView.bindTarget(newIndexBinding.newIndexMessageLayout)
                .setBadgePadding(3, true)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setShowShadow(false);
        badgeView.setBadgeBackgroundColor(mbContext.getResources().getColor(R.color.red));
        badgeView.setBadgeTextColor(mbContext.getResources().getColor(R.color.white));
        badgeView.setGravityOffset(Utils.px2dip(20), Utils.px2dip(21), true).setBadgeTextSize(10, true);

        badgeViewPin = new QBadgeView(mbContext);
        badgeViewPin.bindTarget(newIndexBinding.newIndexMessageLayoutPin)
                .setBadgePadding(3, true)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setShowShadow(false);
        badgeViewPin.setBadgeBackgroundColor(mbContext.getResources().getColor(R.color.red));
        badgeViewPin.setBadgeTextColor(mbContext.getResources().getColor(R.color.white));
        badgeViewPin.setGravityOffset(Utils.px2dip(20), Utils.px2dip(21), true).setBadgeTextSize(10, true);

        badgeViewClassic = new QBadgeView(mbContext);
        badgeViewClassic.bindTarget(newIndexBinding.studyHead.noticeLayout)
                .setBadgePadding(3, true)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setShowShadow(false);
        badgeViewClassic.setBadgeBackgroundColor(presenter.getBadgeColor());
        badgeViewClassic.setBadgeTextColor(presenter.getBadgeTextColor());
        // The classic badge uses raw offsets and presenter colours, while the other two convert
        // offsets with px2dip and use fixed red and white.
        badgeViewClassic.setGravityOffset(11, 7, true).setBadgeTextSize(10, true);
        // The callback may arrive off the main thread, so every badge is updated inside the post
        // to the UI thread.
        imPresenter = new HomePresenter(unreadCount -> UiThreadUtil.post(() -> {
            if (unreadCount > 0) {//有未读消息
                Log.w("study fragment 未读消息:" + unreadCount + "条");
                // Counts above 99 are shown as 99 on the app icon and on all three badges. For
                // example, 150 unread shows 99.
                BadgeUtil.setCount(mbContext, (unreadCount > 99) ? 99 : unreadCount);
                badgeView.setBadgeNumber((unreadCount > 99) ? 99 : unreadCount);
                badgeViewPin.setBadgeNumber((unreadCount > 99) ? 99 : unreadCount);
                badgeViewClassic.setBadgeNumber((unreadCount > 99) ? 99 : unreadCount);
            } else {
                BadgeUtil.setCount(mbContext, 0);
                badgeView.setBadgeNumber(0);
                badgeViewPin.setBadgeNumber(0);
                badgeViewClassic.setBadgeNumber(0);
            }
        }));
        imPresenter.updateBottomUnreadNum();
    }

    public void reInitBadgeColor() {
        if (badgeView != null) {
            badgeViewClassic.setBadgeBackgroundColor(presenter.getBadgeColor());
            badgeViewClassic.setBadgeTextColor(presenter.getBadgeTextColor());
        }

        if (badgeViewPin != null) {
            badgeViewClassic.setBadgeBackgroundColor(presenter.getBadgeColor());
            badgeViewClassic.setBadgeTextColor(presenter.getBadgeTextColor());
        }
    }


    @Override
    public void getIndexFrameSuccess(NewIndexFrameBean frameBean, List<NewIndexMultipleItem> data, boolean hasBanner) {
        hideImageLoading();
        if (frameBean.getCarouselRenderType() == 0) {
            //经典高度写死了
            newIndexBinding.studyHead.studyHead.setVisibility(View.VISIBLE);
            newIndexBinding.newIndexToolbar.setVisibility(View.GONE);
            newIndexBinding.newIndexToolbarPin.setVisibility(View.GONE);
            newIndexBinding.studyHead.setListener(this);
            if(frameBean.getFestivalInfo() != null && !Utils.isEmpty(frameBean.getFestivalInfo().getHeaderImage())){
                newIndexBinding.studyHead.studyFestivalBg.setVisibility(View.VISIBLE);
                Utils.loadImg(mbContext, frameBean.getFestivalInfo().getHeaderImage(), newIndexBinding.studyHead.studyFestivalBg);
            }
            // The cast requires the banner's parent to be a FrameLayout; any other parent throws
            // ClassCastException here.
            FrameLayout.LayoutParams bannerLayoutParams = (FrameLayout.LayoutParams) newIndexBinding.newIndexBanner.getLayoutParams();
            if(bannerLayoutParams == null){
                bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)Math.round(Utils.getScreenWidth()/2.16));
            }
            // In the classic layout, the banner is screen width / 2.16 high. For example, a 1080
            // px wide screen gives 500 px.
            bannerLayoutParams.height = (int)Math.round(Utils.getScreenWidth()/2.16);
            newIndexBinding.newIndexBanner.setLayoutParams(bannerLayoutParams);
        } else if (frameBean.getCarouselRenderType() == 1) {
            newIndexBinding.newIndexToolbar.setVisibility(View.VISIBLE);
            newIndexBinding.studyHead.studyHead.setVisibility(View.GONE);
            // The toolbar has only just been made visible, so its height is measured again after
            // the next layout pass and replaces any earlier value.
            newIndexBinding.newIndexToolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        newIndexBinding.newIndexToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        newIndexBinding.newIndexToolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    toolbarHeight = newIndexBinding.newIndexToolbar.getHeight();
                }
            });

            FrameLayout.LayoutParams bannerLayoutParams = (FrameLayout.LayoutParams) newIndexBinding.newIndexBanner.getLayoutParams();
            if(bannerLayoutParams == null){
                bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Math.round(Utils.getScreenWidth() >> 1));
            }
            // In the immersive layout, the banner is half the screen width, rounded down by the
            // shift. For example, 1080 px gives 540 px.
            bannerLayoutParams.height = Math.round(Utils.getScreenWidth() >> 1);
            newIndexBinding.newIndexBanner.setLayoutParams(bannerLayoutParams);
        }

        // Without a banner, frameNoBanner switches to the classic head and hides the banner,
        // whatever the render type.
        if(hasBanner){
            presenter.getBannerData(frameBean.getId());
        } else {
            frameNoBanner();
        }

        // The frame is compared by its toString() text against the one kept from the last load;
        // false is passed to loadData only when the two match, and the first load, with no stored
        // frame, always passes true.
        if(this.frameBean!=null && this.frameBean.toString().equals(frameBean.toString())){
            frameAdapter.loadData(data,false);
        }else {
            frameAdapter.loadData(data,true);
        }

        // The field is assigned only after the comparison above, or both sides would always be the
        // same object. Until this line, frameNoBanner and the banner code still read the previous
        // frame, which is null on the first load.
        this.frameBean = frameBean;
        newIndexBinding.newIndexRefreshLayout.refreshComplete();
    }

    @Override
    public void showBannerUI(List<CarouselsBean> bannerDatas) {
        // The list is kept so that a click position maps to the same bean whose image URL sits at
        // that index. bannerDatas must not be null, or the loop throws.
        this.bannerLists = bannerDatas;
        List<String> urlList = new ArrayList<>();
        for (CarouselsBean carouselBean : bannerDatas) {
            urlList.add(carouselBean.getTopimgurl());
        }
        bannerNoData(urlList);
    }

    private void bannerNoData(List<String> datalist) {
        if (newIndexBinding.newIndexBanner == null) {
            return;
        }

        newIndexBinding.newIndexBanner.setVisibility(View.VISIBLE);

        // An empty list shows a single placeholder picked by render type. If no frame is stored
        // yet, or the type is neither 0 nor 1, the banner is started with no images.
        if (datalist.size() == 0) {
            List<Integer> images = new ArrayList<>();
            if (frameBean != null) {
                if (frameBean.getCarouselRenderType() == 0) {
                    images.add(R.drawable.icon_banner_nodata_classic);
                } else if (frameBean.getCarouselRenderType() == 1) {
                    images.add(R.drawable.icon_banner_nodata_immerse);
                }
            }
            newIndexBinding.newIndexBanner.setImages(images)
                    .setImageLoader(new BannerImageLoader())
                    .setOnBannerListener(this)
                    .start();
        } else {
            newIndexBinding.newIndexBanner.setImages(datalist)
                    .setImageLoader(new BannerImageLoader())
                    .setOnBannerListener(this)
                    .start();
        }
    }

    private void frameNoBanner(){
        if (newIndexBinding.newIndexBanner == null) {
            return;
        }
        newIndexBinding.studyHead.studyHead.setVisibility(View.VISIBLE);
        newIndexBinding.newIndexToolbar.setVisibility(View.GONE);
        newIndexBinding.newIndexToolbarPin.setVisibility(View.GONE);
        newIndexBinding.studyHead.setListener(this);
        if(frameBean != null && frameBean.getFestivalInfo() != null && !Utils.isEmpty(frameBean.getFestivalInfo().getHeaderImage())){
            newIndexBinding.studyHead.studyFestivalBg.setVisibility(View.VISIBLE);
            Utils.loadImg(mbContext, frameBean.getFestivalInfo().getHeaderImage(), newIndexBinding.studyHead.studyFestivalBg);
        }
        FrameLayout.LayoutParams bannerLayoutParams = (FrameLayout.LayoutParams) newIndexBinding.newIndexBanner.getLayoutParams();
        if(bannerLayoutParams == null){
            bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)Math.round(Utils.getScreenWidth()/2.16));
        }
        bannerLayoutParams.height = (int)Math.round(Utils.getScreenWidth()/2.16);
        newIndexBinding.newIndexBanner.setLayoutParams(bannerLayoutParams);
        newIndexBinding.newIndexBanner.setVisibility(View.GONE);
    }

    @Override
    public void showFunctionData(List<FunctionsBean> allFunctions, int despplayNum, int functionId){
        // The frame must already be stored when function data arrives. Festival images are passed
        // as null when the frame has no festival info.
        frameAdapter.showFunctionData(allFunctions,true,despplayNum,frameBean.getFestivalInfo()==null ? null : frameBean.getFestivalInfo().getFestivalImages(),functionId);
    }

    @Override
    public void showNoticeView(List<MsgBean> noticesDatas) {
        // Requires a stored frame. Every content of target type 2 is looked up, and the field ends
        // up holding the loader found for the last one, which may be null.
        for(NewIndexFrameBean.ContentsBean contentsBean : frameBean.getContents()){
            if(contentsBean.getTargetType()==2){
                if(frameAdapter!= null){
                    announcementDataLoader = frameAdapter.getAnnouncementLoader(contentsBean.getOrderIndex());
                    if(announcementDataLoader != null){
                        announcementDataLoader.showData(noticesDatas);
                    }
                }
            }
        }
    }

    @Override
    public void showSchemeView(TemplateBean templateBean,  int functionId) {
        frameAdapter.setTemplateData(templateBean,functionId);
    }

    @Override
    public void showLecturerView(List<CourseItemsBean> lecturerBeanList,  int functionId) {
        frameAdapter.setLecturerData(lecturerBeanList,functionId);
    }

    @Override
    public void showApplyView(List<ColumnItemsBean> applyDatas,  int functionId) {
        frameAdapter.setApplyData(applyDatas,functionId);
    }

    @Override
    public void showHistoryView() {
        Animation loadAnimation = AnimationUtils.loadAnimation(mbContext, R.anim.goup);
        newIndexBinding.lastCourseRoot.setAnimation(loadAnimation);
        newIndexBinding.lastCourseName.setText(LocalDataTool.getInstance().getString("lastknowledgeTitle" + ZenletixDbUtils.getInstance().getUserId()));
        newIndexBinding.lastCourseRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHistoryView() {
        newIndexBinding.lastCourseRoot.setVisibility(View.GONE);
    }

    @Override
    public void showMoreFunctionData(int functionId) {
        frameAdapter.showMoreFunctionData(functionId);
    }

    @Override
    public void destroyWebview(int webViewIndex) {
        this.webViewIndex = webViewIndex;
    }

    @Override
    public void onHeadItemClick(View view) {
        switch (view.getId()) {
            case R.id.new_index_scan:
            case R.id.new_index_scan_pin:
            case R.id.study_scan:
                startScan();
                break;
            case R.id.new_index_message_layout:
            case R.id.new_index_message_layout_pin:
            case R.id.notice_layout:
                String orgCode = ZenletixDbUtils.getInstance().getOrgCode();
                if (orgCode.equals("10000000000")) {//该机构的消息中心走H5页面
                    OpenMedia.loadInner("#/my/msg?status=0", true);
                } else {
                    Intent msgIntent = new Intent(getContext(), MessageActivity.class);
                    msgIntent.putExtra("extra_select_tab", 1);
                    startActivity(msgIntent);
                }
                break;
            case R.id.new_index_voice:
            case R.id.new_index_voice_pin:
            case R.id.img_record:
                // The event is a plain String, so subscribers must match this exact text.
                EventBus.getDefault().post("openXiaoLe");
                break;
            case R.id.new_index_search_click:
            case R.id.new_index_search_click_pin:
            case R.id.search_layout:
                // Search opens only while Constants.isRecordInited is false.
                if (!Constants.isRecordInited) {
                    GlobalSearchManager.INSTANCE.openSearchView(mbContext);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onContinueStudyClick() {
        // Both the stored JSON and the flag are needed, and both keys are suffixed with the user
        // id, so each user's last course is kept apart. Closing the prompt clears only the flag.
        String jsonString = LocalDataTool.getInstance().getString("lastknowledge" + ZenletixDbUtils.getInstance().getUserId());
        if (!TextUtils.isEmpty(jsonString)
                && LocalDataTool.getInstance().getBoolean("haveLastKnowledge" + ZenletixDbUtils.getInstance().getUserId())) {
            KnowDetailFromApi knowDetailFromApi = HttpUtil.getGson().fromJson(jsonString, KnowDetailFromApi.class);
            presenter.openLastStudy(knowDetailFromApi);
            Animation loadAnimation = AnimationUtils.loadAnimation(mbContext, R.anim.godown);
            newIndexBinding.lastCourseRoot.setAnimation(loadAnimation);
            newIndexBinding.lastCourseRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onContinueStudyCloseClick() {
        LocalDataTool.getInstance().putBoolean("haveLastKnowledge" + ZenletixDbUtils.getInstance().getUserId(), false);//关闭后代表不再有最后学习知识
        Animation loadAnimation = AnimationUtils.loadAnimation(mbContext, R.anim.godown);
        newIndexBinding.lastCourseRoot.setAnimation(loadAnimation);
        newIndexBinding.lastCourseRoot.setVisibility(View.GONE);
    }

    @Override
    public void startScan() {
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                .setOnGrantedListener(((requestCode, grantedList) -> {
                    UtilsMain.setReceived(false);
                    mbContext.startActivity(new Intent(mbContext, RichScanActivity.class));
                }))
                .setRationale4NeverAskAgain(LanguageUtils.isEnglish() ? String.format(getString(R.string.permission_tips), getString(R.string.common_camera), getString(R.string.app_name), getString(R.string.app_name))
                        : String.format(getString(R.string.permission_tips), getString(R.string.app_name), getString(R.string.common_camera), getString(R.string.app_name)))
                .setRequestCode(230)
                .build();
        permissionsBuilder.requestPermissions(Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 230: {
                permissionsBuilder.onRequestPermissionsResult(requestCode, permissions, grantResults, NewIndexFragment.this);
                break;
            }
        }
    }


    /**
     * banner 点击监听
     *
     * @param position
     */
    @Override
    public void OnBannerClick(int position) {
        // Clicks are ignored while no banner data is stored, including when a placeholder image is
        // shown. The position is used as given.
        if (bannerLists != null && bannerLists.size() > 0) {
            presenter.openBannerDetail(bannerLists.get(position));
        }
    }

    @Override
    public void onBirthdayClick(View v) {
    }

    private void showBirthdayTip() {
    }

    /**
     * 处理EventBus通知
     *
     * @param event
     */
    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        if (event instanceof EventStartScan) {
            startScan();
        } else if (event instanceof EventXiaLaUp) {
            EventXiaLaUp eventXiaLaUp = (EventXiaLaUp) event;
            boolean can = eventXiaLaUp.isCan();
            // This flag also gates pull-to-refresh on the new index, not only the web page
            // refresh.
            isAllowedToPull = can;
            newIndexBinding.oldWebview.setAllowRefresh(can);
        } else if (event instanceof EventNewIndex) {
            initIndex();
            Log.e("老首页切换");
        } else if (event instanceof FunctionsBean) {
            presenter.functionItemClick((FunctionsBean) event);
        } else if(event instanceof EventSkinChange){
            Log.w("indexFragment换肤");
            reInitBadgeColor();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (newIndexBinding.newIndexBanner != null) {
            newIndexBinding.newIndexBanner.startAutoPlay();
        }
        announcementStatus(0);
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        actionResume();
        presenter.getHistoryInfo();
    }

    private void actionResume() {
        if (newIndexBinding.newIndexBanner != null) {
            newIndexBinding.newIndexBanner.startAutoPlay();
        }
        if (imPresenter != null) {
            imPresenter.updateBottomUnreadNum();
        }

        // isCollapse is set only by the scroll listener, so the status bar text colour matches
        // where the page was left.
        if (isCollapse) {
            setStatusBarBlackText();//深色字体
        } else {
            setStatusBarWhiteText();//白色字体
        }
        announcementStatus(2);
        // Reloads only when the adapter asks for it. The loading overlay shown here is hidden
        // again in getIndexFrameSuccess.
        if (frameAdapter != null && frameAdapter.isNeedReload() && presenter != null) {
            showImageLoading(newIndexBinding.newIndexRoot);
            presenter.start();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        actionStop();
        // Leaving the page restores white status bar text over the full bar.
        setStatusBarWhiteTextFull();//白色字体
    }

    @Override
    public void onStop() {
        super.onStop();
        actionStop();
    }

    private void actionStop() {
        if (newIndexBinding.newIndexBanner != null) {
            newIndexBinding.newIndexBanner.stopAutoPlay();
        }
        announcementStatus(1);
    }

    /**
     * The status codes are 0 = start, 1 = stop, and 2 = start and reload. Nothing happens until
     * notice data has produced a loader.
     */
    private void announcementStatus(int status) {
        if (announcementDataLoader == null) {
            return;
        }

        switch (status) {
            case 0:
                announcementDataLoader.onStart();
                break;
            case 1:
                announcementDataLoader.onStop();
                break;
            case 2:
                announcementDataLoader.onStart();
                announcementDataLoader.loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        if (oldWebView != null) {
            // WebView timers are process-wide. Resuming them here leaves other WebViews running
            // after this one is gone.
            oldWebView.onResume();
            oldWebView.resumeTimers();
            ViewGroup parent = (ViewGroup) oldWebView.getParent();
            if (parent != null) {
                // The view is detached from its parent before destroy(), as WebView requires.
                parent.removeView(oldWebView);
            }
            oldWebView.removeAllViews();
            oldWebView.destroy();
        }
        if(imPresenter != null){
            imPresenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onFunctionItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(presenter != null){
            presenter.functionItemClick(adapter, view, position);
        }
    }


    /**
     * Reloads the index from outside the fragment when a presenter exists.
     */
    public void outRefreshIndex() {
        if (presenter != null) {
            presenter.start();
        }
    }

}
