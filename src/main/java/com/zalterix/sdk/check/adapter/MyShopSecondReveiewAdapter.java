package com.zalterix.sdk.check.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.model.MyShopReviewBean;

import java.util.HashMap;

import skin.support.widget.SkinCompatCheckBox;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatTextView;
import skin.support.widget.SkinCompatView;

/**
 * <pre>
 *     desc   : 三级列表数据
 * </pre>
 */
public class MyShopSecondReveiewAdapter extends BaseQuickAdapter<MyShopReviewBean.ItemsBean.ChildItemsBeanX.ChildItemsBean, BaseViewHolder> {
    /**
     * Selected third-level pids. The outer adapter owns this map and changes it on clicks; this
     * adapter only reads it.
     */
    private HashMap<String, String> thirdHashMap;


    private Context mContext;


    private int standard;
    private MyShopReviewBean.ItemsBean.ChildItemsBeanX mChildItemsBeanX;

    /**
     * @param context      上下文
     * @param hashMap      第三级 的选取集合
     * @param standard     第三级 判定标准
     * @param childItemsBeanX 所属的二级数据
     */
    public MyShopSecondReveiewAdapter(Context context, HashMap<String, String> hashMap, int standard,
                                      MyShopReviewBean.ItemsBean.ChildItemsBeanX childItemsBeanX) {
        // Starts with no data; the outer adapter supplies the list through setNewData.
        super(R.layout.my_shop_view_third_check, null);
        this.mContext = context;
        this.thirdHashMap = hashMap;
        // Copied at construction, so a later setStandard on the outer adapter reaches this list
        // only when the row is rebound and a new adapter is built.
        this.standard = standard;
        mChildItemsBeanX = childItemsBeanX;

    }

    @Override
    protected void convert(BaseViewHolder holder, MyShopReviewBean.ItemsBean.ChildItemsBeanX.ChildItemsBean model) {
        SkinCompatImageView imageView = (SkinCompatImageView) holder.getView(R.id.img_checkitem_statue);
        SkinCompatTextView point_result = (SkinCompatTextView) holder.getView(R.id.my_shop_checkitem_statue);
        point_result.setVisibility(View.GONE);
        SkinCompatView second_line = (SkinCompatView) holder.getView(R.id.bottom_line);

        // isQualified: null means pending, "1" qualified, "2" not applicable, "3" unqualified.
        if (standard == 0) {
            //合格 达标检查

            if (model.getIsQualified() == null) {
                imageView.setImageResource(R.drawable.check_audit_dai);
            } else if (model.getIsQualified().equals("1")) {
                imageView.setImageResource(R.drawable.check_audit_qualified);

            } else if (model.getIsQualified().equals("2")) {
                imageView.setImageResource(R.drawable.check_audit_noproject);

            } else if (model.getIsQualified().equals("3")) {
                imageView.setImageResource(R.drawable.check_audit_unqualified_new);

            }

        } else if (standard == 1) {
            //打分检查

            String type = "";
            if (!TextUtils.isEmpty(model.getProperty())) {
                type = model.getProperty();
            }


            if (type.equalsIgnoreCase("A")) {
                if (model.getIsQualified() == null) {
                    imageView.setImageResource(R.drawable.check_audit_dai);
                } else {
                    imageView.setImageResource(R.drawable.check_circle_score);

                    // A bonus item with an empty goal hides the score text instead of showing an
                    // empty label.
                    if (!TextUtils.isEmpty(model.getGoal())) {
                        point_result.setText(String.valueOf(model.getGoal()));
                        point_result.setVisibility(View.VISIBLE);
                    } else {
                        point_result.setVisibility(View.GONE);
                    }
                }


            } else if (type.equalsIgnoreCase("B")) {
                //扣分项显示负分
                if (model.getIsQualified() == null) {
                    imageView.setImageResource(R.drawable.check_audit_dai);
                } else {
                    imageView.setImageResource(R.drawable.check_circle_score);


                    if (!TextUtils.isEmpty(model.getGoal())) {
                        point_result.setVisibility(View.VISIBLE);

                        // A zero deduction is shown as "0" rather than "-0"; otherwise a minus is
                        // prefixed, e.g. "4" shows "-4".
                        if (model.getGoal().equals("0")) {
                            point_result.setText(model.getGoal());

                        } else {
                            point_result.setText("-" + model.getGoal());

                        }
                    } else {
                        point_result.setVisibility(View.GONE);

                    }


                }


            } else {
                //待审核 1：合格 2:无此项目 3:不合格
                if (model.getIsQualified() == null) {
                    imageView.setImageResource(R.drawable.check_audit_dai);
                } else if (model.getIsQualified().equals("1")) {

                    imageView.setImageResource(R.drawable.check_audit_qualified);

                } else if (model.getIsQualified().equals("2")) {
                    imageView.setImageResource(R.drawable.check_audit_noproject);

                } else if (model.getIsQualified().equals("3")) {
                    imageView.setImageResource(R.drawable.check_audit_unqualified_new);

                } else {
                    imageView.setImageResource(R.drawable.check_audit_dai);
                }


            }
        }


        TextView mfirstTitle = (TextView) holder.getView(R.id.sec_name);

        //有值 显示
        if (!TextUtils.isEmpty(model.getName())) {
            mfirstTitle.setText(model.getName());

        }

        // Hides the divider under the last child. This compares against the parent's child list,
        // so it assumes that is the same list given to setNewData.
        if (holder.getLayoutPosition() == mChildItemsBeanX.getChildItems().size() - 1) {
            second_line.setVisibility(View.GONE);
        } else {
            second_line.setVisibility(View.VISIBLE);

        }
        SkinCompatCheckBox checkBox = (SkinCompatCheckBox) holder.getView(R.id.iv_third_selected);
        // The checkbox is reset before reading the map because holders are reused, and the checked
        // state must come only from thirdHashMap.
        checkBox.setChecked(false);
        checkBox.setChecked(thirdHashMap.containsKey(model.getPid()));


    }



}
