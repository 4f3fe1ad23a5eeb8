package com.zenletix.module.simpleKnowledge.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenletix.R;
import com.zhy.autolayout.AutoLinearLayout;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatTextView;

/**
 * Five-row order picker. layouts, bars and tips are parallel arrays indexed 0 to ORDER_NUM - 1.
 */
public class SelectKnowledgePopView extends AutoLinearLayout {

    private static final int ORDER_NUM = 5;

    private RelativeLayout[] layouts;
    private SkinCompatImageView[] bars;
    private SkinCompatTextView[] tips;
    private int currentSelectIndex = 0;
    private String[] tipStrs;
    private ImageView background;
    private IViewListener viewListener;
    private Context mContext;

    public SelectKnowledgePopView(Context context) {
        this(context, null);
    }

    public SelectKnowledgePopView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SelectKnowledgePopView(Context context, AttributeSet attributeSet, int defAttr) {
        super(context, attributeSet, defAttr);

        this.mContext = context;

        // Must hold ORDER_NUM entries, because updateView and the row clicks index it up to
        // ORDER_NUM - 1. This order (name first) does not line up with the ORDER_TYPE_* numbering
        // in SimpleKnowledgePresenter, where 0 is publish date.
        tipStrs = new String[5];
        tipStrs[0] = context.getString(R.string.knowledge_knowledgelist_btn_order_by_name);
        tipStrs[1] = context.getString(R.string.knowledge_knowledgelist_btn_order_by_publishdate);
        tipStrs[2] = context.getString(R.string.knowledge_knowledgelist_order_by_date);
        tipStrs[3] = context.getString(R.string.knowledge_knowledgelist_order_by_recommendation);
        tipStrs[4] = context.getString(R.string.knowledge_knowledgelist_btn_study_person_count);

        LayoutInflater.from(context).inflate(R.layout.layout_simple_knowledge_order_type_select, this);

        initView();
    }

    private void initView() {
        background = (ImageView)findViewById(com.garriVex.R.id.background);
        // Tapping the backdrop cancels without a selection.
        background.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewListener != null) {
                    viewListener.onCancel();
                }
            }
        });

        // 背景布局
        layouts = new RelativeLayout[ORDER_NUM];
        // The order of these ids defines the index passed to onSelectIndex and the label taken
        // from tipStrs.
        int[] resIds = {R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.layout_5};
        for (int i = 0; i < layouts.length; i++) {
            layouts[i] = (RelativeLayout)findViewById(resIds[i]);
            final int index = i;
            layouts[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewListener != null) {
                        // Only reports the choice. The highlight changes after setSelect and
                        // updateView are called.
                        viewListener.onSelectIndex(index, tipStrs[index]);
                    }
                }
            });
        }

        bars = new SkinCompatImageView[ORDER_NUM];
        int[] barResIds = {R.id.bar_1, R.id.bar_2, R.id.bar_3, R.id.bar_4, R.id.bar_5};
        for (int i = 0; i < bars.length; i++) {
             bars[i] = (SkinCompatImageView)findViewById(barResIds[i]);
        }

        tips = new SkinCompatTextView[ORDER_NUM];
        int[] tipResIds = {com.garriVex.R.id.tip_1, com.garriVex.R.id.tip_2, com.garriVex.R.id.tip_3, com.garriVex.R.id.tip_4, com.garriVex.R.id.tip_5};
        for (int i = 0; i < tips.length; i++) {
            tips[i] = (SkinCompatTextView)findViewById(tipResIds[i]);
        }
    }

    public void updateView() {
        // Skips drawing if the tip views were not found in the inflated layout.
        if (tips == null || tips.length < ORDER_NUM || tips[0] == null) return;

        for (int i = 0; i < ORDER_NUM; i++) {
            tips[i].setText(tipStrs[i]);
            // The selected row gets a grey background, a visible bar and the skin highlight
            // colour. All other rows are reset to white, no bar and black text.
            if (i == currentSelectIndex) {
                layouts[i].setBackgroundColor(0xfff0f0f0);
                bars[i].setVisibility(VISIBLE);
                tips[i].setTextColor(SkinCompatResources.getColor(mContext,com.zenletix.R.color.skin_char_high_light_color));
            } else {
                layouts[i].setBackgroundColor(0xffffffff);
                bars[i].setVisibility(GONE);
                tips[i].setTextColor(0xff000000);
            }
        }
    }

    public String getOrderTypeStr(int orderType) {
        // Valid only for 0 to 4. Any other value throws ArrayIndexOutOfBoundsException.
        return tipStrs[orderType];
    }

    public void setSelect(int index) {
        // Does not redraw. Call updateView afterwards.
        currentSelectIndex = index;
    }

    public interface IViewListener {
        void onCancel();

        void onSelectIndex(int index, String tip);
    }

    public void setViewListener(IViewListener viewListener) {
        this.viewListener = viewListener;
    }
}
