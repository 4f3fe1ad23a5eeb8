package com.ixranix.justmoment.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.ixranix.http.asynchttp.Header;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.JsonObjectUtils;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.ixranix.justmoment.common.MomentConstantsData;
import com.ixranix.justmoment.entity.CommunityUploadModule;
import com.ixranix.justmoment.entity.MomentModule;
import com.ixranix.justmoment.entity.MomentUser;
import com.ixranix.justmoment.entity.UploadModule;
import com.ixranix.justmoment.utils.JsonToBean;
import com.ixranix.justmoment.utils.MomentLogEnum;
import com.ixranix.justmoment.utils.MomentLogUtils;
import com.ixranix.justmoment.utils.Utils_Dialog;
import com.ixranix.justmoment.view.IMomentCommonView;
import com.zalterix.goldteam.util.SharedPreferencesUtil;
import com.zalterix.goldteam.util.Utils_String;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.logger.Log;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Presenter that sends moment HTTP requests and passes results to IMomentCommonView. With the
 * one-argument constructor the view is null: null-checked callbacks drop their results, and the
 * others will throw.
 */
public class MomentCommonPresenter {

	private Context mContext;

	private static final String TAG = MomentCommonPresenter.class.getSimpleName();

	/**
	 * Message.what for a finished single-image upload. The message obj is a Map from local file
	 * path to uploaded file URL.
	 */
	public static final int FILE_UP_SUCCESS = 3537;

	private SharedPreferencesUtil spf;

	private IMomentCommonView iMomentCommonView;

	public MomentCommonPresenter(Context context) {
		mContext = context;
		spf = new SharedPreferencesUtil(mContext);
	}

	public MomentCommonPresenter(IMomentCommonView iMomentCommonView, Context context) {
		mContext = context;
		spf = new SharedPreferencesUtil(mContext);
		this.iMomentCommonView = iMomentCommonView;

	}

	/**
	 * 获取Moment用户信息
	 */
	public void getMomentUserInfo(String userId) {
		String getUserInfoUrl;
		// With no userId, the endpoint without an id segment is used.
		if (Utils_String.isEmpty(userId)) {
			getUserInfoUrl = MomentConstantsData.URL_MOMENT_API + "sk/orgusers/userinfo";
		} else {
			getUserInfoUrl = MomentConstantsData.URL_MOMENT_API + String.format("sk/orgusers/%s/userinfo", userId);
		}
		HttpUtil.getAndHeaders(getUserInfoUrl, new TextHttpResponseHandler() {

			@Override
			public void onSuccessJSONObject(int statusCode, JSONObject response) {
				super.onSuccessJSONObject(statusCode, response);
				Log.e(TAG,
						("getMomentUserInfo-----onSuccessJSONObject --- statusCode:" + statusCode + "-----response:" + ((response instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(response) : response.toString())));
				if (statusCode == 200) {
					// The response is turned back into a string and mapped to MomentUser. A null
					// bean is not shown.
					MomentUser momentUser = JsonToBean.getBean(((response instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(response) : response.toString()), MomentUser.class);
					if (iMomentCommonView != null && momentUser != null) {
						iMomentCommonView.showUserInfo(momentUser);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.e(TAG, "getMomentUserInfo-----onFailure --- statusCode:" + statusCode + "-----response:" + responseString);
				Toast.makeText(mContext, JsonObjectUtils.getErrorMessage(responseString), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	/**
	 * 上传moment图片
	 */

	public void uploadMomentImage(String orgcode, String filename, File file, final Handler mHandler, String uploadType, String typeGuid) {
		// Single-image uploads use this config key; batch and media uploads use
		// AppAttachConfigKey.
		String conf = "ImageConfigKey";
		String getUserInfoUrl = MomentConstantsData.URL_MOMENT_COMMONAPI + "yxt/upload/" + orgcode + "/" + uploadType + "/" + typeGuid + "?filename=" + filename + "&configkey=" + conf + "&buckettype=1&isneedconvert=0&AppId=bbs";
		HttpUtil.postAndHeadersEntityUpFile(getUserInfoUrl, file, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.e(TAG, "uploadMomentBg---onFailure-statusCode:responseString--: " + statusCode + ":" + responseString);
				Toast.makeText(mContext, filename + "图片上传失败", Toast.LENGTH_SHORT).show();
				// Leaves a flag in preferences that the upload failed. Nothing in this class
				// clears it.
				spf.putBoolean("KEY_UPLOAD_FAILED", true);
				Utils_Dialog.dissmisCommitProgressDialog();
			}

			@Override
			public void onSuccessJSONObject(int statusCode, JSONObject response) {
				Log.e(TAG, "uploadMomentBg---onSuccessJSONObject-statusCode:responseString--: " + statusCode + ":" + response);
				super.onSuccessJSONObject(statusCode, response);
				if (statusCode == 200) {
					Log.e("------", ("上传成功。。。。。"));
					try {
						// optString gives "" when fileDomain is absent, but getString throws when
						// fileKey is absent. In that case the catch logs it and no message reaches
						// the handler. Example: fileDomain "d/" and fileKey "k.jpg" give
						// "d/k.jpg".
						String fileUrl = (response.optString("fileDomain")) + (response.getString("fileKey"));
						Message message = mHandler.obtainMessage();
						message.what = FILE_UP_SUCCESS;
						Map<String, String> map = new HashMap<String, String>();
						// The map is keyed by the local file path so the handler can match the
						// returned URL to the file it sent. It always holds exactly one entry.
						map.put(file.getPath(), fileUrl);
						message.obj = map;
						mHandler.sendMessage(message);
					} catch (Exception e) {
						Log.i(TAG, e.getMessage(), e);
					}
				} else {
					// On the 200 path the progress dialog stays open, and whoever handles
					// FILE_UP_SUCCESS is left to close it.
					Utils_Dialog.dissmisCommitProgressDialog();
				}
			}

			@Override
			public void onSuccess(int statusCode, HttpInfo info, String responseString) {
				Log.e(TAG, "uploadMomentBg---onSuccess-statusCode:responseString--: " + statusCode + ":" + responseString);
				Utils_Dialog.dissmisCommitProgressDialog();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	/**
	 * Count of finished requests in the current batch upload. Each batch call resets it to zero,
	 * so batches must not overlap: a second call would reset the count while the first is still
	 * running.
	 */
	int total = 0;
	/**
	 * 上传moment图片
	 */
	public void uploadMomentImage(String uploadType, String typeGuid, final List<UploadModule> uploadModuleList) {
		String conf = "AppAttachConfigKey";
		total = 0;
		// An empty list sends no request, so onFinish never runs and uploadImageSuccess is never
		// called for it.
		for (int i = 0; i < uploadModuleList.size(); i++) {
			final UploadModule uploadModule = uploadModuleList.get(i);
			final File file = new File(uploadModule.getFilePath());
			// The org code comes from MomentConstantsData here, not from a parameter, and the
			// filename is the file's own name.
			String getUserInfoUrl = MomentConstantsData.URL_MOMENT_COMMONAPI + "yxt/upload/" + MomentConstantsData.MOMENT_ORGCODE + "/" + uploadType + "/" + typeGuid + "?filename=" + file.getName() + "&configkey=" + conf + "&buckettype=1&isneedconvert=0&AppId=bbs";
			HttpUtil.postAndHeadersEntityUpFile(getUserInfoUrl, file, new TextHttpResponseHandler() {

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					Log.e(TAG, "uploadMomentImage---onFailure-statusCode:responseString--: " + statusCode + ":" + responseString);
					Toast.makeText(mContext, file.getName() + "图片上传失败", Toast.LENGTH_SHORT).show();
					Utils_Dialog.dissmisCommitProgressDialog();
				}

				@Override
				public void onSuccessJSONObject(int statusCode, JSONObject response) {
					Log.e(TAG, "uploadMomentImage---onSuccessJSONObject-statusCode:responseString--: " + statusCode + ":" + response);
					super.onSuccessJSONObject(statusCode, response);
					if (statusCode == 200) {
						Log.e("------", ("上传成功。。。。。"));
						try {
							String fileUrl = response.optString("fileDomain") + response.getString("fileKey");
							// Only a successful upload sets publishUrl. Modules whose upload
							// failed keep their previous value, so the receiver has to check each
							// module.
							uploadModule.setPublishUrl(fileUrl);
						} catch (Exception e) {
							Log.i(TAG, e.getMessage(), e);
						}
					} else {
						Toast.makeText(mContext, file.getName() + "图片上传失败", Toast.LENGTH_SHORT).show();
						Utils_Dialog.dissmisCommitProgressDialog();
					}
				}

				@Override
				public void onSuccess(int statusCode, HttpInfo info, String responseString) {
					Log.e(TAG, "uploadMomentBg---onSuccess-statusCode:responseString--: " + statusCode + ":" + responseString);
					Utils_Dialog.dissmisCommitProgressDialog();
				}

				@Override
				public void onFinish() {
					super.onFinish();
					// Counted in onFinish rather than in the success callbacks, so failed uploads
					// also count toward the total. The view is told once every request in the
					// batch has ended, whatever its outcome.
					total++;
					if (total == uploadModuleList.size()) {
						// No null check on the view here, so this needs the two-argument
						// constructor.
						iMomentCommonView.uploadImageSuccess(uploadModuleList);
						Utils_Dialog.dissmisCommitProgressDialog();
					}
				}
			});
		}
	}

	/**
	 * 上传录音、视频
	 * 
	 * @param path
	 * @param isRecord
	 */
	public void uploadRecordAndVideo(String path, boolean isRecord) {
		File file = new File(path);
		Log.w(file.getName() + "--------" + path + "-------");
		String conf = "AppAttachConfigKey";
		// The upload path is the same for recordings and videos.
		String getUserInfoUrl = "yxt/upload/" + MomentConstantsData.MOMENT_ORGCODE + "/moment/" + "video" + "?filename=" + file.getName() + "&configkey=" + conf + "&buckettype=1&isneedconvert=0&AppId=bbs";
		HttpUtil.postAndHeadersEntityUpFile(MomentConstantsData.URL_MOMENT_COMMONAPI + getUserInfoUrl, file, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.e(TAG, "uploadRecordAndVideo---onFailure-statusCode:responseString--: " + statusCode + ":" + responseString);
				Toast.makeText(mContext, JsonObjectUtils.getErrorMessage(responseString), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccessJSONObject(int statusCode, JSONObject response) {
				Log.e(TAG, "uploadRecordAndVideo---onSuccessJSONObject-statusCode:responseString--: " + statusCode + ":" + response);
				super.onSuccessJSONObject(statusCode, response);
				if (statusCode == 200) {
					Log.e("------", ("uploadRecord---上传成功。。。。。"));
					try {
						CommunityUploadModule pGuidBean = JsonToBean.getBean(((response instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(response) : response.toString()), CommunityUploadModule.class);
						if (pGuidBean != null) {
							iMomentCommonView.uploadSuccess(JsonToBean.getBean(((response instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(response) : response.toString()), CommunityUploadModule.class));
						}
					} catch (Exception e) {
						Log.i(TAG, e.getMessage(), e);
					}
				}
			}

			@Override
			public void onSuccess(int statusCode, HttpInfo info, String responseString) {
				Log.e(TAG, "uploadRecordAndVideo---onSuccess-statusCode:responseString--: " + statusCode + ":" + responseString);
			}

			@Override
			public void onFinish() {
				// Closing the dialog in onFinish closes it after success and failure alike.
				Utils_Dialog.dissmisCommitProgressDialog();
				super.onFinish();
			}
		});
	}

	/**
	 * 编辑moment背景
	 */
	public void editMomentBg(final String logoUrl) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("logoUrl", logoUrl);
		HttpUtil.putAndHeadersEntity(
				MomentConstantsData.URL_MOMENT_API + "sk/orgusers/?".replaceFirst("\\?", MomentConstantsData.MOMENT_USERID), paramMap, new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, HttpInfo info, String responseString) {
						super.onSuccess(statusCode, info, responseString);
						Log.e(TAG, "editMomentBg-----onSuccessJSONObject --- statusCode:" + statusCode + "-----response:" + responseString.toString());
						// Only 204 counts as success; other 2xx codes leave the background
						// unchanged. The view is not null-checked.
						if (statusCode == 204) {
							iMomentCommonView.showMomentBg(logoUrl);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						Log.e(TAG, "editMomentBg-----onFailure --- statusCode:" + statusCode + "-----response:" + responseString);
						Toast.makeText(mContext, JsonObjectUtils.getErrorMessage(responseString), Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onFinish() {
						super.onFinish();
					}
				});

	}

	/**
	 * 获取moment未读取信息
	 */
	public void getMomentCount() {
		String getCountUrl = MomentConstantsData.URL_MOMENT_API + "sk/messages/countUnread";
		HttpUtil.getAndHeaders(getCountUrl, new TextHttpResponseHandler() {

			@Override
			public void onSuccessJSONObject(int statusCode, JSONObject response) {
				super.onSuccessJSONObject(statusCode, response);
				Log.e(TAG, ("getMomentCount-----onSuccessJSONObject --- statusCode:" + statusCode + "-----response:" + ((response instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(response) : response.toString())));
				if (statusCode == 200) {
					if (iMomentCommonView != null) {
						// optInt yields 0 when unreadMsgCount is missing, and optString yields ""
						// for a missing avatar.
						iMomentCommonView.showMomentMsgCount(response.optInt("unreadMsgCount"), response.optString("creatorAvatar"));
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.e(TAG, "getMomentCount-----onFailure --- statusCode:" + statusCode + "-----response:" + responseString);
				Toast.makeText(mContext, JsonObjectUtils.getErrorMessage(responseString), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	/**
	 * 点赞
	 */
	public void praiseMoment(final MomentModule.DatasBean.PraiseUsersBean datasBean) {
		// The action is logged before the request is sent, so it is recorded even if the request
		// fails.
		MomentLogEnum logEnum = MomentLogEnum.MOMENT_PRAISE;
		logEnum.setAttribute(datasBean.getMomentId());
		MomentLogUtils.logActivityInfoUp(logEnum);
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("momentId", datasBean.getMomentId());
		HttpUtil.postAndHeadersEntity(MomentConstantsData.URL_MOMENT_API + "sk/moments/praise", paramMap, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.e(TAG, "praiseMoment---onFailure-statusCode:responseString--: " + statusCode + ":" + responseString);
				Toast.makeText(mContext, JsonObjectUtils.getErrorMessage(responseString), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(int statusCode, HttpInfo info, String responseString) {
				Log.e(TAG, "praiseMoment---onSuccess-statusCode:responseString--: " + statusCode + ":" + responseString);
				// Only 201 (created) updates the view.
				if (statusCode == 201) {
					if (iMomentCommonView != null) {
						iMomentCommonView.praise(datasBean);
					}
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	/**
	 * 评论
	 */
	public void commentMoment(final MomentModule.DatasBean.CommentUsersBean comment) {
		MomentLogEnum logEnum = MomentLogEnum.MOMENT_COMMENT;
		logEnum.setAttribute(comment.getMomentId());
		MomentLogUtils.logActivityInfoUp(logEnum);
		final Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("targetUserId", comment.getTargetUserId());
		paramMap.put("content", comment.getContent());
		// E.g. momentId "m1" gives "sk/moments/m1/comment".
		HttpUtil.postAndHeadersEntity(MomentConstantsData.URL_MOMENT_API + "sk/moments/?/comment".replaceFirst("\\?", comment.getMomentId()), paramMap, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.e(TAG, "commentMoment---onFailure-statusCode:responseString--: " + statusCode + ":" + responseString);
				Toast.makeText(mContext, JsonObjectUtils.getErrorMessage(responseString), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(int statusCode, HttpInfo info, String responseString) {
				Log.e(TAG, "commentMoment---onSuccess-statusCode:responseString--: " + statusCode + ":" + responseString + "Location:" + info.getHeaders().get("Location"));
				// Needs a Location header: the comment id is its last path segment, e.g.
				// ".../comment/c9" gives "c9".
				String location = info.getHeaders().get("Location");
				String guid_comment = "";
				guid_comment = location.substring((location.lastIndexOf("/") + 1));
				if (statusCode == 201) {
					if (iMomentCommonView != null) {
						// Keeps only the text after the last backslash. With no backslash,
						// lastIndexOf gives -1, so the whole segment is kept.
						comment.setCommentId((guid_comment.substring((guid_comment.lastIndexOf("\\") + 1))));
						iMomentCommonView.addComment(comment);
					}
				}
			}

			// When the body is JSON, the content is replaced by the server's "comment" field (""
			// if absent). No status code is checked on this path.
			@Override
			public void onSuccessJSONObject(int statusCode, HttpInfo info, JSONObject response) {
				Log.e(TAG, "commentMoment---onSuccessJSONObject-statusCode:responseString--: " + statusCode + ":" + "Location:" + info.getHeaders().get("Location"));
				String location = info.getHeaders().get("Location");
				String guid_comment = "";
				guid_comment = location.substring((location.lastIndexOf("/") + 1));
				String momentComment = response.optString("comment");
				if (iMomentCommonView != null) {
					comment.setCommentId((guid_comment.substring((guid_comment.lastIndexOf("\\") + 1))));
					comment.setContent(momentComment);
					iMomentCommonView.addComment(comment);
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	/**
	 * 删除moment
	 */
	public void deleteMoMent(final MomentModule.DatasBean datasBean) {
		MomentLogEnum logEnum = MomentLogEnum.MOMENT_DELETE;
		logEnum.setAttribute(datasBean.getPid());
		MomentLogUtils.logActivityInfoUp(logEnum);
		// The moment is addressed by its pid.
		HttpUtil.deletetAndHeaders(MomentConstantsData.URL_MOMENT_API + "sk/moments/?".replaceFirst("\\?", datasBean.getPid()), new TextHttpResponseHandler() {

			@Override
			public void onSuccessJSONObject(int statusCode, JSONObject response) {
				super.onSuccessJSONObject(statusCode, response);
			}

			@Override
			public void onSuccess(int statusCode, HttpInfo info, String responseString) {
				super.onSuccess(statusCode, info, responseString);
				Log.e(TAG, "deleteMoMent-----onSuccessJSONObject --- statusCode:" + statusCode + "-----response:" + responseString.toString());
				// Only 204 removes the moment from the view.
				if (statusCode == 204) {
					if (iMomentCommonView != null) {
						iMomentCommonView.deleteMoMents(datasBean);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.e(TAG, "deleteMoMent-----onFailure --- statusCode:" + statusCode + "-----response:" + responseString);
				Toast.makeText(mContext, JsonObjectUtils.getErrorMessage(responseString), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	/**
	 * 删除评论
	 */
	public void deleteComment(final MomentModule.DatasBean.CommentUsersBean commentUsersBean) {
		MomentLogEnum logEnum = MomentLogEnum.MOMENT_DELETE_COMMENT;
		logEnum.setAttribute(commentUsersBean.getCommentId());
		MomentLogUtils.logActivityInfoUp(logEnum);
		// The placeholders are filled in order, momentId first and then commentId, e.g. "m1" and
		// "c9" give "sk/moments/m1/comment/c9". A "?" inside momentId would take the commentId
		// instead.
		HttpUtil.deletetAndHeaders(MomentConstantsData.URL_MOMENT_API + "sk/moments/?/comment/?".replaceFirst("\\?", commentUsersBean.getMomentId()).replaceFirst("\\?", commentUsersBean.getCommentId()), new TextHttpResponseHandler() {

			@Override
			public void onSuccessJSONObject(int statusCode, JSONObject response) {
				super.onSuccessJSONObject(statusCode, response);
			}

			@Override
			public void onSuccess(int statusCode, HttpInfo info, String responseString) {
				super.onSuccess(statusCode, info, responseString);
				Log.e(TAG, "deleteComment-----onSuccessJSONObject --- statusCode:" + statusCode + "-----response:" + responseString.toString());
				if (statusCode == 204) {
					if (iMomentCommonView != null) {
						iMomentCommonView.deleteComment(commentUsersBean);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.e(TAG, "deleteComment-----onFailure --- statusCode:" + statusCode + "-----response:" + responseString);
				Toast.makeText(mContext, JsonObjectUtils.getErrorMessage(responseString), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}
}
