package com.zalterix.sdk.check.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.model.MyShopReviewBean;
import com.zalterix.sdk.utils.StringUtil;

import java.util.HashMap;

import skin.support.widget.SkinCompatCheckBox;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatTextView;

/**
 * <pre>
 *     desc   : 列表数据处理
 * </pre>
 */
public class MyShopReveiewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * Level 0 rows are ItemsBean group headers and level 1 rows are ChildItemsBeanX. convert casts
     * by view type, so each item must report the type that matches its class.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    private boolean mShouldScroll;
    private int mToPosition;

    private MyShopSecondReveiewAdapter mHolderBaseQuickAdapter;
    private Context mContext;
    /**
     * 0 shows pass/fail status icons, and 1 adds score display for "A" and "B" items. Any other
     * value skips all status icon updates.
     */
    private int standard = 0;
    private HashMap<String, String> thirdHashMap;
    private HashMap<String, String> secondHashMap;
    private RecyclerView chainRoomListListview;


    /**
     * Both maps are shared by reference. secondHashMap marks second-level rows as checked by pid.
     * thirdHashMap is also changed by third-level clicks, so the caller sees those selections.
     */
    public MyShopReveiewAdapter(Context context, RecyclerView recyclerView, HashMap<String, String> secondHashMap, HashMap<String, String> hashMap) {
        // Starts empty; rows arrive later through the base adapter's data methods.
        super(null);
        mContext = context;
        chainRoomListListview = recyclerView;
        this.secondHashMap = secondHashMap;
        this.thirdHashMap = hashMap;
        // 绑定 Item 类型和 Item 布局
        addItemType(TYPE_LEVEL_0, R.layout.my_shop_view_first_class);
        addItemType(TYPE_LEVEL_1, R.layout.my_shop_view_second_class);

    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {

            case TYPE_LEVEL_0:
                MyShopReviewBean.ItemsBean itemsBean = (MyShopReviewBean.ItemsBean) item;
                TextView  mfirstTitle = (TextView) holder.getView(R.id.first_info_name);

                if (!TextUtils.isEmpty(itemsBean.getName())) {
                    mfirstTitle.setText(itemsBean.getName());
                }

                holder.setImageResource(R.id.img_up_drop, itemsBean.isExpanded() ? R.drawable.check_audit_up : R.drawable.check_audit_down);

                holder.itemView.setOnClickListener(v -> {
                    // The position is read at click time because expanding or collapsing earlier
                    // groups shifts this header's position.
                    int pos = holder.getAdapterPosition();
                    if (itemsBean.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                        //重新计算当前展开item的位置
                        smoothMoveToPosition(chainRoomListListview,pos);

                    }
                });
                break;
            case TYPE_LEVEL_1:
                MyShopReviewBean.ItemsBean.ChildItemsBeanX childItemsBeanX = (MyShopReviewBean.ItemsBean.ChildItemsBeanX) item;

                TextView secItemName = (TextView) holder.getView(R.id.sec_name);
                TextView secTotalPoint = (TextView) holder.getView(R.id.sec_total_point);
                SkinCompatCheckBox checkBox = (SkinCompatCheckBox) holder.getView(R.id.iv_template_selected);
                // Reset first because holders are reused. With a null or empty map, or an empty
                // pid, the box stays unchecked.
                checkBox.setChecked(false);
                if (secondHashMap != null && secondHashMap.size() > 0 && (!TextUtils.isEmpty(childItemsBeanX.getPid()))) {
                    if ((secondHashMap.containsKey(childItemsBeanX.getPid()))) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                }
                //如果心一级没有item 此状态展示 二级选取状态
                SkinCompatImageView second_statue_result = (SkinCompatImageView) holder.getView(R.id.img_checkitem_statue);


                SkinCompatTextView point_result = (SkinCompatTextView) holder.getView(R.id.tv_checkitem_statue);
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.check_rec);

                // A new inner adapter is built on every bind, and the field keeps only the latest
                // one. setNewData below relies on this call coming first.
                initAdapter(recyclerView, childItemsBeanX);

                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setSmoothScrollbarEnabled(true);

                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);
                ((SimpleItemAnimator) recyclerView.getItemAnimator())
                        .setSupportsChangeAnimations(false);

                // When third-level items exist, the nested list replaces this row's checkbox and
                // status icon. Otherwise the second-level row carries them itself.
                if (null != childItemsBeanX.getChildItems() && childItemsBeanX.getChildItems().size() > 0) {
                    mHolderBaseQuickAdapter.setNewData(childItemsBeanX.getChildItems());
                    recyclerView.setVisibility(View.VISIBLE);
                    checkBox.setVisibility(View.GONE);
                    second_statue_result.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    second_statue_result.setVisibility(View.VISIBLE);
                    checkBox.setVisibility(View.VISIBLE);

                }

                //二级显示内容
                if (!TextUtils.isEmpty(childItemsBeanX.getName())) {
                    secItemName.setText(childItemsBeanX.getName());
                    secItemName.setVisibility(View.VISIBLE);
                } else {
                    secItemName.setVisibility(View.GONE);
                }


                //如果是打分检查 需要有总分
                if (standard == 1) {
                    String str = mContext.getResources().getString(R.string.check_result_points);

                    secTotalPoint.setVisibility(View.VISIBLE);
                    // The total is always formatted with "0"; no value from the item reaches this
                    // text.
                    secTotalPoint.setText(String.format(str, "0"));
                } else {
                    secTotalPoint.setVisibility(View.GONE);
                }
                //待审核 1：合格 2:无此项目 3:不合格

                if (standard == 0) {
                    //合格 达标检查

                    if (childItemsBeanX.getIsQualified() == null) {
                        second_statue_result.setImageResource(R.drawable.check_audit_dai);
                    } else if (childItemsBeanX.getIsQualified().equals("1")) {

                        second_statue_result.setImageResource(R.drawable.check_audit_qualified);

                    } else if (childItemsBeanX.getIsQualified().equals("2")) {
                        second_statue_result.setImageResource(R.drawable.check_audit_noproject);

                    } else if (childItemsBeanX.getIsQualified().equals("3")) {
                        second_statue_result.setImageResource(R.drawable.check_audit_unqualified_new);

                    } else {
                        second_statue_result.setImageResource(R.drawable.check_audit_dai);
                    }

                } else if (standard == 1) {
                    //  A 加分  B 扣分  其他按合格状态显示

                    String type = "";
                    // A null or empty property becomes "", so the comparisons below cannot throw,
                    // and such items fall to the pass/fail branch.
                    if (!TextUtils.isEmpty(childItemsBeanX.getProperty())) {
                        type = childItemsBeanX.getProperty();
                    }
                    if (type.equalsIgnoreCase("A")) {
                        if (childItemsBeanX.getIsQualified() == null) {
                            second_statue_result.setImageResource(R.drawable.check_audit_dai);
                            point_result.setVisibility(View.GONE);
                        } else {

                            second_statue_result.setImageResource(R.drawable.check_circle_score);
                            point_result.setVisibility(View.VISIBLE);
                            // For a bonus item the goal is shown as given, e.g. "5" shows "5".
                            point_result.setText(childItemsBeanX.getGoal());
                        }


                    } else if (type.equalsIgnoreCase("B")) {
                        if (childItemsBeanX.getIsQualified() == null) {
                            second_statue_result.setImageResource(R.drawable.check_audit_dai);
                            point_result.setVisibility(View.GONE);
                        } else {
                            second_statue_result.setImageResource(R.drawable.check_circle_score);
                            point_result.setVisibility(View.VISIBLE);
                            // For a deduction, "0" is shown as is to avoid "-0"; any other goal
                            // gets a leading minus, e.g. "3" shows "-3".
                            if ("0".equals(childItemsBeanX.getGoal())) {
                                point_result.setText(childItemsBeanX.getGoal());

                            } else {

                                point_result.setText("-" + childItemsBeanX.getGoal());
                            }

                        }


                    } else {
                        //待审核 1：合格 2:无此项目 3:不合格
                        if (childItemsBeanX.getIsQualified() == null) {
                            second_statue_result.setImageResource(R.drawable.check_audit_dai);
                        } else if (childItemsBeanX.getIsQualified().equals("1")) {

                            second_statue_result.setImageResource(R.drawable.check_audit_qualified);

                        } else if (childItemsBeanX.getIsQualified().equals("2")) {
                            second_statue_result.setImageResource(R.drawable.check_audit_noproject);

                        } else if (childItemsBeanX.getIsQualified().equals("3")) {
                            second_statue_result.setImageResource(R.drawable.check_audit_unqualified_new);

                        } else {
                            second_statue_result.setImageResource(R.drawable.check_audit_dai);
                        }
                        point_result.setVisibility(View.GONE);
                    }

                }

                break;


        }


    }

    private void initAdapter(RecyclerView recyclerView, MyShopReviewBean.ItemsBean.ChildItemsBeanX childItemsBeanX) {

        mHolderBaseQuickAdapter = new MyShopSecondReveiewAdapter(mContext, thirdHashMap, standard, childItemsBeanX);
        recyclerView.setAdapter(mHolderBaseQuickAdapter);

        mHolderBaseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            //三级没有展开状态，点击切换选中状态

            MyShopReviewBean.ItemsBean.ChildItemsBeanX.ChildItemsBean model = (MyShopReviewBean.ItemsBean.ChildItemsBeanX.ChildItemsBean) adapter.getItem(position);
            // Clicks on items with an empty pid change nothing. The stored value is the clicked
            // position inside the inner list, as a string, e.g. "2".
            if (!StringUtil.isEmpty(model.getPid())) {
                if (!thirdHashMap.containsKey(model.getPid())) {
                    // A click toggles selection: the first click adds the pid, and the next click
                    // on that pid removes it.
                    thirdHashMap.put(model.getPid(), String.valueOf(position));
                } else {
                    thirdHashMap.remove(model.getPid());
                }

                // Notifies the outer adapter so that every rebind rebuilds the inner lists and
                // reads thirdHashMap again.
                notifyDataSetChanged();
            }

        });

    }


    //展开一级item后 滚动到该item的位置
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
// 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
// 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        // Visible bounds come from the first and last attached children. A target above them is
        // brought into view by RecyclerView, which does not promise to align it to the top.
        if (position < firstItem) {
// 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
// 第二种可能:跳转位置在可见范围之内

            int movePosition = position - firstItem;
            // The offset from firstItem indexes the attached children. For example, first visible
            // 4 and target 6 give child 2; scrolling by that child's top moves it to the top edge.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
// 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }
}
