package com.zalterix.sdk.check.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
 * Renders a flat list of categories as three row kinds. First- and second-level rows host a nested
 * RecyclerView for their children; third-level rows are check items that open CheckDataUpActivity.
 */
public class CheckThClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private Context mContext;
    //检项列表
    private ArrayList<CategoryInfo> data;
    //检查标准
    private int standard = 0;

    CheckCallbackRecordListener recordListener;


    public CheckThClassAdapter(Context context, ArrayList<CategoryInfo> list){
        mContext = context;
        this.data = list;
    }

    public void setRecordListener(CheckCallbackRecordListener listener){
        this.recordListener = listener;
    }

    /**
     * 设置检查标准
     * @param standard  检查标准
     */
    public void setStandard(int standard) {
        this.standard = standard;
    }

    @Override
    public int getItemViewType(int position) {
        CategoryInfo categoryInfo = data.get(position);
        if(categoryInfo != null){
            if(categoryInfo.getType() == 1) { //一级或二级分类
                if(!TextUtils.isEmpty(categoryInfo.getRoutingIndex()) && categoryInfo.getRoutingIndex().equals("1"))
                    return 1;
                else
                    return 2;
            }else //三级分类
                return 3;
        }
        return -1;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_first_class, null);
            return new FirstRecViewHoloder(mContext, view);
        }else if(viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_second_class, null);
            return new SecRecViewHolder(mContext, view);
        }else if(viewType == 3){
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_iteminfo_three_check,null);
            return new ThirdRecViewHolder(mContext,view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CategoryInfo categoryInfo = data.get(position);
        if(categoryInfo == null || holder == null)return;
        if(holder instanceof FirstRecViewHoloder){
            FirstRecViewHoloder firstRecViewHoloder = (FirstRecViewHoloder)holder;
            firstRecViewHoloder.firstInfoName.setText(categoryInfo.getName());
            if(categoryInfo.getIsComplete() != 0){
                if(categoryInfo.getIsComplete() == 1){
                    firstRecViewHoloder.imgComplete.setImageResource(R.drawable.check_undone);
                }else if(categoryInfo.getIsComplete() == 2){
                    firstRecViewHoloder.imgComplete.setImageResource(R.drawable.check_alldone);
                }
            }
            // The children are copied into a new list before being handed to the nested adapter,
            // so a null child list becomes an empty nested list.
            ArrayList<CategoryInfo> checkListItems = new ArrayList<>();
            firstRecViewHoloder.secClassRec.setLayoutManager(new LinearLayoutManager(mContext));
            ArrayList<CategoryInfo> secList = categoryInfo.getChildItems();
            if(secList != null) {
                checkListItems.clear();
                checkListItems.addAll(secList);
            }
            // A new second-level adapter is built on every bind, so the nested rows always reflect
            // the child list at bind time.
            CheckSecClassAdapter checkSecClassAdapter = new CheckSecClassAdapter(mContext,checkListItems);
            checkSecClassAdapter.setStandard(standard);
            checkSecClassAdapter.setRecordListener(recordListener);
            firstRecViewHoloder.secClassRec.setAdapter(checkSecClassAdapter);
            // This routes to this adapter's onClick, which only records the click for
            // instrumentation.
            firstRecViewHoloder.imgUpDrop.setOnClickListener(this);
            firstRecViewHoloder.stopAnim();
        }else if(holder instanceof SecRecViewHolder){
            SecRecViewHolder secRecViewHolder = (SecRecViewHolder)holder;
            secRecViewHolder.secName.setText(categoryInfo.getName());
            secRecViewHolder.thirdClassRec.setLayoutManager(new LinearLayoutManager(mContext));
            ArrayList<CategoryInfo> thClassList = new ArrayList<>();
            ArrayList<CategoryInfo> thList = categoryInfo.getChildItems();
            if(thList != null)
                thClassList.addAll(thList);
            // Second-level rows nest another instance of this same adapter. It receives this
            // adapter's standard and record listener, so its third-level rows score and record
            // the same way.
            CheckThClassAdapter checkThClassAdapter = new CheckThClassAdapter(mContext,thClassList);
            checkThClassAdapter.setStandard(standard);
            checkThClassAdapter.setRecordListener(recordListener);
            secRecViewHolder.thirdClassRec.setAdapter(checkThClassAdapter);
            secRecViewHolder.stopAnim();
        }else if(holder instanceof ThirdRecViewHolder){
            final ThirdRecViewHolder thirdRecViewHolder = (ThirdRecViewHolder)holder;
            thirdRecViewHolder.tvCheckitemInfo.setText(categoryInfo.getName());
            thirdRecViewHolder.thClassItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every click handler pairs onClickEventEnter with onClickEventExit around its
                    // body.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The entry is read again at click time, using the position captured at bind.
                    CategoryInfo categoryInfo = data.get(position);
                    if(categoryInfo != null){
                        if(recordListener != null){
                            // The listener gets the item's pid as the third pid and its parent
                            // item id as the second pid, before the screen opens.
                            RecordPidModel recordPidModel = new RecordPidModel();
                            recordPidModel.setThirdPid(categoryInfo.getPid());
                            recordPidModel.setSecondPid(categoryInfo.getParentItemId());
                            recordListener.secondPid(recordPidModel);
                        }
                        // mContext must be an Activity, because the screen is launched with
                        // startActivityForResult using request code 6. The caller's
                        // onActivityResult must match that code.
                        Intent intent = new Intent(mContext, CheckDataUpActivity.class);
                        intent.putExtra(CheckDataUpActivity.pid_key, categoryInfo.getPid());
                        intent.putExtra(CheckDataUpActivity.isSave_key, categoryInfo.isEnable());
                        ((Activity)mContext).startActivityForResult(intent, 6);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // A null isQualified means pending. "1", "2" and "3" select the qualified, no-project
            // and unqualified icons. Any other value leaves the icon from the holder's earlier
            // bind.
            if(standard == 0){
                if(categoryInfo.getIsQualified() == null){
                    thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_audit_dai);
                }
                else if(categoryInfo.getIsQualified().equals("1")){
                    thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_audit_qualified);
                }else if(categoryInfo.getIsQualified().equals("2")){
                    thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_audit_noproject);
                }else if(categoryInfo.getIsQualified().equals("3")){
                    thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_audit_unqualified_new);
                }
            }else if(standard == 1){
                thirdRecViewHolder.tvStatue.setVisibility(View.GONE);
                // Under standard 1, getProperty must not return null, since equalsIgnoreCase is
                // called on it.
                String property = categoryInfo.getProperty(); //分类
                if(property.equalsIgnoreCase("A")){
                    if(categoryInfo.getIsQualified() == null)
                        thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_audit_dai);
                    else {
                        // Once the item has a result, A items show the goal as it stands.
                        thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_circle_score);
                        thirdRecViewHolder.tvStatue.setVisibility(View.VISIBLE);
                        thirdRecViewHolder.tvStatue.setText(categoryInfo.getGoal());
                    }
                }else if(property.equalsIgnoreCase("B")){
                    if(categoryInfo.getIsQualified() == null)
                        thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_audit_dai);
                    else {
                        thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_circle_score);
                        thirdRecViewHolder.tvStatue.setVisibility(View.VISIBLE);
                        // B items show the goal as a deduction: "5" becomes "-5", while "0" stays
                        // "0" instead of "-0".
                        if("0".equals(categoryInfo.getGoal())){
                            thirdRecViewHolder.tvStatue.setText(categoryInfo.getGoal());
                        }else{
                            thirdRecViewHolder.tvStatue.setText("-"+ categoryInfo.getGoal());
                        }
                    }
                }else{
                    if (categoryInfo.getIsQualified() == null) {
                        thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_audit_dai);
                    } else if (categoryInfo.getIsQualified().equals("1")) {
                        thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_audit_qualified);
                    } else if (categoryInfo.getIsQualified().equals("2")) {
                        thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_audit_noproject);
                    } else if (categoryInfo.getIsQualified().equals("3")) {
                        thirdRecViewHolder.imgStatue.setImageResource(R.drawable.check_audit_unqualified_new);
                    }
                }
            }
            // A row draws a divider only on a side whose neighbour has type 2, and a single row
            // draws none. For types [3, 2, 3], position 0 gets only a bottom line and position 2
            // gets only a top line.
            int size = data.size();
            if(size == 1){
                //只有一条
                thirdRecViewHolder.topLine.setBackgroundResource(R.color.c_kc_00000000);
                thirdRecViewHolder.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
            }else{

                if(position == 0){
                    if(data.get(position+1).getType() == 2){
                        thirdRecViewHolder.topLine.setBackgroundResource(R.color.c_kc_00000000);
                        thirdRecViewHolder.bottomLine.setBackgroundResource(R.color.check_divider_line);

                    }else{
                        thirdRecViewHolder.topLine.setBackgroundResource(R.color.c_kc_00000000);
                        thirdRecViewHolder.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                    }
                }else if(position == size-1){

                    if(data.get(position-1).getType() == 2){
                        thirdRecViewHolder.topLine.setBackgroundResource(R.color.check_divider_line);
                        thirdRecViewHolder.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                    }else{
                        thirdRecViewHolder.topLine.setBackgroundResource(R.color.c_kc_00000000);
                        thirdRecViewHolder.bottomLine.setBackgroundResource(R.color.c_kc_00000000);
                    }
                }else{
                    if(data.get(position+1).getType() == 2){
                        thirdRecViewHolder.bottomLine.setBackgroundResource(R.color.check_divider_line);
                    }
                    if(data.get(position-1).getType() == 2){
                        thirdRecViewHolder.topLine.setBackgroundResource(R.color.check_divider_line);
                    }
                }
            }
            thirdRecViewHolder.stopAnim();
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
}
