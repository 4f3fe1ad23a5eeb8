package com.zalterix.sdk.xuanke.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.activity.AddNewTextActivity;
import com.zalterix.sdk.xuanke.activity.AddNewVoiceActivity;
import com.zalterix.sdk.xuanke.activity.ItemActivity;
import com.zalterix.sdk.xuanke.activity.VideoCourseActivity;
import com.zalterix.sdk.xuanke.activity.VoiceBroadcastActivity;
import com.zalterix.sdk.xuanke.bean.SquareListBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.utils.CommonUtil;
import com.zalterix.sdk.xuanke.utils.DateTime;
import com.zalterix.sdk.xuanke.utils.Utils;

import java.text.ParseException;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<SquareListBean.OneData.TwoData.ThreeData> mDatas;
    private Context mContext;
    private String tag;

    public MyAdapter(Context context, List<SquareListBean.OneData.TwoData.ThreeData> data, String tag) {
        mContext = context;
        mDatas = data;
        this.tag=tag;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Both mDatas and tag stay null here, so getItemCount returns 0 until setData is called.
     */
    public MyAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<SquareListBean.OneData.TwoData.ThreeData> data) {
        mDatas = data;
    }

    /**
     * This clears the caller's own list in place, because mDatas holds the same reference that was
     * passed in. It sends no change notification.
     */
    public void clearData() {
        if (mDatas != null && mDatas.size() != 0) {
            mDatas.clear();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the layout_* attributes on the item's root view are not applied.
        View view = inflater.inflate(R.layout.square_item_xk_yxtsdk, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 绑定数据
        final SquareListBean.OneData.TwoData.ThreeData data = mDatas.get(position);
        holder.title.setText(mDatas.get(position).getTitle());
        String imgUrl;
        holder.title1.setText(mDatas.get(position).getReadCnt());
        holder.title3.setText(mDatas.get(position).getPraiseCnt());

        // With isAdapterBottom 0 the read and praise counts show. Any other value shows the update
        // time instead. If utime is empty or fails to parse, title_time keeps whatever text it had
        // before.
        if (AppContext.isAdapterBottom==0){
            holder.praise_read_ll_xk.setVisibility(View.VISIBLE);
            holder.datetime_ll_xk.setVisibility(View.GONE);
        }else{
            holder.praise_read_ll_xk.setVisibility(View.GONE);
            holder.datetime_ll_xk.setVisibility(View.VISIBLE);
            try {
                if (!TextUtils.isEmpty(mDatas.get(position).getUtime())){
                    holder.title_time.setText(DateTime.transferFormat(mDatas.get(position).getUtime()));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        // A null thumbnail URL ends binding here, so this row gets no image load, no tag and no
        // click listener from this bind. The title, counts and time above are already set.
        if(mDatas == null) {
            return;
        }
        if(mDatas.get(position) == null) {
            return;
        }

        if(mDatas.get(position).getSmallThumbnailUrl() == null) {
            holder.image.setImageDrawable(null);
            holder.itemView.setTag(null);
            holder.itemView.setOnClickListener(null);
            return;
        }

        // Remote URLs get the item's version as a query parameter, so URL u with version 3 becomes
        // u + "?version=3". Other paths load unchanged. The same string is later passed on as
        // "imgUrl".
        if(mDatas.get(position).getSmallThumbnailUrl().startsWith("http")){
            imgUrl = mDatas.get(position).getSmallThumbnailUrl()+"?version="+mDatas.get(position).getVersion();
            Utils.loadImg(mDatas.get(position).getSmallThumbnailUrl()+"?version="+mDatas.get(position).getVersion(), holder.image, false);
        }else{
            imgUrl = mDatas.get(position).getSmallThumbnailUrl();
            Utils.loadImg(mDatas.get(position).getSmallThumbnailUrl(), holder.image, false);
        }

        // The tag holds the bound item, so the row view carries its data.
        holder.itemView.setTag(data);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each exit path calls onClickEventExit once, so it stays paired with this enter
                // call.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!CommonUtil.isNetWork(mContext)) {
                    Utils.showXuanKeToast(mContext, mContext.getString(R.string.network_off_xk));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The position is fixed at bind time, so the list size is checked again on click.
                // The list may have been cleared or replaced since the row was bound.
                if (mDatas != null && mDatas.size() > 0 && mDatas.size() > position) {
                    Intent intent;
                    // For these four work types, a local draft (islocal "0") opens its own
                    // activity with the "[草稿]" marker removed from the title. Any other islocal
                    // value opens ItemActivity. Unlisted types always open ItemActivity.
                    if ("004".equals(mDatas.get(position).getWorkType())) {
                        if (!"0".equals(mDatas.get(position).getIslocal())) {
                            intent = new Intent(mContext, ItemActivity.class);
                            intent.putExtra("title", mDatas.get(position).getTitle());
                        } else {
                            intent = new Intent(mContext, AddNewTextActivity.class);
                            intent.putExtra("islocal", "0");
                            intent.putExtra("title",mDatas.get(position).getTitle().replace("[草稿]",""));
                        }
                    } else if ("006".equals(mDatas.get(position).getWorkType())) {
                        if (!"0".equals(mDatas.get(position).getIslocal())) {
                            intent = new Intent(mContext, ItemActivity.class);
                            intent.putExtra("title", mDatas.get(position).getTitle());
                        } else {
                            intent = new Intent(mContext, VoiceBroadcastActivity.class);
                            intent.putExtra("islocal", "0");
                            intent.putExtra("title",mDatas.get(position).getTitle().replace("[草稿]",""));
                        }
                    } else if ("005".equals(mDatas.get(position).getWorkType())) {
                        if (!"0".equals(mDatas.get(position).getIslocal())) {
                            intent = new Intent(mContext, ItemActivity.class);
                            intent.putExtra("title", mDatas.get(position).getTitle());
                        } else {
                            intent = new Intent(mContext, AddNewVoiceActivity.class);
                            intent.putExtra("islocal", "0");
                            intent.putExtra("title",mDatas.get(position).getTitle().replace("[草稿]",""));
                        }
                    } else if ("007".equals(mDatas.get(position).getWorkType())) {
                        if (!"0".equals(mDatas.get(position).getIslocal())) {
                            intent = new Intent(mContext, ItemActivity.class);
                            intent.putExtra("title", mDatas.get(position).getTitle());
                        } else {
                            intent = new Intent(mContext, VideoCourseActivity.class);
                            intent.putExtra("islocal", "0");
                            intent.putExtra("title",mDatas.get(position).getTitle().replace("[草稿]",""));
                        }
                    } else {
                        intent = new Intent(mContext, ItemActivity.class);
                        intent.putExtra("title", mDatas.get(position).getTitle());
                    }
                    intent.putExtra("workType",mDatas.get(position).getWorkType());
                    intent.putExtra("workId",mDatas.get(position).getId());
                    intent.putExtra("url",mDatas.get(position).getWorkUrl());

                    // An empty work URL only blocks items that are not local drafts. Drafts open
                    // even without a URL.
                    if (TextUtils.isEmpty(mDatas.get(position).getWorkUrl()) && !"0".equals(mDatas.get(position).getIslocal())) {
                        Utils.showXuanKeToast(mContext, mContext.getString(R.string.adapter_show_xk));
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    intent.putExtra("imgUrl", imgUrl);
                    intent.putExtra("workUrl", mDatas.get(position).getWorkUrl());
                    intent.putExtra("praiseNum", mDatas.get(position).getPraiseCnt());
                    intent.putExtra("readNum", mDatas.get(position).getReadCnt());
                    intent.putExtra("desc", mDatas.get(position).getDesc());
                    intent.putExtra("isDefault", mDatas.get(position).getIsDefault());
                    intent.putExtra("isPrivate", mDatas.get(position).getIsPrivate());
                    intent.putExtra("smallThumbnailUrl", mDatas.get(position).getSmallThumbnailUrl());
                    intent.putExtra("pageNum", mDatas.get(position).getPageNum());
                    intent.putExtra("push",mDatas.get(position).getPush());
                    intent.putExtra("ossNum",mDatas.get(position).getOssNum());
                    intent.putExtra("tag", tag);
                    // Type "011" always gets lock "1". Every other type passes on its own lock
                    // value.
                    if(!"011".equals(mDatas.get(position).getWorkType())) {
                        intent.putExtra("lock", mDatas.get(position).getLock());
                    } else {
                        intent.putExtra("lock", "1");
                    }
                    mContext.startActivity(intent);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // 返回数据总数
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so an id does not follow its item when the list
        // changes.
        return position;
    }

    // 自定义ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title, title1, title2, title3;
        public TextView title_time;
        public LinearLayout praise_read_ll_xk;
        public LinearLayout datetime_ll_xk;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.recycle_iv);
            title = view.findViewById(R.id.title);
            title1 = view.findViewById(R.id.title1);
            title2 = view.findViewById(R.id.title2);
            title3 = view.findViewById(R.id.title3);
            title_time = view.findViewById(R.id.title_time);
            praise_read_ll_xk = view.findViewById(R.id.praise_read_ll_xk);
            datetime_ll_xk = view.findViewById(R.id.datetime_ll_xk);
            ViewGroup.LayoutParams lp = image.getLayoutParams();
            // The thumbnail is square with side (screenWidth - 30) / 2. For example, a width of
            // 1080 gives 525.
            lp.width = (AppContext.screenWidth - 30) / 2;
            lp.height = (AppContext.screenWidth - 30) / 2;
            image.setLayoutParams(lp);
        }
    }
}
