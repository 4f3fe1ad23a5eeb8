package com.zenletix.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 右侧跳转弹窗
 */

public class ViewFlowPopupWindow extends PopupWindow {
    public interface OnViewFlowItemClickListener {
        void onItemClick(String item);
    }

    private int popupWindowWidth;

    private OnViewFlowItemClickListener listener;

    private LinkedHashMap<String, Object[]> mapItem;

    private Context mContext;

    private int screenWidth;


    /**
     * This constructor leaves mapItem null, so show() does nothing.
     */
    public ViewFlowPopupWindow(View contentView) {
        super(contentView);
    }

    public ViewFlowPopupWindow(Context context, LinkedHashMap<String, Object[]> mapItem, OnViewFlowItemClickListener itemClickListener) {
        mContext = context;
        this.mapItem = mapItem;
        this.listener = itemClickListener;
        create();
    }

    public void create() {
        // A null or empty map leaves the popup without content and width 0.
        if (mapItem == null || mapItem.isEmpty()) {
            return;
        }
        // 获取自定义布局文件layout_viewflow_frame
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.layout_viewflow_frame, null);
        View viewFlowList = popupView.findViewById(R.id.layout_viewflowlist);
        Iterator<String> keys = mapItem.keySet().iterator();

        while (keys.hasNext()) {
            final String itemName = keys.next();
            // [0]: 图标资源 id, [1]: 点击回调的值
            final Object[] itemImageIds = mapItem.get(String.valueOf(itemName));
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_viewflow, null);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    dismiss();
                    // The popup closes before the callback runs. The listener must not be null.
                    listener.onItemClick((String) itemImageIds[1]);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            ImageView ivHeadImg = (ImageView) itemView.findViewById(R.id.iv_viewflow_item);
            TextView tvName = (TextView) itemView.findViewById(R.id.tv_viewflow_name);
            View ivDivider = itemView.findViewById(R.id.iv_viewflow_divider);
            // Checked after next(), so only the last item loses its divider.
            if (!keys.hasNext()) {  // 最后一条不显示分割线
                ivDivider.setVisibility(View.GONE);
            }
            this.inflateItemContent(itemName, (Integer) itemImageIds[0], ivHeadImg, tvName);

            tvName.setText(itemName);
            ((LinearLayout) viewFlowList).addView(itemView);
        }

        // The context must be an Activity or this cast throws. The popup takes half the screen
        // width, e.g. 1080 px gives 540.
        screenWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        popupWindowWidth = screenWidth / 2;
        setContentView(popupView);
        setWidth(popupWindowWidth);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(android.R.style.Animation_Dialog);//设置动画
    }

    private void inflateItemContent(String name, int resid, ImageView ivHeadImg, TextView tvName) {
        tvName.setText(name);
        ivHeadImg.setBackgroundResource(resid);
    }

    /**
     * 控制popupwindow显示位置
     *
     * @param v 父布局
     */
    public void show(View v) {

        // Shown only when there are items. A second call dismisses the popup.
        if (mapItem == null || mapItem.isEmpty()) {
            return;
        }
        if (!isShowing()) {
            int[] loc = new int[2];
            v.getLocationOnScreen(loc);
            // The x offset equals the popup width, so the popup's left edge sits half a screen
            // right of the anchor's left edge.
            showAsDropDown(v,popupWindowWidth,0);
        } else {
            dismiss();
        }
    }
}
