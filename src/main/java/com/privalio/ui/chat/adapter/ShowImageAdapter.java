/*
 * Pages a ViewPager through the messages given to setImageList, one zoomable PhotoView per page.
 * instantiateItem picks the best source for the message through getDisplayUrl, hands it to the
 * image loader with im_blank_image as the default picture, and wires a tap to onImageClick and a
 * long press to onImageLongClick with that page's message. The adapter keeps its own list, so a
 * caller changes pages by calling setImageList and then notifyDataSetChanged; POSITION_NONE then
 * makes every live page be rebuilt.
 */
package com.privalio.ui.chat.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.privalio.R;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.message.conversation.MediaMessage;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图浏览的分页：每页一张可缩放的图片。本地文件优先，其次已下载的原图，最后是压缩图。
 * 单击关闭浏览，长按弹出操作菜单。
 */
public class ShowImageAdapter extends PagerAdapter {

    public interface IShowImageListener {
        void onImageClick();

        void onImageLongClick(MediaMessage mediaMessage);
    }

    private final IShowImageListener listener;
    /**
     * Holds the elements rather than the caller's list, so later changes to the caller's list
     * reach the pager only through another setImageList call.
     */
    private final List<MediaMessage> imageList = new ArrayList<>();

    public ShowImageAdapter(IShowImageListener listener) {
        this.listener = listener;
    }

    /**
     * A null list leaves the pager empty.
     */
    public void setImageList(List<MediaMessage> list) {
        imageList.clear();
        if (list != null) {
            imageList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // 列表或原图变化后让每一页都重新显示
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the PhotoView itself, as instantiateItem returns it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final MediaMessage message = imageList.get(position);
        PhotoView photoView = new PhotoView(container.getContext());
        ImageLoaderUtil.disPlay(getDisplayUrl(message), photoView, R.drawable.im_blank_image);
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (listener != null) {
                    listener.onImageClick();
                }
            }
        });
        photoView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageLongClick(message);
            }
            // Returning true consumes the long press, so no other long-click handling runs after
            // the listener.
            return true;
        });
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    private String getDisplayUrl(MediaMessage message) {
        if (CommonUtil.isValid(message.getPrivacyData()) && FileUtil.isFileExist(message.getPrivacyData())) {
            return "file://" + message.getPrivacyData();
        }
        String originalUrl = message.getOriginalUrl();
        if (CommonUtil.isValid(originalUrl) && FileUtil.isFileExist(ImageLoaderUtil.getLocalPath(originalUrl))) {
            return "file://" + ImageLoaderUtil.getLocalPath(originalUrl);
        }
        return "" + message.getCompressUrl();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page's view once the pager drops it from its kept range, undoing
        // instantiateItem.
        container.removeView((View) object);
    }
}
