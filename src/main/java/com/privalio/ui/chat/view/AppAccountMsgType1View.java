package com.privalio.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privalio.R;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.message.conversation.AppAccountChatMessage;

import org.json.JSONObject;

/**
 * @brief 考试通知和学习计划通知
 *
 */

public class AppAccountMsgType1View extends AppAccountMsgBaseView{

    private static final String KEY_TITLE = "title";
    private static final String KEY_EXAM_START_TIME = "examStartTime";
    private static final String KEY_EXAM_TIME = "examTime";

    private static final String KEY_PLAN_NAME = "planName";
    private static final String KEY_PLAN_EXPIRED_TIME = "planExpiredTime";

    private RelativeLayout wholeLayout;

    private TextView titleTv;
    private TextView tip1Tv;
    private TextView tip2Tv;
    private TextView description2Tv;
    private TextView tip3Tv;
    private TextView description3Tv;

    public AppAccountMsgType1View(Context context) {
        super(context);
    }

    public AppAccountMsgType1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppAccountMsgType1View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView() {
        wholeLayout = (RelativeLayout) findViewById(R.id.whole_layout);

        titleTv = (TextView) findViewById(R.id.title);
        tip1Tv = (TextView) findViewById(R.id.tip1);
        tip2Tv = (TextView) findViewById(R.id.tip2);
        description2Tv = (TextView) findViewById(R.id.description2);
        tip3Tv = (TextView) findViewById(R.id.tip3);
        description3Tv = (TextView) findViewById(R.id.description3);
    }

    @Override
    public void updateView(final ConversationMessage message) {
        // The cast throws ClassCastException for a message that is not an AppAccountChatMessage;
        // only null is tolerated.
        final AppAccountChatMessage appMessage = (AppAccountChatMessage) message;

        // Views are reused across messages, so every field and the click handler are reset first;
        // otherwise an earlier message's text or click target would show through.
        titleTv.setText("");
        tip1Tv.setText("");
        tip2Tv.setText("");
        description2Tv.setText("");
        tip3Tv.setText("");
        description3Tv.setText("");
        wholeLayout.setOnClickListener(null);

        if (appMessage != null){
            final JSONObject msgBody = appMessage.getMsgBodyJson();
            if (msgBody != null){
                // Type 0 is an exam notice and type 1 a study plan; any other type leaves the card
                // blank and not clickable.
                if (appMessage.getAppAccountMsgType() == 0){
                    setExamInfo(msgBody);
                }else if (appMessage.getAppAccountMsgType() == 1){
                    setPlanInfo(msgBody);
                }
            }
        }
    }

    private void setExamInfo(final JSONObject msgBody){
        titleTv.setText(R.string.im_app_account_exam_title);
        tip2Tv.setText(R.string.im_app_account_exam_tip1);
        tip3Tv.setText(R.string.im_app_account_exam_tip2);

        // A missing or JSON-null key keeps the cleared empty text. If reading fails, the listener
        // is never set, so a partly filled card stays not clickable.
        try{
            if (!msgBody.isNull(KEY_TITLE)){
                tip1Tv.setText(msgBody.getString(KEY_TITLE));
            }
            if (!msgBody.isNull(KEY_EXAM_START_TIME)){
                description2Tv.setText(msgBody.getString(KEY_EXAM_START_TIME));
            }
            if (!msgBody.isNull(KEY_EXAM_TIME)){
                description3Tv.setText(msgBody.getString(KEY_EXAM_TIME));
            }

            // The whole body is handed to the registered listener, not just the title.
            wholeLayout.setOnClickListener((v)->gotoDetail(msgBody));
        }catch (Exception e){
            Logger.logException(e);
        }
    }

    private void setPlanInfo(final JSONObject msgBody){
        titleTv.setText(R.string.im_app_account_study_title);
        tip2Tv.setText(R.string.im_app_account_study_tip1);
        tip3Tv.setText(R.string.im_app_account_study_tip2);

        try{
            if (!msgBody.isNull(KEY_TITLE)){
                tip1Tv.setText(msgBody.getString(KEY_TITLE));
            }
            if (!msgBody.isNull(KEY_PLAN_NAME)){
                description2Tv.setText(msgBody.getString(KEY_PLAN_NAME));
            }
            if (!msgBody.isNull(KEY_PLAN_EXPIRED_TIME)){
                description3Tv.setText(msgBody.getString(KEY_PLAN_EXPIRED_TIME));
            }

            wholeLayout.setOnClickListener((v)->gotoDetail(msgBody));
        }catch (Exception e){
            Logger.logException(e);
        }
    }

}
