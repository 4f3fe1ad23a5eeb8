package com.zenletix.ui.richscan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import com.zenletix.R;
import com.zenletix.module.richscan.bean.KnowledgeDiscoverBean;
import com.zenletix.ui.richscan.activity.SmartScanResultActivity;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.GlideApp;

import java.io.File;

/**
 * Grid adapter for discovered knowledge items. Tapping a cover downloads the full image and opens
 * SmartScanResultActivity with its path.
 */
public class SmartScanFindAdapter extends BaseQuickAdapter<KnowledgeDiscoverBean.Data, AutoBaseViewHolder> {
    private Context context;

    public SmartScanFindAdapter(Context context) {
        super(R.layout.layout_knowldege_discover_item);
        this.context = context;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, final KnowledgeDiscoverBean.Data item) {
        if (item == null) {
            return;
        }
        // The position comes from the item's place in mData, not from the holder. With a header
        // view present, the holder position would be shifted by one.
        int curIndex = -1;
        if (mData != null && !mData.isEmpty()) {
            curIndex = mData.indexOf(item);
        }
        // Even indexes (0, 2, 4...) show the right-hand spacer and odd ones hide it. An item not
        // found (-1) also hides it.
        if (curIndex != -1 && curIndex % 2 == 0) {
            helper.setGone(R.id.right_blank, false);
        } else {
            helper.setGone(R.id.right_blank, true);
        }
        ImageView img = helper.getView(R.id.cover);
        // Recycled holders keep the previous listener, so it is cleared until this item's image is
        // loaded.
        img.setOnClickListener(null);
        GlideApp.with(context).load(item.getImageUrl())
                .placeholder(R.drawable.smart_scan_find_default)
                .error(R.drawable.smart_scan_find_default)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
                .into(new ImageViewTarget<Drawable>(img) {
                    @Override
                    protected void setResource(@Nullable Drawable resource) {
                        img.setImageDrawable(resource);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                downloadImgAndJump(item.getImageUrl());
                            }
                        });
                    }

                    @Override
                    public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                    }
                });
    }

    /**
     * Gets the original-size file through Glide's disk cache on a worker and starts the result
     * screen when it is done.
     */
    private void downloadImgAndJump(String url) {
        Job job = new Job() {
            private File file = null;

            @Override
            protected void run() {
                try {
                    // get() blocks, so this must stay in run() and off the UI thread.
                    file = GlideApp.with(context).downloadOnly().
                            load(url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onPostRun() {
                // If the download failed, file stays null and nothing opens; the exception is only
                // printed.
                if (file != null && file.exists()) {
                    Intent intent = new Intent();
                    intent.setClass(context, SmartScanResultActivity.class);
                    intent.putExtra("extra_image_path", file.getAbsolutePath());
                    context.startActivity(intent);
                }
            }
        };
        UIThreadPool.submit(job);
    }
}
