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
import io.bravitra.starfish.logic.model.message.conversation.AppAccountChatMessageV2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief 应用中心统一消息模板一
 *
 */
public class AppAccountMsgType3Sub1View extends AppAccountMsgBaseView{

    private static final String KEY_SUBJECT = "subject";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_DATE = "date";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_LINT_CONTENT = "lint_content";

    // 通知标题
    private TextView titleTv;
    // 日期
    private TextView dateTv;
    // 通知图片
    private ImageView imageIv;
    // 通知内容
    private TextView contentTv;

    // 通知更多层
    private RelativeLayout detailMoreLayout;
    // 通知更多提示
    private TextView moreTipTv;

    public AppAccountMsgType3Sub1View(Context context) {
        super(context);
    }

    public AppAccountMsgType3Sub1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppAccountMsgType3Sub1View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView() {
        titleTv = (TextView) findViewById(R.id.title);
        dateTv = (TextView) findViewById(R.id.date);
        imageIv = (ImageView) findViewById(R.id.image);
        contentTv = (TextView) findViewById(R.id.content);
        detailMoreLayout = (RelativeLayout) findViewById(R.id.detail_more_layout);
        moreTipTv = (TextView) findViewById(R.id.more_tip);
    }

    /**
     * Every optional part starts as GONE, and each template turns on only what it uses, so a
     * reused view shows no leftover sections.
     */
    private void prepareView(){
        titleTv.setText("");
        dateTv.setText("");
        contentTv.setText("");
        moreTipTv.setText("");

        dateTv.setVisibility(GONE);
        imageIv.setVisibility(GONE);
        contentTv.setVisibility(GONE);
        detailMoreLayout.setVisibility(GONE);
    }

    @Override
    public void updateView(final ConversationMessage message) {
        // The cast throws for anything but AppAccountChatMessageV2; only null is tolerated.
        final AppAccountChatMessageV2 appMessage = (AppAccountChatMessageV2) message;

        prepareView();

        if (appMessage != null){
            final JSONObject msgBody = appMessage.getMsgBodyJson();
            if (msgBody != null){
                try{
                    // Subject and content are filled for every template, but contentTv stays
                    // hidden unless the template makes it visible. Template types 4 and 3
                    // therefore keep any content hidden.
                    if (!msgBody.isNull(KEY_SUBJECT)){
                        titleTv.setText(msgBody.getString(KEY_SUBJECT));
                    }
                    if (!msgBody.isNull(KEY_CONTENT)){
                        contentTv.setText(msgBody.getString(KEY_CONTENT));
                    }

                    // Called inside the try, so a failed read of subject or content skips the
                    // template layout and leaves every optional part hidden.
                    setTempleInfo(appMessage.getAppAccountTemplateType(),msgBody);
                }catch (JSONException e){
                    Logger.logException(e);
                }
            }
        }
    }

    private void setTempleInfo(final int templeType,
                               final JSONObject msgBody){
        // Unknown template types show only the title.
        switch (templeType){
            case 0:
                setTemple0(msgBody);
                break;
            case 1:
                setTemple1();
                break;
            case 2:
            case 3:
                setTemple23(templeType,msgBody);
                break;
            case 4:
                setTemple4(msgBody);
                break;
            case 5:
                setTimple5(msgBody);
                break;
            default:
                break;
        }
    }

    private void setTemple0(final JSONObject msgBody){
        contentTv.setVisibility(VISIBLE);
        detailMoreLayout.setVisibility(VISIBLE);

        try{
            if (!msgBody.isNull(KEY_LINT_CONTENT)){
                moreTipTv.setText(msgBody.getString(KEY_LINT_CONTENT));
            }
        }catch (JSONException e){
            Logger.logException(e);
        }
    }

    private void setTemple1(){
        contentTv.setVisibility(VISIBLE);
    }

    /**
     * Types 2 and 3 share the date, image and more layout; only type 2 also shows the content.
     */
    private void setTemple23(final int templateType,final JSONObject msgBody){
        if (templateType == 2){
            contentTv.setVisibility(VISIBLE);
        }
        dateTv.setVisibility(VISIBLE);
        imageIv.setVisibility(VISIBLE);
        detailMoreLayout.setVisibility(VISIBLE);

        try{
            if (!msgBody.isNull(KEY_DATE)){
                dateTv.setText(msgBody.getString(KEY_DATE));
            }
            if (!msgBody.isNull(KEY_IMAGE)){
                // The image is loaded only when the key is present. Otherwise the ImageView is
                // visible and shows the default picture.
                ImageLoaderUtil.disPlay(msgBody.getString(KEY_IMAGE),imageIv,R.drawable.im_default_picture);
            } else {
                ImageLoaderUtil.disPlay(null,imageIv,R.drawable.im_default_picture);
            }

            if (!msgBody.isNull(KEY_LINT_CONTENT)){
                moreTipTv.setText(msgBody.getString(KEY_LINT_CONTENT));
            }
        }catch (JSONException e){
            Logger.logException(e);
        }
    }

    private void setTemple4(final JSONObject msgBody){
        dateTv.setVisibility(VISIBLE);
        imageIv.setVisibility(VISIBLE);

        try{
            if (!msgBody.isNull(KEY_DATE)){
                dateTv.setText(msgBody.getString(KEY_DATE));
            }
            if (!msgBody.isNull(KEY_IMAGE)){
                ImageLoaderUtil.disPlay(msgBody.getString(KEY_IMAGE),imageIv,R.drawable.im_default_picture);
            } else {
                ImageLoaderUtil.disPlay(null,imageIv,R.drawable.im_default_picture);
            }
        }catch (JSONException e){
            Logger.logException(e);
        }
    }

    private void setTimple5(final JSONObject msgBody){
        dateTv.setVisibility(VISIBLE);
        contentTv.setVisibility(VISIBLE);
        imageIv.setVisibility(VISIBLE);

        try{
            if (!msgBody.isNull(KEY_DATE)){
                dateTv.setText(msgBody.getString(KEY_DATE));
            }
            if (!msgBody.isNull(KEY_IMAGE)){
                ImageLoaderUtil.disPlay(msgBody.getString(KEY_IMAGE),imageIv,R.drawable.im_default_picture);
            } else {
                ImageLoaderUtil.disPlay(null,imageIv,R.drawable.im_default_picture);
            }
        }catch (JSONException e){
            Logger.logException(e);
        }
    }
}
