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

/**
 * Lists works as thumbnail cards. A tap opens the editor or viewer that matches the work type and
 * local flag.
 */
public class MineWorksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SquareListBean.OneData.TwoData.ThreeData> mDatas;
    private LayoutInflater inflater;
    private Context mContext;
    private static final int VIEW_TYPE = -1;
    private String tag;
    private boolean isNullPage=false;

    public MineWorksAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public MineWorksAdapter(Context context,  List<SquareListBean.OneData.TwoData.ThreeData> datas,String tag) {
        this.mContext = context;
        this.mDatas = datas;
        this.tag = tag;
        inflater = LayoutInflater.from(context);
    }



    /**
     * The list is stored by reference and no refresh is triggered; the caller must notify the
     * adapter.
     */
    public void setData(List<SquareListBean.OneData.TwoData.ThreeData> datas) {
        mDatas = datas;
    }

    /**
     * This empties the list object handed in through the constructor or setData, not a copy of it.
     * No refresh is triggered.
     */
    public void clearData() {
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        mDatas.clear();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        if (VIEW_TYPE == viewType) {
            isNullPage = true;
            // The empty layout is inflated without a parent, so its root layout_ attributes are
            // not applied.
            View layout = inflater.inflate(R.layout.mine_item_header_search_frament_xk_yxtsdk, null);
            return new EmptyViewHolder(layout);

        }
        View view = inflater.inflate(R.layout.square_item_xk_yxtsdk, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Binds to positions outside the list, and binds to the empty holder, do nothing.
        if (!mDatas.isEmpty() && i <= mDatas.size() - 1) {
            final SquareListBean.OneData.TwoData.ThreeData item = mDatas.get(i);
            if (viewHolder instanceof ViewHolder) {
                ((ViewHolder) viewHolder).title.setText(mDatas.get(i).getTitle());
                ((ViewHolder) viewHolder).title1.setText(mDatas.get(i).getReadCnt());
                ((ViewHolder) viewHolder).title3.setText(mDatas.get(i).getPraiseCnt());
                // When AppContext.isAdapterBottom is 0, the card shows read and praise counts; any
                // other value shows the update time instead.
                if(AppContext.isAdapterBottom == 0){
                    ((ViewHolder) viewHolder).praise_read_ll_xk.setVisibility(View.VISIBLE);
                    ((ViewHolder) viewHolder).datetime_ll_xk.setVisibility(View.GONE);
                }else {
                    ((ViewHolder) viewHolder).praise_read_ll_xk.setVisibility(View.GONE);
                    ((ViewHolder) viewHolder).datetime_ll_xk.setVisibility(View.VISIBLE);
                    // If the time fails to parse, the exception is only printed and the time text
                    // keeps whatever it showed before.
                    try {
                        if(!TextUtils.isEmpty(mDatas.get(i).getUtime())) {
                            ((ViewHolder) viewHolder).title_time.setText(DateTime.transferFormat(mDatas.get(i).getUtime()));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }


                String url;
                String tag;

                // These early returns also skip setting the tags and the click listener, so a
                // recycled card keeps those from its previous item.
                if (mDatas == null) {
                    return;
                }
                if (mDatas.get(i) == null) {
                    return;
                }
                if (mDatas.get(i).getSmallThumbnailUrl() == null) {
                    ((ViewHolder) viewHolder).image.setImageDrawable(null);
                    ((ViewHolder) viewHolder).image.setTag(null);
                    viewHolder.itemView.setTag(null);
                    viewHolder.itemView.setOnClickListener(null);
                    return;
                }
                // The image tag holds the item id from getItem, not the URL, so a reload is
                // skipped while the view already shows this id.
                tag = (String) ((ViewHolder) viewHolder).image.getTag();
                final ViewHolder mviewHolder  = (ViewHolder) viewHolder;
                // Remote URLs get the work's version appended, so a new version gives a new URL.
                // For example, version 3 adds "?version=3". Local paths are used as they are.
                if (mDatas.get(i).getSmallThumbnailUrl().startsWith("http")) {
                    url = mDatas.get(i).getSmallThumbnailUrl() + "?version=" + mDatas.get(i).getVersion();
                    if (!getItem(i).equals(tag)) {
                        Utils.loadImg(mDatas.get(i).getSmallThumbnailUrl() + "?version=" + mDatas.get(i).getVersion(), mviewHolder.image, false);
                    }
                } else {
                    url = mDatas.get(i).getSmallThumbnailUrl();
                    if (!getItem(i).equals(tag)) {
                        Utils.loadImg(mDatas.get(i).getSmallThumbnailUrl(), ((ViewHolder) viewHolder).image, false);

                    }
                }
                ((ViewHolder) viewHolder).image.setTag(getItem(i));
                viewHolder.itemView.setTag(item);
                final String imgUrl = url;
                // These are final copies for the listener. The position is fixed at bind time and
                // is bounds-checked again on click.
                final int position = i;
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Every early return calls onClickEventExit first, so each enter stays
                        // paired with an exit.
                        if (!CommonUtil.isNetWork(mContext)) {
                            Utils.showXuanKeToast(mContext,mContext.getString(R.string.network_off_xk));
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        // The list may have shrunk or been cleared since the bind.
                        if (mDatas != null && mDatas.size() > 0 && mDatas.size() > position) {
                            Intent intent;
                            // Work types 004, 006, 005 and 007 with islocal "0" open their editor
                            // with "[草稿]" removed from the title. Every other case opens
                            // ItemActivity with the title unchanged.
                            if ("004".equals(mDatas.get(position).getWorkType())) {
                                if(!"0".equals(mDatas.get(position).getIslocal())) {
                                    intent = new Intent(mContext, ItemActivity.class);
                                    intent.putExtra("title",mDatas.get(position).getTitle());
                                }else {
                                    intent = new Intent(mContext, AddNewTextActivity.class);
                                    intent.putExtra("islocal","0");
                                    intent.putExtra("title",mDatas.get(position).getTitle().replace("[草稿]",""));
                                }
                            } else if ("006".equals(mDatas.get(position).getWorkType())) {
                                if(!"0".equals(mDatas.get(position).getIslocal())) {
                                    intent = new Intent(mContext, ItemActivity.class);
                                    intent.putExtra("title",mDatas.get(position).getTitle());
                                }else {
                                    intent = new Intent(mContext, VoiceBroadcastActivity.class);
                                    intent.putExtra("islocal","0");
                                    intent.putExtra("title",mDatas.get(position).getTitle().replace("[草稿]",""));
                                }
                            } else if ("005".equals(mDatas.get(position).getWorkType())) {
                                if(!"0".equals(mDatas.get(position).getIslocal())) {
                                    intent = new Intent(mContext, ItemActivity.class);
                                    intent.putExtra("title",mDatas.get(position).getTitle());
                                }else {
                                    intent = new Intent(mContext, AddNewVoiceActivity.class);
                                    intent.putExtra("islocal","0");
                                    intent.putExtra("title",mDatas.get(position).getTitle().replace("[草稿]",""));
                                }
                            } else if ("007".equals(mDatas.get(position).getWorkType())) {
                                if(!"0".equals(mDatas.get(position).getIslocal())) {
                                    intent = new Intent(mContext, ItemActivity.class);
                                    intent.putExtra("title",mDatas.get(position).getTitle());
                                }else {
                                    intent = new Intent(mContext, VideoCourseActivity.class);
                                    intent.putExtra("islocal","0");
                                    intent.putExtra("title",mDatas.get(position).getTitle().replace("[草稿]",""));
                                }

                            } else {
                                intent = new Intent(mContext, ItemActivity.class);
                                intent.putExtra("title", mDatas.get(position).getTitle());
                            }
                            intent.putExtra("workType", mDatas.get(position).getWorkType());
                            intent.putExtra("workId", mDatas.get(position).getId());
                            intent.putExtra("url", mDatas.get(position).getWorkUrl());
                            // A non-local work with no workUrl is not opened and a toast is shown.
                            // A local draft goes ahead even with an empty URL.
                            if(TextUtils.isEmpty(mDatas.get(position).getWorkUrl()) && !"0".equals(mDatas.get(position).getIslocal())){
                                Utils.showXuanKeToast(mContext,mContext.getString(R.string.adapter_show_xk));
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            intent.putExtra("imgUrl", imgUrl);
                            intent.putExtra("workUrl",mDatas.get(position).getWorkUrl());
                            intent.putExtra("praiseNum", mDatas.get(position).getPraiseCnt());
                            intent.putExtra("readNum", mDatas.get(position).getReadCnt());
                            intent.putExtra("desc", mDatas.get(position).getDesc());
                            intent.putExtra("isDefault", mDatas.get(position).getIsDefault());
                            intent.putExtra("isPrivate", mDatas.get(position).getIsPrivate());
                            intent.putExtra("smallThumbnailUrl", mDatas.get(position).getSmallThumbnailUrl());
                            intent.putExtra("pageNum", mDatas.get(position).getPageNum());
                            intent.putExtra("push", mDatas.get(position).getPush());
                            intent.putExtra("ossNum", mDatas.get(position).getOssNum());
                            intent.putExtra("tag", MineWorksAdapter.this.tag);
                            // Work type 011 always gets lock "1"; all other types pass the item's
                            // own lock value.
                            if (!"011".equals(mDatas.get(position).getWorkType())) {
                                intent.putExtra("lock", mDatas.get(position).getLock());

                            }else {
                                intent.putExtra("lock", "1");

                            }
                            mContext.startActivity(intent);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });


            }
        }
    }

    @Override
    public int getItemCount() {
        // mDatas must be set before the adapter is attached, since the one-argument constructor
        // leaves it null. An empty list counts one row, the empty page.
        return mDatas.size() > 0 ? mDatas.size() : 1;
    }

    public String getItem(int position) {
        if (mDatas != null) {
            return mDatas.get(position).getId();
        } else {
            return "";
        }

    }

    @Override
    public int getItemViewType(int position) {
        //列表为空时显示空页面
        int type = 0;
        // An empty list maps every position to VIEW_TYPE, which creates an EmptyViewHolder.
        if (mDatas.size() <= 0) {
            type = VIEW_TYPE;
            return type;
        }
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // The ids follow position, so an item keeps its id only while its position stays the same.
        return position;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        //标题 封面
        public ImageView image;
        public TextView title, title1, title2, title3,title_time;
        public LinearLayout praise_read_ll_xk,datetime_ll_xk;

        public ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.recycle_iv);
            title = (TextView) view.findViewById(R.id.title);
            title1 = (TextView) view.findViewById(R.id.title1);
            title2 = (TextView) view.findViewById(R.id.title2);
            title3 = (TextView) view.findViewById(R.id.title3);
            title_time = (TextView) view.findViewById(R.id.title_time);
            praise_read_ll_xk = (LinearLayout)view.findViewById(R.id.praise_read_ll_xk);
            datetime_ll_xk = (LinearLayout)view.findViewById(R.id.datetime_ll_xk);
            ViewGroup.LayoutParams params = image.getLayoutParams();
            // The thumbnail is a square with a side of half the screen width less 30. For example,
            // a width of 1080 gives 525.
            params.width = (AppContext.screenWidth - 30) / 2;
            params.height = (AppContext.screenWidth - 30) / 2;
            image.setLayoutParams(params);
        }


    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {


        public EmptyViewHolder(View view) {
            super(view);
        }


    }
}
