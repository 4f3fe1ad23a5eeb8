package com.ixranix.community.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ixranix.community.R;
import com.ixranix.community.common.CommonAdapter;
import com.ixranix.community.common.ViewHolder;
import com.ixranix.community.entity.CommunityImageModule;
import com.ixranix.community.utils.CommunityUtils;
import com.ixranix.community.utils.UILImageLoader;

import java.util.List;

/**
 * 社区模块适配器
 */
public class CommunityImageAdapter extends CommonAdapter<CommunityImageModule> {
    private UILImageLoader uilImageLoader;
    /**
     * Width and height are recomputed on every getView call and are not read anywhere else.
     */
    private int width;
    private int height;
    private OnDeleteClickListen onClickListen;
    private float dis;
    /**
     * The grid holds at most nine pictures. The extra add cell is dropped once nine are present.
     */
    private final static int MaxNum = 9;

    public CommunityImageAdapter(Context context, List<CommunityImageModule> mData) {
        super(context, mData);
        uilImageLoader = new UILImageLoader();
        // The density is read once. It converts the 110 dp cell size into pixels.
        dis = CommunityUtils.getScreenDensity(mContext);
    }

    /**
     * 更新数据源
     *
     * @param imageUrlList
     */
    public void updateDates(List<CommunityImageModule> imageUrlList) {
        if (imageUrlList != null) {
            // A null list keeps the current data, but the grid is still refreshed.
            mDatas = imageUrlList;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Each picture gets one cell, plus one trailing add cell. For example, 0 pictures give 1
        // cell, 3 give 4, and 8 give 9.
        int itemCount;
        if (mDatas.isEmpty()) {
            itemCount = 1;
        } else {
            itemCount = mDatas.size() + 1;
        }
        // With nine pictures the count would be 10, so only the nine picture cells are returned
        // and no add cell is shown.
        if (itemCount > MaxNum) {
            return mDatas.size();
        }

        return itemCount;
    }

    public void setOnClickListen(OnDeleteClickListen onClickListen) {
        this.onClickListen = onClickListen;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, R.layout.community_gridview_item, position);
        ImageView iv_img = viewHolder.getView(R.id.img_community);
        ImageView img_delete = viewHolder.getView(R.id.img_community_delete);
        ViewGroup.LayoutParams lp = iv_img.getLayoutParams();
        // For example, at a density of 2.0 this gives a 220 by 220 pixel cell.
        height = (int) (110 * dis);
        width = (int) (110 * dis);
        lp.height = height;
        lp.width = width;
        iv_img.setLayoutParams(lp);
        // Any position past the last picture is the add cell. It shows the default drawable and
        // has no delete button.
        if (position < mDatas.size()) {
            CommunityImageModule img = mDatas.get(position);
            String picUrl = img.getImageUrl();
            // picUrl must be non-null here. Log.e and the equals call both dereference it.
            Log.e("picUrl---", picUrl);
            iv_img.setTag(picUrl);
            if (picUrl.equals(iv_img.getTag())) {
                uilImageLoader.loadLocalImage(mContext, picUrl, iv_img);
            }
            img_delete.setVisibility(View.VISIBLE);
            // The delete listener carries this bind-time position, so the delete callback removes
            // that index.
            img_delete.setOnClickListener(new OnClickListen(position));
        } else {
            img_delete.setVisibility(View.GONE);
            uilImageLoader.loadLocalDrawableImage(mContext, R.drawable.img_community_default_item, iv_img);
        }

        return viewHolder.getConvertView();
    }

    @NBSInstrumented
    class OnClickListen implements View.OnClickListener {
        private int position;

        public OnClickListen(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (v.getId() == R.id.img_community_delete) {
                // The delete listener must be registered before any delete click, because it is
                // called without a null check.
                onClickListen.delete(position);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    public interface OnDeleteClickListen {
        void delete(int position);
    }

}
