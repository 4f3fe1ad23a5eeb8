package com.zalterix.sdk.check.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.base.AutoBaseViewHolder;
import com.zalterix.sdk.check.base.BaseFragment;
import com.zalterix.sdk.check.event.EventRefresh;
import com.zalterix.sdk.check.iview.ITemplateCheck;
import com.zalterix.sdk.check.model.TemplatBean;
import com.zalterix.sdk.check.presenter.TemplatePreseter;
import com.zalterix.sdk.check.ui.CheckGetTemplateActivity;
import com.zalterix.sdk.check.widgit.CheckSDKhelper;
import com.zalterix.sdk.check.widgit.CheckSearchView;
import com.zalterix.sdk.ui.refresh.YXTRefreshLayout;
import com.zalterix.sdk.ui.search.SearchViewListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists templates a page at a time with a name search, and hands the chosen template to the host
 * activity through onTemplateListener.
 */
public class ChooseTemplateListFragment extends BaseFragment implements ITemplateCheck, BaseQuickAdapter.RequestLoadMoreListener {

    private View mRoot;
    private RecyclerView mRecyclerView;
    private YXTRefreshLayout mRefreshLayout;
    private TextView tvErrorMsg;

    private CheckSearchView checkSearchView;

    private ImageView ivError;

    private BaseQuickAdapter<TemplatBean.DatasBean, AutoBaseViewHolder> hourAdapter;

    private View emptyView = null;

    private TemplatBean.DatasBean select_datasBean;//选中的

    private TemplatePreseter templatePreseter;

    /**
     * The page size is limit; the request offset is currentPage * limit, so page 2 starts at
     * offset 20.
     */
    int limit = 10;
    int currentPage = 0;
    private String templateName = "";

    onTemplateListener onTemplateListener;

    /**
     * 选择模板回调，activity手动实现
     */
    public interface onTemplateListener {
        void onTemplate(TemplatBean.DatasBean templatBean);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception.
        onTemplateListener = (onTemplateListener) getActivity();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        templatePreseter = new TemplatePreseter(getActivity(), this);
        // The guard stops a second register call, which EventBus rejects. Registration also needs
        // at least one @Subscribe method, which onEventMainThread supplies.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once. If the view is created again, the cached root comes back
        // with its list and search text intact.
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.fragment_choose_template, container, false);
            mRefreshLayout = mRoot.findViewById(R.id.templateLayout);
            // Pull-up loading is handled by the adapter's load-more footer, so the refresh layout
            // only does pull-to-refresh.
            mRefreshLayout.setEnableLoadMore(false);
            mRecyclerView = mRoot.findViewById(R.id.template_list);

            // The arguments must exist, or this throws. The previous selection is read under the
            // bean's simple class name; null means nothing is preselected.
            select_datasBean = (TemplatBean.DatasBean) getArguments().getSerializable(TemplatBean.DatasBean.class.getSimpleName());

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Inflated against the list's parent for layout params but not attached; the adapter
            // shows it as its empty view.
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.check_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            ivError = emptyView.findViewById(R.id.iv_error);
            tvErrorMsg = emptyView.findViewById(R.id.tv_error_msg);

            checkSearchView = mRoot.findViewById(R.id.check_search_view_ui);
            checkSearchView.getMicrCameraContainer().setVisibility(View.GONE);
            checkSearchView.getQuitBtn().setVisibility(View.GONE);
            checkSearchView.setVisibility(View.VISIBLE);
            checkSearchView.getSearchEdit().setHint(getResources().getString(R.string.check_create_inputtemplatename));

            checkSearchView.setListener(new SearchViewListener() {
                @Override
                public void search() {

                }

                @Override
                public void scan() {

                }

                @Override
                public void record() {

                }

                @Override
                public void cancel() {

                }

                @Override
                public void chat() {

                }

                @Override
                public void openCamera() {
                    // Only clears the text. It does not run a new search or change templateName.
                    checkSearchView.getSearchEdit().setText("");
                }
            });
            // The cursor stays hidden until the field is tapped, so the keyboard does not seem
            // active on entry.
            checkSearchView.clearFocus();
            checkSearchView.getSearchEdit().setCursorVisible(false);
            //searchView点击选中
            checkSearchView.getSearchEdit().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    checkSearchView.getSearchEdit().setCursorVisible(true);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            checkSearchView.getSearchEdit().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    boolean result = false;
                    // Only the keyboard's search action runs a query and is consumed. Resetting to
                    // page 0 makes the results replace the list.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        result = true;
                        templateName = checkSearchView.getSearchEdit().getText().toString();
                        currentPage = 0;
                        initData();
                    }
                    return result;
                }
            });

            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Pull-to-refresh drops the current filter and reloads the first unfiltered
                    // page.
                    checkSearchView.getSearchEdit().setText("");
                    templateName = "";
                    currentPage = 0;
                    initData();
                }
            });

            initAdapter();
            initData();
        }
        return mRoot;
    }

    @Override
    protected void initData() {
        String url = CheckSDKhelper.getIns().getTemplateUrl(getActivity(), limit, currentPage * limit);
        templatePreseter.getTemplateList(url, templateName);
    }

    private void initAdapter() {
        hourAdapter = new BaseQuickAdapter<TemplatBean.DatasBean, AutoBaseViewHolder>(R.layout.template_item, null) {
            @SuppressLint("WrongConstant")
            @Override
            protected void convert(AutoBaseViewHolder holder, TemplatBean.DatasBean item) {
                // Holders are recycled, so the check state is reset before this item's state is
                // applied.
                holder.setChecked(R.id.iv_template_selected, false);

                TextView template_name = holder.getView(R.id.template_name);
                TextView description = holder.getView(R.id.template_description);

                // Empty fields are hidden and their text cleared, so a recycled row shows no stale
                // text.
                if (!TextUtils.isEmpty(item.getTemplateName())) {
                    template_name.setVisibility(View.VISIBLE);
                    template_name.setText(item.getTemplateName());
                } else {
                    template_name.setVisibility(View.GONE);
                    template_name.setText("");
                }
                if (!TextUtils.isEmpty(item.getDescription())) {
                    description.setVisibility(View.VISIBLE);
                    description.setText(item.getDescription());
                } else {
                    description.setVisibility(View.GONE);
                    description.setText("");
                }

                boolean isSelect = false;

                // Rows are matched by pid, so the selected bean must have a non-null pid.
                if (select_datasBean != null && select_datasBean != null && select_datasBean.getPid().equals(item.getPid())) {
                    isSelect = true;
                }

                // The manual-scoring label is hidden when standard is 1. Both child views send
                // clicks to the item child click listener.
                holder.setChecked(R.id.iv_template_selected, isSelect)
                        .setGone(R.id.check_manual_scoring, item.getStandard() == 1 ? true : false)
                        .addOnClickListener(R.id.iv_template_selected)
                        .addOnClickListener(R.id.check_template);
            }
        };

        hourAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(hourAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setNestedScrollingEnabled(false);
        hourAdapter.setOnLoadMoreListener(this, mRecyclerView);
        hourAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            TemplatBean.DatasBean datasBean = hourAdapter.getItem(position);
            if (datasBean != null) {
                // Tapping the marker selects the row and reports it to the activity at once.
                // Tapping the card opens the template preview with title, pid and bean.
                if (view.getId() == R.id.iv_template_selected) {
                    select_datasBean = datasBean;
                    hourAdapter.notifyDataSetChanged();

                    finishSaveData();
                } else if (view.getId() == R.id.check_template) {
                    Intent intent = new Intent(getActivity(), CheckGetTemplateActivity.class);
                    intent.putExtra("title", datasBean.getTemplateName());
                    intent.putExtra("pid", datasBean.getPid());
                    intent.putExtra("bean", datasBean);
                    getActivity().startActivity(intent);
                }
            }
        });

    }


    //返回选中模板
    private void finishSaveData() {
        onTemplateListener.onTemplate(select_datasBean);
    }

    @Override
    public void TemplatInfo(TemplatBean templatBean) {
        if (templatBean != null && !templatBean.equals("")) {
            // An empty page shows the empty view.
            if (templatBean.getDatas().isEmpty() || templatBean.getDatas().size() <= 0) {
                hourAdapter.setEmptyView(emptyView);
            }
            // Page 0 replaces the list; later pages append to it.
            if (currentPage == 0) {
                hourAdapter.setNewData(templatBean.getDatas());

            } else {
                hourAdapter.addData(templatBean.getDatas());
            }
            mRefreshLayout.setEnableRefresh(true);
            hourAdapter.loadMoreComplete();
            // Loading more stops once currentPage reaches the page count the server reports.
            if (templatBean.getPaging().getPages() <= currentPage) {
                hourAdapter.loadMoreEnd();
            }
            if (currentPage == 0) {
                hourAdapter.setEmptyView(emptyView);
            }

            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden after each response, including after a search.
            imm.hideSoftInputFromWindow(checkSearchView.getWindowToken(), 0);

        }
    }

    @Override
    public void TemplatInfoFinish() {
        // Called when a request finishes, so the refresh spinner stops whatever the outcome.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so the offset moves forward by limit.
        currentPage++;
        initData();
    }

    @Override
    public void TemplatSearch() {

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(EventRefresh refresh) {

    }
}
