package com.privalio.ui.chat.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privalio.R;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.message.conversation.AppAccountChatMessageV2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief 应用中心统一消息模板二
 *
 */

public class AppAccountMsgType3Sub2View extends AppAccountMsgBaseView{

    private static final String KEY_SUBJECT = "subject";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_LINT_CONTENT = "lint_content";

    // 通知标题
    private TextView titleTv;
    // 头像
    private ImageView avatarIv;
    // 通知内容
    private TextView contentTv;

    // 通知更多层
    private RelativeLayout detailMoreLayout;
    // 通知更多提示
    private TextView moreTipTv;

    public AppAccountMsgType3Sub2View(Context context) {
        super(context);
    }

    public AppAccountMsgType3Sub2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppAccountMsgType3Sub2View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView() {
        titleTv = (TextView) findViewById(R.id.title);
        avatarIv = (ImageView) findViewById(R.id.user_avatar);
        contentTv = (TextView) findViewById(R.id.content);
        detailMoreLayout = (RelativeLayout) findViewById(R.id.detail_more_layout);
        moreTipTv = (TextView) findViewById(R.id.more_tip);
    }

    private void prepareView(){
        titleTv.setText("");
        contentTv.setText("");
        moreTipTv.setText("");

        contentTv.setVisibility(GONE);
        detailMoreLayout.setVisibility(GONE);

        avatarIv.setVisibility(GONE);
    }

    @Override
    public void updateView(final ConversationMessage message) {
        // Reset runs before the cast, so the view is cleared even if the cast then throws.
        prepareView();

        final AppAccountChatMessageV2 appMessage = (AppAccountChatMessageV2) message;
        if (appMessage != null){
            final JSONObject msgBody = appMessage.getMsgBodyJson();
            if (msgBody != null){
                try{
                    if (!msgBody.isNull(KEY_SUBJECT)){
                        titleTv.setText(msgBody.getString(KEY_SUBJECT));
                    }
                    // Here content is shown whenever the key exists, whatever the template, unlike
                    // Sub1View.
                    if (!msgBody.isNull(KEY_CONTENT)){
                        contentTv.setVisibility(VISIBLE);
                        contentTv.setText(msgBody.getString(KEY_CONTENT));
                    }

                    setTempleInfo(appMessage.getAppAccountTemplateType(),msgBody);
                }catch (JSONException e){
                    Logger.logException(e);
                }
            }
        }

    }

    private void setTempleInfo(final int templeType,
                               final JSONObject msgBody){
        // Only template 6 adds the avatar and more layout; any other type shows just the title and
        // content.
        switch (templeType){
            case 6:
                setTimple6(msgBody);
                break;
            default:
                break;
        }
    }

    private void setTimple6(final JSONObject msgBody){
        avatarIv.setVisibility(VISIBLE);
        detailMoreLayout.setVisibility(VISIBLE);

        try{
            if (!msgBody.isNull(KEY_IMAGE)){
                ImageLoaderUtil.disPlay(msgBody.getString(KEY_IMAGE),
                        avatarIv,R.drawable.im_member_info_default_icon);
            }

            if (!msgBody.isNull(KEY_LINT_CONTENT)){
                // The more text is parsed as HTML, so markup in the message is rendered rather
                // than shown as literal text.
                moreTipTv.setText(Html.fromHtml(msgBody.getString(KEY_LINT_CONTENT)));
            }
        }catch (JSONException e){
            Logger.logException(e);
        }
    }
}
