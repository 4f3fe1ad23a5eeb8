package com.zalterix.sdk.xuanke.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.AddListItemBean;
import com.zalterix.sdk.xuanke.helper.ItemTouchHelperAdapter;
import com.zalterix.sdk.xuanke.helper.ItemTouchHelperViewHolder;
import com.zalterix.sdk.xuanke.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter for a list of AddListItemBean rows shown below one header row. Adapter positions include
 * the header, so data index = adapter position - mHeaderCount. With the header count of 1, adapter
 * position 3 is mDatas index 2.
 */
public class AddTextListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter, Serializable {
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;
    private static final long serialVersionUID = 1L;
    // 定义数据
    private String headImg = "";
    private String headMark = "";
    private String headTitle = "";
    private boolean isTitleEdit = true;
    private String musicTitle = "";

    private int mHeaderCount = 1;//头部View个数
    private LayoutInflater mInflater;
    private List<String> tmp = new ArrayList<>();


    private OnItemClickLitener mOnItemClickLitener;
    private List<AddListItemBean> mDatas;
    private boolean hasSort = false;

    public AddTextListAdapter() {
    }

    public AddTextListAdapter(Context context, List<AddListItemBean> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }

    public void setSort(boolean hasSort) {
        this.hasSort = hasSort;
    }

    private List<AddListItemBean> moveDatas;

    /**
     * Called with adapter positions, which include the header. The one-slot offset below lines
     * those positions up with list indices, and it only holds while mHeaderCount is 1. mDatas must
     * be non-empty, because get(0) throws on an empty list.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        moveDatas = new ArrayList<>();
        // Index 0 of the copy is a placeholder standing in for the header. It is a second
        // reference to the first data item and is dropped again before writing back.
        AddListItemBean bean = mDatas.get(0);
        moveDatas.add(bean);
        moveDatas.addAll(mDatas);
        // Example: moving from 1 to 3 swaps copy slots 1 and 3, that is data items 0 and 2.
        Collections.swap(moveDatas, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // The list is refilled in place rather than replaced, so anyone holding the list from the
        // constructor or getDatas sees the new order.
        mDatas.clear();
        moveDatas.remove(0);
        mDatas.addAll(moveDatas);
        return true;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onView(View view, View view1, View view2, String imgUrl, int position);

        void onDelClick(View view, View view1, TextView textView, String imgUrl, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 根据position和HeaderCount来判断是否是headerview
     *
     * @param position
     * @return
     */
    public boolean isHeaderView(int position) {
        return mHeaderCount != 0 && position < mHeaderCount;
    }

    /**
     * 判断是否是bottomview，当前始终返回false
     *
     * @param position
     * @return
     */
    public boolean isBottomView(int position) {
        return false;
    }


    /**
     * Only two types come out of here: the header for position 0 and content for every other
     * position. ITEM_TYPE_BOTTOM is never returned.
     */
    @Override
    public int getItemViewType(int position) {
        // 在头部View个数不为0，且当前位置小于头部Vie的个数时，该Item的viewType是ITEM_TYPE_HEADER
        if (mHeaderCount != 0 && position < mHeaderCount) {
            return ITEM_TYPE_HEADER;
        }
        return ITEM_TYPE_CONTENT;
    }

    /**
     * Content rows are matched by comparing viewType with mHeaderCount, which works only while
     * mHeaderCount equals ITEM_TYPE_CONTENT (both 1). A type matching no branch gets null, but
     * getItemViewType never produces one.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 通过viewType判断加载不同类型的布局
        if (viewType == ITEM_TYPE_HEADER) {
            // 获取头部View，返回一个带有头部View的ViewHolder对象
            return new HeaderViewHolder(mInflater.inflate(R.layout.add_list_head_xk_yxtsdk, parent, false));
        } else if (viewType == mHeaderCount) {
            // 获取内容View
            return new ContentViewHolder(mInflater.inflate(R.layout.add_list_item_xk_yxtsdk, parent, false));
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            // Not reached with the current getItemViewType, which never returns ITEM_TYPE_BOTTOM.
            return new BottomViewHolder(mInflater.inflate(R.layout.add_list_head_xk_yxtsdk, parent, false));
        }
        return null;
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public ContentViewHolder(View view) {
            super(view);
        }

        /**
         * Light grey marks the selected row. onItemClear sets colour 0, which is fully
         * transparent.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        public BottomViewHolder(View view) {
            super(view);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            // The view tag remembers the URL last loaded into head_img, so rebinding with the same
            // headImg skips a reload. headImg must be non-null because equals is called on it. A
            // first bind has a null tag and always loads.
            String cacheUrl = (String) holder.itemView.findViewById(R.id.head_img).getTag();
            if (!getHeadImg().equals(cacheUrl)) {
                holder.itemView.findViewById(R.id.head_img).setTag(getHeadImg());
                Utils.loadImg(getHeadImg(), (ImageView) holder.itemView.findViewById(R.id.head_img), false);
            }
            // An empty title leaves whatever text the view already shows, including text kept from
            // an earlier bind.
            if (!"".equals(getHeadTitle())) {
                ((TextView) holder.itemView.findViewById(R.id.head_title)).setText(getHeadTitle());
            }
            if (!isTitleEdit) {
                holder.itemView.findViewById(R.id.head_title).setEnabled(false);
            } else {
                holder.itemView.findViewById(R.id.head_title).setEnabled(true);
            }
            if (!"".equals(getMusicTitle())) {
                ((TextView) holder.itemView.findViewById(R.id.music_change_tv)).setText(getMusicTitle());
            }
            // Header listeners are attached only if a listener is set at bind time. Setting it
            // later takes effect on the next bind.
            if (mOnItemClickLitener != null) {
                holder.itemView.findViewById(R.id.head_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The position is read at click time, not captured at bind, so it stays
                        // correct after rows move.
                        int pos = holder.getLayoutPosition();
                        // head_img, head_change and head_change_tv all report head_change as the
                        // view, so the callback sees one target for all three.
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.head_change), pos);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.head_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.head_change), pos);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.head_change_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.head_change), pos);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.music_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        // Both music views report music_change as the view.
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.music_change), pos);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.music_change_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.music_change), pos);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.head_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.head_title), pos);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // In sort mode the header's new_item_head entry is swapped for the new_item_null
                // placeholder. The same flag drives the content rows below.
                if (hasSort) {
                    holder.itemView.findViewById(R.id.new_item_head).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.new_item_null).setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.findViewById(R.id.new_item_head).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.new_item_null).setVisibility(View.GONE);
                }
                holder.itemView.findViewById(R.id.new_item_head).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.new_item_head), pos);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.head_change_sort_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.head_change_sort_ll), pos);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            return;
        } else if (holder instanceof BottomViewHolder) {
            return;
        } else if (holder instanceof ContentViewHolder) {
            if (getItem(position) != null) {
                // Same tag cache as the header image, keyed by the item's photo path, which must
                // be non-null.
                String cacheUrl = (String) holder.itemView.findViewById(R.id.select_img).getTag();
                String imgTag = getItem(position).getPhotoPath();
                if (!imgTag.equals(cacheUrl)) {
                    holder.itemView.findViewById(R.id.select_img).setTag(imgTag);
                    Utils.loadImg(getItem(position).getPhotoPath(), (ImageView) holder.itemView.findViewById(R.id.select_img), false);
                }
                ((TextView) holder.itemView.findViewById(R.id.context_edit)).setText(getItem(position).getContext());
            }
            // Up/down arrows: both are hidden for a single item. With two items they are set by
            // fixed adapter positions 1 and 2. Otherwise up is hidden on the first content row and
            // down on the last.
            if (getItemCount1() == 1) {
                holder.itemView.findViewById(R.id.up).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.down).setVisibility(View.GONE);
            } else if (getItemCount1() == 2) {
                // Positions 1 and 2 are the two content rows only while there is one header.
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
                // Example: three items sit at positions 1 to 3. At position 3, 3 - 1 = 2 equals 3
                // - 1, so down is hidden.
                if (position - mHeaderCount == getItemCount1() - 1) {
                    holder.itemView.findViewById(R.id.down).setVisibility(View.GONE);
                } else {
                    holder.itemView.findViewById(R.id.down).setVisibility(View.VISIBLE);
                }
            }
            if (mOnItemClickLitener != null) {
                holder.itemView.findViewById(R.id.context_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.context_edit), pos);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.select_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.select_img), pos);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        // pos is an adapter position. getItem subtracts the header before indexing
                        // mDatas.
                        mOnItemClickLitener.onDelClick(holder.itemView.findViewById(R.id.del), holder.itemView.findViewById(R.id.upload), (TextView) holder.itemView.findViewById(R.id.upload_percent), getItem(pos).getPhotoPath(), pos);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.up_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.up), pos);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                holder.itemView.findViewById(R.id.down_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.down), pos);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // Sort mode shows xk_item_sort and the placeholder and hides delete and new_item;
                // normal mode is the reverse. Every view is set on both branches so a recycled row
                // does not keep the other mode's state.
                if (hasSort) {
                    holder.itemView.findViewById(R.id.new_item).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.xk_item_sort).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.del).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.new_item_null).setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.findViewById(R.id.new_item).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.xk_item_sort).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.del).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.new_item_null).setVisibility(View.GONE);
                }
                holder.itemView.findViewById(R.id.new_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.new_item), pos);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            // Runs on every bind of a content row, handing the caller this row's upload, percent
            // and progress views together with the item's photo path.
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.onView(holder.itemView.findViewById(R.id.upload), holder.itemView.findViewById(R.id.upload_percent), holder.itemView.findViewById(R.id.progressBar), getItem(position).getPhotoPath(), holder.getLayoutPosition());
            }
            return;
        }

    }

    /**
     * One extra slot for the header row.
     */
    @Override
    public int getItemCount() {
        return mDatas.size() + mHeaderCount;
    }

    /**
     * Data rows only, without the header.
     */
    public int getItemCount1() {
        return mDatas.size();
    }

    /**
     * Takes an adapter position and returns null for the header. Example: position 1 gives
     * mDatas.get(0).
     */
    public AddListItemBean getItem(int position) {
        // isBottomView is always false, so only the header position is filtered here.
        if (isHeaderView(position) || isBottomView(position)) {
            return null;
        } else {
            return mDatas != null ? mDatas.get(position - mHeaderCount) : new AddListItemBean();
        }

    }

    /**
     * position is an adapter position, and header positions are ignored. Example: position 1
     * inserts at data index 0.
     */
    public void addData(int position, AddListItemBean item) {
        if (isHeaderView(position) || isBottomView(position)) {
            return;
        } else {
            mDatas.add(position - mHeaderCount, item);
            notifyItemInserted(position);
        }
    }

    public void addData(AddListItemBean item) {
        mDatas.add(item);
        notifyItemInserted(mDatas.size() - 1 + mHeaderCount);

    }

    /**
     * Takes an adapter position, as addData does. Passing the header position does nothing.
     */
    public void removeData(int position) {
        if (isHeaderView(position) || isBottomView(position)) {
            return;
        } else {
            mDatas.remove(position - mHeaderCount);
            notifyItemRemoved(position);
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

    /**
     * isTitleEdit decides, on the next header bind, whether head_title is enabled.
     */
    public void setHeadTitle(String headTitle, boolean isTitleEdit) {
        this.headTitle = headTitle;
        this.isTitleEdit = isTitleEdit;
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getTmp() {
        return tmp;
    }

    /**
     * Returns the live list. Changes made through it bypass the notify calls, so the view is not
     * refreshed by them.
     */
    public List<AddListItemBean> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the list without notifying, so the caller has to refresh the view.
     */
    public void setDatas(List<AddListItemBean> datas) {
        this.mDatas = datas;
    }

    public String getHeadMark() {
        return headMark;
    }

    public void setHeadMark(String headMark) {
        this.headMark = headMark;
    }
}
