package com.ixranix.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ixranix.community.R;
import com.ixranix.community.activity.CommunityPublishAskActivity;
import com.ixranix.community.entity.CommunityExpert;
import com.ixranix.community.utils.UILImageLoader;
import com.privalio.ui.customize.CircleImageView;
import com.zalterix.sdk.ui.layout.CButton;

import java.util.List;

/**
 * 社区热门专家适配器
 */
@NBSInstrumented
public class CommunityHotExpertAdapter extends RecyclerView.Adapter<CommunityHotExpertAdapter.HotExpertViewHolder> implements View.OnClickListener {

    /**
     * Only the context from construction is used, both to inflate rows and to start the ask
     * activity.
     */
    private Context mContext;
    /**
     * This list is the caller's own list, not a copy, so refreshes here change the caller's list
     * too.
     */
    private List<CommunityExpert.DatasBean> mDataList;
    private CommunityHotExpertAdapter.OnItemClickListener mOnItemClickListener = null;
    private UILImageLoader uilImageLoader;

    public CommunityHotExpertAdapter(Context mContext, List<CommunityExpert.DatasBean> datasBeanList) {
        this.mContext = mContext;
        this.mDataList = datasBeanList;
        uilImageLoader = new UILImageLoader();
    }

    /**
     * Reports the clicked view and the position read from that view's tag.
     */
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onClick(View v) {
        // The Enter and Exit instrumentation calls bracket the click, so any early return must
        // still reach the Exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (mOnItemClickListener != null) {
            // The tag must hold an Integer position. Any other tag type fails the cast, and a null
            // tag fails on unboxing.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 刷新热门专家列表
     *
     * @param datasBeanList
     */
    public void updateExperts(List<CommunityExpert.DatasBean> datasBeanList) {
        // The list is cleared and refilled in place, so the list reference handed to the
        // constructor stays the backing list. A null argument leaves the list empty.
        mDataList.clear();
        if (datasBeanList != null) {
            mDataList.addAll(datasBeanList);
        }
    }


    @Override
    public HotExpertViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated with no parent, so the root layout params of the item XML are not
        // applied from the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_expert_list_item, null, false);
        return new HotExpertViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotExpertViewHolder holder, int i) {

        final CommunityExpert.DatasBean datasBean = mDataList.get(i);
        //头像
        holder.circleImageView.setTag(datasBean.getPid());
        if (holder.circleImageView.getTag().equals(datasBean.getPid())) {
            uilImageLoader.LoadImg(mContext, datasBean.getImageUrl(), holder.circleImageView);
        }

        String tv_type = "";

        // Field names are joined with two spaces between them. For example, "A", "B" becomes "A  B
        // " and is trimmed to "A  B".
        StringBuilder stringBuilder = new StringBuilder();
        if (datasBean.getFieldList() != null && !datasBean.getFieldList().isEmpty()) {
            for (CommunityExpert.DatasBean.FieldListBean fieldListBean : datasBean.getFieldList()
                    ) {
                stringBuilder.append(fieldListBean.getFieldName()).append("  ");
            }
            // lastIndexOf finds the trailing separator added after the last name, so only that
            // final pair of spaces is removed.
            tv_type = stringBuilder.substring(0, stringBuilder.lastIndexOf("  "));
        } else {
            // A null or empty field list shows the default field text instead.
            tv_type = mContext.getString(R.string.community_string_default_field);
        }

        //专家领域
        holder.tv_expert_type.setText(tv_type);
        //专家名字
        holder.tv_expert_name.setText(datasBean.getCname());
        //问题回答数
        holder.tv_expert_num.setText(mContext.getString(R.string.community_string_ask_answer).replaceFirst("\\?", datasBean.getAnswerCount() + ""));
        //去SetStyte1
        holder.tv_expert_ask.setStytle1();
        //去提问
        holder.tv_expert_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The whole bean is passed as the extra, so it must stay Serializable or
                // Parcelable for putExtra to accept it.
                mContext.startActivity(new Intent(mContext, CommunityPublishAskActivity.class).
                        putExtra("KEY_EXPERT_USERNAME", datasBean));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    /**
     * The view IDs below must exist in fragment_expert_list_item, or the casts and later setters
     * fail.
     */
    static class HotExpertViewHolder extends RecyclerView.ViewHolder {
        CircleImageView circleImageView;
        TextView tv_expert_name;
        TextView tv_expert_type;
        TextView tv_expert_num;
        private CButton tv_expert_ask;

        public HotExpertViewHolder(View itemView) {
            super(itemView);
            circleImageView = (CircleImageView) itemView.findViewById(R.id.cir_hot_expert_head);
            tv_expert_name = (TextView) itemView.findViewById(R.id.tv_community_hot_expert_name);
            tv_expert_type = (TextView) itemView.findViewById(R.id.tv_community_hot_expert_type);
            tv_expert_num = (TextView) itemView.findViewById(R.id.tv_community_hot_expert_num);
            tv_expert_ask = (CButton) itemView.findViewById(R.id.tv_community_hot_expert_ask);
        }
    }

}
