package com.zalterix.sdk.ui.classifypop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.zalterix.sdk.ui.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 排列 类型 View
 */

public class OrderTypeSelectView extends AutoLinearLayout {
    /**
     * Dropdown of three sort options; index i of layouts, bars, tips and tipStrs must refer to the
     * same option, so the arrays must stay in the same order.
     */
    private ImageView background;
    private RelativeLayout[] layouts;
    private ImageView[] bars;
    private TextView[] tips;
    private ImageView arrowIv;

    private int currentSelectIndex = 0;

    private String[] tipStrs;

    public OrderTypeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This order fixes the index passed to onSelectIndex; index 0 is also the default and the
        // one with the gray arrow.
        tipStrs = new String[]{context.getString(R.string.common_btn_order_by_date), context.getString(R.string.common_btn_order_by_study_person_count), context.getString(R.string.common_btn_order_by_recommendation)};
        // The layout must be inflated before initView, since the lookups below search its
        // children.
        LayoutInflater.from(context).inflate(R.layout.sdk_ui_layout_knowledge_order_type_select, this);
        initView();
    }

    public OrderTypeSelectView(Context context) {
        this(context, null, 0);
    }

    public OrderTypeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void initView() {
        background = (ImageView) findViewById(R.id.background);
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (viewListener != null) {
                    viewListener.onCancel();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The size of three must match each ID array and tipStrs; a mismatch throws
        // ArrayIndexOutOfBoundsException in the loops.
        layouts = new RelativeLayout[3];
        int[] layoutIDs = new int[]{R.id.layout_1, R.id.layout_2, R.id.layout_3};
        for (int i = 0; i < layouts.length; i++) {
            layouts[i] = (RelativeLayout) findViewById(layoutIDs[i]);
            // Captured per row so each listener reports its own index.
            final int index = i;
            layouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (viewListener != null) {
                        // A click only reports the index and label; the caller must call setSelect
                        // and updateView to move the highlight.
                        viewListener.onSelectIndex(index, tipStrs[index]);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        bars = new ImageView[3];
        int[] barIDs = new int[]{R.id.bar_1, R.id.bar_2, R.id.bar_3};
        for (int i = 0; i < bars.length; i++) {
            bars[i] = (ImageView) findViewById(barIDs[i]);
        }

        tips = new TextView[3];
        int[] tipsIDs = new int[]{R.id.tip_1, R.id.tip_2, R.id.tip_3};
        for (int i = 0; i < tipsIDs.length; i++) {
            tips[i] = (TextView) findViewById(tipsIDs[i]);
        }

        arrowIv = (ImageView) findViewById(R.id.arrow);
    }


    /**
     * Redraws rows from currentSelectIndex; does nothing if the views were not found.
     */
    public void updateView() {
        if (tips == null || tips.length < 3 || tips[0] == null) {
            return;
        }

        //  内容
        for (int i = 0; i < tips.length; i++) {
            tips[i].setText(tipStrs[i]);

            if (i == currentSelectIndex) {
                layouts[i].setBackgroundColor(0xfff0f0f0);
                bars[i].setVisibility(VISIBLE);
                tips[i].setTextColor(0xff1a81d1);
            } else {
                layouts[i].setBackgroundColor(0xffffffff);
                bars[i].setVisibility(GONE);
                tips[i].setTextColor(0xff000000);
            }
        }

        // The default first option keeps the gray arrow; any other choice uses the white one.
        if (currentSelectIndex == 0) {
            arrowIv.setImageResource(R.drawable.sdk_ui_knowledge_arrow_gray);
        } else {
            arrowIv.setImageResource(R.drawable.sdk_ui_knowledge_arrow_white);
        }

    }


    //  选中
    public void setSelect(int index) {
        // Not range-checked or redrawn; a value outside 0 to 2 highlights no row, and updateView
        // must follow.
        currentSelectIndex = index;
    }


    //  回调接口
    public interface IViewListener {
        void onSelectIndex(int index, String selectStr);

        void onCancel();
    }


    private IViewListener viewListener;

    public void setViewListener(IViewListener viewListener) {
        this.viewListener = viewListener;
    }
}
