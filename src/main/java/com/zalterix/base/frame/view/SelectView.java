package com.zalterix.base.frame.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.zalterix.base.frame.R;
import com.zhy.autolayout.AutoLinearLayout;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatTextView;

/**
 * Two-option title bar; the titles, tip views and click listeners are only filled in by
 * updateView.
 */
public class SelectView extends AutoLinearLayout {
    private Context mContext;
    //选择的状态,0表示默认
    private int currentSelectIndex = 0;
    private String[] titles;
    private SkinCompatTextView[] tips;
    private IViewListener viewListener;


    public SelectView(Context context) {
        this(context, null);
    }

    public SelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.common_layout_title_selectview, this);

    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        // Anything but exactly two titles skips initView, so tips stays null and updateView does
        // nothing. A null array throws here.
        if (this.titles.length != 2) return;
        initView();
    }

    private void initView() {
        findViewById(R.id.background).setOnClickListener(v -> {
            if (viewListener != null)
                viewListener.onCancel();
        });

        tips = new SkinCompatTextView[2];
        int[] ids = new int[]{R.id.tip_1, R.id.tip_2};
        for (int i = 0; i < 2; i++) {
            tips[i] = findViewById(ids[i]);
        }
    }

    /**
     * Call after setTitles and setSelect; neither repaints on its own. An index other than 0 or 1
     * leaves both tips black.
     */
    public void updateView() {
        if (tips == null || tips.length < 2) return;
        if (tips[0] == null) return;
        for (int i = 0; i < 2; i++) {
            tips[i].setText(titles[i]);
            if (i == currentSelectIndex)
                tips[i].setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_main_color));
            else
                tips[i].setTextColor(Color.BLACK);
            int finalI = i;
            // A click only reports the index and title. The highlight changes only when the caller
            // calls setSelect and then updateView.
            tips[i].setOnClickListener(v -> {
                if (viewListener != null)
                    viewListener.onSelectIndex(finalI, titles[finalI]);
            });
        }
    }

    //设置选择状态
    public void setSelect(int select) {
        currentSelectIndex = select;
    }

    public String[] getTitles() {
        return titles;
    }

    public void setViewListener(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public interface IViewListener {
        public void onSelectIndex(int index, String title);

        public void onCancel();
    }
}
