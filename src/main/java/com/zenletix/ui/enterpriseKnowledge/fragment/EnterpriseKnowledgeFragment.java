package com.zenletix.ui.enterpriseKnowledge.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.module.enterpriseKnowledge.bean.EnterpriseKnowledgeBean;
import com.zenletix.presenter.enterpriseKnowledge.EnterpriseKnowledgePresenter;
import com.zenletix.module.enterpriseKnowledge.activity.KnowledgeSearchActivity;
import com.zenletix.ui.enterpriseKnowledge.adapter.EnterpriseKnowledgeListAdapter;
import com.zenletix.ui.enterpriseKnowledge.view.DocTypeSelectView;
import com.zenletix.ui.enterpriseKnowledge.view.OrderTypeSelectView;
import com.zenletix.ui.enterpriseKnowledge.view.PathSelectView;
import com.zenletix.utils.OpenMedia;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.CustomLoadMoreView;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.record.utils.Constants;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatImageView;

@NBSInstrumented
public class EnterpriseKnowledgeFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, EnterpriseKnowledgePresenter.IViewListener {
    private static final String EXTRA_PATH_TIP = "extra_path_tip";
    private static final String EXTRA_DOC_TYPE_TIP = "extra_doc_type_tip";
    private static final String EXTRA_ORDER_TYPE_TIP = "extra_order_type_tip";
    @BindView(R.id.error_layout)
    View errorLayout;
    @BindView(R.id.knowledge_list)
    RecyclerView knowledgeList;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @BindView(R.id.select_directory_layout)
    AutoRelativeLayout selectPathTitleLv;

    @BindView(R.id.select_doc_type)
    AutoRelativeLayout selectDocTypeTitleLv;

    @BindView(R.id.select_order_type)
    AutoRelativeLayout selectOrderTypeTitleLv;

    @BindView(R.id.tip_dir)
    TextView tipPathTv;

    @BindView(R.id.tip_dir_arrow)
    SkinCompatImageView tipPathArrowIv;

    @BindView(R.id.tip_doc_type)
    TextView tipDocTypeTv;

    @BindView(R.id.tip_doc_arrow)
    SkinCompatImageView tipDocTypeArrowIv;

    @BindView(R.id.tip_order_type)
    TextView tipOrderTypeTv;

    @BindView(R.id.tip_order_arrow)
    SkinCompatImageView tipOrderTypeArrowIv;

    @BindView(R.id.layout_path_select)
    PathSelectView pathSelectPopupView;

    @BindView(R.id.layout_doc_type_select)
    DocTypeSelectView docTypeSelectPopupView;

    @BindView(R.id.layout_order_type_select)
    OrderTypeSelectView orderTypeSelectPopupView;

    @BindView(R.id.fragment_layout_root)
    AutoRelativeLayout enterpriseLayoutRoot;

    private EnterpriseKnowledgePresenter presenter;
    private EnterpriseKnowledgeListAdapter knowledgeAdapter;
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_PRE_PATH_LIST = "extra_pre_path_list";
    public static final String EXTRA_PRE_PATH_NAME = "extra_pre_path_name";
    private String title;
    private TextView[] selectBarTextTvList;
    private ImageView[] selectBarIconIvList;
    private View[] popupViews;

    public static EnterpriseKnowledgeFragment newInstance() {
        Bundle args = new Bundle();
        EnterpriseKnowledgeFragment fragment = new EnterpriseKnowledgeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        setSetStatus(false);
        return R.layout.fragment_enterprise_knowledge;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mbContext = context;
        activity = (AppCompatActivity) mbContext;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        presenter = new EnterpriseKnowledgePresenter(this);

        // A saved state takes priority over the arguments. When restoring, the arguments are not
        // read again, so title stays null and initView falls back to the default string.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState);
        } else if (getArguments() != null) {
            // A preset path is applied only when the list key is present. The name is optional and
            // may be null.
            if (getArguments().containsKey(EXTRA_PRE_PATH_LIST)) {
                String prePathStr = getArguments().getString(EXTRA_PRE_PATH_LIST);
                String prePathName = null;
                if (getArguments().containsKey(EXTRA_PRE_PATH_NAME)) {
                    prePathName = getArguments().getString(EXTRA_PRE_PATH_NAME);
                }
                presenter.init(prePathStr, prePathName);
            }
            title = getArguments().getString(EXTRA_TITLE, getString(R.string.common_title_enterprise_knowledge));
        }

        // Tip labels are restored after the presenter has been set up, so the visible filter text
        // matches the restored selection.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EXTRA_PATH_TIP)) {
                tipPathTv.setText(savedInstanceState.getString(EXTRA_PATH_TIP));
            }
            if (savedInstanceState.containsKey(EXTRA_DOC_TYPE_TIP)) {
                tipDocTypeTv.setText(savedInstanceState.getString(EXTRA_DOC_TYPE_TIP));
            }
            if (savedInstanceState.containsKey(EXTRA_ORDER_TYPE_TIP)) {
                tipOrderTypeTv.setText(savedInstanceState.getString(EXTRA_ORDER_TYPE_TIP));
            }
        }

        showImageLoading(enterpriseLayoutRoot);
        // Apply the persisted order before the first doRefresh, so the initial request already
        // uses it.
        if (LocalDataTool.getInstance().getIsOrder()) {
            presenter.setCurrentOrderTypeIndex(LocalDataTool.getInstance().getOrderType());
        }
        presenter.doRefresh();
        return view;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is set to null here. Callbacks that run after this point, such as the
        // updateFail retry click, would dereference null.
        presenter.onDestroy();
        presenter = null;
        if (pathSelectPopupView != null) {
            pathSelectPopupView.onDestory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter saves first. restoreState in onCreateView reads this same bundle.
        if (presenter != null) {
            presenter.saveState(outState);
            // Appending "" turns a null or Spannable text into a plain String for the bundle.
            outState.putString(EXTRA_PATH_TIP, tipPathTv.getText() + "");
            outState.putString(EXTRA_DOC_TYPE_TIP, tipDocTypeTv.getText() + "");
            outState.putString(EXTRA_ORDER_TYPE_TIP, tipOrderTypeTv.getText() + "");
        }
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        showToolbar();
        showBackImg();
        showMoreImg(R.drawable.bar_icon_search);
        setToolbarTitle(Utils.isEmpty(title) ? getResources().getString(R.string.common_title_enterprise_knowledge) : title);

        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The list is passed in place of the supplied content view, so pulling down only
                // starts a refresh when the RecyclerView is scrolled to its top.
                return super.checkCanDoRefresh(frame, knowledgeList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.doRefresh();
            }
        });

        knowledgeAdapter = new EnterpriseKnowledgeListAdapter(activity);
        knowledgeAdapter.setOnItemClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mbContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        knowledgeList.setLayoutManager(layoutManager);
        knowledgeList.setAdapter(knowledgeAdapter);
        knowledgeAdapter.setLoadMoreView(new CustomLoadMoreView());
        knowledgeAdapter.setOnLoadMoreListener(() -> presenter.loadMore(), knowledgeList);
        selectPathTitleLv.setOnClickListener(this);
        selectDocTypeTitleLv.setOnClickListener(this);
        selectOrderTypeTitleLv.setOnClickListener(this);

        // The three arrays share one index order: 0 = path, 1 = doc type, 2 = order type.
        // showPopupView and setTitleBarSelectIndex rely on this order.
        selectBarTextTvList = new TextView[]{tipPathTv, tipDocTypeTv, tipOrderTypeTv};
        selectBarIconIvList = new ImageView[]{tipPathArrowIv, tipDocTypeArrowIv, tipOrderTypeArrowIv};
        popupViews = new View[]{pathSelectPopupView, docTypeSelectPopupView, orderTypeSelectPopupView};
        if (LocalDataTool.getInstance().getIsOrder()) {
            tipOrderTypeTv.setText(orderTypeSelectPopupView.getOrderTypeStr(LocalDataTool.getInstance().getOrderType()));
        }

        pathSelectPopupView.setSelectPaths(presenter.getSelectPaths());
        pathSelectPopupView.prepareView();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.select_directory_layout:
                showDirPopupWindow();
                break;
            case R.id.select_doc_type:
                showDocTypePopupWindow();
                break;
            case R.id.select_order_type:
                showOrderTypePopupWindow();
                break;
            case R.id.nav_toolbar_right2_btn:
                // The search screen opens only while Constants.isRecordInited is false.
                if (!Constants.isRecordInited)
                    startActivity(new Intent(mbContext, KnowledgeSearchActivity.class));
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void showDirPopupWindow() {
        // The current presenter paths are pushed in each time the popup opens, so it reflects the
        // live selection rather than the one set at init.
        pathSelectPopupView.setSelectPaths(presenter.getSelectPaths());
        pathSelectPopupView.setViewListener(new PathSelectView.IViewListener() {
            @Override
            public void onCancel() {
                showPopupView(-1);
                setTitleBarSelectIndex(-1);
            }

            @Override
            public void onSelectPaths(ArrayList<String> selectPaths, String pathName) {
                showPopupView(-1);
                setTitleBarSelectIndex(-1);
                tipPathTv.setText(pathName);
                // This must be read before presenter.setSelectPaths, because after that call it
                // would already hold the new selection.
                ArrayList<String> oldSelectPaths = presenter.getSelectPaths();
                // Only the deepest selected directory decides whether the selection changed
                boolean isSame = false;
                // Two selections count as equal when they have the same length and the same last
                // element. Both empty also counts as equal. Earlier elements are not compared.
                if (oldSelectPaths.size() == selectPaths.size()) {
                    if (oldSelectPaths.size() == 0) {
                        isSame = true;
                    } else if (oldSelectPaths.get(oldSelectPaths.size() - 1)
                            .equals(selectPaths.get(selectPaths.size() - 1))) {
                        isSame = true;
                    }
                }
                if (!isSame) {
                    // The list container is hidden and the loader shown until updateKnowledgeList
                    // or updateFail makes a view visible again.
                    showImageLoading(enterpriseLayoutRoot);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                    presenter.setSelectPaths(selectPaths);
                    presenter.doRefresh();
                }
            }
        });
        // On this tab, updateView runs before visibility changes. On the doc and order tabs it
        // runs after.
        pathSelectPopupView.updateView();
        // This acts as a toggle. Tapping the directory tab while its popup is open closes it, and
        // tapping while closed opens it and hides the other two.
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
            public void onSelectIndex(int index, String tip) {
                showPopupView(-1);
                setTitleBarSelectIndex(-1);
                tipDocTypeTv.setText(tip);
                if (index != presenter.getCurrentDocTypeIndex()) {
                    showImageLoading(enterpriseLayoutRoot);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                    presenter.setCurrentDocTypeIndex(index);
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
        int position;
        // When a persisted order exists it takes precedence for the highlighted row over the
        // presenter's in-memory index.
        if (LocalDataTool.getInstance().getIsOrder()) {
            position = LocalDataTool.getInstance().getOrderType();
        } else {
            position = presenter.getCurrentOrderTypeIndex();
        }
        orderTypeSelectPopupView.setSelect(position);

        orderTypeSelectPopupView.setViewListener(new OrderTypeSelectView.IViewListener() {
            @Override
            public void onCancel() {
                showPopupView(-1);
                setTitleBarSelectIndex(-1);
            }

            @Override
            public void onSelectIndex(int index, String tip) {
                showPopupView(-1);
                setTitleBarSelectIndex(-1);
                tipOrderTypeTv.setText(tip);
                // A reload happens only when the index differs from the presenter's current value.
                // Re-picking the same order keeps the list and does not persist anything.
                if (index != presenter.getCurrentOrderTypeIndex()) {
                    showImageLoading(enterpriseLayoutRoot);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                    presenter.setCurrentOrderTypeIndex(index);
                    // The choice is also persisted with the isOrder flag set. Later screens and
                    // onCreateView then restore this ordering instead of the presenter default.
                    LocalDataTool.getInstance().setOrderType(index);
                    LocalDataTool.getInstance().setIsOrder(true);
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
     * index -1 (or any value outside 0..2) resets every tab to the normal colour and the down
     * arrow. A matching index highlights that tab and flips its arrow up.
     */
    private void setTitleBarSelectIndex(int index) {
        // This guard makes the call a no-op until initView has filled the arrays with bound views.
        if (selectBarTextTvList == null || selectBarTextTvList.length < 3 || selectBarTextTvList[0] == null) {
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
     * At most one popup is visible at a time. index -1 hides all three.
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

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Position comes from the adapter's current data, so it must be read before any later
        // setNewData replaces the list.
        EnterpriseKnowledgeBean.DatasBean datasBean = (EnterpriseKnowledgeBean.DatasBean) baseQuickAdapter.getData().get(position);
        // On mobile data, when the app asks for a network warning, a confirm dialog appears before
        // opening. Confirming records that the warning was shown and then opens the item.
        // Cancelling does nothing.
        if (Utils.needShowNetwork() && NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext()) == CommitteeNetworkStatus.MOBILE) {
            Alert.getInstance().showTwo(getString(R.string.common_msg_wwantip), getString(R.string.common_label_tip), getString(R.string.cancel), getString(R.string.common_msg_watch), new AlertBackLinstenerImpl() {
                @Override
                public void rightBtn() {
                    super.rightBtn();
                    Utils.updateShowNetwork();
                    OpenMedia.enterpriseKnowledgeOpen(datasBean);
                }
            });
        } else {
            OpenMedia.enterpriseKnowledgeOpen(datasBean);
        }
    }

    @Override
    public void updatePresetPath(String pathName) {
        // Empty or invalid names are ignored, so the existing label is kept.
        if (CommonUtil.isValid(pathName)) {
            tipPathTv.setText(pathName);
        }
    }

    @Override
    public void updateKnowledgeList(List<EnterpriseKnowledgeBean.DatasBean> datas) {
        errorLayout.setVisibility(View.GONE);
        hideImageLoading();
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        // A non-empty result replaces the data and scrolls to the top.
        // disableLoadMoreIfNotFullPage stops the load-more footer when the first page does not
        // fill the screen.
        if (datas != null && datas.size() > 0) {
            knowledgeAdapter.setNewData(datas);
            knowledgeAdapter.disableLoadMoreIfNotFullPage();
            knowledgeList.scrollToPosition(0);
        } else {
            // A null or empty result clears the list and shows the empty placeholder instead.
            knowledgeAdapter.setNewData(null);
            knowledgeAdapter.setEmptyView(new UIEmptyBaseView(mbContext).getEmptyView());
        }
        // Ending the pull-to-refresh animation is done in both branches, so a pull that returns no
        // data still stops spinning.
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void addKnowledgeList(List<EnterpriseKnowledgeBean.DatasBean> datas) {
        // A null page is ignored. An empty list is still passed to addData.
        if (datas != null) {
            knowledgeAdapter.addData(datas);
        }
    }

    @Override
    public void loadMoreComplete() {
        knowledgeAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        knowledgeAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        knowledgeAdapter.loadMoreFail();
        // The list is made visible again, because a filter change hid it before the request.
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void updateFail() {
        // This is posted to the UI thread, so the presenter may call it from a background
        // callback.
        UiThreadUtil.post(() -> {
            hideImageLoading();
            errorLayout.setVisibility(View.VISIBLE);
            // Tapping the error layout hides it and retries the full refresh.
            errorLayout.setOnClickListener(view -> {
                errorLayout.setVisibility(View.GONE);
                showImageLoading(enterpriseLayoutRoot);
                presenter.doRefresh();
            });
        });
    }
}
