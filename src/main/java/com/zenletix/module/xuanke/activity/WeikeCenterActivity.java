package com.zenletix.module.xuanke.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.common.eventbus.EventXuankeCreated;
import com.zenletix.common.utils.BannerImageLoader;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.container.activity.MainWebViewActivity;
import com.zenletix.module.xuanke.adapter.WeikeCenterDarenAdapter;
import com.zenletix.module.xuanke.adapter.WeikeCenterNewAdapter;
import com.zenletix.module.xuanke.adapter.WeikeCenterRecommendAdapter;
import com.zenletix.module.xuanke.adapter.WeikeCenterUclassAdapter;
import com.zenletix.module.xuanke.bean.WeikeBannerBean;
import com.zenletix.module.xuanke.bean.WeikeCenterDataBean;
import com.zenletix.module.xuanke.bean.WeikeHotMenBean;
import com.zenletix.module.xuanke.bean.XuankeZenleTixBean;
import com.zenletix.module.xuanke.utils.SpaceItemDecoration;
import com.zenletix.module.xuanke.widget.XuankeMenuView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.ksyun.FirstEvent;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
import com.zalterix.sdk.xuanke.activity.AddNewTextActivity;
import com.zalterix.sdk.xuanke.activity.AddNewVoiceActivity;
import com.zalterix.sdk.xuanke.activity.VideoCourseActivity;
import com.zalterix.sdk.xuanke.activity.VoiceBroadcastActivity;
import com.zalterix.sdk.xuanke.activity.WorkChoiseActivity;
import com.zalterix.sdk.xuanke.bean.ButtonBean;
import com.zalterix.sdk.xuanke.bean.DaXueWorkInterface;
import com.zalterix.sdk.xuanke.bean.WorkResBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.ksvs.PicMainActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 微课中心主页
 */
public class WeikeCenterActivity extends BaseActivity implements OnBannerListener {
    @BindView(R.id.recycler_recommend)
    RecyclerView recyclerViewRecommend;
    @BindView(R.id.recyclerview_uclass)
    RecyclerView recyclerViewUclass;
    @BindView(R.id.recyclerview_new)
    RecyclerView recyclerViewNew;
    @BindView(R.id.recyclerview_daren)
    RecyclerView recyclerViewDaren;
    @BindView(R.id.banner_main)
    Banner bannerMain;
    @BindView(R.id.layout_recommend_more)
    RelativeLayout btnRecommendMore;
    @BindView(R.id.layout_uclass_more)
    RelativeLayout btnUclassMore;
    @BindView(R.id.layout_new_more)
    RelativeLayout btnNewMore;
    @BindView(R.id.layout_new_nodata)
    RelativeLayout layoutNewNodata;
    @BindView(R.id.layout_daren_nodata)
    RelativeLayout layoutHotMenNodata;
    @BindView(R.id.layout_recommend_nodata)
    RelativeLayout layoutRecommendNodata;
    @BindView(R.id.layout_uclass_nodata)
    RelativeLayout layoutUclassNodata;
    @BindView(R.id.menu_layout)
    XuankeMenuView menuView;
    private WeikeCenterRecommendAdapter weikeCenterRecommendAdapter;
    private WeikeCenterUclassAdapter weikeCenterUclassAdapter;
    private WeikeCenterNewAdapter weikeCenterNewAdapter;
    private WeikeCenterDarenAdapter weikeCenterDarenAdapter;
    private WeikeBannerBean weikeBannerBean=new WeikeBannerBean();
    private WeikeHotMenBean weikeHotMenBean=new WeikeHotMenBean();
    private WeikeCenterDataBean weikeCenterDataBean=new WeikeCenterDataBean();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weike_center);
        initView();
    }
    @Override
    protected void onResume(){
        super.onResume();
        // The home access log is recorded on every resume, not only on first creation.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_XUANKE_CENTER_HOME);
    }
    private void initView(){
        showToolbar();
        showMoreImg(R.drawable.icon_weike_center_top_classify);
        setToolbarTitle(getResources().getString(R.string.weike_center));
        // The banner and the adapters must be set up before the three requests start. Their
        // callbacks write straight into bannerMain and the adapters.
        initBannerView();
        initRecyclerView();
        getBannerData();
        getWeikeData();
        getHotMenData();
        initMoreBtn();
    }
    private void initRecyclerData(){
        // The same rule applies to each section: a null or empty list hides the RecyclerView and
        // shows its no-data layout. In that case the adapter keeps whatever data it had before.
        if(!Utils.isEmpty(weikeCenterDataBean.getWeike())&&weikeCenterDataBean.getWeike().size()>0){
            recyclerViewRecommend.setVisibility(View.VISIBLE);
            layoutRecommendNodata.setVisibility(View.GONE);
            weikeCenterRecommendAdapter.setNewData(weikeCenterDataBean.getWeike());
        }else{
            layoutRecommendNodata.setVisibility(View.VISIBLE);
            recyclerViewRecommend.setVisibility(View.GONE);
        }
        if(!Utils.isEmpty(weikeCenterDataBean.getView())&&weikeCenterDataBean.getView().size()>0){
            recyclerViewUclass.setVisibility(View.VISIBLE);
            layoutUclassNodata.setVisibility(View.GONE);
            weikeCenterUclassAdapter.setNewData(weikeCenterDataBean.getView());
        }else{
            recyclerViewUclass.setVisibility(View.GONE);
            layoutUclassNodata.setVisibility(View.VISIBLE);
        }
        if(!Utils.isEmpty(weikeCenterDataBean.getCreate())&&weikeCenterDataBean.getCreate().size()>0){
            recyclerViewNew.setVisibility(View.VISIBLE);
            layoutNewNodata.setVisibility(View.GONE);
            weikeCenterNewAdapter.setNewData(weikeCenterDataBean.getCreate());
        }else{
            recyclerViewNew.setVisibility(View.GONE);
            layoutNewNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void moreImgClick(String str) {
        // The toolbar's more icon opens the same square as the "more" buttons but sends no "type"
        // extra.
        Intent intent = new Intent();
        intent.putExtra("title",getResources().getString(R.string.weike_center));
        intent.setClass(this, XuankeSquareActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.square_add)
    public void onSquareAddClicked(){
        // If any part of the login chain is missing, the module is initialised again and the menu
        // is not shown. The user has to tap again after that.
        try {
            if (AppContext.loginBean == null) {
                UtilsMain.initXuanKe();
                return;
            }
            if (AppContext.loginBean.getData() == null) {
                UtilsMain.initXuanKe();
                return;
            }
            if (AppContext.loginBean.getData().getResult() == null) {
                UtilsMain.initXuanKe();
                return;
            }
            if (!CommonUtil.clickValid()) return;
            menuView.showView();
            menuView.setViewListener(new XuankeMenuView.IViewListener() {
                @Override
                public void onCancel() {
                    if (!CommonUtil.clickValid()) return;
                    menuView.hideView();
                }

                @Override
                public void onMenuSelect(int index) {
                    if (!CommonUtil.clickValid()) return;
                    menuToDo(index);
                    menuView.hideView();
                }
            });
        }catch (Exception e){
            Log.e(e.getMessage());
        }
    }
    @Override
    public void onEventBase(Object event){
        super.onEventBase(event);
        if (event instanceof FirstEvent) {
            FirstEvent firstEvent = (FirstEvent) event;
            // Only events tagged "NewMainActivity" are handled here. That is the tag given to
            // PicMainActivity in the video branch of menuToDo, so this is where a recorded video
            // comes back.
            if ("NewMainActivity".equals(firstEvent.getMsg())) {
                Intent intent = new Intent(this, VideoCourseActivity.class);
                intent.putExtra("thum", firstEvent.getThum());
                intent.putExtra("videoFile", firstEvent.getVideoFile());
                intent.putExtra("times", firstEvent.getTimes());
                intent.putExtra("workId", "");
                intent.putExtra("new", "0");
                startActivity(intent);
                // The new video file is announced to the media scanner so that other apps can see
                // it. This runs after the course screen has been started.
                scanFileAsync(this, firstEvent.getVideoFile());
            }
        } else if (event instanceof EventXuankeCreated) {
            // The flag is written on every EventXuankeCreated, whatever its action.
            LocalDataTool.getInstance().putBoolean("isFirstCreateWeike",true);
            EventXuankeCreated xuankeCreated = (EventXuankeCreated) event;
            List<ButtonBean> data=new ArrayList<>();
            // 按钮图片为drawable资源id的字符串形式
            if(!xuankeCreated.getAction().equals("1")) {
                data.clear();
                ButtonBean buttonBean = new ButtonBean();
                buttonBean.setType("delete");
                buttonBean.setBtnName(getResources().getString(R.string.common_delete));
                buttonBean.setBtnPic("2131233579");
                data.add(buttonBean);
                if (xuankeCreated.isAllowClassi()) {
                    ButtonBean buttonBean1 = new ButtonBean();
                    buttonBean1.setBtnName(getResources().getString(R.string.xuanke_classi));
                    buttonBean1.setBtnPic("2131231868");
                    buttonBean1.setType("classi");
                    data.add(buttonBean1);
                }
                ButtonBean buttonBean2=new ButtonBean();
                buttonBean2.setType("share");
                buttonBean2.setBtnName(getResources().getString(R.string.common_share));
                buttonBean2.setBtnPic("2131233598");
                data.add(buttonBean2);
                UtilsMain.initXuanKeButton(data);
            }else{
                data.clear();
                ButtonBean buttonBean = new ButtonBean();
                buttonBean.setType("delete");
                buttonBean.setBtnName(getResources().getString(R.string.common_delete));
                buttonBean.setBtnPic("2131233579");
                data.add(buttonBean);
                if (xuankeCreated.isAllowClassi()) {
                    ButtonBean buttonBean1 = new ButtonBean();
                    buttonBean1.setBtnName(getResources().getString(R.string.xuanke_classi));
                    buttonBean1.setBtnPic("2131231868");
                    buttonBean1.setType("classi");
                    data.add(buttonBean1);
                }
                UtilsMain.initXuanKeButton(data);
            }
        }
    }
    public void scanFileAsync(Context ctx, String filePath) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(filePath)));
        ctx.sendBroadcast(scanIntent);
    }
    private void openWeikeDetail(String id, String pkid) {
        Alert.getInstance().showDialog();
        // The detail is fetched first. The web view opens only after a successful response, using
        // its workUrl with an empty title.
        HttpUtil.get(String.format(ApiSuffix.XUANKEDETAIL, id, "3", pkid), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject jsonObject) {
                super.onSuccessJSONObject(statusCode, jsonObject);
                Intent intent = new Intent();
                intent.setClass(WeikeCenterActivity.this, MainWebViewActivity.class);
                intent.putExtra("url", jsonObject.optString("workUrl"));
                intent.putExtra("isOutLink", true);
                intent.putExtra("isXuanke",true);
                intent.putExtra("title","");
                startActivity(intent);
            }
        });
    }

    /**
     * 获取Banner数据
     */
    private void getBannerData(){
        HttpUtil.get(ApiSuffix.GET_WEIKE_CENTER_BANNER, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                // Only status 200 is handled. Any other code leaves the banner as it was.
                if (code == 200) {
                    weikeBannerBean = new Gson().fromJson(response.toString(),WeikeBannerBean.class);
                    // An empty banner list hides the banner entirely. setBannerData is never
                    // reached in that case.
                    if(Utils.isEmpty(weikeBannerBean)||weikeBannerBean.getDatas().size()==0) {
                        bannerMain.setVisibility(View.GONE);
                    }else {
                        List<String> bannerAllItemTitle = new ArrayList<>();
                        // The image URLs are collected in the same order as getDatas(). This lets
                        // OnBannerClick use its position directly as an index into that list.
                        for (int i = 0; i < weikeBannerBean.getDatas().size(); i++) {
                            bannerAllItemTitle.add(weikeBannerBean.getDatas().get(i).getImageUrl());
                        }
                        setBannerData(bannerAllItemTitle);
                    }
                }
            }
        });
    }

    /**
     * 获取热门达人
     */
    private void getHotMenData(){
        HttpUtil.get(ApiSuffix.GET_WEIKE_HOTMEN,new JsonHttpHandler(){
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                if(code==200){
                    weikeHotMenBean=new Gson().fromJson(response.toString(),WeikeHotMenBean.class);
                    // The hot list is cut to its first five entries. subList returns a view over
                    // the parsed list, and that view becomes the new data.
                    if(weikeHotMenBean.getDatas().size()>5){
                        List<WeikeHotMenBean.DatasBean>  list=new ArrayList<>();
                        list=weikeHotMenBean.getDatas().subList(0,5);
                        weikeHotMenBean.setDatas(list);
                    }
                    // After the cap, an empty list shows the no-data layout in place of the list.
                    if(weikeHotMenBean.getDatas().size()>0){
                        recyclerViewDaren.setVisibility(View.VISIBLE);
                        weikeCenterDarenAdapter.setNewData(weikeHotMenBean.getDatas());
                        layoutHotMenNodata.setVisibility(View.GONE);
                    }else{
                        recyclerViewDaren.setVisibility(View.GONE);
                        layoutHotMenNodata.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 获取首页知课数据
     */
    private void getWeikeData(){
        HttpUtil.get(ApiSuffix.GET_WEIKE_CENTER_DATA, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                if (code == 200) {
                    weikeCenterDataBean = new Gson().fromJson(response.toString(),WeikeCenterDataBean.class);
                    initRecyclerData();
                }
            }
        });
    }

    /**
     * 打开全部微课更多列表
     */
    private void gotoXuankeSquare(int... type){
        LogSubmit.getInstance().setLogBody(LogEnum.XUANKE_HOME_CLICK_MORE);
        Intent intent = new Intent();
        intent.putExtra("title",getResources().getString(R.string.weike_center));
        // Only the first argument is sent as the section type. initMoreBtn passes 0 for
        // recommended, 1 for Uclass and 2 for newest.
        intent.putExtra("type",type[0]);
        intent.setClass(this, XuankeSquareActivity.class);
        startActivity(intent);
    }

    /**
     * 各个更多按钮点击监听
     */
    private void initMoreBtn(){
        btnRecommendMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoXuankeSquare(0);
            }
        });
        btnUclassMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoXuankeSquare(1);
            }
        });
        btnNewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoXuankeSquare(2);
            }
        });
    }


    /**
     * 为Banner赋值
     */
    private void setBannerData(List<String> bannerAllItemTitle) {
        try {
            if (bannerAllItemTitle == null || bannerAllItemTitle.size() == 0) {
                bannerMain.setVisibility(View.GONE);
                return;
            }
            // Titles are cleared and this activity is set as the click listener, so taps arrive in
            // OnBannerClick.
            bannerMain.setImages(bannerAllItemTitle).setBannerTitles(null).setImageLoader(new BannerImageLoader()).setOnBannerListener(this).start();

        } catch (Exception e) {

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Autoplay runs only while the activity is visible. It starts in onStart and stops in
        // onStop.
        bannerMain.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bannerMain.stopAutoPlay();
    }

    @Override
    public void OnBannerClick(int position) {
        // Type 1 is a link and an empty link is ignored. A link starting with "#/" opens inside
        // the app, and any other link opens as an outside link. Type 3 opens a knowledge item.
        // Other types do nothing.
        if(weikeBannerBean.getDatas().get(position).getType()==1) {
            if (Utils.isEmpty(weikeBannerBean.getDatas().get(position).getLinkUrl())) return;
            if (weikeBannerBean.getDatas().get(position).getLinkUrl().startsWith("#/")) {
                OpenMedia.loadInner(weikeBannerBean.getDatas().get(position).getLinkUrl(), true);
            } else {
                OpenMedia.loadOut(weikeBannerBean.getDatas().get(position).getLinkUrl(), "");
            }
        }else if(weikeBannerBean.getDatas().get(position).getType()==3){
            OpenMedia.openKnowledge(this, weikeBannerBean.getDatas().get(position).getFileType(), weikeBannerBean.getDatas().get(position).getKnowledgeType(), weikeBannerBean.getDatas().get(position).getKnowledgeId(), "", "", 0);
        }
    }

    /**
     * 来采需求点击加号后选择操作
     *
     * @param index 操作
     */
    public void menuToDo(int index) {
        // The callback is registered before the network check, so it is in place even when the
        // method then returns early. Its workRes result is turned into an EventXuankeCreated,
        // which onEventBase uses to rebuild the buttons.
        WorkChoiseActivity.getInstance().setInterface(new DaXueWorkInterface() {
            @Override
            public void workRes(String workres) {

                Gson gson = HttpUtil.getGson();
                XuankeZenleTixBean bean;
                bean = gson.fromJson(workres, XuankeZenleTixBean.class);

                EventXuankeCreated ed = new EventXuankeCreated();
                // This expects getData() and getResult() to be present in the parsed result.
                ed.setAction(bean.getData().getResult().getAction());
                EventBus.getDefault().post(ed);
            }

            @Override
            public void workBean(String worksbean, WorkResBean workResBean, String params) {

            }
        });
        // When there is no network or it is cut off, the method stops here. The button list below
        // is then left as it was and no editor is opened.
        if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext())
                .nowNetStatus(this) == CommitteeNetworkStatus.NO_NETWORK
                || NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext())
                .nowNetStatus(this) == CommitteeNetworkStatus.OUTAGE) {
            Alert.getInstance().showToast(getString(R.string.course_videoplay_label_network_failure));
            return;
        }
        // Before any editor opens, the buttons are reset to delete and share only. Classify is
        // added later by onEventBase, and only when the created item allows it.
        List<ButtonBean> dataList = new ArrayList<>();
        dataList.clear();
        ButtonBean buttonBean = new ButtonBean();
        buttonBean.setBtnName(getResources().getString(R.string.common_delete));
        buttonBean.setBtnPic("2131233579");
        buttonBean.setType("delete");
        dataList.add(buttonBean);
        ButtonBean buttonBean2 = new ButtonBean();
        buttonBean2.setBtnName(getResources().getString(R.string.common_share));
        buttonBean2.setBtnPic("2131233598");
        buttonBean2.setType("share");
        dataList.add(buttonBean2);
        UtilsMain.initXuanKeButton(dataList);
        switch (index) {
            case 1:
                //图文
                jumpWhichToOpen(1);
                break;
            case 2:
                //语音
                jumpWhichToOpen(2);
                break;
            case 3:
                //视频
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    PicMainActivity picMainActivity = new PicMainActivity("NewMainActivity");
                    picMainActivity.startPictureConfig(this);
                } else {
                    Alert.getInstance().showToast(getResources().getString(R.string.common_featureunsupport));
                }
                break;
            case 4:
                //语音播报
                //打开语音刊播
                Intent broadcast = new Intent(this,VoiceBroadcastActivity.class);
                // The voice broadcast screen is opened with "new" set to "0", the same value the
                // other create screens receive.
                broadcast.putExtra("new","0");
                startActivity(broadcast);
                break;
            case 5:
                //我的知课广场
                startActivity(new Intent(this, XuankeSquareMyActivity.class));
                break;
            default:
                break;
        }
    }

    private void jumpWhichToOpen(final int classType) {
        PhotoViewerUtils.openMultSelct(true, 150, 20, null, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // An empty selection shows a toast and opens nothing.
                if (resultList.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("photo_list", (Serializable) resultList);
                    intent.putExtra("workId", "");
                    intent.putExtra("new", "0");
                    // classType 1 opens the text editor. Any other value opens the voice editor
                    // with the same extras.
                    if (classType == 1) {
                        intent.setClass(WeikeCenterActivity.this, AddNewTextActivity.class);
                    } else {
                        intent.setClass(WeikeCenterActivity.this, AddNewVoiceActivity.class);
                    }
                    startActivity(intent);
                } else {
                    Alert.getInstance().showToast(getString(R.string.must_select_one));
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    /**
     * 初始化各个RecyclerView
     */
    private void initRecyclerView(){
        // 推荐列表
        weikeCenterRecommendAdapter=new WeikeCenterRecommendAdapter(this);
        recyclerViewRecommend.addItemDecoration(new SpaceItemDecoration(this, 8));
        // The recommended list is a vertical staggered grid with two columns.
        recyclerViewRecommend.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewRecommend.setAdapter(weikeCenterRecommendAdapter);
        recyclerViewRecommend.setFocusableInTouchMode(false);
        recyclerViewRecommend.requestLayout();
        weikeCenterRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the list last passed to setNewData. That list is read back
                // from weikeCenterDataBean, which is replaced whole on each successful response.
                openWeikeDetail(weikeCenterDataBean.getWeike().get(position).getWorkId(),weikeCenterDataBean.getWeike().get(position).getId());
            }
        });

        // Uclass列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The other three sections scroll horizontally in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewUclass.setVisibility(View.VISIBLE);
        recyclerViewUclass.addItemDecoration(new SpaceItemDecoration(this, 0));
        recyclerViewUclass.setLayoutManager(linearLayoutManager);
        weikeCenterUclassAdapter = new WeikeCenterUclassAdapter(this);
        recyclerViewUclass.setAdapter(weikeCenterUclassAdapter);
        weikeCenterUclassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The Uclass section reads from getView(), the list its adapter was given in
                // initRecyclerData.
                openWeikeDetail(weikeCenterDataBean.getView().get(position).getWorkId(),weikeCenterDataBean.getView().get(position).getId());
            }
        });

        // 最新列表
        LinearLayoutManager linearLayoutManagerNews = new LinearLayoutManager(this);
        linearLayoutManagerNews.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewNew.setVisibility(View.VISIBLE);
        recyclerViewNew.addItemDecoration(new SpaceItemDecoration(this, 0));
        recyclerViewNew.setLayoutManager(linearLayoutManagerNews);
        weikeCenterNewAdapter = new WeikeCenterNewAdapter(this);
        recyclerViewNew.setAdapter(weikeCenterNewAdapter);
        weikeCenterNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The newest section reads from getCreate(), the list its adapter was given in
                // initRecyclerData.
                openWeikeDetail(weikeCenterDataBean.getCreate().get(position).getWorkId(),weikeCenterDataBean.getCreate().get(position).getId());
            }
        });

        // 热门达人列表
        LinearLayoutManager linearLayoutManagerDaren = new LinearLayoutManager(this);
        linearLayoutManagerDaren.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewDaren.setVisibility(View.VISIBLE);
        recyclerViewDaren.addItemDecoration(new SpaceItemDecoration(this, 0));
        recyclerViewDaren.setLayoutManager(linearLayoutManagerDaren);
        weikeCenterDarenAdapter = new WeikeCenterDarenAdapter(this);
        recyclerViewDaren.setAdapter(weikeCenterDarenAdapter);
    }

    /**
     * 初始化首页Banner
     */
    private void initBannerView() {
        ViewGroup.LayoutParams layoutParams;
        AutoRelativeLayout.LayoutParams param = (AutoRelativeLayout.LayoutParams) bannerMain.getLayoutParams();
        if(param==null){
            layoutParams = new AutoRelativeLayout.LayoutParams(AutoRelativeLayout.LayoutParams.MATCH_PARENT, (int)Math.round(Utils.getScreenWidth()/2.16));
        }else{
            layoutParams = param;
        }
        // Both branches end up with the same height: screen width divided by 2.16, rounded. A 1080
        // px wide screen gives a 500 px tall banner. When the banner has no layout params yet, new
        // ones are built that fill the parent's width.
        layoutParams.height = (int)Math.round(Utils.getScreenWidth()/2.16);
        bannerMain.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported to the instrumentation agent before normal key handling runs.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());

        return super.onKeyDown(keyCode, event);
    }
}
