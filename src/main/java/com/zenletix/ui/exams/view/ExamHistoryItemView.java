package com.zenletix.ui.exams.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.activity.InnerWebViewActivity;
import com.zenletix.module.exams.bean.ExamHistoryBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Row view for one exam attempt. setData only stores the bean, so updateView must be called after
 * it before anything is shown.
 */
public class ExamHistoryItemView extends AutoLinearLayout {

    private Context context;
    private TextView timeTv;
    private TextView tipTv;
    private TextView checkExamTv;
    private CharSequence checkExamDefaultText;
    private ColorStateList checkExamDefaultColors;

    private RelativeLayout layoutResult;

    private ExamHistoryBean data;

    public ExamHistoryItemView(Context context) {
        this(context, null);
    }

    public ExamHistoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamHistoryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.layout_exam_history_item, this);

        initView();
    }

    public void setData(ExamHistoryBean data) {
        this.data = data;
    }

    private void initView() {
        timeTv = (TextView)findViewById(R.id.result_time);
        tipTv = (TextView)findViewById(R.id.result_tip);
        checkExamTv = (TextView)findViewById(R.id.view_exam);
        checkExamDefaultText = checkExamTv.getText();
        checkExamDefaultColors = checkExamTv.getTextColors();
        layoutResult = (RelativeLayout)findViewById(R.id.result_layout);
    }

    /**
     * Renders the stored bean. With null data it clears both texts and hides the view-exam label.
     */
    public void updateView() {
        if (data != null) {
            // Output drops the seconds field. A submit time that doesn't match this pattern, or is
            // null, lands in the catch and is shown as the raw string.
            SimpleDateFormat oldFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            SimpleDateFormat newFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            Date date = null;
            try {
                date = oldFormatter.parse(data.getSubmitTime());
                timeTv.setText(newFormatter.format(date));
            } catch (Exception e) {
                timeTv.setText(data.getSubmitTime());
            }

            String tipContent = "";

            // Submited and Marking show their state in the view-exam label and hide the tip. Done
            // shows the tip and resets that label. Any other status changes neither label.
            switch (data.getStatus()) {
                case "Submited":
                    tipContent = context.getString(R.string.exam_label_waiting_mark);
                    tipTv.setVisibility(View.GONE);
                    checkExamTv.setText(tipContent);
                    checkExamTv.setTextColor(context.getResources().getColor(R.color.exam_history_answer));
                    break;
                case "Marking":
                    tipContent = context.getString(R.string.exam_label_marking);
                    tipTv.setVisibility(View.GONE);
                    checkExamTv.setText(tipContent);
                    checkExamTv.setTextColor(context.getResources().getColor(R.color.exam_history_answer));
                    break;
                case "Done":
                    if (data.getIsPass() > 0) {
                        tipContent = context.getString(R.string.exam_label_test_pass);
                        tipTv.setTextColor(context.getResources().getColor(R.color.exam_history_pass_text));
                    } else {
                        tipContent = context.getString(R.string.exam_label_not_pass);
                        tipTv.setTextColor(context.getResources().getColor(R.color.exam_history_fail_text));
                    }
                    // The score is prefixed to the pass text. For example, score 85 gives "85",
                    // the score label, four spaces, then the pass or fail text.
                    tipContent = data.getScore() + context.getResources().getString(R.string.exam_label_score) + "    " + tipContent;
                    break;
            }

            // Only Done writes tipTv. For the other handled statuses, tipContent went to
            // checkExamTv instead.
            if ("Done".equals(data.getStatus())) {
                tipTv.setText(tipContent);
                tipTv.setVisibility(VISIBLE);
                checkExamTv.setText(checkExamDefaultText);
                checkExamTv.setTextColor(checkExamDefaultColors);
            }
            checkExamTv.setVisibility(VISIBLE);

            // The URL is built at click time from the current bean. Only Done attempts open the
            // web page; clicks in other states do nothing.
            layoutResult.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    String url = ConstantsData.DEFAULT_BASE_WEB + "e/#/app/exams/"
                            + data.getExamArrangeId() +
                            "/userexamstatistics?userexamid=" + data.getId();
                    if (null != context) {
                        if ("Done".equals(data.getStatus())) {
                            Intent intent = new Intent();
                            intent.setClass(context, InnerWebViewActivity.class);
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        } else {
            timeTv.setText("");
            tipTv.setText("");

            checkExamTv.setVisibility(GONE);
        }
    }

}
