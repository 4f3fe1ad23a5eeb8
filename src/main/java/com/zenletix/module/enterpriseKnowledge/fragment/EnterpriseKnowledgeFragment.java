package com.zenletix.module.enterpriseKnowledge.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.enterpriseKnowledge.adapter.EnterpriseKnowledgeListAdapter;
import com.zenletix.module.enterpriseKnowledge.bean.EnterpriseKnowledgeBean;
import com.zenletix.ui.enterpriseKnowledge.view.DocTypeSelectView;
import com.zenletix.presenter.enterpriseKnowledge.EnterpriseKnowledgePresenter;
import com.zenletix.ui.enterpriseKnowledge.view.OrderTypeSelectView;
import com.zenletix.module.enterpriseKnowledge.view.PathSelectView;
import com.zenletix.module.search.GlobalSearchManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.utils.AnimationUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.CustomLoadMoreView;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.record.utils.Constants;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatImageView;

/**
 * Knowledge-list screen: a pull-to-refresh list under a bar of three pickers (directory, document
 * type, order type). Each picker opens its popup, and the presenter reloads when a selection
 * changes.
 */
public class EnterpriseKnowledgeFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, EnterpriseKnowledgePresenter.IViewListener {

//======================================================================================     主界面组件    start
    @BindView(R.id.fragment_layout_root)
    AutoRelativeLayout enterpriseLayoutRoot;
    @BindView(R.id.tool_bar)
    View toolbar;

    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;


    private EnterpriseKnowledgeListAdapter knowledgeAdapter;
    @BindView(R.id.knowledge_list)
    RecyclerView knowledgeList;

    @BindView(R.id.error_layout)
    View errorLayout;

    /**
     * Select-bar height used for its slide animation; loadMoreComplete uses the same 42dp.
     */
    private int vh = Utils.dip2px(42);
    private boolean isTouched = false;


//======================================================================================     选择目录组件    start
    @BindView(R.id.select_order_type)
    AutoRelativeLayout selectOrderTypeTitleLv;
    @BindView(R.id.select_doc_type)
    AutoRelativeLayout selectDocTypeTitleLv;
    @BindView(R.id.select_directory_layout)
    AutoRelativeLayout selectPathTitleLv;


    @BindView(R.id.tip_order_type)
    TextView tipOrderTypeTv;
    @BindView(R.id.tip_doc_type)
    TextView tipDocTypeTv;
    @BindView(R.id.tip_dir)
    TextView tipPathTv;

    private static final String EXTRA_ORDER_TYPE_TIP = "extra_order_type_tip";
    private static final String EXTRA_DOC_TYPE_TIP = "extra_doc_type_tip";
    private static final String EXTRA_PATH_TIP = "extra_path_tip";
    public static final String EXTRA_ORDER = "extra_order";
    public static final String EXTRA_PRE_PATH_LIST = "extra_pre_path_list";
    public static final String EXTRA_PRE_PATH_NAME = "extra_pre_path_name";
    public static final String EXTRA_TITLE = "extra_title";

    @BindView(R.id.tip_order_arrow)
    SkinCompatImageView tipOrderTypeArrowIv;
    @BindView(R.id.tip_doc_arrow)
    SkinCompatImageView tipDocTypeArrowIv;
    @BindView(R.id.tip_dir_arrow)
    SkinCompatImageView tipPathArrowIv;

    @BindView(R.id.select_bar)
    AutoLinearLayout selectBar;
    private boolean isNewDir = false;
    private boolean isFirstLoad = false;
    private int newDirOrderType;
    private TextView[] selectBarTextTvList;
    private ImageView[] selectBarIconIvList;


//======================================================================================     选择目录组件    end


    //======================================================================================     选择 菜单组件    start
    @BindView(R.id.layout_order_type_select)
    OrderTypeSelectView orderTypeSelectPopupView;

    @BindView(R.id.layout_path_select)
    PathSelectView pathSelectPopupView;
    @BindView(R.id.layout_doc_type_select)
    DocTypeSelectView docTypeSelectPopupView;


    //======================================================================================     选择 菜单组件    end


    private View[] popupViews;


    private EnterpriseKnowledgePresenter presenter;
    private String title;


    /**
     * 跳转到企业知识库首页(分类知识库明细)
     */
    public static EnterpriseKnowledgeFragment newInstance(int originType) {
        Bundle bundle = new Bundle();
        bundle.putInt("origin", originType);
        EnterpriseKnowledgeFragment fragment = new EnterpriseKnowledgeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * The host must be an AppCompatActivity, or this cast throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mbContext = context;
        activity = (AppCompatActivity) mbContext;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.zenletix.module.enterpriseKnowledge.fragment.EnterpriseKnowledgeFragment", container);
        View view=super.onCreateView(inflater, container, savedInstanceState);
        presenter = new EnterpriseKnowledgePresenter(this);
        // A restored instance takes its selections from the saved state and ignores the arguments.
        // title stays null then, and initView falls back to the default title.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState);
        } else {
            if (getArguments() != null) {
                // Arguments carrying a preset path list open the screen in new-directory mode. A
                // missing EXTRA_ORDER reads as 0.
                if (getArguments().containsKey(EXTRA_PRE_PATH_LIST)) {
                    String data = getArguments().getString(EXTRA_PRE_PATH_LIST);

                    String pathDir = null;
                    if (getArguments().containsKey(EXTRA_PRE_PATH_NAME)) {
                        pathDir = getArguments().getString(EXTRA_PRE_PATH_NAME);
                    }
                    newDirOrderType = getArguments().getInt(EXTRA_ORDER);
                    presenter.init(data, pathDir);
                    isNewDir = true;
                }
                title = getArguments().getString(EXTRA_TITLE, getString(R.string.knowledge_knowledgelist_title_knowledge));
            }
        }
        // Runs after super.onCreateView, which must already have bound the tip views. Otherwise
        // these setText calls would hit null fields.
        if(savedInstanceState!=null){
            if(savedInstanceState.containsKey(EXTRA_PATH_TIP)){
                tipPathTv.setText(savedInstanceState.getString(EXTRA_PATH_TIP));
            }
            if(savedInstanceState.containsKey(EXTRA_DOC_TYPE_TIP)){
                tipDocTypeTv.setText(savedInstanceState.getString(EXTRA_DOC_TYPE_TIP));
            }
            if(savedInstanceState.containsKey(EXTRA_ORDER_TYPE_TIP)){
                tipOrderTypeTv.setText(savedInstanceState.getString(EXTRA_ORDER_TYPE_TIP));
            }
        }
        isFirstLoad = true;
        knowledgeAdapter = new EnterpriseKnowledgeListAdapter(activity);
        showImageLoading(enterpriseLayoutRoot);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.zenletix.module.enterpriseKnowledge.fragment.EnterpriseKnowledgeFragment");
        return view;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        reloadStatusBar();
        initView();
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_INDEX);
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_INDEX);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The presenter is dropped here; onCreateView builds a new one when the view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
        presenter = null;
        if (pathSelectPopupView != null){
            pathSelectPopupView.onDestory();
        }
    }

    /**
     * Saves the presenter state and the three tip labels before super, so onCreateView can restore
     * them. The +"" turns the CharSequence into a String.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (presenter != null) {
            presenter.saveState(outState);
            outState.putString(EXTRA_PATH_TIP,tipPathTv.getText()+"");
            outState.putString(EXTRA_DOC_TYPE_TIP,tipDocTypeTv.getText()+"");
            outState.putString(EXTRA_ORDER_TYPE_TIP,tipOrderTypeTv.getText()+"");
        }

        super.onSaveInstanceState(outState);
    }


    private void initView() {
        showToolbar();
        showBackImg();
        showMoreImg(R.drawable.bar_icon_search);
        setToolbarTitle(Utils.isEmpty(title)?getResources().getString(R.string.knowledge_knowledgelist_title_knowledge):title);

        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        // Passes knowledgeList as the content view, so whether a pull may start depends on the
        // list's scroll position, not on the frame's own content.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, knowledgeList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.doRefresh();
            }
        });
        knowledgeAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mbContext);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        knowledgeList.setLayoutManager(linearLayoutManager);
        knowledgeList.setAdapter(knowledgeAdapter);
        knowledgeAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more is tied to knowledgeList and asks the presenter for the next page.
        knowledgeAdapter.setOnLoadMoreListener(() -> presenter.loadMore(), knowledgeList);
        selectPathTitleLv.setOnClickListener(this);
        selectDocTypeTitleLv.setOnClickListener(this);
        selectOrderTypeTitleLv.setOnClickListener(this);
        selectBarTextTvList = new TextView[]{tipPathTv, tipDocTypeTv, tipOrderTypeTv};
        selectBarIconIvList = new ImageView[]{tipPathArrowIv, tipDocTypeArrowIv, tipOrderTypeArrowIv };
        popupViews = new View[]{pathSelectPopupView, docTypeSelectPopupView, orderTypeSelectPopupView};
        pathSelectPopupView.setSelectPaths(presenter.getSelectPaths());
        // A new directory opened from arguments uses the passed order; -1 falls back to 0.
        // setOrderType(0) then picks up the persisted order type. Otherwise the picker starts at
        // index 0 and the presenter at order type 0.
        if (isNewDir) {
            int orderIndex = 0;
            if (newDirOrderType != -1) {
                orderIndex = newDirOrderType;
            }
            // getOrderType also writes the order type to LocalDataTool, so this line changes the
            // value a later setOrderType(0) reads.
            presenter.setCurrentOrderTypeIndex(getOrderType(setOrderType(orderIndex)));
            tipOrderTypeTv.setText(orderTypeSelectPopupView.getOrderTypeStr(setOrderType(orderIndex)));
        } else {
            presenter.setCurrentOrderTypeIndex(0);
            tipOrderTypeTv.setText(orderTypeSelectPopupView.getOrderTypeStr(0));
        }
        pathSelectPopupView.prepareView();
        pathSelectPopupView.updateView();
        presenter.doRefresh();






        // Returns false so the RecyclerView still gets the touch and scrolls. A drag animates the
        // select bar with 1, and a release animates it back with 0.
        knowledgeList.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    AnimationUtils.viewAnimation(selectBar, vh, 1, 2);
                    break;
                case MotionEvent.ACTION_UP:
                    AnimationUtils.viewAnimation(selectBar, vh, 0, 2);
                    break;

            }
            return false;
        });
        knowledgeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                // Returns -1 when no item is fully visible. findViewByPosition then gives null and
                // the whole block is skipped.
                int firstPos = layoutManager.findFirstCompletelyVisibleItemPosition();

                //获取第一个条目可见部分的itemView (包括Decoration的高度)
                View view = layoutManager.findViewByPosition(firstPos);
                if(view != null){
                    // Treats every item as carrying a 10dp decoration. With firstPos 3 and the
                    // item's top at 12dp, distance = 30dp − 12dp = 18dp, which is at least 10dp,
                    // so the list is re-anchored below the toolbar.
                    int currentHeightLength = Utils.dip2px(10) * firstPos;  //获取所有Decoration的已滑动过的总长度
                    int distance = currentHeightLength - view.getTop();

                    // isTouched makes the anchor change run once per scroll away from the top. It
                    // is reset only when the first fully visible position is 0 again.
                    if(!isTouched && distance >= Utils.dip2px(10)){
                        ((RelativeLayout.LayoutParams) ptrClassicFrameLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.tool_bar);
                        isTouched = true;
                    }

                    // Back at the top, the list is anchored under the select bar again and the bar
                    // is animated back, so the next scroll can move the anchor once more.
                    if(firstPos == 0){ //滑动到顶部
                        Log.w("滑动到顶部");
                        ((RelativeLayout.LayoutParams) ptrClassicFrameLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.select_bar_separate_line);
                        AnimationUtils.viewAnimation(selectBar, vh, 0, 2);
                        isTouched = false;
                    }

                    //滑动到底部
                    if(layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() -1){
                        Log.w("滑动到底部");
                    }
                }
            }
        });

    }


    @Override
    public void onClick( View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.nav_toolbar_right2_btn:
                // The search view opens only while Constants.isRecordInited is false; otherwise
                // the tap does nothing.
                if(!Constants.isRecordInited){
                    GlobalSearchManager.INSTANCE.openSearchView(mbContext,1);
                }
                break;
            case R.id.select_directory_layout:
                showDirPopupWindow();
                break;
            case R.id.select_doc_type:
                showDocTypePopupWindow();
                break;
            case R.id.select_order_type:
                showOrderTypePopupWindow();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void showDirPopupWindow() {
        pathSelectPopupView.setSelectPaths(presenter.getSelectPaths());
        pathSelectPopupView.setViewListener(new PathSelectView.IViewListener() {
            @Override
            public void onCancel() {
                showPopupView(-1);
                setTitleBarSelectIndex(-1);
            }

            @Override
            public void onSelectPaths( ArrayList<String> paths,  String pathShow, int orderType) {
                isFirstLoad = false;
                showPopupView(-1);
                setTitleBarSelectIndex(-1);
                setDirText(pathShow);
                // Two selections count as equal when their lengths and last entries match; two
                // empty lists are also equal. An equal selection only updates the text and returns
                // without reloading.
                boolean isTheSame = false;
                ArrayList<String> paths1 = presenter.getSelectPaths();
                if (paths1.size() == paths.size()) {
                    if (paths1.size() != 0) {
                        String s1 = paths1.get(paths1.size() - 1);
                        String s2 = paths.get(paths.size() - 1);
                        if (s1.equals(s2)) {
                            isTheSame = true;
                        }
                    } else {
                        isTheSame = true;
                    }
                }
                if (isTheSame) {
                    return;
                }
                // -1 from the path view means no order type, so index 0 is used. That resolves
                // through the persisted order type in setOrderType.
                if (orderType == -1) {
                    orderType = 0;
                }
                presenter.setCurrentOrderTypeIndex(getOrderType(setOrderType(orderType)));
                tipOrderTypeTv.setText(orderTypeSelectPopupView.getOrderTypeStr(setOrderType(orderType)));
                showImageLoading(enterpriseLayoutRoot);
                // The list is hidden behind the loading image until updateKnowledgeList or a
                // failure callback shows it again.
                ptrClassicFrameLayout.setVisibility(View.GONE);
                presenter.setSelectPaths(paths);
                presenter.doRefresh();

            }

            @Override
            public void updatePath( int orderType) {
                if (orderType == -1) {
                    orderType = 0;
                }
                presenter.setCurrentOrderTypeIndex(getOrderType(setOrderType(orderType)));
                tipOrderTypeTv.setText(orderTypeSelectPopupView.getOrderTypeStr(setOrderType(orderType)));
                presenter.doRefresh();
            }
        });

        // Toggles this popup: it opens when hidden, and if already shown all popups close and the
        // bar is deselected.
        if (pathSelectPopupView.getVisibility() == View.GONE) {
            showPopupView(0);
            setTitleBarSelectIndex(0);
        } else {
            showPopupView(-1);
            setTitleBarSelectIndex(-1);
        }

    }


    private void showDocTypePopupWindow() {
        docTypeSelectPopupView.setSelect(presenter.getCurrentDocTypeIndex());
        docTypeSelectPopupView.setViewListener(new DocTypeSelectView.IViewListener() {
            @Override
            public void onCancel() {
                showPopupView(-1);
                setTitleBarSelectIndex(-1);
            }

            @Override
            public void onSelectIndex( int doctypeIndex,  String docTypeShow) {
                showPopupView(-1);
                setTitleBarSelectIndex(-1);
                tipDocTypeTv.setText(docTypeShow);

                // Picking the current document type again updates the label but does not reload.
                if (doctypeIndex != presenter.getCurrentDocTypeIndex()) {
                    showImageLoading(enterpriseLayoutRoot);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                    presenter.setCurrentDocTypeIndex(doctypeIndex);
                    presenter.doRefresh();
                }


            }
        });

        if (docTypeSelectPopupView.getVisibility() == View.GONE) {
            showPopupView(1);
            setTitleBarSelectIndex(1);
        } else {
            showPopupView(-1);
            setTitleBarSelectIndex(-1);
        }

        docTypeSelectPopupView.updateView();
    }

    private void showOrderTypePopupWindow() {

        int currentOrderTypeIndex = presenter.getCurrentOrderTypeIndex();
        int orderTypeIndex = 0;
        // Before any order or directory change, the popup marks index 0 whatever order type the
        // presenter holds.
        if (isFirstLoad && !isNewDir) {
            orderTypeIndex = 0;
        } else {
            orderTypeIndex = setOrderType(currentOrderTypeIndex);
        }
        orderTypeSelectPopupView.setSelect(orderTypeIndex);
        orderTypeSelectPopupView.setViewListener(new OrderTypeSelectView.IViewListener() {
            @Override
            public void onCancel() {
                showPopupView(-1);
                setTitleBarSelectIndex(-1);
            }

            @Override
            public void onSelectIndex( int orderIndex,  String orderTypeShow) {
                showPopupView(-1);
                setTitleBarSelectIndex(-1);
                tipOrderTypeTv.setText(orderTypeShow);
                // The presenter stores an order type, not a picker index, so it is mapped back
                // with setOrderType before comparing. On the first load, 0 is the baseline.
                int currentOrderTypeIndex = 0;
                if (isFirstLoad) {
                    currentOrderTypeIndex = 0;
                } else {
                    currentOrderTypeIndex = setOrderType(presenter.getCurrentOrderTypeIndex());
                }
                // Reloads only on a real change. Picking the current entry just closes the popup
                // and updates the text.
                if (orderIndex != currentOrderTypeIndex) {
                    isFirstLoad = false;
                    showImageLoading(enterpriseLayoutRoot);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                    presenter.setCurrentOrderTypeIndex(getOrderType(orderIndex));
                    presenter.doRefresh();
                }

            }
        });

        if (orderTypeSelectPopupView.getVisibility() == View.GONE) {
            showPopupView(2);
            setTitleBarSelectIndex(2);
        } else {
            showPopupView(-1);
            setTitleBarSelectIndex(-1);
        }

        orderTypeSelectPopupView.updateView();

    }

    /**
     * Turns an order-picker index into the order type the presenter uses, and also persists it in
     * LocalDataTool. 1→4, 2→1, 3→2, 4→3; any other value, including 0, passes through unchanged.
     * For example, getOrderType(2) returns 1 and stores 1.
     */
    private int getOrderType(int currentOrderTypeIndex) {

        int orderType = currentOrderTypeIndex;
        if (currentOrderTypeIndex == 1) {
            orderType = 4;
        } else if (currentOrderTypeIndex == 2) {
            orderType = 1;
        } else if (currentOrderTypeIndex == 3) {
            orderType = 2;
        } else if (currentOrderTypeIndex == 4) {
            orderType = 3;
        }
        LocalDataTool.getInstance().setOrderType(orderType);
        return orderType;
    }

    /**
     * Inverse of getOrderType: turns an order type back into a picker index (1→2, 2→3, 3→4, 4→1).
     * An input of 0 is first replaced by the persisted order type. For example, with 1 stored,
     * setOrderType(0) returns 2, and getOrderType(2) gives back 1.
     */
    private int setOrderType(int currentOrderTypeIndex) {
        if (currentOrderTypeIndex == 0) {
            currentOrderTypeIndex = LocalDataTool.getInstance().getOrderType();
        }
        if (currentOrderTypeIndex == 1) {
            currentOrderTypeIndex = 2;
        } else if (currentOrderTypeIndex == 2) {
            currentOrderTypeIndex = 3;
        } else if (currentOrderTypeIndex == 3) {
            currentOrderTypeIndex = 4;
        } else if (currentOrderTypeIndex == 4) {
            currentOrderTypeIndex = 1;
        }
        return currentOrderTypeIndex;
    }

    private void setDirText(String pathShow) {
        tipPathTv.setText(UtilsMain.showTextViewText(pathShow, tipPathTv, 0));
    }


    /**
     * Index 0, 1 and 2 are directory, document type and order; this matches the array order built
     * in initView. -1 (or any other value) deselects all. Does nothing until initView has filled
     * the arrays.
     */
    private void setTitleBarSelectIndex(int index) {
        if (selectBarTextTvList == null || selectBarTextTvList.length < 3) {
            return;
        }
        if (selectBarTextTvList[0] == null) {
            return;
        }
        for (int i = 0; i < selectBarTextTvList.length; i++) {
            if (i == index) {
                selectBarTextTvList[i].setTextColor(SkinCompatResources.getColor(mbContext, R.color.skin_char_high_light_color));
                selectBarIconIvList[i].setImageResource(R.drawable.dxskin_knowledge_arrow_up);
            } else {
                selectBarTextTvList[i].setTextColor(Color.BLACK);
                selectBarIconIvList[i].setImageResource(R.drawable.dxskin_arrow_knowledge);
            }
        }
    }

    /**
     * Shows only the popup at index, using the same 0..2 order as the select bar. -1 hides all of
     * them. Does nothing before initView has built popupViews.
     */
    private void showPopupView(int index) {
        if (popupViews == null || popupViews.length < 3 || popupViews[0] == null) {
            return;
        }
        for (int i = 0; i < popupViews.length; i++) {
            if (i == index) {
                popupViews[i].setVisibility(View.VISIBLE);
            } else {
                popupViews[i].setVisibility(View.GONE);
            }
        }
    }


    //======================================================================================     主界面组件    start
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EnterpriseKnowledgeBean.DatasBean bean = (EnterpriseKnowledgeBean.DatasBean) adapter.getData().get(position);
        // On a mobile connection, when Utils.needShowNetwork() allows it, the item opens only
        // after the user confirms. Cancel leaves it closed.
        if (Utils.needShowNetwork() && NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext()) == CommitteeNetworkStatus.MOBILE) {
          // 移动网络
            Alert.getInstance().showTwo(getString(R.string.knowledge_downloadselectlist_msg_wwantip), getString(R.string.common_msg_prompt1), getString(R.string.common_cancel), getString(R.string.common_btn_continue), new AlertBackLinstenerImpl() {
                @Override
                public void rightBtn() {
                    super.rightBtn();
                    // Allows mobile playback and updates the network-prompt flag before opening
                    // the item.
                    PlaymoduleLogic.getIns().getPlayerSession().setAllowMobilePlay(true);
                    Utils.updateShowNetwork();
                    OpenMedia.enterpriseKnowledgeOpen(bean);
                }
            });
        } else {
            OpenMedia.enterpriseKnowledgeOpen(bean);
        }
    }

    @Override
    public void updatePresetPath( String path) {
        setDirText(path);
    }

    /**
     * Any finished load, even an empty one, clears the error view and the loading image and shows
     * the list again.
     */
    @Override
    public void updateKnowledgeList(List<EnterpriseKnowledgeBean.DatasBean> infoBeanList) {
        errorLayout.setVisibility(View.GONE);
        hideImageLoading();
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        if (infoBeanList != null && infoBeanList.size() > 0) {
            knowledgeAdapter.setNewData(infoBeanList);
            // Stops load-more when the first page does not fill the screen, so a short list does
            // not ask for a second page straight away.
            knowledgeAdapter.disableLoadMoreIfNotFullPage();
            knowledgeList.scrollToPosition(0);
        } else {
            // A null or empty result clears old items and shows the empty view instead.
            knowledgeAdapter.setNewData(null);
            knowledgeAdapter.setEmptyView(new UIEmptyBaseView(mbContext).getEmptyView());
        }
        // Called on both branches so a pull-to-refresh in progress always ends.
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void addKnowledgeList(List<EnterpriseKnowledgeBean.DatasBean> infoBeanList) {
        // A null page is ignored and the loaded items stay as they are.
        if (infoBeanList != null) {
            knowledgeAdapter.addData(infoBeanList);
        }
    }

    @Override
    public void loadMoreComplete() {
        AnimationUtils.viewAnimation(selectBar, Utils.dip2px(42), 0, 2);
        knowledgeAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        knowledgeAdapter.loadMoreEnd();

    }

    /**
     * Also makes the list visible and ends the refresh, since a failed page may come while the
     * list is still hidden or refreshing.
     */
    @Override
    public void loadMoreFail() {
        knowledgeAdapter.loadMoreFail();
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void updateFail() {
        // Posted to the UI thread. Tapping the error view hides it, shows loading and reloads from
        // the current selections.
        UiThreadUtil.post(() -> {
            hideImageLoading();
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setOnClickListener(v -> {
                errorLayout.setVisibility(View.GONE);
                showImageLoading(enterpriseLayoutRoot);
                presenter.doRefresh();
            });
        });
    }


    //======================================================================================     主界面组件    end

    @Override
    protected int getLayout() {
        return R.layout.fragment_enterprise_knowledge;
    }

    /** TingYun AOP Begin */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /** TingYun AOP Begin */
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());

    }

    /** TingYun AOP End */

    /** TingYun AOP Begin */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    /** TingYun AOP End */

    /** TingYun AOP Begin */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zenletix.module.enterpriseKnowledge.fragment.EnterpriseKnowledgeFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zenletix.module.enterpriseKnowledge.fragment.EnterpriseKnowledgeFragment");

    }
    /** TingYun AOP End */

    /** TingYun AOP Begin */
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.zenletix.module.enterpriseKnowledge.fragment.EnterpriseKnowledgeFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zenletix.module.enterpriseKnowledge.fragment.EnterpriseKnowledgeFragment");

    }
    /** TingYun AOP End */

    /** TingYun AOP Begin */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
    /** TingYun AOP End */





}
