package com.zenletix.module.cardstudy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.bean.event.EventOpenBench;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.common.utils.VersionControlUtils;
import com.zenletix.mentoring.apprentice.activity.ApprenticeDetailActivity;
import com.zenletix.module.cardstudy.adapter.CardFragmentAdapter;
import com.zenletix.module.cardstudy.bean.CardMultipleItem;
import com.zenletix.module.cardstudy.bean.CardStudyBean;
import com.zenletix.ui.cardstudy.listener.OnDeleteSuccessListener;
import com.zenletix.ui.cardstudy.listener.OnSwipeListener;
import com.zenletix.ui.cardstudy.listener.OnSwipeRightListener;
import com.zenletix.module.cardstudy.presenter.CardStudyPresenter;
import com.zenletix.ui.cardstudy.CardAnimation;
import com.zenletix.ui.cardstudy.CardItemTouchHelperCallback;
import com.zenletix.ui.cardstudy.CardLayoutManager;
import com.zenletix.module.cardstudy.view.CardStudyView;
import com.zenletix.module.enterpriseKnowledge.activity.EnterpriseKnowledgeActivity;
import com.zenletix.module.exams.activity.ExamDetailActivity;
import com.zenletix.module.findKnowledge.activity.FindKnowledgeActivity;
import com.zenletix.module.index.bean.FunctionsBean;
import com.zenletix.module.main.utils.OrgSettingManager;
import com.zenletix.module.mixtrain.util.MixTrainUtils;
import com.zenletix.module.play.activity.KnowledgeNoPermissionActivity;
import com.zenletix.offline.utils.OfflineUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.event.EventMTJ;
import com.zalterix.base.frame.utils.GlideApp;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows study cards as a swipeable stack. dataList holds the cards still in the stack, with index
 * 0 as the front card. removeDataList holds the cards already swiped away, oldest first. The
 * position counter is removeDataList.size() + 1 out of totalNum.
 */
public class CardStudyFragment extends BaseFragment implements CardStudyView, BaseQuickAdapter.OnItemChildClickListener, View.OnTouchListener, CardFragmentAdapter.OnFirstItemLoadCompletedListener {
    @BindView(R.id.card_study_image)
    ImageView backgroundImage;
    @BindView(R.id.card_study_menu)
    ImageView cardStudyMenu;
    @BindView(R.id.card_study_current_item)
    TextView cardStudyCurrentItem;
    @BindView(R.id.card_study_total_item)
    TextView cardStudyTotalItem;
    @BindView(R.id.card_study_bg)
    FrameLayout cardStudyBg;
    @BindView(R.id.recycler_view_study_card)
    RecyclerView recyclerView;
    private OnDeleteSuccessListener onDeleteSuccessListener;
    private static final int DELETE_CODE = 2;
    private boolean longClickStatus;//长按状态
    private String currentId;
    private CardFragmentAdapter cardFragmentAdapter;
    /**
     * This same list is passed to the touch callback and then to the adapter through setNewData,
     * so the swipe code and the adapter read one shared instance. Refill it in place with
     * clear/addAll and never replace the reference.
     */
    private List<CardMultipleItem> dataList = new ArrayList<>();
    /**
     * Used as a stack: a right swipe restores the last entry to the front. Its size is also the
     * number of cards counted as already passed.
     */
    private List<CardMultipleItem> removeDataList = new ArrayList<>();
    private CardStudyPresenter cardStudyPresenter;
    private int totalNum;
    private View emptyView;
    private View.OnClickListener onClickListener;
    public static CardStudyFragment newInstance() {
        Bundle args = new Bundle();
        CardStudyFragment fragment = new CardStudyFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_study_card;
    }

    /**
     * Handles DELETE_CODE, which is posted 100 ms after a right swipe restores a card. It rebinds
     * every item and leaves long-press (delete) mode. Pending messages are dropped in
     * onDestroyView.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case DELETE_CODE:
                    if (cardFragmentAdapter != null)
                        cardFragmentAdapter.notifyDataSetChanged();
                    longClickStatus = false;
                    break;
            }
            return false;
        }
    });

    @Override
    protected void initEventAndData(View rootView, Bundle arg) {
        cardStudyMenu.setOnClickListener(onClickListener);
        emptyView = LayoutInflater.from(mbContext).inflate(R.layout.fragment_study_card_empty, (ViewGroup) recyclerView.getParent(), false);
        emptyView.findViewById(R.id.card_study_empty_btn).setOnClickListener(this);
        showImageLoading(cardStudyBg);
        cardStudyPresenter = new CardStudyPresenter(this);
        recyclerView.setItemAnimator(new CardAnimation(1f));
        cardFragmentAdapter = new CardFragmentAdapter(new ArrayList<>(), mbContext);
        recyclerView.setAdapter(cardFragmentAdapter);
        // The callback gets dataList itself, not a copy, so the lists it works on are the ones
        // loadData fills.
        CardItemTouchHelperCallback cardItemTouchHelperCallback = new CardItemTouchHelperCallback(recyclerView.getAdapter(), dataList);
        cardItemTouchHelperCallback.setOnSwipedListener(new OnSwipeListener<CardMultipleItem>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {

            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, CardMultipleItem cardMultipleItem, int absoluteAdapterPosition, List<CardMultipleItem> list) {
                // Guards the get(0) below once the last card has been swiped away.
                if (dataList.size() <= 0) {
                    removeDataList.add(cardMultipleItem);
                    return;
                }
                // At this point index 0 is read as the new front card. The swiped card arrives
                // separately as cardMultipleItem.
                CardMultipleItem cardMultipleItem1 = dataList.get(0);
                currentId = cardMultipleItem1.getCardStudyBean().getId();
                viewHolder.itemView.setAlpha(1);
                longClickStatus=false;
                // Recording the swiped card lets a right swipe bring it back and advances the
                // counter. For example, after 2 swipes out of 7 the counter shows "3/7".
                removeDataList.add(cardMultipleItem);
                refreshUI(cardMultipleItem1.getCardStudyBean().getImageUrl());
            }

            @Override
            public void onSwipedClear() {

            }
        });
        ItemTouchHelper touchHelper = new ItemTouchHelper(cardItemTouchHelperCallback);
        CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
        //滑动监听
        cardLayoutManager.setOnSwipeRightListener(new OnSwipeRightListener() {
            @Override
            public void itemOnLongClickListener() {//监听滑动过程中的长按事件
                // Long press always acts on the front card, index 0, and toggles delete mode. Item
                // types 1 to 6 map to the same delete type. Type 0 (the bench card) sets no delete
                // type, but the flag still toggles.
                if (cardFragmentAdapter.getData() != null && cardFragmentAdapter.getData().size() > 0) {
                    CardMultipleItem item = cardFragmentAdapter.getData().get(0);
                    if (!longClickStatus) {
                        longClickStatus = true;
                        switch (item.getItemType()) {
                            case 1:
                                cardFragmentAdapter.setDeleteType(1);
                                break;
                            case 2:
                                cardFragmentAdapter.setDeleteType(2);
                                break;
                            case 3:
                                cardFragmentAdapter.setDeleteType(3);
                                break;
                            case 4:
                                cardFragmentAdapter.setDeleteType(4);
                                break;
                            case 5:
                                cardFragmentAdapter.setDeleteType(5);
                                break;
                            case 6:
                                cardFragmentAdapter.setDeleteType(6);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // A second long press leaves delete mode. Delete type 0 means no delete
                        // control.
                        longClickStatus = false;
                        cardFragmentAdapter.setDeleteType(0);
                    }
                    cardFragmentAdapter.notifyItemChanged(0);
                }
                Log.e("itemOnLongClickListener");
            }

            @Override
            public void swipeRightListener() {//右滑
                // With nothing swiped away there is nothing to restore, so the right swipe is
                // ignored.
                if (!(removeDataList.size() > 0)) return;
                // The most recently swiped card goes back to the front, which undoes swipes in
                // last-in, first-out order.
                CardMultipleItem multipleItem = removeDataList.get(removeDataList.size() - 1);
                currentId = multipleItem.getCardStudyBean().getId();
                cardFragmentAdapter.addData(0, multipleItem);
                String imageUrl = multipleItem.getCardStudyBean().getImageUrl();
                // Removing the card before refreshUI makes the counter step back by one.
                removeDataList.remove(multipleItem);
                refreshUI(imageUrl);
                // The rebind is delayed so the inserted card is in place first. The handler also
                // clears long-press state.
                handler.sendEmptyMessageDelayed(DELETE_CODE, 100);
            }

            @Override
            public void animateView(View view, int deltaX, int deltaY) {

            }
        });
        // The layout manager is set before the touch helper is attached to the same RecyclerView.
        recyclerView.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(recyclerView);
        cardFragmentAdapter.setOnItemChildClickListener(this);
        recyclerView.setOnTouchListener(this);
        cardFragmentAdapter.setCompletedListener(this);
        // Cards cached locally are shown right away when present. An empty cache leaves the
        // loading state in place.
        String cacheIdStr = LocalDataTool.getInstance().getLeXueData();
        if (!Utils.isEmpty(cacheIdStr)) {
            List<CardStudyBean> studyCardBeans = JsonToBean.getBeans(cacheIdStr, CardStudyBean.class);
            loadData(studyCardBeans);
        }
    }

    public void resumeRefresh(){
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_LEXUE);//乐学
    }

    /**
     * Rebuilds the stack from a list of cards. It keeps the user's place when the card that was at
     * the front, currentId, is still present. The list must not be null. Before initEventAndData
     * has run, the adapter is null and the call does nothing.
     */
    public void loadData(List<CardStudyBean> list) {
        if (cardFragmentAdapter==null)return;
        // An empty list zeroes totalNum so refreshUI blanks the counter, then the empty view is
        // shown.
        if (list.size()<=0){
            totalNum = list.size();
            dataList.clear();
            removeDataList.clear();
            cardFragmentAdapter.setNewData(dataList);
            refreshUI("");
            cardFragmentAdapter.setEmptyView(emptyView);
            hideImageLoading();
            Alert.getInstance().hideDialog();
            return;
        }
        List<CardMultipleItem> pulltempList = new ArrayList<>();
        for (CardStudyBean cardStudyBean : list) {
            // Maps the card type to the item type. Type 6 becomes item 0 and is dropped unless the
            // bench is shown. Type 7 becomes item 6. Unknown types are dropped.
            switch (cardStudyBean.getType()) {
                case 1:
                    pulltempList.add(new CardMultipleItem(CardMultipleItem.CARD_TASK, cardStudyBean));
                    break;
                case 2:
                    pulltempList.add(new CardMultipleItem(CardMultipleItem.CARD_EXAM, cardStudyBean));
                    break;
                case 3:
                    pulltempList.add(new CardMultipleItem(CardMultipleItem.CARD_TRAIN, cardStudyBean));
                    break;
                case 4:
                    pulltempList.add(new CardMultipleItem(CardMultipleItem.CARD_MIX_TRAIN, cardStudyBean));
                    break;
                case 5:
                    pulltempList.add(new CardMultipleItem(CardMultipleItem.CARD_LIVE, cardStudyBean));
                    break;
                case 6:
                    if (LocalDataTool.getInstance().isShowBench()){
                        pulltempList.add(new CardMultipleItem(CardMultipleItem.CARD_SUMMARY, cardStudyBean));
                    }
                    break;
                case 7:
                    pulltempList.add(new CardMultipleItem(6, cardStudyBean));
                    break;
            }
        }

        // The total counts only the cards that survived the filter above, not the size of the
        // input list.
        totalNum = pulltempList.size();
        // Cards before the remembered front card count as already swiped. For example, with 5
        // cards and currentId at index 2, removeDataList gets 2 cards, dataList gets 3, and the
        // counter shows "3/5".
        if (!Utils.isEmpty(currentId)) {
            boolean isNewData = true;
            int currentP = 0;
            for (int i = 0; i < pulltempList.size(); i++) {
                if (currentId.equals(pulltempList.get(i).getCardStudyBean().getId())) {
                    isNewData = false;
                    currentP = i;
                    break;
                }
            }
            if (!isNewData) {
                removeDataList.clear();
                for (int i = 0; i < currentP; i++) {
                    removeDataList.add(pulltempList.get(i));
                }
                dataList.clear();
                for (int i = currentP; i < pulltempList.size(); i++) {
                    dataList.add(pulltempList.get(i));
                }
            } else {
                // The remembered card is gone, so the stack restarts at the first card with
                // nothing counted as swiped.
                dataList.clear();
                removeDataList.clear();
                dataList.addAll(pulltempList);
            }

        } else {
            dataList.clear();
            removeDataList.clear();
            dataList.addAll(pulltempList);
        }
        cardFragmentAdapter.setNewData(dataList);
        // pulltempList can be cleared safely because dataList holds its own references.
        pulltempList.clear();
        refreshUI(dataList.isEmpty() ? "" : dataList.get(0).getCardStudyBean().getImageUrl());
        hideImageLoading();
        cardStudyBg.setBackgroundResource(R.color.gray);
        Alert.getInstance().hideDialog();
    }

    @Override
    public void getDataSuccess(List<CardStudyBean> cardStudyBeanList) {
    }

    @Override
    public void getDataNoNeedRefresh() {
    }


    /**
     * A delete is always issued for the front card (see onItemChildClick). So the card after it,
     * index 1, becomes the place to return to when the list is reloaded.
     */
    @Override
    public void deleteCardSuccess() {
        if (dataList.size() > 1) {
            currentId = dataList.get(1).getCardStudyBean().getId();
        } else {
            // If the deleted card was the last one in the stack, fall back to the most recently
            // swiped card. An empty currentId makes the next loadData start from the first card.
            if (dataList.size() == 1 && removeDataList.size() > 0) {
                currentId = removeDataList.get(removeDataList.size() - 1).getCardStudyBean().getId();
            } else {
                currentId = "";//没有数据了
            }
        }
        longClickStatus = false;
        if (onDeleteSuccessListener != null)
            onDeleteSuccessListener.deleteSuccess();
        LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_CARD_DELETE);//删除
    }


    /**
     * An empty url keeps the current blurred background. The counter is blank whenever totalNum is
     * 0.
     */
    private void refreshUI(String url) {
        if (!Utils.isEmpty(url)) {
            GlideApp.with(mbContext).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation(70))).transition(GenericTransitionOptions.with(R.anim.fade_in)).into(backgroundImage);
        }
        if (totalNum > 0) {
            cardStudyCurrentItem.setText(removeDataList.size() + 1 + "");
            cardStudyTotalItem.setText("/" + totalNum);
        } else {
            cardStudyCurrentItem.setText("");
            cardStudyTotalItem.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        if (v.getId()==R.id.card_study_empty_btn){
            // Both the user's permission list and the version control must allow "knowledges";
            // otherwise the no-permission page opens.
            if (
                    LocalDataTool.getInstance().getPermission().contains("knowledges")
                            && VersionControlUtils.getInstance().isHavePermission("knowledges")) {
                if (UtilsMain.isOpenH5("knowledges")) {
                    if (!Utils.isEmpty(UtilsMain.getH5Url("knowledges"))) {
                        OpenMedia.loadInner(UtilsMain.getH5Url("knowledges"),true);
                    } else {
                        if (UtilsMain.isNeedUpgrade("knowledges")) {
                            UtilsMain.checkUpdate(mbContext, true, true);
                        } else {
                            openKng();
                        }
                    }

                } else {
                    if (UtilsMain.isNeedUpgrade("knowledges")) {
                        UtilsMain.checkUpdate(mbContext, true, true);
                    } else {
                        openKng();
                    }
                }
            } else {
                Intent intent = new Intent(AppManager.getAppManager().getNowContext(), KnowledgeNoPermissionActivity.class);
                intent.putExtra("type",1);
                AppManager.getAppManager().getNowContext().startActivity(intent);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void openKng() {
        FunctionsBean bean = null;

        bean = ZenletixDbUtils.getInstance().queryFrist(
                FunctionsBean.class,
                "viewCode='knowledges' and functionUrl='#/knowledges'" + " and userId='"
                        + ZenletixDbUtils.getInstance().getUserId() + "'");
        String data = null;
        if (bean==null){
            Intent intent = new Intent(AppManager.getAppManager().getNowContext(), KnowledgeNoPermissionActivity.class);
            intent.putExtra("type",1);
            AppManager.getAppManager().getNowContext().startActivity(intent);
            return;
        }
        // Takes the cid value from the function URL. For example, "...?cid=ab-12" gives "ab-12".
        // When there is no match, data stays null and no extra is added.
        Pattern pattern = Pattern.compile("cid=([a-zA-Z0-9-]+)");
        if (bean.getFunctionUrl()!=null){
            Matcher matcher = pattern.matcher(bean.getFunctionUrl());
            String cid = null;
            if (matcher.find()) {
                cid = matcher.group(1);
                data =  cid;
            }
        }
        String language = "";
        // A stored language setting wins. Otherwise a non-Chinese device uses "en", and any other
        // case uses the app's current language.
        if (!"".equals(LocalDataTool.getInstance().getLanguage())) {
            language = LocalDataTool.getInstance().getLanguage();
        } else if (LanguageUtils.isOtherLanguage()) {// 设备语言不是中文时 设成英文
            language = "en";
        } else {
            language = LanguageUtils.getAppCurrentLanguage(
                    true);
        }
        String function_name = bean.getName();
        // "zh_CN" is checked before "en". Any other language uses the traditional Chinese name.
        if (language.contains("zh_CN")) {
            function_name = bean.getName();
        } else if (language.contains("en")) {
            function_name = bean.getEnName();
        } else {
            function_name = bean.getTrCnName();
        }
        if (OrgSettingManager.getInstance().isUseNewKnowledgePage() && !CommonUtil.isValid(data)) {
            Intent intent = new Intent(mbContext, FindKnowledgeActivity.class);
            if (data != null) {
                intent.putExtra("extra_preset_dir_id", data);
            }

            intent.putExtra("extra_title", function_name);
            mbContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mbContext, EnterpriseKnowledgeActivity.class);

            if (data != null) {
                intent.putExtra("extra_pre_path_list", data);
            }

            intent.putExtra("extra_title", function_name);
            mbContext.startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks always act on the front card, index 0, not on the clicked position.
        if (adapter.getData().size() <= 0) return;
        CardMultipleItem item = (CardMultipleItem) adapter.getData().get(0);
        switch (view.getId()) {
            case R.id.card_study_ojt_delete:
            case R.id.card_study_exam_delete:
            case R.id.card_study_mixtrain_delete:
            case R.id.card_study_live_delete:
            case R.id.card_study_task_delete:
            case R.id.card_study_train_delete:
                //如果是删除,统一走删除流程，不用区分类型
                cardStudyPresenter.deleteCardItem(item.getCardStudyBean().getId(),item.getCardStudyBean().getType());
                break;
            case R.id.card_study_task_start:
                //去学习任务
                if (!OpenMedia.isHavePermission("plans")){
                    return;
                }
                if (UtilsMain.isOpenH5("plans")){
                    if (!Utils.isEmpty(UtilsMain.getH5Url("plans"))){
                        String url = "#/app/plans/"+item.getCardStudyBean().getMasterId() ;
                        OpenMedia.loadInner(url,true);
                    }
                } else {
                    if (UtilsMain.isNeedUpgrade("plans")){
                        UtilsMain.checkUpdate(mbContext, true, true);
                        break;
                    }
                    OpenMedia.openPlanDetail(item.getCardStudyBean().getMasterId());

                    LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_TASK);//任务
                }

                break;
            case R.id.card_study_train_start:
                //去学习培训
                if (!OpenMedia.isHavePermission("train")){
                    return;
                }
                if (UtilsMain.isOpenH5("train")){
                    if (!Utils.isEmpty(UtilsMain.getH5Url("train"))){
                        String url = "o/#/app/trainingmine/in/"+item.getCardStudyBean().getMasterId() ;
                        OpenMedia.loadInner(url,true);
                    }
                } else {
                    if (UtilsMain.isNeedUpgrade("train")){
                        UtilsMain.checkUpdate(mbContext, true, true);
                        break;
                    }
                    if (LocalDataTool.getInstance().isApptrainenabled()){
                        OfflineUtils.INSTANCE.openTrainingDetail(item.getCardStudyBean().getMasterId(), false,false);
                    }else{
                        OpenMedia.loadInner("o/#/app/trainingmine/in/"+item.getCardStudyBean().getMasterId(), true);
                    }

                    LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_TRAINING);//培训
                }

                break;
            case R.id.card_study_ojt_start:
                //去学习带教业务
                if (UtilsMain.isOpenH5("mentoringStudent")){
                    String url = "ojt/#/student/projectdetail/"+item.getCardStudyBean().getMapId();
                    if (!Utils.isEmpty(url)){
                        OpenMedia.loadInner(url,true);
                    } else {
                        if (UtilsMain.isNeedUpgrade("mentoringStudent")){
                            UtilsMain.checkUpdate(mbContext, true, true);
                            break;
                        }
                        Intent intent=new Intent();
                        intent.setClass(mbContext, ApprenticeDetailActivity.class);
                        intent.putExtra("mapId", item.getCardStudyBean().getMapId());
                        AppManager.getAppManager().getNowContext().startActivity(intent);
                    }
                } else {
                    if (UtilsMain.isNeedUpgrade("mentoringStudent")){
                        UtilsMain.checkUpdate(mbContext, true, true);
                        break;
                    }
                    Intent intent=new Intent();
                    intent.setClass(mbContext, ApprenticeDetailActivity.class);
                    String mapId = item.getCardStudyBean().getMapId();
                    intent.putExtra("mapId", mapId);
                    AppManager.getAppManager().getNowContext().startActivity(intent);
                }
                break;
            case R.id.card_study_exam_start:
                if (!OpenMedia.isHavePermission("exams")){
                    return;
                }
                // userexammapid falls back to the master id when the card has no map id.
                String url = "#/app/exams/" + item.getCardStudyBean().getExamArrangeId() + "/preview" + "?" +
                        "examid=" + item.getCardStudyBean().getMasterId() + "&" +
                        "userexammapid=" + (!Utils.isEmpty(item.getCardStudyBean().getMapId()) ? item.getCardStudyBean().getMapId() :
                        item.getCardStudyBean().getMasterId());
                ExamDetailActivity.startByUrl(mbContext,
                        url);
                LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_EXAM);//考试
                break;
            case R.id.card_study_mixtrain_start:
                if (!OpenMedia.isHavePermission("mixed")){
                    return;
                }
                if (UtilsMain.isOpenH5("mixed")){
                    if (!Utils.isEmpty(UtilsMain.getH5Url("mixed"))){
                        String url1 = "mit/#/app/mixedtraining/projectsummarydetail/" + item.getCardStudyBean().getMasterId() +
                                "?og=" + ZenletixDbUtils.getInstance().getOrgId();
                        OpenMedia.loadInner(url1,true);
                    }
                } else {
                    if (UtilsMain.isNeedUpgrade("mixed")){
                        UtilsMain.checkUpdate(mbContext, true, true);
                        break;
                    }
                    MixTrainUtils.openMixDetail(item.getCardStudyBean().getMasterId());
                    LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_MIXTRAINING);//融合培训
                }
                break;
            case R.id.card_study_live_start:
                //去学习直播
                if (!OpenMedia.isHavePermission("live")){
                    return;
                }
                if (UtilsMain.isNeedUpgrade("live")){
                    UtilsMain.checkUpdate(mbContext, true, true);
                    break;
                }
                // An empty view password is passed as "" so openLive never gets a missing value.
                UtilsMain.openLive(mbContext,item.getCardStudyBean().getMasterId(),Utils.isEmpty(item.getCardStudyBean().getViewPassword())? "" : item.getCardStudyBean().getViewPassword());
                LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_LIVE);//直播
                break;
            case R.id.card_study_summary_start:
                EventMTJ mtj = new EventMTJ();
                mtj.setTag("my");
                EventBus.getDefault().post(mtj);
                EventBus.getDefault().post(new EventOpenBench());
                LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_GOTO_WORKBENCH);//前往工作台
                break;
        }
    }

    /**
     * A new touch rebinds the front card and clears the long-press flag. The next long press then
     * enters delete mode instead of toggling it off.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int actionMasked = event.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                if (cardFragmentAdapter != null && cardFragmentAdapter.getData().size() > 0) {
                    cardFragmentAdapter.notifyItemChanged(0);
                    longClickStatus = false;
                }
                break;
        }
        // Returning false lets the RecyclerView and the touch helper still receive the event.
        return false;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnDeleteSuccessListener(OnDeleteSuccessListener onDeleteSuccessListener) {
        this.onDeleteSuccessListener = onDeleteSuccessListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending DELETE_CODE message so it cannot touch the adapter after the view is
        // gone.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void loadCompleted(View view, int type) {
    }
}
