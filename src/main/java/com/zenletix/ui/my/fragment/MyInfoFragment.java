package com.zenletix.ui.my.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.activity.MeetingActivity;
import com.zenletix.bean.event.EventHeadPic;
import com.zenletix.bean.event.EventMyRedTip;
import com.zenletix.bean.event.EventMyTip2;
import com.zenletix.bean.event.EventSign;
import com.zenletix.bean.event.EventUserInfoChanged;
import com.zenletix.mentoring.apprentice.activity.ApprenticeListActivity;
import com.zenletix.mentoring.tutor.activity.TutorListActivity;
import com.zenletix.module.accountManagement.activity.AccountManagementSelectActivity;
import com.zenletix.ui.my.activity.BirthdayShareActivity;
import com.zenletix.module.my.activity.MyInfoDetailActivity;
import com.zenletix.module.my.activity.MySettingActivity;
import com.zenletix.ui.my.adapter.MyInfoAdapter;
import com.zenletix.module.my.bean.MyItemBean;
import com.zenletix.ui.my.bean.MyMultipleItem;
import com.zenletix.ui.my.contract.MyInfoContract;
import com.zenletix.ui.my.presenter.MyInfoPresenter;
import com.zenletix.utils.OpenMedia;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.sdk.xuanke.bean.LoginBean;
import com.zalterix.sdk.xuanke.bean.UserInfoBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的Fragment
 */
@NBSInstrumented
public class MyInfoFragment extends BaseFragment implements MyInfoContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.myinfo_recyclerview)
    RecyclerView myInfoRecyclerView;
    private MyInfoAdapter myAdapter;
    public static boolean needShowSurvey;
    public static boolean needShowAuditList;
    private MyInfoContract.Presenter myInfoFragmentPresenter;

    private LinearLayout myInfoDownload;
    private TextView myInfoSign;
    private ImageView headPicImageView;
    private TextView heanName;
    private TextView myInfoLevel;
    private TextView myInfoBirthLogo;
    private ImageView genderView;
    private TextView myInfoPersonalStudyTime;
    private TextView myInfoPersonalStudyScore;
    private TextView myInfoPersonalTotalScore;
    private TextView myInfoPersonalPoints;
    private TextView benchEntrance;
    private ImageView headBirthTag;
    private View.OnClickListener onClickListener;
    private boolean isViewInit;

    private boolean isHaveSign;
    private String signUrl;

    private int connectedNum;//加载失败时重连次数
    @BindView(R.id.myinfo_point_tip_layout)
    AutoRelativeLayout myInfoPointTipLayout;
    /**
     * Runs on the thread that created the fragment. It is used only for the delayed menu retry
     * from getMyItemFailure.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (null != myInfoFragmentPresenter) {
                myInfoFragmentPresenter.getMyItemDetails();
            }
            return false;
        }
    });

    public static MyInfoFragment newInstance() {
        Bundle args = new Bundle();
        MyInfoFragment fragment = new MyInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(MyInfoContract.Presenter presenter) {
        this.myInfoFragmentPresenter = presenter;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_myinfo;
    }

    @Override
    protected void initEventAndData(View v, Bundle savedInstanceState) {
        hideToolbar();
        /* 创建一个Presenter,并带入上下文,绑定View层*/
        new MyInfoPresenter(this, mbContext);

        myAdapter = new MyInfoAdapter(mbContext, getDefaultItem());

        //Header
        View headerView = LayoutInflater.from(activity).inflate(R.layout.fragment_my_header, null);
        headPicImageView = (ImageView) headerView.findViewById(R.id.my_info_head_pic);
        headBirthTag = (ImageView) headerView.findViewById(R.id.my_info_birth_tag);
        heanName = headerView.findViewById(R.id.myinfo_name);
        myInfoDownload = (LinearLayout) headerView.findViewById(R.id.my_info_download);
        myInfoSign = headerView.findViewById(R.id.my_info_sign);
        myInfoLevel = headerView.findViewById(R.id.myinfo_level);
        myInfoBirthLogo = headerView.findViewById(R.id.myinfo_birth_logo);
        genderView = (ImageView) headerView.findViewById(R.id.myinfo_gender);
        myInfoPersonalStudyTime = headerView.findViewById(R.id.my_info_personal_study_time);
        myInfoPersonalStudyScore = headerView.findViewById(R.id.my_info_personal_study_score);
        myInfoPersonalTotalScore = headerView.findViewById(R.id.my_info_personal_total_score);
        myInfoPersonalPoints = headerView.findViewById(R.id.my_info_personal_points);
        benchEntrance = headerView.findViewById(R.id.my_info_switch_bench);
        // onClickListener must be set by the wrapper before this view is created. A listener set
        // later never reaches the button.
        benchEntrance.setOnClickListener(onClickListener);
        // This is the first chance to apply the stored setting; showBenchEntrance ignored calls
        // while benchEntrance was still null.
        showBenchEntrance(LocalDataTool.getInstance().isShowBench());

        AutoUtils.autoSize(headerView);
        myAdapter.setOnItemClickListener(this);
        myAdapter.setHeaderView(headerView);

        //点击事件
        headerView.findViewById(R.id.my_info_history).setOnClickListener(this);
        headerView.findViewById(R.id.my_info_collection).setOnClickListener(this);
        headerView.findViewById(R.id.my_info_share).setOnClickListener(this);
        myInfoSign.setOnClickListener(this);
        headPicImageView.setOnClickListener(this);
        myInfoDownload.setOnClickListener(this);
        myInfoBirthLogo.setOnClickListener(this);
        myInfoLevel.setOnClickListener(this);
        headerView.findViewById(R.id.myinfo_points).setOnClickListener(this);

        myInfoRecyclerView.setLayoutManager(new LinearLayoutManager(mbContext));
        myInfoRecyclerView.setAdapter(myAdapter);

        // The presenter has been bound to this view by the constructor call above, so it is
        // non-null here.
        myInfoFragmentPresenter.getMyItemDetails();
        isViewInit = true;
        // isViewInit is set before resumeRefresh so that a later visibleResume also refreshes.
        resumeRefresh();
    }


    @Override
    public void isShowDownloadBtn(String KngDownVideo) {
        if ("1".equals(KngDownVideo)) {
            myInfoDownload.setVisibility(View.VISIBLE);
        } else {
            myInfoDownload.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMyItem(List<MyItemBean> myItemBeanList) {
        List<MyMultipleItem> myMultipleItems = new ArrayList<>();
        // Filters the list in place through its own iterator, so the caller's list loses the
        // "sign" and "msg" entries. Later code assumes those two never appear as menu rows.
        for (Iterator<MyItemBean> iterator = myItemBeanList.iterator(); iterator.hasNext(); ) {
            MyItemBean itemBean = iterator.next();
            if ("sign".equals(itemBean.getCode())) {
                // "sign" is not shown as a row. It turns on the header sign button, whose URL is
                // used by the my_info_sign click and whose points are fetched again on each
                // visibleResume.
                isHaveSign = true;
                signUrl = itemBean.getAppUrl();
                iterator.remove();
                if (null != myInfoFragmentPresenter) {
                    myInfoFragmentPresenter.getSignPoint();
                }
            } else if ("msg".equals(itemBean.getCode())) {
                iterator.remove();
            } else if ("auditlist".equals(itemBean.getCode())) {
                // These static flags are only ever set to true here. Once a list has carried the
                // item, showRedTips and EventMyTip2 may light its badge for every later instance.
                needShowAuditList = true;
            } else if ("surveys".equals(itemBean.getCode())) {
                needShowSurvey = true;
            }
        }
        // Rows are grouped in blocks of five, each block led by a spacer (type 2). For 7 items
        // this gives spacer, rows 0-4, spacer, rows 5-6, with dividers hidden after rows 4 and 6.
        for (int i = 0; i < myItemBeanList.size(); i++) {
            MyItemBean myItemBean = myItemBeanList.get(i);
            // The divider is hidden on the last row of each block of five and on the final row, so
            // no line is drawn above a spacer.
            if ((i + 1) % 5 == 0 || i == myItemBeanList.size() - 1) {
                myItemBean.setHideDivider(true);
            }
            if (i % 5 == 0) {
                myMultipleItems.add(new MyMultipleItem(MyMultipleItem.SPACE_ITEM, new MyItemBean()));
                myMultipleItems.add(new MyMultipleItem(MyMultipleItem.TEXT_ITEM, myItemBean));
            } else {
                myMultipleItems.add(new MyMultipleItem(MyMultipleItem.TEXT_ITEM, myItemBean));
            }
        }
        // The settings row is always appended after the server items, so the list never loses its
        // entry to settings even when the server sends nothing.
        myMultipleItems.add(new MyMultipleItem(MyMultipleItem.SPACE_ITEM, new MyItemBean()));
        myMultipleItems.add(new MyMultipleItem(MyMultipleItem.TEXT_ITEM, new MyItemBean(getString(R.string.common_label_settingfeedback), "setting", true)));
        myMultipleItems.add(new MyMultipleItem(MyMultipleItem.SPACE_ITEM, new MyItemBean()));
        myAdapter.setNewData(myMultipleItems);
    }

    @Override
    public void getMyItemFailure() {
        // connectedNum is never reset, so across this fragment's life there are at most five
        // retries (values 0 to 3 each pass and then increment), each 3 s apart.
        if (connectedNum <= 3) {
            connectedNum++;
            // The delayed message runs the handler callback, which asks the presenter for the menu
            // again.
            handler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    /**
     * 显示红点和签到积分
     */
    @Override
    public void showSignPoint(int point, int status) {
        showRedTips();
        myInfoSign.setVisibility(View.VISIBLE);
        // A status of 0 shows the not-yet-signed text with the point amount in highlight colour.
        // Any other value shows the signed-in text.
        if (status == 0) {
            myInfoSign.setText(Html.fromHtml(getString(R.string.common_title_sign) +
                    "+<font color='#ffd325'>" + point + "</font>" + getString(R.string.common_label_signbean)));
        } else {
            myInfoSign.setText(getString(R.string.common_label_signsuccess));
        }
    }

    private void showRedTips() {
        // The red tip is posted only when a stored unread flag matches an item that the current
        // menu actually has. Clearing it is left to isShowBottomTips.
        if ((LocalDataTool.getInstance().getSurveyIsShowRed() && needShowSurvey)
                || (LocalDataTool.getInstance().getAuditAreaIsShowRed() && needShowAuditList)) {
            EventBus.getDefault().post(new EventMyRedTip(true));
        }
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MINE);
        // visibleResume can arrive from the wrapper before initEventAndData has found the header
        // views. Until then the guard skips any use of them.
        if (isViewInit) {
            resumeRefresh();
            if (isHaveSign) {
                // isHaveSign is set only once showMyItem has seen a "sign" item, so the sign
                // points are never requested for accounts without one.
                myInfoFragmentPresenter.getSignPoint();
            }
            isShowPointGuide();
        }
    }

    @Override
    public void count(int favCount, int commentCount, int shareCount, int msgCount) {
        if (null != myAdapter) {
            myAdapter.setCommentCount(commentCount);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showPersonalInfo(String monthStudyHour, String monthStudyScroe, String yearStudyScore, String monthUserPoint) {
        myInfoPersonalStudyTime.setText("" + monthStudyHour);
        myInfoPersonalStudyScore.setText("" + monthStudyScroe);
        myInfoPersonalTotalScore.setText("" + yearStudyScore);
        myInfoPersonalPoints.setText("" + monthUserPoint);
    }


    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.my_info_head_pic:
                startActivity(new Intent(mbContext, MyInfoDetailActivity.class));
                break;
            case R.id.myinfo_level:
                OpenMedia.loadInner("#/my/integrallevel", true);
                break;
            case R.id.myinfo_birth_logo:
                startActivity(new Intent(mbContext, BirthdayShareActivity.class));
                break;
            case R.id.my_info_sign:
                OpenMedia.loadInner(signUrl, true);
                break;
            case R.id.myinfo_points:
                OpenMedia.loadInner("#/my/myintegral", true);
                break;
            case R.id.my_info_history:
                OpenMedia.loadInner("#/my/studyhistory", true);
                break;
            case R.id.my_info_collection:
                OpenMedia.loadInner("#/my/collection", true);
                break;
            case R.id.my_info_share:
                OpenMedia.loadInner("#/my/share", true);
                break;
            case R.id.my_info_download:
                myInfoFragmentPresenter.openDownload();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The bottom tip is cleared only when neither stored unread flag is left, so opening one of
     * two badged items keeps it shown.
     */
    private void isShowBottomTips() {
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
            //头像修改后，数据需要修改的地方
            LoginBean.OneData.TwoData td = new LoginBean.OneData.TwoData();
            td.setToken(ZenletixDbUtils.getInstance().getToken());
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
            utd.setWorkCount("0");
            UserInfoBean.OneData uod = new UserInfoBean.OneData();
            uod.setResult(utd);
            UserInfoBean ulb = new UserInfoBean();
            ulb.setData(uod);
            AppContext.userInfoBean = ulb;
        } else if (event instanceof EventMyTip2) {
            EventMyTip2 eventMyTip2 = (EventMyTip2) event;
            // The badge is set only when the event flag is on and the menu contains the matching
            // item.
            if (eventMyTip2.isAuditAreaIsShowRed() && needShowAuditList) {
                myAdapter.setNewReview(true);
            }
            if (eventMyTip2.isSurveyIsShowRed() && needShowSurvey) {
                myAdapter.setNewSurvey(true);
            }
        } else if (event instanceof EventSign) {
            if (null != myInfoSign) {
                myInfoSign.setText(getString(R.string.common_label_signsuccess));
            }
        } else if (event instanceof EventUserInfoChanged) {
            resumeRefresh();
        }
    }


    private void resumeRefresh() {
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MINE);
        heanName.setText("" + ZenletixDbUtils.getInstance().getUser().getFullName());
        Utils.loadImg(mbContext, ZenletixDbUtils.getInstance().getUser().getHeadPictureUrl(), headPicImageView, true);
        String gender = ZenletixDbUtils.getInstance().getUser().getSex();
        // An empty sex or an unrecognised value leaves the gender icon as it was.
        if (!Utils.isEmpty(gender)) {
            if ("男".equals(gender)) {
                genderView.setImageResource(R.drawable.common_myinfo_male);
            } else if ("女".equals(gender)) {
                genderView.setImageResource(R.drawable.common_myinfo_female);
            }
        }
        if (Utils.isEmpty(ZenletixDbUtils.getInstance().getUser().getUserClassLevelName())) {
            myInfoLevel.setVisibility(View.GONE);
        } else {
            myInfoLevel.setVisibility(View.VISIBLE);
            myInfoLevel.setText(ZenletixDbUtils.getInstance().getUser().getUserClassLevelName());
        }
        if (null != myInfoFragmentPresenter) {
            myInfoFragmentPresenter.getMyCount();
            myInfoFragmentPresenter.isShowDownloadVideo();
            myInfoFragmentPresenter.getPersonalStudyInfo();
        }
        if (LocalDataTool.getInstance().getAuditAreaIsShowRed()) {
            myAdapter.setNewReview(true);
        }
        if (LocalDataTool.getInstance().getSurveyIsShowRed()) {
            myAdapter.setNewSurvey(true);
        }
        if (LocalDataTool.getInstance().isBirthDay()) {
            headBirthTag.setVisibility(View.VISIBLE);
            myInfoBirthLogo.setVisibility(View.VISIBLE);
        } else {
            headBirthTag.setVisibility(View.GONE);
            myInfoBirthLogo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // i is an index into the adapter's data list, which holds spacer rows too. Spacers use an
        // empty MyItemBean, and its empty code skips the switch.
        MyMultipleItem data = (MyMultipleItem) baseQuickAdapter.getData().get(i);
        if (!Utils.isEmpty(data.getItemBean().getCode())) {
            switch (data.getItemBean().getCode()) {
                case "auditlist":
                    OpenMedia.openUrl(data.getItemBean());
                    // The stored unread flag, the adapter badge and the bottom tip are cleared
                    // together, so they stay in agreement after the page opens.
                    LocalDataTool.getInstance().setAuditAreaIsShowRed(false);
                    myAdapter.setNewReview(false);
                    isShowBottomTips();
                    break;
                case "surveys":
                    OpenMedia.openUrl(data.getItemBean());
                    LocalDataTool.getInstance().setSurveyIsShowRed(false);
                    myAdapter.setNewSurvey(false);
                    isShowBottomTips();
                    break;
                case "setting":
                    Intent intent = new Intent(activity, MySettingActivity.class);
                    startActivity(intent);
                    break;
                case "account":
                    Intent intentAM = new Intent(activity, AccountManagementSelectActivity.class);
                    startActivity(intentAM);
                    break;
                case "meeting":
                    Intent intentMeeting = new Intent(activity, MeetingActivity.class);
                    startActivity(intentMeeting);
                    break;
                case "mentoringTeacher":
                    Intent intentTutor = new Intent(activity, TutorListActivity.class);
                    startActivity(intentTutor);
                    break;
                case "mentoringStudent":
                    Intent intentApprentice = new Intent(activity, ApprenticeListActivity.class);
                    startActivity(intentApprentice);
                    break;
                // Codes not listed here are opened by OpenMedia.openUrl using the bean's own URL
                // data.
                default:
                    OpenMedia.openUrl(data.getItemBean());
                    break;
            }
        }
    }

    /**
     * 获取默认菜单列表
     */
    private List<MyMultipleItem> getDefaultItem() {
        // This placeholder list shows only the settings row until showMyItem replaces it with the
        // server menu.
        List<MyMultipleItem> myMultipleItems = new ArrayList<>();
        myMultipleItems.add(new MyMultipleItem(MyMultipleItem.SPACE_ITEM, new MyItemBean()));
        myMultipleItems.add(new MyMultipleItem(MyMultipleItem.TEXT_ITEM, new MyItemBean(getString(R.string.common_label_settingfeedback), "setting", true)));
        return myMultipleItems;
    }

    /**
     * 切换学员Mybench入口
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 是否展示bench入口
     */
    public void showBenchEntrance(boolean isShow) {
        if (null != benchEntrance) {
            if (isShow) {
                benchEntrance.setVisibility(View.VISIBLE);
            } else {
                benchEntrance.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.myinfo_point_tip_layout)
    public void onViewClicked() {
        myInfoPointTipLayout.setVisibility(View.GONE);
        // The stored flag means the guide has already been dismissed, so isShowPointGuide keeps it
        // hidden from now on.
        LocalDataTool.getInstance().setIsShowPointGuide(true);
    }

    private void isShowPointGuide() {
        // The guide stays visible until the user taps the tip layout.
        if (!LocalDataTool.getInstance().isShowPointGuide()) {
            myInfoPointTipLayout.setVisibility(View.VISIBLE);
        } else {
            myInfoPointTipLayout.setVisibility(View.GONE);
        }
    }
}
