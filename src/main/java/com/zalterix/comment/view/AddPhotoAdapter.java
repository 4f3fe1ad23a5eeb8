package com.zalterix.comment.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalterix.comment.R;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.zalterix.log.Log;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked photos for a comment. When fewer than maxNum photos are held, the list ends with
 * one placeholder entry that shows the add icon.
 */
public class AddPhotoAdapter extends RecyclerView.Adapter<AddPhotoAdapter.ViewHolder>
{
    /**
     * Holds the picked photos plus at most one trailing placeholder, which is recognised by its
     * photo id being DEFAULT_PIC_ID.
     */
    private List<PhotoInfo> data = new ArrayList<PhotoInfo>();

    /**
     * This circle-displayer option set is shared by all instances. Only the round branch of
     * loadImg uses it.
     */
    private static DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).
            displayer(new CircleBitmapDisplayer()).build();

    /**
     * This is the photo cap. When data reaches maxNum real entries plus the placeholder, addData
     * drops the placeholder.
     */
    private int maxNum;

    /**
     * This value marks the add-icon placeholder. A real PhotoInfo that happens to carry this id
     * would also be treated as the add button and left out of getAllPath.
     */
    private static final int DEFAULT_PIC_ID = 11111;

    /**
     * 未改变的数据
     */
    private List<String> tmp = new ArrayList<String>();

    private LayoutInflater mInflater;

    private onItemClickLitener mOnItemClickLitener;

    /**
     * Changing the cap does not add or remove the placeholder at once. It only affects the next
     * addData check.
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public AddPhotoAdapter(Context context,int maxNum)
    {
        this.maxNum = maxNum;
        mInflater = LayoutInflater.from(context);
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(R.drawable.icon_add_photo_new+"");
        info.setPhotoId(DEFAULT_PIC_ID);
        data.add(info);
    }



    public void setOnItemClickLitener(onItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView im_close_photo_item;
        ImageView im_add_photo_item;
        RelativeLayout upload;
        TextView upload_percent;
        ProgressBar progressBar;

        public ViewHolder(View view)
        {
            super(view);
            AutoUtils.autoSize(view);
            im_close_photo_item = (ImageView) view
                    .findViewById(R.id.im_close_photo_item);
            im_add_photo_item = (ImageView) view
                    .findViewById(R.id.im_add_photo_item);
            upload = (RelativeLayout) view
                    .findViewById(R.id.upload);
            upload_percent = (TextView) view.findViewById(R.id.upload_percent);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position)
    {
        View view = mInflater.inflate(R.layout.layout_fragment_add_photo_item, viewGroup, false);

        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        // A view holder is recycled between placeholder and photo rows, so both branches set the
        // scale type, the click listener and the close-button visibility.
        if (isAddIcon(position))
        {
            holder.im_add_photo_item.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.im_add_photo_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The position is read at click time rather than captured at bind time,
                    // because rows shift after inserts and removals.
                    int position = holder.getLayoutPosition();
                    // No null check is made here, so setOnItemClickLitener must be called before
                    // the user can tap.
                    mOnItemClickLitener.onImagePickClick(holder.itemView, position);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            holder.im_close_photo_item.setVisibility(View.GONE);
        } else
        {
            holder.im_add_photo_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.im_add_photo_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onImagePreviewClick(holder.itemView, position);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            holder.im_close_photo_item.setVisibility(View.VISIBLE);
        }


        loadImg(data.get(position).getPhotoPath(),holder.im_add_photo_item,false);
        holder.im_close_photo_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                int position = holder.getLayoutPosition();
                // Guards against a stale layout position after the list has shrunk. A tap that
                // arrives then is silently ignored.
                if (position>=0 && position<data.size())
                {
                    mOnItemClickLitener.onCloseImageClick(holder.itemView, holder.upload,holder.upload_percent,data.get(position).getPhotoPath(),position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                int position = holder.getLayoutPosition();
                if (position<data.size())
                {
                    mOnItemClickLitener.onUploadClick(data.get(position).getPhotoPath(), position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The listener gets the upload widgets for this row on every bind. This lets it restore
        // the upload state on recycled views. It is called unguarded, so a listener is required
        // before the first bind.
        mOnItemClickLitener.onView(holder.upload,holder.upload_percent,holder.progressBar,holder.im_close_photo_item,data.get(position).getPhotoPath(),holder.getLayoutPosition());
    }

    @Override
    public int getItemCount()
    {
        return data.size();
    }

    public boolean isAddIcon(int position)
    {
        // Any entry whose id equals DEFAULT_PIC_ID counts as the add button, whatever its path is.
        return (data.get(position).getPhotoId() == DEFAULT_PIC_ID ? true : false);
    }

    /**
     * Returns the paths in display order, leaving out the placeholder. The result is empty when
     * only the placeholder is present.
     */
    public ArrayList<String> getAllPath()
    {
        ArrayList<String> paths = new ArrayList<String>();
        for (PhotoInfo info : data)
        {
            if (info.getPhotoId() != DEFAULT_PIC_ID)
            {
                paths.add(info.getPhotoPath());
            }
        }
        return paths;
    }

    /**
     * Returns the live backing list, placeholder included. Changes made through it are not
     * announced to the RecyclerView.
     */
    public List<PhotoInfo> getData()
    {
        return data;
    }

    /**
     * Each photo is inserted just before the last entry, so the placeholder is assumed to still be
     * last. If it was removed earlier, new photos land before the last real photo. For example,
     * with 2 photos plus the placeholder (size 3), inserting at index 2 gives size 4, and the new
     * row is at 4-2=2.
     */
    public void addData(List<PhotoInfo> list)
    {
        for(PhotoInfo bean : list)
        {
            data.add(data.size() - 1, bean);
            Log.e(data.size() + "");
            notifyItemInserted(data.size() - 2);
        }
        // The check uses ==, not >=. Adding several photos at once can skip past maxNum + 1 and
        // leave the placeholder in place. For example, with maxNum 3, size 1 becomes 5 after
        // adding 4 photos.
        if (data.size() == maxNum + 1)
        {
            // Removes the trailing placeholder once the cap is reached. It then notifies the
            // removed slot (now index size) and refreshes the new last row.
            data.remove(data.size() - 1);
            notifyItemRemoved(data.size());
            notifyItemChanged(data.size() - 1);
        }
    }

    /**
     * Wraps a single path. The new entry has no id set, so it is never taken for the placeholder.
     */
    public void addData(String str)
    {
        List<PhotoInfo> list = new ArrayList<PhotoInfo>();
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(str);
        list.add(info);
        addData(list);
    }

    public List<String> getTmp()
    {
        return tmp;
    }

    /**
     * The entry is removed only when it is present. The contains check just avoids a no-op remove.
     */
    public void deleteTmp(String urls)
    {
        if (tmp.contains(urls))
        {
            tmp.remove(urls);
        }
    }

    public interface onItemClickLitener
    {
        void onImagePreviewClick(View view, int position);

        void onImagePickClick(View view, int position);

        void onCloseImageClick(View view,  View upload,TextView upload_percent,String filePath,int position);

        void onUploadClick(String filePath,int position);

        /**
         * The currentView argument receives the close button. The adapter always passes the layout
         * position of the holder at bind time.
         */
        void onView(View upload,  View upload_percent,View progressBar,View currentView,String filePath,int position);
    }

    /**装载图片
     * @param ImgName
     * @param iv
     */
    private void loadImg(String ImgName,ImageView iv,boolean isround)
    {
        String filePath = ImgName;
        if(ImgName == null || "".equals(ImgName)|| "null".equals(ImgName))
        {
            if(isround)
            {
                iv.setBackgroundDrawable(null);
                iv.setImageResource(R.drawable.touming);
            }
            else
            {
                iv.setBackgroundDrawable(null);
                iv.setImageResource(R.drawable.touming);
            }
            return;
        }
        if(isInteger(filePath))
        {
            filePath = "drawable://"+filePath;
        }
        else
        {
            if(filePath.indexOf("http://")!=-1 || filePath.indexOf("https://")!=-1 || filePath.indexOf("file:")>=0)
            {

            }
            else
            {
                filePath = "file:///"+filePath;
            }
        }
        try
        {
            if(!isround)
            {
                // Rebuilt on every call. Unlike the shared options, it honours EXIF orientation
                // and decodes as ARGB_8888 with no circle displayer.
                BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .decodingOptions(decodingOptions)
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        .build();
                ImageLoader.getInstance().displayImage(filePath, iv, options, new SimpleImageLoadingListener(){

                    @Override
                    public void onLoadingStarted(String imageUri, View view)
                    {
                        // Resetting to the placeholder when loading starts stops a recycled view
                        // from showing the previous photo while the new one loads. An
                        // OutOfMemoryError while doing this is swallowed.
                        try
                        {
                            iv.setBackgroundDrawable(null);
                            iv.setImageResource(R.drawable.touming);
                        }
                        catch(OutOfMemoryError e)
                        {

                        }
                    }
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        iv.setImageBitmap(loadedImage);
                    }
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason)
                    {
                        Log.e("加载图片失败:"+failReason.getType().toString());
                        try
                        {
                            iv.setBackgroundDrawable(null);
                            iv.setImageResource(R.drawable.touming);
                        }
                        catch(OutOfMemoryError e)
                        {


                        }
                    }
                    @Override
                    public void onLoadingCancelled(String imageUri, View view)
                    {
                        try
                        {
                            iv.setBackgroundDrawable(null);
                            iv.setImageResource(R.drawable.touming);
                        }
                        catch(OutOfMemoryError e)
                        {

                        }
                    }
                });
            }
            else
            {
                // The round path uses the shared circle options and has no start or complete
                // override. The view keeps its old image until loading finishes.
                ImageLoader.getInstance().displayImage(filePath, iv ,options,new SimpleImageLoadingListener(){
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason)
                    {
                        Log.e("加载图片失败:"+failReason.getType().toString());
                        try
                        {
                            iv.setBackgroundDrawable(null);
                            iv.setImageResource(R.drawable.touming);
                        }
                        catch(OutOfMemoryError e)
                        {

                        }
                    }
                    @Override
                    public void onLoadingCancelled(String imageUri, View view)
                    {
                        try
                        {
                            iv.setBackgroundDrawable(null);
                            iv.setImageResource(R.drawable.touming);
                        }
                        catch(OutOfMemoryError e)
                        {

                        }
                    }
                });
            }

        }
        catch (Exception e)
        {
            Log.e(e.toString());
        }

    }
    /**是否是int
     * @param str
     * @return
     */
    public static boolean isInteger(String str)
    {
        boolean is = false;
        if(null != str && str.length() > 0)
        {
            int i = str.length();
            while(--i >= 0)
            {
                int chr = str.charAt(i);
                if(chr < 48 || chr > 57)
                {
                    return is;
                }
            }
            is = true;
        }
        return is;
    }

}
