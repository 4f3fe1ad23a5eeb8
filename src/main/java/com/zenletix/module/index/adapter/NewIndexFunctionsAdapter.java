package com.zenletix.module.index.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.VersionControlUtils;
import com.zenletix.module.index.bean.FunctionsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;

/**
 * Same binding as MoreFunctionsChildAdapter, but it sets no click listener here. Taps must be
 * handled by whoever owns this adapter.
 */
public class NewIndexFunctionsAdapter extends BaseQuickAdapter<FunctionsBean, AutoBaseViewHolder> {

    /**
     * Resolved once at construction. A stored non-empty language wins; otherwise other languages
     * fall back to "en", else the app's current language.
     */
    private String language = !"".equals(LocalDataTool.getInstance().getLanguage()) ? LocalDataTool.getInstance().getLanguage() : LanguageUtils.isOtherLanguage() ? "en" : LanguageUtils.getAppCurrentLanguage(true);
    private int orderIndex;

    public NewIndexFunctionsAdapter() {
        super(R.layout.layout_fragment_index_function_item);
    }

    @Override
    protected void convert(AutoBaseViewHolder holder, FunctionsBean functionBean) {
        if (null == functionBean) return;

        // "zh_CN" is checked before "en"; every other language shows getTrCnName().
        holder.setText(R.id.function_name, language.contains("zh_CN") ? functionBean.getName() : language.contains("en") ? functionBean.getEnName() : functionBean.getTrCnName());
        Utils.loadImg(mContext, functionBean.getIconUrl(), ((ImageView) holder.getView(R.id.function_icon)));
        // Icons needing an upgrade are drawn at 0.2 alpha.
        if (VersionControlUtils.getInstance().isNeedShowUpgrade(functionBean.getViewCode())) {
            holder.setAlpha(R.id.function_icon, 0.2f);
        } else {
            holder.setAlpha(R.id.function_icon, 1f);
        }
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getOrderIndex() {
        return orderIndex;
    }
}
