package com.garriVex.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.garriVex.R;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.imageloader.ImageLoaderUtil;
import com.elteVia.model.message.WebPageMessage;

import org.json.JSONObject;

/**
 * Card for a web page message. Clicks go to one static listener that every instance shares.
 */
public class WebPageView extends RelativeLayout {
    /**
     * One listener for all instances, and a new registration replaces the old one. It is volatile
     * so a listener set on one thread is seen on the UI thread.
     */
    private static volatile IMsgClickListener clickListener;
    private TextView titleTv;
    private ImageView webImage;
    private TextView summaryTv;

    public static void registerClickEvent(IMsgClickListener listener) {
        clickListener = listener;
    }

    public WebPageView(Context context) {
        super(context);
    }

    public WebPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WebPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView() {
        titleTv = (TextView) findViewById(R.id.title);
        webImage = (ImageView) findViewById(R.id.web_image);
        summaryTv = (TextView) findViewById(R.id.summary);
    }

    private void prepareView() {
        titleTv.setText("");
        summaryTv.setText("");
    }

    public void updateView(EMMessage msg) {
        prepareView();
        if (msg == null) {
            return;
        }

        WebPageMessage webPageMsg = new WebPageMessage();
        webPageMsg.updateFromMessage(msg);
        if (CommonUtil.isValid(webPageMsg.getTitle())) {
            titleTv.setText(webPageMsg.getTitle());
        }
        // Both branches keep the image visible. With no URL, an empty one is passed so the loader
        // falls back to the default picture.
        if (CommonUtil.isValid(webPageMsg.getImgUrl())) {
            webImage.setVisibility(VISIBLE);
            ImageLoaderUtil.disPlay(webPageMsg.getImgUrl(), webImage, R.drawable.im_default_picture);
        } else {
            webImage.setVisibility(VISIBLE);
            ImageLoaderUtil.disPlay("", webImage, R.drawable.im_default_picture);
        }
        if (CommonUtil.isValid(webPageMsg.getSummary())) {
            summaryTv.setText(webPageMsg.getSummary());
        }
    }

    /**
     * Does nothing while no listener is registered. Any failure, such as a missing body attribute,
     * is logged and the click is dropped.
     */
    public void gotoDetail(EMMessage msg) {
        if (clickListener != null) {
            try {
                JSONObject imBodyMsg = msg.getJSONObjectAttribute("yxt_msg_body");
                // The message id fills in only when the body has none, so an id from the body
                // wins.
                if (imBodyMsg.isNull("message_id")) {
                    imBodyMsg.put("message_id", msg.getMsgId());
                }
                clickListener.onClick(imBodyMsg);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    public interface IMsgClickListener {
        void onClick(JSONObject imBodyMsg);
    }
}
