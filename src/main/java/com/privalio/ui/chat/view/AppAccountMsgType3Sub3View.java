package com.privalio.ui.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privalio.R;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.message.conversation.AppAccountChatMessageV2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a series message: one large image with a title, followed by one smaller row per additional
 * item.
 */
public class AppAccountMsgType3Sub3View extends AppAccountMsgBaseView {
    private List<MsgItem> msgItems = new ArrayList<>();
    private LayoutInflater mInflater;
    private ViewGroup mainLayout;
    private ViewGroup rootView;

    private ImageView mainImageView;
    private TextView mainTitleView;

    public AppAccountMsgType3Sub3View(Context context) {
        this(context, null);
    }

    public AppAccountMsgType3Sub3View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppAccountMsgType3Sub3View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void initView() {
        rootView = (ViewGroup) findViewById(R.id.whole_layout);
        mainLayout = (ViewGroup) findViewById(R.id.main_layout);
        mainImageView = (ImageView) findViewById(R.id.main_image);
        mainTitleView = (TextView) findViewById(R.id.main_title);
    }

    private void prepare() {
        // Items from the previous message are cleared so the secondary-row indexes below only see
        // the current message.
        msgItems.clear();
        // Drops the secondary rows added by the previous update, since this view is reused across
        // messages; the main layout is re-added so it always stays the first child.
        rootView.removeAllViews();
        rootView.addView(mainLayout);
    }

    @Override
    public void updateView(ConversationMessage value) {
        prepare();
        AppAccountChatMessageV2 message = (AppAccountChatMessageV2) value;
        // Only template type 7 fills this view; any other type or a null message leaves just the
        // main layout with its previous image and title.
        if (message != null && (message.getAppAccountTemplateType() == 7)) {
            setTemple7(message.getMsgBodyJsonArray());
        }
    }

    private void parseJson(JSONArray jsonArray) {
        try {
            // A JSONException stops the loop, so items parsed before the bad element are kept and
            // the rest are dropped.
            for (int i = 0; i < jsonArray.length(); i++) {
                MsgItem msgItem = new MsgItem(jsonArray.getJSONObject(i));
                msgItem.initItem();
                msgItems.add(msgItem);
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    /**
     * series content
     * one big image with main title tag
     */
    private void setTemple7(JSONArray bodyJson) {
        if (bodyJson != null) {
            parseJson(bodyJson);
        }
        if (!msgItems.isEmpty()) {
            displayMainItemView(msgItems.get(0));
            if (msgItems.size() > 1) {
                // Item 0 fills the main layout; every later item gets its own inflated row, so 4
                // items give 1 main view plus 3 rows.
                for (int i = 1; i < msgItems.size(); i++) {
                    LinearLayout secondaryLayout = (LinearLayout) mInflater.inflate(R.layout.im_layout_app_account_type3_sub3_secondary_item, null);
                    displaySecondaryItemView(secondaryLayout, i);
                    rootView.addView(secondaryLayout);
                }
            }
        }
    }

    private void displayMainItemView(MsgItem msgItem) {
        if (TextUtils.isEmpty(msgItem.imageUrl)) {
            mainImageView.setImageResource(R.drawable.im_default_main_appaccount_type3_sub3);
        } else {
            ImageLoaderUtil.disPlay(msgItem.imageUrl, mainImageView, R.drawable.im_default_main_appaccount_type3_sub3);
        }
        mainTitleView.setText(msgItem.title);
        mainImageView.setOnClickListener(v -> gotoDetail(msgItem.jsonObject));
    }

    private void displaySecondaryItemView(LinearLayout secondaryLayout, int position) {
        MsgItem msgItem = msgItems.get(position);
        TextView secondaryTitle = (TextView) secondaryLayout.findViewById(R.id.secondary_title);
        ImageView secondaryImage = (ImageView) secondaryLayout.findViewById(R.id.secondary_image);
        if (TextUtils.isEmpty(msgItem.imageUrl)) {
            secondaryImage.setImageResource(R.drawable.im_default_secondary_appaccount_type3_sub3);
        } else {
            ImageLoaderUtil.disPlay(msgItem.imageUrl, secondaryImage, R.drawable.im_default_secondary_appaccount_type3_sub3);
        }
        secondaryTitle.setText(msgItem.title);
        // The last row hides its separator so no divider is drawn under the final item.
        if (position == msgItems.size() - 1) {
            secondaryLayout.findViewById(R.id.separate_line).setVisibility(GONE);
        }
        // The click captures this item's JSON, so each row opens its own detail and not the last
        // one in the loop.
        secondaryLayout.setOnClickListener(v -> gotoDetail(msgItem.jsonObject));
    }

    static class MsgItem {
        private JSONObject jsonObject;
        private String imageUrl;
        private String title;

        private MsgItem(JSONObject jsonObject) {
            this.jsonObject = jsonObject;
        }

        private void initItem() {
            // A JSON null element leaves imageUrl and title null, which shows the default image
            // and an empty title.
            if (jsonObject != null) {
                try {
                    // If "image" is missing, imageUrl stays null and the default image is shown.
                    imageUrl = jsonObject.optString("image", null);
                    title = jsonObject.getString("lint_content");
                } catch (JSONException e) {
                    Logger.logException(e);
                }
            }
        }
    }
}
