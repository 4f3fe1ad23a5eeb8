package com.garriVex.ui.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.garriVex.R;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.imageloader.ImageLoaderUtil;
import com.elteVia.model.message.TemplateMessage;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe: 高级消息列表的展示
 */

public class TemplateMsgTypeMiddleView extends TemplateMsgBaseView {

    private LayoutInflater mInflater;
    private ViewGroup rootView;

    private ViewGroup mainLayout;
    private ImageView mainImageView;
    private TextView mainTitleView;

    private List<MsgItem> msgItems = new ArrayList<>();

    public TemplateMsgTypeMiddleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInflater = LayoutInflater.from(context);
    }

    public TemplateMsgTypeMiddleView(Context context) {
        this(context, null);
    }

    public TemplateMsgTypeMiddleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void initView() {
        rootView = (ViewGroup) findViewById(R.id.whole_layout);
        mainLayout = (ViewGroup) findViewById(R.id.main_layout);
        mainImageView = (ImageView) findViewById(R.id.main_image);
        mainTitleView = (TextView) findViewById(R.id.main_title);
    }

    /**
     * Called on every update because the view may be reused for another message; stale items and
     * rows must go.
     */
    private void prepare() {
        msgItems.clear();
        rootView.removeAllViews();
        /* 主条目布局始终保留在首位 */
        rootView.addView(mainLayout);
    }

    @Override
    public void updateView(EMMessage message) {
        prepare();
        if (message != null) {

            // Only type 7 fills the list; other types leave just the empty main layout.
            int type = TemplateMessage.getTemplateType(message);
            /*高级内容类型： 多图文*/
            if(type == 7) {
                JSONArray bodyJson = TemplateMessage.getTemplateContentJsonArray(message);
                setTemple7(bodyJson);
            }
        }
    }

    /**
     * A JSONException stops the loop, keeping only the items parsed before the bad entry.
     */
    private void parseJson(JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                MsgItem msgItem = new MsgItem(jsonArray.getJSONObject(i));
                // initItem logs and leaves fields null when a key is missing, so an item may have
                // no image or title.
                msgItem.initItem();
                msgItems.add(msgItem);
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    private void setTemple7(JSONArray bodyJson) {
        if (bodyJson != null) {
            parseJson(bodyJson);
        }

        // Item 0 fills the main layout; items 1..n-1 each get an inflated secondary row, e.g. 3
        // items give one main block and 2 rows.
        if (!msgItems.isEmpty()) {
            displayMainItemView(msgItems.get(0));
            if (msgItems.size() > 1) {
                for (int i = 1; i < msgItems.size(); i++) {
                    LinearLayout layout = (LinearLayout) mInflater.inflate(
                            R.layout.im_layout_template_middle_secondary_item, null);
                    displaySecondaryItemView(layout, i);
                    rootView.addView(layout);
                }
            }
        }
    }

    private void displayMainItemView(final MsgItem item) {
        if (TextUtils.isEmpty(item.imageUrl)) {
            mainImageView.setImageResource(R.drawable.im_default_template_middle_large_icon);
        } else {
            ImageLoaderUtil.disPlay(item.imageUrl, mainImageView,
                    R.drawable.im_default_template_middle_large_icon);
        }
        mainTitleView.setText(item.title);
        mainImageView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                gotoDetail(item.jsonObject);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void displaySecondaryItemView(LinearLayout layout, int position) {
        final MsgItem item = msgItems.get(position);
        TextView titleTv = (TextView) layout.findViewById(R.id.secondary_title);
        ImageView imageView = (ImageView) layout.findViewById(R.id.secondary_image);

        if (TextUtils.isEmpty(item.imageUrl)) {
            imageView.setImageResource(R.drawable.im_default_template_middle_small_icon);
        } else {
            ImageLoaderUtil.disPlay(item.imageUrl, imageView,
                    R.drawable.im_default_template_middle_small_icon);
        }
        titleTv.setText(item.title);

        // The last row hides its separator so no line trails the list.
        if (position == msgItems.size() - 1) {
            layout.findViewById(R.id.separate_line).setVisibility(GONE);
        }
        layout.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                gotoDetail(item.jsonObject);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    static class MsgItem {
        private String imageUrl;
        private String title;
        private JSONObject jsonObject;

        private MsgItem(JSONObject jsonObject) {
            this.jsonObject = jsonObject;
        }

        private void initItem(){
            if (jsonObject != null) {
                try {
                    imageUrl = jsonObject.getString("image");
                    // getString throws when "image" is missing, so title is then left unset too.
                    title = jsonObject.getString("lint_content");
                } catch (JSONException e) {
                    Logger.logException(e);
                }
            }
        }
    }
}
