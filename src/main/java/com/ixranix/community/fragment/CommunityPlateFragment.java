package com.ixranix.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ixranix.community.R;
import com.ixranix.community.activity.CommunityWebViewActivity;
import com.ixranix.community.adapter.CommunityPlateAdapter;
import com.ixranix.community.adapter.CommunitySecondPlateAdapter;
import com.ixranix.community.entity.CommunityPlate;
import com.ixranix.community.entity.CommunityPlateSecond;
import com.ixranix.community.entity.CommunityPlateSecondBean;
import com.ixranix.community.iView.ICommunityPlatePresent;
import com.ixranix.community.presenter.CommunityPlatePresent;
import com.ixranix.community.utils.CommunityLogEnum;
import com.ixranix.community.utils.CommunityLogUtils;
import com.ixranix.community.utils.CommunityUtils;
import com.ixranix.community.widget.MaterialRefreshLayout.MaterialRefreshLayout;
import com.ixranix.community.widget.MaterialRefreshLayout.MaterialRefreshListener;
import com.zalterix.sdk.logger.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shows the community boards. The presenter answers through getPlateList with a three-column grid
 * of first-level boards, or through getPlateList4Second with a vertical list of second-level
 * boards. Whichever callback runs last sets the layout manager and adapter on the shared list.
 */
public class CommunityPlateFragment extends Fragment implements ICommunityPlatePresent{
	private static final String TAG = CommunityPlateFragment.class.getSimpleName();
	private static final int REQUEST_SUCCESS_CODE = 0x0101;
	/**
	 * Each error code sits two above its success code, e.g. 0x0101 + 2 = 0x0103 and 0x0105 + 2 =
	 * 0x0107.
	 */
	private static final int REQUEST_ERROR_CODE = REQUEST_SUCCESS_CODE+2;
	private static final int SECOND_REQUEST_SUCCESS_CODE = 0x0105;
	private static final int SECOND_REQUEST_ERROR_CODE = SECOND_REQUEST_SUCCESS_CODE+2;
	public NBSTraceUnit _nbs_trace;
	private LRecyclerView lr_comm_plate;
	private LRecyclerViewAdapter mLRecycleViewAdapter;
	private LRecyclerViewAdapter mSecondLRecycleViewAdapter;
	private MaterialRefreshLayout materialRefreshLayout;
	private boolean isRefresh = false;// 是否刷新
    /**
     * Set by the two callbacks; the refresh handler reads it to choose which wrapper adapter gets
     * the footer back.
     */
    private boolean isSecondType = false;// 是否是二级版面的数据
	private ArrayList<CommunityPlate.DatasBean> plateModules;
	private ArrayList<CommunityPlateSecond.DatasBean> plateSecondModules;
    private CommunityPlateAdapter communityAllAdapter;
    private CommunitySecondPlateAdapter communitySecondPlateAdapter;
	private CommunityPlatePresent communityPlatePresent;
	private List<CommunityPlateSecondBean> communityPlateSecondBeans;
    private View bottomView;

	
	
	
	public static CommunityPlateFragment newInstance(){
		CommunityPlateFragment communityPlateFragment = new CommunityPlateFragment();
		return communityPlateFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The tracing calls wrap super.onCreate so the measured span covers it; keep them on
		// either side of the super call.
		NBSTraceEngine.startTracingInFragment(getClass().getName());
		super.onCreate(savedInstanceState);
		NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixranix.community.fragment.CommunityPlateFragment", container);
		View view = inflater.inflate(R.layout.fragment_plate, null);
		initView(view);
		// Must run after initView, because it uses lr_comm_plate and materialRefreshLayout.
		initDate();
		NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixranix.community.fragment.CommunityPlateFragment");
		return view;
	}
	
	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixranix.community.fragment.CommunityPlateFragment");
		super.onResume();
        CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.ACCESS_COMMUNITY_BOARD);
		NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixranix.community.fragment.CommunityPlateFragment");
	}
	
	
	
	
	
	private void initView(View v) {
		lr_comm_plate = (LRecyclerView) v.findViewById(R.id.lr_community_plate);
		materialRefreshLayout = (MaterialRefreshLayout) v.findViewById(R.id.mr_refresh);
	}
	
    /**
     * Lists, presenter and both adapters are created before loadDate, since loadDate clears them
     * and the presenter calls back into them.
     */
    private void initDate() {
		plateModules = new ArrayList<>();
		plateSecondModules = new ArrayList<>();
		communityPlateSecondBeans = new ArrayList<>();
		communityPlatePresent = new CommunityPlatePresent(getActivity(), this);

		communityAllAdapter = new CommunityPlateAdapter(getActivity());
		mLRecycleViewAdapter = new LRecyclerViewAdapter(communityAllAdapter);

		communitySecondPlateAdapter = new CommunitySecondPlateAdapter(getActivity());
		mSecondLRecycleViewAdapter = new LRecyclerViewAdapter(communitySecondPlateAdapter);


		// Only the first-level wrapper opens a board on click; position indexes plateModules, so
		// it must stay in the same order as the adapter.
		mLRecycleViewAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				if(!plateModules.isEmpty()){
					CommunityPlate.DatasBean module = plateModules.get(position);
					   String url = CommunityUtils.formatUrl(getActivity(), false ,module.getCatalogId(),module.getCatalogName());
					   startActivity(new Intent(getActivity(), CommunityWebViewActivity.class).putExtra("COMMUNITY_WEBVIEW_URL",url));
				}
			}
		});

		lr_comm_plate.setLScrollListener(new LRecyclerView.LScrollListener() {
			@Override
			public void onScrollUp() {
			}

			@Override
			public void onScrollDown() {
			}

			@Override
			public void onScrolled(int distanceX, int distanceY) {
				// Stays 0 when the list has no children, so pull-to-refresh remains enabled on an
				// empty list; a first child with a top of -35 disables it.
				int toPRowVerticalPosition = 0;
				if (lr_comm_plate != null && lr_comm_plate.getChildCount() != 0) {
					View view = lr_comm_plate.getChildAt(0);
					toPRowVerticalPosition = view.getTop(); // 返回Top值
				}

				Log.e(TAG, "toPRowVerticalPosition:" + toPRowVerticalPosition);
				materialRefreshLayout.setEnabled(toPRowVerticalPosition >= 0 ? true : false); // 列表在顶部时才允许下拉刷新
				Log.e(TAG, "materialRefreshLayout:" + materialRefreshLayout.isEnabled() );
			}

			@Override
			public void onScrollStateChanged(int state) {
			}
		});


		materialRefreshLayout.setArrowStyle(true);
		materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
				// The footer is taken off before reloading and is added back after the delay to
				// whichever adapter matches isSecondType.
				mLRecycleViewAdapter.removeFooterView();
				loadDate();
				// The indicator closes on a fixed 1000 ms timer, not when the presenter answers.
				materialRefreshLayout.postDelayed(new Runnable() {// 延迟结束刷新
					@Override
					public void run() {
						materialRefreshLayout.finishRefresh();// 结束刷新
					    if (isSecondType){
							mSecondLRecycleViewAdapter.addFooterView(bottomView);
						}else {
							mLRecycleViewAdapter.addFooterView(bottomView);
						}
					}
				}, 1000);
			}
		});

		loadDate();//加载数据
	}
	
	/**
	 * Notifies only the first-level wrapper adapter.
	 */
	private void notifyDataSetChanged() {
		mLRecycleViewAdapter.notifyDataSetChanged();
	}

	/**
	 * Always requests first-level boards (argument 1); clears both adapters and plateModules but
	 * not plateSecondModules.
	 */
	public void loadDate() {
		plateModules.clear();
		communityAllAdapter.clear();
        communitySecondPlateAdapter.clear();
        communityPlatePresent.getPlateList(1);//获取一级版面
	}


	@Override
	public void getPlateList(List<CommunityPlate.DatasBean> communityList) {
		// An empty response leaves the view as loadDate left it, with both adapters cleared.
		if (!communityList.isEmpty()){
			isSecondType = false;
			plateModules.clear();
			plateModules.addAll(communityList);

			// The layout manager and adapter are set on every response, because the second-level
			// callback may have swapped them.
			GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),3);
			lr_comm_plate.setLayoutManager(gridLayoutManager);
			lr_comm_plate.setHasFixedSize(true);
			lr_comm_plate.setPullRefreshEnabled(false);  // 设置是否可以下拉刷新
			lr_comm_plate.setAdapter(mLRecycleViewAdapter);
			// A fresh footer is inflated each time; bottomView then refers to the newest one, and
			// that is the view the refresh handler re-adds.
			bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_plate_bottom,null);
			// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1,-2);
			bottomView.setLayoutParams(layoutParams);
			mLRecycleViewAdapter.addFooterView(bottomView);
			communityAllAdapter.addAll(plateModules);
			lr_comm_plate.refreshComplete(10);// 刷新完成
			notifyDataSetChanged();
		}
	}

	@Override
	public void getPlateList4Second(List<CommunityPlateSecond.DatasBean> communityPlateSecList) {
		if (!communityPlateSecList.isEmpty()){
			isSecondType = true;
			plateSecondModules.clear();
			plateSecondModules.addAll(communityPlateSecList);
			// Boards whose catalogs list is empty are dropped, e.g. 3 boards with one empty leave
			// 2 rows. Removal goes through the iterator so the loop stays valid, and getCatalogs()
			// must not return null here.
			Iterator<CommunityPlateSecond.DatasBean> iterator = plateSecondModules.iterator();
			while (iterator.hasNext()){
				CommunityPlateSecond.DatasBean datasBean = iterator.next();
				if (datasBean.getCatalogs().isEmpty()){
					iterator.remove();
				}
			}
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
			lr_comm_plate.setLayoutManager(linearLayoutManager);
			lr_comm_plate.setPullRefreshEnabled(false);  // 设置是否可以下拉刷新
			lr_comm_plate.setHasFixedSize(true);
			lr_comm_plate.setAdapter(mSecondLRecycleViewAdapter);
			bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_plate_bottom,null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1,-2);
			bottomView.setLayoutParams(layoutParams);
			mSecondLRecycleViewAdapter.addFooterView(bottomView);
			communitySecondPlateAdapter.addAll(plateSecondModules);
			lr_comm_plate.refreshComplete(10);// 刷新完成
			notifyDataSetChanged();
		}
	}

	@Override
	public void onPause() {
		NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
		super.onPause();
	}

	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixranix.community.fragment.CommunityPlateFragment");
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixranix.community.fragment.CommunityPlateFragment");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
		super.setUserVisibleHint(isVisibleToUser);
	}
	
}
