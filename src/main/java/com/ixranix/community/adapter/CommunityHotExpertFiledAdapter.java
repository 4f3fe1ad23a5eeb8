package com.ixranix.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ixranix.community.R;
import com.ixranix.community.entity.CommunityExpertFiled;

import java.util.List;

/**
 * 社区热门专家  专家领域适配器
 */
public class CommunityHotExpertFiledAdapter extends RecyclerView.Adapter<CommunityHotExpertFiledAdapter.HotExpertFiledViewHolder> {

    private Context mContext;
    /**
     * This list is shared with the caller. The update method mutates it in place.
     */
    private List<CommunityExpertFiled.DatasBean> mDataList;
    private CommunityHotExpertFiledAdapter.OnItemClickListener mOnItemClickListener = null;

    /**
     * A value of -1 means no field is checked. Any value outside 0 to 3 also leaves every row
     * unchecked.
     */
    private int checkedPos = -1;

    public CommunityHotExpertFiledAdapter(Context mContext, List<CommunityExpertFiled.DatasBean> datasBeanList) {
        this.mContext = mContext;
        this.mDataList = datasBeanList;
    }

    @Override
    public int getItemCount() {
        // At most four fields are ever shown, even if the list holds more. For example, 7 fields
        // give 4 rows and 2 fields give 2 rows.
        return mDataList.size() < 4 ? mDataList.size() : 4;
    }


    /**
     * This must be set before any field is clicked, because the click handler calls the listener
     * without a null check.
     */
    public void setmOnItemClickListener(CommunityHotExpertFiledAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * This only stores the position. The caller must refresh the adapter for the check mark to
     * move.
     */
    public void setCheckedAtPosition(int checkedPos) {
        this.checkedPos = checkedPos;
    }


    /**
     * 刷新专家领域列表
     */
    public void updateExpertFileds(List<CommunityExpertFiled.DatasBean> datasBeanList) {
        // A null argument clears the list and leaves it empty.
        mDataList.clear();
        if (datasBeanList != null) {
            mDataList.addAll(datasBeanList);
        }
    }

    @Override
    public HotExpertFiledViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_expert_filed_list_item, null, false);
        return new HotExpertFiledViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HotExpertFiledViewHolder holder, final int i) {

        final CommunityExpertFiled.DatasBean datasBean = mDataList.get(i);
        //领域名字
        holder.tv_expert_filed_name.setText(datasBean.getName());

        // The pid is stored as the tag so that the click and check logic below can compare against
        // it.
        holder.tv_expert_filed_name.setTag(datasBean.getPid());

        holder.tv_expert_filed_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (holder.tv_expert_filed_name.getTag().equals(datasBean.getPid())) {
                    // The position passed is the bind-time index captured in the closure.
                    mOnItemClickListener.onItemClick(datasBean, i);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        if (holder.tv_expert_filed_name.getTag().equals(datasBean.getPid())) {
            // Each bound row is explicitly set checked or unchecked, so a recycled view never
            // keeps the state from its old row.
            if (checkedPos == i) {
                holder.tv_expert_filed_name.setChecked(true);
            } else {
                holder.tv_expert_filed_name.setChecked(false);
            }
        } else {
            holder.tv_expert_filed_name.setChecked(false);
        }
    }

    static class HotExpertFiledViewHolder extends RecyclerView.ViewHolder {
        CheckedTextView tv_expert_filed_name;

        public HotExpertFiledViewHolder(View itemView) {
            super(itemView);
            tv_expert_filed_name = (CheckedTextView) itemView.findViewById(R.id.tv_community_hot_expert_filed_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CommunityExpertFiled.DatasBean datasBean, int position);
    }
}
