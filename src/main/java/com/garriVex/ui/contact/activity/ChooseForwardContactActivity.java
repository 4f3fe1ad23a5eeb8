package com.garriVex.ui.contact.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.garriVex.R;
import com.privalio.common.util.BundleUtil;
import com.garriVex.common.util.DialogUtil;
import com.garriVex.common.util.ToastUtil;
import com.garriVex.ui.base.activity.ParentActivity;
import com.garriVex.ui.base.fragment.FragmentController;
import com.garriVex.ui.contact.adapter.ShowRecentConversationAdapter;
import com.garriVex.ui.contact.fragment.ContactGroupFragment;
import com.garriVex.ui.select.fragment.SelectUserFromHierarchyFragment;
import com.garriVex.ui.select.view.SearchSelectMemberLayout;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.common.util.StringUtils;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import com.elteVia.logic.config.ErrorConfig;
import com.elteVia.manager.server.MessageManager;
import com.elteVia.model.common.Contact;
import com.elteVia.model.greendao.User;
import com.elteVia.model.pool.UserPool;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 选择转发的联系人，包括最近会话和组织架构
 * </p>
 */
public class ChooseForwardContactActivity extends ParentActivity implements View.OnClickListener{
	/**
	 * 当前Activity的标记
	 */
	private static final String TAG = ChooseForwardContactActivity.class.getSimpleName();

	/**
	 * 要转发的消息id
	 */
	public static final String EXTRA_MESSAGE_IDS = "message_ids";
	/**
	 * Field used by the tracing instrumentation calls in the lifecycle methods below.
	 */
	public NBSTraceUnit _nbs_trace;
	/**
	 * 需要转发的消息列表
	 */
	private List<EMMessage> messages = new ArrayList<>();
	/**
	 * 转发失败的消息个数
	 */
	private int failCount = 0;
	/**
	 * 转发成功的消息个数
	 */
	private int successCount = 0;
	/**
	 * Comma-separated message ids, kept so they can be written to the saved state and the messages
	 * reloaded after recreation.
	 */
	private String msgIDs;
	private TextView recentConversationTip;
	private ListView recentConversationList;
	private ShowRecentConversationAdapter showRecentConversationAdapter;
	private SearchSelectMemberLayout searchSelectMemberLayout;
	/** 选择组 */
	private ContactGroupFragment contactGroupFragment;

	/** 选择组织架构 */
	private SelectUserFromHierarchyFragment selectUserFromHierarchyFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate so the whole creation is measured; the matching end
		// call is the last line.
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.im_garrivex_choose_contact_activity);
		initNavBar();
		// Loading runs as a background job, so the message list may still be empty while the view
		// is built. If no message id resolves, onPostRun shows an error and closes the screen.
		initData(savedInstanceState);
		initView();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (CommonUtil.isValid(msgIDs)) {
			// Only written when non-empty; initData falls back to "" when the key is absent.
			outState.putString(EXTRA_MESSAGE_IDS, msgIDs);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		updateView();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		FragmentManager fragmentManager = getSupportFragmentManager();

		// 选择组织架构页面
		selectUserFromHierarchyFragment = (SelectUserFromHierarchyFragment) fragmentManager
				.findFragmentByTag(SelectUserFromHierarchyFragment.class.getSimpleName());
		// The fragment manager restores fragments by tag, but not the listeners set on them. Both
		// are re-attached here, and a fragment that was not open stays null.
		initSelectUserFromHierarchyFragment();

		// 选择群组页面
		contactGroupFragment = (ContactGroupFragment) fragmentManager.findFragmentByTag(ContactGroupFragment.class
				.getSimpleName());
		initContactGroupFragment();
	}

	/**
	 * 初始化数据
	 *
	 * @param savedInstanceState
	 */
	private void initData(final Bundle savedInstanceState) {
		UIThreadPool.submit(new Job() {
			@Override
			protected void run() {
				// Intent extras and saved state are both handed over, so ids survive recreation.
				msgIDs = BundleUtil.getString(EXTRA_MESSAGE_IDS, "", getIntent().getExtras(),
						savedInstanceState);
				if (CommonUtil.isValid(msgIDs)) {
					List<String> messageIDs = StringUtils.getStringListFromSplit(msgIDs, ",");
					if (CommonUtil.isValid(messageIDs)) {
						for (String messageID : messageIDs) {
							EMMessage message = EMClient.getInstance().chatManager().getMessage(messageID);
							// Ids with no stored message are skipped, so the list can be shorter
							// than the id string.
							if (null != message) {
								messages.add(message);
							}
						}
					}
				}
			}

			@Override
			protected void onPostRun() {
				if (!CommonUtil.isValid(messages)) {
					ToastUtil.showErrorToast(ErrorConfig.ErrorMessage.EC_NO_SUCH_MESSAGE.getErrorCode());
					finish();
				}
			}
		});
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		setTitle(getString(R.string.im_forward_title));
		searchSelectMemberLayout = (SearchSelectMemberLayout) findViewById(R.id.search_select_member_layout);
		recentConversationList = (ListView) findViewById(R.id.recent_conversation_list);
		recentConversationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// The header view takes position 0. getItemAtPosition goes through the list's
					// own adapter, so positions line up with rows. A bad cast or lookup is logged,
					// not thrown.
					String peerContactKey = (String) parent.getItemAtPosition(position);
					if (peerContactKey != null) {
						showSendMessageConfirmDialog(Contact.getUserKey(peerContactKey));
					}

				} catch (Exception e) {
					Logger.logException(e);
				}
			}
		});

		LinearLayout headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.im_garrivex_choose_contact_header_item,
				null);
		recentConversationTip = (TextView) headerView.findViewById(R.id.recent_conversation_tip_id);
		showRecentConversationAdapter = new ShowRecentConversationAdapter(this);
		// The header is added before setAdapter so it shows above the rows.
		recentConversationList.addHeaderView(headerView);
		recentConversationList.setAdapter(showRecentConversationAdapter);

		headerView.findViewById(R.id.select_group).setOnClickListener(this);
		headerView.findViewById(R.id.select_org_hierarchy).setOnClickListener(this);

		searchSelectMemberLayout.setViewListener(new SearchSelectMemberLayout.IViewListener() {
			@Override
			public void onUserSelect(String peerContactKey) {
				if (CommonUtil.isValid(peerContactKey)) {
					showSendMessageConfirmDialog(peerContactKey);
				}
			}

			@Override
			public void onUserUnSelect(String peerContactKey) {
			}

			@Override
			public boolean canUserSelect(String peerContactKey) {
				return true;
			}

			@Override
			public void onSearchOpen() {
				recentConversationList.setVisibility(View.GONE);
				// Search picks one target at a time and drops any earlier selection.
				searchSelectMemberLayout.setIsSelectOne(true);
				searchSelectMemberLayout.setSelectContactKeys(null);
			}

			@Override
			public void onSearchClose() {
				recentConversationList.setVisibility(View.VISIBLE);
			}
		});

		setLeftBtnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
	}

	/**
	 * 更新界面
	 */
	private void updateView() {
		getContactListFromRecentConversation();
	}

	/**
	 * 转发消息
	 *
	 * @param peerContactKey 发送对象
	 */
	private void tryToSendMessage(final String peerContactKey) {

		// This loading dialog is dismissed only in checkSendResult, once every message has a
		// result.
		DialogUtil.showLoadingDialog(ChooseForwardContactActivity.this, R.string.im_tip_processing);

		if (CommonUtil.isValid(messages)) {
			// The counters are reset for each target. Every message must add exactly one to
			// success or fail, or the total check never matches and the dialog never closes.
			successCount = 0;
			failCount = 0;
			for (EMMessage message : messages) {
				try {
					EMMessage outgoingMessage = null;
					switch (message.getType()) {
						case TXT:
							outgoingMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
							outgoingMessage.addBody(message.getBody());
							// Custom attributes are copied with explicit defaults (-1, "", false),
							// so the forwarded copy always carries these keys even when the source
							// lacked them.
							outgoingMessage.setAttribute("yxt_msg_type", message
									.getIntAttribute("yxt_msg_type", -1));
							outgoingMessage.setAttribute("yxt_msg_body", message
									.getStringAttribute("yxt_msg_body", ""));
							outgoingMessage.setAttribute("em_expression_id", message
									.getStringAttribute("em_expression_id", ""));
							outgoingMessage.setAttribute("em_is_big_expression", message
									.getBooleanAttribute("em_is_big_expression", false));
							break;

						case LOCATION:
							outgoingMessage = EMMessage.createSendMessage(EMMessage.Type.LOCATION);
							outgoingMessage.addBody(message.getBody());
							break;

						case IMAGE:
							EMImageMessageBody body = (EMImageMessageBody) message.getBody();
							String thumbFile = body.thumbnailLocalPath();
							String filePath = body.getLocalUrl();
							String finalLocalPath = "";
							if (CommonUtil.isValid(thumbFile) && FileUtil.isFileExist(thumbFile)) {
								finalLocalPath = thumbFile;
							}

							// The original file is checked after the thumbnail, so it wins when
							// both exist. The thumbnail is used only when the original is gone
							// locally.
							if (CommonUtil.isValid(filePath) && FileUtil.isFileExist(filePath)) {
								finalLocalPath = filePath;
							}

							if (CommonUtil.isValid(finalLocalPath)) {
								outgoingMessage = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
								EMImageMessageBody imageBody = new EMImageMessageBody(new File(finalLocalPath));
								imageBody.setSendOriginalImage(true);
								outgoingMessage.addBody(imageBody);
								break;
							} else {
								// With no local file, the failure is counted at once and continue
								// skips the send block below.
								failCount++;
								checkSendResult();
								continue;
							}
						default:
							// Other types leave outgoingMessage null and are counted as failures
							// below.
							break;
					}
					if (null != outgoingMessage) {
						outgoingMessage.setTo(Contact.getIDFromKey(peerContactKey));
						int peerType = Contact.getTypeFromKey(peerContactKey);
						// 1 is a user and 2 a group. Any other type leaves the chat type unset.
						switch (peerType) {
							case 1: // 用户
								outgoingMessage.setChatType(EMMessage.ChatType.Chat);
								break;
							case 2: // 群组
								outgoingMessage.setChatType(EMMessage.ChatType.GroupChat);
								break;
							default:
								break;
						}
						// The callback must be attached before sendMessage, or the send result is
						// never counted.
						outgoingMessage.setMessageStatusCallback(msgSendCallBack);
						MessageManager.onMessageSend(outgoingMessage);
						EMClient.getInstance().chatManager().sendMessage(outgoingMessage);
					} else {
						failCount++;
						checkSendResult();
					}

				} catch (Exception e) {
					Logger.logException(e);
					failCount++;
					checkSendResult();
				}
			}
		}
	}

	/**
	 * 检查所有消息转发完成后的结果
	 */
	private void checkSendResult() {
		// The result fires only once all messages are done. Example: 3 messages, one image with no
		// file gives failCount 1 at once; after two send callbacks the sum is 3 and the error
		// toast shows. The screen stays open on any failure and closes only on full success.
		if (CommonUtil.isValid(messages) && successCount + failCount == messages.size()) {
			// Posted to the UI thread because this is also reached from the send callback, and
			// dialogs and toasts need the UI thread.
			UiThreadUtil.post(new Runnable() {
				@Override
				public void run() {
					DialogUtil.dismissLoadingDialog();
					if (failCount > 0) {
						ToastUtil.showErrorToast(ErrorConfig.ErrorMessage.EC_API_ERROR.getErrorCode());
					} else {
						ToastUtil.showToast(getString(R.string.im_tip_send_success));
						finish();
					}
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		int viewId = v.getId();
		if (viewId == R.id.select_group) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			// An existing fragment with this tag is reused, so a second tap does not stack another
			// copy.
			this.contactGroupFragment = (ContactGroupFragment) fragmentManager
					.findFragmentByTag(ContactGroupFragment.class.getSimpleName());
			if (null == this.contactGroupFragment) {
				this.contactGroupFragment = new ContactGroupFragment();
				FragmentController.addFragment(getSupportFragmentManager(), R.id
								.fragment_container,
						this.contactGroupFragment, ContactGroupFragment.class.getSimpleName());
			}

			initContactGroupFragment();
			setTitle(R.string.im_select_group);
		} else if (viewId == R.id.select_org_hierarchy) {

			FragmentManager fragmentManager = getSupportFragmentManager();
			String tag = SelectUserFromHierarchyFragment.class.getSimpleName();
			this.selectUserFromHierarchyFragment = (SelectUserFromHierarchyFragment) fragmentManager.findFragmentByTag
					(tag);
			if (null == selectUserFromHierarchyFragment) {
				selectUserFromHierarchyFragment = new SelectUserFromHierarchyFragment();
				Bundle bundle = new Bundle();
				// Single-select mode. handleOrgHierarchyResult reads only the first key.
				bundle.putBoolean("extra_is_select_one", true);
				selectUserFromHierarchyFragment.setArguments(bundle);
				FragmentController.addFragment(getSupportFragmentManager(), R.id
								.fragment_container,
						selectUserFromHierarchyFragment, SelectUserFromHierarchyFragment.class.getSimpleName());
			}

			initSelectUserFromHierarchyFragment();
		} else {
			Logger.w(TAG, "undefined value of switch/case,v.getId()" + v.getId());
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	private void goBack() {
		// Back closes the group picker first, then defers to the hierarchy picker, and only then
		// leaves. That fragment's own goBack handles its levels; it is removed in clickCancel.
		if (contactGroupFragment != null) {
			FragmentController.removeFragment(getSupportFragmentManager(), contactGroupFragment);
			contactGroupFragment = null;
			// Only the group picker changes the title, so only it restores the title.
			setTitle(R.string.im_forward_title);
		} else if (this.selectUserFromHierarchyFragment != null) {
			selectUserFromHierarchyFragment.goBack();
		} else {
			finish();
		}
	}

	/**
	 * 初始化进入选择组织架构页面
	 */
	private void initSelectUserFromHierarchyFragment() {
		if (null != selectUserFromHierarchyFragment) {
			selectUserFromHierarchyFragment.setViewListener(new SelectUserFromHierarchyFragment.IViewListener() {
				@Override
				public void clickOkay(boolean okay, List<String> contactList, int
						fromType) {
					handleOrgHierarchyResult(contactList, true);
				}

				@Override
				public void clickCancel(List<String> contactList, int fromType) {
					handleOrgHierarchyResult(contactList, false);
					FragmentController.removeFragment(getSupportFragmentManager(),
							selectUserFromHierarchyFragment);
					selectUserFromHierarchyFragment = null;
				}
			});
		}
	}


	/**
	 * 初始化进入选择群组页面
	 */
	private void initContactGroupFragment() {
		if (null != contactGroupFragment) {
			contactGroupFragment.setViewListener(new ContactGroupFragment.IViewListener() {

				@Override
				public void onGroupSelect(String groupId) {
					handleGroupResult(groupId);
				}
			});
		}
	}

	/**
	 * 处理组织架构页面返回的数据
	 *
	 * @param contactList 选择的联系人列表
	 * @param isOkay      是否点击“完成”按钮确定选择
	 */
	private void handleOrgHierarchyResult(List<String> contactList, boolean isOkay) {
		if (isOkay && CommonUtil.isValid(contactList)) {
			// Only the first selected key is used; a null key is ignored.
			String contactKey = contactList.get(0);
			if (null != contactKey) {
				showSendMessageConfirmDialog(contactKey);
			}
		}
	}

	/**
	 * 处理选择群组页面返回的数据
	 *
	 * @param groupId 选择的群组id
	 */
	private void handleGroupResult(String groupId) {
		if (CommonUtil.isValid(groupId)) {
			showSendMessageConfirmDialog(Contact.getGroupKey(groupId));
		}
	}

	/**
	 * 获取最近联系人列表
	 */
	private void getContactListFromRecentConversation() {
		UIThreadPool.submit(new Job() {
			private List<String/*Contact key*/> contactIDList;
			@Override
			protected void run() {
				contactIDList = new ArrayList<String>();
			}

			@Override
			protected void onPostRun() {
				if (CommonUtil.isValid(contactIDList)) {
					recentConversationTip.setVisibility(View.VISIBLE);
					showRecentConversationAdapter.setContactList(contactIDList);
					showRecentConversationAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	private void showSendMessageConfirmDialog(String peerContactKey) {
		checkPermissionBeforeForward(peerContactKey);
	}

	private void checkPermissionBeforeForward(final String peerContactKey) {

		// Dismissed in onPostRun after the permission check, whatever its result.
		DialogUtil.showLoadingDialog(ChooseForwardContactActivity.this, R.string.im_tip_processing);

		UIThreadPool.submit(new Job() {
			@Override
			protected void run() {
				// Runs on the worker thread, so both branches post their dialogs to the UI thread
				// themselves.
				if (Contact.isSendPermissionDeny(peerContactKey)) {
					showForwardFailedAlert();
				} else {
					showForwardConfirmDialog(peerContactKey);
				}
			}

			@Override
			protected void onPostRun() {
				DialogUtil.dismissLoadingDialog();
			}
		});

	}

	private void showForwardConfirmDialog(final String peerContactKey) {
		// Falls back to the raw id when no user or group name is found locally.
		String peerName = Contact.getIDFromKey(peerContactKey);
		int peerType = Contact.getTypeFromKey(peerContactKey);
		switch (peerType) {
			case 1: // 用户
				User peer = UserPool.getInstance().getUserById(peerName);
				if (null != peer && CommonUtil.isValid(peer.getName())) {
					peerName = peer.getName();
				}
				break;
			case 2: // 群组
				EMGroup peerGroup = EMClient.getInstance().groupManager().getGroup(peerName);
				if (null != peerGroup && CommonUtil.isValid(peerGroup.getGroupName())) {
					peerName = peerGroup.getGroupName();
				}
				break;
			default:
				break;
		}

		final String finalPeerName = peerName;
		UiThreadUtil.post(new Runnable() {
			@Override
			public void run() {
				DialogUtil.showTwoBtnDialog(ChooseForwardContactActivity.this, getString(R.string
						.im_decide_to_send_tip, finalPeerName), null, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Sending starts only after the user confirms in the dialog.
						tryToSendMessage(peerContactKey);
					}
				});
			}
		});
	}


	private void showForwardFailedAlert() {
		UiThreadUtil.post(new Runnable() {
			@Override
			public void run() {
				DialogUtil.showOneButtonDialog(ChooseForwardContactActivity.this,
						getResources().getString(R.string.im_ec_permission_denied), null);
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}

	/**
	 * 消息转发结果监听
	 */
	private EMCallBack msgSendCallBack = new EMCallBack() {
		@Override
		public void onSuccess() {
			// The SDK reports each message once, through either onSuccess or onError, and each
			// path feeds the shared completion check.
			successCount++;
			checkSendResult();
		}

		@Override
		public void onError(int i, String s) {
			failCount++;
			checkSendResult();
		}

		@Override
		public void onProgress(int i, String s) {
		}

	};
}
