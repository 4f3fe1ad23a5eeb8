package com.zalterix.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.zalterix.community.R;
import com.zalterix.community.bean.AddListItemBean;
import com.zalterix.community.utils.Utils;

import java.util.List;

/**
 * Grid of head images; the overlay is shown on every item whose mark equals nowMark.
 */
public class ChangeHeadAdapter extends RecyclerView.Adapter<ChangeHeadAdapter.ViewHolder> {
    private List<AddListItemBean> mDatas;
    private LayoutInflater mInflater;
    private AddListAdapter.OnItemClickLitener mOnItemClickLitener;
    private String nowSelect = "";
    private String nowMark = "";

    public ChangeHeadAdapter(Context context, String nowSelect, String nowMark, List<AddListItemBean> mDatas) {
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        this.nowSelect = nowSelect;
        this.nowMark = nowMark;
    }

    public void setOnItemClickLitener(AddListAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.select_head_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // nowMark must not be null, or this throws on every bind.
        if (nowMark.equals(getItem(position).getMark())) {
            viewHolder.relativeLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.relativeLayout.setVisibility(View.GONE);
        }
        Utils.loadImgCommunity(getItem(position).getPhotoPath(), viewHolder.imageView, false);
        // With no listener set before binding, rows are left without a click handler; rows bound
        // earlier keep none until rebound.
        if (mOnItemClickLitener != null) {
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The position is read at click time so it matches the current layout.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.imageView, pos);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Unlike getItem, this does not check for null, so a null list still throws here.
        return mDatas.size();
    }


    /**
     * A null list gives an empty bean instead of throwing.
     */
    public AddListItemBean getItem(int postion) {
        return (mDatas == null) ? new AddListItemBean() : mDatas.get(postion);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public RelativeLayout relativeLayout;


        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.head_select_img);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.zhezhao);

        }
    }
}
