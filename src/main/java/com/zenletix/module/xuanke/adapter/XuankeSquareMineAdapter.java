package com.zenletix.module.xuanke.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.xuanke.activity.WeikeClassiActivity;
import com.zenletix.module.xuanke.activity.XuankeSquareAuditActivity;
import com.zenletix.module.xuanke.bean.CheckContentBean;
import com.zenletix.module.xuanke.bean.XuankeSquareBean;
import com.zenletix.module.xuanke.widget.WeikeShareDialog;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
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

    private Activity activity;
    private WeikeShareDialog weikeShareDialog;

    // 分享类型：分享动作 (0:未分享;1:分享=分享知识库;2:分享=分享社区;3:分享=分享知识库和社区)
    private static final int SHARE_TYPE_NOT_SHARE = 0;
    private static final int SHARE_TYPE_SHARE_KNOWLEDGE = 1;
    private static final int SHARE_TYPE_SHARE_COMMUNITY = 2;
    private static final int SHARE_TYPE_SHARE_KNOWLEDGE_COMMUNITY = 3;

    // 悬客类型(0:图文 1:图文配音 2:语音连播 4:视频 7:office文档类型)
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_IMAGE_VOICE = 1;
    private static final int TYPE_VOICE = 2;
    private static final int TYPE_VIDEO = 4;
    private static final int TYPE_DOC = 7;

    public XuankeSquareMineAdapter(Activity activity) {
        super(R.layout.activity_xuanke_square_mine_item);
        this.activity = activity;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, final XuankeSquareBean.DatasBean item) {
        if(item == null){
            return;
        }
        ImageView imageView = helper.getView(R.id.zenletix_xuanke_square_mine_image);
        Utils.loadImg(activity,item.getImageUrl(),imageView);
        helper.setText(R.id.zenletix_xuanke_square_mine_title, "" + item.getTitle());
        if(CommonUtil.isValid(item.getDescription())){
            helper.setText(R.id.zenletix_xuanke_square_mine_des, item.getDescription());
        }else{
            helper.setText(R.id.zenletix_xuanke_square_mine_des, "");
        }

        helper.setText(R.id.zenletix_xuanke_square_mine_date, "" + item.getUpdateDate());
        helper.setText(R.id.browse_count, "" + item.getViewCount());
        helper.setText(R.id.praise_count, "" + item.getPraiseCount());
        // The first row hides its top separator. If mData is null, indexOf is -1 and the separator
        // is shown.
        int indexOf = mData == null ? -1 : mData.indexOf(item);
        if (indexOf == 0) {
            helper.setGone(R.id.top_split, false);
        } else {
            helper.setGone(R.id.top_split, true);
        }

        // setGone(id, true) shows the label. Status 1 hides it, and each other known status sets
        // its own text.
        helper.setGone(R.id.zenletix_xuanke_square_mine_uncompleted, true);
        switch (item.getCheckStatus()) {
            case 0:
                helper.setText(R.id.zenletix_xuanke_square_mine_uncompleted, mContext.getString(R.string.project_label_pendingreview));
                break;
            case 1:
                helper.setGone(R.id.zenletix_xuanke_square_mine_uncompleted, false);
                break;
            case 2:
                helper.setText(R.id.zenletix_xuanke_square_mine_uncompleted, mContext.getString(R.string.project_tip_unapproval));
                break;
            case 3:
                helper.setText(R.id.zenletix_xuanke_square_mine_uncompleted, mContext.getString(R.string.common_unpublished));
                break;
        }

        helper.getView(R.id.share_btn_layout).setOnClickListener(view -> {
            // Status 3 is unpublished and cannot be shared.
            if (item.getCheckStatus() != 3) {
                // Sharing also needs the org-level flag stored under this key.
                if (LocalDataTool.getInstance().getBoolean("OrgCanShareXuanke")) {
                    weikeShareDialog = new WeikeShareDialog(mContext, R.layout.dialog_weike_share, new int[]{R.id.tv_cancel, R.id.tv_commit});
                    weikeShareDialog.setOnCenterItemClickListener((dialog, view1) -> {
                        switch (view1.getId()) {
                            case R.id.tv_cancel:
                                weikeShareDialog.dismiss();
                                break;
                            case R.id.tv_commit:
                                weikeShareDialog.dismiss();
                                // If the description is empty, the title is used instead. The last
                                // argument is 1 when the community flag is set and 2 otherwise.
                                UtilsMain.xuankeShare(activity, item.getWorkId(), "", item.getImageUrl(), item.getTitle(), Utils.isEmpty(item.getDescription()) ? item.getTitle() : item.getDescription(), item.getWorkUrl(), item.getWorkUrl(), 0, LocalDataTool.getInstance().getBoolean("haveShequ", false) ? 1 : 2);
                                break;
                            default:
                                break;
                        }
                    });
                    weikeShareDialog.show();
                } else {
                    Alert.getInstance().showToast(activity.getResources().getString(R.string.weike_notallowedshare));
                }
            } else {
                Alert.getInstance().showToast(mContext.getString(R.string.weike_unpublishedunshareable));
            }
        });

        helper.getView(R.id.config_btn_layout).setOnClickListener(v -> {
            Alert.getInstance().showDialog();
            // The loading dialog shown above is hidden in onFinish, so it closes whether the
            // request succeeds or fails.
            HttpUtil.get(String.format(ApiSuffix.WEIKE_CHECK_CONTENT, item.getId()), new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int i, JSONObject jsonObject) {
                    super.onSuccessJSONObject(i, jsonObject);
                    Gson gson = HttpUtil.getGson();
                    CheckContentBean checkContentBean = gson.fromJson(jsonObject.toString(), CheckContentBean.class);
                    // Check advice is offered only for check status 1 or 2 and only when the check
                    // content is non-empty.
                    boolean showMore = (checkContentBean.getCheckStatus() == 1 || checkContentBean.getCheckStatus() == 2) && !Utils.isEmpty(checkContentBean.getCheckContent());
                    openWindow(item, showMore, checkContentBean);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    Alert.getInstance().hideDialog();
                }
            });

        });
    }


    /**
     * The saved originals live on the adapter, so each openWindow call overwrites them with the
     * current constant values.
     */
    private String other1Name;
    private String other2Name;
    private String other3Name;
    private String moreName;

    private int other1Value;
    private int other2Value;
    private int other3Value;
    private int moreValue;

    /**
     * Opens the action menu for one item. Buttons, in order: OTHER_1 is edit, OTHER_2 is delete,
     * OTHER_3 is classify and MORE is check advice. Delete is always offered. Classify appears
     * only when isUpdate is 0, edit only when isShowEditBtn passes, and MORE only when showMore is
     * set.
     */
    final void openWindow(XuankeSquareBean.DatasBean item, boolean showMore, final CheckContentBean checkContentBean) {
        changeShareType(item);
        SHARE_TYPE type[];
        if (item.getIsUpdate() == 1) {
            if (isShowEditBtn(item)) {
                if (showMore) {
                    type = new SHARE_TYPE[]{SHARE_TYPE.OTHER_1, SHARE_TYPE.OTHER_2, SHARE_TYPE.MORE};
                } else {
                    type = new SHARE_TYPE[]{SHARE_TYPE.OTHER_1, SHARE_TYPE.OTHER_2};
                }
            } else {
                if (showMore) {
                    type = new SHARE_TYPE[]{SHARE_TYPE.OTHER_2, SHARE_TYPE.MORE};
                } else {
                    type = new SHARE_TYPE[]{SHARE_TYPE.OTHER_2};
                }
            }
        } else {
            if (isShowEditBtn(item)) {
                if (showMore) {
                    type = new SHARE_TYPE[]{SHARE_TYPE.OTHER_1, SHARE_TYPE.OTHER_2, SHARE_TYPE.OTHER_3, SHARE_TYPE.MORE};
                } else {
                    type = new SHARE_TYPE[]{SHARE_TYPE.OTHER_1, SHARE_TYPE.OTHER_2, SHARE_TYPE.OTHER_3};
                }
            } else {
                if (showMore) {
                    type = new SHARE_TYPE[]{SHARE_TYPE.OTHER_2, SHARE_TYPE.MORE};
                } else {
                    type = new SHARE_TYPE[]{SHARE_TYPE.OTHER_2};
                }
            }
        }
        ShareUtils.shareWithWindows(activity, type, "", "", "", "", new ShareCallBack() {
            @Override
            public void onclick(int backid, SHARE_TYPE type) {
                // Restores the constants again on click. A second restore writes the same saved
                // values back and changes nothing.
                revertType(item);
                if (activity == null) return;
                if (type == SHARE_TYPE.OTHER_1) {
                    Intent intent = null;
                    switch (item.getType()) {
                        case TYPE_IMAGE:
                            intent = new Intent(activity, AddNewTextActivity.class);
                            break;
                        case TYPE_IMAGE_VOICE:
                            intent = new Intent(activity, AddNewVoiceActivity.class);
                            break;
                        case TYPE_VOICE:
                            intent = new Intent(activity, VoiceBroadcastActivity.class);
                            break;
                        case TYPE_VIDEO:
                            intent = new Intent(activity, VideoCourseActivity.class);
                            break;
                        // Office documents open the same editor as image-with-voice.
                        case TYPE_DOC:
                            intent = new Intent(activity, AddNewVoiceActivity.class);
                            break;
                    }
                    // An unknown type opens nothing.
                    if (intent == null) return;
                    intent.putExtra("workId", item.getWorkId());
                    activity.startActivity(intent);
                } else if (type == SHARE_TYPE.OTHER_2) {
                    // Deleting is refused once the item is shared to the knowledge base (share
                    // type 1 or 3). This matches isShowEditBtn, which hides edit in the same
                    // cases.
                    if (item.getShareType() == SHARE_TYPE_SHARE_KNOWLEDGE || item.getShareType() == SHARE_TYPE_SHARE_KNOWLEDGE_COMMUNITY) {
                        Alert.getInstance().showToast(activity.getString(R.string.weike_aftersharenotdelete));
                    } else {
                        ConfirmDialogUtil.getInstance(activity).showConfirm(activity.getString(R.string.sure_delete_xk), "", new String[]{activity.getString(R.string.work_cancel_xk), activity.getString(R.string.work_sure_xk)}, new CallBackListener() {
                            @Override
                            public void onSuccess() {
                                deleteWork(item.getWorkId());
                            }
                        });


                    }
                } else if (type == SHARE_TYPE.OTHER_3) {
                    // OTHER_3 and MORE start from the current context in AppManager rather than
                    // from the adapter's activity.
                    Intent nIntent = new Intent();
                    nIntent.putExtra("weikeID", item.getId());
                    nIntent.setClass(AppManager.getAppManager().getNowContext(), WeikeClassiActivity.class);
                    AppManager.getAppManager().getNowContext().startActivity(nIntent);
                } else if (type == SHARE_TYPE.MORE) {
                    Intent nIntent = new Intent();
                    nIntent.putExtra("checkContentBean", checkContentBean);
                    nIntent.setClass(AppManager.getAppManager().getNowContext(), XuankeSquareAuditActivity.class);
                    AppManager.getAppManager().getNowContext().startActivity(nIntent);
                }
            }

            @Override
            public void onCancel(SHARE_TYPE type) {

            }

            @Override
            public void onSuccess(SHARE_TYPE type) {

            }

            @Override
            public void onError(SHARE_TYPE type, Throwable error) {

            }

            @Override
            public void onResult(SHARE_TYPE type) {

            }
        });
        // Restores the original constants on the next UI loop pass. It relies on the window having
        // read the edited icons and names during shareWithWindows.
        UiThreadUtil.post(() -> {
            revertType(item);
        });
    }

    /**
     * SHARE_TYPE constants are shared by every caller of ShareUtils, so this changes their icons
     * and names for everyone. The originals are saved in the *Value and *Name fields
     * first so revertType can put them back.
     */
    private void changeShareType(XuankeSquareBean.DatasBean item) {
        other1Value = SHARE_TYPE.OTHER_1.get_value();
        other2Value = SHARE_TYPE.OTHER_2.get_value();
        moreValue = SHARE_TYPE.MORE.get_value();
        // OTHER_3 is saved and relabelled only when isUpdate is 0, the only case in which it is
        // shown. revertType restores it under the same check.
        if (item.getIsUpdate() == 0) {
            other3Value = SHARE_TYPE.OTHER_3.get_value();
        }
        other1Name = SHARE_TYPE.OTHER_1.get_name();
        other2Name = SHARE_TYPE.OTHER_2.get_name();
        moreName = SHARE_TYPE.MORE.get_name();
        if (item.getIsUpdate() == 0) {
            other3Name = SHARE_TYPE.OTHER_3.get_name();
        }
        //修改drawable 和 string
        SHARE_TYPE.OTHER_1.set_value(R.drawable.xuanke_item_edit);
        SHARE_TYPE.OTHER_2.set_value(R.drawable.xuanke_item_delete);
        if (item.getIsUpdate() == 0) {
            SHARE_TYPE.OTHER_3.set_value(R.drawable.xuanke_item_classi);
        }
        SHARE_TYPE.MORE.set_value(R.drawable.checkadvice);
        SHARE_TYPE.OTHER_1.set_name(activity.getString(R.string.common_edit));
        SHARE_TYPE.MORE.set_name(activity.getString(R.string.project_label_checkadvice));
        SHARE_TYPE.OTHER_2.set_name(activity.getString(R.string.common_delete));
        if (item.getIsUpdate() == 0) {
            SHARE_TYPE.OTHER_3.set_name(mContext.getResources().getString(R.string.xuanke_classi));
        }
    }

    private void revertType(XuankeSquareBean.DatasBean item) {
        SHARE_TYPE.OTHER_1.set_value(other1Value);
        SHARE_TYPE.OTHER_2.set_value(other2Value);
        SHARE_TYPE.MORE.set_value(moreValue);
        if (item.getIsUpdate() == 0) {
            SHARE_TYPE.OTHER_3.set_value(other3Value);
        }
        SHARE_TYPE.OTHER_1.set_name(other1Name);
        SHARE_TYPE.OTHER_2.set_name(other2Name);
        SHARE_TYPE.MORE.set_name(moreName);
        if (item.getIsUpdate() == 0) {
            SHARE_TYPE.OTHER_3.set_name(other3Name);
        }
    }

    //删除
    private void deleteWork(String param) {
        // The token comes from the current login and is sent in the query string along with the
        // work id.
        String url = ConstURL.WORK_DELETE + "?token=" + AppContext.loginBean.getData().getResult().getToken() + "&workId=" + param;
        OKHttpUtil.getInstance().get(activity, url, (Map) null, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                super.onFailure(statusCode, info, responseString, throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The flag is set after every delete request, whether it failed or not.
                AppContext.flag = 1;
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response, String result) {
                super.onSuccess(statusCode, info, response, result);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The status is returned as a string and parsed as an int. Any value other
                    // than 200 shows the server's msg.
                    if (200 != Integer.parseInt(jsonObject.getString("status"))) {
                        Toast.makeText(activity, "" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else if (200 == Integer.parseInt(jsonObject.getString("status"))) {
                        // Other screens learn of a successful delete through this EventBus event.
                        DaXueFirstEvent daXueFirstEvent = new DaXueFirstEvent();
                        daXueFirstEvent.setType("DaXueDelete");
                        EventBus.getDefault().post(daXueFirstEvent);
                    }

                } catch (JSONException e) {
                    Log.e(e.getMessage());
                }
            }
        });
    }

    /**
     * Edit is allowed only for the listed type names, and only while the item is unshared (0) or
     * shared to the community alone (2).
     */
    private boolean isShowEditBtn(XuankeSquareBean.DatasBean item) {
        String type = item.getTypeName();
        return ("图文".equals(type) || "图片配音".equals(type) ||
                "语音连播".equals(type) || "微视频".equals(type)
                || "Office文档类型".equals(type)) && (item.getShareType() == SHARE_TYPE_NOT_SHARE || item.getShareType() == SHARE_TYPE_SHARE_COMMUNITY);
    }
}
