package com.zalterix.sdk.check.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.model.MyShopReviewThirdBean;

import java.util.HashMap;

import skin.support.widget.SkinCompatCheckBox;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatTextView;
import skin.support.widget.SkinCompatView;

/**
 * Binds one third-level review item per row. Which status icon or score text appears depends on
 * the `standard` mode and the item's `property`.
 */
public class MyShopThirdReveiewAdapter extends BaseQuickAdapter<MyShopReviewThirdBean.ItemsBean,BaseViewHolder>{
    private Context mContext;
    private MyShopReviewThirdBean mItemsBean;
    private HashMap<String,String> thirdHashMap;
    /**
     * 0 shows only the qualification icon and 1 shows scores. With any other value the status
     * views keep what a recycled row last showed.
     */
    private int standard = 0;

    public MyShopThirdReveiewAdapter(Context mContext, HashMap<String,String> thirdHashMap) {
        super(R.layout.my_new_shop_view_third_check, null);
        this.mContext = mContext;
        this.thirdHashMap = thirdHashMap;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    /**
     * Must be set before rows are bound, because `convert` reads `mItemsBean.getItems()` to find
     * the last row.
     */
    public void setmItemsBean(MyShopReviewThirdBean itemsBean) {
        mItemsBean = itemsBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyShopReviewThirdBean.ItemsBean item) {
        SkinCompatImageView img_status = helper.getView(R.id.img_checkitem_statue);
        SkinCompatTextView tv_status = helper.getView(R.id.tv_checkitem_statue);
        SkinCompatView bottomLine = helper.getView(R.id.bottom_line);
        // A null `isQualified` shows the pending icon, and "1", "2" and "3" each map to their own
        // icon. Any other value leaves the image unchanged.
        if (standard == 0) {
            if (item.getIsQualified() == null) {
                img_status.setImageResource(R.drawable.check_audit_dai);
            } else {
                //总部复审标准 只展示合格不合格
                if (item.getIsQualified().equals("1")) {
                    img_status.setImageResource(R.drawable.check_audit_qualified);
                } else if (item.getIsQualified().equals("2")) {
                    img_status.setImageResource(R.drawable.check_audit_noproject);
                } else if (item.getIsQualified().equals("3")) {
                    img_status.setImageResource(R.drawable.check_audit_unqualified_new);
                }
            }
        } else if (standard == 1) {// 按分值
            // Defaults to "" so `equalsIgnoreCase` never runs on null. An empty or unknown
            // property falls through to the qualified-only branch.
            String property = "";
            if (!TextUtils.isEmpty(item.getProperty())){
                property = item.getProperty();
            }
            tv_status.setVisibility(View.GONE);
            if (property.equalsIgnoreCase("A")) {
                //可加分
                if (item.getIsQualified() == null) {
                    img_status.setImageResource(R.drawable.check_audit_dai);
                } else {
                    img_status.setImageResource(R.drawable.check_circle_score);
                    if (!TextUtils.isEmpty(String.valueOf(item.getGoal()))) {
                        tv_status.setText(String.valueOf(item.getGoal()));
                        tv_status.setVisibility(View.VISIBLE);
                    } else {
                        tv_status.setVisibility(View.GONE);
                    }
                }
            } else if (property.equalsIgnoreCase("B")) {
                //可扣分
                if (item.getIsQualified() == null) {
                    img_status.setImageResource(R.drawable.check_audit_dai);
                } else {
                    img_status.setImageResource(R.drawable.check_circle_score);
                    // Deductions get a leading minus, so "5" shows as "-5". "0" is shown as-is to
                    // avoid "-0".
                    if (!TextUtils.isEmpty(item.getGoal())) {
                        tv_status.setVisibility(View.VISIBLE);
                        if (item.getGoal().equals("0")) {
                            tv_status.setText(String.valueOf(item.getGoal()));
                        } else {
                            tv_status.setText("-" + item.getGoal());
                        }
                    } else {
                        tv_status.setVisibility(View.GONE);
                    }
                }
            } else {
                //不可加分、不可扣分 只展示合格不合格
                if (item.getIsQualified() == null) {
                    img_status.setImageResource(R.drawable.check_audit_dai);
                } else {
                    if (item.getIsQualified().equals("1")) {
                        img_status.setImageResource(R.drawable.check_audit_qualified);
                    } else if (item.getIsQualified().equals("2")) {
                        img_status.setImageResource(R.drawable.check_audit_noproject);
                    } else if (item.getIsQualified().equals("3")) {
                        img_status.setImageResource(R.drawable.check_audit_unqualified_new);
                    } else {
                        img_status.setImageResource(R.drawable.check_audit_dai);
                    }
                }
            }
        }
        TextView tvThirdName = helper.getView(R.id.sec_name);
        if (!TextUtils.isEmpty(item.getName())) {
            tvThirdName.setText(item.getName());
        }

        // Hides the divider under the last row. The count comes from `mItemsBean`, not from the
        // adapter's own data.
        if (helper.getLayoutPosition() == mItemsBean.getItems().size()-1) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
        SkinCompatCheckBox checkBox = helper.getView(R.id.iv_third_selected);
        // Reset on every bind so a recycled row never keeps an old selection. The final state
        // follows whether `thirdHashMap` holds the item's pid.
        checkBox.setChecked(false);
        checkBox.setChecked(thirdHashMap.containsKey(item.getPid()));

    }
}
