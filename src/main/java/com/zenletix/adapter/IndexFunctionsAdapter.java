package com.zenletix.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.index.bean.FunctionsBean;
import com.zenletix.utils.VersionControlUtils;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;

/**
 * Grid adapter for home-page function entries; the label language is chosen once at construction,
 * so a language change needs a new adapter.
 */
public class IndexFunctionsAdapter extends BaseQuickAdapter<FunctionsBean, AutoBaseViewHolder> {
    private String language = "";

    public IndexFunctionsAdapter() {
        super(R.layout.layout_fragment_index_function_item);
        // A non-empty stored language wins; otherwise "en" for other languages, else the app's
        // current language.
        language = !"".equals(LocalDataTool.getInstance().getLanguage()) ? LocalDataTool.getInstance().getLanguage() : LanguageUtils.isOtherLanguage()?"en":LanguageUtils.getAppCurrentLanguage(true);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, FunctionsBean item) {
        if (item != null) {
            // "zh_CN" is checked before "en"; any other language falls back to the
            // traditional-Chinese name.
            helper.setText(R.id.function_name, language.contains("zh_CN") ? item.getName() : (language.contains("en") ? item.getEnName() : item.getTrCnName()));
            Utils.loadImg(mContext, item.getIconUrl(), ((ImageView) helper.getView(R.id.function_icon)));
            // Alpha is lowered for entries needing an upgrade and reset otherwise, as views are
            // recycled.
            if (VersionControlUtils.getInstance().isNeedShowUpgrade(item.getViewCode())) {
                helper.setAlpha(R.id.function_icon, 0.2f);
            } else {
                helper.setAlpha(R.id.function_icon, 1f);
            }
        }
    }
}
