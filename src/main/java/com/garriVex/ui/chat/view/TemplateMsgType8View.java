package com.garriVex.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.garriVex.R;
import com.garriVex.common.util.DisplayUtil;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.JSONUtil;
import com.elteVia.model.message.TemplateMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a type-8 template message: subject, two content lines, a tip line and a list of key/value
 * rows, all read from the template JSON.
 */
public class TemplateMsgType8View extends TemplateMsgBaseView {

    private static final String KEY_SUBJECT = "subject";
    private static final String KEY_CONTENT_1 = "content1";
    private static final String KEY_CONTENT_2 = "content2";
    private static final String KEY_LINT_CONTENT = "lint_content";
    private static final String KEY_VALUE_LIST = "key_value";

    private TextView titleTv;
    private TextView content1Tv;
    private TextView content2Tv;

    private LayoutInflater mInflater;
    private LinearLayout keyValueListLl;
    private TextView moreTipTv;

    public TemplateMsgType8View(Context context) {
        this(context, null);

    }

    public TemplateMsgType8View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
    }

    public TemplateMsgType8View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void initView() {
        titleTv = (TextView) findViewById(R.id.title);
        content1Tv = (TextView) findViewById(R.id.content1);
        content2Tv = (TextView) findViewById(R.id.content2);
        keyValueListLl = (LinearLayout) findViewById(R.id.key_value_layout);
        moreTipTv = (TextView) findViewById(R.id.more_tip);
    }

    /**
     * Resets every field and drops old rows first, so a key missing from this message does not
     * keep text or rows from an earlier updateView call.
     */
    private void prepareView() {
        titleTv.setText("");
        content1Tv.setText("");
        content2Tv.setText("");
        moreTipTv.setText("");
        keyValueListLl.removeAllViews();
    }

    @Override
    public void updateView(EMMessage msg) {
        prepareView();
        // A null message leaves the view blank.
        if (msg == null) {
            return;
        }
        JSONObject jsonObject = TemplateMessage.getTemplateContentJsonObject(msg);
        if (jsonObject != null) {
            try {
                // isNull is true both for a missing key and for a JSON null, so either case leaves
                // the field empty.
                if (!jsonObject.isNull(KEY_SUBJECT)) {
                    titleTv.setText(jsonObject.getString(KEY_SUBJECT));
                }
                if (!jsonObject.isNull(KEY_CONTENT_1)) {
                    content1Tv.setText(jsonObject.getString(KEY_CONTENT_1));
                }
                if (!jsonObject.isNull(KEY_CONTENT_2)) {
                    content2Tv.setText(jsonObject.getString(KEY_CONTENT_2));
                }
                if (!jsonObject.isNull(KEY_LINT_CONTENT)) {
                    moreTipTv.setText(jsonObject.getString(KEY_LINT_CONTENT));
                }
                // show key value items
                if (!jsonObject.isNull(KEY_VALUE_LIST)) {
                    JSONArray array = jsonObject.getJSONArray(KEY_VALUE_LIST);
                    RelativeLayout layout;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        String key = JSONUtil.getString(object, "key");
                        String value = JSONUtil.getString(object, "value");
                        // Adds one trailing colon: "Name" becomes "Name:", "Name:" stays as it is.
                        // A null key stays null.
                        if (key != null && !key.endsWith(":")) {
                            key = key + ":";
                        }
                        // Inflated with no parent, so the row gets its LinearLayout.LayoutParams
                        // only from addView; the params are read after that call.
                        layout = (RelativeLayout) mInflater.inflate(R.layout.im_layout_template_8_key_value_item, null);
                        TextView keyTv = (TextView) layout.findViewById(R.id.item_key);
                        TextView valueTv = (TextView) layout.findViewById(R.id.item_value);
                        keyTv.setText(key);
                        valueTv.setText(value);
                        keyValueListLl.addView(layout);
                        // The first row has no top margin; each later row gets a 7dp gap above it.
                        if (i != 0) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                            params.topMargin = DisplayUtil.dip2px(getContext(), 7);
                            layout.setLayoutParams(params);
                        }
                    }
                }
            } catch (JSONException e) {
                // Parsing stops at the first bad value, for example key_value not being an array;
                // fields and rows already set stay on screen.
                Logger.logException(e);
            }
        }

    }
}
