package com.ixranix.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ixranix.community.R;
import com.ixranix.community.activity.CommunityWebViewActivity;
import com.ixranix.community.adapter.CommunityQaAdapter;
import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.entity.CommunityQaModule;
import com.ixranix.community.event.RefreshDataEvent;
import com.ixranix.community.iView.ICommunityAskPresent;
import com.ixranix.community.presenter.CommunityAskPresent;
import com.ixranix.community.utils.CommunityLogEnum;
import com.ixranix.community.utils.CommunityLogUtils;
import com.ixranix.community.widget.ViewPagerForScrollView;
import com.zalterix.sdk.logger.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Question list page. It is registered on EventBus from onCreate to onDestroy and acts on refresh
 * events only while visible.
 */
public class CommunityQAFragment extends Fragment implements ICommunityAskPresent{
	private static final String TAG = CommunityQAFragment.class.getSimpleName();
	private static final int REQUEST_SUCCESS = 1;
	public NBSTraceUnit _nbs_trace;
	private LRecyclerView mLRecyclerView;
	private LRecyclerViewAdapter mLRecyclerViewAdapter;
	private LinearLayout ll_empty;
	private LinearLayoutManager linearLayoutManager;
	private boolean isLoadMore = false;// 是否加载更多

	private PreviewHandler mHandler = new PreviewHandler(this);  // 持有弱引用的Handler
	private CommunityQaAdapter communityQaAdapter;
	private ArrayList<CommunityQaModule.DatasBean> communityQaModules;
	private View bottomView;
	private int offset;
	private String sortBy;
	private int TOTAL_COUNTER;
	private CommunityAskPresent communityAskPresent;
	private boolean isVisiable = false;
	private ViewPagerForScrollView pagerForScrollView;

	/**
	 * The pager must be non-null; initView registers this page's view with it at position 2.
	 */
	public CommunityQAFragment(ViewPagerForScrollView pagerForScrollView) {
		this.pagerForScrollView = pagerForScrollView;
	}

	public CommunityQAFragment() {
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixranix.community.fragment.CommunityQAFragment", container);
		View view = inflater.inflate(R.layout.fragment_qa, null);
		initView(view);
		initData();
		NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixranix.community.fragment.CommunityQAFragment");
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracingInFragment(getClass().getName());
		super.onCreate(savedInstanceState);
		// The check prevents a second register call, which EventBus rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
		NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
	}

	private void initView(View view) {
		if (pagerForScrollView != null) {
			pagerForScrollView.setObjectForPosition(view,2);
		}
		mLRecyclerView = (LRecyclerView) view.findViewById(R.id.lrv_community_qa);
		ll_empty = (LinearLayout) view.findViewById(R.id.ll_community_qa_no_content_tips);
	}

	private void initData() {
		communityQaModules = new ArrayList<>();
		communityAskPresent = new CommunityAskPresent(this,getActivity());
		linearLayoutManager = new LinearLayoutManager(getActivity());
		communityQaAdapter = new CommunityQaAdapter(getActivity());

		mLRecyclerView.setHasFixedSize(true);
		mLRecyclerView.setLayoutManager(linearLayoutManager);
		mLRecyclerViewAdapter = new LRecyclerViewAdapter(communityQaAdapter);
		mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
		// Nested scrolling is off so the enclosing scroll container drives scrolling.
		mLRecyclerView.setNestedScrollingEnabled(false);
		mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(View view, final int position) {
						if (!communityQaModules.isEmpty()) {
							// replaceFirst binds to the literal only, giving
							// "bbs/?t=<millis>#/question/" followed by the question id; the
							// timestamp lands in the query, before the hash.
							String url = CommunityConstantsData.Base_Community_H5_Url + "bbs/*#/question/"
									.replaceFirst("\\*", "?t=" + System.currentTimeMillis()) + communityQaModules.get(position).getQuestionId();
							Intent intent = new Intent(getActivity(), CommunityWebViewActivity.class);
							intent.putExtra("COMMUNITY_WEBVIEW_URL", url);
							startActivity(intent);
						}
					}
				});
		// Pull and load-more gestures are off; loading happens only through loadDate and
		// RefreshDataEvent.
		mLRecyclerView.setPullRefreshEnabled(false);
		mLRecyclerView.setLoadMoreEnabled(false);
		bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_more_layout,null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1,-2);
		bottomView.setLayoutParams(layoutParams);
		// The footer shows from the start and is removed once a response holds fewer than 20 items
		// or comes back empty.
		mLRecyclerViewAdapter.addFooterView(bottomView);
		loadDate(true);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
		super.setUserVisibleHint(isVisibleToUser);
		Log.e(TAG, "CommunityQAFragment-----isVisibleToUser-----"+isVisibleToUser);

		// Hiding the page resets isLoadMore so the next response replaces the list.
		isVisiable = isVisibleToUser;
		if (!isVisibleToUser){
			isLoadMore = false;
		}
	}


	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixranix.community.fragment.CommunityQAFragment");
		super.onResume();
		CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.ACCESS_COMMUNITY_QUESTION);
		// On resume it reloads only while the empty-state view is showing.
		if (ll_empty != null && ll_empty.getVisibility() == View.VISIBLE) {
			loadDate(true);
		}
		NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixranix.community.fragment.CommunityQAFragment");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * Delivered on the main thread, so views are touched directly. A non-empty sortType keeps that
	 * sort; an empty one resets to "createDate".
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshDate(RefreshDataEvent refreshDataEvent){
		if (isVisiable && refreshDataEvent != null) {
			if (!TextUtils.isEmpty(refreshDataEvent.getSortType())) {
				sortBy = refreshDataEvent.getSortType();
				loadDate(false);
			} else {
				loadDate(true);
			}

		}
	}

	@Override
	public void publishSuc() {

	}

	@Override
	public void getAskList(List<CommunityQaModule.DatasBean> module, int counter) {
		// When not loading more, a response replaces the list; an empty one clears it and shows
		// the empty state. An empty response during a load-more is ignored.
		if (!module.isEmpty()){
			ll_empty.setVisibility(View.GONE);
			TOTAL_COUNTER = counter;
			if (!isLoadMore) {
				communityQaModules.clear();
			}
			for (int i = 0; i < module.size(); i++){
				module.get(i).setItemType(0);
			}

			communityQaModules.addAll(module);
			// The UI update is posted through the handler instead of being run in place.
			mHandler.sendEmptyMessage(REQUEST_SUCCESS);
		}else {
			if (!isLoadMore) {
				communityQaModules.clear();
				communityQaAdapter.clear();
				mLRecyclerViewAdapter.removeFooterView();

				notifyDataSetChanged();
				ll_empty.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void getExchangePoint(int nowPointNum) {
	}


	/**
	 * Reads the fragment through a weak reference and drops the message once the fragment has been
	 * collected.
	 */
	private  class PreviewHandler extends Handler {
		private WeakReference<CommunityQAFragment> ref;
		PreviewHandler(CommunityQAFragment qaFragment){
			ref = new WeakReference<>(qaFragment);
	    }

		@Override
		public void handleMessage(Message msg) {
			final CommunityQAFragment fragment = ref.get();
			if(fragment == null) {
				return;
			}
			if(msg.what == REQUEST_SUCCESS) {
				fragment.addItems(communityQaModules);
				fragment.mLRecyclerView.refreshComplete(20);
				// Fewer than 20 items in total means no further page; for example 12 removes the
				// footer and 20 keeps it.
				if (communityQaModules.size() < 20){
					mLRecyclerViewAdapter.removeFooterView();
				}
				fragment.notifyDataSetChanged();
			}
		}
	}

	/**
	 * With isRefresh true, the sort resets to "createDate"; with false, the current sortBy is
	 * kept. Every call starts from offset 0 with the list and adapter emptied.
	 */
	public void loadDate(boolean isRefresh) {
		offset = 0;// 重置偏移量
		isLoadMore = false;// 默认刷新，
		sortBy = isRefresh ? "createDate":sortBy;
		mLRecyclerView.setNoMore(false);  // 加载完成后需要设置这个false
		communityQaModules.clear();
		communityQaAdapter.clear();
		communityAskPresent.getCommunityAskList("",offset,sortBy);
	}

	private void notifyDataSetChanged() {
		mLRecyclerViewAdapter.notifyDataSetChanged();
	}

	/**
	 * Replaces the adapter contents with the whole list; offset becomes the list size, e.g. 20
	 * after one full page.
	 */
	private void addItems(ArrayList<CommunityQaModule.DatasBean> newDataList) {
		communityQaAdapter.clear();
		communityQaAdapter.addAll(newDataList);
		offset = newDataList.size();
	}


	@Override
	public void onPause() {
		NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
		super.onPause();
	}

	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixranix.community.fragment.CommunityQAFragment");
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixranix.community.fragment.CommunityQAFragment");
	}


}
