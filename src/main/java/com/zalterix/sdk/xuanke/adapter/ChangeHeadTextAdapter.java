package com.zalterix.sdk.xuanke.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.AddListItemBean;
import com.zalterix.sdk.xuanke.utils.Utils;

import java.util.List;

/**
 * List of head images to pick from. It reuses AddTextListAdapter.OnItemClickLitener but only calls
 * onItemClick. There is no header, so adapter positions equal data indices.
 */
public class ChangeHeadTextAdapter extends RecyclerView.Adapter<ChangeHeadTextAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private String nowSelect = "";
    private String nowMark = "";
    private AddTextListAdapter.OnItemClickLitener mOnItemClickLitener;
    private List<AddListItemBean> mDatas;

    public ChangeHeadTextAdapter(Context context, String nowSelect ,String nowMark,List<AddListItemBean> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        this.nowSelect = nowSelect;
        this.nowMark = nowMark;
    }

    public void setOnItemClickLitener(AddTextListAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        View view = mInflater.inflate(R.layout.select_head_item_xk_yxtsdk, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // The overlay shows only on the item whose mark equals nowMark, so nowMark must be
        // non-null. Each bind sets visibility either way, so a recycled row keeps no stale
        // overlay.
        if(nowMark.equals(getItem(i).getMark())){
            viewHolder.relativeLayout.setVisibility(View.VISIBLE);
        }else {
            viewHolder.relativeLayout.setVisibility(View.GONE);
        }
        // Loads on every bind, with no tag cache as in AddTextListAdapter.
        Utils.loadImg(getItem(i).getPhotoPath(),viewHolder.imageView,false);
        if (mOnItemClickLitener != null) {
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.imageView, pos);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public AddListItemBean getItem(int position) {
        return mDatas != null ? mDatas.get(position) : new AddListItemBean();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public RelativeLayout relativeLayout;

        /**
         * Views are looked up once per holder instead of on every bind.
         */
        public ViewHolder(View view) {

            super(view);
            imageView = (ImageView) view.findViewById(R.id.head_select_img);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.zhezhao);
        }


    }
}
