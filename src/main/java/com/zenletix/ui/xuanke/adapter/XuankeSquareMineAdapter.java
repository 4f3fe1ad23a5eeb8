package com.zenletix.ui.xuanke.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.module.xuanke.bean.XuankeSquareBean;
import com.zenletix.common.utils.UtilsMain;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.share.ShareUtils;
import com.zalterix.sdk.share.global.SHARE_TYPE;
import com.zalterix.sdk.share.global.ShareCallBack;
import com.zalterix.sdk.ui.pickerview.listener.CallBackListener;
import com.zalterix.sdk.ui.util.ConfirmDialogUtil;
import com.zalterix.sdk.xuanke.activity.AddNewTextActivity;
import com.zalterix.sdk.xuanke.activity.AddNewVoiceActivity;
import com.zalterix.sdk.xuanke.activity.VideoCourseActivity;
import com.zalterix.sdk.xuanke.activity.VoiceBroadcastActivity;
import com.zalterix.sdk.xuanke.bean.DaXueFirstEvent;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class XuankeSquareMineAdapter extends BaseQuickAdapter<XuankeSquareBean.DatasBean, AutoBaseViewHolder> {

	/**
	 * Share-type codes compared against getShareType(); knowledge-shared works (1 and 3) cannot be
	 * edited or deleted.
	 */
	private static final int SHARE_TYPE_NOT_SHARE = 0;
	private static final int SHARE_TYPE_SHARE_KNOWLEDGE = 1;
	private static final int SHARE_TYPE_SHARE_COMMUNITY = 2;
	private static final int SHARE_TYPE_SHARE_KNOWLEDGE_COMMUNITY = 3;

	private Activity activity;
	private String other1Name;
	private int other1Value;
	private String other2Name;
	private int other2Value;
	/**
	 * Type codes matched against getType() to pick the edit screen; 7 shares the voice editor with
	 * 1.
	 */
	private static final int TYPE_IMAGE = 0;// 图文
	private static final int TYPE_IMAGE_VOICE = 1;// 图片配音
	private static final int TYPE_VOICE = 2;// 语音连播
	private static final int TYPE_DOC = 7;
	private static final int TYPE_VIDEO = 4;// 微视频

	public XuankeSquareMineAdapter(Activity context) {
		super(R.layout.activity_xuanke_square_mine_item);
		this.activity = context;
	}

	@Override
	protected void convert(AutoBaseViewHolder helper, XuankeSquareBean.DatasBean xuanke) {
		if (xuanke != null) {
			ImageView image = helper
					.getView(R.id.zenletix_xuanke_square_mine_image);
			Utils.loadImg(activity,xuanke.getImageUrl(),image);

			helper.setText(R.id.zenletix_xuanke_square_mine_title, xuanke.getTitle() + "");
			if(CommonUtil.isValid(xuanke.getDescription())) {
				helper.setText(R.id.zenletix_xuanke_square_mine_des, xuanke.getDescription());
			} else {
				helper.setText(R.id.zenletix_xuanke_square_mine_des, "");
			}
			helper.setText(R.id.zenletix_xuanke_square_mine_date, xuanke.getUpdateDate() + "");
			helper.setText(R.id.browse_count,xuanke.getViewCount()+"");
			helper.setText(R.id.praise_count,xuanke.getPraiseCount()+"");
			int position;
			if (mData==null){
				position= -1;
			}else {
				// indexOf costs a linear scan per bind and relies on equals, so duplicate items
				// all get the first index.
				position = mData.indexOf(xuanke)  ;
			}
			// Only the first item hides the top divider.
			if (position==0){
				helper.setGone(R.id.top_split,false);
			}else {
				helper.setGone(R.id.top_split,true);
			}
			// The status label is shown by default and hidden only for status 1; unknown statuses
			// keep the previous row's text.
			helper.setGone(R.id.zenletix_xuanke_square_mine_uncompleted,true);
			switch (xuanke.getCheckStatus()) {
				case 0:
					helper.setText(R.id.zenletix_xuanke_square_mine_uncompleted, mContext.getString(R.string.common_label_xuanke_mypending));
					break;
				case 1:
					helper.setGone(R.id.zenletix_xuanke_square_mine_uncompleted,false);
					break;
				case 2:
					helper.setText(R.id.zenletix_xuanke_square_mine_uncompleted, mContext.getString(R.string.common_label_xuanke_mypendingfailure));
					break;
				case 3:
					helper.setText(R.id.zenletix_xuanke_square_mine_uncompleted, mContext.getString(R.string.common_label_xuanke_mynotrelease));
					break;
				default:
					break;
			}
			helper.getView(R.id.share_btn_layout).setOnClickListener(view -> {
				// Status 3 blocks sharing with a toast.
				if (xuanke.getCheckStatus() != 3) {
					if (LocalDataTool.getInstance().getBoolean("OrgCanShareXuanke")) {
						UtilsMain.xuankeShare(activity,xuanke.getWorkId(),"",xuanke.getImageUrl(),
								xuanke.getTitle(),
								Utils.isEmpty(xuanke.getDescription()) ? xuanke.getTitle() : xuanke.getDescription(),xuanke.getWorkUrl(),xuanke.getWorkUrl(),0,
								LocalDataTool.getInstance().getBoolean("haveShequ",false) ? 1 :2);
					} else {
						Alert.getInstance().showToast(activity.getResources().getString(R.string.share_msg_notallowshare));
					}
				} else {
					Alert.getInstance().showToast(mContext.getString(R.string.common_tip_releaseshare));
				}
			});
			helper.getView(R.id.config_btn_layout).setOnClickListener(view -> {
				// The shared SHARE_TYPE entries are relabelled as edit and delete for this popup;
				// the originals are saved first so they can be restored.
				changeShareType();
				SHARE_TYPE[] shareTypes;
				// Edit appears only for supported type names that are not shared to knowledge;
				// delete is always offered.
				if( isShowEditBtn(xuanke)) {
					shareTypes = new SHARE_TYPE[] {SHARE_TYPE.OTHER_1, SHARE_TYPE.OTHER_2};
				} else {
					shareTypes = new SHARE_TYPE[] {SHARE_TYPE.OTHER_2};
				}
				ShareUtils.shareWithWindows(activity, shareTypes, "", "", "", "",
						new ShareCallBack() {

							@Override
							public void onSuccess(SHARE_TYPE share_type) {
							}

							@Override
							public void onResult(SHARE_TYPE share_type) {
							}

							@Override
							public void onError(SHARE_TYPE share_type, Throwable throwable) {
							}

							@Override
							public void onCancel(SHARE_TYPE share_type) {
							}

							@Override
							public void onclick(int i, SHARE_TYPE share_type) {
								// Restore the global labels before acting so later share popups
								// show their usual entries.
								revertType();

								if (activity != null) {
									Intent intent;
									if (share_type == SHARE_TYPE.OTHER_1) {
										switch (xuanke.getType()) {
											case TYPE_IMAGE:
												intent = new Intent(activity, AddNewTextActivity.class);
												break;
											case TYPE_IMAGE_VOICE:
											case TYPE_DOC:
												intent = new Intent(activity, AddNewVoiceActivity.class);
												break;
											case TYPE_VOICE:
												intent = new Intent(activity, VoiceBroadcastActivity.class);
												break;
											case TYPE_VIDEO:
												intent = new Intent(activity, VideoCourseActivity.class);
												break;
											default:
												// Unknown types open nothing.
												return;
										}
										intent.putExtra("workId", xuanke.getWorkId());
										activity.startActivity(intent);
									} else if (share_type == SHARE_TYPE.OTHER_2) {
										// Deleting a work shared to knowledge is refused before
										// asking for confirmation.
										if (xuanke.getShareType() == SHARE_TYPE_SHARE_KNOWLEDGE ||
												xuanke.getShareType() == SHARE_TYPE_SHARE_KNOWLEDGE_COMMUNITY) {
											Alert.getInstance().showToast( activity.getString(R.string.common_tip_weike_cannot_delete));
											return;
										}
										ConfirmDialogUtil.getInstance(activity).showConfirm(
												activity.getString(R.string.sure_delete_xk),
												"",
												new String[]{activity.getString(R.string.work_cancel_xk),
														activity.getString(R.string.work_sure_xk)},
												new CallBackListener() {

													@Override
													public void onSuccess() {
														deleteWork(xuanke.getWorkId());
													}

												});
									}
								}
							}

						});
				// Also restores the labels on the next UI-thread pass, so the popup keeps the edit
				// and delete texts only while it is built.
				UiThreadUtil.post(()->revertType());
			});
		}
	}

	/**
	 * Mutates process-wide enum state; every call must be paired with revertType(), or other
	 * screens' share menus keep these icons and names.
	 */
	private void changeShareType() {
		other1Value = SHARE_TYPE.OTHER_1.get_value();
		other2Value = SHARE_TYPE.OTHER_2.get_value();
		other1Name = SHARE_TYPE.OTHER_1.get_name();
		other2Name = SHARE_TYPE.OTHER_2.get_name();
		SHARE_TYPE.OTHER_1.set_value(R.drawable.xuanke_item_edit);
		SHARE_TYPE.OTHER_2.set_value(R.drawable.xuanke_item_delete);
		SHARE_TYPE.OTHER_1.set_name(activity.getString(R.string.common_btn_edit));
		SHARE_TYPE.OTHER_2.set_name(activity.getString(R.string.comment_label_delete));
	}

	/**
	 * Calling this twice is harmless because it writes back the same saved values.
	 */
	private void revertType() {
		SHARE_TYPE.OTHER_1.set_value(other1Value);
		SHARE_TYPE.OTHER_2.set_value(other2Value);
		SHARE_TYPE.OTHER_1.set_name(other1Name);
		SHARE_TYPE.OTHER_2.set_name(other2Name);
	}
	/**
	 * 删除薪课接口
	 */
	private void deleteWork(String workId) {
		// The token and workId are appended to the query string without encoding.
		String url = ConstURL.WORK_DELETE + "?token="
				+ AppContext.loginBean.getData().getResult().getToken()
				+ "&workId=" +  workId;

		OKHttpUtil.getInstance().get(activity, url, (Map) null, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, HttpInfo info, String errorMsg, Throwable detailInfo) {
				super.onFailure(statusCode, info, errorMsg, detailInfo);
			}

			@Override
			public void onSuccess(int statusCode, HttpInfo info, String content, String d) {
				super.onSuccess(statusCode, info, content, d);
				try {
					JSONObject jo = NBSJSONObjectInstrumentation.init(content);
					// A non-numeric status throws NumberFormatException, which this catch does not
					// handle.
					if (200 != Integer.parseInt(jo.getString("status"))) {
						Toast.makeText(activity, jo.getString("msg"), Toast.LENGTH_SHORT).show();
					} else if (200 == Integer.parseInt(jo.getString("status"))) {
						DaXueFirstEvent daXueFirstEvent = new DaXueFirstEvent();
						daXueFirstEvent.setType("DaXueDelete");
						// Listeners reload the list on this event; the adapter itself does not
						// remove the row.
						EventBus.getDefault().post(daXueFirstEvent);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Runs after both success and failure.
				AppContext.flag = 1;
			}

		});
	}

	/**
	 * 判断是否显示 编辑按钮
	 */
	private boolean isShowEditBtn(XuankeSquareBean.DatasBean xuanke){
		String  typeName = xuanke.getTypeName();
		// Edit support depends on the display type name, not on getType(), so the two checks can
		// disagree.
		boolean isTypeNameSupport = ("\u56fe\u6587".equals(typeName) ||
				"\u56fe\u7247\u914d\u97f3".equals(typeName) ||
				"\u8bed\u97f3\u8fde\u64ad".equals(typeName) ||
				"\u5fae\u89c6\u9891".equals(typeName) ||
				"Office\u6587\u6863\u7c7b\u578b".equals(typeName));

		return isTypeNameSupport &&
				(xuanke.getShareType() == SHARE_TYPE_NOT_SHARE
				|| xuanke.getShareType() == SHARE_TYPE_SHARE_COMMUNITY);

	}
}
