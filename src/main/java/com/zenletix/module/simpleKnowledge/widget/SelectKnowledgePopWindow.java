package com.zenletix.module.simpleKnowledge.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenletix.R;

import skin.support.content.res.SkinCompatResources;

/**
 * popwindow选择更多
 */

public class SelectKnowledgePopWindow extends PopupWindow implements View.OnClickListener {
    private OnItemClickListener mListener;
    private View mPopView;
    private RelativeLayout layoutRecommend, layoutHot;
    private TextView tvRecommend, tvHot, recommendDes, hotDes;
    private int selectIndex = 0;
    private View viewMongoliaSimple;
    private Context context;

    public SelectKnowledgePopWindow(Context context) {
        super(context);
        // init must run first because setPopupWindow and the listeners below use the views it
        // inflates. settingSimpleName and settingSimpleDate read the context field, so setType
        // must not run before it is assigned.
        init(context);
        this.context = context;
        setPopupWindow();
        tvRecommend.setOnClickListener(this);
        tvHot.setOnClickListener(this);
        layoutRecommend.setOnClickListener(this);
        layoutHot.setOnClickListener(this);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mPopView = inflater.inflate(R.layout.popwindow_simple_knowledge_classi, null);
        layoutRecommend = (RelativeLayout) mPopView.findViewById(R.id.layout_name_simple);
        layoutHot = (RelativeLayout) mPopView.findViewById(R.id.layout_date_simple);
        tvRecommend = (TextView) mPopView.findViewById(R.id.tv_name_simple);
        tvHot = (TextView) mPopView.findViewById(R.id.tv_date_simple);
        recommendDes = (TextView) mPopView.findViewById(R.id.name_left_des_simple);
        hotDes = (TextView) mPopView.findViewById(R.id.date_left_des_simple);
        viewMongoliaSimple = mPopView.findViewById(R.id.view_mongolia_simple);
        // Tapping the mask view closes the window.
        viewMongoliaSimple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(null);//去除黑色背景
        mPopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A finger lifted above the top of popwindow_pop_layout dismisses the window.
                // Returning true consumes every touch on the root view.
                int height = mPopView.findViewById(R.id.popwindow_pop_layout).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * 设置PopWindow点击监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置默认item类型value
     */
    public void setType(int type) {
        // 0 selects the name row and 1 the date row. Any other value leaves the current highlight
        // and selectIndex unchanged.
        switch (type) {
            case 0:
                settingSimpleName();
                break;
            case 1:
                settingSimpleDate();
                break;
            default:
                break;
        }
    }

    public int getSelectState() {
        return selectIndex;
    }


    @Override
    public void onClick(View v) {
        // The listener runs before the highlight and selectIndex change, so getSelectState inside
        // the callback still returns the previous choice. Without a listener the window stays open
        // and only the highlight changes.
        if (mListener != null) {
            mListener.setOnItemClick(v);
            dismiss();
        }
        switch (v.getId()) {
            case R.id.tv_name_simple:
            case R.id.layout_name_simple:
                settingSimpleName();
                break;
            case R.id.tv_date_simple:
            case R.id.layout_date_simple:
                settingSimpleDate();
                break;
            default:
                break;
        }

    }

    private void settingSimpleName() {
        // The tvRecommend/layoutRecommend views are the name row (layout_name_simple), so
        // selectIndex 0 means name.
        selectIndex = 0;
        tvRecommend.setTextColor(SkinCompatResources.getColor(context,com.zenletix.R.color.skin_main_color));
        tvHot.setTextColor(Color.parseColor("#222222"));
        recommendDes.setVisibility(View.VISIBLE);
        hotDes.setVisibility(View.GONE);
        layoutRecommend.setBackgroundColor(Color.parseColor("#f0f0f0"));
        layoutHot.setBackgroundColor(SkinCompatResources.getColor(context, R.color.transparent));
    }

    private void settingSimpleDate() {
        // The tvHot/layoutHot views are the date row (layout_date_simple), so selectIndex 1 means
        // date.
        selectIndex = 1;
        tvHot.setTextColor(SkinCompatResources.getColor(context,com.zenletix.R.color.skin_main_color));
        tvRecommend.setTextColor(Color.parseColor("#222222"));
        recommendDes.setVisibility(View.GONE);
        hotDes.setVisibility(View.VISIBLE);
        layoutRecommend.setBackgroundColor(SkinCompatResources.getColor(context, R.color.transparent));
        layoutHot.setBackgroundColor(Color.parseColor("#f0f0f0"));
    }

    /**
     * PopWindow点击事件回调接口
     */
    public interface OnItemClickListener {
        public void setOnItemClick(View v);
    }

}
