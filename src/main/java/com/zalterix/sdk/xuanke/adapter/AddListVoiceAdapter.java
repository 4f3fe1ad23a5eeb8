package com.zalterix.sdk.xuanke.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.AddListItemBean;
import com.zalterix.sdk.xuanke.helper.ItemTouchHelperAdapter;
import com.zalterix.sdk.xuanke.helper.ItemTouchHelperViewHolder;
import com.zalterix.sdk.xuanke.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 课程播放目录编辑界面适配器
 */
public class AddListVoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;
    private LayoutInflater mInflater;
    private List<AddListItemBean> mDatas;
    private String headImg = "";
    private String headMark = "";
    private String headTitle = "";
    private boolean isTitleEdit = true;
    private String musicTitle = "";
    /**
     * This is never changed in this class. onItemMove, onCreateViewHolder and the two-row arrow
     * logic all rely on it being 1.
     */
    private int mHeaderCount = 1;//头部View个数
    private List<String> tmp = new ArrayList<>();

    private OnItemClickLitener mOnItemClickLitener;
    private boolean hasSort = false;


    /**
     * The list is kept by reference, so later changes by the caller show up here after a notify.
     */
    public AddListVoiceAdapter(Context context, List<AddListItemBean> datat) {
        mInflater = LayoutInflater.from(context);
        mDatas = datat;
    }


    /**
     * This only stores the flag. Rows switch between sort and edit mode when they are next bound.
     */
    public void setSort(boolean b) {
        hasSort = b;
    }

    private List<AddListItemBean> moveDatas;
    /**
     * Reorders rows during a drag. fromPosition and toPosition are adapter positions, which
     * include the one header row. mDatas is updated in place with clear and addAll, so the list
     * returned by getDatas sees the new order.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        moveDatas = new ArrayList<>();
        // A copy of the first element is put in front so that list indices match adapter
        // positions, assuming exactly one header. This needs mDatas to be non-empty, because
        // get(0) throws on an empty list.
        moveDatas.add(mDatas.get(0));
        moveDatas.addAll(mDatas);

        // For example, with mDatas [A,B,C] the padded list is [A,A,B,C]. swap(1,2) gives
        // [A,B,A,C], and after the padding is removed mDatas becomes [B,A,C].
        Collections.swap(moveDatas,fromPosition,toPosition);
        notifyItemMoved(fromPosition, toPosition);
        mDatas.clear();
        // This drops the padding slot, so mDatas goes back to its original size.
        moveDatas.remove(0);
        mDatas.addAll(moveDatas);
        return true;
    }


    public static class ContentViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public ContentViewHolder(View itemView) {
            super(itemView);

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
        public BottomViewHolder(View itemView) {
            super(itemView);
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

    public static class HeaderViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);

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

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
        void onDelClick(View del, View view, TextView upLoadPersent, String photoPath, int position);
        void onView(View view, View upLoadPersent, View progressBarView, String photoPath, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    public boolean isHeaderView(int position) {
        return mHeaderCount != 0 && position < mHeaderCount;
    }

    /**
     * This always returns false, so the bottom checks elsewhere never skip a position.
     */
    public boolean isBottomView(int position) {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderCount != 0 && position < mHeaderCount) {
            return ITEM_TYPE_HEADER;
        }
        return ITEM_TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            return new HeaderViewHolder(mInflater.inflate(R.layout.add_list_head_xk_yxtsdk, parent, false));
        } else if (viewType == mHeaderCount) {
            return new ContentViewHolder(mInflater.inflate(R.layout.add_list_voice_item_xk_yxtsdk, parent, false));
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            return new BottomViewHolder(mInflater.inflate(R.layout.add_list_head_xk_yxtsdk, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderViewHolder) {
            // The image URL is stored as the view's tag, so a rebind with the same URL does not
            // reload the image. getHeadImg() must not be null, because equals is called on it.
            String tag = (String) ((ImageView) holder.itemView.findViewById(R.id.head_img)).getTag();
            if (!getHeadImg().equals(tag)) {
                holder.itemView.findViewById(R.id.head_img).setTag(getHeadImg());
                Utils.loadImg(getHeadImg(), (ImageView) holder.itemView.findViewById(R.id.head_img), false);
            }
            // An empty title leaves whatever text the view already shows, so clearing the title
            // here does not blank the field.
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

            if (mOnItemClickLitener != null) {
                holder.itemView.findViewById(R.id.head_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, so it stays
                        // correct after rows are moved or inserted.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.head_change), pos);
                    }
                });
                holder.itemView.findViewById(R.id.head_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.head_change), pos);
                    }
                });
                holder.itemView.findViewById(R.id.head_change_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.head_change), pos);
                    }
                });
                holder.itemView.findViewById(R.id.music_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.music_change), pos);
                    }
                });
                holder.itemView.findViewById(R.id.music_change_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.music_change), pos);
                    }
                });
                holder.itemView.findViewById(R.id.head_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.head_title), pos);
                    }
                });
                // In sort mode the add entry is hidden and a placeholder is shown in its place.
                // The same swap is done for content rows below.
                if(hasSort) {
                    holder.itemView.findViewById(R.id.new_item_head).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.new_item_null).setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.findViewById(R.id.new_item_head).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.new_item_null).setVisibility(View.GONE);
                }
                holder.itemView.findViewById(R.id.new_item_head).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.new_item_head), pos);
                    }
                });

                holder.itemView.findViewById(R.id.head_change_sort_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.head_change_sort_ll), pos);
                    }
                });
            }
        } else if (holder instanceof BottomViewHolder) {
        } else if (holder instanceof ContentViewHolder) {
            if (getItem(position) != null) {
                String tag = (String) ((ImageView) holder.itemView.findViewById(R.id.select_img)).getTag();
                String photoPath = getItem(position).getPhotoPath();
                // Same tag check as the header image. photoPath must be non-null here.
                if (!photoPath.equals(tag)) {
                    holder.itemView.findViewById(R.id.select_img).setTag(photoPath);
                    Utils.loadImg(getItem(position).getPhotoPath(), (ImageView) holder.itemView.findViewById(R.id.select_img), false);
                }
                ((TextView) holder.itemView.findViewById(R.id.context_edit)).setText(getItem(position).getContext());

                // The recorded state is shown when either a local or a network voice path is set.
                if(TextUtils.isEmpty(getItem(position).getVoiceLocalPath()) && TextUtils.isEmpty(getItem(position).getVoiceNetPath())) {
                    ((ImageView)holder.itemView.findViewById(R.id.im_add_voice)).setImageResource(R.drawable.yxtsdk_xk_voice_record_off);
                } else {
                    ((ImageView)holder.itemView.findViewById(R.id.im_add_voice)).setImageResource(R.drawable.yxtsdk_xk_voice_record_on);
                }

            }


            // The move arrows depend on where the row sits among data rows. A single row gets
            // neither arrow.
            if (getItemCount1() == 1) {
                holder.itemView.findViewById(R.id.up).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.down).setVisibility(View.GONE);
            } else if (getItemCount1() == 2) {
                // Positions 1 and 2 are the two data rows only while there is one header.
                if (position == 1) {
                    holder.itemView.findViewById(R.id.up).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.down).setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    holder.itemView.findViewById(R.id.up).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.down).setVisibility(View.GONE);
                }
            } else {
                // With 4 items, the adapter positions are 1 to 4. Up is hidden at position 1, and
                // down is hidden at position 4 because 4 - 1 equals 4 - 1.
                if (position == mHeaderCount + 0) {
                    holder.itemView.findViewById(R.id.up).setVisibility(View.GONE);
                } else {
                    holder.itemView.findViewById(R.id.up).setVisibility(View.VISIBLE);
                }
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
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.context_edit), pos);
                    }
                });
                holder.itemView.findViewById(R.id.select_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.select_img), pos);
                    }
                });
                holder.itemView.findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        // The photo path is looked up using the position at click time, so it
                        // matches the row currently under the finger.
                        mOnItemClickLitener.onDelClick(holder.itemView.findViewById(R.id.del), holder.itemView.findViewById(R.id.upload), (TextView) holder.itemView.findViewById(R.id.upload_percent), getItem(pos).getPhotoPath(), pos);
                    }
                });
                holder.itemView.findViewById(R.id.up_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.up), pos);
                    }
                });
                holder.itemView.findViewById(R.id.down_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.down), pos);
                    }
                });
                //设置是否显示排序拖动
                if(hasSort) {
                    holder.itemView.findViewById(R.id.new_item).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.im_add_voice).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.xk_item_sort).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.del).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.new_item_null).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.add_voice_line).setVisibility(View.GONE);
                } else {
                    holder.itemView.findViewById(R.id.new_item).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.im_add_voice).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.xk_item_sort).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.del).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.new_item_null).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.add_voice_line).setVisibility(View.VISIBLE);
                }

                holder.itemView.findViewById(R.id.new_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.new_item), pos);
                    }
                });

                holder.itemView.findViewById(R.id.im_add_voice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView.findViewById(R.id.im_add_voice), pos);
                    }
                });
            }


            if (mOnItemClickLitener != null) {
                // This is called on every bind of a content row, including rebinds from scrolling,
                // so the listener can attach upload progress views to the recycled row. Unlike the
                // block above, getItem(position) is used here without a null check.
                mOnItemClickLitener.onView(holder.itemView.findViewById(R.id.upload), holder.itemView.findViewById(R.id.upload_percent), holder.itemView.findViewById(R.id.progressBar),getItem( position).getPhotoPath(), holder.getLayoutPosition());
            }
        }
    }


    @Override
    public int getItemCount() {
        // The header is counted as a row, so adapter positions run from 0 (header) to
        // mDatas.size().
        return mDatas.size() + mHeaderCount;
    }

    /**
     * This counts data rows only and excludes the header.
     */
    public int getItemCount1() {
        return mDatas.size();
    }

    /**
     * This takes an adapter position. It returns null for the header, and otherwise returns the
     * element at position minus mHeaderCount; for example, position 1 maps to index 0.
     */
    public AddListItemBean getItem(int position) {

        if (isHeaderView(position) || isBottomView(position)) {
            return null;
        }
        if (mDatas != null) {
            AddListItemBean mData = mDatas.get(position - mHeaderCount);
            return mData;
        } else {
            return new AddListItemBean();
        }
    }

    /**
     * position is an adapter position. Header positions are ignored, and addData(1, x) inserts x
     * at data index 0.
     */
    public void addData(int position, AddListItemBean data) {
        if (isHeaderView(position) || isBottomView(position)) {
            return;
        }
        mDatas.add(position - mHeaderCount, data);
        notifyItemInserted(position);
    }

    public void addData(AddListItemBean data) {
        // This appends to the end of the data list.
        mDatas.add(data);
        notifyItemInserted(mDatas.size() - 1 + mHeaderCount);
    }

    /**
     * position is an adapter position. Requests for the header are ignored.
     */
    public void removeData(int position) {
        if (isHeaderView(position) || isBottomView(position)) {
            return;
        }
        mDatas.remove(position - mHeaderCount);
        notifyItemRemoved(position);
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
     * b controls whether the header title view is enabled. It applies on the next header bind.
     */
    public void setHeadTitle(String headTitle, boolean b) {
        this.headTitle = headTitle;
        this.isTitleEdit = b;
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }

    public List<String> getTmp() {
        return tmp;
    }

    public List<AddListItemBean> getDatas() {
        return mDatas;
    }

    /**
     * This replaces the list reference without sending a change notification, so callers must
     * refresh the adapter themselves.
     */
    public void setDatas(List<AddListItemBean> mDatas) {
        this.mDatas = mDatas;
    }

    public String getHeadMark() {
        return headMark;
    }

    public void setHeadMark(String headMark) {
        this.headMark = headMark;
    }

}
