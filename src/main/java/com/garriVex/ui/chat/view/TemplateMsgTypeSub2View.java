package com.garriVex.ui.chat.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.garriVex.R;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.imageloader.ImageLoaderUtil;
import com.elteVia.model.message.TemplateMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe: 具体的高级消息的展示
 */

public class TemplateMsgTypeSub2View extends TemplateMsgBaseView {

    private ImageView avatarIv;
    private TextView titleTv;
    private TextView contentTv;
    private RelativeLayout detailMoreLayout;
    private TextView moreTipTv;

    public TemplateMsgTypeSub2View(Context context) {
        super(context);
    }

    public TemplateMsgTypeSub2View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TemplateMsgTypeSub2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        titleTv = (TextView) findViewById(R.id.title);
        avatarIv = (ImageView) findViewById(R.id.user_avatar);
        contentTv = (TextView) findViewById(R.id.content);
        detailMoreLayout = (RelativeLayout) findViewById(R.id.detail_more_layout);
        moreTipTv = (TextView) findViewById(R.id.more_tip);
    }

    /**
     * Hides content, avatar and the detail link so a reused view starts empty.
     */
    private void prepareView() {
        titleTv.setText("");
        contentTv.setText("");
        moreTipTv.setText("");
        contentTv.setVisibility(View.GONE);
        detailMoreLayout.setVisibility(View.GONE);
        avatarIv.setVisibility(View.GONE);
    }

    @Override
    public void updateView(EMMessage message) {
        prepareView();
        if (message != null) {
            JSONObject bodyJson = TemplateMessage.getTemplateContentJsonObject(message);
            if (bodyJson != null) {
                try {
                    if (!bodyJson.isNull("subject")) {
                        titleTv.setText(bodyJson.getString("subject"));
                    }
                    // Content becomes visible only when the key has a value, for any type.
                    if (!bodyJson.isNull("content")) {
                        contentTv.setVisibility(View.VISIBLE);
                        contentTv.setText(bodyJson.getString("content"));
                    }
                    int type = TemplateMessage.getTemplateType(message);
                    setTempleInfo(type, bodyJson);
                } catch (JSONException e) {
                    Logger.logException(e);
                }
            }
        }
    }

    // 根据模板类型展示内容
    private void setTempleInfo(int type, JSONObject bodyJson) {
        // Only type 6 shows extra parts; any other type leaves subject and content only.
        switch (type) {
            case 6:
                setTimple6(bodyJson);
                break;
            default:
                break;
        }
    }

    /**
     * 模板Type6的设置
     */
    private void setTimple6(JSONObject bodyJson) {
        avatarIv.setVisibility(View.VISIBLE);
        detailMoreLayout.setVisibility(View.VISIBLE);

        try {
            // Without an image key the avatar stays visible but shows whatever it last displayed.
            if (!bodyJson.isNull("image")) {
                //头像
                ImageLoaderUtil.disPlay(bodyJson.getString("image"),
                        avatarIv, R.drawable.im_member_info_default_icon);
            }
            if (!bodyJson.isNull("lint_content")) {
                // lint_content is parsed as HTML, so markup in it is rendered rather than shown as
                // text.
                moreTipTv.setText(Html.fromHtml(bodyJson.getString("lint_content")));
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }
}
