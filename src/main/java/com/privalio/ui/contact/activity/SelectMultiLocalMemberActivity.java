package com.privalio.ui.contact.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.logic.SkinProperties;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.contact.adapter.SelectMultiLocalMemberAdapter;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.SortUtil;
import io.bravitra.starfish.common.util.StringUtils;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.pool.MemberPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择多个联系人，本地显示，进入界面时ID已确定,非在线选择
 */
@NBSInstrumented
public class SelectMultiLocalMemberActivity extends ParentActivity implements SelectMultiLocalMemberAdapter.ISelectListener, TraceFieldInterface{

	public static final String EXTRA_TITLE = "extra_title";
	public static final String EXTRA_TITLE_RIGHT_TEXT = "extra_title_right_text";
	public static final String EXTRA_LOCAL_MEMBER = "extra_local_member";
	public static final String EXTRA_SELECTED_MEMBER = "extra_selected_member";
	public static final String EXTRA_DISABLE_MEMBER = "extra_disable_member";
	public static final String EXTRA_EXITS_MEMBER = "extra_exist_member";
	public static final String EXTRA_MAX_MEMBER_NUM = "extra_max_member_num";
	public static final String EXTRA_MAX_MEMBER_TIP = "extra_max_member_tip";
	public static final String EXTRA_CLICK_OK = "extra_click_ok";

	private String title;
	private String titleRightText;
	// 要显示的成员
	private List<Long> localMemberIDs;
	// 已经选中的成员
	private List<Long> selectMemberIDs;
	// 已存在列表
	private Set<Long> existMemberIDs;
	// 不可用列表，点击没反应
	private Set<Long> disableMemberIDs;
	// 最大上限，默认为无限大
	private int maxMemberNum;
	private String maxMemberTip;

	private TextView titleRightTv;
	private PullToRefreshListView listView;
	private SelectMultiLocalMemberAdapter adapter;

	@Override
	public void initOnCreateObject(Bundle savedInstanceState) {
		setContentView(R.layout.im_activity_select_multi_member);
		setData(savedInstanceState);
		initView();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString(EXTRA_TITLE, title);
		outState.putString(EXTRA_TITLE_RIGHT_TEXT, titleRightText);
		outState.putString(EXTRA_LOCAL_MEMBER, StringUtils.join(localMemberIDs, ","));
		outState.putString(EXTRA_SELECTED_MEMBER, StringUtils.join(selectMemberIDs, ","));
		outState.putString(EXTRA_EXITS_MEMBER, StringUtils.join(existMemberIDs, ","));
		outState.putString(EXTRA_DISABLE_MEMBER, StringUtils.join(disableMemberIDs, ","));
		outState.putInt(EXTRA_MAX_MEMBER_NUM, maxMemberNum);
		outState.putString(EXTRA_MAX_MEMBER_TIP, maxMemberTip);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		updateView();
	}

	/**
	 * Each value is read from the launching Intent first, then replaced by the saved Bundle value
	 * when that key is present, so a recreated activity keeps its state rather than falling back
	 * to the original extras.
	 */
	private void setData(Bundle savedInstanceState) {
		title = getIntent().getStringExtra(EXTRA_TITLE);
		titleRightText = getIntent().getStringExtra(EXTRA_TITLE_RIGHT_TEXT);
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey(EXTRA_TITLE)) {
				title = savedInstanceState.getString(EXTRA_TITLE);
			}
			if (savedInstanceState.containsKey(EXTRA_TITLE_RIGHT_TEXT)) {
				titleRightText = savedInstanceState.getString(EXTRA_TITLE_RIGHT_TEXT);
			}
		}
		setMemberIDs(savedInstanceState);
		// With no EXTRA_MAX_MEMBER_NUM in the Intent the limit is Integer.MAX_VALUE, which in
		// practice means no upper limit on selection.
		maxMemberNum = getIntent().getIntExtra(EXTRA_MAX_MEMBER_NUM, Integer.MAX_VALUE);
		if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_MAX_MEMBER_NUM)) {
			maxMemberNum = savedInstanceState.getInt(EXTRA_MAX_MEMBER_NUM);
		}
		maxMemberTip = getIntent().getStringExtra(EXTRA_MAX_MEMBER_TIP);
		if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_MAX_MEMBER_TIP)) {
			maxMemberTip = savedInstanceState.getString(EXTRA_MAX_MEMBER_TIP);
		}
	}

	/**
	 * The four collections are created only on the first call (selectMemberIDs still null); later
	 * calls clear and refill them.
	 */
	private void setMemberIDs(Bundle savedInstanceState) {
		if (selectMemberIDs == null) {
			localMemberIDs = new ArrayList<Long>();
			existMemberIDs = new HashSet<Long>();
			selectMemberIDs = new ArrayList<Long>();
			disableMemberIDs = new HashSet<Long>();
		}
		localMemberIDs.clear();
		selectMemberIDs.clear();
		existMemberIDs.clear();
		disableMemberIDs.clear();
		// 所有数据
		String memberIDs = getIntent().getStringExtra(EXTRA_LOCAL_MEMBER);
		if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_LOCAL_MEMBER)) {
			memberIDs = savedInstanceState.getString(EXTRA_LOCAL_MEMBER);
		}
		// For the shown lists, an invalid or missing string leaves the list empty after the clear
		// above, so a missing extra means "no members" and not null.
		if (CommonUtil.isValid(memberIDs)) {
			// This replaces the list object, not its contents, so any earlier reference to
			// localMemberIDs no longer sees the new values.
			localMemberIDs = StringUtils.getLongArrayFromSplit(memberIDs, ",");
		}

		// 已选中的数据
		memberIDs = getIntent().getStringExtra(EXTRA_SELECTED_MEMBER);
		if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_SELECTED_MEMBER)) {
			memberIDs = savedInstanceState.getString(EXTRA_SELECTED_MEMBER);
		}
		if (CommonUtil.isValid(memberIDs)) {
			// selectMemberIDs is also replaced by a new list, so it must be handed to the adapter
			// again after this point; updateView does so in onStart.
			selectMemberIDs = StringUtils.getLongArrayFromSplit(memberIDs, ",");
		}
		
		// 已存在列表
		memberIDs = getIntent().getStringExtra(EXTRA_EXITS_MEMBER);
		if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_EXITS_MEMBER)) {
			memberIDs = savedInstanceState.getString(EXTRA_EXITS_MEMBER);
		}
		if (CommonUtil.isValid(memberIDs)) {
			existMemberIDs.addAll(StringUtils.getLongArrayFromSplit(memberIDs, ","));
		}
		
		// 不可用，点击无效
		memberIDs = getIntent().getStringExtra(EXTRA_DISABLE_MEMBER);
		if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_DISABLE_MEMBER)) {
			memberIDs = savedInstanceState.getString(EXTRA_DISABLE_MEMBER);
		}
		if (CommonUtil.isValid(memberIDs)) {
			// Disabled IDs are split by hand and empty pieces are skipped, so "1,,2" gives {1, 2}.
			// A non-numeric piece makes Long.parseLong throw NumberFormatException.
			String[] tempItems = memberIDs.split(",");
			for (String id : tempItems) {
				if (CommonUtil.isValid(id)) {
					disableMemberIDs.add(Long.parseLong(id));
				}
			}
		}
	}

	private void initView() {
		setTitle(title);
		showRightTextBtn(true);
		setRightTextContent(titleRightText);
		titleRightTv = getRightText();

		listView = (PullToRefreshListView) findViewById(R.id.member_list);
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		adapter = new SelectMultiLocalMemberAdapter(this);
		adapter.setListener(this);
		adapter.setMaxNum(maxMemberNum);
		adapter.setMaxTip(maxMemberTip);
		listView.setAdapter(adapter);
	}

	/**
	 * Runs on every onStart, so returning to this screen reloads members from MemberPool and
	 * passes the current ID lists to the adapter again.
	 */
	private void updateView() {
		updateRightText();
		// Members are sorted by their order field before display, so the list order does not
		// follow the order of localMemberIDs.
		List<Member> members = MemberPool.getInstance().getMemberByIDs(localMemberIDs);
		Collections.sort(members, new SortUtil.OrderFieldComparator());
		adapter.setMembers(members);
		// 设置已存在、不可用成员,以及已经选中成员
		adapter.setExistMemberList(existMemberIDs);
		adapter.setDisableMemberList(disableMemberIDs);
		// The adapter gets the same selectMemberIDs list instance, so selection changes made in
		// the adapter show up here and are read by clickOkay and updateRightText.
		adapter.setSelectMemberList(selectMemberIDs);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		int id = view.getId();
		if (id == R.id.actionbar_right_text) {
			clickOkay();
			NBSEventTraceEngine.onClickEventExit();
		} else {
			super.onClick(view);
			NBSEventTraceEngine.onClickEventExit();
		}
	}

	private void clickOkay() {
		Intent intent = new Intent();
		// The result carries the selected IDs joined with commas, in the same format the screen
		// accepts through EXTRA_SELECTED_MEMBER.
		intent.putExtra(EXTRA_SELECTED_MEMBER, StringUtils.join(selectMemberIDs, ","));
		intent.putExtra(EXTRA_CLICK_OK, true);
		setResult(Activity.RESULT_OK, intent);
		finish();
		overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
	}

	private void updateRightText() {
		// The label is the base text plus the formatted count, e.g. three selected IDs give
		// titleRightText followed by the formatted 3.
		titleRightTv.setText(titleRightText + StringUtils.getNumFormatString(selectMemberIDs.size()));
		// The confirm button is enabled only when at least one member is selected, so an empty
		// result cannot be confirmed.
		if (CommonUtil.isValid(selectMemberIDs)) {
			titleRightTv.setEnabled(true);
			titleRightTv.setTextColor(SkinProperties.getInstance().getTitleBarRightTextEnableColor());
		} else {
			titleRightTv.setEnabled(false);
			titleRightTv.setTextColor(SkinProperties.getInstance().getTitleBarRightTextDisableColor());
		}
	}

	@Override
	public void onSelectChange(List<Long> newSelectMemberIDs) {
		updateRightText();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		NBSTraceEngine.startTracing(getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle bundle) {
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(bundle);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
