package com.zalterix.sdk.check.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.constant.CheckLogEnum;
import com.zalterix.sdk.check.listener.CheckCallbackRecordListener;
import com.zalterix.sdk.check.listener.CheckShopRunItemListener;
import com.zalterix.sdk.check.model.CategoryInfo;
import com.zalterix.sdk.check.model.RecordPidModel;
import com.zalterix.sdk.check.ui.CheckDataNowReviewActivity;
import com.zalterix.sdk.check.ui.CheckDataUpActivity;
import com.zalterix.sdk.check.ui.CheckDataUpReviewActivity;
import com.zalterix.sdk.check.utils.LogInfoUpUtil;

import java.util.ArrayList;

/**
 * description：一级类目
 */
public class CheckedFirstReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener,CheckCallbackRecordListener {
    /**
     * Review form of the first-level adapter. The tree layout and pid relay are the same, but
     * check-item rows show evaluateStatus and open one of two review screens.
     */
    private Context mContext;
    private ArrayList<CategoryInfo> data;
    private CheckShopRunItemListener listener;
    private RecyclerView rec;//二级类目列表
    private CheckSecClassAdapter secondClassAdapter;
    private CheckThClassAdapter thClassAdapter;//三级类目列表
    private CheckCallbackRecordListener recordListener;//记录回调
    /**
     * -1 means no position is recorded, so first-level rows bind without scrolling.
     */
    private int sec = -1;//记录二级类目的滚动位置
    private int third = -1;//记录三级类目滚动的位置
    /**
     * Still handed to nested adapters, but check-item rows here ignore it and show evaluateStatus
     * instead.
     */
    private int standard = 0;//记录检查标准

    public CheckedFirstReviewAdapter(Context context, ArrayList<CategoryInfo> rulesModels) {
        mContext = context;
        this.data = rulesModels;
    }

    public void setListener(CheckShopRunItemListener listener) {
        this.listener = listener;
    }

    public void setRecordListener(CheckCallbackRecordListener listener) {
        this.recordListener = listener;
    }

    /**
     * These values are read only at bind time, so rows already on screen keep their old scroll
     * until they are bound again.
     */
    public void setRecordPosition(int second, int third) {
        this.sec = second;
        this.third = third;
    }

    public void setStandard(int checkStandard) {
        this.standard = checkStandard;
    }

    /**
     * Maps an entry to 1 (first level), 2 (second level) or 3 (check item). Only type 1 looks at
     * routingIndex, so type 1 with an empty routingIndex gives 2. A null entry gives -1.
     */
    @Override
    public int getItemViewType(int position) {
        CategoryInfo categoryInfo = data.get(position);
        if (categoryInfo != null) {
            //type = 1 且 routingIndex = 1 时为一级类目
            if (categoryInfo.getType() == 1) {
                if (!TextUtils.isEmpty(categoryInfo.getRoutingIndex()) && categoryInfo.getRoutingIndex().equals("1")) {
                    return 1;//一级类目的item类型
                } else {
                    return 2;//二级类目的item类型
                }
            } else {
                return 3;//检查项的item类型
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //根据item的type分别去加载不同的布局
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_first_class, null);
            return new FirstRecViewHoloder(mContext, view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_second_class, null);
            return new SecRecViewHolder(mContext, view);
        } else if (viewType == 3) {
            // Same holder class as the non-review adapter; only the layout differs.
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_iteminfo_review_check, null);
            return new ThirdRecViewHolder(mContext, view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final CategoryInfo item = data.get(position);
        if (item != null && holder != null) {
            if (holder instanceof FirstRecViewHoloder) {
                FirstRecViewHoloder holoder = (FirstRecViewHoloder) holder;
                holoder.firstInfoName.setText(item.getName());//设置一级分类列表的名字
                if (item.getIsComplete() == 0) {
                    holoder.imgComplete.setVisibility(View.GONE);
                } else if (item.getIsComplete() == 1) {
                    holoder.imgComplete.setVisibility(View.VISIBLE);
                    holoder.imgComplete.setImageResource(R.drawable.check_undone);
                } else if (item.getIsComplete() == 2) {
                    holoder.imgComplete.setVisibility(View.VISIBLE);
                    holoder.imgComplete.setImageResource(R.drawable.check_alldone);
                }
                // This local copy of the children hides the field data inside this branch. A null
                // children list gives an empty nested list.
                ArrayList<CategoryInfo> data = new ArrayList<>();
                holoder.secClassRec.setLayoutManager(new LinearLayoutManager(mContext));//设置列表的样式
                //得到该一级类目所绑定的二级子列表
                ArrayList<CategoryInfo> secList = item.getChildItems();
                if (secList != null) {
                    data.clear();
                    data.addAll(secList);
                }
                // A new adapter is made on every bind, and the field and rec keep only the most
                // recent row's.
                secondClassAdapter = new CheckSecClassAdapter(mContext, data);
                secondClassAdapter.setStandard(standard);
                secondClassAdapter.setRecordListener(this);
                secondClassAdapter.setThirdPostion(third);//传入记录的三级类目滚动位置
                holoder.secClassRec.setAdapter(secondClassAdapter);
                rec = holoder.secClassRec;
                if (item.isOpen()) {//如果是打开的就设置其为可见，同时修改右边箭头的图标
                    holoder.secClassRec.setVisibility(View.VISIBLE);
                    holoder.imgUpDrop.setImageResource(R.drawable.check_audit_up);
                } else {
                    holoder.secClassRec.setVisibility(View.GONE);
                    holoder.imgUpDrop.setImageResource(R.drawable.check_audit_down);
                }
                //点击时根据当前是否可见去修改其可见状态，并对应的修改右边箭头的图标
                holoder.updropContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        LogInfoUpUtil.InfoUp(
                                CheckLogEnum.view_Child.positionid,
                                CheckLogEnum.view_Child.logtitle,
                                CheckLogEnum.view_Child.logcontent,
                                CheckLogEnum.view_Child.method,
                                CheckLogEnum.view_Child.description);
                        // The open state is written back to item so that a recycled holder binding
                        // this entry again restores the same expansion.
                        if (((FirstRecViewHoloder) holder).secClassRec.getVisibility() == View.GONE) {
                            ((FirstRecViewHoloder) holder).secClassRec.setVisibility(View.VISIBLE);
                            item.setOpen(true);
                            ((FirstRecViewHoloder) holder).imgUpDrop.setImageResource(R.drawable.check_audit_up);
                        } else {
                            ((FirstRecViewHoloder) holder).secClassRec.setVisibility(View.GONE);
                            item.setOpen(false);
                            ((FirstRecViewHoloder) holder).imgUpDrop.setImageResource(R.drawable.check_audit_down);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // This runs after visibility is set from isOpen, so collapsed rows skip the
                // scroll.
                if (holoder.secClassRec.getVisibility() == View.VISIBLE) {
                    if (sec != -1) {//如果所记录的二级类目滚动位置不为-1，就使其在加载时滚动到记录的位置
                        holoder.secClassRec.scrollToPosition(sec);
                    }
                }
                holoder.stopAnim();
            } else if (holder instanceof SecRecViewHolder) {
                SecRecViewHolder holoder = (SecRecViewHolder) holder;
                holoder.secName.setText(item.getName());
                holoder.thirdClassRec.setLayoutManager(new LinearLayoutManager(mContext));//设置样式
                ArrayList<CategoryInfo> data = new ArrayList<>();
                ArrayList<CategoryInfo> thirdList = item.getChildItems();
                if (thirdList != null) {
                    data.addAll(thirdList);
                }
                thClassAdapter = new CheckThClassAdapter(mContext, data);
                thClassAdapter.setStandard(standard);
                thClassAdapter.setRecordListener(this);
                holoder.thirdClassRec.setAdapter(thClassAdapter);
                holoder.stopAnim();
            } else if (holder instanceof ThirdRecViewHolder) {
                ThirdRecViewHolder holoder = (ThirdRecViewHolder) holder;
                holoder.tvCheckitemInfo.setText(item.getName());
                holoder.thClassItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (recordListener != null) {
                            //记录三级子类目所对应的子项列表
                            RecordPidModel pidModel = new RecordPidModel();
                            pidModel.setThirdPid(item.getPid());
                            recordListener.CompletedPid(pidModel);
                        }
                        // position is the value captured at bind time, and data is the adapter's
                        // own list. mContext must be an Activity for the launch below, which uses
                        // request code 6.
                        CategoryInfo thirdModel = data.get(position);
                        Intent intent;
                        // Status 2 opens CheckDataNowReviewActivity. Every other value, including
                        // 0, opens CheckDataUpReviewActivity.
                        if (thirdModel.getEvaluateStatus() == 2) {
                            intent = new Intent(mContext, CheckDataNowReviewActivity.class);
                        } else {
                            intent = new Intent(mContext, CheckDataUpReviewActivity.class);
                        }
                        // Both review screens read their extras under CheckDataUpActivity's keys.
                        intent.putExtra(CheckDataUpActivity.pid_key, thirdModel.getPid());//将三级类目的id放入
                        // isSave is false only for status 1; 0, 2 and any other value send true.
                        if (thirdModel.getEvaluateStatus() == 1) {
                            intent.putExtra(CheckDataUpActivity.isSave_key, false);
                        } else {
                            intent.putExtra(CheckDataUpActivity.isSave_key, true);
                        }
                        ((Activity) mContext).startActivityForResult(intent, 6);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // Status 0 shows pending, and 2 and 1 each have their own icon. Other values set
                // no icon.
                if (item.getEvaluateStatus() == 0) {
                    holoder.imgStatue.setImageResource(R.drawable.check_audit_dai);
                } else if (item.getEvaluateStatus() == 2) {
                    holoder.imgStatue.setImageResource(R.drawable.dxskin_jihe_finished);
                } else if (item.getEvaluateStatus() == 1) {
                    holoder.imgStatue.setImageResource(R.drawable.check_review_refause);
                }
                // Divider lines join this row to neighbouring type 2 entries. A lone row gets
                // none, and the ends check one side only. With types [2, 3, 1], the row at index 1
                // gets a top divider and no bottom divider.
                int num = data.size();
                if(num == 1){
                    holoder.topLine.setBackgroundResource(R.color.c_kc_00000000);
                    holoder.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                }else if(position == 0){
                    if(data.get(position+1).getType() == 2){
                        holoder.topLine.setBackgroundResource(R.color.c_kc_00000000);
                        holoder.bottomLine.setBackgroundResource(R.color.check_divider_line);
                    }else{
                        holoder.topLine.setBackgroundResource(R.color.c_kc_00000000);
                        holoder.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                    }
                }else if(position == num-1){
                    if(data.get(position-1).getType() == 2){
                        holoder.topLine.setBackgroundResource(R.color.check_divider_line);
                        holoder.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                    }else{
                        holoder.topLine.setBackgroundResource(R.color.c_kc_00000000);
                        holoder.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                    }
                }else{
                    if(data.get(position+1).getType() == 2){
                        holoder.bottomLine.setBackgroundResource(R.color.check_divider_line);
                    }else{
                        holoder.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                    }

                    if(data.get(position-1).getType() == 2){
                        holoder.topLine.setBackgroundResource(R.color.check_divider_line);
                    }else{
                        holoder.topLine.setBackgroundResource(R.color.c_kc_00000000);
                    }
                }
                holoder.stopAnim();
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public void firstPid(RecordPidModel pid) {
        // First-level reports go up unchanged.
        if (pid != null) {
            if (recordListener != null) {
                recordListener.CompletedPid(pid);
            }
        }
    }

    @Override
    public void secondPid(RecordPidModel pid) {
        // Sets the first-level pid from the matching entry's parentItemId, then forwards. Each
        // matching entry forwards once, and no match forwards nothing.
        if (pid != null) {
            String secondPid = pid.getSecondPid();

            if (secondPid != null) {
                for (CategoryInfo info : data) {
                    if (info != null && info.getPid() != null && secondPid.equals(info.getPid())) {
                        pid.setFirstPid(info.getParentItemId());
                        recordListener.CompletedPid(pid);
                    }
                }
            }
        }
    }

    /**
     * Reports reaching this method from nested adapters end here.
     */
    @Override
    public void CompletedPid(RecordPidModel pid) {

    }


    /**
     * Third-level reports from nested adapters are not forwarded.
     */
    @Override
    public void thirdPid(RecordPidModel pid) {

    }
}
