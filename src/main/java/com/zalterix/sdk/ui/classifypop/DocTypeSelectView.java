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
 * Dropdown of five document-type options; index i of layouts, bars, tips and tipStrs must refer to
 * the same option, so the four arrays must stay in the same order.
 */
public class DocTypeSelectView extends AutoLinearLayout {
    private ImageView background;
    private RelativeLayout[] layouts;
    private ImageView[] bars;
    private TextView[] tips;
    private ImageView arrowIv;

    private int currentSelectIndex = 0;

    private String[] tipStrs;

    public DocTypeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The order here fixes the index passed to onSelectIndex and the label shown in each row;
        // reordering changes what index 0 means to listeners.
        tipStrs = new String[]{context.getString(R.string.common_btn_all), context.getString(R.string.common_btn_video),
                context.getString(R.string.common_btn_document), context.getString(R.string.common_btn_xuanke)
                , context.getString(R.string.common_btn_course)};
        // The layout must be inflated before initView, since every findViewById below searches the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.sdk_ui_layout_knowledge_doc_type_select, this);
        initView();
    }

    public DocTypeSelectView(Context context) {
        this(context, null, 0);
    }

    public DocTypeSelectView(Context context, AttributeSet attrs) {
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

        // The count of five must match layoutIDs, barIDs, tipsIDs and tipStrs; a shorter ID array
        // throws ArrayIndexOutOfBoundsException in these loops.
        layouts = new RelativeLayout[5];
        int[] layoutIDs = new int[]{R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.layout_5};
        for (int i = 0; i < layouts.length; i++) {
            layouts[i] = (RelativeLayout) findViewById(layoutIDs[i]);
            // Captured per row so each listener reports its own index rather than the loop's final
            // value.
            final int index = i;
            layouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (viewListener != null) {
                        // A click only reports the choice; it does not change currentSelectIndex
                        // or redraw, so the caller must call setSelect and updateView itself.
                        viewListener.onSelectIndex(index, tipStrs[index]);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        bars = new ImageView[5];
        int[] barIDs = new int[]{R.id.bar_1, R.id.bar_2, R.id.bar_3, R.id.bar_4, R.id.bar_5};
        for (int i = 0; i < bars.length; i++) {
            bars[i] = (ImageView) findViewById(barIDs[i]);
        }

        tips = new TextView[5];
        int[] tipsIDs = new int[]{R.id.tip_1, R.id.tip_2, R.id.tip_3, R.id.tip_4, R.id.tip_5};
        for (int i = 0; i < tipsIDs.length; i++) {
            tips[i] = (TextView) findViewById(tipsIDs[i]);
        }

        arrowIv = (ImageView) findViewById(R.id.arrow);
    }


    /**
     * Redraws all rows from currentSelectIndex; skipped when the views were not found, so a call
     * before inflation does nothing.
     */
    public void updateView() {
        if (tips == null || tips.length < 5 || tips[0] == null) {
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

        // Index 0 is the unfiltered choice, so the arrow stays gray; any other choice switches it
        // to the white arrow.
        if (currentSelectIndex == 0) {
            arrowIv.setImageResource(R.drawable.sdk_ui_knowledge_arrow_gray);
        } else {
            arrowIv.setImageResource(R.drawable.sdk_ui_knowledge_arrow_white);
        }
    }


    //  选中
    public void setSelect(int index) {
        // Not range-checked and not redrawn; a value outside 0 to 4 leaves every row unselected
        // with the white arrow, and updateView must follow.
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
