package com.zenletix.module.play.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenletix.R;
import com.zenletix.comment.bean.CoursePackageEvent;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.coursepackage.bean.CourseListChapterItem;
import com.zenletix.module.coursepackage.bean.CourseListKnowledgeItem;
import com.zenletix.module.coursepackage.bean.CoursePackageDetail;
import com.zenletix.module.coursepackage.bean.CourseRefresh;
import com.zenletix.module.coursepackage.bean.CourseSubKnowledge;
import com.zenletix.module.coursepackage.presenter.CourseListPresenter;
import com.zenletix.module.coursepackage.view.CourseListView;
import com.zenletix.module.exams.bean.ExamBean;
import com.zenletix.module.facecode.contrast.event.FaceCodeClose;
import com.zenletix.module.main.bean.NativeKnowledgeWrapperBean;
import com.zenletix.module.play.activity.AudioPlayActivity;
import com.zenletix.module.play.activity.NewVideoPlayActivity;
import com.zenletix.module.play.adapter.KnowledgeDirListAdapter;
import com.zenletix.module.play.presenter.KnowledgeAutoPlayPresenter;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.bean.event.EventUpdatePackage;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.NotchUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class KngDirListDialog extends Dialog implements CourseListView, BaseQuickAdapter.OnItemClickListener{

    public static final String TAG = "KngDirListDialog";

    private Context mContext;
    private boolean needPurchase;

    private RecyclerView courseListRecyclerView;
    private KnowledgeDirListAdapter listAdapter;
    private CourseListPresenter presenter;
    private View notDataView, loadingDataView;
    private boolean isShowInVideo = false;
    private int extraHeight;
    private int vivoOppoExtraHeight;
    private int height;
    private String fileType="";
    private List<CourseSubKnowledge>  courseSubKnowledgeList;

    private CoursePackageDetail packageDetail;

    private FloatButtonItemClickCallBack floatButtonItemClickCallBack;

    /**
     * Runs one second after a CoursePackageEvent carrying a knowledge id in msg.obj. Without a
     * masterId the package info is fetched first. getPackInfoSuccess then stores the masterId and
     * requests the directory with the same id.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.w("packageDetail.masterId:" + packageDetail.getMasterId());
            if (Utils.isEmpty(packageDetail.getMasterId())){
                presenter.getPackageInfo(packageDetail, (String) msg.obj);
            }else{
                presenter.getSubKnowledge(packageDetail.getSourceId(),packageDetail.getMasterId(), (String) msg.obj);
            }
            return false;
        }
    });


    public KngDirListDialog(Context context, CoursePackageDetail coursePackageDetail, boolean _isShowInVideo, FloatButtonItemClickCallBack _floatButtonItemClickCallBack) {
        super(context, R.style.custom_dialog);
        // Must come before initDialog, which looks up views by id.
        setContentView(R.layout.kng_dirlist_dialog);
        floatButtonItemClickCallBack = _floatButtonItemClickCallBack;
        mContext = context;
        packageDetail = coursePackageDetail;
        isShowInVideo = _isShowInVideo;
        initDialog();
    }

    private void initDialog() {
        presenter = new CourseListPresenter(mContext,this);
        courseListRecyclerView = findViewById(R.id.kng_dir_list_recyclerview);

        notDataView=new UIEmptyBaseView(mContext, R.drawable.common_coursepackage_list_empty
                ,0).getEmptyView();
        loadingDataView =new UIEmptyBaseView(mContext, R.drawable.interim_loading
                ,R.string.common_loading).getEmptyView();

        listAdapter = new KnowledgeDirListAdapter(packageDetail.getId());
        listAdapter.setOnItemClickListener(this);
        // The loading view stays as the empty view until showSubKnowledge replaces the data or
        // swaps in notDataView.
        listAdapter.setEmptyView(loadingDataView);
        courseListRecyclerView.setAdapter(listAdapter);
        courseListRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //初始化课件目录
        presenter.getSubKnowledge(packageDetail.getSourceId(),packageDetail.getMasterId(), null);

        LinearLayout root_kng_dir_list = (LinearLayout) findViewById(R.id.root_kng_dir_list);
        Log.e(TAG + "------当前是否是vivo刘海屏:" + NotchUtils.hasNotchAtVivo(mContext) + "屏幕高度+" +
                Resources.getSystem().getDisplayMetrics().heightPixels + "-----当前是否是oppo刘海屏:" + NotchUtils.hasNotchInOppo(mContext) + "屏幕高度+" +
                Resources.getSystem().getDisplayMetrics().heightPixels);
        // Uses system-wide display metrics. The reference height is 1920 px scaled by density/3,
        // so at density 3 it is exactly 1920.
        int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
        float density = Resources.getSystem().getDisplayMetrics().density;
        float standardHeight = density / 3 * 1920;
        float extraHeightPixel = heightPixels - standardHeight;
        // At density 3 and 2340 px tall: 2340 - 1920 = 420, times 3/3 gives 420. At density 2.75
        // and 2400 px: 2400 - 1760 = 640, times 2.75/3 gives about 586 after truncation. A screen
        // shorter than the reference gives a negative value.
        vivoOppoExtraHeight = (int) (extraHeightPixel * density / 3);//超出像素点
        Log.e(TAG + "------当前是否是vivo刘海屏:" + NotchUtils.hasNotchAtVivo(mContext) + "超出高度+" +
                vivoOppoExtraHeight + "-----当前是否是oppo刘海屏:" + NotchUtils.hasNotchInOppo(mContext) + "超出高度+" +
                vivoOppoExtraHeight);
        // The extra height applies only when one of the four NotchUtils checks is true; otherwise
        // it is 0.
        extraHeight = NotchUtils.hasNotchAtVivo(mContext) || NotchUtils.hasNotchInOppo(mContext) ||
                NotchUtils.isXiaomi() || NotchUtils.isHUAWEIHasNotchInScreen(mContext) ? vivoOppoExtraHeight : 0;
        // Inside the video the panel keeps its layout height plus the extra, which can be
        // negative. Elsewhere it fills the parent. The window gets the same height and sits at the
        // bottom.
        height = isShowInVideo ? root_kng_dir_list.getLayoutParams().height + extraHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        root_kng_dir_list.getLayoutParams().height = height;
        root_kng_dir_list.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        root_kng_dir_list.setLayoutParams(root_kng_dir_list.getLayoutParams());

        final Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = height;
            dialogWindow.setAttributes(lp);
        }

        findViewById(R.id.kng_dir_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
    }

    public void showDialog() {
        if(!isShowing()) {
            show();
        }
    }

    public void dismissDialog() {
        if(isShowing()) {
            dismiss();
        }
    }

    /**
     * Tapping the item that is already current does nothing. Any other tap first submits the
     * current item's progress and reloads the directory, then opens the tapped position.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (listAdapter == null){
            return;
        }
        List<MultiItemEntity> datas = listAdapter.getData();
        if (datas.get(position) instanceof CourseListKnowledgeItem){
            CourseSubKnowledge.KnowledgeListBean knowledgeListBean = ((CourseListKnowledgeItem)datas.get(position)).getKnowledgeListBean();
            if (listAdapter.isCurrentItem(knowledgeListBean)){
                return;
            }
        }
        //目录点击后 先提交当前课件的学习进度
        floatButtonItemClickCallBack.submitKngProgress();
        //重新去刷新目录
        presenter.getSubKnowledge(packageDetail.getSourceId(),packageDetail.getMasterId(), null);

        // On a mobile connection, when Utils.needShowNetwork() is true, opening waits for the user
        // to confirm. Continuing calls Utils.updateShowNetwork() before opening.
        if(Utils.needShowNetwork()&&NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext())== CommitteeNetworkStatus.MOBILE)
        {
            Alert.getInstance().showTwo(mContext.getString(R.string.knowledge_downloadselectlist_msg_wwantip), mContext.getString(R.string.common_msg_prompt1), mContext.getString(R.string.common_cancel),
                    mContext.getString(R.string.common_btn_continue), new AlertBackLinstenerImpl(){
                        @Override
                        public void rightBtn() {
                            super.rightBtn();
                            Utils.updateShowNetwork();
                            onClickItem(position);

                        }
                    });
        }else
        {
            onClickItem(position);
        }
    }

    /**
     * Positions in this list are flat: each chapter row is followed by its items. With chapters A
     * (2 items) and B (1 item): A=0, A1=1, A2=2, B=3, B1=4. openKnowledge, undoneKnowledge and
     * getCurrentKngPosition all count this way, which matches the adapter only while every chapter
     * is expanded.
     */
    @Override
    public void showSubKnowledge(List<CourseSubKnowledge> courseSubKnowledges,String msg) {
        this.courseSubKnowledgeList=courseSubKnowledges;
        if (courseSubKnowledges.size()>0){
            List<MultiItemEntity> datas = new ArrayList<>();
            for (int i=0;i<courseSubKnowledges.size();i++){
                CourseListChapterItem chapterItem = new CourseListChapterItem(courseSubKnowledges.get(i));
                // orderIndex is 1-based per chapter.
                courseSubKnowledges.get(i).setOrderIndex(i+1);
                if (courseSubKnowledges.get(i).getKnowledgeList() != null && (courseSubKnowledges.get(i).getKnowledgeList().size() > 0)){
                    for (CourseSubKnowledge.KnowledgeListBean knowledgeListBean : courseSubKnowledges.get(i).getKnowledgeList()){
                        chapterItem.addSubItem(new CourseListKnowledgeItem(knowledgeListBean));
                    }
                }
                datas.add(chapterItem);
            }
            listAdapter.setNewData(datas);
        }else {
            // An empty result leaves the adapter data as it was and only swaps the loading view
            // for the no-data view.
            listAdapter.setEmptyView(notDataView);
        }
        // Every chapter is expanded first. Each group whose position string is listed in zhankai
        // is then collapsed again, so those entries must parse as integers.
        listAdapter.expandAll();
        for (int i = 0; i < listAdapter.zhankai.size(); i++) {
            int expandgroupposition = Integer.parseInt(listAdapter.zhankai.get(i));
            listAdapter.collapseMy(expandgroupposition, false);
        }
    }

    @Override
    public void getPackInfoSuccess(String masterId,String knowledgeId) {
        packageDetail.setMasterId(masterId);
        presenter.getSubKnowledge(packageDetail.getSourceId(), packageDetail.getMasterId(), knowledgeId);
    }

    /**
     * Receives every posted object and dispatches on its class. A CoursePackageEvent with a
     * knowledge id schedules the delayed reload in handler, and the quick-open type also opens the
     * first undone item.
     */
    @Subscribe
    public void onEventBase(Object event) {
        if (event instanceof CoursePackageEvent ) {
            CoursePackageEvent coursePackageEvent=(CoursePackageEvent)event;
            String msg = coursePackageEvent.getKnowledgeId();
            if (msg!=null) {
                Message message = new Message();
                message.obj = msg;
                handler.sendMessageDelayed(message,1000);
            }
            //请求刷新课程  快速跳转到对应课件
            if (coursePackageEvent.getType()==CoursePackageEvent.Type.QUICKOPENKNOWLEDGE.getType()){
                if(Utils.needShowNetwork()&&NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext())== CommitteeNetworkStatus.MOBILE){
                    Alert.getInstance().showTwo(mContext.getString(R.string.knowledge_downloadselectlist_msg_wwantip), mContext.getString(R.string.common_msg_prompt1), mContext.getString(R.string.common_cancel),
                            mContext.getString(R.string.common_btn_continue), new AlertBackLinstenerImpl(){
                                @Override
                                public void rightBtn() {
                                    super.rightBtn();
                                    Utils.updateShowNetwork();
                                    openKnowledge(undoneKnowledge());
                                }
                            });
                }else {
                    openKnowledge(undoneKnowledge());
                }
            }
        }else if (event instanceof EventUpdatePackage){
            presenter.getSubKnowledge(packageDetail.getSourceId(),packageDetail.getMasterId(), null);
        }else if (event instanceof CourseRefresh){
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * i is a flat position as produced by undoneKnowledge. The item is opened directly through
     * openKng, without the order-study checks of onClickItem.
     */
    private void openKnowledge(int i) {
        Log.w("跳转第"+i+"个");
        if (needPurchase) {
            Alert.getInstance().showToast(mContext.getString(R.string.course_package_msg_purchasing));
            return;
        }
        if (courseSubKnowledgeList.size()<=0){
            return;
        }
        int isStudy=0;
        int orderindex = 0,thirdOrderindex = 0;
        int knowledgePackageIndex;
        int knowledgeIndex = 0;
        for (knowledgePackageIndex=0;knowledgePackageIndex<courseSubKnowledgeList.size();knowledgePackageIndex++){
            CourseSubKnowledge  courseSubKnowledge=courseSubKnowledgeList.get(knowledgePackageIndex);
            orderindex++;
            // A chapter without a knowledge list ends the lookup without opening anything.
            if (courseSubKnowledge.getKnowledgeList()==null){
                return;
            }
            int lastKnowledgeIndex = knowledgeIndex;
            for (knowledgeIndex=0;knowledgeIndex<courseSubKnowledge.getKnowledgeList().size();knowledgeIndex++){
                if (orderindex==i){
                    isStudy=1;
                    break;
                }
                orderindex++;
                lastKnowledgeIndex = knowledgeIndex;
            }
            if (isStudy==1){
                break;
            }
            // knowledgeIndex is reset to the chapter's last item so that a miss can fall back to
            // it.
            knowledgeIndex = lastKnowledgeIndex;
            thirdOrderindex=knowledgePackageIndex;
        }
        // 未找到时落到最后一个章节的最后一个课件
        if (isStudy!=1){
            // Example: A (2), B (1), all complete. undoneKnowledge returns 3, which no item
            // matches (A1=1, A2=2, B1=4), so B1 opens.
            knowledgePackageIndex = thirdOrderindex;
        }
        if (courseSubKnowledgeList.get(knowledgePackageIndex)!=null&&courseSubKnowledgeList.get(knowledgePackageIndex).getKnowledgeList().get(knowledgeIndex)!=null){
            Log.w(knowledgePackageIndex+":"+knowledgeIndex+":"+orderindex+" "+courseSubKnowledgeList.get(knowledgePackageIndex).getKnowledgeList().get(knowledgeIndex).getTitle());
            openKng(courseSubKnowledgeList.get(knowledgePackageIndex).getKnowledgeList().get(knowledgeIndex));
        }
    }

    /**
     * Finds the item by id, converts it to its flat position and goes through onClickItem, so the
     * order-study rules apply. A chapter without a knowledge list stops the search.
     */
    public void openKnowledge(String knowledgeId) {
        Log.w("跳转:"+knowledgeId);
        if (needPurchase){
            Alert.getInstance().showToast(mContext.getString(R.string.course_package_msg_purchasing));
            return;
        }
        if (courseSubKnowledgeList!=null&&courseSubKnowledgeList.size()>0){
            int i=0;
            for (int secondIndex=0;secondIndex<courseSubKnowledgeList.size();secondIndex++){
                CourseSubKnowledge  courseSubKnowledge=courseSubKnowledgeList.get(secondIndex);

                i++;
                if (courseSubKnowledge.getKnowledgeList()==null){
                    return;
                }
                for (int thirdIndex=0;thirdIndex<courseSubKnowledge.getKnowledgeList().size();thirdIndex++){
                    if (courseSubKnowledge.getKnowledgeList().get(thirdIndex).getId().equals(knowledgeId))
                    {
                        // i counts every chapter as expanded, so folded chapters are opened first
                        // for the adapter to hold the same rows.
                        listAdapter.expandAll();
                        onClickItem(i);
                        return;

                    }
                    i++;
                }
            }

        }
    }

    /**
     * needPurchase blocks every open path with a toast. Only knowledge rows do anything; a chapter
     * position is ignored.
     */
    private void onClickItem(int position) {
        if (needPurchase) {
            Alert.getInstance().showToast(mContext.getString(R.string.course_package_msg_purchasing));
            return;
        }

        List<MultiItemEntity> datas = listAdapter.getData();
        if (datas.get(position) instanceof CourseListKnowledgeItem){
        CourseSubKnowledge.KnowledgeListBean knowledgeListBean = ((CourseListKnowledgeItem)datas.get(position)).getKnowledgeListBean();
        // With study order enforced, a click blocked by orderStudy shows a toast and closes the
        // dialog. Otherwise an item before the current one opens at once. A later item also opens
        // at once if the current item is an exam, xuanyes, scormcourse or html type; if not,
        // playKng first checks the current item's progress on the server.
        if (knowledgeListBean.getIscontrolstudyorder()==1){
            if (orderStudy(knowledgeListBean.getId())){
                Alert.getInstance().showToast(mContext.getString(R.string.common_orderstudy));
                dismissDialog();
                return;
            }else {
                if (position < getCurrentKngPosition() || getCurrentKng() == null) {
                    Log.e("点击课程包课程的课程包id:"+packageDetail.getId()+"---点击课程名称:"+knowledgeListBean.getTitle());
                    openKng(knowledgeListBean);
                }else {
                    if (getCurrentKng().getKnowledgeType().toLowerCase().contains("exam") || getCurrentKng().getKnowledgeType().toLowerCase().contains("xuanyes")
                            || getCurrentKng().getKnowledgeType().toLowerCase().contains("scormcourse") || getCurrentKng().getKnowledgeType().toLowerCase().contains("html")){
                        Log.e("点击课程包课程的课程包id:"+packageDetail.getId()+"---点击课程名称:"+knowledgeListBean.getTitle());
                        openKng(knowledgeListBean);
                    }else {
                        Log.e("点击课程包课程的课程包id:"+packageDetail.getId()+"---点击课程名称:"+knowledgeListBean.getTitle());
                        playKng(getCurrentKng(),knowledgeListBean);
                    }
                }
            }
        }else {
            Log.e("点击课程包课程的课程包id:"+packageDetail.getId()+"---点击课程名称:"+knowledgeListBean.getTitle());
            openKng(knowledgeListBean);
        }
        }
    }
    /**
     * Asks for lastKng's progress and opens knowledgeListBean only if the progress is at least
     * 100. Under 100 it shows the order-study toast and closes. optDouble gives NaN for a missing
     * field, and NaN < 100 is false, so a missing value lets the item open.
     */
    private void playKng(CourseSubKnowledge.KnowledgeListBean lastKng, CourseSubKnowledge.KnowledgeListBean knowledgeListBean) {
        Map<String, String> params = new HashMap<>();
        params.put("knowledgeId", lastKng.getId());
        params.put("packageId", String.valueOf(packageDetail.getSourceId()));
        // t falls back to 0 when it is not an integer. sourceType follows t (1, 2, 4) only when
        // the H5 detail has a pid; every other case sends "SingleStudy".
        int t = Utils.isInteger(packageDetail.getKnowDetailFromH5().getT()) ? Integer.parseInt(packageDetail.getKnowDetailFromH5().getT()) : 0;
        if (!Utils.isEmpty(packageDetail.getKnowDetailFromH5().getPid())) {
            params.put("masterId", packageDetail.getKnowDetailFromH5().getPid());
            if (1 == t) {
                params.put("sourceType", "DistributePlan");
            } else if (2 == t) {
                params.put("sourceType", "PositionStudy");
            } else if (4 == t) {
                params.put("sourceType", "PostStudy");
            } else {
                params.put("sourceType", "SingleStudy");
            }
        } else {
            params.put("sourceType", "SingleStudy");
        }
        HttpUtil.get(ApiSuffix.GET_NEWSTUDY_PROGRESS, params, new JsonHttpHandler(){
            @Override
            public void onSuccessJSONObject(int code, JSONObject root) {
                super.onSuccessJSONObject(code, root);
                if (root.optDouble("studyschedule") < 100){
                    Alert.getInstance().showToast(mContext.getString(R.string.common_orderstudy));
                    dismissDialog();
                }else {
                    Log.e("点击课程包课程的课程包id:"+packageDetail.getId()+"---点击课程名称:"+knowledgeListBean.getTitle());
                    openKng(knowledgeListBean);
                }
            }
        });
    }

    private void openKng(CourseSubKnowledge.KnowledgeListBean knowledgeListBean) {
        EventBus.getDefault().post(new FaceCodeClose());
        //传知识点列表
        KnowledgeAutoPlayPresenter.INSTANCE.setKnowledgeList(courseSubKnowledgeList,packageDetail);
        fileType = knowledgeListBean.getFileType();

        KnowDetailFromH5 knowDetailFromH5 = new KnowDetailFromH5();
        knowDetailFromH5.setCid(String.valueOf(packageDetail.getSourceId()));
        knowDetailFromH5.setPid(packageDetail.getKnowDetailFromH5().getPid());
        knowDetailFromH5.setId(knowledgeListBean.getId());
        knowDetailFromH5.setTitle(knowledgeListBean.getTitle());
        knowDetailFromH5.setPackageId(packageDetail.getId());
        knowDetailFromH5.setT(packageDetail.getKnowDetailFromH5().getT());
        knowDetailFromH5.setType(knowledgeListBean.getFileType());
        knowDetailFromH5.setUpid(packageDetail.getKnowDetailFromH5().getUpid());
        knowDetailFromH5.setNeedSubmitStudy(packageDetail.getKnowDetailFromH5().isNeedSubmitStudy());
        knowDetailFromH5.setOrgGroupId(packageDetail.getKnowDetailFromH5().getOrgGroupId());
        knowDetailFromH5.setRecommend(packageDetail.getKnowDetailFromH5().isRecommend());
        knowDetailFromH5.setLogId(packageDetail.getKnowDetailFromH5().getLogId());
        knowDetailFromH5.setLogExtend(packageDetail.getKnowDetailFromH5().getLogExtend());
        knowDetailFromH5.setLogPolicyId(packageDetail.getKnowDetailFromH5().getLogPolicyId());
        knowDetailFromH5.setLogVersion(packageDetail.getKnowDetailFromH5().getLogVersion());

        ExamBean examBean = new ExamBean();
        examBean.setAid(knowledgeListBean.getId());
        examBean.setExamid(knowledgeListBean.getSourceId());
        examBean.setUserexammapid(knowledgeListBean.getUserKnowledgeId());
        // The pid is used both as the parent plan id and as the master id.
        examBean.setParentplanid(packageDetail.getKnowDetailFromH5().getPid());
        examBean.setMasterid(packageDetail.getKnowDetailFromH5().getPid());
        examBean.setCid(packageDetail.getSourceId());
        examBean.setType("exam");
        examBean.setT(Utils.isInteger(packageDetail.getKnowDetailFromH5().getT()) ? Integer.parseInt(packageDetail.getKnowDetailFromH5().getT()):0);

        NativeKnowledgeWrapperBean nativeKnowledgeWrapperBean = new NativeKnowledgeWrapperBean();
        nativeKnowledgeWrapperBean.setKnowledgeType(knowledgeListBean.getKnowledgeType());
        nativeKnowledgeWrapperBean.setFileType(knowledgeListBean.getFileType());
        nativeKnowledgeWrapperBean.setSupportApp(knowledgeListBean.getIsSupportApp() == 1);
        nativeKnowledgeWrapperBean.setKnowDetailFromH5(knowDetailFromH5);
        nativeKnowledgeWrapperBean.setExamBean(examBean);
        UtilsMain.sendCoursePackageDetailEvent(packageDetail);
        boolean isStartActivity = false;
        if (AppManager.getAppManager().isStartActivity(NewVideoPlayActivity.class) || AppManager.getAppManager().isStartActivity(AudioPlayActivity.class)){
            isStartActivity = true;
        }
        // The last argument is false only when a current item exists with the same file type
        // (compared ignoring case) and a video or audio play activity is started. Every other case
        // passes true.
        OpenMedia.openNativeKnowledge(nativeKnowledgeWrapperBean, getCurrentKng() == null || !getCurrentKng().getFileType().equalsIgnoreCase(nativeKnowledgeWrapperBean.getFileType()) || !isStartActivity);
        dismissDialog();
    }

    /**
     * Returns the item whose id matches the id saved in LocalDataTool under packageDetail.getId()
     * plus the user id, or the last match if ids repeat. Returns null when nothing is saved or
     * nothing matches.
     */
    private CourseSubKnowledge.KnowledgeListBean getCurrentKng() {
        CourseSubKnowledge.KnowledgeListBean currentKng = null;
        CourseSubKnowledge.KnowledgeListBean knowledgeListBean;
        CourseSubKnowledge courseSubKnowledge;
        for (int knowledgePackageIndex=0;knowledgePackageIndex<courseSubKnowledgeList.size();knowledgePackageIndex++){
           courseSubKnowledge=courseSubKnowledgeList.get(knowledgePackageIndex);
            if (courseSubKnowledge.getKnowledgeList()==null){
                continue;
            }
            for (int knowledgeIndex=0;knowledgeIndex<courseSubKnowledge.getKnowledgeList().size();knowledgeIndex++){
                knowledgeListBean=courseSubKnowledge.getKnowledgeList().get(knowledgeIndex);

                if (Utils.isEmpty(LocalDataTool.getInstance().getString(packageDetail.getId() + ZenletixDbUtils.getInstance().getUserId())))
                    continue;

                String knowledgeId = LocalDataTool.getInstance().getString(packageDetail.getId() + ZenletixDbUtils.getInstance().getUserId());
                if (knowledgeListBean.getId().equals(knowledgeId)) {
                    currentKng = knowledgeListBean;
                }
            }
        }
        return currentKng;
    }

    /**
     * Flat position of the current item, counted the same way as the adapter; B1 in A (2), B (1)
     * gives 4. The current item itself is not counted. Returns 0, a chapter row, when there is no
     * current item, so no tapped position is before it.
     */
    private int getCurrentKngPosition() {
        int index = 0;
        int currentPosition = 0;
        CourseSubKnowledge.KnowledgeListBean knowledgeListBean;
        CourseSubKnowledge courseSubKnowledge;

        for (int knowledgePackageIndex=0;knowledgePackageIndex<courseSubKnowledgeList.size();knowledgePackageIndex++){
             courseSubKnowledge=courseSubKnowledgeList.get(knowledgePackageIndex);
            index++;
            if (courseSubKnowledge.getKnowledgeList()==null){
                continue;
            }
            for (int knowledgeIndex=0;knowledgeIndex<courseSubKnowledge.getKnowledgeList().size();knowledgeIndex++){

                knowledgeListBean=courseSubKnowledge.getKnowledgeList().get(knowledgeIndex);

            if (Utils.isEmpty(LocalDataTool.getInstance().getString(packageDetail.getId() + ZenletixDbUtils.getInstance().getUserId())))
                continue;

            String knowledgeId = LocalDataTool.getInstance().getString(packageDetail.getId() + ZenletixDbUtils.getInstance().getUserId());
            if (knowledgeListBean.getId().equals(knowledgeId)) {
                currentPosition = index;
            } else {
                index++;
            }

        }
        }

        return currentPosition;
    }

    //返回第一个没学过的课件位置
    private int undoneKnowledge(){
        // chapterCount starts at 1, so the result includes the chapter rows up to and including
        // the item's own chapter. In A (2), B (1), A2 gives 1 + 1 = 2 and B1 gives 2 + 2 = 4. If
        // nothing is undone, the result is the item count alone (3 here), which openKnowledge(int)
        // treats as a miss.
        int chapterCount = 1, orderindex = 0;
        CourseSubKnowledge courseSubKnowledge;
        CourseSubKnowledge.KnowledgeListBean knowledgeListBean;

        for (int knowledgePackageIndex=0;knowledgePackageIndex<courseSubKnowledgeList.size();knowledgePackageIndex++) {
            courseSubKnowledge = courseSubKnowledgeList.get(knowledgePackageIndex);

            if (courseSubKnowledge.getKnowledgeList() != null) {
                for (int knowledgeIndex = 0; knowledgeIndex < courseSubKnowledge.getKnowledgeList().size(); knowledgeIndex++) {
                    // An item counts as undone when its schedule truncates to anything but 100
                    // (99.9 becomes 99) and it is neither SourceCode nor a ScormCourse or
                    // EBookCourse the app does not support. An exam with status NoStart counts as
                    // undone regardless.
                    knowledgeListBean = courseSubKnowledge.getKnowledgeList().get(knowledgeIndex);

                    //跳过移动端不支持的Scorm、电子书及源码课件；未开始的考试也算没学过
                    if ((!knowledgeListBean.getFileType().equals("ScormCourse") || knowledgeListBean.getIsSupportApp() != 0)
                            && !knowledgeListBean.getFileType().equals("SourceCode")
                            && (!knowledgeListBean.getFileType().equals("EBookCourse") || knowledgeListBean.getIsSupportApp() != 0)
                            && Double.valueOf(knowledgeListBean.getStudySchedule()).intValue() != 100
                            || knowledgeListBean.getKnowledgeType().toLowerCase().contains("exam") && "NoStart".equals(knowledgeListBean.getStatus())) {
                        return orderindex + chapterCount;
                    }
                    orderindex++;
                }
            }

            chapterCount++;
        }

        return orderindex;
    }

    /**
     * Returns true (blocked) when the item's 0-based index among all items exceeds the number of
     * completed items up to and including it. With items 0..2 and only item 0 completed, item 1 is
     * allowed (1 > 1 is false) and item 2 is blocked (2 > 1). Completed items need not be
     * contiguous. An id not in the list is never blocked.
     */
    private boolean orderStudy(String currentId){
        int readyStudyNum = 0;
        int currentPosition = 0;

        CourseSubKnowledge courseSubKnowledge;
        CourseSubKnowledge.KnowledgeListBean knowledgeListBean;
        for (int knowledgePackageIndex=0;knowledgePackageIndex<courseSubKnowledgeList.size();knowledgePackageIndex++){
            courseSubKnowledge=courseSubKnowledgeList.get(knowledgePackageIndex);
            if (courseSubKnowledge.getKnowledgeList()==null){
                continue;
            }
            for (int knowledgeIndex=0;knowledgeIndex<courseSubKnowledge.getKnowledgeList().size();knowledgeIndex++) {
               knowledgeListBean = courseSubKnowledge.getKnowledgeList().get(knowledgeIndex);

                // Any item whose status equals "completed", ignoring case, counts as done, exams
                // included.
                if (knowledgeListBean.getKnowledgeType().toLowerCase().contains("exam") && !Utils.isEmpty(knowledgeListBean.getStatus()) && "completed".equals(knowledgeListBean.getStatus())
                        ||  (!Utils.isEmpty(knowledgeListBean.getStatus()) && knowledgeListBean.getStatus().toLowerCase().equals("completed"))){
                    readyStudyNum += 1;
                }
                if (knowledgeListBean.getId().equals(currentId)){
                    Log.w("点了第"+currentPosition+"个,学到第"+readyStudyNum+"个");
                    return currentPosition > readyStudyNum;
                }
                currentPosition++;
            }

        }
        return false;
    }

    public void setNeedPurchase(boolean needPurchase) {
        this.needPurchase = needPurchase;
    }

    /**
     * Drops pending delayed reloads so that none of them calls the presenter after this.
     */
    public void onDestroyView() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
