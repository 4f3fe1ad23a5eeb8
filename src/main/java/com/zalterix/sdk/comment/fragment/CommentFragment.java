package com.zalterix.sdk.comment.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.badgeview.QBadgeView;
import com.zalterix.sdk.comment.CommentsListActivity;
import com.zalterix.sdk.comment.R;
import com.zalterix.sdk.comment.bean.CommentScoreBean;
import com.zalterix.sdk.comment.bean.CommentScoreSumBean;
import com.zalterix.sdk.comment.bean.EventComment;
import com.zalterix.sdk.comment.bean.KType;
import com.zalterix.sdk.comment.bean.KngComments;
import com.zalterix.sdk.comment.presenter.CommentPresenter;
import com.zalterix.sdk.comment.presenter.CommentsListPresenter;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.comment.view.ICommentView;
import com.zalterix.sdk.comment.view.ICommentsListView;
import com.zalterix.sdk.comment.widge.CommentInputMultiDialog;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatImageView;

/**
 * @Description: 公用的评论控件
 */
public class CommentFragment extends Fragment implements View.OnClickListener, ICommentView, ICommentsListView, View.OnTouchListener {

    private View rootView;
    public Context mbContext;
    public Activity activity;
    TextView tv_edit_comment;

    RelativeLayout img_comment_comments_lay;
    ImageView img_comment_comments;

    RelativeLayout img_comment_share_lay;
    SkinCompatImageView imgCommentShare;

    RelativeLayout img_comment_more_lay;
    ImageView img_comment_more;

    private QBadgeView badgeViewComment; //消息view

    private CommentPresenter commentPresenter;
    CommentsListPresenter commentsListPresenter;
    int currentCommentCount;//当前评论数量
    KType kType = KType.Other;

    CommentInputMultiDialog commentMultiDialog;
    String knowledgeId = "";
    String packageId = "";
    boolean isMultiScore = false;//   true 要请求多维度评分接口   false 请求老的单星评分接口

    private Dialog dialog;
    private View dialogView;
    private EditText et_editComment;
    private RelativeLayout starsLayout;
    private RatingBar rb_score;
    /**
     * The request is chosen when the message runs, not when it is sent. A later initData that
     * flips isMultiScore changes which star request the pending message makes. Every sender uses
     * what 1 and a 500 ms delay.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isMultiScore) {
                commentPresenter.getMultiStarInfo(knowledgeId);
            } else {
                commentPresenter.getStarInfo(knowledgeId);
            }

            return false;
        }
    });

    public CommentFragment(){

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mbContext = context;
        // The host must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        Alert.getInstance().init(activity);
        commentPresenter = new CommentPresenter(mbContext, this);
        commentsListPresenter = new CommentsListPresenter(mbContext, this);
        // The dialogs are built at attach time, so they exist before any click or presenter
        // callback. initEdit relies on getActivity and getResources, which are valid once the
        // fragment is attached.
        initEdit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, hence the check. Registration
        // lasts from onCreate until onDestroyView, and onCreateView registers again when the
        // view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created here because init, run from onCreateView, binds it to the comment icon.
        badgeViewComment = new QBadgeView(mbContext);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.zalterix.sdk.comment.fragment.CommentFragment", container);
        // The inflated view is kept and reused when the view is recreated. The lookups and init
        // below still run each time.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_lib_comment_zenletix, container, false);
        }
        tv_edit_comment = (TextView) rootView.findViewById(R.id.tv_edit_comment);

        img_comment_comments_lay = (RelativeLayout) rootView.findViewById(R.id.img_comment_comments_lay);
        img_comment_comments = (ImageView) rootView.findViewById(R.id.img_comment_comments);

        imgCommentShare = rootView.findViewById(R.id.img_comment_share);
        img_comment_share_lay = (RelativeLayout) rootView.findViewById(R.id.img_comment_share_lay);

        img_comment_more_lay = (RelativeLayout) rootView.findViewById(R.id.img_comment_more_lay);
        img_comment_more = (ImageView) rootView.findViewById(R.id.img_comment_more);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.zalterix.sdk.comment.fragment.CommentFragment");
        return rootView;
    }

    @Subscribe
    public void onEvent(Object object) {
        if (object instanceof EventComment) {
            EventComment eventComment = (EventComment) object;
            if (eventComment.getType() == EventComment.Type.CommentCount.getIntType()) {
                currentCommentCount = eventComment.getCount();
                setRedTipTextView(img_comment_comments, currentCommentCount);
            }else if(eventComment.getType() == EventComment.Type.CommentHideInputView.getIntType()){
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }else if(eventComment.getType() == EventComment.Type.CommentStartSuccess.getIntType()){
                // CommentStartSuccess is posted by commentStarSuccess in this class. In
                // multi-score mode it refreshes the multi-star info after 500 ms, and in
                // single-star mode it does nothing.
                if(isMultiScore){
                    mHandler.sendEmptyMessageDelayed(1, 500);
                }
            }
        }
    }

    /**
     * view   VISIBLE  INVISIBLE  GONE
     *
     * @param value
     */
    public void setVisibility(int value) {
        // Values other than VISIBLE, INVISIBLE and GONE are ignored. rootView exists only after
        // onCreateView.
        switch (value) {
            case View.VISIBLE:
                rootView.setVisibility(View.VISIBLE);
                break;
            case View.INVISIBLE:
                rootView.setVisibility(View.INVISIBLE);
                break;
            case View.GONE:
                rootView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public int getVisibility() {
        return rootView.getVisibility();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Deprecated
    public void initData(String knowledgeId, String packageId) {
        //此方法不能使用 see below
        initData( knowledgeId, packageId , false,KType.Other);
    }

    /**
     * Requires onAttach to have run, because the presenters are created there. Loading page 1
     * yields the comment count through getCommentListSuccess.
     */
    public void initData(String knowledgeId, String packageId,boolean isMultiScore,KType kType) {
        this.knowledgeId = knowledgeId;
        this.packageId = packageId;
        this.isMultiScore = isMultiScore;
        this.kType = kType;
        commentsListPresenter.getCommentList(knowledgeId, 1, 0);


        if (isMultiScore) {
            mHandler.sendEmptyMessageDelayed(1, 500);
        }
    }

    private void init() {
        // setRedTipTextView does nothing when the icon is GONE.
        setRedTipTextView(img_comment_comments, 0);
        badgeViewComment.bindTarget(img_comment_comments);
        badgeViewComment.setBadgeTextSize(10, true);//设置文字大小
        badgeViewComment.setBadgePadding(SizeUtils.dp2px(1), true);
        badgeViewComment.setBadgeGravity(Gravity.TOP | Gravity.END).setShowShadow(false);//显示位置及是否显示阴影
        badgeViewComment.setBadgeBackgroundColor(Color.RED);//背景颜色
        badgeViewComment.setGravityOffset(0f, 0.5f, true);//小红点的偏移量

        tv_edit_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onTvEditCommentClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        img_comment_comments_lay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // In video mode, a bus event is posted instead of opening the list screen.
                if (kType == KType.Video) {
                    EventComment eventComment = new EventComment();
                    eventComment.setType(EventComment.Type.CommentScrollToOne.getIntType());
                    EventBus.getDefault().post(eventComment);
                }else {
                    Intent intent = new Intent();
                    intent.setClass(mbContext, CommentsListActivity.class);
                    // These keys are read by CommentsListActivity, so renaming them breaks the
                    // list screen.
                    intent.putExtra("isGroup", false);
                    intent.putExtra("knowledgeId", knowledgeId);
                    intent.putExtra("packageId", packageId);
                    intent.putExtra("openMultiEvaluation", isMultiScore);
                    startActivity(intent);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //初始化隐藏dialog
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    /**
     * 控制右下角图标显示
     * @param hideBottomBar
     * @param hideShareBtn
     */
    public void setShowHideBottom(boolean hideBottomBar,boolean hideShareBtn){
        // Both flags mean hide, so true gives GONE.
        badgeViewComment.setVisibility(hideBottomBar?View.GONE:View.VISIBLE);
        img_comment_comments_lay.setVisibility(hideBottomBar?View.GONE:View.VISIBLE);
        img_comment_share_lay.setVisibility(!hideShareBtn?View.VISIBLE:View.GONE);
    }

    /**
     * 控制分享按钮显示
     * open = false   不显示分享按钮
     *
     * @param open
     */
    public void setShareBtn(boolean open, View.OnClickListener listener) {
        imgCommentShare.setImageDrawable(getResources().getDrawable(R.drawable.comment_icon_share));
        // When closed, the listener is removed and the view is disabled, so no stale click handler
        // remains.
        img_comment_share_lay.setVisibility(open ? View.VISIBLE : View.GONE);
        if (open) {
            img_comment_share_lay.setOnClickListener(listener);
        }else {
            img_comment_share_lay.setOnClickListener(null);
        }
        img_comment_share_lay.setEnabled(open);
    }

    /**
     * 更多按钮
     * @param open
     * @param listener
     */
    public void setMoreBtn(boolean open, View.OnClickListener listener) {
        img_comment_more_lay.setVisibility(open ? View.VISIBLE : View.GONE);
        if(open){
            img_comment_more_lay.setOnClickListener(listener);
        }else {
            img_comment_more_lay.setOnClickListener(null);
        }
        img_comment_more_lay.setEnabled(open);
    }

    public void onTvEditCommentClicked() {
        if (isMultiScore) {
            commentMultiDialog.show();
            mHandler.sendEmptyMessageDelayed(1, 500);
        } else {
            // A dialog that is already showing is not shown again, but the rating is still reset
            // below.
            if(dialog != null && !dialog.isShowing()) {
                dialog.show();
                et_editComment.setFocusable(true);
                et_editComment.setFocusableInTouchMode(true);
                et_editComment.requestFocus();
            }
            // The star row is reset and hidden on every open. The star info fetched 500 ms later
            // may show it again through starSucessOperation, preset to 5.
            rb_score.setRating(0);
            rb_score.setVisibility(View.GONE);
            mHandler.sendEmptyMessageDelayed(1, 500);
        }


    }


    private void initEdit() {
        // The guard keeps a repeated onAttach from building a second dialog and listener set.
        if (dialogView == null) {
            dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.comment_lib_layout_commit, null);
            dialog = new Dialog(getActivity(), R.style.comment_custom_dialog);


            et_editComment = (EditText) dialogView.findViewById(R.id.edit_comment);
            starsLayout = dialogView.findViewById(R.id.layout_star);
            et_editComment.setOnTouchListener(this);
            rb_score = (RatingBar) dialogView.findViewById(R.id.rating_score);
            final TextView btnCommit = (TextView) dialogView.findViewById(R.id.btn_commit);
            TextView tvTitle = dialogView.findViewById(R.id.tv_title_center);
            btnCommit.setText(getResources().getText(com.zalterix.sdk.comment.R.string.course_package_detail_submit));
            tvTitle.setText(getResources().getText(com.zalterix.sdk.comment.R.string.common_write_comment));
            et_editComment.setHint(getResources().getText(com.zalterix.sdk.comment.R.string.comment_publishcontent));
            btnCommit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Blank text with a 0 rating only closes the dialog, with nothing sent.
                    // Otherwise the trimmed text and the current rating are sent together in one
                    // request.
                    if (TextUtils.isEmpty(et_editComment.getText().toString().trim()) && rb_score.getRating() == 0) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        Alert.getInstance().showDialog();
                        commentPresenter.sendComment(et_editComment.getText().toString().trim(), rb_score.getRating(), knowledgeId, "", "", "", 0);

                    }
                    NBSActionInstrumentation.onClickEventExit();
                }

            });
            dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            dialog.setContentView(dialogView);
            Window dialogWindow = dialog.getWindow();

            if (dialogWindow != null) {
                // 弹出软键盘，Dialog显示在底部并占满宽度
                dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();//对话框默认的布局参数
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
            }

            et_editComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Commit is enabled only for text that is not blank after trim. For example, "
                    // " keeps it disabled and grey.
                    if (et_editComment.getText() != null && s.length() > 0 && !TextUtils.isEmpty(s.toString().trim())) {
                        btnCommit.setTextColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color));
                        btnCommit.setEnabled(true);
                    } else {
                        btnCommit.setTextColor(getResources().getColor(R.color.c_ui_999));
                        btnCommit.setEnabled(false);
                    }
                }
            });
        }

        if (commentMultiDialog == null) {
            commentMultiDialog = new CommentInputMultiDialog(getActivity(), new CommentInputMultiDialog.ContentDialogInterface() {
                @Override
                public void commitMultiscore(boolean isScoreHide, List<CommentScoreBean> scoreList, String content) {

                    if (!isScoreHide) {
                        // Scores are sent only when the score part is shown and at least one score
                        // exists. getAvgScore is cast to int, so a 4.8 average is sent as 4.
                        if (null != scoreList && scoreList.size() != 0) {
                            List<CommentScoreSumBean> scoreSumBeanList = new ArrayList<>();
                            for (CommentScoreBean commentScoreBean : scoreList) {

                                CommentScoreSumBean sumBean = new CommentScoreSumBean(commentScoreBean.getDimensionId(), (int) commentScoreBean.getAvgScore());
                                scoreSumBeanList.add(sumBean);
                            }

                            Alert.getInstance().showDialog();
                            commentPresenter.sendMultiScoreComment(knowledgeId, scoreSumBeanList);
                        }
                    }

                    // Text goes out as a separate request with score 0. A user who rates and
                    // writes text triggers two requests, and each one shows the loading dialog.
                    if (!TextUtils.isEmpty(content)) {
                        Alert.getInstance().showDialog();
                        commentPresenter.sendMultiComment(content, 0, knowledgeId, "", "", "", 0);
                    }
                }
            });
        }
    }

    @Override
    public void commentSuccess(KngComments.DatasBean data) {
        EventComment eventComment = new EventComment();
        eventComment.setType(EventComment.Type.CommentSuccess.getIntType());
        // This must be set before serializing, so subscribers of CommentSuccess receive the
        // knowledge id inside the JSON content.
        data.setUserKnowledgeId(knowledgeId);
        Gson gson = HttpJsonCommonParser.getGson();
        eventComment.setContent(gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, data) : gson.toJson(data));

        EventBus.getDefault().post(eventComment);

        //刷新 commentcount
        currentCommentCount++;
        EventComment eventCommentCount = new EventComment();
        eventCommentCount.setType(EventComment.Type.CommentCount.getIntType());
        eventCommentCount.setCount(currentCommentCount);
        EventBus.getDefault().post(eventCommentCount);
    }



    @Override
    public void commentStarSuccess(float score) {
        EventComment eventComment = new EventComment();
        eventComment.setType(EventComment.Type.CommentStartSuccess.getIntType());
        eventComment.setScore(score);
        EventBus.getDefault().post(eventComment);
    }

    @Override
    public void starSuccess(boolean isPractice) {
        starSucessOperation(isPractice);
    }

    @Override
    public void starSuccess(boolean isPractice, int evaluation) {
        starSucessOperation(isPractice);

    }

    /**
     * The outcome depends on isMultiScore and isPractice. In multi-score mode, only a true
     * isPractice changes the UI, by hiding the score part of the multi dialog. In single-star
     * mode, false shows the star row preset to 5, and true hides it and resets the rating to 0.
     */
    private void starSucessOperation(boolean isPractice) {
        if (isMultiScore) {
            if (isPractice) {
                commentMultiDialog.hideMultiScore();
            }
        } else {
            if (!isPractice) {
                if (null != rb_score) {
                    rb_score.setRating(5);
                    rb_score.setVisibility(View.VISIBLE);
                    starsLayout.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    starsLayout.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params =(RelativeLayout.LayoutParams) et_editComment.getLayoutParams();
                    // Setting the same params back triggers a new layout of the edit field after
                    // the star row appears.
                    et_editComment.setLayoutParams(params);
                }
            } else {
                if (null != rb_score) {
                    rb_score.setRating(0);
                    rb_score.setVisibility(View.GONE);
                    starsLayout.setVisibility(View.GONE);
                    starsLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
        }
    }

    /**
     * @see NBSTraceUnit
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void commentFinish() {
        Alert.getInstance().hideDialog();
        if (null != et_editComment) {
            // Clearing the text also runs the watcher, so the commit button becomes disabled
            // again.
            et_editComment.setText("");
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (null != commentMultiDialog) {
            commentMultiDialog.dissmissDialog();
        }
    }

    private void setRedTipTextView(View v, int count) {
        // A count that arrives while the icon is GONE is dropped, and the badge shows only the
        // next count.
        if (v.getVisibility() == View.GONE) {
            return;
        }
        int id = v.getId();
        // Only the comment icon has a badge, and any other view is ignored.
        if (id == R.id.img_comment_comments) {
            //小红点没有中文
            badgeViewComment.setBadgeNumber(count);
        }
    }


    @Override
    public void delCommentSuccess(int position) {

    }

    @Override
    public void praiseCommentSuccess(int position) {

    }

    @Override
    public void submitSecondCommentSuccess(int uinReply, KngComments.DatasBean.ReplyCommentsBean note) {

    }



    @Override
    public void submitSecondCommentFinished() {

    }


    @Override
    public void getCommentListSuccess(KngComments note) {
        // A missing response or missing paging counts as 0 comments, so the badge is still reset.
        if (note == null) {
            currentCommentCount = 0;
        } else {
            if (note.getPaging() == null) {
                currentCommentCount = 0;
            } else {
                currentCommentCount = note.getPaging().getCount();
            }
        }
        Log.e("TAG", " currentCommentCount:  " + currentCommentCount);
        EventComment eventComment = new EventComment();
        eventComment.setType(EventComment.Type.CommentCount.getIntType());
        eventComment.setCount(currentCommentCount);
        // The count reaches the badge through the bus and onEvent, not by being set directly.
        EventBus.getDefault().post(eventComment);
    }

    @Override
    public void dismissDialog() {
        Alert.getInstance().hideDialog();
    }


    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zalterix.sdk.comment.fragment.CommentFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zalterix.sdk.comment.fragment.CommentFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.zalterix.sdk.comment.fragment.CommentFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zalterix.sdk.comment.fragment.CommentFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the EditText handle the touch itself, for focus and the cursor.
        return false;
    }
}
