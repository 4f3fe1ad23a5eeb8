package com.zenletix.ui.coursepackage.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenletix.R;
import com.zenletix.module.main.bean.NativeKnowledgeWrapperBean;
import com.zenletix.module.exams.bean.ExamBean;
import com.zenletix.comment.bean.CoursePackageEvent;
import com.zenletix.presenter.CourseListPresenter;
import com.zenletix.presenter.play.KnowledgeAutoPlayPresenter;
import com.zenletix.module.coursepackage.adapter.CourseListChapterAdapter;
import com.zenletix.module.coursepackage.bean.CourseListChapterItem;
import com.zenletix.module.coursepackage.bean.CourseListKnowledgeItem;
import com.zenletix.module.coursepackage.bean.CoursePackageDetail;
import com.zenletix.module.coursepackage.bean.CourseSubKnowledge;
import com.zenletix.utils.OpenMedia;
import com.zenletix.module.coursepackage.view.CourseListView;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.bean.event.EventUpdatePackage;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;

import java.util.ArrayList;
import java.util.List;

public class CourseListFragment extends BaseFragment implements CourseListView, BaseQuickAdapter.OnItemClickListener {
    private static final String PACKAGE_DETAIL = "packageDetail";
    @BindView(R.id.course_list_recyclerview)
    RecyclerView courseListRecyclerView;
    @BindView(R.id.course_package_list_loading_pic)
    ImageView coursePackageListLoadingPic;
    private AnimationDrawable drawable;
    private CoursePackageDetail packageDetail;
    private CourseListChapterAdapter listAdapter;
    private CourseListPresenter presenter;
    private boolean needPurchase;
    private int currentClickPosition;
    private View notDataView;
    private List<CourseSubKnowledge> courseSubKnowledgeList;
    /**
     * Delayed refresh after a knowledge finishes. Without a masterId the package info is fetched
     * first, and getPackInfoSuccess then continues with getSubKnowledge; msg.obj carries the
     * knowledge id.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(Utils.isEmpty(packageDetail.getMasterId())){
                presenter.getPackageInfo(packageDetail,(String) msg.obj);
            }else{
                presenter.getSubKnowledge(packageDetail.getSourceId(), packageDetail.getMasterId(),(String)msg.obj);
            }
            return false;
        }
    });

    /**
     * 实例化 参数传递
     *
     * @param packageDetail
     * @return
     */
    public static CourseListFragment newInstance(CoursePackageDetail packageDetail) {
        // A null detail leaves the arguments empty, and later calls then fail on packageDetail.
        Bundle args = new Bundle();
        if (packageDetail != null)
            args.putSerializable(PACKAGE_DETAIL, packageDetail);
        CourseListFragment fragment = new CourseListFragment();
        fragment.setArguments(args);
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
        if (bundle != null) {
            packageDetail = (CoursePackageDetail) bundle.getSerializable(PACKAGE_DETAIL);
        }
        presenter = new CourseListPresenter(mbContext, this);
        UIEmptyBaseView uiEmptyBaseView = new UIEmptyBaseView(activity, R.drawable.common_coursepackage_list_empty, 0);
        notDataView = uiEmptyBaseView.getEmptyView();
        // The loading image must carry an AnimationDrawable, or this cast throws.
        if (drawable == null) {
            drawable = (AnimationDrawable) coursePackageListLoadingPic.getDrawable();
        }
        listAdapter = new CourseListChapterAdapter();
        coursePackageListLoadingPic.setVisibility(View.VISIBLE);
        drawable.start();
    }

    @Override
    public void onLazyInitView() {
        // Runs with no knowledge id, so nothing is singled out after loading.
        presenter.getSubKnowledge(packageDetail.getSourceId(), packageDetail.getMasterId(),null);
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_COURSE_KNOWLEDGE_LIST);

    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_COURSE_KNOWLEDGE_LIST);
    }

    @Override
    public void showSubKnowledge(List<CourseSubKnowledge> subKnowledge,String knowledgeId) {
        courseSubKnowledgeList = subKnowledge;
        drawable.stop();
        coursePackageListLoadingPic.setVisibility(View.GONE);
        // subKnowledge must be non-null; an empty list shows the empty view instead of rows.
        if (subKnowledge.size() > 0) {
            ArrayList<MultiItemEntity> res = new ArrayList<>();
            for (int i = 0; i < subKnowledge.size(); i++) {
                CourseListChapterItem lv1 = new CourseListChapterItem(subKnowledge.get(i));
                // orderIndex is one-based and is written onto the shared list that is later handed
                // to KnowledgeAutoPlayPresenter.
                subKnowledge.get(i).setOrderIndex(i + 1);
                if (subKnowledge.get(i).getKnowledgeList() != null && subKnowledge.get(i).getKnowledgeList().size() > 0) {
                    for (CourseSubKnowledge.KnowledgeListBean knowledgeListBean : subKnowledge.get(i).getKnowledgeList()) {
                        CourseListKnowledgeItem j = new CourseListKnowledgeItem(knowledgeListBean);
                        lv1.addSubItem(j);
                    }
                }
                res.add(lv1);
            }
            // Rows are flattened as one chapter header followed by its knowledge items;
            // undoneKnowledge and openKnowledge rely on this layout when they map positions.
            listAdapter.setNewData(res);
        } else {
            listAdapter.setEmptyView(notDataView);
        }
        courseListRecyclerView.setAdapter(listAdapter);
        courseListRecyclerView.setLayoutManager(new LinearLayoutManager(mbContext));
        courseListRecyclerView.setNestedScrollingEnabled(false);
        listAdapter.setOnItemClickListener(this);
        listAdapter.expandAll();
        // zhankai holds positions as strings; collapsing after expandAll leaves only those
        // chapters folded. Positions are read from the adapter itself, so they must still match
        // the rows just set.
        for (int i = 0; i < listAdapter.zhankai.size(); i++) {
            int p = Integer.parseInt(listAdapter.zhankai.get(i));
            listAdapter.collapseMy(p, false);
        }

    }

    @Override
    public void getPackInfoSuccess(String masterId,String knowledgeId) {
        packageDetail.setMasterId(masterId);
        presenter.getSubKnowledge(packageDetail.getSourceId(), packageDetail.getMasterId(),knowledgeId);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
        if(listAdapter == null)
            return;
        // On mobile data, while the network prompt is still due, opening waits for the user to
        // confirm; confirming updates that prompt state before opening.
        if(Utils.needShowNetwork() && NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext()) == CommitteeNetworkStatus.MOBILE){
            Alert.getInstance().showTwo(getString(R.string.common_msg_wwantip), getString(R.string.common_label_tip), getString(R.string.cancel), getString(R.string.common_msg_watch), new AlertBackLinstenerImpl() {
                @Override
                public void rightBtn() {
                    super.rightBtn();
                    Utils.updateShowNetwork();
                    openKnowledge(position);

                }
            });
        }else {
            openKnowledge(position);
        }
    }

    @Override
    public void onEventBase(Object data) {
       if(data instanceof CoursePackageEvent){
            CoursePackageEvent notifyEvent = (CoursePackageEvent)data;
            String knowledgeId = notifyEvent.getKnowledgeId();
            if(knowledgeId != null){
                Message message = new Message();
                message.obj = knowledgeId;
                // The one-second delay runs through handler, so onDestroyView can drop it if the
                // view goes away first.
                handler.sendMessageDelayed(message,1000);
            }
            // Quick open uses courseSubKnowledgeList and so needs a list that has already been
            // loaded.
            if(notifyEvent.getType() == CoursePackageEvent.Type.QUICKOPENKNOWLEDGE.getType()) {
                if (Utils.needShowNetwork() && NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext()) == CommitteeNetworkStatus.MOBILE) {
                    Alert.getInstance().showTwo(getString(R.string.common_msg_wwantip), getString(R.string.common_label_tip), getString(R.string.cancel), getString(R.string.common_msg_watch), new AlertBackLinstenerImpl() {
                        @Override
                        public void rightBtn() {
                            super.rightBtn();
                            Utils.updateShowNetwork();
                            openKnowledge(undoneKnowledge());

                        }
                    });
                } else {
                    openKnowledge(undoneKnowledge());
                }
            }
        }else if(data instanceof EventUpdatePackage){
            presenter.getSubKnowledge(packageDetail.getSourceId(), packageDetail.getMasterId(),null);
        }
    }

    /**
     * 跳转到知识点
     *
     * @param position
     */
    private void openKnowledge(int position) {
        Log.w("跳转第"+position+"个");
        // A package that needs purchase shows a toast and opens nothing.
        if (needPurchase == true) {
            Alert.getInstance().showToast(getString(R.string.common_msg_courseneedpurchasestudy));
            return;
        }
        if (listAdapter.getData().size() > 0) {
            List<MultiItemEntity> courseSubKnowledges = listAdapter.getData();
            // Header rows are ignored; only knowledge rows open.
            if (courseSubKnowledges.get(position) instanceof CourseListKnowledgeItem) {
                CourseSubKnowledge.KnowledgeListBean knowledgeListBean = ((CourseListKnowledgeItem) courseSubKnowledges.get(position)).getKnowledgeListBean();
                // Only items flagged iscontrolstudyorder == 1 are checked against study order.
                if ((knowledgeListBean.getIscontrolstudyorder() == 1) && orderStudy(knowledgeListBean.getId())) {
                    Alert.getInstance().showToast(mbContext.getString(R.string.common_msg_coursepackagesorderstudy));//still not meet the requirement
                    return;
                }
                // The auto-play list is set before opening so playback can go on through the
                // package.
                KnowledgeAutoPlayPresenter.INSTANCE.setKnowledgeList(courseSubKnowledgeList,packageDetail);
                KnowDetailFromH5 knowDetailFromH5 = new KnowDetailFromH5();
                knowDetailFromH5.setCid(String.valueOf(packageDetail.getSourceId()));
                knowDetailFromH5.setPid(packageDetail.getKnowDetailFromH5().getPid());
                knowDetailFromH5.setId(knowledgeListBean.getId());
                knowDetailFromH5.setT(packageDetail.getKnowDetailFromH5().getT());
                knowDetailFromH5.setType(knowledgeListBean.getFileType());
                knowDetailFromH5.setUpid(packageDetail.getKnowDetailFromH5().getUpid());
                knowDetailFromH5.setNeedSubmitStudy(packageDetail.getKnowDetailFromH5().isNeedSubmitStudy());
                knowDetailFromH5.setOrgGroupId(packageDetail.getKnowDetailFromH5().getOrgGroupId());
                ExamBean examBean = new ExamBean();
                examBean.setAid(knowledgeListBean.getId());
                examBean.setExamid(knowledgeListBean.getSourceId());
                examBean.setUserexammapid(knowledgeListBean.getUserKnowledgeId());
                examBean.setParentplanid(packageDetail.getKnowDetailFromH5().getPid());
                // The master id here is the pid, the same value as parentplanid.
                examBean.setMasterid(packageDetail.getKnowDetailFromH5().getPid());
                examBean.setCid(packageDetail.getSourceId());
                examBean.setType("exam");
                // A non-numeric t becomes 0 instead of throwing.
                examBean.setT(Utils.isInteger(packageDetail.getKnowDetailFromH5().getT()) ? Integer.parseInt(packageDetail.getKnowDetailFromH5().getT()) : 0);
                final NativeKnowledgeWrapperBean knowledgeWrapperBean = new NativeKnowledgeWrapperBean();
                knowledgeWrapperBean.setKnowledgeType(knowledgeListBean.getKnowledgeType());
                knowledgeWrapperBean.setFileType(knowledgeListBean.getFileType());
                knowledgeWrapperBean.setSupportApp(knowledgeListBean.getIsSupportApp() == 1);
                knowledgeWrapperBean.setKnowDetailFromH5(knowDetailFromH5);
                knowledgeWrapperBean.setExamBean(examBean);
                OpenMedia.openNativeKnowledge(knowledgeWrapperBean);
                currentClickPosition = position;
            }
        }

    }

    /**
     * 找到一键学要打开的第一个未完成知识点在列表中的位置
     * (tmp 计入章节标题所占的行)
     * @return
     */
    private int undoneKnowledge(){
        // Returns the adapter row of the first undone knowledge item, counting one row per chapter
        // header before it.
        int t = 0;
        int tmp = 1;
        for (int i = 0; i < courseSubKnowledgeList.size(); i++) {
            CourseSubKnowledge courseSubKnowledge = courseSubKnowledgeList.get(i);
            if(courseSubKnowledge.getKnowledgeList() != null){
                for (int j = 0; j < courseSubKnowledge.getKnowledgeList().size(); j++) {
                    CourseSubKnowledge.KnowledgeListBean knowledgeListBean  = courseSubKnowledge.getKnowledgeList().get(j);
                    // A row counts as undone when it is openable and under 100 percent, or when it
                    // is an exam still in NoStart; ScormCourse and EBookCourse count as openable
                    // only when isSupportApp is nonzero, and SourceCode never does.
                    if(((!knowledgeListBean.getFileType().equals("ScormCourse") || knowledgeListBean.getIsSupportApp() != 0) && !knowledgeListBean.getFileType().equals("SourceCode") && (!knowledgeListBean.getFileType().equals("EBookCourse") || knowledgeListBean.getIsSupportApp() != 0) && Double.valueOf(knowledgeListBean.getStudySchedule()).intValue() != 100) || (knowledgeListBean.getKnowledgeType().toLowerCase().contains("exam") && "NoStart".equals(knowledgeListBean.getStatus()))){
                        // Adds the number of chapter headers passed so far, this one included, to
                        // turn a knowledge count into an adapter row. Example: two items in
                        // chapter 1, then the first undone item in chapter 2, gives t = 2 + 2 = 4,
                        // which is row 4 (header, 2 items, header, item).
                        t += tmp;
                        return t;
                    }
                    t++;
                }
            }
            tmp++;
        }
        // With nothing undone this returns the total knowledge count without headers, which need
        // not land on a knowledge row; openKnowledge then does nothing unless that row happens to
        // be a knowledge item.
        return t;
    }

    /**
     * 判断点击的知识点是否排在已按顺序学完的知识点之后
     * @param knowledgeId
     * @return
     */
    private boolean orderStudy(String knowledgeId){
        // Returns true when the clicked item sits after more items than have been finished
        // overall, so ordered study blocks it. t counts finished items (started exams or completed
        // others) up to and including the clicked one; tmp is its zero-based index ignoring
        // headers.
        int t = 0;
        int tmp = 0;
        for (int i = 0; i < courseSubKnowledgeList.size(); i++) {
            CourseSubKnowledge courseSubKnowledge = courseSubKnowledgeList.get(i);
            if(courseSubKnowledge.getKnowledgeList() != null){
                for (int j = 0; j < courseSubKnowledge.getKnowledgeList().size(); j++) {
                    CourseSubKnowledge.KnowledgeListBean knowledgeListBean  = courseSubKnowledge.getKnowledgeList().get(j);
                    if(knowledgeListBean.getKnowledgeType().toLowerCase().contains("exam") && !Utils.isEmpty(knowledgeListBean.getStatus()) && !"NoStart".equals(knowledgeListBean.getStatus())){
                        t++;
                    }else if(!Utils.isEmpty(knowledgeListBean.getStatus()) && knowledgeListBean.getStatus().toLowerCase().equals("completed")){
                        t++;
                    }
                    if(knowledgeListBean.getId().equals(knowledgeId)){
                        Log.w("点了第"+tmp+"个,学到第"+t+"个");
                        // Example: with items 0 and 1 done, clicking item 2 gives tmp 2, t 2,
                        // allowed; clicking item 3 gives tmp 3, t 2, blocked.
                        return tmp > t;
                    }
                    tmp++;
                }
            }
        }
        // An id not found in the list is never blocked.
        return false;
    }

    public void setNeedPurchase(boolean needPurchase) {
        this.needPurchase = needPurchase;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending delayed refreshes so none reaches the presenter after the view is gone.
        if(handler != null)
            handler.removeCallbacksAndMessages(null);

    }
}
