package com.zenletix.module.cardstudy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.bean.event.EventOpenBench;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.common.utils.VersionControlUtils;
import com.zenletix.mentoring.apprentice.activity.ApprenticeDetailActivity;
import com.zenletix.module.cardstudy.adapter.CardListFragmentAdapter;
import com.zenletix.module.cardstudy.bean.CardListMultipleItem;
import com.zenletix.module.cardstudy.bean.CardStudyBean;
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
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.sdk.ui.layout.CButton;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * List view of study cards. Clicks are routed by card type to the matching module, and deletes are
 * passed to whoever set the ItemDeleteListener.
 */
public class CardStudyListFragment extends BaseFragment implements CardListFragmentAdapter.ItemClickListener{

    @BindView(R.id.card_study_recycler)
    RecyclerView cardStudyRecycler;
    @BindView(R.id.card_study_list_rootview)
    RelativeLayout cardStudyListRootView;
    @BindView(R.id.card_study_toolbar)
    View toolbar;

    private View emptyView;
    private CardListFragmentAdapter adapter;

    /**
     * Supplied by the parent. It must be set before initEventAndData runs, because it is attached
     * to the toolbar button only there and a later call does not reach the button.
     */
    private View.OnClickListener onClickListener;
    private ItemDeleteListener itemDeleteListener;

    public static CardStudyListFragment newInstance() {
        Bundle args = new Bundle();
        CardStudyListFragment fragment = new CardStudyListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_study_card_list;
    }

    @Override
    protected void initEventAndData(View view, Bundle arguments) {
        reloadStatusBar();
        // The loading indicator sits on the recycler's parent. Both branches of loadData hide it,
        // so it stays up until some call to loadData arrives.
        showImageLoading((ViewGroup) cardStudyRecycler.getParent());
        showToolbar();
        setToolbarTitle(ConstantsData.LEXUE_NAME);
        showMoreImg(R.drawable.skin_happystudy_navi_bar_change, true);
        hideBackImg();
        view.findViewById(R.id.nav_toolbar_right2_btn).setOnClickListener(onClickListener);
        // Inflated with attachToRoot false. It is handed to the adapter only when loadData
        // receives a null or empty list.
        emptyView = LayoutInflater.from(mbContext).inflate(R.layout.fragment_study_card_list_empty, (ViewGroup) cardStudyRecycler.getParent(), false);
        CButton btn = emptyView.findViewById(R.id.card_study_list_learn_more);
        btn.setStytle2();
        btn.setOnClickListener(this);
        cardStudyRecycler.setLayoutManager(new LinearLayoutManager(mbContext));
        adapter = new CardListFragmentAdapter();
        cardStudyRecycler.setAdapter(adapter);
        adapter.setHeaderAndEmpty(true);
        adapter.setItemClickListener(this);
        // Cached data is shown at once. The parent later replaces it with fresh data through
        // loadData.
        String lexueData = LocalDataTool.getInstance().getLeXueData();
        if(!Utils.isEmpty(lexueData)){
            List<CardStudyBean> beans = JsonToBean.getBeans(lexueData, CardStudyBean.class);
            loadData(beans);
        }
    }

    /**
     * Calls made before initEventAndData has created the adapter are dropped, not queued. The
     * empty view is set only when beans itself is null or empty, not when filtering removes every
     * card.
     */
    public void loadData(List<CardStudyBean> beans){
        if(adapter == null) return;
        if(beans != null && beans.size() > 0){
            List<CardListMultipleItem> cardListMultipleItemList = new ArrayList<>();
            for (CardStudyBean item : beans) {
                // Workbench cards (type 6) become row type 1 and are kept only while isShowBench
                // is on. Every other type becomes row type 2.
                if(item.getType() == 6){
                    if(LocalDataTool.getInstance().isShowBench()){
                        cardListMultipleItemList.add(new CardListMultipleItem(CardListMultipleItem.CARD_LIST_SUMMARY_ITEM, item));
                    }
                }else{
                    cardListMultipleItemList.add(new CardListMultipleItem(CardListMultipleItem.CARD_LIST_NORMAL_ITEM, item));
                }
            }
            adapter.setNewData(cardListMultipleItemList);
            hideImageLoading();
        }else{
            adapter.setNewData(new ArrayList<>());
            adapter.setEmptyView(emptyView);
            hideImageLoading();
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        if (view.getId() == R.id.card_study_list_learn_more) {
            // Both the user's permission list and version control must contain "knowledges".
            // Otherwise the no-permission screen opens with type 1.
            if (LocalDataTool.getInstance().getPermission().contains("knowledges") && VersionControlUtils.getInstance().isHavePermission("knowledges")) {
                // In H5 mode a configured URL opens in-app. Without a URL, an upgrade check runs
                // if one is needed, and the native page opens otherwise.
                if (UtilsMain.isOpenH5("knowledges")) {
                    if (!Utils.isEmpty(UtilsMain.getH5Url("knowledges"))) {
                        OpenMedia.loadInner(UtilsMain.getH5Url("knowledges"), true);
                    } else if (UtilsMain.isNeedUpgrade("knowledges")) {
                        UtilsMain.checkUpdate(mbContext, true, true);
                    } else {
                        openKng();
                    }
                } else if (UtilsMain.isNeedUpgrade("knowledges")) {
                    UtilsMain.checkUpdate(mbContext, true, true);
                } else {
                    openKng();
                }
            } else {
                Intent intent = new Intent(AppManager.getAppManager().getNowContext(), KnowledgeNoPermissionActivity.class);
                intent.putExtra("type", 1);
                AppManager.getAppManager().getNowContext().startActivity(intent);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Looks up the current user's knowledges function row. If there is no row, the no-permission
     * screen opens instead.
     */
    private void openKng() {
        FunctionsBean functionsBean = ZenletixDbUtils.getInstance().queryFrist(FunctionsBean.class, "viewCode='knowledges' and functionUrl='#/knowledges' and userId='" + ZenletixDbUtils.getInstance().getUserId() + "'");
        if (functionsBean == null) {
            Intent intent = new Intent(AppManager.getAppManager().getNowContext(), KnowledgeNoPermissionActivity.class);
            intent.putExtra("type", 1);
            AppManager.getAppManager().getNowContext().startActivity(intent);
        } else {
            String strCode = null;
            // Takes the value after cid= (letters, digits and hyphens). For example, "x?cid=ab-12"
            // yields "ab-12". strCode stays null when there is no match.
            Pattern p = Pattern.compile("cid=([a-zA-Z0-9-]+)");
            if(functionsBean.getFunctionUrl()!=null){
                Matcher m = p.matcher(functionsBean.getFunctionUrl());
                if (m.find()) {
                    strCode = m.group(1);
                }
            }
            String name = "";
            String language = "";
            // A stored language setting wins. If it is empty, the app uses "en" outside China and
            // the app's current language otherwise.
            if (!"".equals(LocalDataTool.getInstance().getLanguage())) {
                language = LocalDataTool.getInstance().getLanguage();
            } else {
                if (LanguageUtils.isOtherLanguage()) {
                    //其他地区
                    language = "en";
                } else {
                    //中国
                    language = LanguageUtils.getAppCurrentLanguage(true);
                }
            }

            // zh_CN is checked before "en". Any other language falls back to the third name.
            if (language.contains("zh_CN")) {
                name = functionsBean.getName();
            } else if (language.contains("en")) {
                name = functionsBean.getEnName();
            } else {
                name = functionsBean.getTrCnName();
            }
            // The two screens take the code under different extra keys: extra_preset_dir_id and
            // extra_pre_path_list.
            if (OrgSettingManager.getInstance().isUseNewKnowledgePage() && !CommonUtil.isValid(strCode)) {
                Intent intent2 = new Intent(mbContext, FindKnowledgeActivity.class);
                if(strCode!=null){
                    intent2.putExtra("extra_preset_dir_id", strCode);
                }
                intent2.putExtra("extra_title", name);
                mbContext.startActivity(intent2);
            } else {
                Intent intent2 = new Intent(mbContext, EnterpriseKnowledgeActivity.class);
                if (strCode != null) {
                    intent2.putExtra("extra_pre_path_list", strCode);
                }
                intent2.putExtra("extra_title", name);
                mbContext.startActivity(intent2);
            }
        }
    }

    /**
     * Records the list-access log. The wrapper calls this whenever the list is the page being
     * shown.
     */
    public void resumeRefresh() {
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_LIST_LEXUE);
    }

    /**
     * Needs the ButterKnife-bound root view and toolbar. It is called from initEventAndData and
     * from the wrapper's reloadStatusBar.
     */
    @Override
    public void reloadStatusBar() {
        super.reloadStatusBar();
        setStatusBarView(getArguments(), cardStudyListRootView, toolbar);
    }

    //卡片点击事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //row 1计划、2考试、3培训、4混合培训、5、直播、6工作台
        CardStudyBean itemBean = ((CardListMultipleItem) adapter.getData().get(position)).getCardStudyBean();
        switch (itemBean.getType()){
            case 1://计划
                // Without permission the click is ignored and nothing is logged. An H5 setup with
                // no URL also does nothing, and only the native path logs.
                if (!OpenMedia.isHavePermission("plans")) {
                    return;
                }
                if (UtilsMain.isOpenH5("plans")) {
                    if (!Utils.isEmpty(UtilsMain.getH5Url("plans"))) {
                        OpenMedia.loadInner("#/app/plans/" + itemBean.getMasterId(), true);
                    }
                } else if (UtilsMain.isNeedUpgrade("plans")) {
                    UtilsMain.checkUpdate(mbContext, true, true);
                } else {
                    OpenMedia.openPlanDetail(itemBean.getMasterId());
                    LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_LIST_TASK);
                }
                break;
            case 2://考试
                if (!OpenMedia.isHavePermission("exams")) {
                    return;
                }
                // Example: arrange id "a1", master id "m1" and an empty map id give
                // "#/app/exams/a1/preview?examid=m1&userexammapid=m1".
                String masterId = ("#/app/exams/"
                        + itemBean.getExamArrangeId()
                        +"/preview?examid="
                        + itemBean.getMasterId()
                        +"&userexammapid="
                        + (Utils.isEmpty(itemBean.getMapId()) ? itemBean.getMasterId() : itemBean.getMapId()));
                ExamDetailActivity.startByUrl(mbContext,masterId);
                LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_LIST_EXAM);
                break;
            case 3:
                //"培训"
                if (!OpenMedia.isHavePermission("train")) {
                    return;
                }
                if (UtilsMain.isOpenH5("train")) {
                    if (!Utils.isEmpty(UtilsMain.getH5Url("train"))) {
                        OpenMedia.loadInner("o/#/app/trainingmine/in/" + itemBean.getMasterId(), true);
                    }
                } else if (UtilsMain.isNeedUpgrade("train")) {
                    UtilsMain.checkUpdate(mbContext, true, true);
                } else {
                    // The app-train switch picks the native detail page or the H5 page. Both paths
                    // log the same event.
                    if (LocalDataTool.getInstance().isApptrainenabled() ) {
                        OfflineUtils.INSTANCE.openTrainingDetail(itemBean.getMasterId(),true,false);
                    } else {
                        OpenMedia.loadInner("o/#/app/trainingmine/in/" + itemBean.getMasterId(), true);
                    }
                    LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_LIST_TRAINING);
                }
                break;
            case 4:
                //"混合培训";
                if (!OpenMedia.isHavePermission("mixed")) {
                    return;
                }
                if (UtilsMain.isOpenH5("mixed")) {
                    if (!Utils.isEmpty(UtilsMain.getH5Url("mixed"))) {
                        // The org id is appended as the og query parameter.
                        OpenMedia.loadInner("mit/#/app/mixedtraining/projectsummarydetail/" + itemBean.getMasterId() + "?og="
                                + ZenletixDbUtils.getInstance().getOrgId(),true);
                    }
                } else if (UtilsMain.isNeedUpgrade("mixed")) {
                    UtilsMain.checkUpdate(mbContext, true, true);
                } else {
                    MixTrainUtils.openMixDetail(itemBean.getMasterId());
                    LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_LIST_MIXTRAINING);
                }
                break;
            case 5://直播
                if (!OpenMedia.isHavePermission("live")) {
                    return;
                }
                // Live has no H5 branch. When an upgrade is needed, only the update check runs.
                if (UtilsMain.isNeedUpgrade("live")) {
                    UtilsMain.checkUpdate(mbContext, true, true);
                    return;
                }
                // A null or empty password is passed as "".
                UtilsMain.openLive(mbContext, itemBean.getMasterId(),  Utils.isEmpty(itemBean.getViewPassword()) ? "" : itemBean.getViewPassword());
                LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_LIST_LIVE);
                break;
            case 6://工作台
                // No permission check here, because loadData already filtered workbench cards by
                // isShowBench. The tab event tagged "my" is posted before the bench is opened.
                EventMTJ eventMTJ = new EventMTJ();
                eventMTJ.setTag("my");
                EventBus.getDefault().post(eventMTJ);
                EventBus.getDefault().post(new EventOpenBench());
                LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_LIST_GOTO_WORKBENCH);
                break;
            case 7:
                // Keyed by mapId rather than masterId, and there is no permission check.
                if (UtilsMain.isOpenH5("mentoringStudent")) {
                    String mUrl = "ojt/#/student/projectdetail/" + itemBean.getMapId();
                    if (!Utils.isEmpty(UtilsMain.getH5Url("mentoringStudent"))) {
                        OpenMedia.loadInner(mUrl, true);
                    } else if (UtilsMain.isNeedUpgrade("mentoringStudent")) {
                        UtilsMain.checkUpdate(mbContext, true, true);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mbContext, ApprenticeDetailActivity.class);
                        intent.putExtra("mapId", itemBean.getMapId());
                        AppManager.getAppManager().getNowContext().startActivity(intent);
                    }
                } else {
                    if (UtilsMain.isNeedUpgrade("mentoringStudent")) {
                        UtilsMain.checkUpdate(mbContext, true, true);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mbContext, ApprenticeDetailActivity.class);
                        intent.putExtra("mapId", itemBean.getMapId());
                        AppManager.getAppManager().getNowContext().startActivity(intent);
                    }

                }
                break;
        }
    }

    @Override
    public void onItemDeleteClick(BaseQuickAdapter adapter, View view, int position) {
        // Deletes are dropped when no listener is set. The card's id and type are forwarded.
        if(itemDeleteListener != null){
            CardListMultipleItem item = ((CardListFragmentAdapter)adapter).getData().get(position);
            itemDeleteListener.onItemDeleteClick(item.getCardStudyBean().getId(), item.getCardStudyBean().getType());
        }
    }

    public void setItemDeleteListener(ItemDeleteListener itemDeleteListener){
        this.itemDeleteListener = itemDeleteListener;
    }

    public interface ItemDeleteListener{
        void onItemDeleteClick(String id, int type);
    }
}
