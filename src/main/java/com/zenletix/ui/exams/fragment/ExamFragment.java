package com.zenletix.ui.exams.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.module.exams.bean.ExamListBean;
import com.zenletix.presenter.examCenter.ExamPresenter;
import com.zenletix.module.exams.activity.ExamDetailActivity;
import com.zenletix.ui.exams.adapter.ExamListAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.view.CustomLoadMoreView;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * Exam list screen: pull to refresh reloads the first page, scrolling to the end pages in more
 * through the presenter, and tapping an item asks the presenter for a preview, which can end in
 * route().
 */
@NBSInstrumented
public class ExamFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, ExamPresenter.IViewListener {
	@BindView(R.id.swipeLayout)
	PtrClassicFrameLayout ptrClassicFrameLayout;
	@BindView(R.id.exam_list)
	RecyclerView examList;
	@BindView(R.id.error_layout)
	View errorLayout;

	@BindView(R.id.fragment_layout_root)
	AutoRelativeLayout examLayoutRoot;

	private ExamPresenter presenter;
	private ExamListAdapter examAdapter;


	public static ExamFragment newInstance() {
		Bundle args = new Bundle();
		ExamFragment fragment = new ExamFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayout() {
		// setSetStatus(false) runs as a side effect of supplying the layout id, before the view is
		// built.
		setSetStatus(false);
		return R.layout.fragment_exam;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mbContext = context;
		// The cast assumes the host is an AppCompatActivity; any other host throws
		// ClassCastException on attach.
		this.activity = (AppCompatActivity) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// A new presenter is made for each view. State saved earlier is restored before the first
		// refresh so that refresh can use it.
		presenter = new ExamPresenter(this);
		if (savedInstanceState != null){
			presenter.restoreState(savedInstanceState);
		}
		// The loading placeholder shows until updateExamList or updateFail hides it.
		showImageLoading(examLayoutRoot);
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

	}

	@Override
	public void visibleResume() {
		super.visibleResume();

	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The presenter is released with the view, so presenter calls after this point would hit
		// null.
		presenter.onDestroy();
		presenter = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Presenter state is written before the base class saves, so it is in the same bundle that
		// onCreateView reads back.
		if (presenter != null) {
			presenter.saveState(outState);
		}
		super.onSaveInstanceState(outState);
	}

	private void initView() {
		showToolbar();
		showBackImg();
		hideMoreImg();
		setToolbarTitle(getString(R.string.exam_title_center));

		ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
		ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Refresh is judged by the list's scroll position rather than the content view
				// passed in, so a pull only refreshes when examList is scrolled to the top.
				return super.checkCanDoRefresh(frame, examList, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				presenter.doRefresh();
			}
		});

		examAdapter = new ExamListAdapter(activity);
		examAdapter.setOnItemClickListener(this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(mbContext);
		layoutManager.setSmoothScrollbarEnabled(true);
		layoutManager.setAutoMeasureEnabled(true);
		examList.setLayoutManager(layoutManager);
		examList.setAdapter(examAdapter);
		//加载更多
		examAdapter.setLoadMoreView(new CustomLoadMoreView());
		// Passing examList ties the load-more trigger to that RecyclerView's scrolling.
		examAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				presenter.loadMore();
			}
		}, examList);
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		// super.onClick is called both before and after the empty switch, so the base handler runs
		// twice per click.
		super.onClick(view);
		switch (view.getId()) {

		}
		super.onClick(view);
		NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		ExamListBean.DatasBean datasBean = examAdapter.getItem(position);
		// getItem can return null for a position outside the data, for example a header or footer,
		// so such taps are ignored.
		if (datasBean!=null){
			presenter.showPreview(datasBean);
		}
	}

	@Override
	public void updateExamList(List<ExamListBean.DatasBean> datas) {
		errorLayout.setVisibility(View.GONE);
		hideImageLoading();
		ptrClassicFrameLayout.setVisibility(View.VISIBLE);
		// A null or empty list clears the data and shows the empty view; a list with items
		// replaces the data and jumps back to the top.
		if (datas != null && datas.size() > 0) {
			examAdapter.setNewData(datas);
			// When the first page does not fill the screen, load more is turned off so it does not
			// fire at once.
			examAdapter.disableLoadMoreIfNotFullPage();
			examList.scrollToPosition(0);
		} else {
			examAdapter.setNewData(null);
			examAdapter.setEmptyView(new UIEmptyBaseView(mbContext, R.drawable
							.common_exam_empty,
					R.string.common_label_noexamtip).getEmptyView());
		}
		// The pull-to-refresh header is closed in both branches.
		ptrClassicFrameLayout.refreshComplete();
	}

	@Override
	public void addExamList(List<ExamListBean.DatasBean> datas) {
		// A null page adds nothing; ending or failing the load-more state is handled by the other
		// callbacks.
		if (datas != null) {
			examAdapter.addData(datas);
		}
	}

	@Override
	public void loadMoreComplete() {
		examAdapter.loadMoreComplete();

	}

	@Override
	public void loadMoreEnd() {
		examAdapter.loadMoreEnd();
	}

	@Override
	public void loadMoreFail() {
		examAdapter.loadMoreFail();
	}

	@Override
	public void updateFail() {
		// Posted to the UI thread, so this callback may be called from a background thread.
		UiThreadUtil.post(new Runnable() {
			@Override
			public void run() {
				hideImageLoading();
				ptrClassicFrameLayout.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
				// Tapping the error view hides it and restarts the same first-page load with the
				// loading placeholder.
				errorLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v, this);
						errorLayout.setVisibility(View.GONE);
						showImageLoading(examLayoutRoot);
						presenter.doRefresh();
						NBSActionInstrumentation.onClickEventExit();
					}
				});
			}
		});
	}

	@Override
	public void showProcessingDialog(boolean isShow) {
		if(isShow){
			Alert.getInstance().showDialog();
		}else{
			Alert.getInstance().hideDialog();
		}
	}

	@Override
	public void showAlert(String tip) {
		if(tip==null){
			return;
		}
		// Only the permission-denied key produces an alert; any other tip is dropped without a
		// message.
		switch (tip){
			case "common_tip_permissiondenied":
				Alert.getInstance().showOne(mbContext.getString(R.string.exam_msg_no_permission));
				break;
		}

	}

	@Override
	public void route(Bundle params) {
		Intent intent = new Intent(mbContext, ExamDetailActivity.class);
		// The presenter's bundle is passed unchanged under "extra_params" for ExamDetailActivity
		// to read.
		intent.putExtra("extra_params", params);
		mbContext.startActivity(intent);
	}
}
