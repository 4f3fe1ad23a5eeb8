package com.zenletix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenletix.R;
import com.zenletix.module.my.activity.MySettingActivity;
import com.zenletix.adapter.MyInfoAdapter;
import com.zenletix.module.my.bean.MyItemBean;
import com.zenletix.bean.event.EventHeadPic;
import com.zenletix.bean.event.EventMyRedTip;
import com.zenletix.bean.event.EventMyTip2;
import com.zenletix.presenter.MyInfoFragmentPresenter;
import com.zenletix.view.IMyInfoFragmentView;
import com.zenletix.widget.ParallaxScrollListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.sdk.xuanke.bean.LoginBean;
import com.zalterix.sdk.xuanke.bean.UserInfoBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zhy.autolayout.utils.AutoUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * @function 我的模块
 */

@NBSInstrumented
public class MyInfoFragment extends BaseFragment implements MyInfoAdapter.OnItemClickListener, IMyInfoFragmentView {
    @BindView(R.id.layout_listview)
    ParallaxScrollListView layoutListView;
    private MyInfoAdapter myAdapter;
    private ImageView headPicImageView;
    private TextView headName;
    private ImageView vipPic;
    private MyInfoFragmentPresenter myInfoFragmentPresenter;
    private LinearLayout myInfoDownload;
    private View myInfoDownloadLine;

    public static MyInfoFragment newInstance() {
        Bundle args = new Bundle();
        MyInfoFragment fragment = new MyInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_myinfo;
    }

    @Override
    protected void initEventAndData(View v, Bundle savedInstanceState) {
        // The presenter must exist before onLazyInitView and resumeRefresh run, or resumeRefresh
        // skips every presenter request.
        myInfoFragmentPresenter = new MyInfoFragmentPresenter(this, activity);
        hideToolbar();
        // Inflated with no parent because addHeaderView attaches it to the list below.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.fragment_my_header, null);
        headPicImageView = (ImageView) headerView.findViewById(R.id.my_info_head_pic);
        vipPic = (ImageView) headerView.findViewById(R.id.my_info_vip_pic);
        ImageView headBackground = (ImageView) headerView.findViewById(R.id.head_background_img);
        headName = (TextView) headerView.findViewById(R.id.myinfo_name);
        myInfoDownload = (LinearLayout) headerView.findViewById(R.id.my_info_download);
        myInfoDownloadLine = headerView.findViewById(R.id.my_info_download_line);
        layoutListView.setParallaxImageView(headBackground);
        layoutListView.setZoomRatio(2);
        layoutListView.setParallaxImageView(headBackground);
        // Header views are added before setAdapter, so the header is added first and the adapter
        // set after it.
        layoutListView.addHeaderView(headerView);
        AutoUtils.autoSize(headerView);
        myAdapter = new MyInfoAdapter(activity);
        layoutListView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(this);
        headerView.findViewById(R.id.my_info_head_layout).setOnClickListener(this);
        headerView.findViewById(R.id.my_info_history).setOnClickListener(this);
        headerView.findViewById(R.id.my_info_collection).setOnClickListener(this);
        headerView.findViewById(R.id.my_info_share).setOnClickListener(this);
        myInfoDownload.setOnClickListener(this);
    }

    @Override
    public void onLazyInitView() {
        // Appending an empty string turns a null full name into the text "null" instead of passing
        // null to setText.
        headName.setText(ZenletixDbUtils.getInstance().getUser().getFullName() + "");
        Utils.loadImg(mbContext, ZenletixDbUtils.getInstance().getUser().getHeadPictureUrl(), headPicImageView, true, R.drawable.common_my_default_header_pic, R.drawable.common_my_default_header_pic);
        myInfoFragmentPresenter.getMyInfo();
        // The lazy first view and each later visibleResume both call resumeRefresh, so counts and
        // red dots reload every time the tab is shown.
        resumeRefresh();
        //记录访问"我的"
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MINE);
        super.onLazyInitView();
    }

    @Override
    public void vipPic(String pic) {
        // An empty url leaves the badge in its current state; a null pic would throw here.
        if (!pic.isEmpty()) {
            String s = "";
            // The query string is cut off, so "a.png?v=2" loads "a.png".
            if (pic.contains("?")) {
                s = pic.substring(0, pic.indexOf("?"));
            } else {
                s = pic;
            }
            vipPic.setVisibility(View.VISIBLE);
            Utils.loadImg(mbContext, s, vipPic);
        }
    }

    @Override
    public void isShowDownloadBtn(String KngDownVideo) {
        // The download entry shows only for the exact value "1"; null or any other value hides
        // both the entry and its divider.
        if ("1".equals(KngDownVideo)) {
            myInfoDownload.setVisibility(View.VISIBLE);
            myInfoDownloadLine.setVisibility(View.VISIBLE);
        } else {
            myInfoDownload.setVisibility(View.GONE);
            myInfoDownloadLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCourseBtn(boolean isShow) {
        if (myAdapter != null){
            myAdapter.setShowCourse(isShow);
            if (isShow){
                // When the entry turns on, the list is cleared and built again so setData can
                // include the new item.
                myAdapter.getList().clear();
                myAdapter.setList(myAdapter.setData());
            }
            //判断是否显示积分商城
            myInfoFragmentPresenter.isShowPointsMall();
        }
    }

    @Override
    public void showPointMallBtn(boolean isShow) {
        if (myAdapter != null){
            myAdapter.setShowMall(isShow);
            if (isShow){
                myAdapter.getList().clear();
                myAdapter.setList(myAdapter.setData());
            }
        }
    }

    /*
     * The older my page shows no sign points, monthly figures or server menu: its menu is
     * MyInfoAdapter's own rows, and the presenter's requests for these are not made from here.
     */
    @Override
    public void showMyItem(List<MyItemBean> item) {
    }

    @Override
    public void showSignPoint(int allScore, int continuousSign) {
    }

    @Override
    public void showPersonalInfo(String realName, String station, String departmentName, String iconPath) {
    }

    @Override
    public void getMyItemFailure() {
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        resumeRefresh();//刷新红点
        //记录访问"我的"
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MINE);
    }

    @Override
    public void count(int favCount, int commentCount, int shareCount, int msgCount) {
        // Only commentCount reaches the adapter; the favorite, share and message counts are
        // ignored here.
        if (myAdapter != null){
            myAdapter.setCommentCount(commentCount);
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.my_info_head_layout:
                myInfoFragmentPresenter.loadInner(ConstantsData.DEFAULT_BASE_WEB + "#/my/personal");
                break;
            case R.id.my_info_history:
                myInfoFragmentPresenter.loadInner(ConstantsData.DEFAULT_BASE_WEB + "#/my/studyhistory");
                break;
            case R.id.my_info_collection:
                myInfoFragmentPresenter.loadInner(ConstantsData.DEFAULT_BASE_WEB + "#/my/collection");
                break;
            case R.id.my_info_share:
                myInfoFragmentPresenter.loadInner(ConstantsData.DEFAULT_BASE_WEB + "#/my/share");
                break;
            case R.id.my_info_download:
                myInfoFragmentPresenter.openDownload();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onItemClickListener(View v, int position) {
        // Position is used directly as an index into the adapter list, assuming the list reports
        // positions without the header row.
        switch (myAdapter.getList().get(position).getBtnType()) {
            case 1:
                //我的审核
                myInfoFragmentPresenter.loadInner(ConstantsData.DEFAULT_BASE_WEB + "#/my/auditlist");
                LocalDataTool.getInstance().setAuditAreaIsShowRed(false);
                myAdapter.setNewReview(false);
                // The shared red tip is cleared only once both the audit and survey dots are off.
                isShowBottomTips();
                break;
            case 2:
                myInfoFragmentPresenter.loadInner(ConstantsData.DEFAULT_BASE_WEB + "#/my/courses");// 我的课程
                break;
            case 3:
                //我的评论
                myInfoFragmentPresenter.loadInner(ConstantsData.DEFAULT_BASE_WEB + "#/my/comment");
                break;
            case 4:
                //问卷调查
                myInfoFragmentPresenter.loadInner(ConstantsData.DEFAULT_BASE_WEB + "#/app/surveys");
                LocalDataTool.getInstance().setSurveyIsShowRed(false);
                myAdapter.setNewSurvey(false);
                isShowBottomTips();
                break;
            case 5:
                //积分商城
                myInfoFragmentPresenter.loadInner(ConstantsData.DEFAULT_BASE_WEB + "#/app/manage/pointsmall");
                break;
            case 6:
                //积分排行榜
                myInfoFragmentPresenter.loadInner(ConstantsData.DEFAULT_BASE_WEB + "#/my/ranklist");
                break;
            case 7:
                Intent intent = new Intent(activity, MySettingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void isShowBottomTips() {
        // Posts false only; turning the tip on is handled elsewhere.
        if (!LocalDataTool.getInstance().getAuditAreaIsShowRed() && !LocalDataTool.getInstance().getSurveyIsShowRed()) {
            EventBus.getDefault().post(new EventMyRedTip(false));
        }
    }

    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        if (event instanceof EventHeadPic) {
            String headPic = ((EventHeadPic) event).getNewHeadPic();
            Utils.loadImg(mbContext, headPic, headPicImageView, true);
            //公共模块使用刷新头像
            LoginBean.OneData.TwoData td = new LoginBean.OneData.TwoData();
            td.setToken(ZenletixDbUtils.getInstance().getToken());
            // The same token fills both token and kToken.
            td.setkToken(ZenletixDbUtils.getInstance().getToken());
            td.setNickName(ZenletixDbUtils.getInstance().getUser().getFullName());
            td.setLogoURL(ZenletixDbUtils.getInstance().getUser().getHeadPictureUrl());
            LoginBean.OneData od = new LoginBean.OneData();
            od.setResult(td);
            LoginBean lb = new LoginBean();
            lb.setData(od);
            AppContext.loginBean = lb;

            UserInfoBean.OneData.TwoData utd = new UserInfoBean.OneData.TwoData();
            utd.setNickName(ZenletixDbUtils.getInstance().getUser().getFullName());
            utd.setLogoURL(ZenletixDbUtils.getInstance().getUser().getHeadPictureUrl());
            utd.setPhoneNumber(ZenletixDbUtils.getInstance().getUser().getMobile());
            utd.setSelfSign(ZenletixDbUtils.getInstance().getUser().getUserName());
            // The work count is always set to "0" here.
            utd.setWorkCount("0");
            UserInfoBean.OneData uod = new UserInfoBean.OneData();
            uod.setResult(utd);
            UserInfoBean ulb = new UserInfoBean();
            ulb.setData(uod);
            AppContext.userInfoBean = ulb;
        } else if (event instanceof EventMyTip2) {
            EventMyTip2 eventMyTip2 = (EventMyTip2) event;
            // Events can only turn dots on; clearing is done by item clicks.
            if (eventMyTip2.isAuditAreaIsShowRed()) {
                myAdapter.setNewReview(true);
            }
            if (eventMyTip2.isSurveyIsShowRed()) {
                myAdapter.setNewSurvey(true);
            }
        }
    }

    private void resumeRefresh() {
        // The presenter can be null before initEventAndData runs; myAdapter is not checked below
        // and must already exist.
        if (null != myInfoFragmentPresenter) {
            myInfoFragmentPresenter.getMyCount();
            myInfoFragmentPresenter.isShowDownloadVideo();
            myInfoFragmentPresenter.isShowCourseBtn();
        }
        if (LocalDataTool.getInstance().getAuditAreaIsShowRed())
            myAdapter.setNewReview(true);
        if (LocalDataTool.getInstance().getSurveyIsShowRed())
            myAdapter.setNewSurvey(true);
    }
}
