package com.zenletix.module.projectsign.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.mentoring.homework.bean.event.RefreshEvent;
import com.zenletix.module.mixtrain.activity.ApplyActivity;
import com.zenletix.module.mixtrain.bean.ApplyAnnexBean;
import com.zenletix.module.projectsign.activity.ProjectSignDetailActivity;
import com.zenletix.module.projectsign.adapter.ProjectSignAdapter;
import com.zenletix.module.projectsign.bean.ProjectBean;
import com.zenletix.module.projectsign.bean.ProjectDetailBean;
import com.zenletix.module.projectsign.presenter.ProjectSignPresenter;
import com.zenletix.module.projectsign.view.IProjectView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.CustomLoadMoreView;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

/**
 * Paged project list with pull-to-refresh and load-more. It requests pages by offset in steps of
 * 10 and gets the results back through the IProjectView callbacks.
 */
public class ProjectSignFragment extends BaseFragment implements IProjectView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.project_list)
    RecyclerView projectList;
    @BindView(R.id.project_root)
    AutoRelativeLayout projectRoot;
    @BindView(R.id.refresh_project)
    PtrClassicFrameLayout refreshProject;

    private ProjectSignAdapter projectSignAdapter;

    /**
     * This is the paging offset. Zero means the next response replaces the list; any other value
     * means it is appended.
     */
    private int offset;
    private int type;
    /**
     * Refresh, load-more, search and the event refresh all send these stored filters. getData does
     * not update them.
     */
    private int status = -1;
    private int projectType = -1;
    private String startTime = "";
    private String endTime = "";
    private String applyStartTime = "";
    private String applyEndTime = "";
    private String keyword = "";
    /**
     * 项目Presenter
     */
    private ProjectSignPresenter projectSignPresenter;


    public static ProjectSignFragment newInstance() {
        return new ProjectSignFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The begin and end tracing calls must bracket the whole view creation.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.zenletix.module.projectsign.fragment.ProjectSignFragment", container);
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        projectSignPresenter = new ProjectSignPresenter(mbContext, this);

        // The loading overlay stays until projectInfo hides it.
        showImageLoading(projectRoot);
        //获取项目
        projectSignPresenter.doRefresh(type, 0, status, projectType, startTime, endTime, applyStartTime, applyEndTime, keyword);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.zenletix.module.projectsign.fragment.ProjectSignFragment");
        return onCreateView;
    }

    @Override
    protected void initEventAndData(View root, Bundle savedInstanceState) {

        refreshProject.setLastUpdateTimeRelateObject(this);
        refreshProject.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is checked against projectList, not the content view passed in, so
                // refresh starts only when the list is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, projectList, header);
            }


            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset first so projectInfo replaces the list instead of appending to it.
                offset = 0;
                projectSignPresenter.doRefresh(type, 0, status, projectType, startTime, endTime, applyStartTime, applyEndTime, keyword);

            }
        });
        //报名列表适配器
        projectSignAdapter = new ProjectSignAdapter(mbContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mbContext);
        projectList.setLayoutManager(linearLayoutManager);
        projectList.setAdapter(projectSignAdapter);
        projectSignAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Uses the offset that projectInfo already advanced past the last page received.
        projectSignAdapter.setOnLoadMoreListener(() -> {
            if (projectSignPresenter != null)
                projectSignPresenter.doRefresh(type, offset, status, projectType, startTime, endTime, applyStartTime, applyEndTime, keyword);

        }, projectList);


        projectSignAdapter.setOnItemClickListener(this);
        projectSignAdapter.setOnItemChildClickListener(this);


    }

    /**
     * 展示项目数据
     *
     * @param projectBean data
     */
    @Override
    public void projectInfo(ProjectBean projectBean) {
        // A null list leaves offset unchanged, but the refresh still finishes and the loading
        // overlay is still hidden.
        if (projectBean.getDatas() != null) {
            if (projectBean.getDatas() != null && projectBean.getDatas().size() > 0) {
                // The adapter takes the current type before the rows are bound.
                projectSignAdapter.type = type;
                if (offset == 0)
                    projectSignAdapter.setNewData(projectBean.getDatas());
                else
                    projectSignAdapter.addData(projectBean.getDatas());
                // The page size is 10, so a shorter page is the last one. loadMoreEnd(true) stops
                // loading and hides the end footer.
                if (projectBean.getDatas().size() < 10)
                    projectSignAdapter.loadMoreEnd(true);
                else
                    projectSignAdapter.loadMoreComplete();
                // A first page that does not fill the screen turns load-more off.
                projectSignAdapter.disableLoadMoreIfNotFullPage();
            } else {
                projectSignAdapter.loadMoreEnd(true);
                // An empty later page keeps the rows already shown. Only the first page clears the
                // list and shows the empty view, with a message chosen by type.
                if (offset == 0) {
                    projectSignAdapter.setNewData(new ArrayList<>());
                    projectSignAdapter.setEmptyView(new UIEmptyBaseView(mbContext,
                            R.drawable.base_empty_data,
                            type == 0 ? R.string.project_tip_nopandingprojects : R.string.project_tip_noregisteredprojects).getEmptyView());
                }
            }
            // This advances by 10 even when fewer rows came back, so three non-null responses give
            // 30.
            offset += 10;
        }
        refreshProject.refreshComplete();
        // From the second appended page on, this redraws the row just before the new batch. With
        // 25 rows after adding 5, it updates index 25 - 6 = 19.
        if (offset > 10 && projectBean.getDatas() != null) {
            projectSignAdapter.notifyItemChanged(projectSignAdapter.getData().size() - (projectBean.getDatas().size() + 1));
        }
        hideImageLoading();
    }

    /**
     * 处理项目详情
     *
     * @param projectDetailBean data
     */
    @Override
    public void projectDetail(ProjectDetailBean projectDetailBean, int status) {//0：详情  1：判断是否注册

        // The parameter status shadows the filter field of the same name.
        if (status == 0) {
            // Type 1 opens an inner page. Other types open the native detail screen with the bean
            // as an extra, so the bean must stay Serializable or Parcelable.
            if (projectDetailBean.getType() == 1) {
                OpenMedia.loadInner("o/#/app/training/trainingsigndetail?sid=" + projectDetailBean.getId(), true);
            } else {

                Intent intent = new Intent(mbContext, ProjectSignDetailActivity.class);
                intent.putExtra("projectDetail", projectDetailBean);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        } else if (status == 1) {
            // The project counts as full once the applied count reaches the maximum, so a maximum
            // of 0 is always full. The dialog is closed before the toast.
            if (projectDetailBean.getAlreadyApplyCount() >= projectDetailBean.getMaxUserCount()) {
                Alert.getInstance().hideDialog();
                Alert.getInstance().showToast(getResources().getString(R.string.project_label_havenoplaces));
                return;
            }
            // If any one of these four flags is 1, the apply screen is needed to collect the extra
            // info.
            if (projectDetailBean.getIsAccommodation() == 1 ||
                    projectDetailBean.getShowTip() == 1 ||
                    projectDetailBean.getIsTransportation() == 1 ||
                    projectDetailBean.getIsAttachment() == 1) {//需要附属信息
                Intent intent = new Intent(mbContext, ApplyActivity.class);
                // Every value is written as a JSON string. An empty tip falls back to the default
                // text, from is fixed at "1", and projectType carries this fragment's type.
                intent.putExtra("applyInfo", "{\"id\":\"" + projectDetailBean.getId() + "\",\"data\":{\"isAccommodation\":\"" +
                        projectDetailBean.getIsAccommodation() + "\",\"isTransportation\":\"" +
                        projectDetailBean.getIsTransportation() + "\",\"tipContent\":\"" +
                        (Utils.isEmpty(projectDetailBean.getTipContent()) ? getResources().getString(R.string.project_tip_registersoon) : projectDetailBean.getTipContent()) +
                        "\",\"isAttachment\":\"" + projectDetailBean.getIsAttachment()+
                        "\",\"from\":\"1\""+
                        ",\"projectType\":\""+type+"\""+
                        ",\"showTip\":\""+projectDetailBean.getShowTip()+
                            "\"}}");
                startActivity(intent);
            } else {
                // No extra info is needed, so the sign-up is sent at once as a PUT whose body is
                // an empty ApplyAnnexBean.
                String url = String.format(ApiSuffix.MIXTRAIN_APPLY, projectDetailBean.getId());
                Gson gson = HttpUtil.getGson();
                String json = NBSGsonInstrumentation.toJson(gson, new ApplyAnnexBean());
                HttpUtil.put(url, json, new JsonHttpHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        super.onSuccess(statusCode, response);
                        LogSubmit.getInstance().setLogBody(LogEnum.MIX_SIGN_UP_SUBMIT);
                        Alert.getInstance().hideDialog();
                        Alert.getInstance().showToast(getResources().getString(R.string.project_tip_successsign));
                        if (null != projectSignPresenter) {
                            // Reset so the refreshed list replaces the old one.
                            offset=0;
                            // The outer field is named explicitly because the parameter status
                            // shadows it.
                            projectSignPresenter.doRefresh(type, 0, ProjectSignFragment.this.status, projectType, startTime, endTime, applyStartTime, applyEndTime, keyword);
                        }
                        LogSubmit.getInstance().setLogBody(LogEnum.PROJECT_SIGN_JOIN);
                    }

                    @Override
                    public void onFailure(int statusCode, String response) {
                        super.onFailure(statusCode, response);
                        // Failure only closes the dialog. No message is shown.
                        Alert.getInstance().hideDialog();
                    }

                });
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Log.w("详情");
        Alert.getInstance().showDialog();
        projectSignPresenter.getProjectDetail(projectSignAdapter.getItem(position).getId(), 0);
    }

    /***
     * 筛选
     * @param type 0:未注册 1：已注册
     * @param offset 0：第一页
     * @param proStatus 项目状态
     * @param tType 项目类型
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param applystartTime 报名开始时间
     * @param applyendTime 报名结束时间
     * @param keyword 搜索关键字
     */
    public void getData(int type, int offset, int proStatus, int tType, String startTime, String endTime, String applystartTime, String applyendTime, String keyword) {
        // Only type and offset are stored. The other filters go to this one request only.
        this.type = type;
        this.offset = offset;
        projectSignPresenter.doRefresh(type, offset, proStatus, tType, startTime, endTime, applystartTime, applyendTime, keyword);
    }

    /**
     * 搜索
     *
     * @param keyword 搜索关键字
     */
    public void searchProject(String keyword) {
        // Stored so that later refreshes and load-more keep the same keyword.
        this.keyword = keyword;
        offset = 0;
        projectSignPresenter.doRefresh(type, 0, status, projectType, startTime, endTime, applyStartTime, applyEndTime, keyword);
    }

    public void cleanData() {
        // Only the rows are cleared. offset keeps its value.
        projectSignAdapter.setNewData(new ArrayList<>());
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Log.w("报名");
        Alert.getInstance().showDialog();
        projectSignPresenter.getProjectDetail(projectSignAdapter.getItem(position).getId(), 0);
    }

    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        if (event instanceof RefreshEvent) {
            if (null != projectSignPresenter) {
                // Clearing first means the response lands in an empty list, whether projectInfo
                // replaces or appends.
                projectSignAdapter.setNewData(new ArrayList<>());
                projectSignPresenter.doRefresh(type, 0, status, projectType, startTime, endTime, applyStartTime, applyEndTime, keyword);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_projectsign_list;
    }

    public NBSTraceUnit _nbs_trace;

    public void onCreate(Bundle savedInstanceState) {
        // Tracing brackets super.onCreate: it starts before the call and ends after it.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    public void onPause() {
        // The pause is recorded before super runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.zenletix.module.projectsign.fragment.ProjectSignFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.zenletix.module.projectsign.fragment.ProjectSignFragment");
    }

    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.zenletix.module.projectsign.fragment.ProjectSignFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.zenletix.module.projectsign.fragment.ProjectSignFragment");
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
