package com.zalterix.sdk.check.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.listener.CheckCallbackRecordListener;
import com.zalterix.sdk.check.model.CategoryInfo;
import com.zalterix.sdk.check.model.RecordPidModel;

import java.util.ArrayList;

/**
 * Adapter for nested lists. Rows are first-level categories hosting a CheckSecClassAdapter,
 * second-level categories hosting another instance of this adapter, or check items that report
 * clicks through secondPid.
 */
public class CheckTemplateThClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private ArrayList<CategoryInfo> data;
    private Context mContext;
    CheckCallbackRecordListener recordListener;
    private final int CLASS_ONE_TWO=1;//一级里面的二级
    private final int CLASS_THIRD_CHECK=2;//一级里面的检查项
    private final int THIRD_CLASS=3;
    private int standard=0;//日常 standard=0,达标 standard=1;

    public CheckTemplateThClassAdapter(Context mContext, ArrayList<CategoryInfo> data) {
        this.mContext=mContext;
        this.data=data;
    }

    public void setRecordListener(CheckCallbackRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    /**
     * A type 1 row with an empty or null routing index counts as CLASS_THIRD_CHECK; only "1" gives
     * CLASS_ONE_TWO. Other types are check items, and a null entry gives -1, so no holder is
     * created.
     */
    @Override
    public int getItemViewType(int position) {
        CategoryInfo categoryInfo = data.get(position);
        if (categoryInfo != null) {
            if(categoryInfo.getType() == 1){
                if(!TextUtils.isEmpty(categoryInfo.getRoutingIndex())){
                    if (categoryInfo.getRoutingIndex().equals("1")) {
                        return CLASS_ONE_TWO;
                    }else {
                        return CLASS_THIRD_CHECK;
                    }
                }else {
                    return CLASS_THIRD_CHECK;
                }

            }else {
                return THIRD_CLASS;
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        if (type == CLASS_ONE_TWO) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_first_class, null);
            return new FirstRecViewHoloder(mContext, view);
        } else if (type ==CLASS_THIRD_CHECK) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_second_class, null);
            return new SecRecViewHolder(mContext, view);
        } else if (type == THIRD_CLASS) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_iteminfo_check, null);
            return new ThirdRecViewHolder(mContext, view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        final CategoryInfo categoryInfo = data.get(position);
        if (categoryInfo == null) {
            return;
        }
        if (viewHolder != null) {
            if (viewHolder instanceof FirstRecViewHoloder) {
                FirstRecViewHoloder firstRecViewHoloder = (FirstRecViewHoloder) viewHolder;
                firstRecViewHoloder.firstInfoName.setText(categoryInfo.getName());
                // isComplete 1 shows the undone icon and 2 the all-done icon. A value of 0 or any
                // other value leaves the recycled image.
                if (categoryInfo.getIsComplete() != 0) {
                    if (categoryInfo.getIsComplete() == 1) {
                        firstRecViewHoloder.imgComplete.setImageResource(R.drawable.check_undone);
                    } else if (categoryInfo.getIsComplete() == 2) {
                        firstRecViewHoloder.imgComplete.setImageResource(R.drawable.check_alldone);
                    }
                }
                // Copying keeps the nested adapter off the model's list and turns a null child
                // list into an empty one.
                ArrayList<CategoryInfo> categoryInfos = new ArrayList<>();
                firstRecViewHoloder.secClassRec.setLayoutManager(new LinearLayoutManager(mContext));
                ArrayList<CategoryInfo> secList = categoryInfo.getChildItems();
                if (secList != null) {
                    categoryInfos.clear();
                    categoryInfos.addAll(secList);
                }
                CheckSecClassAdapter adapter = new CheckSecClassAdapter(mContext, categoryInfos);
                adapter.setStandard(standard);
                adapter.setRecordListener(recordListener);
                firstRecViewHoloder.secClassRec.setAdapter(adapter);
                firstRecViewHoloder.imgUpDrop.setOnClickListener(this);
                firstRecViewHoloder.stopAnim();
            } else if (viewHolder instanceof SecRecViewHolder) {
                SecRecViewHolder secRecViewHolder = (SecRecViewHolder) viewHolder;
                secRecViewHolder.secName.setText(categoryInfo.getName());
                secRecViewHolder.thirdClassRec.setLayoutManager(new LinearLayoutManager(mContext));
                ArrayList<CategoryInfo> list = new ArrayList<>();
                ArrayList<CategoryInfo> childItems = categoryInfo.getChildItems();
                if (childItems != null) {
                    list.addAll(childItems);
                }
                // This nested adapter shares this adapter's standard mode and record listener.
                CheckTemplateThClassAdapter adapter = new CheckTemplateThClassAdapter(mContext, list);
                adapter.setStandard(standard);
                adapter.setRecordListener(recordListener);
                secRecViewHolder.thirdClassRec.setAdapter(adapter);
                secRecViewHolder.stopAnim();
            } else if (viewHolder instanceof ThirdRecViewHolder) {
                ThirdRecViewHolder thirdRecViewHolder = (ThirdRecViewHolder) viewHolder;
                thirdRecViewHolder.tvCheckitemInfo.setText(categoryInfo.getName());
                thirdRecViewHolder.thClassItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // Reads data at the position captured at bind time, so rows must be
                        // rebound after the list changes.
                        CategoryInfo categoryInfo = data.get(position);
                        if (categoryInfo != null) {
                            if (recordListener != null) {
                                // The item's pid goes out as the third pid and its parent id as
                                // the second pid. A listening CheckTemplateSecClassAdapter then
                                // looks up the first pid from that second pid.
                                RecordPidModel recordModel = new RecordPidModel();
                                recordModel.setThirdPid(categoryInfo.getPid());
                                recordModel.setSecondPid(categoryInfo.getParentItemId());
                                recordListener.secondPid(recordModel);
                            }
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                //如果为0不是达标
                thirdRecViewHolder.tvStatue.setVisibility(View.GONE);
                if (standard == 0) {
                    // Values other than null, "1", "2" and "3" leave whatever image the recycled
                    // holder had.
                    if (categoryInfo.getIsQualified() == null) {
                        thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_audit_dai);
                    } else if (categoryInfo.getIsQualified().equals("1")) {
                        thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_audit_qualified);
                    } else if (categoryInfo.getIsQualified().equals("2")) {
                        //无项目
                        thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_audit_noproject);
                    } else if (categoryInfo.getIsQualified().equals("3")) {
                        //未通过
                        thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_audit_unqualified_new);
                    }
                } else if (standard == 1) {
                    // Standard mode needs a non-null property. A shows the goal unchanged. B
                    // prefixes a minus unless the goal is "0": goal "3" becomes "-3". Other
                    // properties use the qualification icons.
                    String type = categoryInfo.getProperty();
                    if (type.equalsIgnoreCase("A")) {
                        if (categoryInfo.getIsQualified() == null) {
                            thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_audit_dai);
                        } else {
                            thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_circle_score);
                            thirdRecViewHolder.tvStatue.setVisibility(View.VISIBLE);
                            thirdRecViewHolder.tvStatue.setText(categoryInfo.getGoal());
                        }
                    } else if (type.equalsIgnoreCase("B")) {
                        if (categoryInfo.getIsQualified() == null) {
                            thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_audit_dai);
                        } else {
                            thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_circle_score);
                            thirdRecViewHolder.tvStatue.setVisibility(View.VISIBLE);
                            if ("0".equals(categoryInfo.getGoal())){
                                thirdRecViewHolder.tvStatue.setText(categoryInfo.getGoal());
                            }else {
                                thirdRecViewHolder.tvStatue.setText("-"+categoryInfo.getGoal());
                            }

                        }
                    } else {
                        if (categoryInfo.getIsQualified() == null) {
                            thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_audit_dai);
                        } else if (categoryInfo.getIsQualified().equals("1")) {
                            thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_audit_qualified);
                        } else if (categoryInfo.getIsQualified().equals("2")) {
                            //无项目
                            thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_audit_noproject);
                        } else if (categoryInfo.getIsQualified().equals("3")) {
                            //未通过
                            thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_audit_unqualified_new);
                        }
                    }
                }

                //根据前后项的类型设置上下分割线
                int size = data.size();
                CategoryInfo CategoryInfo = data.get(position);
                // A side gets a divider only when the adjacent entry's getType() is 2. A lone row
                // and the outer edges of the first and last rows are made transparent. Middle rows
                // only ever colour a side; a side whose neighbour is not type 2 keeps its previous
                // background.
                if (size == 1) {
                    thirdRecViewHolder.topLine.setBackgroundResource(R.color.c_kc_00000000);
                    thirdRecViewHolder.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                } else if (position == 0) {
                    if (data.get(position + 1).getType() == CLASS_THIRD_CHECK) {
                        thirdRecViewHolder.topLine.setBackgroundResource(R.color.c_kc_00000000);
                        thirdRecViewHolder.bottomLine.setBackgroundResource(R.color.check_divider_line);
                    } else {
                        thirdRecViewHolder.topLine.setBackgroundResource(R.color.c_kc_00000000);
                        thirdRecViewHolder.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                    }
                } else if (position == size - 1) {
                    if (data.get(position - 1).getType() == CLASS_THIRD_CHECK) {
                        thirdRecViewHolder.topLine.setBackgroundResource(R.color.check_divider_line);
                        thirdRecViewHolder.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                    } else {
                        thirdRecViewHolder.topLine.setBackgroundResource(R.color.c_kc_00000000);
                        thirdRecViewHolder.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                    }
                } else {
                    if (data.get(position + 1).getType() == CLASS_THIRD_CHECK) {
                        thirdRecViewHolder.bottomLine.setBackgroundResource(R.color.check_divider_line);
                    }
                    if (data.get(position - 1).getType() == CLASS_THIRD_CHECK) {
                        thirdRecViewHolder.topLine.setBackgroundResource(R.color.check_divider_line);
                    }
                }
                thirdRecViewHolder.stopAnim();
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
