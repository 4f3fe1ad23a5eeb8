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
import com.zalterix.sdk.check.ui.CheckDataUpActivity;
import com.zalterix.sdk.check.utils.LogInfoUpUtil;

import java.util.ArrayList;

/**
 * Flat list adapter for one level of the check tree. First-level rows hold a nested list of their
 * second-level children, and check-item rows open the data entry screen. Pid records from nested
 * adapters are relayed up to recordListener.
 */
public class CheckedFirstAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener,CheckCallbackRecordListener {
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
    /**
     * Handed unchanged to each new second-level adapter, where -1 likewise means nothing recorded.
     */
    private int third = -1;//记录三级类目滚动的位置
    /**
     * 0 and 1 choose how check-item rows show their status, and any other value sets no status
     * image. Every nested adapter also gets this value when it is bound.
     */
    private int standard = 0;//记录检查标准

    public CheckedFirstAdapter(Context context, ArrayList<CategoryInfo> rulesModels) {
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
     * These values are read only in onBindViewHolder, so rows already on screen keep their old
     * scroll until they are bound again.
     */
    public void setRecordPosition(int second, int third) {
        this.sec = second;
        this.third = third;
    }

    /**
     * Rows already bound keep the previous standard until they are bound again.
     */
    public void setStandard(int checkStandard) {
        this.standard = checkStandard;
    }

    /**
     * Maps an entry to 1 (first level), 2 (second level) or 3 (check item). Only type 1 looks at
     * routingIndex, so type 1 with routingIndex "2" or empty gives 2. A null entry gives -1.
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
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_iteminfo_three_check, null);
            return new ThirdRecViewHolder(mContext, view);
        }
        return null;
    }

    /**
     * Each first- and second-level bind builds a fresh nested adapter from the children list as it
     * is at that moment. Changes to children show only once the parent row is bound again.
     */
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
                // A new adapter is made on every bind, and the field keeps only the most recent
                // one. rec below works the same way.
                secondClassAdapter = new CheckSecClassAdapter(mContext, data);
                secondClassAdapter.setStandard(standard);
                // This adapter receives the nested adapter's pid reports and forwards them through
                // firstPid and secondPid.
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
                        // The instrumentation enter and exit calls wrap the whole handler, so keep
                        // the exit call last.
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        LogInfoUpUtil.InfoUp(
                                CheckLogEnum.view_Child.positionid,
                                CheckLogEnum.view_Child.logtitle,
                                CheckLogEnum.view_Child.logcontent,
                                CheckLogEnum.view_Child.method,
                                CheckLogEnum.view_Child.description);
                        // The open state is written back to item so that a recycled holder binding
                        // this entry again restores the same expansion from isOpen.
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
                // Same pattern as the second-level adapter: a new adapter on each bind, with only
                // the last one kept in the field.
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
                        // The pid is reported before the entry screen starts. With no
                        // recordListener the screen still opens.
                        if (recordListener != null) {
                            //记录三级子类目所对应的子项列表
                            RecordPidModel pidModel = new RecordPidModel();
                            pidModel.setThirdPid(item.getPid());
                            recordListener.CompletedPid(pidModel);
                        }
                        // position is the value captured at bind time. data here is the adapter's
                        // own list, not a children copy.
                        CategoryInfo thirdModel = data.get(position);
                        Intent intent = new Intent(mContext, CheckDataUpActivity.class);
                        intent.putExtra(CheckDataUpActivity.pid_key, thirdModel.getPid());//将三级类目的id放入
                        intent.putExtra(CheckDataUpActivity.isSave_key, thirdModel.isEnable());
                        ((Activity) mContext).startActivityForResult(intent, 6);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // Under standard 0 the status comes from isQualified alone: null shows pending,
                // and "1", "2" and "3" each have their own icon.
                holoder.tvStatue.setVisibility(View.GONE);
                if (standard == 0) {
                    if (item.getIsQualified() == null) {
                        holoder.imgStatue.setImageResource(R.drawable.check_audit_dai);
                    } else if (item.getIsQualified().equals("1")) {
                        holoder.imgStatue.setImageResource(R.drawable.check_audit_qualified);
                    } else if (item.getIsQualified().equals("2")) {
                        holoder.imgStatue.setImageResource(R.drawable.check_audit_noproject);
                    } else if (item.getIsQualified().equals("3")) {
                        holoder.imgStatue.setImageResource(R.drawable.check_audit_unqualified_new);
                    }
                } else if (standard == 1) {
                    // Under standard 1, A and B items show the goal as a score, and other levels
                    // fall back to the standard 0 icons. getProperty must not return null here.
                    String itemLevel = item.getProperty();
                    if (itemLevel.equalsIgnoreCase("A")) {
                        if (item.getIsQualified() == null) {
                            holoder.imgStatue.setImageResource(R.drawable.check_audit_dai);
                        } else {
                            holoder.imgStatue.setImageResource(R.drawable.check_circle_score);
                            holoder.tvStatue.setVisibility(View.VISIBLE);
                            holoder.tvStatue.setText(item.getGoal());
                        }
                    } else if (itemLevel.equalsIgnoreCase("B")) {
                        if (item.getIsQualified() == null) {
                            holoder.imgStatue.setImageResource(R.drawable.check_audit_dai);
                        } else {
                            holoder.imgStatue.setImageResource(R.drawable.check_circle_score);
                            holoder.tvStatue.setVisibility(View.VISIBLE);
                            // B goals are shown negated unless zero, so goal "5" shows "-5" and
                            // goal "0" shows "0".
                            if ("0".equals(item.getGoal())) {
                                holoder.tvStatue.setText(item.getGoal());
                            } else {
                                holoder.tvStatue.setText(new StringBuilder()
                                        .append("-")
                                        .append(item.getGoal())
                                        .toString());
                            }
                        }
                    } else {
                        if (item.getIsQualified() == null) {
                            holoder.imgStatue.setImageResource(R.drawable.check_audit_dai);
                        } else if (item.getIsQualified().equals("1")) {
                            holoder.imgStatue.setImageResource(R.drawable.check_audit_qualified);
                        } else if (item.getIsQualified().equals("2")) {
                            holoder.imgStatue.setImageResource(R.drawable.check_audit_noproject);
                        } else if (item.getIsQualified().equals("3")) {
                            holoder.imgStatue.setImageResource(R.drawable.check_audit_unqualified_new);
                        }
                    }
                }
                // Divider lines join this row to neighbouring type 2 entries in the adapter list.
                // A lone row gets none, the first row checks only below, the last only above, and
                // others check both sides. With types [1, 3, 2], the row at index 1 gets a bottom
                // divider and no top divider.
                int num = data.size();
                if (num == 1) {
                    holoder.topLine.setBackgroundResource(R.color.c_kc_00000000);
                    holoder.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                } else if (position == 0) {
                    if (data.get(position + 1).getType() == 2) {
                        holoder.topLine.setBackgroundResource(R.color.c_kc_00000000);
                        holoder.bottomLine.setBackgroundResource(R.color.check_divider_line);
                    } else {
                        holoder.topLine.setBackgroundResource(R.color.c_kc_00000000);
                        holoder.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                    }
                } else if (position == num - 1) {
                    if (data.get(position - 1).getType() == 2) {
                        holoder.topLine.setBackgroundResource(R.color.check_divider_line);
                        holoder.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                    } else {
                        holoder.topLine.setBackgroundResource(R.color.c_kc_00000000);
                        holoder.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                    }
                } else {
                    if (data.get(position + 1).getType() == 2) {
                        holoder.bottomLine.setBackgroundResource(R.color.check_divider_line);
                    } else {
                        holoder.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                    }

                    if (data.get(position - 1).getType() == 2) {
                        holoder.topLine.setBackgroundResource(R.color.check_divider_line);
                    } else {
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

    /**
     * The adapter itself has no click action; only the instrumentation hooks run.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * First-level reports go up unchanged.
     */
    @Override
    public void firstPid(RecordPidModel pid) {
        if (pid != null) {
            if (recordListener != null) {
                recordListener.CompletedPid(pid);
            }
        }
    }

    /**
     * Fills in the first-level pid from the matching entry's parentItemId before forwarding. Each
     * entry whose pid equals the second pid forwards once, and no match forwards nothing.
     */
    @Override
    public void secondPid(RecordPidModel pid) {
        if (pid != null) {
            String secondPid = pid.getSecondPid();

            if (secondPid != null) {
                for (CategoryInfo info : data) {
                    if (info != null && info.getPid() != null && secondPid.equals(info.getPid())) {
                        pid.setFirstPid(info.getParentItemId());
                        if (recordListener != null) {
                            recordListener.CompletedPid(pid);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports reaching this method from nested adapters end here and are not forwarded.
     */
    @Override
    public void CompletedPid(RecordPidModel pid) {

    }

    /**
     * Third-level reports from nested adapters are not forwarded either.
     */
    @Override
    public void thirdPid(RecordPidModel pid) {

    }
}
