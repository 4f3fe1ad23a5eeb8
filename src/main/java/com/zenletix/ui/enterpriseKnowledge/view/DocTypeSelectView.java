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
 * Drop-down panel offering five document-type filters; index 0 is "all", and the chosen index with
 * its label is reported through IViewListener.
 */
public class DocTypeSelectView extends AutoLinearLayout {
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

    public DocTypeSelectView(Context context) {
        this(context, null);
    }

    public DocTypeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocTypeSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // Label order matches the row ids layout_1..layout_5, so a click on row i reports
        // tipStrs[i].
        tipStrs = new String[]{context.getString(R.string.common_btn_all), context.getString(R.string.common_btn_video), context.getString(R.string.common_btn_document), context.getString(R.string.common_btn_xuanke), context.getString(R.string.common_btn_course)};
        // Inflating must come before initView, which looks up child ids that only exist after the
        // layout is attached to this view.
        LayoutInflater.from(context).inflate(R.layout.layout_knowledge_doc_type_select, this);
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
        // The count of 5 must agree with tipStrs, the three id arrays and the fixed loop in
        // updateView; a sixth entry in any one alone throws or is ignored.
        layouts = new RelativeLayout[5];
        int[] layoutIDs = new int[]{R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.layout_5};
        for (int i = 0; i < layouts.length; i++) {
            layouts[i] = (RelativeLayout) findViewById(layoutIDs[i]);
            final int index = i;
            layouts[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
//埋点触发
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // A click only reports the index; highlighting changes after the caller calls
                    // setSelect and then updateView.
                    if (viewListener != null) viewListener.onSelectIndex(index, tipStrs[index]);
//埋点触发
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        bars = new SkinCompatImageView[5];
        int[] barIDs = new int[]{R.id.bar_1, R.id.bar_2, R.id.bar_3, R.id.bar_4, R.id.bar_5};
        for (int i = 0; i < bars.length; i++)
            bars[i] = (SkinCompatImageView) findViewById(barIDs[i]);

        tips = new SkinCompatTextView[5];
        int[] tipsIDs = new int[]{com.garriVex.R.id.tip_1, com.garriVex.R.id.tip_2, com.garriVex.R.id.tip_3, com.garriVex.R.id.tip_4, com.garriVex.R.id.tip_5};
        for (int i = 0; i < tipsIDs.length; i++)
            tips[i] = (SkinCompatTextView) findViewById(tipsIDs[i]);

        arrowIv = (ImageView) findViewById(R.id.arrow);
    }

    public void updateView() {
        // Guards against the child lookups having returned null, since updateView assumes all five
        // tips, layouts and bars exist.
        if (null == tips || tips.length < 5 || null == tips[0]) {
            return;
        }
        for (int i = 0; i < 5; i++) {
            tips[i].setText(tipStrs[i]);
            // Only the selected row gets the grey background, the visible bar and the skin
            // highlight colour; the others are reset to white and black.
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
        // The arrow is grey only while index 0 ("all") is selected, otherwise white.
        if (currentSelectIndex == 0)
            arrowIv.setImageResource(R.drawable.knowledge_arrow_gray);
        else arrowIv.setImageResource(R.drawable.knowledge_arrow_white);
    }

    /**
     * No bounds check: value must be 0 to 4.
     */
    public String getDocTypeStr(int value) {
        return tipStrs[value];
    }

    /**
     * Takes effect only on the next updateView; an index outside 0 to 4 leaves every row
     * unhighlighted.
     */
    public void setSelect(int index) {
        this.currentSelectIndex = index;
    }

    public void setViewListener(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

}
