package com.garriVex.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;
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

public class TemplateMsgTypeSub1View extends TemplateMsgBaseView {
    private static final String KEY_SUBJECT = "subject";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_DATE = "date";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_LINT_CONTENT = "lint_content";

    private TextView titleTv;
    private TextView dateTv;
    private ImageView imageIv;
    private TextView contentTv;
    private RelativeLayout detailMoreLayout;
    private TextView moreTipTv;

    public TemplateMsgTypeSub1View(Context context) {
        super(context);
    }

    public TemplateMsgTypeSub1View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TemplateMsgTypeSub1View(Context context, AttributeSet attrs) {
        super(context, attrs);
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
     * Reset all fields and hide optional parts so a reused view shows nothing from the previous
     * message.
     */
    private void prepareView() {
        titleTv.setText("");
        dateTv.setText("");
        contentTv.setText("");
        moreTipTv.setText("");
        imageIv.setImageDrawable(null);
        dateTv.setVisibility(GONE);
        imageIv.setVisibility(GONE);
        contentTv.setVisibility(GONE);
        detailMoreLayout.setVisibility(GONE);
    }

    @Override
    public void updateView(EMMessage message) {
        prepareView();
        if (message != null) {
            JSONObject bodyJson = TemplateMessage.getTemplateContentJsonObject(message);
            if (bodyJson != null) {
                try {

                    // isNull is checked first because getString throws on a missing key and
                    // returns "null" text for JSON null.
                    if (!bodyJson.isNull(KEY_SUBJECT)) {
                        titleTv.setText(bodyJson.getString(KEY_SUBJECT));
                    }
                    if (!bodyJson.isNull(KEY_CONTENT)) {
                        contentTv.setText(bodyJson.getString(KEY_CONTENT));
                    }
                    // Subject and content are set for every type; the type only decides which
                    // parts become visible.
                    int type = TemplateMessage.getTemplateType(message);
                    setTempleInfo(type, bodyJson);

                } catch (JSONException e) {
                    Logger.logException(e);
                }
            }
        }
    }

    /**
     * 根据模板类型展示内容
     *
     * @param type 模板类型
     * @param bodyJson 消息内容
     */
    private void setTempleInfo(int type, JSONObject bodyJson) {
        // Types outside 0..5 show subject only, since content stays hidden from prepareView.
        switch (type) {
            case 0:
                // 模板type0
                setTemple0(bodyJson);
                break;
            case 1:
                // 模板type1
                setTemple1();
                break;
            case 2:
            case 3:
                // 模板type2/3
                setTemple23(type, bodyJson);
                break;
            case 4:
                // 模板type4
                setTemple4(bodyJson);
                break;
            case 5:
                // 模板type5
                setTimple5(bodyJson);
                break;
            default:
                break;
        }
    }

    // 模板Type0的设置
    private void setTemple0(JSONObject bodyJson) {
        // Content text was already set in updateView; this only reveals it.
        contentTv.setVisibility(VISIBLE);
        detailMoreLayout.setVisibility(VISIBLE);
        try {
            if (!bodyJson.isNull(KEY_LINT_CONTENT)) {
                moreTipTv.setText(bodyJson.getString(KEY_LINT_CONTENT));
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    // 模板Type1的设置,仅标题和内容
    private void setTemple1() {
        contentTv.setVisibility(VISIBLE);
    }

    // 模板Type2, 3的设置
    private void setTemple23(int type, JSONObject bodyJson) {
        // Types 2 and 3 differ only in that type 3 keeps the content hidden.
        if (type == 2) {
            contentTv.setVisibility(VISIBLE);
        }
        dateTv.setVisibility(VISIBLE);
        imageIv.setVisibility(VISIBLE);
        detailMoreLayout.setVisibility(VISIBLE);
        try {
            if (!bodyJson.isNull(KEY_DATE)) {
                dateTv.setText(bodyJson.getString(KEY_DATE));
            }
            if (!bodyJson.isNull(KEY_IMAGE)) {
                ImageLoaderUtil.disPlay(bodyJson.getString(KEY_IMAGE), imageIv,
                    R.drawable.im_default_picture);
            }
            if (!bodyJson.isNull(KEY_LINT_CONTENT)) {
                moreTipTv.setText(bodyJson.getString(KEY_LINT_CONTENT));
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    // 模板Type4的设置
    private void setTemple4(JSONObject bodyJson) {
        // Type 4 shows date and image but no content and no detail link.
        dateTv.setVisibility(VISIBLE);
        imageIv.setVisibility(VISIBLE);
        try {

            if (!bodyJson.isNull(KEY_DATE)) {
                dateTv.setText(bodyJson.getString(KEY_DATE));
            }
            if (!bodyJson.isNull(KEY_IMAGE)) {
                ImageLoaderUtil.disPlay(bodyJson.getString(KEY_IMAGE), imageIv,
                    R.drawable.im_default_picture);
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    // 模板Type5的设置
    private void setTimple5(JSONObject bodyJson) {
        // Type 5 shows date, content and image without the detail link.
        dateTv.setVisibility(VISIBLE);
        contentTv.setVisibility(VISIBLE);
        imageIv.setVisibility(VISIBLE);
        try {
            if (!bodyJson.isNull(KEY_DATE)) {
                dateTv.setText(bodyJson.getString(KEY_DATE));
            }
            if (!bodyJson.isNull(KEY_IMAGE)) {
                ImageLoaderUtil.disPlay(bodyJson.getString(KEY_IMAGE), imageIv,
                    R.drawable.im_default_picture);
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }
}
