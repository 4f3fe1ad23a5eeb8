package io.bravitra.starfish.ui.organization.presenter;

import android.app.Activity;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.manager.server.ConversationManager;
import io.bravitra.starfish.logic.manager.server.GroupManager;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailPresenter {

	/**
	 * Negative values cannot collide with real member ids, so the view can tell these two
	 * placeholder entries apart from members.
	 */
	private static final long TYPE_ADD = -1;
	private static final long TYPE_DELETE = -2;
	/**
	 * Member deletions are sent in requests of at most this many ids each.
	 */
	private static final int MAX_COUNT = 100;
	private IViewListener viewListener;
	private long contactId;
	private DiscussionGroup discussGroup = null;
	private String contactKey;
	private Conversation conversation;

	public GroupDetailPresenter(IViewListener value) {
		viewListener = value;
	}

	/**
	 * Must be called before any other method; discussGroup and conversation are resolved here from
	 * the group's contact key. When no pooled conversation exists, a base one is created so the
	 * switches still have a value to show.
	 */
	public void setContactId(long value) {
		contactId = value;
		contactKey = Contact.getContactKey(contactId, Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal());
		discussGroup = (DiscussionGroup) DataStore.getContactByKey(contactKey);
		conversation = ConversationPool.getInstance().getConversationByKey(contactKey);
		if (conversation == null) {
			conversation = Conversation.createBaseConversation(contactKey);
		}
	}

	public Contact getDiscussGroup() {
		return discussGroup;
	}

	public String getContactKey() {
		return contactKey;
	}

	/**
	 * Nothing is shown when the group is not in the data store. A group not marked as updated is
	 * fetched first, and the view is redrawn on success and on failure alike.
	 */
	public void refresh() {
		if (viewListener != null) {
			viewListener.hideErrorLayout();
		}
		if (discussGroup != null) {
			if (!discussGroup.isUpdate()) {
				if (viewListener != null) {
					viewListener.showLoadingDialog();
				}
				discussGroup.updateFromServer(new AsyncCallback() {
					@Override
					public void onSuccess(String strJsonData) {
						refreshView();
					}

					@Override
					public void onFailure(int errorCode) {
						refreshView();
					}

					@Override
					public void onFinish() {
						if (viewListener != null) {
							viewListener.hideDialog();
						}
					}
				});
			} else {
				refreshView();
			}
		}
	}

	private void refreshView() {
		if (viewListener != null) {
			viewListener.updateView();
			viewListener.updateGroupMemberNum(discussGroup.getMemberCount());
			String announcement = discussGroup.getAnnouncement();
			// An invalid announcement is shown as an empty string so the view is never handed an
			// unusable value.
			if (!CommonUtil.isValid(announcement)) {
				announcement = "";
			}
			viewListener.updateAnnouncementView(announcement);
			// Always true after setContactId, because a base conversation is created when none is
			// pooled.
			if (conversation != null) {
				viewListener.updateGroupDisturbSwitch(conversation.getIsNotDisturb());
				viewListener.updateGroupStuckSwitch(conversation.getIsStuck());
			}
			viewListener.showForbiddenLayout(discussGroup.isCreator());
			viewListener.updateForbiddenSwitch(discussGroup.getIsMessageForbidden());
		}
	}

	public boolean isCreator() {
		return discussGroup.isCreator();
	}

	public void getMembers() {
		// Requests the first page with a page size of 15, which matches the largest grid built
		// below.
		GroupManager.fetchGroupMemberList(OrgPool.getInstance().getCurrentOrgID(), discussGroup.getId(), 1, 15, new AsyncCallback() {

			@Override
			public void onSuccess(String strJsonData) {
				// On an invalid or empty response no list is shown and the error layout is not
				// shown either.
				int maxGroupMemberNum = 15;
				// the creator's view reserves two slots for the add and delete entries
				if (isCreator()) {
					maxGroupMemberNum = 13;
				}
				if (CommonUtil.isValid(strJsonData)) {
					List<Long> memberIDList = StringUtils.getLongArrayFromSplit(strJsonData, ",");
					Long createID = discussGroup.getCreatorId();
					// The creator is moved or inserted to index 0 so the grid always starts with
					// the creator, even when the server list leaves the creator out.
					if (memberIDList.contains(createID)) {
						// Removing by a Long object drops the first equal element, not an index,
						// so only one copy of the creator id is moved.
						memberIDList.remove(createID);
						memberIDList.add(0, createID);
					} else {
						memberIDList.add(0, createID);
					}
					List<Long> tempIDs = new ArrayList<Long>();
					// Copies at most maxGroupMemberNum ids, creator first; a list of 40 ids on a
					// creator's view yields 13 ids, and the add and delete entries then bring it
					// to 15.
					for (int i = 0; i < maxGroupMemberNum && i < memberIDList.size(); i++) {
						tempIDs.add(memberIDList.get(i));
					}
					if (isCreator()) {
						tempIDs.add(tempIDs.size(), TYPE_ADD);
						tempIDs.add(tempIDs.size(), TYPE_DELETE);
					}

					if (viewListener != null) {
						viewListener.showMembers(tempIDs);
					}
				}
			}

			@Override
			public void onFailure(int errorCode) {
				if (viewListener != null) {
					viewListener.showErrorLayout();
				}
			}

			@Override
			public void onFinish() {
				if (viewListener != null) {
					viewListener.hideGetMemberLoading();
				}
			}
		});
	}

	public void deleteMembers(final List<Long> memberIDs) {

		Job job = new Job() {

			@Override
			protected void run() {
				int length = memberIDs.size();
				int batchCount = 0;
				// Ceiling division: 250 ids give 3 batches of 100, 100 and 50; an empty list gives
				// 0 batches and no request.
				if (length % MAX_COUNT == 0) {
					batchCount = length / MAX_COUNT;
				} else {
					batchCount = length / MAX_COUNT + 1;
				}
				for (int i = 0; i < batchCount; i++) {

					// subList is a view over memberIDs, so the caller's list must not be changed
					// until the batch requests have been built.
					List<Long> subMemberIDs = memberIDs.subList(i * MAX_COUNT, Math.min((i + 1) * MAX_COUNT, length));
					deleteSubMembers(subMemberIDs);
				}

			}
		};
		DataThreadPool.submit(job);
	}

	/**
	 * Each batch shows and hides the processing dialog on its own, so the view sees one dialog
	 * cycle per batch of up to 100 ids.
	 */
	private void deleteSubMembers(List<Long> subMemberIDs) {
		if (viewListener != null) {
			viewListener.showProcessingDialog();
		}
		GroupManager.deleteGroupMembers(OrgPool.getInstance().getCurrentOrgID(), contactId, subMemberIDs, new AsyncCallback() {

			@Override
			public void onSuccess(String strJsonData) {
				discussGroup.setAvatarUpdate(true);
				if (viewListener != null) {
					viewListener.updateView();
					viewListener.updateGroupMemberNum(discussGroup.getMemberCount());
				}
			}

			@Override
			public void onFinish() {
				if (viewListener != null) {
					viewListener.hideDialog();
				}
			}

			@Override
			public void onFailure(int errorCode) {
				if (viewListener != null) {
					viewListener.showErrorTip(errorCode);
				}
			}
		});
	}

	public void deleteGroup() {
		if (viewListener != null) {
			viewListener.showProcessingDialog();
		}
		GroupManager.deleteGroup(OrgPool.getInstance().getCurrentOrgID(), contactId, new AsyncCallback() {

			@Override
			public void onSuccess(String strJsonData) {
				// The activity is finished through a UI thread post, so the result is set on the
				// main thread whatever thread the callback runs on.
				UiThreadUtil.post(new Runnable() {
					@Override
					public void run() {
						if (viewListener != null && viewListener instanceof Activity) {
							Activity activity = (Activity) viewListener;
							activity.setResult(Activity.RESULT_OK);
							activity.finish();
						}
					}
				});

			}

			@Override
			public void onFinish() {
				if (viewListener != null) {
					viewListener.hideDialog();
				}
			}

			@Override
			public void onFailure(int errorCode) {
				if (viewListener != null) {
					viewListener.showErrorTip(errorCode);
				}
			}
		});
	}

	public void exitFromGroup() {
		if (viewListener != null) {
			viewListener.showProcessingDialog();
		}
		GroupManager.exitFromGroup(OrgPool.getInstance().getCurrentOrgID(), contactId, new AsyncCallback() {

			@Override
			public void onSuccess(String strJsonData) {
				// The activity is finished only when the listener is itself an Activity, and
				// RESULT_OK tells the caller that the user left the group.
				if (viewListener != null && viewListener instanceof Activity) {
					Activity activity = (Activity) viewListener;
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				}
			}

			@Override
			public void onFinish() {
				if (viewListener != null) {
					viewListener.hideDialog();
				}
			}

			@Override
			public void onFailure(int errorCode) {
				if (viewListener != null) {
					viewListener.showErrorTip(errorCode);
				}
			}
		});
	}

	public void updateGroupName(final String groupName) {
		GroupManager.updateGroupName(OrgPool.getInstance().getCurrentOrgID(), contactId, groupName, new AsyncCallback() {

			@Override
			public void onSuccess(String strJsonData) {
				discussGroup.setName(groupName);
				if (viewListener != null) {
					viewListener.updateGroupName(groupName);
				}
			}

			@Override
			public void onFailure(int errorCode) {
				if (viewListener != null) {
					viewListener.showErrorTip(errorCode);
				}
			}
		});
	}

	public void addGroupMembers(List<String> selectContactKeys) {
		// An empty or invalid selection sends no request and shows no dialog.
		if (CommonUtil.isValid(selectContactKeys)) {
			if (viewListener != null) {
				viewListener.showProcessingDialog();
			}
			GroupManager.addGroupMembers(OrgPool.getInstance().getCurrentOrgID(), contactId, selectContactKeys, new AsyncCallback() {

				@Override
				public void onSuccess(String strJsonData) {
					discussGroup.setAvatarUpdate(true);
					if (viewListener != null) {
						viewListener.updateView();
						viewListener.updateGroupMemberNum(discussGroup.getMemberCount());
					}
				}

				@Override
				public void onFinish() {
					if (viewListener != null) {
						viewListener.hideDialog();
					}
				}

				@Override
				public void onFailure(int errorCode) {
					if (viewListener != null) {
						viewListener.showErrorTip(errorCode);
					}
				}
			});
		}

	}

	public void changeDisturbStatus() {
		if (conversation != null) {
			// The requested state is the inverse of the current one; on success the switch is
			// redrawn from the pooled conversation, not from this target.
			final boolean disturbTarget = !conversation.getIsNotDisturb();
			if (viewListener != null) {
				viewListener.showProcessingDialog();
			}
			ConversationManager.changeConversationDisturb(OrgPool.getInstance().getCurrentOrgID(), contactKey, disturbTarget, new AsyncCallback() {

				@Override
				public void onSuccess(String strJsonData) {
					// Reads the conversation again from the pool, so the cached copy follows the
					// server change.
					conversation = ConversationPool.getInstance().getConversationByKey(contactKey);

					if (viewListener != null) {
						viewListener.updateGroupDisturbSwitch(conversation.getIsNotDisturb());
					}
				}

				@Override
				public void onFailure(int errorCode) {
					if (viewListener != null) {
						viewListener.showErrorTip(errorCode);
					}
				}

				@Override
				public void onFinish() {
					if (viewListener != null) {
						viewListener.hideDialog();
					}
				}
			});

		}
	}

	public void changeStuckStatus() {
		if (conversation != null) {
			// The requested state is the inverse of the current one and is applied the same way as
			// the do-not-disturb toggle.
			final boolean stuckTarget = !conversation.getIsStuck();
			if (viewListener != null) {
				viewListener.showProcessingDialog();
			}
			ConversationManager.changeConversationStuck(OrgPool.getInstance().getCurrentOrgID(), contactKey, stuckTarget, new AsyncCallback() {

				@Override
				public void onSuccess(String strJsonData) {
					conversation = ConversationPool.getInstance().getConversationByKey(contactKey);
					if (viewListener != null) {
						viewListener.updateGroupStuckSwitch(conversation.getIsStuck());
					}
				}

				@Override
				public void onFailure(int errorCode) {
					if (viewListener != null) {
						viewListener.showErrorTip(errorCode);
					}
				}

				@Override
				public void onFinish() {
					if (viewListener != null) {
						viewListener.hideDialog();
					}
				}
			});
		}
	}

	public void changeForbiddenStatus() {
		if (discussGroup != null) {
			boolean forbidden = false;
			if (!discussGroup.getIsMessageForbidden()) {
				forbidden = true;
			}

			if (viewListener != null) {
				viewListener.showProcessingDialog();
			}
			final boolean targetForbidden = forbidden;
			// On success the switch shows the requested value and discussGroup is updated to match.
			GroupManager.changeGroupForbiddenStatus(OrgPool.getInstance().getCurrentOrgID(), contactId, forbidden, new AsyncCallback() {

				@Override
				public void onSuccess(String strJsonData) {
					discussGroup.setIsMessageForbidden(targetForbidden);
					if (viewListener != null) {
						viewListener.updateForbiddenSwitch(targetForbidden);
						if (targetForbidden) {
							viewListener.showForbiddenTip();
						}
					}
				}

				@Override
				public void onFailure(int errorCode) {
					if (viewListener != null) {
						viewListener.showErrorTip(errorCode);
					}
				}

				@Override
				public void onFinish() {
					if (viewListener != null) {
						viewListener.hideDialog();
					}
				}
			});

		}
	}

	public interface IViewListener {
		public void showMembers(List<Long> memberIDs);

		public void hideErrorLayout();

		public void showErrorLayout();

		public void hideGetMemberLoading();

		public void hideDialog();

		public void showLoadingDialog();

		public void showProcessingDialog();

		public void showErrorTip(int errorCode);

		public void updateView();

		public void updateGroupName(String groupName);

		public void updateGroupStuckSwitch(boolean stuck);

		public void updateGroupDisturbSwitch(boolean disturb);

		public void updateAnnouncementView(String announcement);

		public void updateGroupMemberNum(int number);

		public void showForbiddenLayout(boolean isManager);

		public void updateForbiddenSwitch(boolean forbiddenStatus);

		public void showForbiddenTip();
	}
}
