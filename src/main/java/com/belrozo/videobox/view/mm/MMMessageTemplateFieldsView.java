package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.tempbean.IMessageTemplateFieldItem;
import com.belrozo.videobox.tempbean.IMessageTemplateTextStyle;

import java.util.List;

import us.zoom.androidlib.util.UIUtil;
import us.zoom.videomeetings.R;

/**
 * Vertical list of key/value rows, one row per non-null field item, rebuilt on every non-empty
 * setData.
 */
public class MMMessageTemplateFieldsView extends LinearLayout {
    private IEditTemplateListener mEditTemplateListener;
    private MMMessageItem mmMessageItem;

    public MMMessageTemplateFieldsView(Context context) {
        super(context);
        initView(context);
    }

    public MMMessageTemplateFieldsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MMMessageTemplateFieldsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MMMessageTemplateFieldsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
    }

    public void setmEditTemplateListener(IEditTemplateListener mEditTemplateListener) {
        this.mEditTemplateListener = mEditTemplateListener;
    }

    /**
     * Null item or null/empty list only hides the view; old rows and the stored message item stay
     * as they were.
     */
    public void setData(MMMessageItem mmMessageItem, List<IMessageTemplateFieldItem> fieldItems) {
        if (mmMessageItem == null || fieldItems == null || fieldItems.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.mmMessageItem = mmMessageItem;
        // Clears old rows so repeated calls do not append, and so the margin check below starts
        // from zero children.
        removeAllViews();
        for (IMessageTemplateFieldItem item : fieldItems) {
            addFieldsItem(item);
        }
    }

    private void addFieldsItem(IMessageTemplateFieldItem item) {
        if (item == null) {
            return;
        }
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first row gets no top margin; each later row gets 7dp. Skipped null items add no
        // child, so they leave no gap.
        if (getChildCount() > 0) {
            linearParams.topMargin = UIUtil.dip2px(getContext(), 7);
        }
        // Inflated with no parent; its layout params come from linearParams when added below.
        View itemView = inflate(getContext(), R.layout.zm_mm_message_template_fields, null);

        TextView key = itemView.findViewById(R.id.key);
        TextView value = itemView.findViewById(R.id.value);
        ImageView edit = itemView.findViewById(R.id.edit);

        key.setText(item.getKey());
        if (!TextUtils.isEmpty(item.getLink())) {
            // Without a movement method the ClickableSpan never receives taps.
            value.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableString s = new SpannableString(item.getValue());
            // The span covers the whole value text, so any tap on it opens the link.
            s.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.zm_template_link));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    NBSActionInstrumentation.onClickEventEnter(widget, this);
                    UIUtil.openURL(getContext(), item.getLink());
                    NBSActionInstrumentation.onClickEventExit();
                }
            }, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            value.setText(s);
        } else {
            value.setText(item.getValue());
        }
        if(item.isEditable()) {
            edit.setVisibility(VISIBLE);

            edit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if(mEditTemplateListener != null) {
                        // The listener and mmMessageItem are read at tap time, so a listener set
                        // after setData still works. The id comes from the latest non-empty
                        // setData.
                        mEditTemplateListener.onEditTemplate(mmMessageItem.messageXMPPId, item.getEvent_id());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // Style goes on after the text is set. The name highlight below comes later so its colours
        // win over the style's.
        IMessageTemplateTextStyle style = item.getStyle();
        if (style != null) {
            style.applyStyle(value);
        }

        if (item.isName()) {
            PTApp ptApp = PTApp.getInstance();
            ZoomMessenger zoomMessenger = ptApp.getZoomMessenger();
            if (zoomMessenger != null) {
                String currentName = zoomMessenger.getMyself().getScreenName();
                // Highlights the value when it equals the user's own screen name, ignoring case;
                // empty names never match.
                if (!TextUtils.isEmpty(currentName) && !TextUtils.isEmpty(item.getValue()) && currentName.equalsIgnoreCase(item.getValue())) {
                    value.setTextColor(ContextCompat.getColor(getContext(), R.color.zm_template_fields_txt_light));
                    value.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.zm_template_link));
                }
            }
        }

        addView(itemView, linearParams);
    }
}
