package com.zenletix.ui.my.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.activity.MeetingActivity;
import com.zenletix.mentoring.apprentice.activity.ApprenticeListActivity;
import com.zenletix.mentoring.tutor.activity.TutorListActivity;
import com.zenletix.module.accountManagement.activity.AccountManagementSelectActivity;
import com.zenletix.ui.my.adapter.MyBenchAdapter;
import com.zenletix.module.my.bean.MyItemBean;
import com.zenletix.module.my.bean.TodoListBean;
import com.zenletix.ui.my.contract.MyBenchContract;
import com.zenletix.utils.OpenMedia;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.event.EventSkinChange;
import com.zalterix.base.frame.constants.ConstantsData;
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
 * 我的--工作台
 */

@NBSInstrumented
public class MyBenchFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, MyBenchContract.View {

    /**
     * Workbench tab: header with user info, role labels and the current to-do task, followed by a
     * list of work items.
     */
    private MyBenchContract.Presenter presenter;
    private MyBenchAdapter myBenchAdapter;
    @BindView(R.id.my_bench_recycler)
    RecyclerView myBenchRecycler;
    private ImageView headPic;
    private TextView userName, myBenchLabel1, myBenchLabel2,
            myBenchLabel3, myBenchLabel4;
    private AutoLinearLayout myBenchTaskInfo, myBenchTaskEmpty;
    private SkinCompatProgressBar progressBar;
    private TextView myBenchTaskTitle, myBenchTaskSign, myBenchTaskEndTime,
            myBenchTaskProgressbar;
    private CButton myBenchTaskMore;
    private TodoListBean todoListBean;
    private boolean isViewInit;
    private View.OnClickListener onClickListener;
    private TextView myBenchCreateTask;
    private ImageView birthdayIcon;


    /**
     * The arguments bundle is empty; it is set so the fragment can be recreated by the framework.
     */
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
        myBenchAdapter = new MyBenchAdapter(mbContext);
        View headView = LayoutInflater.from(mbContext).inflate(R.layout.fragment_my_bench_head, null);
        // onClickListener must be set through setOnClickListener before the view is built,
        // otherwise the switch button gets a null listener.
        headView.findViewById(R.id.mybench_switch_student).setOnClickListener(onClickListener);
        birthdayIcon = headView.findViewById(R.id.mybench_birth_tag);
        headPic = headView.findViewById(R.id.mybench_head_pic);
        userName = headView.findViewById(R.id.mybench_name);
        myBenchLabel1 = headView.findViewById(R.id.mybench_label1);
        myBenchLabel2 = headView.findViewById(R.id.mybench_label2);
        myBenchLabel3 = headView.findViewById(R.id.mybench_label3);
        myBenchLabel4 = headView.findViewById(R.id.mybench_label4);
        myBenchTaskInfo = headView.findViewById(R.id.mybench_task_info);
        myBenchTaskEmpty = headView.findViewById(R.id.mybench_task_empty);
        myBenchTaskSign = headView.findViewById(R.id.mybench_task_sign);
        myBenchTaskTitle = headView.findViewById(R.id.mybench_task_title);
        myBenchTaskEndTime = headView.findViewById(R.id.mybench_task_endtime);
        progressBar = headView.findViewById(R.id.mybench_task_progressbar);
        myBenchTaskProgressbar = headView.findViewById(R.id.mybench_task_progress);
        myBenchTaskMore = headView.findViewById(R.id.mybench_task_more);
        myBenchTaskMore.setBackgroundDrawable(ShapeUtils.getDrawableList(SizeUtils.dp2px(1), SizeUtils.dp2px(5), SkinCompatResources.getColor(mbContext, R.color.skin_char_high_light_color), SkinCompatResources.getColor(mbContext, R.color.white)));
        myBenchCreateTask = headView.findViewById(R.id.mybench_create_task);
        myBenchCreateTask.setOnClickListener(this);
        headView.findViewById(R.id.mybench_check_detail).setOnClickListener(this);
        myBenchTaskMore.setOnClickListener(this);
        // Scales the header inflated by hand, which the auto layout would not otherwise adjust.
        AutoUtils.autoSize(headView);
        myBenchAdapter.setHeaderView(headView);
        myBenchRecycler.setLayoutManager(new LinearLayoutManager(mbContext));
        myBenchRecycler.setAdapter(myBenchAdapter);
        myBenchAdapter.setOnItemClickListener(this);
        // Marks the views as bound so resumeRefresh may touch them; visibleResume can fire before
        // this.
        isViewInit = true;
        // resumeRefresh already requests bench items and check counts, so the next two calls
        // repeat those requests.
        resumeRefresh();
        presenter.getBenchItem();
        presenter.getCheckMessageNum();
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MY_BENCH);
        resumeRefresh();
    }

    @SuppressLint("SetTextI18n")
    private void resumeRefresh() {
        // Skips refresh until the header views exist.
        if (isViewInit) {
            userName.setText("" + ZenletixDbUtils.getInstance().getUser().getFullName());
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
            // The create-task button shows only for users with the "planmgmt" permission.
            if (OpenMedia.permissionIgnoreAdminControl("planmgmt")) {
                myBenchCreateTask.setVisibility(View.VISIBLE);
            } else {
                myBenchCreateTask.setVisibility(View.GONE);
            }

            //自定义设置最长录制时间
            RecordActivity.MAX_DURATION = 300 * 1000;
            //自定义设置最短录制时间
            RecordActivity.MIN_DURATION = 5 * 1000;
        }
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

    @SuppressLint("SetTextI18n")
    @Override
    public void showTodoList(TodoListBean todoListBean) {
        // Kept for onClick, which reads it when the details button is tapped.
        this.todoListBean = todoListBean;
        // Target types other than 0, 1 or 2 leave the sign with its previous text and colour.
        switch (todoListBean.getTargetType()) {
            case 0:
                //0-线上，FF7800
                myBenchTaskSign.setText(getString(R.string.common_label_online));
                myBenchTaskSign.setBackgroundDrawable(getSignDrawable(getResources().getColor(R.color.color_FF7800)));
                break;
            case 1:
                //1-线上线下混合，FA9A00
                myBenchTaskSign.setText(getString(R.string.common_label_cardstudymix));
                myBenchTaskSign.setBackgroundDrawable(getSignDrawable(getResources().getColor(R.color.color_FA9A00)));
                break;
            case 2:
                //2-审核，81D200
                myBenchTaskSign.setText(getString(R.string.common_label_enter));
                myBenchTaskSign.setBackgroundDrawable(getSignDrawable(getResources().getColor(R.color.color_81D200)));
                break;
        }
        myBenchTaskInfo.setVisibility(View.VISIBLE);
        myBenchTaskEmpty.setVisibility(View.GONE);
        myBenchTaskTitle.setText(todoListBean.getTargetName());
        myBenchTaskEndTime.setText(Utils.formatData2(todoListBean.getEndTime()));
        // The progress value is truncated to an int for the bar, e.g. 66.7 shows as 66, while the
        // label keeps the full value.
        progressBar.setProgress(Double.valueOf(todoListBean.getProgess()).intValue());
        myBenchTaskProgressbar.setText(todoListBean.getProgess() + "%");
    }

    @Override
    public void showEmptyTodoList() {
        myBenchTaskInfo.setVisibility(View.GONE);
        myBenchTaskEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBenchItem(List<MyItemBean> dataItems) {
        myBenchAdapter.setNewData(dataItems);
    }

    @Override
    public void setItemNoticeNum(int auditCount, int reviewCount) {
        myBenchAdapter.setAuditCount(auditCount);
        myBenchAdapter.setReviewCount(reviewCount);
        // A full refresh is used so the counts redraw on every visible row.
        myBenchAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCheckItemNoticeNum(int count) {
        myBenchAdapter.setCheckCount(count);
        myBenchAdapter.notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        // If no case matches, an empty url is still passed to loadInner.
        String url = "";
        switch (v.getId()) {
            case R.id.mybench_create_task:
                url = "#/app/manage/planmgmt";
                break;
            case R.id.mybench_task_more:
                url = "#/mycontrol/myproject";
                break;
            case R.id.mybench_check_detail:
                switch (todoListBean.getTargetType()) {
                    case 0:
                        //0-线上
                        url = "#/mycontrol/project/plan/" + todoListBean.getTargetId();
                        break;
                    case 1:
                        //1-线上线下混合
                        url = "#/mycontrol/projects/mixedtraining/" + todoListBean.getTargetId();
                        break;
                    case 2:
                        //2-审核
                        url = "#/mycontrol/projects/verify/" + todoListBean.getTargetId();
                        break;
                }
                break;
        }
        OpenMedia.loadInner(url, true);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the item-click callback and is used as an index into the adapter
        // data.
        MyItemBean myItemBean = (MyItemBean) adapter.getData().get(position);
        // Codes handled here open native screens and return; any other code falls through to
        // openUrl.
        switch (myItemBean.getCode()) {
            case "account":
                Intent intentAccount = new Intent(activity, AccountManagementSelectActivity.class);
                startActivity(intentAccount);
                return;
            case "meeting":
                Intent intent = new Intent(activity, MeetingActivity.class);
                startActivity(intent);
                return;
            case "mentoringTeacher":
                Intent intentMentoringTeacher = new Intent(activity, TutorListActivity.class);
                startActivity(intentMentoringTeacher);
                return;
            case "mentoringStudent":
                Intent intentMentoringStudent = new Intent(activity, ApprenticeListActivity.class);
                startActivity(intentMentoringStudent);
                return;
            case "storeReview":
                // Deliberately does nothing for this code, so it never reaches openUrl.
                return;
            case "storeaudit":
                // The check SDK is initialised on every tap before it opens its pending list.
                CheckSDKhelper.getIns().init(activity, ConstantsData.DEFAULT_BASE_API, ConstantsData.DEFAULT_BASE_COMMON_URL);
                CheckSDKhelper.getIns().goWaitCheck(activity);
                return;
        }
        OpenMedia.openUrl(myItemBean);
    }

    private Drawable getSignDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        // The radius is in pixels, not dp, so the rounding differs across screen densities.
        drawable.setCornerRadius(9f);
        drawable.setColor(color);
        return drawable;
    }

    @Override
    public void onEventBase(Object object) {
        super.onEventBase(object);
        if (object instanceof EventSkinChange) {
            if (myBenchTaskMore != null) {
                // Rebuilds the background with new skin colours; the stroke is 0.5dp here against
                // 1dp at first setup.
                myBenchTaskMore.setBackgroundDrawable(ShapeUtils.getDrawableList(SizeUtils.dp2px(0.5f), SizeUtils.dp2px(5), SkinCompatResources.getColor(mbContext, R.color.skin_char_high_light_color), SkinCompatResources.getColor(mbContext, R.color.white)));
            }
        }
    }

}
