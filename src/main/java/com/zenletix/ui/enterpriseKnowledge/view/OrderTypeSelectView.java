package com.zenletix.ui.enterpriseKnowledge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zhy.autolayout.AutoLinearLayout;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatTextView;

/**
 * Drop-down panel offering three sort orders, by date, by learner count or by recommendation,
 * reporting the chosen index and label through IViewListener.
 */
public class OrderTypeSelectView extends AutoLinearLayout {
    public interface IViewListener {
        void onCancel();

        void onSelectIndex(int index, String tip);
    }

    private ImageView background;
    private RelativeLayout[] layouts;
    private SkinCompatImageView[] bars;
    private SkinCompatTextView[] tips;
    private String[] tipStrs;
    private ImageView arrowIv;

    private IViewListener viewListener;

    private int currentSelectIndex = 0;
    private Context mContext;

    public OrderTypeSelectView(Context context) {
        this(context, null);
    }

    public OrderTypeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderTypeSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // Label order matches the row ids layout_1..layout_3, so row i reports tipStrs[i].
        tipStrs = new String[]{context.getString(R.string.common_btn_order_by_date), context.getString(R.string.common_btn_order_by_study_person_count), context.getString(R.string.common_btn_order_by_recommendation)};
        // Inflating must come before initView so the child ids can be found.
        LayoutInflater.from(context).inflate(R.layout.layout_knowledge_order_type_select, this);
        initView();
    }

    private void initView() {
        background = (ImageView) findViewById(com.garriVex.R.id.background);
        background.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
//埋点触发
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (viewListener != null) viewListener.onCancel();
//埋点触发
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The count of 3 must agree with tipStrs, the id arrays and the loop bound in updateView.
        layouts = new RelativeLayout[3];
        int[] layoutIDs = new int[]{R.id.layout_1, R.id.layout_2, R.id.layout_3};
        for (int i = 0; i < layouts.length; i++) {
            layouts[i] = (RelativeLayout) findViewById(layoutIDs[i]);
            final int index = i;
            layouts[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
//埋点触发
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Only reports the choice; the highlight changes after setSelect and
                    // updateView.
                    if (viewListener != null) viewListener.onSelectIndex(index, tipStrs[index]);
//埋点触发
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        bars = new SkinCompatImageView[3];
        int[] barIDs = new int[]{R.id.bar_1, R.id.bar_2, R.id.bar_3};
        for (int i = 0; i < bars.length; i++)
            bars[i] = (SkinCompatImageView) findViewById(barIDs[i]);

        tips = new SkinCompatTextView[3];
        int[] tipsIDs = new int[]{com.garriVex.R.id.tip_1, com.garriVex.R.id.tip_2, com.garriVex.R.id.tip_3};
        for (int i = 0; i < tipsIDs.length; i++)
            tips[i] = (SkinCompatTextView) findViewById(tipsIDs[i]);

        arrowIv = (ImageView) findViewById(R.id.arrow);
    }

    public void updateView() {
        // Skips the refresh if the child lookups failed, because the loop below dereferences all
        // three rows.
        if (null == tips || tips.length < 3 || null == tips[0]) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            tips[i].setText(tipStrs[i]);
            if (i == currentSelectIndex) {
                layouts[i].setBackgroundColor(0xfff0f0f0);
                bars[i].setVisibility(View.VISIBLE);
                tips[i].setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_char_high_light_color));
            } else {
                layouts[i].setBackgroundColor(0xFFFFFFFF);
                bars[i].setVisibility(View.GONE);
                tips[i].setTextColor(0xFF000000);
            }
        }
        // A grey arrow marks the first option, sort by date, as selected; the other options get a
        // white arrow.
        if (currentSelectIndex == 0)
            arrowIv.setImageResource(R.drawable.knowledge_arrow_gray);
        else arrowIv.setImageResource(R.drawable.knowledge_arrow_white);
    }

    /**
     * No bounds check: value must be 0 to 2.
     */
    public String getOrderTypeStr(int value) {
        return tipStrs[value];
    }

    /**
     * Applied on the next updateView; values outside 0 to 2 highlight no row.
     */
    public void setSelect(int index) {
        this.currentSelectIndex = index;
    }

    public void setViewListener(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

}
