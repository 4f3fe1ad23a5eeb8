package com.ixranix.community.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.ixranix.community.R;
import com.ixranix.community.entity.CommonImageModule;
import com.ixranix.community.entity.LocalImageSizeBean;
import com.ixranix.community.utils.CommunityUtils;
import com.ixranix.community.utils.UILImageLoader;
import com.ixranix.justmoment.widget.DragGridBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通用的发布Adapter
 */
public class CommonImageAdapter extends BaseAdapter implements DragGridBaseAdapter {
    /**
     * The add-picture placeholder is marked by photo id MaxNum + 583 (9 + 583 = 592). Every
     * placeholder check in this class compares against this same sum, so changing MaxNum changes
     * the marker too.
     */
    private static final int MaxNum = 9;
    /**
     * 绑定的 要显示的所有图片数据集合
     */
    private List<CommonImageModule> mDatas
            = new ArrayList<CommonImageModule>();

    private UILImageLoader uilImageLoader;
    private Context mContext;
    private float dis; // 设备密度
    private int height;
    private int width;

    private OnDeleteClickListen onClickListen;

    public List<CommonImageModule> getPublishDatas() {
        return publishDatas;
    }

    public void setPublishDatas(List<CommonImageModule> publishDatas) {
        this.publishDatas = publishDatas;
    }

    /**
     * Kept in step with mDatas by position. reorderItems moves the same indexes in both lists, and
     * updateDates writes size beans into it by index. It must be set, and at least as long, before
     * those calls.
     */
    private List<CommonImageModule> publishDatas;

    // 指定隐藏的位置
    private int mHidePosition = -1;

    public CommonImageAdapter(Context context) {
        this.mContext = context;
        uilImageLoader = new UILImageLoader();
        // Density is read once here. Cell sizes below are dp values multiplied by it.
        dis = CommunityUtils.getScreenDensity(mContext);

    }

    /**
     * Removes a trailing placeholder from the live list itself, not from a copy, so the add cell
     * stays gone until addDefaultItem runs. Only the last position is checked.
     */
    public List<CommonImageModule> getmDatas() {
        if (!mDatas.isEmpty()) {
            if (isDefaultPic(mDatas.size() - 1)) {
                mDatas.remove(mDatas.size() - 1);
            }
        }
        return mDatas;
    }

    public void setmDatas(List<CommonImageModule> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * 是否是默认图片
     *
     * @param position
     * @return
     */
    public boolean isDefaultPic(int position) {
        // The position must be a valid index in mDatas.
        CommonImageModule module = mDatas.get(position);
        if (module.getPhotoId() == MaxNum + 583) {
            return true;
        }
        return false;
    }

    /**
     * Missing size beans are measured on the incoming items before they are copied in. Items that
     * already carry a bean are not measured again. A null list keeps the current data but still
     * refreshes the grid.
     */
    public void updateDates(List<CommonImageModule> mDatas) {
        if (mDatas != null) {
            this.mDatas.clear();
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getLocalImageSizeBean() == null) {
                    CommonImageModule item = mDatas.get(i);
                    if (!(item == null || item.getImageUrl() == null)) {
                        LocalImageSizeBean localImageSizeBean = new LocalImageSizeBean();
                        localImageSizeBean = getLocalImgSize(mDatas.get(i).getImageUrl());

                        mDatas.get(i).setLocalImageSizeBean(localImageSizeBean);
                        // Uses the same index i as the incoming list, so publishDatas must line up
                        // with it position for position.
                        this.publishDatas.get(i).setLocalImageSizeBean(localImageSizeBean);
                        Log.e("设置图片的宽高:", localImageSizeBean.getWidth() + "," + localImageSizeBean.getHeight());

                    }
                }
                Log.e("图片数组:", "第" + i + "张图片数据宽高：" + mDatas.get(i).getLocalImageSizeBean().getWidth() + "," + mDatas.get(i).getLocalImageSizeBean().getHeight());
            }
            this.mDatas.addAll(mDatas);
        }
        notifyDataSetChanged();
    }


    /**
     * 获取本地图片的宽和高
     *
     * @param url
     * @return
     */
    private LocalImageSizeBean getLocalImgSize(String url) {
        try {
            LocalImageSizeBean localImageSizeBean = new LocalImageSizeBean();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the image header, so outWidth and outHeight are filled without allocating
            // a bitmap. If decoding fails, both are -1.
            options.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeFile(url, options);
            localImageSizeBean.setHeight(options.outHeight);
            localImageSizeBean.setWidth(options.outWidth);
            return localImageSizeBean;
        } catch (Exception e) {
            // Any exception yields null rather than a size bean.
            return null;
        }
    }

    /**
     * 获取网络图片的宽和高
     *
     * @param imgurl
     */
    private void getHttpImgSize(String imgurl) {
        UILImageLoader uilImageLoader = new UILImageLoader();
        uilImageLoader.getImagSizeWithHttp(imgurl, mContext, new UILImageLoader.ImgloadCallback() {
            @Override
            public LocalImageSizeBean loadSuccess(int originW, int originH) {
                LocalImageSizeBean localImageSizeBean = new LocalImageSizeBean();
                //do nothing
                return localImageSizeBean;
            }
        });
    }

    /**
     * 获取默认增加的item
     */
    public CommonImageModule getDefaultPhoto() {
        // Builds the placeholder without adding it. The url holds the drawable id as text, but
        // getView loads the drawable directly for this item.
        CommonImageModule photo = new CommonImageModule();
        photo.setImageUrl(R.drawable.img_community_default_item + "");
        photo.setPhotoId(MaxNum + 583);
        return photo;
    }

    public void addDefaultItem() {
        CommonImageModule photo = new CommonImageModule();
        photo.setImageUrl(R.drawable.img_community_default_item + "");
        photo.setPhotoId(MaxNum + 583);
        mDatas.add(photo);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items move.
        return position;
    }


    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        // Nothing moves when either end is the placeholder, which keeps the add cell fixed.
        // Example with old=1 and new=3 on [A,B,C,D]: the swaps give [A,C,D,B], and B is set at 3.
        if (mDatas.get(oldPosition).getPhotoId() != MaxNum + 583 && mDatas.get(newPosition).getPhotoId() != MaxNum + 583) {
            CommonImageModule temp = mDatas.get(oldPosition);
            if (oldPosition < newPosition) {
                for (int i = oldPosition; i < newPosition; i++) {
                    Collections.swap(mDatas, i, i + 1);
                }
            } else if (oldPosition > newPosition) {
                for (int i = oldPosition; i > newPosition; i--) {
                    Collections.swap(mDatas, i, i - 1);
                }
            }
            mDatas.set(newPosition, temp);
            // Applies the same move to publishDatas so both orders match. This method itself does
            // not notify the adapter.
            reorderPublishItems(oldPosition, newPosition);
        }

    }

    private void reorderPublishItems(int oldPosition, int newPosition) {
        CommonImageModule temp = publishDatas.get(oldPosition);
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(publishDatas, i, i + 1);
            }
        } else if (oldPosition > newPosition) {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(publishDatas, i, i - 1);
            }
        }
        publishDatas.set(newPosition, temp);
        Log.e("publishDatas:", publishDatas.get(0).getImageUrl());
    }

    @Override
    public void setHideItem(int hidePosition) {
        // -1 means no cell is hidden.
        this.mHidePosition = hidePosition;
        notifyDataSetChanged();
    }

    public void setOnClickListen(OnDeleteClickListen onClickListen) {
        this.onClickListen = onClickListen;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is never reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.commom_gridview_item, null);
        ImageView imageViewPublish = (ImageView) view.findViewById(R.id.img_common_publish);
        ImageView imageViewDelete = (ImageView) view.findViewById(R.id.img_common_delete);
        ViewGroup.LayoutParams params = imageViewPublish.getLayoutParams();
        // The cell is a 107 dp square, for example 214 px at density 2.0.
        params.height = (int) (dis * 107);
        height = (int) (dis * 107);
        params.width = (int) (dis * 107);
        width = (int) (dis * 107);
        imageViewPublish.setLayoutParams(params);
        CommonImageModule photo = mDatas.get(position);
        // The placeholder has no delete button and always shows the fixed drawable.
        if (photo.getPhotoId() == MaxNum + 583) {
            imageViewDelete.setVisibility(View.GONE);
            uilImageLoader.loadLocalDrawableImage(mContext, R.drawable.img_community_default_item, imageViewPublish);
        } else {
            String picUrl = photo.getImageUrl();
            Log.e("picUrl---", picUrl);
            imageViewPublish.setTag(picUrl);
            if (picUrl.equals(imageViewPublish.getTag())) {
                // Only urls starting with http go to the network loader. Anything else is treated
                // as a local path.
                if (picUrl.startsWith("http") || picUrl.startsWith("https")) {
                    uilImageLoader.displayImageView(mContext, picUrl, imageViewPublish, R.drawable.img_community_default_item);
                } else {
                    uilImageLoader.loadLocalImage(mContext, picUrl, imageViewPublish);
                }
            }

            imageViewDelete.setVisibility(View.VISIBLE);
            // The position is captured at bind time, so delete reports the index as of the last
            // redraw.
            imageViewDelete.setOnClickListener(new OnClickListen(position));
        }

        // 隐藏掉正在拖曳的 item
        if (position == mHidePosition) {
            // Only the view is hidden. The item still counts in getCount.
            view.setVisibility(View.GONE);
        }
        return view;
    }

    class OnClickListen implements View.OnClickListener {
        private int position;

        public OnClickListen(int position) {
            this.position = position;
        }


        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (v.getId() == R.id.img_common_delete) {
                // setOnClickListen must be called before any delete tap.
                onClickListen.delete(position);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    public interface OnDeleteClickListen {
        void delete(int position);
    }
}
