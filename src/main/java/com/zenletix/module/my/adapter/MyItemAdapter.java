package com.zenletix.module.my.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.my.bean.MyItemBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;

import java.util.List;

import com.zalterix.sdk.badgeview.QBadgeView;

/**
 * Menu grid for the "my" page. Each item's icon and label come from its code and the current
 * language. A red badge can mark the audit list and survey entries.
 */
public class MyItemAdapter extends BaseQuickAdapter<MyItemBean, AutoBaseViewHolder> {

    private Context context;
    private boolean isNewReview;
    private boolean isNewSurvey;
    private String language;

    public MyItemAdapter(Context context, List<MyItemBean> myItemBeans) {
        super(R.layout.fragment_myinfo_item_list_item, myItemBeans);
        this.context = context;
        // A non-empty stored language wins. Otherwise "en" is used when LanguageUtils reports
        // another language, else the app's current language.
        language = !"".equals(LocalDataTool.getInstance().getLanguage()) ? LocalDataTool.getInstance().getLanguage() : LanguageUtils.isOtherLanguage() ? "en" : LanguageUtils.getAppCurrentLanguage(true);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, MyItemBean item) {
        if (item == null) {
            return;
        }
        if ("studyPath".equals(item.getCode())) {
            helper.setImageResource(R.id.my_item_icon, R.drawable.icon_myinfo_studypath);
        } else if ("intelligentService".equals(item.getCode())) {
            helper.setImageResource(R.id.my_item_icon, R.drawable.icon_myinfo_customservice);
        } else {
            Utils.loadImg(context, item.getImageUrl(), (ImageView) helper.getView(R.id.my_item_icon));
        }
        // Checked with contains in this order, so zh_CN shows name, anything containing "en" shows
        // enName, and everything else shows the traditional Chinese name.
        helper.setText(R.id.my_item_name, language.contains("zh_CN") ? item.getName() : language.contains("en") ? item.getEnName() : item.getTrCnName());
        QBadgeView qBadgeView = new QBadgeView(context);
        qBadgeView.bindTarget(helper.getView(R.id.my_item_icon))
                .setBadgePadding(3, true)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setShowShadow(false);
        qBadgeView.setBadgeBackgroundColor(context.getResources().getColor(R.color.red));
        // Text color matches the background, so the number is invisible and the badge reads as a
        // plain red mark.
        qBadgeView.setBadgeTextColor(context.getResources().getColor(R.color.red));
        qBadgeView.setGravityOffset(-1, -2, true)
                .setBadgeTextSize(5, true);
        boolean isShowNewReview = false;
        boolean isShowNewSurvey = false;
        // Only the auditlist and surveys items follow the flags set through setNewReview and
        // setNewSurvey; every other item gets 0.
        if ("auditlist".equals(item.getCode())) {
            isShowNewReview = isNewReview;
        }
        if ("surveys".equals(item.getCode())) {
            isShowNewSurvey = isNewSurvey;
        }
        if (isShowNewReview || isShowNewSurvey) {
            qBadgeView.setBadgeNumber(1);
        } else {
            qBadgeView.setBadgeNumber(0);
        }
    }

    public void setNewReview(boolean b) {
        this.isNewReview = b;
        refreshPosition("auditlist");
    }

    public void setNewSurvey(boolean b) {
        this.isNewSurvey = b;
        refreshPosition("surveys");
    }

    private void refreshPosition(String code) {
        int position = 0;
        for (int i = 0; i < getData().size(); i++) {
            if (code.equals(getData().get(i).getCode())) {
                position = i;
                break;
            }
        }
        // The notified position is the data index plus one. When no item has the code, index 0 is
        // kept, so position 1 is refreshed.
        position = position + 1;
        notifyItemChanged(position);
    }
}
