package com.zenletix.ui.my.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.R;
import com.zenletix.module.my.bean.MyItemBean;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * Grid of bench items. Three badge views are shared across rows and bound to whichever row carries
 * the matching code.
 */
public class MyBenchAdapter extends BaseQuickAdapter<MyItemBean, BaseViewHolder> {
    private QBadgeView auditListBadgeView, reviewBadgeView, checkBadgeView;
    /**
     * The counts start at 0, so no badge shows until a setter supplies a positive value. The
     * setters do not refresh the list.
     */
    private int auditCount,reviewCount,checkCount;

    public MyBenchAdapter(Context context) {
        super(R.layout.fragment_my_bench_item);
        auditListBadgeView = new QBadgeView(context);
        reviewBadgeView = new QBadgeView(context);
        checkBadgeView = new QBadgeView(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyItemBean item) {
        // The "setting" item uses a bundled icon. Every other item loads its image from the URL it
        // carries.
        if ("setting".equals(item.getCode())) {
            helper.setImageResource(R.id.mybench_item_icon, R.drawable.common_my_setting);
        } else {
            Utils.loadImg(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.mybench_item_icon));
        }
        // Chooses the label by app language. When the localized name is empty, it falls back to
        // the default name.
        switch (LocalDataTool.getInstance().getLanguage()) {
            case "zh_CN":
                helper.setText(R.id.mybench_item_name, item.getName());
                break;
            case "en":
                if (!Utils.isEmpty(item.getEnName())) {
                    helper.setText(R.id.mybench_item_name, item.getEnName());
                } else {
                    helper.setText(R.id.mybench_item_name, item.getName());
                }
                break;
            case "HK_TW":
                if (!Utils.isEmpty(item.getTrCnName())) {
                    helper.setText(R.id.mybench_item_name, item.getTrCnName());
                } else {
                    helper.setText(R.id.mybench_item_name, item.getName());
                }
                break;
            default:
                // Other languages show the English name only when LanguageUtils reports one and
                // the English name is not empty.
                if(LanguageUtils.isOtherLanguage() && !Utils.isEmpty(item.getEnName())) {
                    helper.setText(R.id.mybench_item_name, item.getEnName());
                }else {
                    helper.setText(R.id.mybench_item_name, item.getName());
                }
                break;
        }
        // A count of 0 or less hides the badge. When the badge is shown, the number is drawn
        // non-exact and offset 30 from the right edge.
        switch (item.getCode()){
            case "auditlist":
                if (auditCount > 0) {
                    auditListBadgeView.bindTarget(helper.getView(R.id.mybench_item_layout)).setBadgeNumber(auditCount).setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL).setGravityOffset(30, 0, true).setBadgeTextSize(12, true).setShowShadow(false).setBadgeBackgroundColor(mContext.getResources().getColor(R.color.color_FF5253)).setExactMode(false);
                } else {
                    auditListBadgeView.hide(false);
                }
                break;
            case "review":
                if (reviewCount > 0) {
                    reviewBadgeView.bindTarget(helper.getView(R.id.mybench_item_layout)).setBadgeNumber(reviewCount).setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL).setGravityOffset(30, 0, true).setBadgeTextSize(12, true).setShowShadow(false).setBadgeBackgroundColor(mContext.getResources().getColor(R.color.color_FF5253)).setExactMode(false);
                } else {
                    reviewBadgeView.hide(false);
                }
                break;
            case "storeaudit":
                if (checkCount > 0) {
                    checkBadgeView.bindTarget(helper.getView(R.id.mybench_item_layout)).setBadgeNumber(checkCount).setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL).setGravityOffset(30, 0, true).setBadgeTextSize(12, true).setShowShadow(false).setBadgeBackgroundColor(mContext.getResources().getColor(R.color.color_FF5253)).setExactMode(false);
                } else {
                    checkBadgeView.hide(false);
                }
                break;
        }
        // Hides a badge whose item code is no longer in the data, since a badge view stays bound
        // to its old row otherwise.
        if(!isShowItemCount("auditlist")){
            auditListBadgeView.hide(false);
        }
        if(!isShowItemCount("review")){
            reviewBadgeView.hide(false);
        }
        if(!isShowItemCount("storeaudit")){
            checkBadgeView.hide(false);
        }
        // Compares the layout position with the data size, so the divider is hidden only on the
        // row whose position equals the count. With a one-row header, that is the last data row.
        if (helper.getLayoutPosition() ==getData().size()) {
            helper.setGone(R.id.my_item_divider, false);
        } else {
            helper.setGone(R.id.my_item_divider, true);
        }
    }

    public void setAuditCount(int auditCount) {
        this.auditCount = auditCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    /**
     * 我的工作台列表里是否含有审核项状态
     */
    private boolean isShowItemCount(String code){
        boolean flag = false;
        List<MyItemBean> list = getData();
        for(MyItemBean bean : list){
            if(bean.getCode().equals(code)){
                flag =true;
                break;
            }
        }
        return flag;
    }
}
