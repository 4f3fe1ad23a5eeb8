package com.zenletix.module.my.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.mentoring.apprentice.activity.ApprenticeListActivity;
import com.zenletix.mentoring.tutor.activity.TutorListActivity;
import com.zenletix.module.accountManagement.activity.AccountManagementSelectActivity;
import com.zenletix.module.meeting.MeetingActivity;
import com.zenletix.module.my.adapter.MyBenchAdapter;
import com.zenletix.module.my.bean.MyItemBean;
import com.zenletix.module.my.bean.TodoListBean;
import com.zenletix.module.my.contract.MyBenchContract;
import com.zenletix.module.my.presenter.MyBenchPresenter;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.event.EventSkinChange;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.sdk.check.widgit.CheckSDKhelper;
import com.zalterix.sdk.ksyun.RecordActivity;
import com.zalterix.sdk.ui.layout.CButton;
import com.zalterix.sdk.ui.layout.ShapeUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatProgressBar;

/**
 * Workbench tab: a header with the user, role labels and one to-do item, above a list of bench
 * entries. It is the View side of MyBenchContract, and the presenter drives every show/set
 * callback below.
 */
public class MyBenchFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, MyBenchContract.View {
    @BindView(R.id.my_bench_recycler)
    RecyclerView myBenchRecycler;
    private ImageView           headPic;
    private TextView            userName;
    private MyBenchAdapter      myBenchAdapter;
    private MyBenchContract.Presenter presenter;
    private boolean isViewInit;
    private AutoLinearLayout myBenchTaskInfo;
    private AutoLinearLayout myBenchTaskEmpty;
    private TextView myBenchLabel1;
    private TextView myBenchLabel2;
    private TextView myBenchLabel3;
    private TextView myBenchLabel4;
    private TextView myBenchTaskSign;
    private TextView myBenchTaskTitle;
    private TextView myBenchTaskEndTime;
    private SkinCompatProgressBar progressBar;
    private TextView myBenchTaskProgressbar;
    private CButton myBenchTaskMore;
    private View.OnClickListener onClickListener;
    private TextView myBenchCreateTask;
    private TodoListBean todoListBean;
    private TextView myWorktableDate;
    private ImageView birthdayIcon;


    public static MyBenchFragment newInstance() {

        Bundle args = new Bundle();
        MyBenchFragment fragment = new MyBenchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_bench;
    }

    @Override
    public void setPresenter(MyBenchContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    protected void initEventAndData(View rootView, Bundle savedInstanceState) {
        // The presenter field is only assigned in setPresenter, so the presenter.* calls further
        // down rely on this constructor having called setPresenter(this-presenter).
        new MyBenchPresenter(this,activity);
        myBenchAdapter = new MyBenchAdapter(mbContext);
        View headerView = LayoutInflater.from(mbContext).inflate(R.layout.fragment_my_bench_head, null);
        // The listener is read once, here. setOnClickListener must run before this method, or this
        // view keeps a null listener and later calls have no effect on it.
        headerView.findViewById(R.id.mybench_switch_student).setOnClickListener(onClickListener);
        birthdayIcon = headerView.findViewById(R.id.mybench_birth_tag);
        headPic = headerView.findViewById(R.id.mybench_head_pic);
        userName = headerView.findViewById(R.id.mybench_name);

        myBenchLabel1 = headerView.findViewById(R.id.mybench_label1);
        myBenchLabel2 = headerView.findViewById(R.id.mybench_label2);
        myBenchLabel3 = headerView.findViewById(R.id.mybench_label3);
        myBenchLabel4 = headerView.findViewById(R.id.mybench_label4);
        myBenchTaskInfo = headerView.findViewById(R.id.mybench_task_info);
        myBenchTaskEmpty = headerView.findViewById(R.id.mybench_task_empty);
        myBenchTaskSign = headerView.findViewById(R.id.mybench_task_sign);
        myBenchTaskTitle = headerView.findViewById(R.id.mybench_task_title);
        myWorktableDate = headerView.findViewById(R.id.mine_worktable_date);
        myBenchTaskEndTime = headerView.findViewById(R.id.mybench_task_endtime);
        progressBar = headerView.findViewById(R.id.mybench_task_progressbar);
        myBenchTaskProgressbar = headerView.findViewById(R.id.mybench_task_progress);     //总进度
        myBenchTaskMore = headerView.findViewById(R.id.mybench_task_more);//查看全部按钮
        // The colours are resolved from the current skin when the drawable is built, so
        // onEventBase rebuilds it when the skin changes.
        myBenchTaskMore.setBackgroundDrawable(ShapeUtils.getDrawableList(SizeUtils.dp2px(1), SizeUtils.dp2px(5), SkinCompatResources.getColor(mbContext, R.color.skin_char_high_light_color), SkinCompatResources.getColor(mbContext, R.color.white)));
        myBenchCreateTask = headerView.findViewById(R.id.mybench_create_task);//创建按钮
        myBenchCreateTask.setOnClickListener(this);
        headerView.findViewById(R.id.mybench_check_detail).setOnClickListener(this);
        myBenchTaskMore.setOnClickListener(this);
        AutoUtils.autoSize(headerView);
        myBenchAdapter.setHeaderView(headerView);

        myBenchRecycler.setLayoutManager(new LinearLayoutManager(mbContext));
        myBenchRecycler.setAdapter(myBenchAdapter);
        myBenchAdapter.setOnItemClickListener(this);
        // Must be set before resumeRefresh, whose guard would otherwise skip the first refresh.
        isViewInit = true;
        resumeRefresh();
        // resumeRefresh has just requested bench items and check counts too, so on first init both
        // are requested twice.
        presenter.getBenchItem();
        presenter.getCheckMessageNum();
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MY_BENCH);
        resumeRefresh();
    }

    /**
     * visibleResume can arrive before initEventAndData has found the header views; the flag keeps
     * this from touching null views.
     */
    private void resumeRefresh() {
        if (!isViewInit) {
            return;
        }
        // String concatenation turns a null full name into the text "null" instead of throwing.
        userName.setText(ZenletixDbUtils.getInstance().getUser().getFullName() + "");
        Utils.loadImg(mbContext, ZenletixDbUtils.getInstance().getUser().getHeadPictureUrl(), headPic, true);
        presenter.start();
        presenter.getTodoListInfo();
        if (LocalDataTool.getInstance().isBirthDay()) {
            birthdayIcon.setVisibility(View.VISIBLE);
        } else {
            birthdayIcon.setVisibility(View.GONE);
        }
        presenter.getBenchItem();
        presenter.getCheckMessageNum();
        presenter.getStoreNum();
        if (OpenMedia.permissionIgnoreAdminControl("planmgmt")) {
            myBenchCreateTask.setVisibility(View.VISIBLE);
        } else {
            myBenchCreateTask.setVisibility(View.GONE);
        }
        // These are static fields, so they apply to every RecordActivity launch app-wide. Each
        // refresh resets them to 300000 ms (5 min) and 5000 ms (5 s), replacing values set
        // elsewhere.
        RecordActivity.MAX_DURATION = 300000;   //最大录制时长，毫秒为单位
        RecordActivity.MIN_DURATION = 5000;   //最小录制时长，毫秒为单位
    }

    @Override
    public void setBenchLabel(String cnName, String headPictureUrl, boolean isTeacher, boolean isTutor, boolean isExpert, boolean isDepartmentManager) {
        if (isTeacher) {
            myBenchLabel1.setVisibility(View.VISIBLE);
        } else {
            myBenchLabel1.setVisibility(View.GONE);
        }
        if (isTutor) {
            myBenchLabel2.setVisibility(View.VISIBLE);
        } else {
            myBenchLabel2.setVisibility(View.GONE);
        }
        if (isExpert) {
            myBenchLabel3.setVisibility(View.VISIBLE);
        } else {
            myBenchLabel3.setVisibility(View.GONE);
        }
        if (isDepartmentManager) {
            myBenchLabel4.setVisibility(View.VISIBLE);
        } else {
            myBenchLabel4.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTodoList(TodoListBean todoListBeans) {
        this.todoListBean = todoListBeans;
        switch (todoListBeans.getTargetType()) {
            case 0:
                // Converting 16 to px and back gives roughly 16 again, and setTextSize takes sp.
                myBenchTaskEndTime.setTextSize(Utils.px2sp(Utils.sp2px(16)));
                myBenchTaskSign.setText(getString(R.string.common_atl));
                myWorktableDate.setText(getString(R.string.common_projecttime));
                myBenchTaskSign.setBackgroundDrawable(getSignDrawable(getResources().getColor(R.color.color_3DD27F)));
                // Time text rule, the same in every branch: both times empty shows unlimited; only
                // end shows "<end> end"; only start shows "<start> start"; both show "<start> -
                // <end>". Type 0 formats with formatData1, the others with formatData2.
                if (Utils.isEmpty(todoListBeans.getStartTime()) && Utils.isEmpty(todoListBeans.getEndTime())) {
                    myBenchTaskEndTime.setText(getString(R.string.ot_home_unlimited));
                } else if (Utils.isEmpty(todoListBeans.getStartTime())) {
                    myBenchTaskEndTime.setText(Utils.formatData1(todoListBeans.getEndTime()) + " " + getString(R.string.ot_home_end));
                } else if (Utils.isEmpty(todoListBeans.getEndTime())) {
                    myBenchTaskEndTime.setText(Utils.formatData1(todoListBeans.getStartTime()) + " " + getString(R.string.ot_home_start));
                } else {
                    myBenchTaskEndTime.setText(Utils.formatData1(todoListBeans.getStartTime()) + " - " + Utils.formatData1(todoListBeans.getEndTime()));
                }
                break;
            case 1:
                myBenchTaskEndTime.setTextSize(Utils.px2sp(Utils.sp2px(16)));
                myBenchTaskSign.setText(getString(R.string.common_hybrid));
                myWorktableDate.setText(getString(R.string.common_projecttime));
                myBenchTaskSign.setBackgroundDrawable(getSignDrawable(getResources().getColor(R.color.color_FA9A00)));
                if (Utils.isEmpty(todoListBeans.getStartTime()) && Utils.isEmpty(todoListBeans.getEndTime())) {
                    myBenchTaskEndTime.setText(getString(R.string.ot_home_unlimited));
                } else if (Utils.isEmpty(todoListBeans.getStartTime())) {
                    myBenchTaskEndTime.setText(Utils.formatData2(todoListBeans.getEndTime()) + " " + getString(R.string.ot_home_end));
                } else if (Utils.isEmpty(todoListBeans.getEndTime())) {
                    myBenchTaskEndTime.setText(Utils.formatData2(todoListBeans.getStartTime()) + " " + getString(R.string.ot_home_start));
                } else {
                    myBenchTaskEndTime.setText(Utils.formatData2(todoListBeans.getStartTime()) + " - " + Utils.formatData2(todoListBeans.getEndTime()));
                }
                break;
            case 2: //报名
                myBenchTaskEndTime.setTextSize(Utils.px2sp(Utils.sp2px(16)));
                myBenchTaskSign.setText(getString(R.string.mine_worktable_signup));
                myBenchTaskSign.setBackgroundDrawable(getSignDrawable(getResources().getColor(R.color.color_81D200)));
                myWorktableDate.setText(getString(R.string.project_title_signtime));
                if (Utils.isEmpty(todoListBeans.getStartTime()) && Utils.isEmpty(todoListBeans.getEndTime())) {
                    myBenchTaskEndTime.setText(getString(R.string.ot_home_unlimited));
                } else if (Utils.isEmpty(todoListBeans.getStartTime())) {
                    myBenchTaskEndTime.setText(Utils.formatData2(todoListBeans.getEndTime()) + " " + getString(R.string.ot_home_end));
                } else if (Utils.isEmpty(todoListBeans.getEndTime())) {
                    myBenchTaskEndTime.setText(Utils.formatData2(todoListBeans.getStartTime()) + " " + getString(R.string.ot_home_start));
                } else {
                    myBenchTaskEndTime.setText(Utils.formatData2(todoListBeans.getStartTime()) + " - " + Utils.formatData2(todoListBeans.getEndTime()));
                }
                break;
            case 3:
                break;
            case 4:
                break;
            case 5://OJT
                myBenchTaskEndTime.setTextSize(Utils.px2sp(Utils.sp2px(16)));
                myBenchTaskSign.setText("OJT");
                myWorktableDate.setText(getString(R.string.common_projecttime));
                myBenchTaskSign.setBackgroundDrawable(getSignDrawable(getResources().getColor(R.color.color_1A81D1)));
                if (Utils.isEmpty(todoListBeans.getStartTime()) && Utils.isEmpty(todoListBeans.getEndTime())) {
                    myBenchTaskEndTime.setText(getString(R.string.ot_home_unlimited));
                } else if (Utils.isEmpty(todoListBeans.getStartTime())) {
                    myBenchTaskEndTime.setText(Utils.formatData2(todoListBeans.getEndTime()) + " " + getString(R.string.ot_home_end));
                } else if (Utils.isEmpty(todoListBeans.getEndTime())) {
                    myBenchTaskEndTime.setText(Utils.formatData2(todoListBeans.getStartTime()) + " " + getString(R.string.ot_home_start));
                } else {
                    myBenchTaskEndTime.setText(Utils.formatData2(todoListBeans.getStartTime()) + " - " + Utils.formatData2(todoListBeans.getEndTime()));
                }
                break;
        }


        myBenchTaskInfo.setVisibility(View.VISIBLE);
        myBenchTaskEmpty.setVisibility(View.GONE);
        myBenchTaskTitle.setText(todoListBeans.getTargetName());

        // intValue truncates toward zero, so 45.6 draws 45 on the bar while the text below shows
        // "45.6%".
        progressBar.setProgress(Double.valueOf(todoListBeans.getProgess()).intValue());
        myBenchTaskProgressbar.setText(todoListBeans.getProgess() + "%");

    }

    @Override
    public void showEmptyTodoList() {
        myBenchTaskInfo.setVisibility(View.GONE);
        myBenchTaskEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBenchItem(List<MyItemBean> list) {

        // Replaces the whole list. The header view set in initEventAndData stays.
        myBenchAdapter.setNewData(list);

    }

    @Override
    public void setItemNoticeNum(int auditCount, int reviewCount) {
        myBenchAdapter.setAuditCount(auditCount);
        myBenchAdapter.setReviewCount(reviewCount);
        myBenchAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCheckItemNoticeNum(int checkCount) {
        myBenchAdapter.setCheckCount(checkCount);
        myBenchAdapter.notifyDataSetChanged();
    }

    @Override
    public void setStoreNum(int num) {
        myBenchAdapter.setStoreCount(num);
        myBenchAdapter.notifyDataSetChanged();
    }


    public void setOnClickListener(View.OnClickListener clickListener) {
        onClickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Ids and target types with no case leave the path empty, and it is still passed to
        // loadInner.
        String path = "";
        switch (v.getId()) {
            case R.id.mybench_create_task:  //创建任务
                path = "#/app/manage/planmgmt";
                break;
            case R.id.mybench_task_more:    //查看全部任务
                path = "#/mycontrol/myproject";
                break;
            case R.id.mybench_check_detail:
                switch (todoListBean.getTargetType()) {
                    case 0:
                        path = "#/mycontrol/project/plan/"+todoListBean.getTargetId();
                        break;
                    case 1:
                        path = "#/mycontrol/projects/mixedtraining/"+todoListBean.getTargetId();
                        break;
                    case 2:
                        path = "#/mycontrol/projects/verify/"+todoListBean.getTargetId();
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                    case 5:
                        // The OJT path starts with "/ojt/" ahead of the hash route, unlike the
                        // other targets.
                        path = "/ojt/#/chargeperson/"+todoListBean.getTargetId();
                        break;
                }
                break;
        }
        OpenMedia.loadInner(path, true);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyItemBean myItemBean = (MyItemBean) adapter.getData().get(position);
        switch (myItemBean.getCode()) {
            case "mentoringTeacher":
                // Opens the H5 page only when H5 is on and its URL is non-empty. Otherwise it
                // takes the same route as the non-H5 branch: an upgrade check if one is needed,
                // else the native list.
                if (UtilsMain.isOpenH5("mentoringTeacher")) {
                    if (!Utils.isEmpty(UtilsMain.getH5Url("mentoringTeacher"))) {
                        OpenMedia.loadInner(UtilsMain.getH5Url("mentoringTeacher"), true);
                    } else {
                        if (UtilsMain.isNeedUpgrade("mentoringTeacher")) {
                            UtilsMain.checkUpdate(mbContext, true, true);
                        } else {
                            startActivity(new Intent(activity, TutorListActivity.class));
                        }
                    }
                } else {
                    if (UtilsMain.isNeedUpgrade("mentoringTeacher")) {
                        UtilsMain.checkUpdate(mbContext, true, true);
                    } else {
                        startActivity(new Intent(activity, TutorListActivity.class));
                    }
                }
                break;
            case "mentoringStudent":
                if (UtilsMain.isOpenH5("mentoringStudent")) {
                    if (!Utils.isEmpty(UtilsMain.getH5Url("mentoringStudent"))) {
                        OpenMedia.loadInner(UtilsMain.getH5Url("mentoringStudent"), true);
                    } else {
                        if (UtilsMain.isNeedUpgrade("mentoringStudent")) {
                            UtilsMain.checkUpdate(mbContext, true, true);
                        } else {
                            startActivity(new Intent(activity, ApprenticeListActivity.class));
                        }
                    }
                } else {
                    if (UtilsMain.isNeedUpgrade("mentoringStudent")) {
                        UtilsMain.checkUpdate(mbContext, true, true);
                    } else {
                        startActivity(new Intent(activity, ApprenticeListActivity.class));
                    }
                }
                break;
            case "meeting":
                startActivity(new Intent(activity, MeetingActivity.class));
                break;
            case "account":
                startActivity(new Intent(activity, AccountManagementSelectActivity.class));
                break;
            case "store":
                // The SDK is initialised with the current API domains on every tap, before each
                // go* call, so a domain change is picked up.
                CheckSDKhelper.getIns()
                        .init(activity, ApiDomainUtils.getInstance().getApiDomain().getMainApiDomain(), ApiDomainUtils
                                .getInstance().getApiDomain().getCommonApiDomain());
                CheckSDKhelper.getIns().goShopCheck(activity);
                break;
            case "storeaudit":
                CheckSDKhelper.getIns()
                        .init(activity, ApiDomainUtils.getInstance().getApiDomain().getMainApiDomain(), ApiDomainUtils
                                .getInstance().getApiDomain().getCommonApiDomain());
                CheckSDKhelper.getIns().goWaitCheck(activity);
                break;
            // Consumed here so this code never reaches openUrl.
            case "storeReview":
                break;

            // Any code not listed above is handed to openUrl with the whole bean.
            default:
                OpenMedia.openUrl(myItemBean);
                break;
        }
    }

    private Drawable getSignDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // GradientDrawable takes the radius in pixels, so 9 is not scaled by screen density.
        gradientDrawable.setCornerRadius(9);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    @Override
    public void onEventBase(Object obj) {
        super.onEventBase(obj);
        if (obj instanceof EventSkinChange) {
            // A skin event can arrive before initEventAndData has found this button.
            if (myBenchTaskMore != null) {
                myBenchTaskMore.setBackgroundDrawable(ShapeUtils.getDrawableList(SizeUtils.dp2px(0.5f), SizeUtils.dp2px(5), SkinCompatResources.getColor(mbContext, R.color.skin_char_high_light_color), SkinCompatResources.getColor(mbContext, R.color.white)));
            }

        }
    }
}
