package com.zenletix.module.coursepackage.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenletix.R;
import com.zenletix.comment.bean.CoursePackageEvent;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.coursepackage.adapter.CourseListChapterAdapter;
import com.zenletix.module.coursepackage.bean.CourseListChapterItem;
import com.zenletix.module.coursepackage.bean.CourseListKnowledgeItem;
import com.zenletix.module.coursepackage.bean.CoursePackageDetail;
import com.zenletix.module.coursepackage.bean.CourseRefresh;
import com.zenletix.module.coursepackage.bean.CourseSubKnowledge;
import com.zenletix.module.coursepackage.presenter.CourseListPresenter;
import com.zenletix.module.coursepackage.view.CourseListView;
import com.zenletix.module.exams.bean.ExamBean;
import com.zenletix.module.main.bean.NativeKnowledgeWrapperBean;
import com.zenletix.module.play.presenter.KnowledgeAutoPlayPresenter;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.bean.event.EventStudySubmitCallback;
import com.zalterix.base.frame.bean.event.EventUpdatePackage;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseListFragment extends BaseFragment implements CourseListView ,BaseQuickAdapter.OnItemClickListener{

  private final static String PACKAGE_DETAIL = "packageDetail";
  @BindView(R.id.course_list_recyclerview) RecyclerView courseListRecyclerView;
  private CoursePackageDetail packageDetail;
  private CourseListPresenter presenter;
  private CourseListChapterAdapter listAdapter;
  private View notDataView,loadingDataView;
  private boolean needPurchase;


  /**
   * Each message carries a knowledge id in obj. Without a masterId the package info is fetched
   * first, and getPackInfoSuccess then stores it and loads the list.
   */
  private Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      Log.w("packageDetail.masterId:" + packageDetail.getMasterId());
      if(Utils.isEmpty(packageDetail.getMasterId())) {
        presenter.getPackageInfo(packageDetail, (String) msg.obj);
      } else {
        presenter.getSubKnowledge(packageDetail.getSourceId(), packageDetail.getMasterId(), (String) msg.obj);
      }
      return false;
    }
  });

  private List<CourseSubKnowledge> courseSubKnowledgeList;
  private boolean isRefreshCoursePackage = false;
  private int currentClickPosition;

  public static CourseListFragment newInstance(CoursePackageDetail packageDetail) {
    Bundle b = new Bundle();
    if(packageDetail != null) {
      b.putSerializable(PACKAGE_DETAIL, packageDetail);
    }
    CourseListFragment fragment = new CourseListFragment();
    fragment.setArguments(b);
    return fragment;
  }

  @Override protected int getLayout() {
    return R.layout.fragment_course_list;
  }

  @Override protected void initEventAndData(View view, Bundle savedInstanceState) {
    Bundle bundle = getArguments();
    if(bundle != null) {
      packageDetail = (CoursePackageDetail) bundle.getSerializable(PACKAGE_DETAIL);
    }
    presenter = new CourseListPresenter(mbContext, this);
    notDataView = new UIEmptyBaseView(
        activity,
        R.drawable.common_coursepackage_list_empty,
        0).getEmptyView();
    loadingDataView = new UIEmptyBaseView(
        activity,
        R.drawable.interim_loading,
        R.string.common_loading).getEmptyView();
    // packageDetail must be non-null; newInstance omits it from the bundle when given null, and
    // this line would then fail.
    listAdapter = new CourseListChapterAdapter(packageDetail.getId());
    listAdapter.setOnItemClickListener(this);
    // The loading view shows until the first result replaces it with data or the empty view.
    listAdapter.setEmptyView(loadingDataView);
    courseListRecyclerView.setAdapter(listAdapter);
    courseListRecyclerView.setLayoutManager(new LinearLayoutManager(mbContext));
  }

  @Override public void onLazyInitView() {
    presenter.getSubKnowledge(packageDetail.getSourceId(), packageDetail.getMasterId(), null);
  }

  @Override public void visibleResume() {
    super.visibleResume();
    LogSubmit.getInstance().setLogBody(
        LogEnum.ACCESS_STY_KNOWLEDGE_COURSE_KNOWLEDGE_LIST,
        packageDetail.getId(),
        packageDetail.getKnowDetailFromH5().getCid(),
        packageDetail.getKnowDetailFromH5().getPid(),
        OpenMedia.getLogMaterType(packageDetail.getKnowDetailFromH5().getT()));
  }

  @Override public void showSubKnowledge(List<CourseSubKnowledge> courseSubKnowledgeList ,String knowledgeId) {
    this.courseSubKnowledgeList = courseSubKnowledgeList;
    // Set only by a CoursePackageEvent carrying a knowledge id and never reset. After that, every
    // reload refreshes the auto-play list and may post a study-submit callback when a next item
    // exists under order control.
    if(isRefreshCoursePackage) {
      KnowledgeAutoPlayPresenter.INSTANCE.setKnowledgeList(this.courseSubKnowledgeList, packageDetail);
      if(KnowledgeAutoPlayPresenter.INSTANCE.isControlStudyOrder(knowledgeId) && KnowledgeAutoPlayPresenter.INSTANCE.getXiaYiGe(knowledgeId) != null) {
        EventBus.getDefault().post(new EventStudySubmitCallback());
      }
    }

    if(courseSubKnowledgeList.size() > 0) {
      ArrayList<MultiItemEntity> res = new ArrayList<>();
      for (int i = 0; i < courseSubKnowledgeList.size(); i++) {
        CourseListChapterItem courseListChapterItem = new CourseListChapterItem(
            courseSubKnowledgeList.get(i));
        CourseSubKnowledge courseSubKnowledge = courseSubKnowledgeList.get(i);
        // Chapter order is 1-based and is copied onto every item. isOrderStudy later uses it to
        // find the item's chapter and the one before it.
        courseSubKnowledge.setOrderIndex(i+1);
        if (courseSubKnowledgeList.get(i).getKnowledgeList() != null && courseSubKnowledgeList.get(i).getKnowledgeList().size() > 0) {
          for (CourseSubKnowledge.KnowledgeListBean knowledgeListBean : courseSubKnowledgeList.get(i).getKnowledgeList()) {
            knowledgeListBean.setChapterOrder(courseSubKnowledgeList.get(i).getOrderIndex());
            CourseListKnowledgeItem courseListKnowledgeItem = new CourseListKnowledgeItem(
                knowledgeListBean);
            courseListChapterItem.addSubItem(courseListKnowledgeItem);
          }
        }
        res.add(courseListChapterItem);
      }
      listAdapter.setNewData(res);
    } else {
      // An empty result only swaps the empty view; data already in the adapter stays.
      listAdapter.setEmptyView(notDataView);
    }
    // Everything is expanded first, then the positions kept in listAdapter.zhankai are collapsed
    // again. Their entries must parse as integers.
    listAdapter.expandAll();
    for (int i = 0; i < listAdapter.zhankai.size(); i++) {
      int j = Integer.parseInt(listAdapter.zhankai.get(i));
      listAdapter.collapseMy(j, false);
    }

  }

  @Override
  public void getPackInfoSuccess(String masterId ,String knowledgeId) {
    packageDetail.setMasterId(masterId);
    presenter.getSubKnowledge(packageDetail.getSourceId(), packageDetail.getMasterId(),knowledgeId);
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if(listAdapter == null){
      return;
    }
    // On mobile data the user must confirm first. Continuing allows mobile playback for the player
    // session before the item opens.
    if (Utils.needShowNetwork() && NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext()) == CommitteeNetworkStatus.MOBILE) {
      Alert.getInstance().showTwo(getString(R.string.knowledge_downloadselectlist_msg_wwantip), getString(R.string.common_msg_prompt1), getString(R.string.common_cancel), getString(R.string.common_btn_continue), new AlertBackLinstenerImpl() {
        @Override public void rightBtn() {
          super.rightBtn();
          PlaymoduleLogic.getIns().getPlayerSession().setAllowMobilePlay(true);
          Utils.updateShowNetwork();
          onClickItem(position);
        }
      });
    } else {
      onClickItem(position);
    }
  }

  @Override public void onEventBase(Object object) {
    if(object instanceof  CoursePackageEvent) {
      CoursePackageEvent coursePackageEvent = (CoursePackageEvent) object;
      String knowledgeId = coursePackageEvent.getKnowledgeId();
      if(knowledgeId != null) {
        isRefreshCoursePackage = true;
        Message message = new Message();
        message.obj = knowledgeId;
        handler.sendMessage(message);
      }
      // A quick open goes to the first unfinished item, or falls back to the last chapter when
      // none is found.
      if (coursePackageEvent.getType() == CoursePackageEvent.Type.QUICKOPENKNOWLEDGE.getType()) {
        if (Utils.needShowNetwork() && NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext()) == CommitteeNetworkStatus.MOBILE) {
          Alert.getInstance().showTwo(getString(R.string.knowledge_downloadselectlist_msg_wwantip), getString(R.string.common_msg_prompt1), getString(R.string.common_cancel), getString(R.string.common_btn_continue), new AlertBackLinstenerImpl() {
            @Override public void rightBtn() {
              super.rightBtn();
              Utils.updateShowNetwork();
              openKnowledge(undoneKnowledge());
            }
          });
        }else{
          openKnowledge(undoneKnowledge());
        }
      }
    } else if(object instanceof EventUpdatePackage){
      presenter.getSubKnowledge(packageDetail.getSourceId(), packageDetail.getMasterId(),null);
    }else if(object instanceof CourseRefresh){
      listAdapter.notifyDataSetChanged();
    }
  }

  /**
   *
   * @param position 课程在列表中的位置(含章节)
   */
  private void openKnowledge(int position) {
    Log.w("跳转第" + position + "个");
    // A package still being purchased opens nothing.
    if(needPurchase) {
      Alert.getInstance().showToast(getString(R.string.course_package_msg_purchasing));
      return;
    }

    if(courseSubKnowledgeList.size() <= 0) {
      return;
    }
    // Position is an adapter index in which every chapter row counts too. With chapters of 2 and 3
    // items, rows are 0 header, 1-2 items, 3 header, 4-6 items, so position 4 opens the first item
    // of the second chapter.
    int positionCount = 0, chapterIndex = 0,knowledgeIndex = 0;
    boolean isOpen = false;
    for(chapterIndex=0; chapterIndex<courseSubKnowledgeList.size(); chapterIndex++) {
      CourseSubKnowledge courseSubKnowledge = courseSubKnowledgeList.get(chapterIndex);
      positionCount++;
      // A chapter with a null knowledge list ends the whole search, so nothing opens.
      if(courseSubKnowledge.getKnowledgeList() == null) {
        return;
      }

      // 本章未命中时保留上一个课程的下标
      int lastKnowledgeIndex = knowledgeIndex;
      for (knowledgeIndex = 0; knowledgeIndex < courseSubKnowledge.getKnowledgeList().size(); knowledgeIndex++) {
        if(positionCount == position) {
          isOpen=true;
          break;
        }
        positionCount++;
        lastKnowledgeIndex = knowledgeIndex;
      }
      if(isOpen) {
        break;
      }
      knowledgeIndex = lastKnowledgeIndex;
    }
    // 未找到时取最后一章
    if(!isOpen) {
      chapterIndex = courseSubKnowledgeList.size() - 1;
    }
    if(courseSubKnowledgeList.get(chapterIndex) != null
        && courseSubKnowledgeList.get(chapterIndex).getKnowledgeList().get(knowledgeIndex) != null) {
      Log.w(chapterIndex + ":" + knowledgeIndex + ":" + positionCount + " " + courseSubKnowledgeList.get(chapterIndex).getKnowledgeList().get(knowledgeIndex).getTitle());
      openKng(courseSubKnowledgeList.get(chapterIndex).getKnowledgeList().get(knowledgeIndex));
      currentClickPosition=position;
    }
  }


  public void openKnowledge(String knowledgeId) {
    Log.w("跳转:" + knowledgeId);
    if(needPurchase) {
      Alert.getInstance().showToast(getString(R.string.course_package_msg_purchasing));
      return;
    }
    int positionCount = 0;
    if(courseSubKnowledgeList != null && courseSubKnowledgeList.size() > 0) {
      CourseSubKnowledge courseSubKnowledge = null;
      for(int chapterIndex = 0; chapterIndex<courseSubKnowledgeList.size(); chapterIndex++) {
        courseSubKnowledge = courseSubKnowledgeList.get(chapterIndex);
        positionCount++;
        if(courseSubKnowledge.getKnowledgeList() == null) {
          return;
        }
        for (int knowledgeIndex = 0; knowledgeIndex < courseSubKnowledge.getKnowledgeList().size(); knowledgeIndex++) {
          if(courseSubKnowledge.getKnowledgeList().get(knowledgeIndex).getId().equals(knowledgeId)) {
            // positionCount here equals the adapter index of the matching item once folded
            // chapters are opened, so the click goes through the same order and purchase checks
            // as a tap.
            listAdapter.expandAll();
            onClickItem(positionCount);
            return;
          }
          positionCount++;
        }
      }
    }
  }

  private void onClickItem(int position) {
    if(needPurchase) {
      Alert.getInstance().showToast(getString(R.string.course_package_msg_purchasing));
      return;
    }
    List<MultiItemEntity> data = listAdapter.getData();
    // Chapter rows are ignored; only knowledge rows open.
    if (data.get(position) instanceof CourseListKnowledgeItem) {
      CourseListKnowledgeItem courseListKnowledgeItem = (CourseListKnowledgeItem) data.get(position);
      CourseSubKnowledge.KnowledgeListBean knowledgeListBean = courseListKnowledgeItem.getKnowledgeListBean();
      // 判断当前课程是否可点击
      if(isOrderStudy(knowledgeListBean)){
        Alert.getInstance().showToast(mbContext.getString(R.string.common_orderstudy));
        return;
      }

      Log.w("点击课程包课程的课程包id:" + packageDetail.getId());
      openKng(knowledgeListBean);
      currentClickPosition=position;
    }
  }

  private void openKng(CourseSubKnowledge.KnowledgeListBean knowledgeListBean) {
    // Checked again because openKnowledge(int) reaches here without passing through onClickItem.
    if(isOrderStudy(knowledgeListBean)){
      Alert.getInstance().showToast(mbContext.getString(R.string.common_orderstudy));
      return;
    }
    // The auto-play list is set before opening so playback can move on within this package.
    KnowledgeAutoPlayPresenter.INSTANCE.setKnowledgeList(courseSubKnowledgeList, packageDetail);
    KnowDetailFromH5 knowDetail = new KnowDetailFromH5();
    knowDetail.setCid(String.valueOf(packageDetail.getSourceId()));
    knowDetail.setPid(packageDetail.getKnowDetailFromH5().getPid());
    knowDetail.setId(knowledgeListBean.getId());
    knowDetail.setTitle(knowledgeListBean.getTitle());
    knowDetail.setPackageId(packageDetail.getId());
    knowDetail.setT(packageDetail.getKnowDetailFromH5().getT());
    knowDetail.setType(knowledgeListBean.getFileType());
    knowDetail.setFileType(knowledgeListBean.getFileType());
    knowDetail.setUpid(packageDetail.getKnowDetailFromH5().getUpid());
    knowDetail.setNeedSubmitStudy(packageDetail.getKnowDetailFromH5().isNeedSubmitStudy());
    knowDetail.setOrgGroupId(packageDetail.getKnowDetailFromH5().getOrgGroupId());
    knowDetail.setRecommend(packageDetail.getKnowDetailFromH5().isRecommend());
    knowDetail.setLogId(packageDetail.getKnowDetailFromH5().getLogId());
    knowDetail.setLogExtend(packageDetail.getKnowDetailFromH5().getLogExtend());
    knowDetail.setLogPolicyId(packageDetail.getKnowDetailFromH5().getLogPolicyId());
    knowDetail.setLogVersion(packageDetail.getKnowDetailFromH5().getLogVersion());
    knowDetail.setMultipled(packageDetail.getMultipled());
    knowDetail.setDraged(packageDetail.getDraged());
    ExamBean examBean = new ExamBean();
    examBean.setAid(knowledgeListBean.getId());
    examBean.setExamid(knowledgeListBean.getSourceId());
    examBean.setUserexammapid(knowledgeListBean.getUserKnowledgeId());
    examBean.setParentplanid(packageDetail.getKnowDetailFromH5().getPid());
    examBean.setMasterid(packageDetail.getKnowDetailFromH5().getPid());
    examBean.setCid(packageDetail.getSourceId());
    examBean.setType("exam");
    // A non-numeric T becomes 0.
    examBean.setT(Utils.isInteger(packageDetail.getKnowDetailFromH5().getT()) ?
    Integer.parseInt(packageDetail.getKnowDetailFromH5().getT()) : 0);
    NativeKnowledgeWrapperBean nativeKnowledgeWrapperBean = new NativeKnowledgeWrapperBean();
    nativeKnowledgeWrapperBean.setKnowledgeType(knowledgeListBean.getKnowledgeType());
    nativeKnowledgeWrapperBean.setFileType(knowledgeListBean.getFileType());
    nativeKnowledgeWrapperBean.setSupportApp(knowledgeListBean.getIsSupportApp() == 1);
    nativeKnowledgeWrapperBean.setKnowDetailFromH5(knowDetail);
    nativeKnowledgeWrapperBean.setExamBean(examBean);
    UtilsMain.sendCoursePackageDetailEvent(packageDetail);
    OpenMedia.openNativeKnowledge(nativeKnowledgeWrapperBean, true);
  }

  private CourseSubKnowledge.KnowledgeListBean getCurrentKng() {
    CourseSubKnowledge.KnowledgeListBean kngModelInfo = null;
    for (int i = 0; i < courseSubKnowledgeList.size(); i++) {
      CourseSubKnowledge chapterModelInfo = courseSubKnowledgeList.get(i);
      if (chapterModelInfo.getKnowledgeList() != null) {
        for (int j = 0; j < chapterModelInfo.getKnowledgeList().size(); j++) {
          CourseSubKnowledge.KnowledgeListBean info = chapterModelInfo.getKnowledgeList().get(j);
          String cur_kng_id = LocalDataTool.getInstance().getString(packageDetail.getId() + ZenletixDbUtils.getInstance().getUserId());
          if (Utils.isEmpty(cur_kng_id)) {
            continue;
          }
          if (info.getId().equals(cur_kng_id)) {
            kngModelInfo = info;
          }
        }
      }
    }
    return kngModelInfo;
  }

  /**
   * 得到该课程包第一个未完成的课程
   *
   * @return 第一个未完成课程是第几个
   */
  private int undoneKnowledge() {
    int chapterCount = 1;
    int knowledgeCount = 0;
    for (int i = 0; i < courseSubKnowledgeList.size(); i++) {
      CourseSubKnowledge chapterModelInfo = courseSubKnowledgeList.get(i);
      if (chapterModelInfo.getKnowledgeList() != null) {
        for (int j = 0; j < chapterModelInfo.getKnowledgeList().size(); j++) {
          CourseSubKnowledge.KnowledgeListBean info = chapterModelInfo.getKnowledgeList().get(j);
          // && binds tighter than ||, so an item counts as undone either when it is openable in
          // the app and its schedule is not 100, or when it is an exam whose status is "NoStart".
          if ((!info.getFileType().equals("ScormCourse") || info.getIsSupportApp() != 0)
              && !info.getFileType().equals("SourceCode") && (!info.getFileType().equals("EBookCourse") || info.getIsSupportApp() != 0)
              && Double.valueOf(info.getStudySchedule()).intValue() != 100 || (info.getKnowledgeType().toLowerCase().contains("exam") && "NoStart".equals(info.getStatus()))) {
            // Adding chapterCount turns the item count into the adapter index used by
            // openKnowledge(int). The first item of chapter one gives 0 + 1 = 1.
            return knowledgeCount + chapterCount;
          } else {
            knowledgeCount++;
          }
        }
      }
      chapterCount++;
    }
    // When every item is done, this is the plain item total, with no chapter rows added.
    return knowledgeCount;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Pending reload messages are dropped so they do not reach the presenter after the view is
    // gone.
    if(handler!=null){
      handler.removeCallbacksAndMessages(null);
    }
  }

  public void setNeedPurchase(boolean needPurchase) {
    this.needPurchase = needPurchase;
  }

  /**
   * Returns true when the click must be blocked. completedSize counts completed items up to and
   * including the clicked one. With A completed, B open and C open, clicking B gives index 1 <= 1
   * and is allowed; clicking C gives 2 > 1 and is blocked.
   */
  private boolean orderStudy(CourseSubKnowledge.KnowledgeListBean data, int chapterIndex) {
    boolean isEnableClick = false;
    if (data.getIscontrolstudyorder() == 1) {
      // chapterIndex is the 1-based order from showSubKnowledge, hence the - 1.
      CourseSubKnowledge knowledgeListBean = courseSubKnowledgeList.get(chapterIndex - 1);
      if (knowledgeListBean != null && knowledgeListBean.getKnowledgeList() != null) {
        int completedSize = 0;
        int index = 0;
        for (int i = 0; i < knowledgeListBean.getKnowledgeList().size(); i++) {
          final CourseSubKnowledge.KnowledgeListBean listBean = knowledgeListBean.getKnowledgeList().get(i);
          if ((listBean.getKnowledgeType().toLowerCase().contains("exam") && !Utils.isEmpty(listBean.getStatus()) && "completed".equalsIgnoreCase(listBean.getStatus())) || (!Utils.isEmpty(listBean.getStatus()) && listBean.getStatus().toLowerCase().equals("completed"))) {
            completedSize++;
          }
          if (listBean.getId().equals(data.getId())) {
            Log.w("点了第" + index + "个,学到第" + completedSize + "个");
            if (index <= completedSize) {
              isEnableClick = false;
            } else {
              isEnableClick = true;
            }
            break;
          }
          index++;
        }
      }
      return isEnableClick;
    } else {
      return false;
    }
  }

  /**
   * Despite the variable name, true means the item may not be opened; callers show the order-study
   * toast. With the package order control on, an unfinished previous chapter blocks everything in
   * the next one.
   */
  private boolean isOrderStudy(CourseSubKnowledge.KnowledgeListBean data) {
    boolean isEnableClick = true;
    if(packageDetail.getControlOrder() == 1){
      //控制顺序学习
      if(data.getChapterOrder() == 1  || getLastChapterCourseStatus(data.getChapterOrder() - 1)){
        isEnableClick = orderStudy(data,data.getChapterOrder());
      }
    }else{
      isEnableClick = orderStudy(data,data.getChapterOrder());
    }
    return isEnableClick;
  }

  private boolean getLastChapterCourseStatus(int chapterOrder) {
    // The chapter's knowledge list must be non-null here.
    CourseSubKnowledge knowledgeListBean = courseSubKnowledgeList.get(chapterOrder - 1);
    int completeCourseNum = 0;
    for (CourseSubKnowledge.KnowledgeListBean listBean : knowledgeListBean.getKnowledgeList()) {
      // A course counts only when its status is completed and its schedule is exactly 100. An
      // empty chapter counts as finished because 0 equals its size.
      if("completed".equalsIgnoreCase(listBean.getStatus()) && listBean.getStudySchedule() == 100){
        completeCourseNum++;
      }
    }

    if(completeCourseNum == knowledgeListBean.getKnowledgeList().size()){
      return true;
    }else{
      return false;
    }
  }
}
