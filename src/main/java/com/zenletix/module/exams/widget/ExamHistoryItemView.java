package com.zenletix.module.exams.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.module.container.activity.MainWebViewActivity;
import com.zenletix.module.exams.bean.ExamHistoryBean;
import com.zenletix.module.exams.utils.ExamUtils;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ExamHistoryItemView extends AutoLinearLayout {
    private TextView timeTv, tipTv, checkExamTv;
    private CharSequence checkExamDefaultText;
    private ColorStateList checkExamDefaultColors;
    private RelativeLayout layoutResult;
    private ExamHistoryBean data;
    private Context context;
    private int isShowPass;
    private int isShowExamScore;
    public ExamHistoryItemView(Context context) {
        this(context, null);
    }

    public ExamHistoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamHistoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_exam_history_item, this);
        initView();
    }

    /**
     * The setters only store values. updateView must be called afterwards to render them.
     */
    public void setData(ExamHistoryBean data) {
        this.data = data;
    }
    public void setIsShowPass(int isShowPass){
        this.isShowPass = isShowPass;
    }
    public void setIsShowExamScore(int isShowExamScore){
        this.isShowExamScore = isShowExamScore;
    }

    private void initView() {
        timeTv = (TextView) findViewById(R.id.result_time);
        tipTv = (TextView) findViewById(R.id.result_tip);
        checkExamTv = (TextView) findViewById(R.id.view_exam);
        checkExamDefaultText = checkExamTv.getText();
        checkExamDefaultColors = checkExamTv.getTextColors();
        layoutResult = (RelativeLayout) findViewById(R.id.result_layout);
    }

    public void updateView() {
        if (data != null) {
            String timeStr = "";
            String tipStr = "";
            // A submit time in seconds format is redisplayed without the seconds. Any parse
            // failure, including a null time, falls back to the raw value.
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            try {
                Date date = format1.parse(data.getSubmitTime());
                timeStr = format2.format(date);
                timeTv.setText(timeStr);
            } catch (Exception e) {
                timeTv.setText(data.getSubmitTime());
            }
            // Switching on a null status throws, so the status must be set. Unknown statuses
            // change nothing and leave the views as they were.
            switch (data.getStatus()) {
                case "Submited"://已提交
                    tipStr =  context.getString(R.string.exam_waitingmark);
                    tipTv.setVisibility(View.GONE);
                    checkExamTv.setText(tipStr);
                    checkExamTv.setTextColor(context.getResources().getColor(R.color.tabbar_normal_color));
                    break;
                case "Marking"://批阅中
                    tipStr = context.getString(R.string.exam_marking);
                    tipTv.setVisibility(View.GONE);
                    checkExamTv.setText(tipStr);
                    checkExamTv.setTextColor(context.getResources().getColor(R.color.tabbar_normal_color));
                    break;
                case "Done":  //完成
                    // If both flags are 0, tipStr stays empty and tipTv keeps its previous colour.
                    if(isShowPass==1&&isShowExamScore==1){
                        //及格和分数都显示
                        String isPassStr="";
                        // Any isPass above 0 counts as a pass. 0 or below is shown as not passed.
                        if(data.getIsPass()>0){
                            isPassStr = context.getString(R.string.exam_history_testpass);
                            tipTv.setTextColor(context.getResources().getColor(R.color.exam_history_pass_text));
                        }else {
                            isPassStr = context.getString(R.string.common_notpass);
                            tipTv.setTextColor(context.getResources().getColor(R.color.exam_history_fail_text));
                        }
                        tipStr = new ExamUtils().getKeep1DecimalPoint(data.getScore()) + context.getResources().getString(R.string.common_scores) + "    " + isPassStr;
                    }else if(isShowPass==0&&isShowExamScore==1){
                        //僅顯示交卷分數
                        tipTv.setTextColor(context.getResources().getColor(R.color.exam_score_deflute_text));
                        tipStr = new ExamUtils().getKeep1DecimalPoint(data.getScore()) + context.getResources().getString(R.string.common_scores);
                    }else if(isShowPass==1&&isShowExamScore==0){
                        //只顯示及格
                        tipTv.setTextColor(context.getResources().getColor(R.color.exam_score_deflute_text));
                        String isPassNewStr;
                        if(data.getIsPass()>0){
                            isPassNewStr= context.getString(R.string.exam_history_testpass);
                        }else{
                            isPassNewStr= context.getString(R.string.common_notpass);
                        }
                        // When scores are hidden, an asterisk replaces the number.
                        tipStr="*"+context.getResources().getString(R.string.common_scores)+"    "+isPassNewStr;
                    }

                    break;
            }
            // The click listener is only attached for Done and is never removed. tipTv is hidden
            // for Submited and Marking and shown again for Done.
            if("Done".equals(data.getStatus())){
                tipTv.setText(tipStr);
                tipTv.setVisibility(View.VISIBLE);
                checkExamTv.setText(checkExamDefaultText);
                checkExamTv.setTextColor(checkExamDefaultColors);
                layoutResult.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is built when clicked, from whatever data holds at that moment.
                        String url = ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "e/#/app/exams/" + data.getExamArrangeId() + "/userexamstatistics?userexamid="+data.getId();

                        // The status is checked again at click time because setData may have
                        // replaced data after this listener was attached.
                        if (context != null && "Done".equals(data.getStatus())) {
                            Intent intent = new Intent();
                            intent.setClass(context, MainWebViewActivity.class);
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                        }
                    }
                });
            }
            // The check button is shown whenever data exists and hidden when it is null.
            checkExamTv.setVisibility(View.VISIBLE);
        } else {
            timeTv.setText("");
            tipTv.setText("");
            checkExamTv.setVisibility(View.GONE);
        }

    }


}
