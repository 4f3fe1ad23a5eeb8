package com.zenletix.module.download.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenletix.R;
import com.zenletix.module.download.adapter.DownLoadCacheAdapter;
import com.zenletix.download.entity.Course;
import com.zenletix.module.download.bean.CourseWare;
import com.zenletix.module.download.presenter.DownloadPresenter;
import com.zenletix.module.download.utils.DownloadUtils;
import com.zenletix.module.download.view.DownloadView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lets the user pick course wares of one course and queue them for offline download, then closes.
 */
public class DownLoadCacheActivity extends BaseActivity implements DownloadView, BaseQuickAdapter.OnItemClickListener {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.unline_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.linear_can_download)
    LinearLayout linearCanDownload;
    private View emptyView;
    private DownloadPresenter mPresenter;
    private List<CourseWare> courseWareList;
    private DownLoadCacheAdapter mAdapter;
    private Course course;

    /**
     * Number of wares that can be selected: valid file type and not already in download records.
     * Example: 5 wares, 1 invalid type and 1 already downloaded gives 3. The select-all label
     * flips to "cancel" when the selection size equals this count.
     */
    private int canUnline = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured, and it ends only
        // after the views are built.
        NBSTraceEngine.startTracing(this.getClass().getName());//TingYun Activity trace function
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlinedownload_cache_new);
        initViewAndData();
        NBSAppInstrumentation.activityCreateEndIns();

    }

    /**
     * 初始化数据
     */
    private void initViewAndData() {

        this.showBackImg();

        emptyView = new UIEmptyBaseView(DownLoadCacheActivity.this, R.drawable.common_download_notdownload, R.string.knowledge_downloadselectlist_toast_no_downloadknowledge).getEmptyView();
        courseWareList = new ArrayList<>();

        // The "course" extra is required; its title is read straight away, so a missing extra
        // fails here.
        course = (Course) getIntent().getSerializableExtra("course");
        setToolbarTitle(course.getTitle());

        mPresenter = new DownloadPresenter(this);
        mAdapter = new DownLoadCacheAdapter(mPresenter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMbContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        // The request is sent after the adapter is attached, so downloadInfoSuccess or
        // downloadInfoFailure can fill it.
        mPresenter.getCourseInfo(course);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        // Begin and end hooks bracket super, so only the framework's own work is timed.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // An empty id is logged when no course is set.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_COURSE_DOWNLOAD, course != null ? course.getId() : "");
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @OnClick({R.id.tv_select_all, R.id.tv_confirm})
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_select_all:
                if (mAdapter == null) {
                    break;
                }
                List<CourseWare> mSelectedDatas = mAdapter.getmSelectedDatas();
                // If every selectable ware is already chosen, select-all acts as a toggle and
                // clears everything. Otherwise it adds only wares of a valid type that are not yet
                // chosen and not in the download records.
                if (canUnline == mSelectedDatas.size()) {
                    mSelectedDatas.clear();
                    for (CourseWare courseWare1 : courseWareList) {
                        courseWare1.setSelected(false);
                    }
                    tvSelectAll.setText(getString(R.string.common_selectall));
                } else {
                    for (CourseWare courseWare1 : courseWareList) {

                        int status = DownloadUtils.getDownloadManager().checkExist(courseWare1.getCourseId(), courseWare1.getId(), null);
                        // 2、3 表示已在下载记录中
                        boolean isDownloaded = status == 2 || status == 3;
                        if (mPresenter.isValidFileType(courseWare1)
                                && !mSelectedDatas.contains(courseWare1) &&
                                !isDownloaded) {
                            mSelectedDatas.add(courseWare1);
                            courseWare1.setSelected(true);
                        }
                    }
                    tvSelectAll.setText(getString(R.string.common_cancelselectall));
                }
                LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_COURSE_DOWNLOAD_SELECT, course != null ? course.getId() : "");
                // Many rows may change at once, so the whole list is redrawn.
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_confirm:
                confirm();
                LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_COURSE_DOWNLOAD_START, course != null ? course.getId() : "");
                break;
        }
        NBSActionInstrumentation.onClickEventExit();

    }

    /**
     * Queues one download task per selected ware, shows a toast and finishes. With nothing
     * selected it only shows a toast and stays open.
     */
    private void confirm() {

        if (mAdapter != null) {
            if (mAdapter.getmSelectedDatas().size() == 0) {//没有选择则提示
                showToast(getString(R.string.knowledge_downloadselectlist_toast_select_course));
                return;
            }
            for (CourseWare courseWare1 : mAdapter.getmSelectedDatas()) {
                // Ware fields and course context are serialized to JSON and stored with the task,
                // so the detail can be rebuilt offline.
                KnowDetailFromApi knowDetailFromApi = new KnowDetailFromApi();
                KnowDetailFromH5 knowDetailFromH5 = new KnowDetailFromH5();
                knowDetailFromH5.setId(courseWare1.getId());
                knowDetailFromH5.setPid(course.getPlanId());
                knowDetailFromH5.setCid(course.getId());
                knowDetailFromH5.setT("" + courseWare1.getSourceType());
                knowDetailFromH5.setCourseName(course.getTitle());
                knowDetailFromH5.setType(courseWare1.getFileType());
                knowDetailFromH5.setPackageId(course.getPackageId());

                knowDetailFromApi.setKnowDetailFromH5(knowDetailFromH5);
                knowDetailFromApi.setCourseId(courseWare1.getCourseId());
                knowDetailFromApi.setTitle(courseWare1.getTitle());
                knowDetailFromApi.setFileType(courseWare1.getFileType());
                knowDetailFromApi.setKnowledgeType(courseWare1.getKnowledgeType());
                knowDetailFromApi.setKnowledgeFileUrl(courseWare1.getKnowledgeFileUrl());
                knowDetailFromApi.setStandardStudyHours(courseWare1.getStandardStudyHours());
                knowDetailFromApi.setIsSupportApp(courseWare1.getIsSupportApp());
                knowDetailFromApi.setPagesize(courseWare1.getPagesize());
                knowDetailFromApi.setIsNewModel(courseWare1.getIsNewModel());
                knowDetailFromApi.setFileid(courseWare1.getFileid());
                knowDetailFromApi.setPhotoUrl(course.getLogoUrl());
                knowDetailFromApi.setRelativeFileUrl(courseWare1.getRelativeFileUrl());
                knowDetailFromApi.setDistributeSourceType(courseWare1.getDistributeSourceType());
                knowDetailFromApi.setShareSourceType(courseWare1.getShareSourceType());
                // Source type example: distribute 2 with share "2" gives "40", distribute 2 with
                // any other share gives "20", and any other distribute gives "50". Share type is
                // dereferenced only when distribute is 2, so it has to be non-null then.
                String sourceType = "50";
                if (knowDetailFromApi.getDistributeSourceType() == 2 && knowDetailFromApi.getShareSourceType().equals("2")) {
                    sourceType = "40";
                } else if (knowDetailFromApi.getDistributeSourceType() == 2 && !knowDetailFromApi.getShareSourceType().equals("2")) {
                    sourceType = "20";
                }

                // A non-null Gson is routed through the tracing wrapper for serialization.
                Gson gson = HttpUtil.getGson();
                DownloadUtils.getDownloadManager().addProgramTask(
                        course.getId(),
                        courseWare1.getId(),
                        courseWare1.getFileid(),
                        courseWare1.getRelativeFileUrl(),
                        null,
                        sourceType,
                        false, "",
                        course.getLogoUrl(),
                        course.getLogoUrl(),
                        course.getTitle(),
                        courseWare1.getTitle(),
                        0, "",
                        !(gson instanceof Gson) ? gson.toJson(knowDetailFromApi) : NBSGsonInstrumentation.toJson(gson, knowDetailFromApi),
                        1,
                        null);
            }

            // Runs only after every selected ware has been queued.
            showToast(getString(R.string.course_videoplay_label_cache_queue));
            finish();
        }
    }


    @Override
    public void downloadInfoSuccess(List<CourseWare> courseWareList) {

        // Replaces the list that the select-all loop walks.
        this.courseWareList = courseWareList;

        // Counts selectable wares once, then shows the bottom bar. An empty result shows only the
        // empty view.
        if (!courseWareList.isEmpty() && courseWareList.size() > 0) {
            for (CourseWare ware : courseWareList) {
                if (mPresenter.isValidFileType(ware)) {
                    int status = DownloadUtils.getDownloadManager().checkExist(ware.getCourseId(), ware.getId(), null);
                    boolean isDownloaded = status == 2
                            || status == 3;
                    if (!isDownloaded) {
                        canUnline++;
                    }
                }
            }
            linearCanDownload.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            mAdapter.setNewData(courseWareList);
        } else {

            mAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void downloadInfoFailure() {

        if (mAdapter != null) {
            mAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The ware is read from the adapter that was passed in, before the field adapter is
        // checked.
        CourseWare courseWare = (CourseWare) adapter.getData().get(position);
        if (mAdapter == null) {
            return;
        }
        List<CourseWare> mSelectedDatas = mAdapter.getmSelectedDatas();
        // Removal matches by id, so every selected entry with the same id is dropped.
        if (mSelectedDatas.contains(courseWare)) {
            Iterator<CourseWare> iterator = mSelectedDatas.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getId().equals(courseWare.getId())) {
                    iterator.remove();
                }
            }
            courseWare.setSelected(false);
        } else {
            int status = DownloadUtils.getDownloadManager().checkExist(courseWare.getCourseId(), courseWare.getId(), null);
            boolean isDownloaded = status == 2
                    || status == 3;

            // Wares of an invalid type or already in the download records cannot be selected.
            // Clicking them only redraws the row.
            if (mPresenter.isValidFileType(courseWare) && !isDownloaded) {
                mSelectedDatas.add(courseWare);
                courseWare.setSelected(true);
            }
        }

        // Only this row changed, so only it is redrawn.
        mAdapter.notifyItemChanged(position);

        // Keeps the select-all label consistent with the selection after each single click.
        if (canUnline == mSelectedDatas.size()) {
            tvSelectAll.setText(getString(R.string.common_cancelselectall));
        } else {
            tvSelectAll.setText(getString(R.string.common_selectall));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());//TingYun Activity trace function
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
