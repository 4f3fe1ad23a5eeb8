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
import com.zalterix.sdk.xuanke.utils.Utils;

import java.util.List;

public class ChangeWorkHeadAdapter
        extends RecyclerView.Adapter<ChangeWorkHeadAdapter.ViewHolder>
{
    private List<String> mDatas;
    private LayoutInflater mInflater;
    private int nowMark = 0;
    private int remark = 0;

    private OnItemClickLitener mOnItemClickLitener;


    /**
     * Selection starts at nowMark; image reloading stays on until the first click or a setData
     * call with a nonzero remark.
     */
    public ChangeWorkHeadAdapter(Context context, int nowMark , List<String> datas)
    {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        this.nowMark = nowMark;
    }
    /**
     * The tag argument is not stored, so this behaves the same as the three-argument constructor.
     */
    public ChangeWorkHeadAdapter(Context context,String tag, int nowMark , List<String> datas)
    {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        this.nowMark = nowMark;
    }
    /**
     * The adapter is not refreshed here, so the caller must notify it. Any nonzero remark turns
     * off image reloading in later binds.
     */
    public  void setData(List<String> datas,int remark){
        this.mDatas = datas;
        this.remark = remark;
    }
    public interface OnItemClickLitener
    {
        void onItemClick(String  str, int position);
        void onItemLongClick(View view , int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View view = mInflater.inflate(R.layout.select_head_item_xk_yxtsdk,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position)
    {
        // The overlay shows only on the row at nowMark, and never on position 0. With nowMark 0,
        // no row gets the overlay.
        if(nowMark == position && nowMark != 0){
            viewHolder.relativeLayout.setVisibility(View.VISIBLE);
        }else {
            viewHolder.relativeLayout.setVisibility(View.GONE);
        }
        // Images load while remark is 0, and always into a view that shows another row's image or
        // none. The image tag holds the URL last loaded into the view, so a bind with the same URL
        // skips the reload.
        String tag = (String) viewHolder.imageView.getTag();
        if(remark == 0 || !getItem(position).equals(tag)){
            if (!getItem(position).equals(tag)) {
                viewHolder.imageView.setTag(getItem(position));
                Utils.loadImg(getItem(position), viewHolder.imageView, false);
            }
        }

        viewHolder.itemView.setTag(getItem(position));

        if (mOnItemClickLitener!=null)
        {
            viewHolder.imageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The click records the selection and sets remark to 1, so the full refresh
                    // below moves the overlay without reloading any images.
                    nowMark = position;
                    int pos = viewHolder.getLayoutPosition();
                    // The string comes from the position captured at bind time. The index passed
                    // along is the holder's current layout position.
                    mOnItemClickLitener.onItemClick(getItem(position),pos);
                    remark = 1;
                    notifyDataSetChanged();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        }
    }

    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView imageView;
        public RelativeLayout relativeLayout;
        public ViewHolder(View view)
        {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.head_select_img);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.zhezhao);

        }
    }

    public String getItem(int position){
        if(mDatas != null) {
            return mDatas.get(position);
        }else {
            return "";
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports its own view type, so a holder is only ever reused for the same
        // position.
        return position;
    }

}
