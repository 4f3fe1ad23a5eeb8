package com.privalio.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privalio.R;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.message.conversation.AppAccountChatMessage;

import org.json.JSONObject;

/**
 * @brief 云会议通知
 *
 */

public class AppAccountMsgType2View extends AppAccountMsgBaseView{

    private RelativeLayout wholeLayout;

    private ImageView userAvatarIv;
    private TextView titleTv;
    private TextView tip1Tv;
    private TextView description1Tv;
    private TextView tip2Tv;
    private TextView description2Tv;
    private TextView tip3Tv;
    private TextView description3Tv;

    public AppAccountMsgType2View(Context context) {
        super(context);
    }

    public AppAccountMsgType2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppAccountMsgType2View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView() {
        wholeLayout = (RelativeLayout) findViewById(R.id.whole_layout);

        userAvatarIv = (ImageView) findViewById(R.id.user_avatar);
        titleTv = (TextView) findViewById(R.id.title);
        tip1Tv = (TextView) findViewById(R.id.tip1);
        description1Tv = (TextView) findViewById(R.id.description1);
        tip2Tv = (TextView) findViewById(R.id.tip2);
        description2Tv = (TextView) findViewById(R.id.description2);
        tip3Tv = (TextView) findViewById(R.id.tip3);
        description3Tv = (TextView) findViewById(R.id.description3);
    }

    @Override
    public void updateView(final ConversationMessage message) {
        // The cast throws for other message classes; only null is tolerated.
        final AppAccountChatMessage appMessage = (AppAccountChatMessage) message;

        // Clearing before the early returns means a reused view never keeps stale text or a stale
        // click target, even when the message is skipped.
        titleTv.setText("");
        tip1Tv.setText("");
        description1Tv.setText("");
        tip2Tv.setText("");
        description2Tv.setText("");
        tip3Tv.setText("");
        description3Tv.setText("");
        wholeLayout.setOnClickListener(null);

        if (appMessage == null) return;

        JSONObject msgBody = appMessage.getMsgBodyJson();
        if (msgBody == null) return;

        // This view renders only type 2; other types leave the labels and title empty.
        if (appMessage.getAppAccountMsgType() != 2) return;

        tip1Tv.setText(R.string.im_app_account_meeting_tip1);
        tip2Tv.setText(R.string.im_app_account_meeting_tip2);
        tip3Tv.setText(R.string.im_app_account_meeting_tip3);

        try{
            // The avatar is always set, either loaded or the default, because a reused ImageView
            // would otherwise keep the previous message's picture.
            if (!msgBody.isNull("imgURL")){
                ImageLoaderUtil.disPlay(msgBody.getString("imgURL"),userAvatarIv, R.drawable.im_member_info_default_icon);
            }else{
                userAvatarIv.setImageResource(R.drawable.im_member_info_default_icon);
            }
            if (!msgBody.isNull("title")){
                titleTv.setText(msgBody.getString("title"));
            }
            if (!msgBody.isNull("meetingStartTime")){
                description1Tv.setText(msgBody.getString("meetingStartTime"));
            }
            if (!msgBody.isNull("meetingTime")){
                description2Tv.setText(msgBody.getString("meetingTime"));
            }
            if (!msgBody.isNull("meetingId")){
                description3Tv.setText(msgBody.getString("meetingId"));
            }

            // Set only if every field was read without error.
            wholeLayout.setOnClickListener((v) -> gotoDetail(msgBody));
        }catch (Exception e){
            Logger.logException(e);
        }

    }
}
