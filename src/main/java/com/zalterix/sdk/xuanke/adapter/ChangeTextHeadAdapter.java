package com.zalterix.sdk.xuanke.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.AddListItemBean;
import com.zalterix.sdk.xuanke.utils.Utils;

import java.util.List;

/**
 * Grid of selectable head images. The item whose mark equals nowMark gets its overlay shown.
 */
public class ChangeTextHeadAdapter extends RecyclerView.Adapter<ChangeTextHeadAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<AddListItemBean> mDatas;
    private String nowSelect = "";
    private String nowMark = "";
    private AddListTextAdapter.OnItemClickLitener mOnItemClickLitener;

    /**
     * nowSelect is stored but not read in this class.
     */
    public ChangeTextHeadAdapter(Context context,String select,String mark,List<AddListItemBean> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        nowSelect = select ;
        nowMark = mark ;
    }

    public void setOnItemClickLitener(AddListTextAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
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

    @Override

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.select_head_item, viewGroup, false);
        ViewHolder vh = new ChangeTextHeadAdapter.ViewHolder(view);
        return vh;

    }

    @Override

    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        // mark is expected non-null. A null nowMark throws on bind.
        if (nowMark.equals(getItem(position).getMark())) {
            viewHolder.relativeLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.relativeLayout.setVisibility(View.GONE);
        }

        Utils.loadImg(getItem(position).getPhotoPath(), viewHolder.imageView,false);

        if (mOnItemClickLitener != null) {


            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The layout position is read at click time, so it follows later changes to
                    // the list.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.imageView, pos);
                    NBSEventTraceEngine.onClickEventExit();
                }

            });

        }

    }

    @Override

    public int getItemCount() {

        // mDatas must be non-null, since the getItem fallback cannot be reached after this.
        return mDatas.size();

    }


    public AddListItemBean getItem(int postion) {
        return mDatas != null ? mDatas.get(postion) : new AddListItemBean();
    }
}
