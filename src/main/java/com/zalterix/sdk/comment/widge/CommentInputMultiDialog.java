package com.zalterix.sdk.comment.widge;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.comment.R;
import com.zalterix.sdk.comment.adapter.CommentScoreListAdapter;
import com.zalterix.sdk.comment.bean.CommentScoreBean;
import com.zalterix.sdk.comment.utils.CommentUtils;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

/**
 * Dialog for entering a comment plus per-item scores. The score list comes from the
 * multi-evaluation config, and the text and scores go back through ContentDialogInterface.
 */
public class CommentInputMultiDialog extends Dialog {
    Activity activity;
    private RecyclerView recylview_comment_score_list;
    private View layout_recycle;
    private EditText et_editComment;
    List<CommentScoreBean> commentScoreBeanList;
    private CommentScoreListAdapter commentScoreListAdapter = null;
    /**
     * 提交评论的回调
     */
    private ContentDialogInterface contentDialogInterface;

    /**
     * 构造方法
     */
    public CommentInputMultiDialog(Activity activity, ContentDialogInterface contentDialogInterface) {
        super(activity, R.style.comment_custom_multi_dialog);
        this.activity = activity;
        this.contentDialogInterface = contentDialogInterface;
        // The layout must be set before initDialog, because every findViewById there depends on
        // it.
        setContentView(R.layout.comment_lib_layout_multi_commit);
        initDialog();
    }

    /**
     * 进行各个控件的初始化
     */
    public void initDialog() {
        et_editComment = findViewById(R.id.edit_comment);
        layout_recycle = findViewById(R.id.layout_recycle);
        recylview_comment_score_list = findViewById(R.id.recylview_comment_score_list);
        recylview_comment_score_list.setLayoutManager(new LinearLayoutManager(activity));
        TextView btn_commit = findViewById(R.id.btn_commit);
        // Only the cancel button, the back key or a configuration change closes the dialog.
        setCanceledOnTouchOutside(false);
        btn_commit.setText(activity.getText(R.string.course_package_detail_submit));
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // With the score list visible, scores alone can be submitted. Here the first
                // argument is always false, since the list is visible.
                if (layout_recycle.getVisibility()== View.VISIBLE){
                    if (contentDialogInterface != null) {
                        contentDialogInterface.commitMultiscore(layout_recycle.getVisibility() == View.GONE, commentScoreListAdapter.getData(),et_editComment.getText().toString().trim());
                    }
                }else {
                    // With the score list hidden, the trimmed text must be non-empty or only a
                    // toast is shown.
                    if (!TextUtils.isEmpty(et_editComment.getText().toString().trim())){
                        if (contentDialogInterface != null) {
                            contentDialogInterface.commitMultiscore(true, commentScoreListAdapter.getData(),et_editComment.getText().toString().trim());
                        }
                    }else {
                        ToastUtils.showShort(R.string.comment_inputcontenttip);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dissmissDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The adapter is created before the config request so onSuccess and the commit button
        // always have one.
        commentScoreListAdapter = new CommentScoreListAdapter(activity);
        recylview_comment_score_list.setAdapter(commentScoreListAdapter);
        CustomScreenView customScreenView = findViewById(R.id.root_dialog_size_view);
        customScreenView.setOnCustomConfigurationChanged(new CustomScreenView.OnCustomConfigurationChanged() {
            @Override
            public void onConfigurationChanged(Configuration configuration) {
                // The dialog closes on rotation or other configuration changes, and its text is
                // cleared too.
                dissmissDialog();
            }
        });

        CommentUtils.getMultiEvaluationConfig(new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String headers, String result) {
                super.onSuccess(statusCode, info, headers, result);
                // The list is read from the saved "kng_multievaluation_config" preference, not
                // from result.
                List<CommentScoreBean> scoreBeanList = (List<CommentScoreBean>) GsonUtils.fromJson(SPUtils.getInstance().getString("kng_multievaluation_config", ""), new TypeToken<List<CommentScoreBean>>() {
                }.getType());
                if (scoreBeanList != null) {
                    for (CommentScoreBean scoreBean : scoreBeanList) {
                        // Each item starts at a score of 5 before the user changes it.
                        scoreBean.setAvgScore(5);
                    }
                    commentScoreBeanList = scoreBeanList;
                }
                // This runs even when parsing gave null. commentScoreBeanList then keeps its
                // earlier value.
                commentScoreListAdapter.setNewData(scoreBeanList);
            }
        });
    }

    /**
     * Hides the score list. Afterwards commit needs non-empty text and reports hideMultScore as
     * true.
     */
    public void hideMultiScore() {
        if (recylview_comment_score_list != null) {
            layout_recycle.setVisibility(View.GONE);
        }
    }

    /**
     * 显示dialog，并让输入框获取焦点
     */
    public void showDialog() {
        // Focus is requested only after show(), so repeat calls on a visible dialog do nothing.
        if (!isShowing()) {
            show();
            et_editComment.setFocusable(true);
            et_editComment.setFocusableInTouchMode(true);
            et_editComment.requestFocus();
        }
    }

    /**
     * dialog消失
     */
    public void dissmissDialog() {
        if (isShowing()) {
            dismiss();
        }
        // The text is cleared even when the dialog was not showing, so the next open starts empty.
        if (et_editComment != null) {
            et_editComment.setText("");
        }
    }

    public interface ContentDialogInterface {
        void commitMultiscore(boolean hideMultScore,List<CommentScoreBean> commentScoreBeanList,String content);
    }
}
