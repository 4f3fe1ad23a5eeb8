package com.zenletix.common.widget.recyclerviewmarquee.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;

import java.util.List;

/**
 * Shows each String item as one marquee row; color and size can be changed through the setters
 * before rows are bound.
 */
public class MarqueeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;
    /**
     * Holds a color resource id, not an ARGB value, because convert resolves it through getColor.
     */
    private int yxtTextColor=R.color.color_000000;
    private int yxtTextSize=35;
    public MarqueeAdapter(Context context) {
        super(R.layout.marquee_item_view);
        this.mContext = context;
    }

    public MarqueeAdapter(List<String> datas) {
        super(R.layout.marquee_item_view, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView mv = helper.getView(R.id.tv_view);
        if (mContext == null) mContext = helper.itemView.getContext();
        // Whatever is passed to setYxtTextColor must be a color resource id, or the resource
        // lookup fails.
        mv.setTextColor(mContext.getResources().getColor(getYxtTextColor()));
        // text size is given in mm and converted to sp
        mv.setTextSize(UtilsMain.px2sp(mContext, UtilsMain.mm2px(mContext, getYxtTextSize())));
        // Every row gets the same fixed yellow background, whatever the text color is.
        mv.setBackgroundColor(Color.parseColor("#FFFF00"));
        mv.setText(item);
    }

    public int getYxtTextColor() {
        return yxtTextColor;
    }

    public void setYxtTextColor(int yxtTextColor) {
        this.yxtTextColor = yxtTextColor;
    }

    public int getYxtTextSize() {
        return yxtTextSize;
    }

    public void setYxtTextSize(int yxtTextSize) {
        this.yxtTextSize = yxtTextSize;
    }
}
