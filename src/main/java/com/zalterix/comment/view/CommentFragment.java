package com.zalterix.comment.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalterix.base.utils.Utils;
import com.zalterix.base.utils.Utils_SharedPreferences;
import com.zalterix.comment.R;
import com.zalterix.community.bean.UploadImgBean;
import com.zalterix.comment.activity.AC_Comment;
import com.zalterix.comment.listener.DownLoadListener;
import com.zalterix.comment.listener.ReturnDataListener;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.share.ShareUtils;
import com.zalterix.sdk.share.global.SHARE_TYPE;
import com.zalterix.sdk.share.global.ShareCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommentFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {


    public String KEY_MASTER_ID = "masterId";
    public String KEY_COMMENT_SCORE = "commentScore";
    public String KEY_COMMENT_CONTENT = "commentContent";
    public String KEY_COMMENT_COUNT = "commentCount";
    public String KEY_SOURCE_TYPE = "sourceType";
    public String KEY_IS_COLLECTED = "isFav";

    public String BaseHostUrl = "";
    public String Base_Agent_Url = "";
    public String getPlayUrl = "";

    public String ORGID = "";
    public String UUId = "";
    public String versionName = "";
    public String lookType = "";

    public String imageUrl = "";
    public String title = "";
    public String summary = "";
    public String url = "";
    public String inShareUrl = "";
    public String outShareUrl = "";

    private View dialogView;
    private ImageView iv_comment_collect, iv_comment_download, iv_comment_zan, iv_comment_share;
    private LinearLayout ll_comment_count, ll_comment_frame;
    private FrameLayout fl_comment_chat;
    private TextView tv_comment_count;
    private int commentCount;
    private int isCollected; //是否收藏
    private EditText et_editComment;
    private RatingBar rb_score;

    //添加照片fragment
    private LinearLayout linear_ask_question_add_photo;
    private AddPhotoFragment fragment_add_photo;
    private TextView tv_pick_pic_num;

    private String knowledgeId = "";  //知识id
    private String pid = ""; //计划id或岗位id
    private String cid = ""; //课程id

    protected boolean isNeedGo; //是否需要跳转到评论页面
    private int sourceType; //内容来源
    protected boolean isNeedShowRatingBar;  //是否需要显示评分
    protected boolean isSupport; //是否点赞
    protected boolean isCommunity; //是否是社区分享内容

    private DownLoadListener downLoadListener; //下载按钮回调
    private ReturnDataListener returnDataListener; //视频回调
    private Dialog dialog;
    private View allView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.w("创建评论");
        View v = inflater.inflate(R.layout.layout_comment, container, false);
        Alert.getInstance().init(getActivity());
        ll_comment_frame = (LinearLayout) v.findViewById(R.id.ll_comment_frame);
        allView = v;

        fl_comment_chat = (FrameLayout) v.findViewById(R.id.fl_comment_chat);
        ll_comment_count = (LinearLayout) v.findViewById(R.id.ll_comment_count);
        tv_comment_count = (TextView) v.findViewById(R.id.tv_comment_count);
        iv_comment_collect = (ImageView) v.findViewById(R.id.iv_comment_collect);
        iv_comment_download = (ImageView) v.findViewById(R.id.iv_comment_download);
        iv_comment_zan = (ImageView) v.findViewById(R.id.iv_comment_zan);
        iv_comment_share = (ImageView) v.findViewById(R.id.iv_comment_share);

        ll_comment_frame.setOnClickListener(this);
        fl_comment_chat.setOnClickListener(this);
        iv_comment_collect.setOnClickListener(this);
        iv_comment_download.setOnClickListener(this);
        iv_comment_zan.setOnClickListener(this);
        iv_comment_share.setOnClickListener(this);


        return v;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_comment_chat) {
            //去往讨论界面
            if (isNeedGo) {
                gotoCommentPage();
            } else {
                // returnDataListener is only set through its setter, and this branch calls it
                // without a null check.
                returnDataListener.videoDetail();
            }
        } else if (v.getId() == R.id.iv_comment_collect) {
            //点击收藏/取消收藏
            if (isCommunity) {
                communityShouCang();
            } else {
                changeCollectStatus(true);
            }

        } else if (v.getId() == R.id.ll_comment_frame) {
            //弹出评论对话框 评论
            showCommentEditDialog();
        } else if (v.getId() == R.id.iv_comment_download) {
            //下载
            if (downLoadListener != null) {
                downLoadListener.onClick();
            }
        } else if (v.getId() == R.id.iv_comment_zan) {
            //点赞
            if (isCommunity) {
                communityDianZan();
            } else {
                sendSupport();
            }
        } else if (v.getId() == R.id.iv_comment_share) {
            //分享
            ShareUtils.shareWithWindows(getActivity(), new SHARE_TYPE[]{SHARE_TYPE.XIAOXI, SHARE_TYPE.WEIXIN, SHARE_TYPE.WEIXIN_CIRCLE, SHARE_TYPE.QQ, SHARE_TYPE.COPY},
                    "null".equals(imageUrl) ? "\"http://media.example/media/default.png\"" : imageUrl, title, summary,
                    (url.isEmpty() || "null".equals(url)) ? outShareUrl : url, new ShareCallBack() {
                        @Override
                        public void onResult(SHARE_TYPE share_type) {
                            Log.w("分享返回:" + share_type.get_name());
                        }

                        @Override
                        public void onSuccess(SHARE_TYPE share_type) {
                            Log.w("分享成功:" + share_type.get_name());

                        }

                        @Override
                        public void onError(SHARE_TYPE share_type, Throwable throwable) {
                            Log.w("分享错误:" + share_type.get_name());

                        }

                        @Override
                        public void onCancel(SHARE_TYPE share_type) {
                            Log.w("分享取消:" + share_type.get_name());

                        }

                        @Override
                        public void onclick(int i, SHARE_TYPE share_type) {
                            Log.w("分享点击:" + share_type.get_name());
                            // Sharing into in-app messages uses the internal share URL rather than
                            // the external one. This is the only share type handled here; the
                            // others are left to the SDK.
                            if (share_type == SHARE_TYPE.XIAOXI) {
                                Utils.shareIM(getActivity(),
                                        (url.isEmpty() || "null".equals(url)) ? inShareUrl : url,
                                        title, summary, imageUrl, knowledgeId, 1);
                            }
                        }
                    });
        }
    }

    /**
     * Only the three View visibility constants are applied; any other value is ignored.
     */
    public void setVisibility(int type) {

        switch (type) {
            case View.VISIBLE:
                allView.setVisibility(View.VISIBLE);
                break;
            case View.GONE:
                allView.setVisibility(View.GONE);
                break;
            case View.INVISIBLE:
                allView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /*********************************************************************************************************
     ********************************************************评论模块*********************************************
     ******************************************************************************************************/

    private void initEdit() {
        Log.w("初始化评论填写");
        Log.w("是否是社区的评论:" + isCommunity);
        // The dialog and its views are built only once. The isCommunity flag at the time of the
        // first call decides for good whether the rating bar is hidden and the photo picker is
        // wired.
        if (dialogView == null) {
            dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_comment_commit, null);
            dialog = new Dialog(getActivity(), R.style.custom_dialog);
            et_editComment = (EditText) dialogView.findViewById(R.id.et_comment);
            et_editComment.setOnTouchListener(this);
            rb_score = (RatingBar) dialogView.findViewById(R.id.rb_score);
            FrameLayout im_pick_pic = (FrameLayout) dialogView.findViewById(R.id.linear_pick_pic);
            tv_pick_pic_num = (TextView) dialogView.findViewById(R.id.tv_pick_pic_num);
            linear_ask_question_add_photo = (LinearLayout) dialogView.findViewById(R.id.linear_ask_question_add_photo);

            // AddPhotoFragment is looked up in the hosting activity's fragment manager, not inside
            // dialogView, so the activity layout must contain fragment_add_photo.
            fragment_add_photo = (AddPhotoFragment) getActivity().getSupportFragmentManager().
                    findFragmentById(R.id.fragment_add_photo);

            dialogView.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The content is trimmed before sending; each branch validates empty text on
                    // its own.
                    if (isCommunity) {
                        //社区评论
                        communityComment(et_editComment.getText().toString().trim());
                    } else {
                        //评论
                        sendComment(et_editComment.getText().toString().trim(), rb_score.getRating());
                    }


                }
            });
            dialog.setContentView(dialogView);

            if (isCommunity) {
                rb_score.setVisibility(View.GONE);

                fragment_add_photo.setChangeListener(new AddPhotoFragment.onCameraCountChangeListener() {
                    @Override
                    public void changeCount(int num) {
                        if (num > 0) {

                            tv_pick_pic_num.setText(num + "");
                            tv_pick_pic_num.setVisibility(View.VISIBLE);
                        } else {

                            tv_pick_pic_num.setVisibility(View.GONE);
                        }
                    }
                });


                im_pick_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The keyboard is hidden before the photo panel is toggled, so the two do
                        // not overlap at the bottom of the window.
                        InputMethodManager imm = (InputMethodManager) getActivity().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_editComment.getWindowToken(), 0);
                        if (linear_ask_question_add_photo.getVisibility() == View.GONE)
                            linear_ask_question_add_photo.setVisibility(View.VISIBLE);
                        else
                            linear_ask_question_add_photo.setVisibility(View.GONE);
                    }
                });


                im_pick_pic.setVisibility(View.VISIBLE);
            }

            Window window = dialog.getWindow();
            // The soft keyboard opens together with the dialog. The window is anchored to the
            // bottom and spans the full width, like an input bar.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            //显示在底部
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();

            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(params);
        }

    }

    private void showCommentEditDialog() {

        // The photo panel always starts collapsed each time the dialog opens.
        if (linear_ask_question_add_photo != null) {
            linear_ask_question_add_photo.setVisibility(View.GONE);
        }
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
                et_editComment.setFocusable(true);
                et_editComment.setFocusableInTouchMode(true);
                et_editComment.requestFocus();
            }
        }
        // The rating bar is reset and hidden on every open. It reappears only after the delayed
        // check below confirms that the user has not scored yet.
        rb_score.setRating(0);
        rb_score.setVisibility(View.GONE);
        // The check is delayed by one second after show. Any message reaches the handler, and the
        // value 1 is not inspected.
        mHandler.sendEmptyMessageDelayed(1, 1000);

    }

    /**
     * Handles the delayed rating check. Community content skips the request, so its rating bar
     * stays hidden.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!isCommunity) {
                HttpUtil.get(BaseHostUrl + "newcomments/knowledge/" + knowledgeId + "/checkmark", new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        // markFlag true means the user has already scored this item, so the rating
                        // bar is shown only when it is false or missing.
                        isNeedShowRatingBar = !response.optBoolean("markFlag", false);
                        rb_score.setVisibility(isNeedShowRatingBar ? View.VISIBLE : View.GONE);
                    }
                });
            }
            return false;
        }
    });

    //发布评论
    protected void sendComment(final String comment, final float score) {
        // A submission needs either text or a non-zero rating, so a rating alone is accepted.
        if (TextUtils.isEmpty(comment.trim()) && score == 0) {
            Alert.getInstance().showToast(getActivity().getString(R.string.comment_msg_cotentnotnull));
            return;
        }

        //1分发计划；2岗位学习；0单体课程
        String ty = "PositionStudy";
        if (1 == sourceType) {
            ty = "DistributePlan";
        } else if (2 == sourceType) {
            ty = "PositionStudy";
        } else if (sourceType == 0) {
            ty = "SingleStudy";
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put(KEY_MASTER_ID, knowledgeId);
        // The float rating is truncated to an int, so a half-star value such as 3.5 is sent as 3.
        params.put(KEY_COMMENT_SCORE, (int) score);
        params.put(KEY_COMMENT_CONTENT, comment.trim());
        if (!TextUtils.isEmpty(pid)) {
            params.put("masterType", ty);
            params.put("thirdId", pid); // planid /PositionStudy
        } else {
            params.put("masterType", "SingleStudy");
        }
        params.put("packageId", cid);
        params.put("commentType", lookType);
        HttpUtil.post(BaseHostUrl + "newcomments", HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                // A rating-only submission does not increase the visible comment count.
                if (!TextUtils.isEmpty(comment))
                    commentCount++;
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                if (!TextUtils.isEmpty(comment))
                    commentCount++;
            }

            // onFinish runs whether the post succeeds or fails. The count refresh, rating recheck,
            // callback and dialog dismissal therefore all happen even on failure.
            @Override
            public void onFinish() {
                super.onFinish();
                refreshCommentCount();
                getIsNeedShowRatingBar();
                if (returnDataListener != null) {
                    returnDataListener.videoCommentReturn(comment, (int) score);
                }

                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        });

        if (et_editComment != null) {
            // The input is cleared right after the request is queued, before any response arrives.
            et_editComment.setText("");
        }
    }

    /*********************************************************************************************************
     ********************************************************收藏模块*********************************************
     ******************************************************************************************************/


    /**
     * 更改收藏状态
     */
    private void changeCollectStatus(final boolean isUserAction) {
        //收藏/取消收藏
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("packageId", cid);
        params.put("knowledgeId", knowledgeId);
        params.put("masterId", pid);
        //计划id或岗位id或是为空
        if (1 == sourceType) {
            params.put("masterType", "DistributePlan");
        } else if (2 == sourceType) {
            params.put("masterType", "PositionStudy");
        } else if (sourceType == 0) {
            params.put("masterType", "SingleStudy");
        }
        // isCollected is treated as a two-state flag: 0 means not collected, and any other value
        // leads to the delete branch.
        if (0 == isCollected) { //未收藏，执行   收藏
            HttpUtil.post(BaseHostUrl + "myCollection", HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
                @Override
                public void onSuccess(int statusCode, String responseString) {
                    super.onSuccess(statusCode, responseString);
                    isCollected = 1;
                    refreshCollectStatus(isUserAction);
                }
            });
        } else {
            //执行   取消收藏
            HttpUtil.delete(BaseHostUrl + "myCollection?knowledgeId=" + knowledgeId, "", new JsonHttpHandler() {


                @Override
                public void onSuccess(int statusCode, String responseString) {
                    super.onSuccess(statusCode, responseString);
                    isCollected = 0;
                    refreshCollectStatus(isUserAction);
                }
            });
        }
    }

    /**
     * 跳转到评论页面
     */
    private void gotoCommentPage() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AC_Comment.class);
        intent.putExtra("KnowledgeID", knowledgeId);
        intent.putExtra(KEY_SOURCE_TYPE, sourceType);
        intent.putExtra("pid", pid);
        intent.putExtra("cid", cid);
        intent.putExtra("ORGID", ORGID);
        intent.putExtra("isCommunity", isCommunity);
        intent.putExtra("UUId", UUId);
        intent.putExtra("versionName", versionName);
        intent.putExtra("Base_Agent_Url", Base_Agent_Url);
        getActivity().startActivity(intent);
    }

    /**
     * 更新收藏状态
     *
     * @param isUserAction 是否是用户行为。
     */
    private void refreshCollectStatus(boolean isUserAction) {
        iv_comment_collect.setImageDrawable(isCollected == 0 ? getResources().getDrawable(R.drawable.comment_discollected) : getResources().getDrawable(R.drawable.comment_star_light));
        if (isUserAction) {
            Alert.getInstance().showToast(isCollected == 1 ? getActivity().getString(R.string.comment_msg_collected) : getActivity().getString(R.string.comment_msg_cancalcollect));
        }
    }

    /**
     * 更新点赞状态
     */
    private void refreshSupportStatus() {
        iv_comment_zan.setImageDrawable(isSupport ? getResources().getDrawable(R.drawable.comment_zan) : getResources().getDrawable(R.drawable.comment_zan_empty));
    }

    /**
     * 更新评论数量
     */
    private void refreshCommentCount() {
        // Counts above 999 are shown as "999+". The badge is hidden entirely at zero.
        tv_comment_count.setText(commentCount > 999 ? "999+" : String.valueOf(commentCount));
        ll_comment_count.setVisibility(commentCount > 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * Only updates the flag. The rating bar visibility changes the next time the dialog's delayed
     * check runs.
     */
    private void getIsNeedShowRatingBar() {
        HttpUtil.get(BaseHostUrl + "newcomments/knowledge/" + knowledgeId + "/checkmark", new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                isNeedShowRatingBar = !response.optBoolean("markFlag", false);
            }
        });
    }

    /**
     * 点赞
     */
    private void sendSupport() {
        Map<String, String> m = new HashMap<String, String>();
        m.put("masterId", knowledgeId);
        HttpUtil.post(BaseHostUrl + "supporthistory", HttpUtil.getGson().toJson(m), new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                isSupport = true;
                refreshSupportStatus();
            }

        });
    }

    /**
     * Entry point that configures the bar for one piece of content. It must run after the fragment
     * is attached: every view setup and network call below sits inside isAdded(), so a call made
     * earlier only stores the fields. isVideo selects the mode: 1 opens the video detail callback
     * on the chat area instead of the comment page, and 2 loads details with GET instead of POST.
     */
    public void getData(String BaseHostUrl, String getPlayUrl, final String Base_Agent_Url, final int sourceType, String pid, String cid, String knowledgeId, final boolean needHttp, String ORGID, final String lookType, final int isVideo, final boolean isSupport, final boolean isCommunity) {
        this.BaseHostUrl = BaseHostUrl;
        this.Base_Agent_Url = Base_Agent_Url;
        this.getPlayUrl = getPlayUrl;
        this.knowledgeId = knowledgeId;
        this.ORGID = ORGID;
        this.sourceType = sourceType;
        this.pid = pid;
        this.cid = cid;
        this.UUId = Utils.getUUId(getActivity());
        this.versionName = Utils.getAppBaseVersion();
        this.lookType = lookType;
        // isNeedGo is true unless isVideo is exactly 1, so 0, 2 and any other value all open the
        // comment page.
        isNeedGo = isVideo == 1 ?false:true;
        this.isSupport = isSupport;
        this.isCommunity = isCommunity;

        // 界面已添加到Activity时才初始化
        if (isAdded()) {
            refreshSupportStatus();

            initEdit();

            if(needHttp){
                Map<String, String> mapurl = new HashMap<String, String>();
                mapurl.put(KEY_SOURCE_TYPE, sourceType+"");
                if (!TextUtils.isEmpty(pid)) {
                    mapurl.put("planId", pid);
                    if (1 == sourceType) {
                        mapurl.put("MasterType", "Plan");
                        mapurl.put(KEY_SOURCE_TYPE, "DistributePlan");
                    } else if (2 == sourceType) {
                        mapurl.put("MasterType", "Position");
                        mapurl.put(KEY_SOURCE_TYPE, "PositionStudy");
                    }
                } else {
                    mapurl.put(KEY_SOURCE_TYPE, "SingleStudy");
                }

                if(isVideo == 2) {
                    HttpUtil.get(getPlayUrl + knowledgeId, new JsonHttpHandler() {
                        @Override
                        public void onSuccessJSONObject(int statusCode, JSONObject response) {
                            super.onSuccessJSONObject(statusCode, response);
                            // Both counters fall back to 0 when the key is missing, so a sparse
                            // response shows the item as uncollected and hides the count badge.
                            isCollected = response.optInt(KEY_IS_COLLECTED);
                            commentCount = response.optInt(KEY_COMMENT_COUNT);
                            CommentFragment.this.lookType = response.optString("knowledgeType");
                            CommentFragment.this.isSupport = response.optInt("isSupport", 0) != 0;
                            int shareSetting = response.optInt("shareSetting",0);
                            // When a share setting is present, sharing is only offered to the
                            // creator of the content; everyone else loses the share button before
                            // any share data is filled in.
                            if(shareSetting != 0 && !response.optString("createUserId","").equals(Utils_SharedPreferences.getInstance().getUserId())){
                                hideShare();
                            }else {
                                title = response.optString("content",  "");
                                // The description field can hold the literal text "null", so the
                                // content text is used as the summary in that case.
                                summary = response.optString("description",  "").equals("null") ? response.optString("content",  "") : response.optString("description",  "");
                                final String images = response.optString("images", "");
                                final String linkUrl = response.optString("linkUrl", "");
                                if (!images.isEmpty())
                                    imageUrl = images.split(",")[0];
                                if (!linkUrl.isEmpty()) {
                                    url = linkUrl;
                                }
                                if(isCommunity){
                                    showShare();
                                }else {
                                    hideShare();
                                }
                            }
                            // Community content never has a score, so the rating check is skipped
                            // for it.
                            if (!isCommunity) {
                                getIsNeedShowRatingBar();
                            }
                            refreshCommentCount();
                            refreshSupportStatus();
                            refreshCollectStatus(false);
                            if (returnDataListener != null) {
                                returnDataListener.returnData(response);
                            }
                        }
                    });
                } else {
                    // The POST body carries sourceType as a mapped name ("DistributePlan",
                    // "PositionStudy" or "SingleStudy"). The numeric value put first is always
                    // overwritten when pid is empty or sourceType is 1 or 2. It survives only for
                    // other sourceType values with a non-empty pid.
                    HttpUtil.post(getPlayUrl + knowledgeId, HttpUtil.getGson().toJson(mapurl), new JsonHttpHandler() {
                        @Override
                        public void onSuccessJSONObject(int statusCode, JSONObject response) {
                            super.onSuccessJSONObject(statusCode, response);
                            isCollected = response.optInt(KEY_IS_COLLECTED);
                            commentCount = response.optInt(KEY_COMMENT_COUNT);
                            CommentFragment.this.lookType = response.optString("knowledgeType");
                            CommentFragment.this.isSupport = response.optInt("isSupport", 0) != 0;
                            // Share is always hidden on this path; only the isVideo == 2 path can
                            // show it.
                            hideShare();
                            getIsNeedShowRatingBar();
                            refreshCommentCount();
                            refreshSupportStatus();
                            refreshCollectStatus(false);
                            if (returnDataListener != null) {
                                returnDataListener.returnData(response);
                            }
                        }
                    });
                }
            }

            if(isCommunity){
                // The time suffix makes every request URL unique, so a cached reply is not reused
                // for collect or like state.
                HttpUtil.get(BaseHostUrl + "cm/" + knowledgeId + "/iscollected?targetType=2" + "&m=" + System.currentTimeMillis(), new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        isCollected = response.optBoolean("isCollected", false)?1:0;
                        iv_comment_collect.setImageDrawable(isCollected == 0 ? getResources().getDrawable(R.drawable.comment_discollected) : getResources().getDrawable(R.drawable.comment_star_light));
                    }
                });
                HttpUtil.get(BaseHostUrl + "supporthistory/" + knowledgeId + "/issupport" + "?m=" + System.currentTimeMillis(), new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        CommentFragment.this.isSupport = response.optBoolean("isSupport",false);
                        refreshSupportStatus();
                    }
                });
            }
        }
    }

    public void setReturnDataListener(ReturnDataListener returnDataListener) {
        this.returnDataListener = returnDataListener;
    }

    public void setDownLoadListener(DownLoadListener downLoadListener) {
        this.downLoadListener = downLoadListener;
    }

    public void hideDownload() {
        if (iv_comment_download != null) {
            iv_comment_download.setVisibility(View.GONE);
        }
    }

    public void hideZan() {
        if (iv_comment_zan != null) {
            iv_comment_zan.setVisibility(View.GONE);
        }
    }

    public void hideCollect() {
        if (iv_comment_collect != null) {
            iv_comment_collect.setVisibility(View.GONE);
        }
    }

    public void showDownload() {
        if (iv_comment_download != null) {
            iv_comment_download.setVisibility(View.VISIBLE);
        }
    }

    public void hideShare() {
        if (iv_comment_share != null) {
            iv_comment_share.setVisibility(View.GONE);
        }
    }

    public void showShare(){
        if (iv_comment_share != null) {
            // Share is shown only when the local org code is the empty string. Any other org code
            // leaves the button unchanged.
            if("".equals(Utils.getLocalOrgCode(getActivity())))
                iv_comment_share.setVisibility(View.VISIBLE);
        }
    }

    public void showZan() {
        if (iv_comment_zan != null) {
            iv_comment_zan.setVisibility(View.VISIBLE);
        }
    }

    public void showCollect() {
        // Visibility is guarded by the like icon's reference. Both icons are bound together in
        // onCreateView, so they are null or non-null together.
        if (iv_comment_zan != null) {
            iv_comment_collect.setVisibility(View.VISIBLE);
        }
    }

    private void communityComment(final String comment) {
        // Submission is silently ignored while photo uploads are still in progress, with no toast.
        if (!fragment_add_photo.isUpdateFinish()) {  //图片未上传完成时不提交
            return;
        }
        if (!TextUtils.isEmpty(comment.trim())) {
            StringBuilder stringBuilder = new StringBuilder();
            for (UploadImgBean s : fragment_add_photo.getStringList()) {

                // Each image is stored as domain plus path and followed by ";". The last separator
                // is cut off below; for example, two images give "d/a;d/b".
                stringBuilder.append(s.getDomain() + s.getPath() + ";");

            }

            Map<String, Object> params = new HashMap<String, Object>();
            params.put(KEY_MASTER_ID, knowledgeId);
            params.put(KEY_COMMENT_CONTENT, comment.trim());
            // For community comments, pid is sent as the parent id rather than as a plan or
            // position id.
            params.put("parentId", pid);
            params.put("commentedCname", com.zalterix.comment.utils.Utils.getSharedPreferences().getString("USERNAME", ""));
            params.put("commentedUserId", com.zalterix.comment.utils.Utils.getSharedPreferences().getString("USERID", ""));
            params.put("type", 1);
            params.put("images", stringBuilder.toString().isEmpty() ? "" :
                    stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
            params.put("commentType", lookType);

            HttpUtil.post(BaseHostUrl + "newcomments", HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    // The community count rises on every success, since empty text never reaches
                    // this point.
                    commentCount++;
                    refreshCommentCount();
                }

                @Override
                public void onSuccess(int statusCode, String responseString) {
                    super.onSuccess(statusCode, responseString);
                    commentCount++;
                    refreshCommentCount();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                }
            });

            if (et_editComment != null) {
                et_editComment.setText("");
                if (fragment_add_photo != null) {
                    // After a post, the photo picker is reset to a single placeholder entry that
                    // shows the add-photo icon. Its path holds the drawable resource id as text.
                    fragment_add_photo.getStringListAll().clear();
                    fragment_add_photo.getStringListFaild().clear();
                    fragment_add_photo.getmAdapter().getData().clear();
                    fragment_add_photo.getmAdapter().getTmp().clear();
                    PhotoInfo photo = new PhotoInfo();
                    photo.setPhotoPath(R.drawable.comment_add_photo_icon + "");
                    photo.setPhotoId(585);
                    fragment_add_photo.getmAdapter().getData().add(photo);
                    fragment_add_photo.getmAdapter().notifyDataSetChanged();
                    tv_pick_pic_num.setText("");
                    tv_pick_pic_num.setVisibility(View.GONE);
                }

            }
        } else {
            Alert.getInstance().showToast(
                    getActivity().getString(
                            R.string.comment_msg_cotentnotnull));
        }

    }

    private void communityShouCang(){
        // flag is true when the item is currently not collected, so one call toggles the state. It
        // is sent both in the query and in the body.
        HttpUtil.put(getPlayUrl + knowledgeId + "/collect?flag=" + (isCollected == 0), "{\"flag\":" + (isCollected == 0) + "}", new JsonHttpHandler() {

            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                // The local state is flipped only after the server confirms success. A broadcast
                // then asks listening web views to reload.
                isCollected = isCollected == 1 ? 0 : 1;
                Intent reloadWebview = new Intent("com.zenletix.reloadWebview");
                getActivity().sendBroadcast(reloadWebview);
                refreshCollectStatus(true);
            }
        });
    }

    private void communityDianZan(){
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("masterId", knowledgeId);
        // Community likes send an extra supportType that the ordinary like request omits.
        m.put("supportType", 6);
        HttpUtil.post(BaseHostUrl + "supporthistory", HttpUtil.getGson().toJson(m), new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                isSupport = true;
                refreshSupportStatus();
            }
        });

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching the text field collapses the photo panel. Returning false lets the EditText
        // still handle the touch and take focus.
        if (linear_ask_question_add_photo.getVisibility() == View.VISIBLE)
            linear_ask_question_add_photo.setVisibility(View.GONE);
        return false;
    }
}
