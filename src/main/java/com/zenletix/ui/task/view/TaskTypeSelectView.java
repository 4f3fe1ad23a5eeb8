package com.zenletix.ui.task.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zhy.autolayout.AutoLinearLayout;

import skin.support.content.res.SkinCompatResources;

/**
 * Overlay with a background area and two entries; tapping the background reports onCancel and
 * tapping an entry reports its index and label.
 */
public class TaskTypeSelectView extends AutoLinearLayout {

    private String[] types;
    private TextView[] tips;
    private Context mContext;
    private ImageView background;
    private int currentSelectIndex = 0;
    private IViewListener viewListener;

    public TaskTypeSelectView(Context context) {
        this(context, null);
    }

    public TaskTypeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskTypeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Index 0 is "in progress" and index 1 is "completed"; StudyTaskFragment relies on this
        // order.
        types = new String[]{context.getString(R.string.common_label_taskprogressing), context.getString(R.string.common_label_taskcompleted)};
        LayoutInflater.from(mContext).inflate(R.layout.layout_exam_type_select, this);
        initView();
    }

    private void initView() {
        // The ids come from com.garriVex.R, so the inflated layout has to contain views with those
        // ids.
        background = (ImageView) findViewById(com.garriVex.R.id.background);
        background.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (viewListener != null) {
                    viewListener.onCancel();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tips = new TextView[2];
        int[] tipIds = new int[]{com.garriVex.R.id.tip_1, com.garriVex.R.id.tip_2};
        for (int i = 0; i < tipIds.length; i++) {
            tips[i] = (TextView) findViewById(tipIds[i]);
        }
    }

    public void updateView() {
        // Only the first two entries are used, so types needs at least two elements when setTypes
        // replaces it.
        if (tips != null && tips.length >= 2 && tips[0] != null) {
            for (int i = 0; i < 2; i++) {
                tips[i].setText(types[i]);
                if (i == currentSelectIndex) {
                    tips[i].setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_main_color));
                } else {
                    tips[i].setTextColor(Color.BLACK);
                }
                // A final copy of the loop index, which the anonymous listener needs.
                final int index = i;
                tips[i].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (viewListener != null) {
                            viewListener.onSelectIndex(index, types[index]);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    public void setSelect(int index) {
        // The index is not checked; it only affects colouring on the next updateView.
        currentSelectIndex = index;
    }

    public void setViewListener(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public String[] getTypes() {
        return types;
    }

    public void setTypes(String[] types) {
        this.types = types;
    }

    public interface IViewListener {
        void onCancel();

        void onSelectIndex(int index, String tip);
    }
}
