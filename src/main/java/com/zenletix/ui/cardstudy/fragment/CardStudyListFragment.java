package com.zenletix.ui.cardstudy.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.bean.event.EventOpenBench;
import com.zenletix.ui.cardstudy.adapter.CardListFragmentAdapter;
import com.zenletix.ui.cardstudy.bean.CardListMultipleItem;
import com.zenletix.module.cardstudy.bean.CardStudyBean;
import com.zenletix.module.enterpriseKnowledge.activity.EnterpriseKnowledgeActivity;
import com.zenletix.module.exams.activity.ExamDetailActivity;
import com.zenletix.ui.mixtrain.util.MixTrainUtils;
import com.zenletix.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.utils.VersionControlUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.base.BaseFragment;

import skin.support.content.res.SkinCompatResources;
import com.zalterix.base.frame.bean.event.EventMTJ;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.sdk.ui.layout.CButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class CardStudyListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.card_study_status_view)
    View cardStudyStatusView;
    @BindView(R.id.card_study_recycler)
    RecyclerView cardStudyRecycler;
    private View.OnClickListener onClickListener;
    private CardListFragmentAdapter adapter;
    private View emptyView;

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
    protected void initEventAndData(View rootView, Bundle savedInstanceState) {
        // The status view is sized to the status bar height so content starts below a translucent
        // bar.
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
        cardStudyStatusView.setLayoutParams(mlp);
        // Below API 19 the status bar cannot be translucent, so the spacer is hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            cardStudyStatusView.setVisibility(View.GONE);
        }
        showImageLoading((ViewGroup) cardStudyRecycler.getParent());
        //工具栏样式
        showToolbar();
        //标题
        setToolbarTitle(getString(R.string.common_menu_lexue));

        showMoreImg(R.drawable.skin_happystudy_navi_bar_change, true);
        hideBackImg();
        // The listener comes from the wrapper through setOnClickListener; it must be set before
        // this runs or the toggle button gets a null listener.
        rootView.findViewById(R.id.nav_toolbar_right2_btn).setOnClickListener(onClickListener);

        // Inflated against the recycler's parent only for layout params; it is attached later
        // through setEmptyView when the list is empty.
        emptyView = LayoutInflater.from(mbContext).inflate(R.layout.fragment_study_card_list_empty, (ViewGroup) cardStudyRecycler.getParent(), false);
        CButton cardStudyListLearnMore = (CButton) emptyView.findViewById(R.id.card_study_list_learn_more);
        cardStudyListLearnMore.setStytle2();
        cardStudyListLearnMore.setOnClickListener(this);

        cardStudyRecycler.setLayoutManager(new LinearLayoutManager(mbContext));
        adapter = new CardListFragmentAdapter();
        cardStudyRecycler.setAdapter(adapter);
        adapter.setHeaderAndEmpty(true);
        adapter.setOnItemClickListener(this); //设置监听
        // Cached data is shown first so the list is not blank while the request is pending.
        String localCardData = LocalDataTool.getInstance().getLeXueData();
        if (!Utils.isEmpty(localCardData)) {
            List<CardStudyBean> localbeans = JsonToBean.getBeans(localCardData, CardStudyBean.class);
            loadData(localbeans);
        }
        bianse();
    }

    /**
     * 加载数据
     */

    public void loadData(List<CardStudyBean> beans) {
        if (null != adapter) {
            if (beans != null && beans.size() > 0) {
                List<CardListMultipleItem> cardListMultipleItems = new ArrayList<>();
                for (CardStudyBean cardStudyBean : beans) {
                    // Type 6 entries use layout 1 and are dropped unless the bench is enabled;
                    // every other type uses layout 2. Example: types 1, 6, 3 with the bench off
                    // give two rows, both layout 2.
                    if (cardStudyBean.getType() == 6) {
                        if (LocalDataTool.getInstance().isShowBench()) {
                            cardListMultipleItems.add(new CardListMultipleItem(1, cardStudyBean));
                        }
                    } else {
                        cardListMultipleItems.add(new CardListMultipleItem(2, cardStudyBean));
                    }
                }

                // The loading image is hidden on both branches, so an empty result also ends the
                // loading state.
                adapter.setNewData(cardListMultipleItems);
                hideImageLoading();
            } else {
                adapter.setNewData(new ArrayList<CardListMultipleItem>());
                adapter.setEmptyView(emptyView);
                hideImageLoading();
            }
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);

        switch (v.getId()) {
            case R.id.card_study_list_learn_more:
                // Without the knowledges permission the event tagged "index" is posted instead of
                // opening the knowledge screen.
                if (VersionControlUtils.getInstance().isHavePermission("knowledges")) {
                    startActivity(new Intent(mbContext, EnterpriseKnowledgeActivity.class));
                } else {
                    //如果没权限，跳转首页
                    EventMTJ eventMTJTask = new EventMTJ();
                    eventMTJTask.setTag("index");
                    EventBus.getDefault().post(eventMTJTask);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Called by the wrapper whenever this mode becomes the shown page; it records the access log
     * and reapplies the colours.
     */
    public void resumeRefresh() {
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_LIST_LEXUE);
        bianse();
    }

    /**
     * 变色: the status-bar spacer takes the skin's main colour, the colour of the title bar below it.
     */
    private void bianse() {
        cardStudyStatusView.setBackgroundColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter data; this assumes the header is not counted in it.
        CardStudyBean cardStudyBean = ((CardListMultipleItem) adapter.getData().get(position)).getCardStudyBean();
        // Types 1 to 5 open only when the matching permission is held, and the log is written only
        // after opening. Other unknown types do nothing.
        switch (cardStudyBean.getType()) {
            case 1:
                if (OpenMedia.isHavePermission("plans")) {
                    OpenMedia.openPlanDetail(cardStudyBean.getMasterId());
                    LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_LIST_TASK);
                }
                break;
            case 2:
                if (OpenMedia.isHavePermission("exams")) {
                    // When the item has no mapid, the master id is used for userexammapid.
                    String apiUrl = "#/app/exams/" + cardStudyBean.getExamArrangeId() +
                            "/preview" +
                            "?examid=" + cardStudyBean.getMasterId() +
                            "&userexammapid=" + ((Utils.isEmpty(cardStudyBean.getMapid())) ? cardStudyBean.getMasterId() : cardStudyBean.getMapid());
                    ExamDetailActivity.startByUrl(mbContext, apiUrl);
                    LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_LIST_EXAM);
                }
                break;
            case 3:
                if (OpenMedia.isHavePermission("train")) {
                    OpenMedia.loadInner("#/app/trainingmine/in/" + cardStudyBean.getMasterId(), true);
                    LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_LIST_TRAINING);
                }
                break;
            case 4:
                if (OpenMedia.isHavePermission("mixed")) {
                    MixTrainUtils.openMixDetail(cardStudyBean.getMasterId());
                    LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_LIST_MIXTRAINING);
                }
                break;
            case 5:
                if (OpenMedia.isHavePermission("live")) {
                    // An empty view password is passed as an empty string.
                    UtilsMain.openLive(mbContext, cardStudyBean.getMasterId(), Utils.isEmpty(cardStudyBean.getViewPassword()) ? "" : cardStudyBean.getViewPassword());
                    LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_LIST_LIVE);
                }
                break;
            case 6:
                // The "my" event is posted before the bench event, so the bench opens after the
                // switch to that tab.
                EventMTJ eventMTJTask = new EventMTJ();
                eventMTJTask.setTag("my");
                EventBus.getDefault().post(eventMTJTask);
                EventOpenBench benchEvent = new EventOpenBench();
                EventBus.getDefault().post(benchEvent);
                LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_LIST_GOTO_WORKBENCH);
                break;

        }
    }
}
