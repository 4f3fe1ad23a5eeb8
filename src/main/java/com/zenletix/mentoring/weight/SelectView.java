package com.zenletix.mentoring.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenletix.mentoring.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zhy.autolayout.AutoLinearLayout;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatTextView;

/**
 * Two-tab title bar: setTitles builds it, setSelect picks the highlighted tab, and updateView
 * applies both.
 */
public class SelectView extends AutoLinearLayout {

    private String[] titles;

    private Context mContext;

    private SkinCompatTextView[] tips;

    private int currentSelectIndex = 0;

    public SelectView(Context context) {
        this(context, null);
    }

    public SelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.mentoring_layout_title_selectview, this);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        // Only a two-element array builds the tabs; any other length leaves tips null, so
        // updateView does nothing.
        if (titles.length == 2) {
            initView();
        }
    }

    /**
     * 初始化两个TextView
     *
     */
    private void initView() {
        ImageView background = (ImageView) findViewById(R.id.background);
        // Tapping the background counts as dismissal and is reported through onCancel.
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
        tips = new SkinCompatTextView[2];
        int[] tipIds = new int[]{R.id.tip_1, R.id.tip_2};
        for (int i = 0; i < tipIds.length; i++) {
            tips[i] = (SkinCompatTextView) findViewById(tipIds[i]);
        }
    }

    public void updateView() {
        // Skips the update until setTitles has been given exactly two titles.
        if (tips == null || tips.length < 2 || tips[0] == null)
            return;

        for (int i = 0; i < 2; i++) {
            tips[i].setText(titles[i]);
            if (i == currentSelectIndex) {
                // The selected tab follows the skin colour and the others stay black; setSelect
                // alone repaints nothing until this runs.
                tips[i].setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_main_color));
            } else {
                tips[i].setTextColor(Color.BLACK);
            }
            // Copied into a final local so each listener reports its own tab index rather than the
            // loop variable.
            final int index = i;
            tips[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (viewListener != null) {
                        viewListener.onSelectIndex(index, titles[index]);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public void setSelect(int index) {
        this.currentSelectIndex = index;
    }

    public String[] getTitles() {
        return titles;
    }

    public interface IViewListener {
        void onCancel();

        void onSelectIndex(int index, String title);
    }

    private IViewListener viewListener;

    public void setViewListener(IViewListener viewListener) {
        this.viewListener = viewListener;
    }
}
