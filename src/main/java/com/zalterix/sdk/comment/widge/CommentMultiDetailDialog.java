package com.zalterix.sdk.comment.widge;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.comment.R;
import com.zalterix.sdk.comment.adapter.CommentScoreListAdapter;
import com.zalterix.sdk.comment.bean.CommentScoreBean;

import java.util.List;

/**
 * Dialog that lists existing score items without the input box.
 */
public class CommentMultiDetailDialog extends Dialog {
    Context activity;
    RecyclerView recylview_comment_score_list;
    CommentScoreListAdapter commentScoreListAdapter = null;

    /**
     * 构造方法
     */
    public CommentMultiDetailDialog(Context activity) {
        super(activity, R.style.comment_custom_multi_dialog);
        this.activity = activity;
        setContentView(R.layout.comment_lib_layout_multi_details);
        initDialog();
    }

    /**
     * 进行各个控件的初始化
     */
    public void initDialog() {
        recylview_comment_score_list = findViewById(R.id.recylview_comment_score_list);
        recylview_comment_score_list.setLayoutManager(new LinearLayoutManager(activity));
        // Only the cancel button, the back key or a configuration change closes this dialog.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dissmissDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        CustomScreenView customScreenView = findViewById(R.id.root_dialog_size_view);
        customScreenView.setOnCustomConfigurationChanged(new CustomScreenView.OnCustomConfigurationChanged() {
            @Override
            public void onConfigurationChanged(Configuration configuration) {
                dissmissDialog();
            }
        });
    }

    public void initScore(List<CommentScoreBean> commentScoreBeanList) {
        // Null or empty input is ignored, and any list from an earlier call stays on screen.
        if (commentScoreBeanList == null || commentScoreBeanList.size() == 0) {
            return;
        }
        // A new adapter is built on every call, replacing the previous one.
        commentScoreListAdapter = new CommentScoreListAdapter(activity, false);
        recylview_comment_score_list.setAdapter(commentScoreListAdapter);
        commentScoreListAdapter.setNewData(commentScoreBeanList);
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    /**
     * dialog消失
     */
    public void dissmissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
