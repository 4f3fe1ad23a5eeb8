package com.zalterix.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.zalterix.community.R;
import com.zalterix.community.bean.AddListItemBean;
import com.zalterix.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Editable list made of one header row followed by one content row per AddListItemBean. Adapter
 * positions are offset by mHeaderCount, so position p maps to mDatas index p-1.
 */
public class AddListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * 头部内容
     */
    public static final int ITEM_TYPE_HEADER = 0;
    /**
     * 普通项目
     */
    public static final int ITEM_TYPE_CONTENT = 1;
    /**
     * 底部项目
     */
    public static final int ITEM_TYPE_BOTTOM = 2;

    private String headImg = "";

    private String headMark = "";

    private String headTitle = "";

    /**
     * 头部内容项数
     */
    private int mHeaderCount = 1;

    private List<AddListItemBean> mDatas;

    /**
     * 未改变的数据
     */
    private List<String> tmp = new ArrayList<String>();

    private LayoutInflater mInflater;

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 是否是头部
     *
     * @param position
     * @return
     */
    public boolean isHeaderView(int position)
    {
        // Header rows are positions 0 to mHeaderCount-1. With a count of 0, no position is a
        // header.
        return mHeaderCount != 0 && position < mHeaderCount;
    }
    /**
     * 是否是底部
     *
     * @param position
     * @return
     */
    public boolean isBottomView(int position)
    {
        // Always false, so no bottom row is ever counted or created through getItemViewType.
        return false;
    }

    public AddListAdapter(Context context, List<AddListItemBean> datas)
    {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Only HEADER (0) or CONTENT (1) is ever returned.
        if (mHeaderCount != 0 && position < mHeaderCount)
        {
            //头部
            return ITEM_TYPE_HEADER;
        }
        //内容
        return ITEM_TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if(viewType == ITEM_TYPE_HEADER)
        {

            return new HeaderViewHolder(mInflater.inflate(R.layout.add_list_head, parent, false));
        }
        else if(viewType == mHeaderCount)
        {

            return new ContentViewHolder(mInflater.inflate(R.layout.add_list_item, parent, false));
        }
        else if(viewType == ITEM_TYPE_BOTTOM)
        {
            return new BottomViewHolder(mInflater.inflate(R.layout.add_list_head, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
    {
        if(holder instanceof HeaderViewHolder)
        {
            Utils.loadImgCommunity(getHeadImg(),(ImageView)holder.itemView.findViewById(R.id.head_img),false);
            // The title text is replaced only when it is non-empty. Otherwise the layout's own
            // text stays.
            if (!"".equals(getHeadTitle()))
            {
                ((TextView)holder.itemView.findViewById(R.id.head_title)).setText(getHeadTitle());
            }
            // Header clicks are wired only when a listener is set. The content rows' onView call
            // further down has no such guard.
            if (mOnItemClickLitener != null)
            {
                holder.itemView.findViewById(R.id.head_change).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int position = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.head_change), position);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.head_title).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int position = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.head_title), position);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.new_item_head).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int position = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.new_item_head), position);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.head_img).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int position = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.head_img), position);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
        else if(holder instanceof BottomViewHolder)
        {

        }
        else if(holder instanceof ContentViewHolder)
        {
            // getItem returns null only for header positions, so this is a defensive check in
            // content rows.
            if(getItem(position)!=null)
            {
                Utils.loadImgCommunity(getItem(position).getPhotoPath(),(ImageView)holder.itemView.findViewById(R.id.select_img),false);
                ((TextView)holder.itemView.findViewById(R.id.context_edit)).setText(getItem(position).getContext());
            }
            // getItemCount1 counts content rows only. With one item, neither move arrow makes
            // sense.
            if (getItemCount1() == 1)
            {
                holder.itemView.findViewById(R.id.up).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.down).setVisibility(View.GONE);
            }
            else if (getItemCount1() == 2)
            {
                if (position == 1)
                {
                    holder.itemView.findViewById(R.id.up).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.down).setVisibility(View.VISIBLE);
                }
                else if (position == 2)
                {
                    holder.itemView.findViewById(R.id.up).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.down).setVisibility(View.GONE);
                }
            }
            else
            {
                // With three or more items, the first row hides up and the last row hides down.
                // Last means position-mHeaderCount equals count-1. For example, with 3 items,
                // position 3 gives 3-1=2, which is the last row.
                if (position == mHeaderCount )
                {
                    holder.itemView.findViewById(R.id.up).setVisibility(View.GONE);
                }
                else
                {
                    holder.itemView.findViewById(R.id.up).setVisibility(View.VISIBLE);
                }
                if (position-mHeaderCount == getItemCount1()-1)
                {
                    holder.itemView.findViewById(R.id.down).setVisibility(View.GONE);
                }
                else
                {
                    holder.itemView.findViewById(R.id.down).setVisibility(View.VISIBLE);
                }
            }
            if (mOnItemClickLitener != null)
            {  // 设置点击
                holder.itemView.findViewById(R.id.context_edit).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int position = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.context_edit), position);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.select_img).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int position = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.select_img), position);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.del).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int position = holder.getLayoutPosition();
                        // The path is read at click time from the current position. A header
                        // position here would make getItem return null.
                        mOnItemClickLitener.onDelClick(holder.itemView.findViewById(R.id.del),holder.itemView.findViewById(R.id.upload),(TextView) holder.itemView.findViewById(R.id.upload_percent),getItem(position).getPhotoPath(), position);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.up).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int position = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.up), position);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.down).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int position = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.down), position);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.new_item).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int position = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.new_item), position);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
            // Called only when a listener is set. Both a listener and non-null data are required
            // here.
            if (mOnItemClickLitener != null)
            {
                mOnItemClickLitener.onView(holder.itemView.findViewById(R.id.upload),  holder.itemView.findViewById(R.id.upload_percent),holder.itemView.findViewById(R.id.progressBar),getItem(position).getPhotoPath(),holder.getLayoutPosition());
            }
        }
    }

    @Override
    public int getItemCount()
    {
        // Equals the content items plus the header row. mDatas must be non-null, even though
        // getItem allows for null.
        int count = mDatas.size() + mHeaderCount;
        return count;
    }

    public int getItemCount1()
    {
        int count = mDatas.size();
        return count;
    }

    public AddListItemBean getItem(int position)
    {
        if (!isHeaderView(position) && !isBottomView(position))
        {
            // The null branch returns a fresh empty bean that is not linked to any list.
            return mDatas != null ? mDatas.get(position - mHeaderCount) : new AddListItemBean();
        }
        return null;
    }

    /**
     * Returns the first bean whose mark equals the given one. When none matches, it returns a new
     * empty bean, never null. Any bean with a null mark throws.
     */
    public AddListItemBean getItemByMark(String mark)
    {
        AddListItemBean result = null;
        for (AddListItemBean bean : mDatas)
        {
            // The call is made on the bean's mark, so a null mark in the list throws even when the
            // mark argument is non-null.
            if (bean.getMark().equals(mark))
            {
                result = bean;
                break;
            }
        }
        return result == null ? new AddListItemBean() : result;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        public HeaderViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder
    {
        public BottomViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder
    {
        public ContentViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    //定义接口
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);

        void onDelClick(View view, View upload,TextView upload_percent,String filePath ,int position);

        void onItemLongClick(View view, int position);

        void onView(View upload,View upload_percent,View currentView,String filePath,int position);
    }

    /**
     * 在指定位置插入数据
     */
    public void addData(int position, AddListItemBean bean)
    {
        if (!isHeaderView(position) && !isBottomView(position))
        {

            mDatas.add(position - mHeaderCount, bean);
            notifyItemInserted(position);
        }
    }

    /**
     * 插入数据
     */
    public void addData(AddListItemBean bean)
    {
        mDatas.add(bean);
        // The index notified is the adapter position, which is the mDatas index plus
        // mHeaderCount.
        notifyItemInserted(mDatas.size()-1+mHeaderCount);
    }

    /**
     * 在指定位置移除数据
     */
    public void removeData(int position)
    {
        if (!isHeaderView(position) && !isBottomView(position))
        {
            mDatas.remove(position - mHeaderCount);
            notifyItemRemoved(position);
        }
    }
    public int getmHeaderCount() {
        return mHeaderCount;
    }

    public String getHeadImg()
    {
        return headImg;
    }

    public void setHeadImg(String headImg)
    {
        this.headImg = headImg;
    }

    public String getHeadTitle()
    {
        return headTitle;
    }

    public void setHeadTitle(String headTitle)
    {
        this.headTitle = headTitle;
    }
    public List<String> getTmp()
    {
        return tmp;
    }
    public List<AddListItemBean> getDatas()
    {
        return mDatas;
    }

    /**
     * The list is replaced without any notify call. The caller must refresh the adapter.
     */
    public void setDatas(List<AddListItemBean> mDatas)
    {
        this.mDatas = mDatas;
    }

    public String getHeadMark()
    {
        return headMark;
    }

    public void setHeadMark(String headMark)
    {
        this.headMark = headMark;
    }

}
