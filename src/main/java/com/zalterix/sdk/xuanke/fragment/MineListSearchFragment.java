package com.zalterix.sdk.xuanke.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zalterix.sdk.chat.common.UrlData;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.activity.InfomationActivity;
import com.zalterix.sdk.xuanke.activity.LoginActivity;
import com.zalterix.sdk.xuanke.activity.SettingActivity;
import com.zalterix.sdk.xuanke.bean.FirstEvent;
import com.zalterix.sdk.xuanke.bean.UserInfoBean;
import com.zalterix.sdk.xuanke.bean.WorkTypeBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.pulltorefresh.PopupWindowClassLabel;
import com.zalterix.sdk.xuanke.pulltorefresh.PullToRefreshBase;
import com.zalterix.sdk.xuanke.pulltorefresh.PullToRefreshXmlView;
import com.zalterix.sdk.xuanke.pulltorefresh.TabPageIndicator;
import com.zalterix.sdk.xuanke.utils.ImageLoadUtil;
import com.zalterix.sdk.xuanke.utils.Utils;
import com.zalterix.sdk.xuanke.view.CircleBitmapDisplayer;
import com.zalterix.sdk.xuanke.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineListSearchFragment extends BaseFragment {
	public NBSTraceUnit _nbs_trace;

	/**
	 * 外层框架
	 **/
	private PullToRefreshXmlView view;

	/**
	 * viewpage适配器
	 **/
	FragmentAdapter fragmentAdapter;

	/**
	 * 头部选择
	 **/
	private TabPageIndicator indicator;

	/**
	 * viewpager
	 **/
	private NoScrollViewPager xinwen_viewpage;

	/**
	 * viewpager的frament集合
	 **/
	private List<Fragment> xinwen_framentlist;

	/**
	 * header 视图
	 **/
	private View headerView;
	private LinearLayout setting_layout;// 头部布局

	// 头像昵称
	private ImageView icon;// 头像
	private TextView name;// 昵称
	private TextView remark;// 备注
	private LinearLayout myWorkLL;// 我的作品
	// 我的作品数量
	private TextView workCount_tv;
	// 返回登录界面
	private LinearLayout loginBtn;

	private DisplayImageOptions options; // DisplayImageOptions是用于设置图片显示的类
	private boolean isRefresh = false;

	private boolean hasTokenRefresh = true;
	private boolean firstGetData = true;

	// 头像URl
	private String iconURl = "";

	PopupWindowClassLabel popupWindowClassLabel = null;
	private AppBarLayout appBarLayout;

	private Toolbar titleToolbar;
	private TextView barTitleTv;
	private LinearLayout barSettingLL;
	private ImageView barSettingIV;

	private ImageView btnBarSettingIV;
	/**
	 * Index into the work-type result list, kept in step with the ViewPager.
	 */
	private int currentPosition = 0;

	FirstEvent event;
	private String workTypeCode;
	private int daohangtype;
	private String daohangTitle;
	WorkTypeBean workTypeBean = null;

	@Subscribe
	public void onEventMainThread(FirstEvent event) {
		// An isCanLoadMore of 1 turns load-more off and 0 turns it on; any other value leaves it
		// as it was. The work type code is kept for the next pull-up.
		if (event instanceof FirstEvent) {
			workTypeCode = event.getThum();
			if (event.getIsCanLoadMore() == 1) {
				view.setCanLoadMore(false);
			} else if (event.getIsCanLoadMore() == 0) {
				view.setCanLoadMore(true);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The tracing calls bracket super.onCreate and must stay paired around it.
		NBSTraceEngine.startTracingInFragment(this.getClass().getName());
		super.onCreate(savedInstanceState);
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(
						new CircleBitmapDisplayer()).build(); // 设置图片显示为圆形
		Utils.logInfoUpData("991993", "ACCESS我的作品列表页面", "我的作品列表页面",
				"Single", "", "", "");
		// Registered here and unregistered in onDestroy, so events still arrive between
		// onDestroyView and onDestroy; the cached header keeps `view` set during that time.
		EventBus.getDefault().register(this);
		NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.zalterix.sdk.xuanke.fragment.MineListSearchFragment", container);
		// The header is built once and reused, so the work-type request in initHeaderView runs
		// once per fragment instance, not once per view creation.
		if (headerView == null) {
			headerView = initHeaderView(inflater);
		}
		View view = headerView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.zalterix.sdk.xuanke.fragment.MineListSearchFragment");
		return view;
	}

	@Override
	public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.zalterix.sdk.xuanke.fragment.MineListSearchFragment");
		super.onResume();
		// A null loginBean means logged out. userId drives the profile request and token drives
		// the work-count request.
		if (AppContext.loginBean != null) {
			Map<String, String> map = new HashMap<String, String>();

			map.put("userId", AppContext.loginBean.getData().getResult().getId());
			getUserInfo(map);

			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("token", AppContext.loginBean.getData().getResult().getToken());
			map2.put("isPrivate", "0");
			// 获取我的作品个数
			getUserInfoAll(map2);
		} else {
			setUserInfoLogout();
		}
		// Flags 1 and 2 both refresh and reset the flag to 0; they differ only in hasTokenRefresh.
		// Any other value leaves the flag untouched.
		if (AppContext.flag == 1) {
			setRefresh(); // 刷新个人信息
			AppContext.flag = 0;// 重置为0；
			hasTokenRefresh = true;
		} else if (AppContext.flag == 2) {
			setRefresh(); // 刷新个人信息
			AppContext.flag = 0;// 重置为0；
			hasTokenRefresh = false;
		}      
        if(workTypeBean!=null&&workTypeBean.getData()!=null){
			if(workTypeBean.getData().getResult()!=null){
	  				// Re-posts the tab code so the list reloads on resume. get(currentPosition)
	  				// needs currentPosition to be below the size of the result list.
	  				FirstEvent event =new FirstEvent();
	          				event.setIsPullOrRefresh(0);
	         				if(currentPosition==0){
	              					event.setThum(workTypeBean.getData().getResult().get(currentPosition).getWorkTypeCode());
	              					EventBus.getDefault().post(event);
	           				}else{
	              					event.setThum(workTypeBean.getData().getResult().get(0).getWorkTypeCode());
	             					EventBus.getDefault().post(event);

	               					event.setThum(workTypeBean.getData().getResult().get(currentPosition).getWorkTypeCode());
	              					EventBus.getDefault().post(event);
	           				 }
	         				view.setCanLoadMore(false);
			}
		}
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.zalterix.sdk.xuanke.fragment.MineListSearchFragment");
	}

	/**
	 * 获取作品类型
	 */
	private void getWrokType(Map<String, String> paramMap) {
		OKHttpUtil.getInstance()
				.get(getActivity(),
						CacheType.NETWORK_FAIL_ELSE_CACHED, ConstURL.WORK_TYPE,
						paramMap,
						new TextHttpResponseHandler() {
							@Override
							public void onSuccess(int i, HttpInfo httpInfo,
									String s1, String s2) {
								super.onSuccess(i, httpInfo, s1, s2);
								try {
									// workTypeBean is assigned before the status check, so
									// onResume and pull-down read it even when the status is not
									// 200. A non-numeric status throws NumberFormatException,
									// which is caught below and leaves the tabs unchanged.
									workTypeBean = (WorkTypeBean) HttpJsonCommonParser
											.getResponse(s1,
													WorkTypeBean.class);
									if (200 == Integer
											.parseInt(workTypeBean
													.getStatus())) {
										List<WorkTypeBean.OneData.TwoData> dataArray = workTypeBean
												.getData().getResult();
										int length = dataArray.size();
										// Each success builds a fresh page list. Together with
										// POSITION_NONE in the adapter, this rebuilds every page.
										xinwen_framentlist = new ArrayList<Fragment>();
										for (int i1 = 0; i1 < length; i1++) {
											MineItemSearchFragment mineItemSearchFragment = new MineItemSearchFragment();

											Bundle bundle = new Bundle();
											// getPageTitle reads "mine" as the tab title.
											bundle.putString("mine",
													dataArray.get(i1)
															.getWorkTypeName());
											bundle.putString(
													"workTypeCode",
													dataArray.get(i1)
															.getWorkTypeCode());
											mineItemSearchFragment
													.setArguments(bundle);
											xinwen_framentlist
													.add(mineItemSearchFragment);
										}
										fragmentAdapter
												.setXinwen_frament(xinwen_framentlist);
										fragmentAdapter.notifyDataSetChanged();
										// Rebinds the indicator so its tabs match the new page
										// count.
										indicator
												.setViewPager(xinwen_viewpage);
										indicator
												.notifyDataSetChanged();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFinish() {
								super.onFinish();
							}

							@Override
							public void onFailure(int i, HttpInfo httpInfo,
									String s, Throwable throwable) {
								super.onFailure(i, httpInfo, s, throwable);
							}

						});

	}

	/**
	 * 全部作品个数
	 */
	private void getUserInfoAll(Map<String, String> paramMap) {

		OKHttpUtil.getInstance()
				.get(getActivity(),
						CacheType.NETWORK_FAIL_ELSE_CACHED, ConstURL.WORKDATA,
						paramMap,
						new TextHttpResponseHandler() {
							@Override
							public void onSuccess(int i, HttpInfo httpInfo,
									String s1, String s2) {
								super.onSuccess(i, httpInfo, s1, s2);
								try {
									UserInfoBean userInfoBean = (UserInfoBean) HttpJsonCommonParser
											.getResponse(s1,
													UserInfoBean.class);
									if (200 == Integer
											.parseInt(userInfoBean
													.getStatus())) {
										workCount_tv
												.setText(userInfoBean.getData()
														.getResult()
														.getWorkCount());
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFinish() {
								super.onFinish();
							}

							@Override
							public void onFailure(int i, HttpInfo httpInfo,
									String s, Throwable throwable) {
								super.onFailure(i, httpInfo, s, throwable);
							}

						});

	}

	/**
	 * 获取用户等信息
	 */
	private void getUserInfo(Map<String, String> paramMap) {
		OKHttpUtil.getInstance()
				.get(getActivity(),
						CacheType.NETWORK_FAIL_ELSE_CACHED, ConstURL.USERINFO,
						paramMap,
						new TextHttpResponseHandler() {
							@Override
							public void onSuccess(int i, HttpInfo httpInfo,
									String s1, String s2) {
								super.onSuccess(i, httpInfo, s1, s2);
								try {
									UserInfoBean userInfoBean = (UserInfoBean) HttpJsonCommonParser
											.getResponse(s1,
													UserInfoBean.class);
									if (200 == Integer
											.parseInt(userInfoBean
													.getStatus())) {
										// Stored globally before the views are updated; the logo
										// URL is also shared through UrlData.headUrl.
										AppContext.userInfoBean = userInfoBean;
										setUserInfo(AppContext.userInfoBean);
										UrlData.headUrl = userInfoBean.getData()
												.getResult().getLogoURL();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFinish() {
								super.onFinish();
							}

							@Override
							public void onFailure(int i, HttpInfo httpInfo,
									String s, Throwable throwable) {
								super.onFailure(i, httpInfo, s, throwable);
							}
						});
	}

	/**
	 * 设置UserInfo
	 * 
	 * @param userInfo
	 *            用户信息
	 */
	private void setUserInfo(UserInfoBean userInfo) {
		myWorkLL.setVisibility(View.VISIBLE);
		remark.setVisibility(View.VISIBLE);
		name.setText(userInfo.getData().getResult().getNickName());
		// An empty self-signature shows the placeholder string instead.
		remark.setText(TextUtils.isEmpty(userInfo.getData().getResult()
				.getSelfSign()) ? getActivity().getResources().getString(
				R.string.login_singure_no_data) : userInfo.getData()
				.getResult().getSelfSign());
		// A disabled view does not fire its click listener, so the login listener set while logged
		// out stays inactive here.
		remark.setEnabled(false);
		loginBtn.setVisibility(View.GONE);

		iconURl = userInfo.getData().getResult().getLogoURL();
		new ImageLoadUtil().LoadImgOption(icon,
				iconURl, options);
		setting_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				startActivity(new Intent(getActivity(),
						InfomationActivity.class));
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	/**
	 * 未登录 显示登录按钮
	 */
	private void setUserInfoLogout() {
		// Logged-out state: name and signature fall back to string resources, and taps lead to the
		// login screen.
		remark.setVisibility(View.GONE);
		name.setText(getString(R.string.user_xk));
		remark.setText(getString(R.string.logout_xk));
		// Enabled again so its login listener can fire, which undoes the setEnabled(false) from
		// setUserInfo.
		remark.setEnabled(true);
		remark.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				startActivity(new Intent(getActivity(), LoginActivity.class));
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		loginBtn.setVisibility(View.VISIBLE);
		myWorkLL.setVisibility(View.GONE);
		icon.setImageResource(R.drawable.yxtsdk_xk_login_off);
		setting_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				startActivity(new Intent(getActivity(), LoginActivity.class));
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		// The work count is reset because the request that fills it only runs when logged in.
		workCount_tv.setText("0");

	}

	/**
	 * header视图
	 */
	private View initHeaderView(LayoutInflater inflater) {
		// This assigns the field `view`. Every findViewById below searches the tree of this
		// PullToRefreshXmlView.
		view = new PullToRefreshXmlView(getActivity());
		// appBarLayout
		appBarLayout = (AppBarLayout) view
				.findViewById(R.id.app_bar_layout);

		// 标题
		indicator = (TabPageIndicator) view
				.findViewById(R.id.indicator);
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// During a scroll, arg0 is the index of the leftmost visible page, so
				// currentPosition equals the selected tab once scrolling settles. Every scroll
				// callback also switches load-more off.
				currentPosition = arg0;
				view.setCanLoadMore(false);

			}

			@Override
			public void onPageSelected(int arg0) {
				NBSActionInstrumentation.onPageSelectedEnter(arg0, this);
				NBSActionInstrumentation.onPageSelectedExit();
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		xinwen_viewpage = (NoScrollViewPager) view
				.findViewById(R.id.xinwen_viewpager);
		popupWindowClassLabel = new PopupWindowClassLabel(getActivity(),
				xinwen_viewpage);
		setting_layout = (LinearLayout) view
				.findViewById(R.id.setting_layout);
		icon = (ImageView) view.findViewById(R.id.icon);
		icon.setImageResource(R.drawable.yxtsdk_xk_login_off);
		name = (TextView) view.findViewById(R.id.name);
		remark = (TextView) view.findViewById(R.id.remark);
		myWorkLL = (LinearLayout) view.findViewById(R.id.my_work_ll);
		workCount_tv = (TextView) view.findViewById(R.id.workCount_tv);
		loginBtn = (LinearLayout) view.findViewById(R.id.btn_login);
		loginBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				// Opens login only while logged out; otherwise the tap does nothing.
				if (AppContext.loginBean == null) {
					startActivity(new Intent(getActivity(),
							LoginActivity.class));
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		// toolbar
		titleToolbar = (Toolbar) view.findViewById(R.id.mine_work_title);

		barSettingLL = (LinearLayout) view.findViewById(R.id.btn_bar_setting);
		barSettingLL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				startActivity(new Intent(getActivity(), SettingActivity.class));
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		barTitleTv = (TextView) view.findViewById(R.id.bar_title_tv);
		// The title starts fully transparent and fades in as the bar collapses.
		barTitleTv.setTextColor(Color.argb(0, 255, 255, 255));

		barSettingIV = (ImageView) view.findViewById(R.id.btn_bar_setting_iv);

		// The pages are registered with the activity's fragment manager, not a child manager.
		fragmentAdapter = new FragmentAdapter(getActivity()
				.getSupportFragmentManager());
		xinwen_viewpage.setAdapter(fragmentAdapter);
		// Binds the indicator while the adapter is still empty; the tabs appear once getWrokType
		// succeeds.
		indicator.setViewPager(xinwen_viewpage);

		getWrokType(new HashMap<String, String>());
		initSetup();
		return view;
	}

	private void initSetup() {

		appBarLayout
				.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
					@Override
					public void onOffsetChanged(AppBarLayout appBarLayout,
							int verticalOffset) {
						// Pull-to-refresh is allowed only when the app bar is fully expanded, so
						// the pull gesture does not compete with collapsing the bar.
						if (verticalOffset == 0) {//展开
							view.setCanRefresh(true);
						} else {
							//折叠
							view.setCanRefresh(false);
						}
						// verticalOffset runs from 0 down to minus the scroll range. For example,
						// an offset of -150 with a range of 300 gives 0.5, and (int)(0.5 * 255) =
						// 127 for both the toolbar and the title alpha.
						double alpha = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();

						// The toolbar colour is fixed; only its alpha follows the collapse.
						titleToolbar.setBackgroundColor(Color.argb((int) (alpha * 255), 16, 142, 233));
						barTitleTv.setTextColor(Color.argb((int) (alpha * 255), 255, 255, 255));
					}
				});

		view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<FrameLayout>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<FrameLayout> refreshView) {
				if(workTypeBean!=null&&workTypeBean.getData()!=null){
					if(workTypeBean.getData().getResult()!=null){
						FirstEvent event =new FirstEvent();
						event.setIsPullOrRefresh(0);
						event.setIsCanLoadMore(1);
						// This fragment is subscribed too, so it receives its own event:
						// workTypeCode becomes the current tab's code and, because isCanLoadMore
						// is 1, load-more is turned off.
						event.setThum(workTypeBean.getData().getResult().get(currentPosition).getWorkTypeCode());
						EventBus.getDefault().post(event);
					}
				}
				// Completes at once instead of waiting for the requests sent below.
				view.onPullDownRefreshComplete();
				view.setCanLoadMore(false);
				if (AppContext.loginBean != null) {
					Map<String, String> map = new HashMap<String, String>();

					map.put("userId", AppContext.loginBean.getData().getResult().getId());
					getUserInfo(map);

					Map<String, String> map2 = new HashMap<String, String>();
					map2.put("token", AppContext.loginBean.getData().getResult().getToken());
					map2.put("isPrivate", "0");
					// 获取我的作品个数
					getUserInfoAll(map2);
				} else {
					setUserInfoLogout();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<FrameLayout> refreshView) {
				FirstEvent event =new FirstEvent();
				// Uses the code from the last FirstEvent received; this is null if none has
				// arrived yet.
				event.setThum(workTypeCode);
				event.setIsCanLoadMore(1);
				EventBus.getDefault().post(event);
				view.onPullUpRefreshComplete();
				view.setCanLoadMore(false);
			}
		});

		titleToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}



	/**
	 * Pages come only from setXinwen_frament. fm is kept but only handed to the superclass.
	 */
	class FragmentAdapter extends FragmentPagerAdapter {
		private FragmentManager fm;
		private List<Fragment> xinwen_frament = new ArrayList<Fragment>();

		public void setXinwen_frament(List<Fragment> fm) {
			this.xinwen_frament = fm;
			notifyDataSetChanged();
		}

		public FragmentAdapter(FragmentManager fm) {
			super(fm);
			this.fm = fm;
		}

		@Override
		public Fragment getItem(int i) {
			return xinwen_frament.get(i);
		}

		@Override
		public int getCount() {
			return xinwen_frament.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			Fragment o = xinwen_frament.get(position);
			Bundle mBundle = o.getArguments();
			if (mBundle != null && mBundle.containsKey("mine")) {
				String mType = mBundle.getString("mine");
				return mType;
			} else {
				// Fallback title when a page has no "mine" argument.
				return "标题";
			}

		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE 让 notifyDataSetChanged 时重建页面
			return POSITION_NONE;
		}
	}

	/**
	 * onResume already sends these same two requests when logged in, so a flag of 1 or 2 sends
	 * each of them twice.
	 */
	private void setRefresh() {
		isRefresh = true;
		if (AppContext.loginBean != null) {
			Map<String, String> paramMap = new HashMap<String, String>();

			paramMap.put("userId", AppContext.loginBean.getData().getResult().getId());
			getUserInfo(paramMap);

			Map<String, String> paramMap1 = new HashMap<String, String>();
			paramMap1.put("token", AppContext.loginBean.getData().getResult().getToken());
			paramMap1.put("isPrivate", "0");
			// 获取我的作品个数
			getUserInfoAll(paramMap1);

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}


	@Override
	public void onPause(){
		NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
		super.onPause();
	}
	@Override
	public void onStart(){
		NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.zalterix.sdk.xuanke.fragment.MineListSearchFragment");
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.zalterix.sdk.xuanke.fragment.MineListSearchFragment");
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
		super.setUserVisibleHint(isVisibleToUser);
	}

}
