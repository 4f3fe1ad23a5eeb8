package com.zalterix.sdk.check.adapter;

import android.content.Context;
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
 * Lists the children of one category, mixing sub-category rows and check-item rows. Each
 * sub-category row hosts a nested CheckTemplateThClassAdapter. This adapter listens to those
 * nested adapters so their item clicks reach recordListener with a first pid filled in.
 */
public class CheckTemplateSecClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CheckCallbackRecordListener {
    private ArrayList<CategoryInfo> data = new ArrayList<>();
    /**
     * Row index that each nested list scrolls to on bind; -1 leaves them unscrolled.
     */
    private int third=-1;
    private Context mContext;
    private CheckTemplateThClassAdapter adapter;
    CheckCallbackRecordListener recordListener;
    private final int CLASS_ONE_TWO=1;//一级里面的二级
    private final int CLASS_THIRD_CHECK=2;//一级里面的检查项
    private final int SECONT_CLASS=2;
    private final int THIRD_CLASS=3;
    private int standard=0;//日常是0,达标是1
    public CheckTemplateSecClassAdapter(Context mContext, ArrayList<CategoryInfo> data) {
        this.mContext=mContext;
        this.data=data;
    }

    public void setRecordListener(CheckCallbackRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public void setThirdPostion(int third) {
        this.third = third;
    }

    public void setData(ArrayList<CategoryInfo> data) {
        this.data = data;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    /**
     * Type 1 rows are categories: routing index "1" gives CLASS_ONE_TWO and anything else gives
     * CLASS_THIRD_CHECK. Every other type is a check item (THIRD_CLASS). A type 1 row needs a
     * non-null routing index here. A null entry yields -1, for which onCreateViewHolder returns no
     * holder.
     */
    @Override
    public int getItemViewType(int position) {
        CategoryInfo categoryInfo = data.get(position);
        if (categoryInfo != null) {
            if(categoryInfo.getType() == 1){
                if (categoryInfo.getRoutingIndex().equals("1")) {
                    return CLASS_ONE_TWO;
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
    public int getItemCount() {
        return data.size();
    }

    /**
     * Views are inflated with no parent, so layout_* attributes on each layout root are not
     * applied.
     */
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
        CategoryInfo categoryInfo = data.get(position);
        if (viewHolder != null && categoryInfo!=null) {
            if (viewHolder instanceof SecRecViewHolder) {
                SecRecViewHolder secRecViewHolder=(SecRecViewHolder)viewHolder;
                secRecViewHolder.secName.setText(categoryInfo.getName());
                secRecViewHolder.thirdClassRec.setLayoutManager(new LinearLayoutManager(mContext));
                // The score total appears only in standard mode (1) and only when isComplete is
                // not 0.
                if (categoryInfo.getIsComplete() != 0 && standard == 1) {
                    secRecViewHolder.secTotalPoint.setVisibility(View.VISIBLE);
                    secRecViewHolder.secTotalPoint.setText(String.format(mContext.getResources().getString(R.string.check_result_points), categoryInfo.getGoal() + ""));
                } else {
                    secRecViewHolder.secTotalPoint.setVisibility(View.GONE);
                }
                // A fresh list keeps the nested adapter off the model's child list and turns a
                // null child list into an empty one.
                ArrayList<CategoryInfo> thItemList=new ArrayList<>();
                ArrayList<CategoryInfo> childItemList=categoryInfo.getChildItems();
                if(childItemList!=null){
                    thItemList.addAll(childItemList);
                }
                // The field is replaced on every bind, so it holds only the most recently bound
                // nested adapter.
                adapter=new CheckTemplateThClassAdapter(mContext,thItemList);
                adapter.setStandard(standard);
                adapter.setRecordListener(this);
                secRecViewHolder.thirdClassRec.setAdapter(adapter);
                // The same index is applied to every sub-category bound while third is set.
                if (third != -1) {
                    secRecViewHolder.thirdClassRec.scrollToPosition(third);
                }
                secRecViewHolder.stopAnim();
            } else if (viewHolder instanceof ThirdRecViewHolder) {
                ThirdRecViewHolder thirdRecViewHolder = (ThirdRecViewHolder) viewHolder;
                thirdRecViewHolder.tvCheckitemInfo.setText(categoryInfo.getName());
                // The handler reads data at the position captured at bind time, so rows must be
                // rebound after the list changes.
                thirdRecViewHolder.thClassItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        CategoryInfo categoryInfo = data.get(position);
                        if (recordListener != null) {
                            RecordPidModel recordModel = new RecordPidModel();
                            // Items listed at this level report their own parent id directly as
                            // the first pid, with no second pid.
                            recordModel.setThirdPid(categoryInfo.getPid());
                            recordModel.setFirstPid(categoryInfo.getParentItemId());
                            recordListener.firstPid(recordModel);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                //如果为0不是达标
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
                        // For a failed item, a lone row hides both divider views, and the first or
                        // last row makes its outer line transparent. The background pass below
                        // still runs afterwards and sets the backgrounds again.
                        int size = data.size();
                        if(size==1){
                            thirdRecViewHolder.topLine.setVisibility(View.GONE);
                            thirdRecViewHolder.bottomLine.setVisibility(View.GONE);
                        }else {
                            if (position == 0 && size>1) {
                                thirdRecViewHolder.topLine.setBackgroundResource(R.color.c_kc_00000000);
                                thirdRecViewHolder.bottomLine.setVisibility(View.VISIBLE);
                            } else if (position ==size-1 && size>1) {
                                thirdRecViewHolder.topLine.setVisibility(View.VISIBLE);
                                thirdRecViewHolder.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                            }

                        }
                    }
                } else if (standard == 1) {
                    // Standard mode needs a non-null property. A shows the goal as is. B shows it
                    // as a deduction: goal "5" becomes "-5" and "0" stays "0". Any other property
                    // falls back to the qualification icons.
                    thirdRecViewHolder.tvStatue.setVisibility(View.GONE);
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
                            int size = data.size();
                            if(size==1){
                                thirdRecViewHolder.topLine.setVisibility(View.GONE);
                                thirdRecViewHolder.bottomLine.setVisibility(View.GONE);
                            }else {
                                if (position == 0 && size>1) {
                                    thirdRecViewHolder.topLine.setBackgroundResource(R.color.c_kc_00000000);
                                    thirdRecViewHolder.bottomLine.setVisibility(View.VISIBLE);
                                } else if (position ==size-1 && size>1) {
                                    thirdRecViewHolder.topLine.setVisibility(View.VISIBLE);
                                    thirdRecViewHolder.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                                }

                            }
                        }
                    }
                }
                //根据前后项的类型设置上下分割线
                int size = data.size();
                CategoryInfo CategoryInfo = data.get(position);
                // Divider colours depend only on the neighbours. A side gets a line only when the
                // adjacent entry's getType() is 2, and a single-row list stays transparent on both
                // sides. For example, with 3 rows, row 1 whose next entry has type 2 and previous
                // entry has type 1 gets a coloured bottom line and a transparent top line.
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
                    } else {
                        thirdRecViewHolder.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                    }
                    if (data.get(position - 1).getType() == CLASS_THIRD_CHECK) {
                        thirdRecViewHolder.topLine.setBackgroundResource(R.color.check_divider_line);
                    } else {
                        thirdRecViewHolder.topLine.setBackgroundResource(R.color.c_kc_00000000);
                    }
                }
                thirdRecViewHolder.stopAnim();
            }
        }
    }

    /**
     * Ignored here; this adapter acts only on secondPid.
     */
    @Override
    public void firstPid(RecordPidModel recordModel) {

    }

    /**
     * Receives clicks relayed by the nested adapters created in onBindViewHolder. The second pid
     * is the parent of the clicked item. That parent's own parent id, found in this list, becomes
     * the first pid before the model goes on to recordListener.
     */
    @Override
    public void secondPid(RecordPidModel recordModel) {
        if (recordModel != null) {
            String secondPid = recordModel.getSecondPid();
            if (secondPid != null) {
                // Each entry whose pid matches sets firstPid and forwards the same model object,
                // so duplicate pids trigger several callbacks.
                for (CategoryInfo categoryInfo : data) {
                    if (categoryInfo != null && categoryInfo.getPid() != null) {
                        if (secondPid.equals(categoryInfo.getPid())) {
                             {
                                recordModel.setFirstPid(categoryInfo.getParentItemId());
                                // Requires setRecordListener to have been called before any nested
                                // item is clicked.
                                recordListener.firstPid(recordModel);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void thirdPid(RecordPidModel recordModel) {

    }

    @Override
    public void CompletedPid(RecordPidModel recordModel) {

    }
}
