package com.zenletix.module.index.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.VersionControlUtils;
import com.zenletix.module.index.bean.FunctionsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter for the child grid of more functions. Unlike NewIndexFunctionsAdapter, tapping an icon
 * posts the bean on the default EventBus.
 */
public class MoreFunctionsChildAdapter extends BaseQuickAdapter<FunctionsBean, AutoBaseViewHolder> {


    /**
     * Language is resolved once, when the adapter is built. A stored non-empty setting wins;
     * otherwise other languages fall back to "en", else the app's current language. A later switch
     * needs a new adapter.
     */
    private String language = !"".equals(LocalDataTool.getInstance().getLanguage()) ? LocalDataTool.getInstance().getLanguage() : LanguageUtils.isOtherLanguage() ? "en" : LanguageUtils.getAppCurrentLanguage(true);
    private int orderIndex;

    public MoreFunctionsChildAdapter() {
        super(R.layout.layout_more_function_child_item);
    }

    @Override
    protected void convert(AutoBaseViewHolder holder, final FunctionsBean functionBean) {
        if (null == functionBean) return;

        // "zh_CN" is tested before "en", and anything else gets getTrCnName().
        holder.setText(R.id.function_name, language.contains("zh_CN") ? functionBean.getName() : language.contains("en") ? functionBean.getEnName() : functionBean.getTrCnName());
        Utils.loadImg(mContext,functionBean.getIconUrl(), ((ImageView) holder.getView(R.id.function_icon)));
        if (VersionControlUtils.getInstance().isNeedShowUpgrade(functionBean.getViewCode())) {
            holder.setAlpha(R.id.function_icon, 0.2f);
        } else {
            holder.setAlpha(R.id.function_icon, 1f);
        }
        ((ImageView) holder.getView(R.id.function_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers receive the FunctionsBean itself, not a position.
                EventBus.getDefault().post(functionBean);
            }
        });
    }


    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getOrderIndex() {
        return orderIndex;
    }
}
