package com.zenletix.module.xuanke.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.module.container.activity.MainWebViewActivity;
import com.zenletix.module.xuanke.adapter.XuankeSquareAdapter;
import com.zenletix.module.xuanke.bean.XuankeSquareBean;
import com.zenletix.module.xuanke.presenter.XuankeSquareListPresenter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.view.CustomLoadMoreView;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Grid of square items with pull-to-refresh and load-more. Loading is done by the presenter, which
 * reports back through the IViewListener callbacks below.
 */
public class XuankeSquareFragment extends BaseFragment implements
		BaseQuickAdapter.OnItemClickListener, XuankeSquareListPresenter.IViewListener {

	public NBSTraceUnit _nbs_trace;

	@BindView(R.id.xuanke_square_layout)
	ViewGroup wholeLayout;
	@BindView(R.id.fragment_xuanke_square)
	RecyclerView xuankeSquareListRv;
	@BindView(R.id.fragment_refresh_xuanke_square)
	PtrClassicFrameLayout ptrClassicFrameLayout;

	@BindView(R.id.error_layout)
	View errorLayout;

	private XuankeSquareAdapter xuankeSquareAdapter;

	private XuankeSquareListPresenter presenter;
	/**
	 * Kept on the fragment so a presenter created later in onCreateView starts with the last type
	 * set.
	 */
	private int type=0;
	private String classiID="";

	public XuankeSquareFragment() {
	}

	/**
	 * Only records the type and never triggers a load. Before onCreateView, or after
	 * onDestroyView, the presenter is null and the value waits in the field.
	 */
	public void setType(int type) {
		this.type=type;
		if(presenter!=null){
			presenter.setType(type);
		}

	}

	/**
	 * Reloads only while a presenter exists. Otherwise type and classiID are just stored. isAll
	 * reaches the presenter as 1 or 0.
	 */
	public void refreshID(int type,String classiID ,boolean isAll){
		this.type=type;
		this.classiID=classiID;
		if(presenter!=null){
			presenter.setType(type);
			presenter.setClassiID(classiID);
			presenter.setAll(isAll ?1:0);
			presenter.doRefresh();
			Log.e("type = "+type);
			Log.e("classiID = "+classiID);
		}
	}

	public void refreshType(int type){
		this.type=type;
		if(presenter!=null){
			presenter.setType(type);
			presenter.doRefresh();
		}
	}

	/**
	 * The presenter is built after super.onCreateView because showImageLoading uses the bound
	 * wholeLayout. The first load is started here, so a type set earlier applies to it.
	 */
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle bundle ) {
		NBSFragmentSession.fragmentOnCreateViewBegin( getClass().getName(), "com.zenletix.module.xuanke.fragment.XuankeSquareFragment", container );
		View view = super.onCreateView( inflater, container, bundle );
		presenter = new XuankeSquareListPresenter( this );
		presenter.setType(type);
		showImageLoading(wholeLayout);
		presenter.doRefresh();
		NBSFragmentSession.fragmentOnCreateViewEnd( getClass().getName(), "com.zenletix.module.xuanke.fragment.XuankeSquareFragment" );
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The presenter is cleared, so the set/refresh methods above do nothing until the view is
		// created again.
		presenter.onDestroy();
		presenter=null;
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_xuanke_square;
	}

	@Override
	protected void initEventAndData( View rootView, Bundle bundle ) {
		hideToolbar();
		xuankeSquareAdapter = new XuankeSquareAdapter( mbContext );
		xuankeSquareAdapter.setOnItemClickListener( this );

		// Three items per row.
		GridLayoutManager xuankeSquareManager = new GridLayoutManager( mbContext, 3);
		xuankeSquareManager.setAutoMeasureEnabled(true);
		xuankeSquareListRv.setLayoutManager(xuankeSquareManager);
		xuankeSquareListRv.setHasFixedSize( true );
		xuankeSquareListRv.setAdapter( xuankeSquareAdapter );
		xuankeSquareAdapter.setLoadMoreView(new CustomLoadMoreView());
		ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
		ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Tests the RecyclerView rather than the content view, so a pull only starts
				// refreshing once the list is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, xuankeSquareListRv, header);
			}
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				presenter.doRefresh();
			}
		});
		xuankeSquareAdapter.setOnLoadMoreListener(() -> presenter.loadMore(), xuankeSquareListRv);
	}

	@Override
	public void onItemClick( BaseQuickAdapter adapter, View view, int position ) {
		// The adapter only ever holds DatasBean items, from updateList and addList, so this cast
		// holds.
		XuankeSquareBean.DatasBean squareItem = (XuankeSquareBean.DatasBean) adapter.getData().get( position );
		openXuankeDetail( activity,squareItem );
	}

	/**
	 * Opens a web view only after the detail request succeeds. The URL comes from the response's
	 * workUrl, built from the item's workId, the fixed "3" and its id.
	 */
	public void openXuankeDetail( Activity activity,XuankeSquareBean.DatasBean squareBean ) {
		Alert alert = Alert.getInstance();
		alert.showDialog();
		HttpUtil.get( String.format( ApiSuffix.XUANKEDETAIL,squareBean.getWorkId(),"3",squareBean.getId() ), new JsonHttpHandler() {
			@Override
			public void onSuccessJSONObject( int statusCode, JSONObject jsonObject ) {
				super.onSuccessJSONObject( statusCode, jsonObject );
				Intent intent = new Intent();
				intent.setClass( mbContext, MainWebViewActivity.class );
				intent.putExtra( "url", jsonObject.optString( "workUrl" ) );
				intent.putExtra( "isOutLink", true );
				intent.putExtra("isXuanke",true);
				intent.putExtra( "title", "" );
				mbContext.startActivity( intent );
			}
		} );
	}

	/**
	 * Replaces the whole list and ends any pull refresh, whether or not data arrived. A null or
	 * empty list clears the adapter and shows the no-data view.
	 */
	@Override
	public void updateList( List<? extends XuankeSquareBean.DatasBean> list ) {
		errorLayout.setVisibility( View.GONE );
		hideImageLoading();
		ptrClassicFrameLayout.setVisibility( View.VISIBLE );
		if (list != null && list.size() > 0) {
			// Copied so later addData calls never change the caller's list.
			xuankeSquareAdapter.setNewData( new ArrayList<>( list ) );
			// Stops load-more when the first page does not fill the screen.
			xuankeSquareAdapter.disableLoadMoreIfNotFullPage();
			xuankeSquareListRv.scrollToPosition( 0 );
		} else {
			xuankeSquareAdapter.setNewData( null );
			xuankeSquareAdapter.setEmptyView( new UIEmptyBaseView( mbContext, 0, R.string.common_nodata ).getEmptyView() );
		}
		ptrClassicFrameLayout.refreshComplete();
	}

	@Override
	public void addList( List<? extends XuankeSquareBean.DatasBean> list ) {
		// A null page is ignored. Finishing load-more is left to loadMoreComplete or loadMoreEnd.
		if (list != null) {
			xuankeSquareAdapter.addData( new ArrayList<>( list ) );
		}
	}

	@Override
	public void loadMoreComplete() {
		xuankeSquareAdapter.loadMoreComplete();
	}

	@Override
	public void loadMoreEnd() {
		xuankeSquareAdapter.loadMoreEnd();
	}

	@Override
	public void loadMoreFail() {
		xuankeSquareAdapter.loadMoreFail();
		// Also ends a pull refresh that may be running at the same time.
		ptrClassicFrameLayout.setVisibility( View.VISIBLE );
		ptrClassicFrameLayout.refreshComplete();
	}

	@Override
	public void updateFail() {
		// Posted to the UI thread, so this may be called from any thread. Tapping the error view
		// hides it and retries a full refresh.
		UiThreadUtil.post( () -> {
			hideImageLoading();
			errorLayout.setVisibility( View.VISIBLE );
			errorLayout.setOnClickListener( v -> {
				errorLayout.setVisibility( View.GONE );
				showImageLoading( wholeLayout );
				presenter.doRefresh();
			} );
		} );
	}

	@Override
	public void onCreate( Bundle bundle ) {
		// The tracing calls must stay around the super call in this order.
		NBSTraceEngine.startTracingInFragment( getClass().getName() );
		super.onCreate( bundle );
		NBSFragmentSession.fragmentOnCreateEnd( getClass().getName() );
	}

	@Override
	public void onPause() {
		NBSFragmentSession.getInstance().fragmentSessionPause( getClass().getName(), isVisible() );
		super.onPause();
	}

	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin( getClass().getName(), "com.zenletix.module.xuanke.fragment.XuankeSquareFragment" );
		super.onResume();
		NBSFragmentSession.fragmentSessionResumeEnd( getClass().getName(), "com.zenletix.module.xuanke.fragment.XuankeSquareFragment" );
	}

	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted( getClass().getName(), "com.zenletix.module.xuanke.fragment.XuankeSquareFragment" );
		super.onStart();
		NBSFragmentSession.fragmentStartEnd( getClass().getName(), "com.zenletix.module.xuanke.fragment.XuankeSquareFragment" );
	}

	@Override
	public void setUserVisibleHint( boolean isVisibleToUser ) {
		NBSFragmentSession.setUserVisibleHint( isVisibleToUser, getClass().getName() );
		super.setUserVisibleHint( isVisibleToUser );
	}
}
