package com.zalterix.sdk.live.pull.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalterix.sdk.live.pull.R;

/**
 *  类描述： 信息收集填写
 */
public class CollectItemView extends FrameLayout {
    private Context context;
    private TextView headerView;
    private EditText contentView;

    public CollectItemView(Context context) {
        this(context, null);
    }

    public CollectItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read into locals and the TypedArray is recycled before any view is built.
        // Unset text attributes come back null and show as empty text; canInputText defaults to
        // true.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CollectItemView);
        String headerText = typedArray.getString(R.styleable.CollectItemView_headerText);
        String contextText = typedArray.getString(R.styleable.CollectItemView_contentText);
        String hintText = typedArray.getString(R.styleable.CollectItemView_contextHintText);
        boolean canInputText = typedArray.getBoolean(R.styleable.CollectItemView_canInputText, true);
        typedArray.recycle();
        this.context = context;
        initView();
        initData(headerText, contextText, hintText, canInputText);
    }

    private void initView() {
        // Inflated without a parent, so the layout params of the layout root are dropped and
        // addView applies FrameLayout defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.collect_item_view_live_pull_yxtsdk, null);
        addView(view);
        headerView = (TextView) view.findViewById(R.id.item_title_view);
        contentView = (EditText) view.findViewById(R.id.item_content_view);
    }

    private void initData(String headerText, String contentText,
                          String hintText, boolean canInputText) {
        headerView.setText(headerText);
        contentView.setText(contentText);
        contentView.setHint(hintText);
        // A read-only field needs all three calls: no focus, no soft keyboard input type, and no
        // key listener. Text can still be set from code.
        if (!canInputText) {
            contentView.setFocusable(false);
            contentView.setInputType(InputType.TYPE_NULL);
            contentView.setKeyListener(null);
        }
    }

    public void setContextText(String text) {
        contentView.setText(text);
    }

    public String getContentText() {
        return contentView.getText().toString();
    }

    public EditText getContentView() {
        return contentView;
    }

    public void setContentMaxLength(int length) {
        // Replaces every existing input filter with this single length limit.
        contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setContentInputType(int type) {
        // setInputType installs a matching key listener, so calling this on a read-only item makes
        // it editable again.
        contentView.setInputType(type);
    }
}
