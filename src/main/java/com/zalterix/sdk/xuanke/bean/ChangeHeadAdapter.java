package com.zalterix.sdk.xuanke.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.adapter.AddTextListAdapter;
import com.zalterix.sdk.xuanke.utils.Utils;

import java.util.List;

/**
 * 选择素材图的adapter
 *
 */
public class ChangeHeadAdapter extends RecyclerView.Adapter<ChangeHeadAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<AddListItemBean>  mDatas;
    private AddTextListAdapter.OnItemClickLitener     mOnItemClickLitener;
    /**
     * The constructor always overwrites this. Passing null makes onBindViewHolder throw a
     * NullPointerException at nowSelect.equals.
     */
    private String nowSelect="";
    public ChangeHeadAdapter(Context context,String nowSelect, List<AddListItemBean> datas) {
        mInflater = LayoutInflater.from(context);
        // The list must not be null, because getItemCount calls size() on it even though getItem
        // guards against null.
        mDatas = datas;
        this.nowSelect=nowSelect;
    }
    /**
     * Set this before items are bound. Holders bound while it is null get no click listener.
     */
    public void setOnItemClickLitener(AddTextListAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.select_head_item_xk_yxtsdk,
                parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // ChangeHeadAdapter matches the selected item by comparing this path to its current
        // selection.
        if(nowSelect.equals(getItem(position).getPhotoPath())){
            viewHolder.relativeLayout.setVisibility(View.VISIBLE);
        }else {
            viewHolder.relativeLayout.setVisibility(View.GONE);
        }
        Utils.loadImg(getItem(position).getPhotoPath(), viewHolder.imageView,false);
        if (mOnItemClickLitener != null) {
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Keep the enter and exit calls paired around the callback.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The position is read at click time rather than captured at bind time,
                    // because the holder can be rebound or shifted afterwards.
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


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);

            imageView= (ImageView) view.findViewById(R.id.head_select_img);
            relativeLayout = view.findViewById(R.id.zhezhao);
        }
    }

    /**
     * A null list yields a fresh empty bean instead of throwing. An out-of-range position still
     * throws from List.get.
     */
    public AddListItemBean getItem(int position) {
        if (mDatas != null) {
            return mDatas.get(position);
        } else {
            return new AddListItemBean();
        }
    }
}
