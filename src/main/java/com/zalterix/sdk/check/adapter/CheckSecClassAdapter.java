package com.zalterix.sdk.check.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.listener.CheckCallbackRecordListener;
import com.zalterix.sdk.check.model.CategoryInfo;
import com.zalterix.sdk.check.model.RecordPidModel;
import com.zalterix.sdk.check.ui.CheckDataUpActivity;

import java.util.ArrayList;

/**
 * 二级分类适配器
 */
public class CheckSecClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CheckCallbackRecordListener {
    private Context mContext;
    private ArrayList<CategoryInfo> data = new ArrayList<>();
    private final int CLASS_ONE_TWO = 1;
    private final int CLASS_THIRD_CHECK = 2;
    private CheckThClassAdapter adapter;
    /**
     * Receives first-level pid reports from third-level taps and from child adapters via
     * secondPid.
     */
    CheckCallbackRecordListener recordListener;

    /**
     * -1 means no scroll; any other value is applied to every nested third-level list on bind.
     */
    private int third = -1;//记录滚动的位置
    private final int SECONT_CLASS = 2;
    private final int THIRD_CLASS = 3;
    /**
     * 0 shows qualified, not-applicable and unqualified icons; 1 shows scores and section totals.
     * Child adapters are given the same value.
     */
    private int standard = 0;

    /**
     * Keeps the caller's list, not a copy; setData also swaps it without notifying, so callers
     * must call notifyDataSetChanged themselves.
     */
    public CheckSecClassAdapter(Context mContext, ArrayList<CategoryInfo> data) {
        super();
        this.mContext = mContext;
        this.data = data;
    }

    public void setRecordListener(CheckCallbackRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public void setThirdPostion(int position) {
        third = position;
    }

    public void setData(ArrayList<CategoryInfo> data) {
        this.data = data;
    }

    public void setStandard(int standard){
        this.standard = standard;
    }

    @Override
    public int getItemViewType(int position) {
        CategoryInfo item = data.get(position);
        if (item != null) {
            // Type 1 rows with routing index "1" use the first-class layout; other type 1 rows are
            // second-level sections; every other type is a third-level row. Type 1 items need a
            // non-null routing index.
            if (item.getType() == 1) {
                if (item.getRoutingIndex().equals("1")) {
                    return CLASS_ONE_TWO;
                } else {
                    return SECONT_CLASS;
                }
            } else {
                //三级
                return THIRD_CLASS;
            }
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CLASS_ONE_TWO) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.view_first_class, null);
            FirstRecViewHoloder viewHoloder = new FirstRecViewHoloder(mContext, v);
            return viewHoloder;
        } else if (viewType == SECONT_CLASS) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.view_second_class, null);
            SecRecViewHolder viewHolder = new SecRecViewHolder(mContext, v);
            return viewHolder;
        } else if (viewType == THIRD_CLASS) {
            //三级
            View v = LayoutInflater.from(mContext).inflate(R.layout.view_iteminfo_three_check, null);
            ThirdRecViewHolder viewHolder = new ThirdRecViewHolder(mContext, v);
            return viewHolder;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CategoryInfo info = data.get(position);
        if (holder == null || info == null) {
            return;
        }

        if (holder instanceof SecRecViewHolder) {
            //二级分类
            SecRecViewHolder hd = (SecRecViewHolder) holder;
            hd.secName.setText(info.getName());
            // Builds a new layout manager and child adapter on every bind; the adapter field keeps
            // only the last one bound.
            hd.thirdClassRec.setLayoutManager(new LinearLayoutManager(mContext));
            //总分
            if (info.getIsComplete()!=0 && standard == 1){
                hd.secTotalPoint.setVisibility(View.VISIBLE);
                hd.secTotalPoint.setText(String.format(mContext.getResources().getString(R.string.check_result_points),""+info.getGoal()));
            } else {
                hd.secTotalPoint.setVisibility(View.GONE);
            }

            // Copies the children so the child adapter never shares the model's list; null
            // children give an empty nested list.
            ArrayList<CategoryInfo> list = new ArrayList<>();
            ArrayList<CategoryInfo> childItems = info.getChildItems();
            if (childItems != null) {
                list.addAll(childItems);
            }
            adapter = new CheckThClassAdapter(mContext, list);
            adapter.setStandard(standard);
            // Child reports come back through secondPid, which adds the first-level pid.
            adapter.setRecordListener(this);
            hd.thirdClassRec.setAdapter(adapter);

            //滚动的位置
            if (third != -1) {
                hd.thirdClassRec.scrollToPosition(third);
            }

            hd.stopAnim();


        } else if (holder instanceof ThirdRecViewHolder) {
            final ThirdRecViewHolder hd = (ThirdRecViewHolder) holder;
            //三级分类
            hd.tvCheckitemInfo.setText(info.getName());
            //三级分类,条目
            hd.thClassItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Reads the item at the position captured when bound, so the list must not
                    // change without a rebind.
                    CategoryInfo categoryInfo = data.get(position);
                    if (recordListener != null) {
                        RecordPidModel recordPid = new RecordPidModel();
                        recordPid.setThirdPid(categoryInfo.getPid());
                        recordPid.setFirstPid(categoryInfo.getParentItemId());
                        recordListener.firstPid(recordPid);
                    }
                    //三级分类条目
                    Intent intent = new Intent(mContext, CheckDataUpActivity.class);
                    intent.putExtra(CheckDataUpActivity.pid_key, categoryInfo.getPid());
                    intent.putExtra(CheckDataUpActivity.isSave_key, categoryInfo.isEnable());

                    ((Activity) mContext).startActivityForResult(intent, 6);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            hd.tvStatue.setVisibility(View.GONE);
            if (standard == 0) {
                if (info.getIsQualified() == null) {
                    hd.imgStatue.setImageResource(R.drawable.check_audit_dai);
                } else if (info.getIsQualified().equals("1")) {
                    hd.imgStatue.setImageResource(R.drawable.check_audit_qualified);
                } else if (info.getIsQualified().equals("2")) {
                    hd.imgStatue.setImageResource(R.drawable.check_audit_noproject);
                } else if (info.getIsQualified().equals("3")) {
                    hd.imgStatue.setImageResource(R.drawable.check_audit_unqualified_new);

                    //线隐藏显示
                    int size = data.size();
                    if (size == 1) {
                        hd.topLine.setVisibility(View.GONE);
                        hd.bottomLine.setVisibility(View.GONE);
                    } else {
                        if (position == 0 && size > 1) {
                            hd.topLine.setBackgroundResource(R.color.c_kc_00000000);
                            hd.bottomLine.setVisibility(View.VISIBLE);
                        } else if (position == size - 1 && size > 1) {
                            hd.topLine.setVisibility(View.VISIBLE);
                            hd.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                        }
                    }
                }
            } else if (standard == 1){
                String property = info.getProperty();
                // Property must be non-null in score mode. A rows show the goal as given; B rows
                // show it as a deduction.
                if (property.equalsIgnoreCase("A")) {
                    //加
                    if (info.getIsQualified() == null){
                        hd.imgStatue.setImageResource(R.drawable.check_audit_dai);
                    }else {
                        hd.imgStatue.setImageResource(R.drawable.check_circle_score);
                        hd.tvStatue.setVisibility(View.VISIBLE);
                        hd.tvStatue.setText(info.getGoal());
                    }
                }else if (property.equalsIgnoreCase("B")){
                    //扣
                    if (info.getIsQualified() == null){
                        hd.imgStatue.setImageResource(R.drawable.check_audit_dai);
                    }else {
                        hd.imgStatue.setImageResource(R.drawable.check_circle_score);
                        hd.tvStatue.setVisibility(View.VISIBLE);
                        String value = "-";
                        // Goal "5" shows "-5"; "0" shows without a sign so no "-0" appears.
                        if ("0".equals(info.getGoal())) {
                            value = info.getGoal();
                        } else {
                            value = value + info.getGoal();
                        }
                        hd.tvStatue.setText(value);
                    }
                }else {
                    if (info.getIsQualified() == null){
                        hd.imgStatue.setImageResource(R.drawable.check_audit_dai);
                    } else if (info.getIsQualified().equals("1")) {
                        hd.imgStatue.setImageResource(R.drawable.check_audit_qualified);
                    } else if (info.getIsQualified().equals("2")) {
                        hd.imgStatue.setImageResource(R.drawable.check_audit_noproject);
                    } else if (info.getIsQualified().equals("3")) {
                        hd.imgStatue.setImageResource(R.drawable.check_audit_unqualified_new);

                        //线隐藏显示
                        int size = data.size();
                        if (size == 1) {
                            hd.topLine.setVisibility(View.GONE);
                            hd.bottomLine.setVisibility(View.GONE);
                        } else {
                            if (position == 0 && size > 1) {
                                hd.topLine.setBackgroundResource(R.color.c_kc_00000000);
                                hd.bottomLine.setVisibility(View.VISIBLE);
                            } else if (position == size - 1 && size > 1) {
                                hd.topLine.setVisibility(View.VISIBLE);
                                hd.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                            }
                        }
                    }
                }

            }

            //隐藏线
            int size = data.size();
            // A lone row gets no divider on either side.
            if (size == 1) {
                //隐藏线
                hd.topLine.setBackgroundResource(R.color.c_kc_00000000);
                hd.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
            } else {
                if (position == 0) {
                    // A divider is drawn on a side only when the neighbour there has type 2; a
                    // middle row checks both neighbours separately.
                    if (data.get(position + 1).getType() == SECONT_CLASS) {
                        hd.topLine.setBackgroundResource(R.color.c_kc_00000000);
                        hd.bottomLine.setBackgroundResource(R.color.check_divider_line);
                    } else {
                        hd.topLine.setBackgroundResource(R.color.c_kc_00000000);
                        hd.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                    }
                } else if (position == size - 1) {
                    if (data.get(position - 1).getType() == SECONT_CLASS) {
                        hd.topLine.setBackgroundResource(R.color.check_divider_line);
                        hd.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                    } else {
                        hd.topLine.setBackgroundResource(R.color.c_kc_00000000);
                        hd.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                    }
                } else {
                    if (data.get(position + 1).getType() == SECONT_CLASS) {
                        hd.bottomLine.setBackgroundResource(R.color.check_divider_line);
                    } else {
                        hd.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                    }
                    if (data.get(position - 1).getType() == SECONT_CLASS) {
                        hd.topLine.setBackgroundResource(R.color.check_divider_line);
                    } else {
                        hd.topLine.setBackgroundResource(R.color.c_kc_00000000);
                    }
                }
            }

            hd.stopAnim();
        }
    }

    /**
     * 三级条目传递的pid
     *
     * @param recordPid
     */
    @Override
    public void thirdPid(RecordPidModel recordPid) {

    }

    @Override
    public void secondPid(RecordPidModel recordPid) {
        if (recordPid != null) {
            String secondPid = recordPid.getSecondPid();
            if (secondPid != null) {
                // Forwards once per item whose pid matches, so duplicate pids forward more than
                // once. Requires recordListener to be set.
                for (CategoryInfo info : data) {
                    if (info != null && info.getPid() != null) {
                        if (secondPid.equals(info.getPid())) {
                            recordPid.setFirstPid(info.getParentItemId());
                            recordListener.firstPid(recordPid);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void firstPid(RecordPidModel recordPid) {

    }

    @Override
    public void CompletedPid(RecordPidModel recordPid) {

    }
}
