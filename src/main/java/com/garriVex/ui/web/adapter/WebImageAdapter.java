package com.garriVex.ui.web.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garriVex.R;
import com.garriVex.common.util.DisplayUtil;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.imageloader.ImageLoaderUtil;
import com.elteVia.logic.config.Constants;
import com.elteVia.ui.skin.IMSkinRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for a page's images: square cells, with exactly one position drawn with the
 * selected icon.
 */
public class WebImageAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mImageUrls;
    private int selectIndex;
    private int itemWidth;

    /**
     * When non-null, context must be an Activity because it is cast to one to read the screen
     * width.
     */
    public WebImageAdapter(Context context){
        mContext = context;
        selectIndex = 0;
        if(mContext != null){
            // three square items per row
            itemWidth = (DisplayUtil.getScreenWidth((Activity) mContext) - DisplayUtil.dip2px(mContext, 48.0F)) / 3;
        }else{
            // Zero makes getView keep the layout's own size.
            itemWidth = 0;
        }
    }

    public void setImageUrls(List<String> imageUrls){
        if(CommonUtil.isValid(imageUrls)){
            // The list is copied, so later changes by the caller do not reach the adapter. A null
            // or invalid list leaves a count of 0.
            mImageUrls = new ArrayList<>(imageUrls);
        }else{
            mImageUrls = null;
        }
    }

    /**
     * Only stores the index; views show it after the next rebind. An index outside the list marks
     * no item.
     */
    public void setImageSelect(int index){
        selectIndex = index;
    }

    @Override
    public int getCount() {
        if(CommonUtil.isValid(mImageUrls))
            return mImageUrls.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mImageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold hold = null;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.im_web_page_forward_image_item,null);
            hold = new ViewHold(convertView);
            convertView.setTag(Constants.VIEW_TAG_KEY, hold);
            // The size is set only on inflate, because recycled views keep their params. The
            // parent of whole_layout must be a RelativeLayout for this cast.
            if(itemWidth > 0){
                RelativeLayout.LayoutParams itemParam = (RelativeLayout.LayoutParams)hold.wholeLayout.getLayoutParams();
                itemParam.width = itemWidth;
                itemParam.height = itemWidth;
                hold.wholeLayout.setLayoutParams(itemParam);
            }
        }else{
            hold = (ViewHold) convertView.getTag(Constants.VIEW_TAG_KEY);
        }

        // Both branches set the icon, so a recycled view never keeps the previous item's state.
        if(position == selectIndex){
            IMSkinRes.setImageRes(hold.checkView, IMSkinRes.SKIN_ITEM_SELECT_ICON);
        }else{
            IMSkinRes.setImageRes(hold.checkView, IMSkinRes.SKIN_ITEM_UN_SELECT_ICON);
        }

        ImageLoaderUtil.disPlay(mImageUrls.get(position), hold.imageView, R.drawable.im_default_picture);
        return convertView;
    }


    private static class ViewHold{
        private RelativeLayout wholeLayout;
        private ImageView imageView;
        private ImageView checkView;

        private ViewHold(View view) {
            wholeLayout = view.findViewById(R.id.whole_layout);
            imageView = view.findViewById(R.id.image_content);
            checkView = view.findViewById(R.id.image_check_box);
        }
    }
}
