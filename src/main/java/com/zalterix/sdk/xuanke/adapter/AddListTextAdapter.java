package com.zalterix.sdk.xuanke.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.AddListItemBean;
import com.zalterix.sdk.xuanke.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one header row followed by one row per element of mDatas. Adapter position p maps to
 * mDatas index p - mHeaderCount. For example, position 1 is index 0.
 */
public class AddListTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<AddListItemBean> mDatas;
    private String headImg = "";
    private String headMark = "";
    private String headTitle = "";
    private String musicTitle = "";
    private OnItemClickLitener mOnItemClickLitener;
    private int mHeaderCount = 1;//头部View个数
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;
    private List<String> tmp = new ArrayList<>();

    public AddListTextAdapter(Context context, List<AddListItemBean> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }



    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {

            super(itemView);

        }

    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        public ContentViewHolder(View itemView) {

            super(itemView);

        }

    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {

        public BottomViewHolder(View itemView) {

            super(itemView);

        }

    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, final int pos);

        void onDelClick(View viewDel, View viewUpload, TextView textView, String path, final int pos);

        void onView(View viewUpload, View viewUploadTV, View progressBar, String path, final int pos);

        void onItemLongClick(View view, int pos);
    }

    public boolean isHeaderView(int position) {

        // With mHeaderCount 1, only position 0 is the header.
        return mHeaderCount != 0 && position < mHeaderCount;

    }

    //是否包含尾部View
    public boolean isBottomView(int position) {

        // No bottom row exists, so getItemCount adds nothing for it.
        return false;

    }

    //根据指定的参数，获取viewType
    @Override
    public int getItemViewType(int position) {

        // Content rows report 1. onCreateViewHolder matches that against mHeaderCount, so the two
        // must stay equal or content rows get no holder.
        return mHeaderCount != 0 && position < mHeaderCount ? ITEM_TYPE_HEADER :ITEM_TYPE_CONTENT;

    }

    //按viewType构造不同的ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ITEM_TYPE_HEADER) {

            //构建自己的headerView

            return new AddListTextAdapter.HeaderViewHolder(mInflater.inflate(R.layout.add_list_head_xk, parent, false));

        } else if (viewType == mHeaderCount) {

            //构建自己的ContentView

            return new AddListTextAdapter.ContentViewHolder(mInflater.inflate(R.layout.add_list_item_xk, parent, false));

        }else if (viewType == ITEM_TYPE_BOTTOM) {

            //构建自己的bottomView

            return new AddListTextAdapter.BottomViewHolder(mInflater.inflate(R.layout.add_list_head_xk, parent, false));

        }

        // An unmatched view type returns null, which RecyclerView rejects.
        return null;

    }

    //刷新数据
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AddListTextAdapter.HeaderViewHolder) {
            //刷新头部内容

            Utils.loadImg(getHeadImg(), (ImageView) holder.itemView.findViewById(R.id.head_img),false );
            // The title only changes when the stored value is not "". A null value would still
            // reach setText.
            if (!"".equals(getHeadTitle())) {
                ((TextView) holder.itemView.findViewById(R.id.head_title)).setText(getHeadTitle());
            }
            if (!"".equals(getMusicTitle())) {
                ((TextView) holder.itemView.findViewById(R.id.music_change_tv)).setText(getMusicTitle());
            }
            //如果设置了回调，则设置点击事件


            if (mOnItemClickLitener != null) {
                holder.itemView.findViewById(R.id.head_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // The position is read at click time rather than captured at bind, so it
                        // stays correct after inserts or removals.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.head_change), pos);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.head_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.head_change), pos);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.head_change_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.head_change), pos);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.music_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.music_change), pos);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.music_change_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.music_change), pos);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.head_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.head_title), pos);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                holder.itemView.findViewById(R.id.new_item_head).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.new_item_head), pos);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

            }

        } else if (holder instanceof AddListTextAdapter.BottomViewHolder) {
            //尾部无需刷新
        } else if (holder instanceof AddListTextAdapter.ContentViewHolder) {
            //刷新ContentView内容

            if (getItem(position) != null) {
                Utils.loadImg(getItem(position).getPhotoPath(), (ImageView) holder.itemView.findViewById(R.id.select_img),false );

                ((TextView) holder.itemView.findViewById(R.id.context_edit)).setText(getItem(position).getContext());

            }


            // The up and down arrows hide at the list ends. With one item both hide. With two,
            // position 1 shows only down and position 2 shows only up. Otherwise the first content
            // row hides up and the last hides down.
            if (getItemCount1() == 1) {
                holder.itemView.findViewById(R.id.up).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.down).setVisibility(View.GONE);
            } else if (getItemCount1() == 2) {
                if (position == 1) {
                    holder.itemView.findViewById(R.id.up).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.down).setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    holder.itemView.findViewById(R.id.up).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.down).setVisibility(View.GONE);
                }
            } else {
                if (position == mHeaderCount + 0) {
                    holder.itemView.findViewById(R.id.up).setVisibility(View.GONE);
                } else {
                    holder.itemView.findViewById(R.id.up).setVisibility(View.VISIBLE);
                }

                if ((position - mHeaderCount) == getItemCount1() - 1) {
                    holder.itemView.findViewById(R.id.down).setVisibility(View.GONE);
                } else {
                    holder.itemView.findViewById(R.id.down).setVisibility(View.VISIBLE);
                }
            }

            if (mOnItemClickLitener != null) {
                holder.itemView.findViewById(R.id.context_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.context_edit), pos);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.select_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.select_img), pos);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        // getItem(pos) is evaluated when clicked. A stale pos after removal may go
                        // out of bounds.
                        mOnItemClickLitener.onDelClick(holder.itemView.findViewById(R.id.del),
                                holder.itemView.findViewById(R.id.upload),
                                (TextView) holder.itemView.findViewById(R.id.upload_percent),getItem(pos).getPhotoPath(), pos);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.up_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.up), pos);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.down_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.down), pos);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                holder.itemView.findViewById(R.id.new_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.new_item), pos);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }

            if (mOnItemClickLitener != null) {
                // This is reported on every bind, so the listener can restore upload progress
                // views on a recycled holder.
                mOnItemClickLitener.onView(holder.itemView.findViewById(R.id.upload),
                        holder.itemView.findViewById(R.id.upload_percent),
                        holder.itemView.findViewById(R.id.progressBar),
                        getItem(position).getPhotoPath(),
                        holder.getLayoutPosition());
            }
        }
    }

    @Override
    public int getItemCount() {
        // This is the data count plus the header. The ( 0) term is the bottom row count, which is
        // always zero.
        return mDatas.size() + mHeaderCount + ( 0);
    }

    /**
     * This counts content rows only, excluding the header.
     */
    public int getItemCount1() {
        return mDatas.size() ;
    }

    public AddListItemBean getItem(int postion) {
        // This returns null for the header position. When mDatas is null it returns a fresh empty
        // bean, but getItemCount would already have failed on null.
        return !isHeaderView(postion) && !isBottomView(postion) ? (mDatas != null ? mDatas.get(postion - mHeaderCount)
                : new AddListItemBean()) : null;
    }

    public void addData(int position ,AddListItemBean bean) {
        if (!isHeaderView(position) && !isBottomView(position)){

            // position is an adapter position. It is shifted by the header when inserting into the
            // list, and a header position is silently ignored.
            mDatas.add(position-mHeaderCount, bean);

            notifyItemInserted(position);
        }
    }
    public void addData(AddListItemBean bean) {
        mDatas.add(bean);
        // mDatas.size()-1 is a data index, not an adapter position. With the header, the appended
        // row sits at mDatas.size(), so the header count is added to the notified position.
        notifyItemInserted(mDatas.size()-1 + mHeaderCount);
    }
    public void removeData(int position) {

        if (!isHeaderView(position) && !isBottomView(position)) {
            // This is the same mapping as addData. A header position is ignored.
            mDatas.remove(position-mHeaderCount);
            notifyItemRemoved(position);//将数据从Adapter中删除掉
        }
    }

    public int getmHeaderCount() {
        return mHeaderCount;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadTitle() {
        return headTitle;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }

    /**
     * tmp is never filled here. Callers own its contents.
     */
    public List<String> getTmp() {
        return tmp;
    }

    public List<AddListItemBean> getDatas() {
        return mDatas;
    }

    public void setDatas(List<AddListItemBean> datas) {
        mDatas = datas;

    }

    public String getHeadMark() {
        return headMark;
    }

    public void setHeadMark(String headMark) {
        this.headMark = headMark;
    }
}
