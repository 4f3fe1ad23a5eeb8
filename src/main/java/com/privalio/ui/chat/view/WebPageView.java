package com.privalio.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privalio.R;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.message.conversation.WebPageMessage;

import org.json.JSONObject;

public class WebPageView extends RelativeLayout {

    private TextView titleTv;
    private ImageView webImage;
    private TextView summaryTv;
    /**
     * One listener is shared by every instance; registering again replaces it, and while none is
     * registered taps do nothing.
     */
    private static volatile IMsgClickListener clickListener = null;

    public static void registerClickEvent(IMsgClickListener listener) {
        clickListener = listener;
    }

    public WebPageView(Context context) {
        super(context);
    }

    public WebPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WebPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before updateView, or the fields are still null.
     */
    public void initView() {
        titleTv = (TextView) this.findViewById(R.id.title);
        webImage = (ImageView) this.findViewById(R.id.web_image);
        summaryTv = (TextView) this.findViewById(R.id.summary);
    }

    private void prepareView() {
        titleTv.setText("");
        summaryTv.setText("");
    }

    public void updateView(ConversationMessage value) {
        // The cast throws if the value is some other message type.
        final WebPageMessage msg = (WebPageMessage) value;
        // Views are reused, so the old title and summary are cleared first; a missing title or
        // summary stays blank.
        prepareView();

        if(msg != null){
            if (CommonUtil.isValid(msg.getTitle())) {
                titleTv.setText(msg.getTitle());
            }
            //图片
            if (CommonUtil.isValid(msg.getImgUrl())) {
                webImage.setVisibility(VISIBLE);
                ImageLoaderUtil.disPlay(msg.getImgUrl(), webImage, R.drawable.im_default_picture);
            } else {
                webImage.setVisibility(GONE);
            }
            if (CommonUtil.isValid(msg.getSummary())) {
                summaryTv.setText(msg.getSummary());
            }
        }
    }

    public void gotoDetail(String cvsKey, WebPageMessage webPageMessage) {
        if (clickListener != null) {
            JSONObject json = webPageMessage.getMsgBodyJson();
            try {
                // Keys the message body already carries are kept; cvs_key and message_id are
                // filled in only when absent or JSON null.
                if (json.isNull("cvs_key")) {
                    json.put("cvs_key", cvsKey);
                }
                if (json.isNull("message_id")) {
                    json.put("message_id", webPageMessage.getId());
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
            // Sends getMsgBodyJson() again rather than the local json, so the added keys reach the
            // listener only if that call returns the same object each time.
            clickListener.onClick(webPageMessage.getMsgBodyJson());
        }
    }

    public interface IMsgClickListener {
        void onClick(JSONObject msgUrl);
    }
}
