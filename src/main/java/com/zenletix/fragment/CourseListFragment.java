package com.zenletix.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.activity.InnerWebViewActivity;
import com.zenletix.adapter.CourseListAdapter;
import com.zenletix.module.coursepackage.bean.CoursePackageDetail;
import com.zenletix.module.coursepackage.bean.CourseSubKnowledge;
import com.zenletix.comment.bean.CoursePackageEvent;
import com.zenletix.presenter.CourseListPresenter;
import com.zenletix.utils.OpenMedia;
import com.zenletix.module.coursepackage.view.CourseListView;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.BaseEmptyView;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Course list tab of a course package. Loads sub-knowledge items through the presenter, opens the
 * tapped item by its knowledge type, and reloads when a CoursePackageEvent carrying a knowledge id
 * arrives.
 */
public class CourseListFragment extends BaseFragment implements CourseListView,BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.course_list_recyclerview)
    RecyclerView courseListRecyclerView;
    @BindView(R.id.course_package_list_loading_pic)
    ImageView coursePackageListLoadingPic;
    private CourseListAdapter listAdapter;
    private View notDataView;
    private CoursePackageDetail packageDetail;
    private CourseListPresenter presenter;
    private static final String PACKAGE_DETAIL = "packageDetail";
    private AnimationDrawable drawable;

    /**
     * Handles the delayed reload posted by onEventBase; message.obj is the knowledge id. With no
     * master id yet, package info is fetched first and getPackInfoSuccess then loads the items;
     * otherwise the items are loaded directly.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (Utils.isEmpty(packageDetail.getMasterId())) {
                presenter.getPackageInfo(packageDetail, (String) message.obj);
            } else {
                presenter.getSubKnowledge(packageDetail.getSourceId(), packageDetail.getMasterId(), (String) message.obj);
            }
            // Returning false lets the handler's own handleMessage run as well; that default does
            // nothing here.
            return false;
        }
    });


    /**
     * A null packageDetail leaves the bundle empty, so initEventAndData leaves packageDetail null
     * and onLazyInitView then throws on it.
     */
    public static CourseListFragment newInstance(CoursePackageDetail packageDetail){
        Bundle bundle = new Bundle();
        if (packageDetail != null) {
            bundle.putSerializable(PACKAGE_DETAIL, packageDetail);
        }

        CourseListFragment fragment=new CourseListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
            return R.layout.fragment_course_list;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        setSetStatus(false);
        Bundle bundle = getArguments();
        if (null != bundle)
            packageDetail = (CoursePackageDetail) bundle.getSerializable(PACKAGE_DETAIL);
        presenter = new CourseListPresenter(mbContext, this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mbContext);
        linearLayoutManager.setAutoMeasureEnabled(true);
        // Built once per view and handed to the adapter in showSubKnowledge only when the list
        // comes back empty.
        notDataView = new BaseEmptyView(activity, ((ViewGroup) courseListRecyclerView.getParent()), R.drawable.common_coursepackage_list_empty,0).getEmptyView();

        listAdapter = new CourseListAdapter(mbContext, new ArrayList<CourseSubKnowledge>());
        courseListRecyclerView.setLayoutManager(linearLayoutManager);
        courseListRecyclerView.setNestedScrollingEnabled(false);
        courseListRecyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this);

        // The loading picture's drawable must be an AnimationDrawable or this cast fails. It is
        // kept so that showSubKnowledge can stop it.
        if (drawable == null)
            drawable = ((AnimationDrawable) coursePackageListLoadingPic.getDrawable());
        coursePackageListLoadingPic.setVisibility(View.VISIBLE);
        drawable.start();

    }

    @Override
    public void onLazyInitView() {
        // A null knowledge id marks a full load: showSubKnowledge then refreshes the whole list
        // instead of one row.
        presenter.getSubKnowledge(packageDetail.getSourceId(), packageDetail.getMasterId(),null);
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_COURSE_KNOWLEDGE_LIST);

    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_COURSE_KNOWLEDGE_LIST);

    }

    /**
     * Runs on each load result and always hides the loading animation. An empty result shows the
     * empty view and keeps the old data. A non-null knowledgeId means a reload after returning
     * from one item, so only the row last opened (currentClickPosition) is redrawn.
     */
    @Override
    public void showSubKnowledge(List<CourseSubKnowledge> subKnowledges,String knowledgeId) {
        drawable.stop();
        coursePackageListLoadingPic.setVisibility(View.GONE);
        if (subKnowledges.size() > 0) {
            listAdapter.setNewData(subKnowledges);
            if (knowledgeId == null) {
                listAdapter.notifyDataSetChanged();
            } else {
                listAdapter.notifyItemChanged(currentClickPosition);
            }
        } else {
            listAdapter.setEmptyView(notDataView);
        }
    }

    @Override
    public void getPackInfoSuccess(String masterId, String knowledgeId) {
        // The master id is cached on packageDetail, so later reloads from the handler skip the
        // package-info call.
        packageDetail.setMasterId(masterId);
        presenter.getSubKnowledge(packageDetail.getSourceId(), packageDetail.getMasterId(), knowledgeId);
    }

    /**
     * Set by openKnowledge only when an item actually opens; it is the row refreshed after a
     * per-item reload.
     */
    private int currentClickPosition;
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listAdapter != null) {
            // On mobile data the item opens only after the user confirms the network alert; Cancel
            // does nothing.
            if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(mbContext) == CommitteeNetworkStatus.MOBILE) {
                Alert.getInstance().showTwo(getString(R.string.common_label_netstatus), getString(R.string.common_btn_cancel), getString(R.string.common_btn_continuedownload), new AlertBackLinstenerImpl() {
                    @Override
                    public void rightBtn() {
                        openKnowledge(position);
                    }
                });
            } else {
               openKnowledge(position);
            }
        }

    }

    @Override
    public void onEventBase(Object obje) {
        if (obje instanceof CoursePackageEvent) {
            CoursePackageEvent coursePackageEvent = (CoursePackageEvent) obje;
            String knowledgeId = coursePackageEvent.getKnowledgeId();
            if (knowledgeId != null) {
                Message message = new Message();
                message.obj = knowledgeId;
                // The reload is delayed 1000 ms. onDestroyView removes pending messages so none
                // runs after the view is gone.
                handler.sendMessageDelayed(message, 1000);
            }

            // Quick open goes to the first unfinished item (see undoneKnowledge). It reads the
            // current adapter data, not the delayed reload.
            if (coursePackageEvent.getType() == CoursePackageEvent.Type.QUICKOPENKNOWLEDGE.getType()) {
                if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(mbContext) == CommitteeNetworkStatus.MOBILE) {
                    Alert.getInstance().showTwo(getString(R.string.common_label_netstatus), getString(R.string.common_btn_cancel), getString(R.string.common_btn_continuedownload), new AlertBackLinstenerImpl() {
                        @Override
                        public void rightBtn() {
                            openKnowledge(undoneKnowledge());
                        }
                    });
                } else {
                    openKnowledge(undoneKnowledge());
                }
            }
        }
    }

    /**
     * Does nothing on an empty list. When the item enforces study order and the previous one is
     * not Completed, only a toast is shown.
     */
    private void openKnowledge(int position){
        if (listAdapter.getData().size() > 0) {
            CourseSubKnowledge subKnowledge = listAdapter.getData().get(position);
            if (subKnowledge.getIscontrolstudyorder() == 1 && orderStudy(position)) {
                Alert.getInstance().showToast(mbContext.getString(R.string.common_msg_coursepackagesorderstudy));
            } else {
                KnowDetailFromH5 h5 = new KnowDetailFromH5();
                h5.setCid(String.valueOf(packageDetail.getSourceId()));
                h5.setPid(packageDetail.getKnowDetailFromH5().getPid());
                h5.setId(subKnowledge.getId());
                h5.setT(packageDetail.getKnowDetailFromH5().getT());
                h5.setType(subKnowledge.getFileType());

                switch (subKnowledge.getKnowledgeType()) {
                    case "VideoKnowledge":
                        OpenMedia.openVideo(h5);
                        break;
                    case "DocumentKnowledge":
                        if (subKnowledge.getFileType().equals("Image")) {
                            OpenMedia.loadActivity(h5, "Image", null);
                        } else {
                            OpenMedia.openDoc(h5);
                        }
                        break;
                    case "ArticleKnowledge":
                        OpenMedia.loadActivity(h5, "Article", null);
                        break;
                    case "XuanYes":
                        OpenMedia.loadActivity(h5, "XuanYes", null);
                        break;
                    case "CourseKnowledge":
                        // CoursePackage items fall through without opening anything and without a
                        // toast.
                        if (!subKnowledge.getFileType().equals("CoursePackage")) {
                            if (subKnowledge.getFileType().equals("EBookCourse") && subKnowledge.getIsSupportApp() == 1) {
                                OpenMedia.loadActivity(h5, null, null);
                            } else if (subKnowledge.getFileType().equals("RecordingCourse")) {
                                OpenMedia.openVideo(h5);
                            } else {
                                Alert.getInstance().showToast(mbContext.getString(R.string.common_msg_coursepackagenotsupport));
                            }
                        }
                        break;
                    case "OteExam":
                        openExam(subKnowledge);
                        break;
                    default:
                        Alert.getInstance().showToast(mbContext.getString(R.string.common_msg_coursepackagenotsupport));
                        break;
                }
                // Recorded even when the switch only showed an "unsupported" toast.
                currentClickPosition = position;
            }
        }
    }

    /**
     * Returns the index of the first item whose fileType is not ScormCourse, SourceCode or an
     * EBookCourse with isSupportApp 0, and whose study schedule truncates to other than 100. For
     * example, 99.9 gives 99 and counts as unfinished. Returns 0 when none is found, so a fully
     * finished list reopens the first item. getStudySchedule must parse as a double.
     */
    private int undoneKnowledge() {
        List<CourseSubKnowledge> subKnowledges = listAdapter.getData();
        for (int i = 0; i < subKnowledges.size(); i++) {
            if (!subKnowledges.get(i).getFileType().equals("ScormCourse") && !subKnowledges.get(i).getFileType().equals("SourceCode") && !(subKnowledges.get(i).getFileType().equals("EBookCourse") && subKnowledges.get(i).getIsSupportApp() == 0))
                if (Double.valueOf(subKnowledges.get(i).getStudySchedule()).intValue() != 100)
                    return i;
        }
        return 0;
    }

    /**
     * True means blocked. The first item (position 0) is never blocked; otherwise the item
     * directly before must have status "Completed".
     */
    private boolean orderStudy(int position){
        List<CourseSubKnowledge> subKnowledges = listAdapter.getData();
        if (position > 0) {
            if (!subKnowledges.get(position - 1).getStatus().equals("Completed"))
                return true;
        }
        return false;
    }

    /**
     * Opens the exam preview page in the in-app web view. An empty t is sent as 0.
     */
    private void openExam(CourseSubKnowledge subKnowledge){
        String toUrl = ConstantsData.DEFAULT_BASE_WEB
                + "#/app/exams/"
                + subKnowledge.getId()
                + "/preview?examid=" + subKnowledge.getSourceId()
                + "&userexammapid="+subKnowledge.getUserKnowledgeId()
                + "&cid=" + packageDetail.getSourceId()
                + "&t=" + (("".equals(packageDetail.getKnowDetailFromH5().getT())) ? 0 : packageDetail.getKnowDetailFromH5().getT());
        Intent intent = new Intent(mbContext, InnerWebViewActivity.class);
        intent.putExtra("url", toUrl);
        mbContext.startActivity(intent);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

}
