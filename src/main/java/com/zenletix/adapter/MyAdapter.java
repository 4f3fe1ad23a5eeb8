package com.zenletix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.module.my.bean.MyItemBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a fixed list of rows: blank spacer rows (type 0) and clickable entries (type 1),
 * each entry told apart by its button type.
 */
public class MyAdapter extends BaseAdapter {
    private List<MyItemBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private int commentCount = 0;

    /**
     * These three values must agree with getItemViewType; a type outside 0..TYPE_COUNT-1 would
     * make the list view fail when recycling.
     */
    private static int BLANK_TYPE = 0;
    private static int ITEM_TYPE = 1;
    private static int TYPE_COUNT = 2;

    public MyAdapter(Context context) {
        this.context = context;
        // The list is built without the course entry; call setList(setData(true)) to add it.
        list = setData(false);
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Bean type 0 maps to BLANK_TYPE and 1 to ITEM_TYPE; any other type falls back to the base
        // adapter's value, which is 0, so it is drawn as a blank row.
        return list.get(position).getType() == 0 ? BLANK_TYPE : list.get(position).getType() == 1 ? ITEM_TYPE : super.getItemViewType(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Blank rows are inflated every time and the recycled view is ignored, so spacers never
        // reuse a holder from an entry row.
        if (type == BLANK_TYPE) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_my_blank, null);
        } else if (type == ITEM_TYPE) {
            ViewHolder holder;
            // A recycled view here always comes from the same view type, so its tag is a
            // ViewHolder set below.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.fragment_my_content, null);
                holder.myItemName = (TextView) convertView.findViewById(R.id.my_item_name);
                holder.myInfoCount = (TextView) convertView.findViewById(R.id.myinfo_count);
                holder.myInfoText = (TextView) convertView.findViewById(R.id.myinfo_text);
                holder.myItemIcon = (ImageView) convertView.findViewById(R.id.my_item_icon);
                holder.myInfoItemLayout = (AutoRelativeLayout) convertView.findViewById(R.id.my_info_item_layout);
                holder.view = convertView.findViewById(R.id.my_item_divider);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.myItemIcon.setImageResource(list.get(position).getPic());
            holder.myItemName.setText(list.get(position).getContent());

            // Button type 4 shows the extra text; every branch sets visibility both ways because
            // recycled rows keep the previous state.
            if (list.get(position).getBtnType() == 4) {
                holder.myInfoText.setVisibility(View.VISIBLE);
            } else {
                holder.myInfoText.setVisibility(View.GONE);
            }

            // The count badge shows only on button type 2 and only when commentCount is above
            // zero; a count of 0 hides it.
            if (list.get(position).getBtnType() == 2 && commentCount > 0) {  //我的评论
                holder.myInfoCount.setText(commentCount + "");
                holder.myInfoCount.setVisibility(View.VISIBLE);
            } else {
                holder.myInfoCount.setVisibility(View.GONE);
            }

            if (list.get(position).getBtnType() == 3 || list.get(position).getBtnType() == 5 || list.get(position).getBtnType() == 6) {  //我的互动调查问卷不显示分割线
				holder.view.setVisibility(View.GONE);
            } else {
                holder.view.setVisibility(View.VISIBLE);
            }

            // The listener must be set through setOnItemClickListener before any click, since
            // onItemClickListener is not checked for null here.
            holder.myInfoItemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onItemClickListener.onItemClickListener(v, position);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        return convertView;
    }

    /**
     * Builds the rows in display order: with isPrivate false that is 9 rows (4 spacers, 5
     * entries), with true 10, the course entry going to index 1 right after the top spacer.
     */
    public List<MyItemBean> setData(boolean isPrivate) {
        List<MyItemBean> list = new ArrayList<>();
        list.add(new MyItemBean(0, 0, "", 0));

        if (isPrivate) {
            list.add(1, new MyItemBean(1, R.drawable.common_my_course, context.getString(R.string.common_label_course), 1));
        }

        list.add(new MyItemBean(1, R.drawable.common_my_comments, context.getString(R.string.common_label_mycomments), 2));
        list.add(new MyItemBean(1, R.drawable.common_my_survey, context.getString(R.string.common_label_mysurvey), 3));
        list.add(new MyItemBean(0, 0, "", 0));
        list.add(new MyItemBean(1, R.drawable.common_my_mall,
                context.getString(R.string.common_label_pointsmall), 4));

        list.add(new MyItemBean(1, R.drawable.common_my_ranking_list,
                context.getString(R.string.common_label_ranklist), 5));
        list.add(new MyItemBean(0, 0, "", 0));
        list.add(new MyItemBean(1, R.drawable.common_my_setting,
                context.getString(R.string.common_label_settingfeedback), 6));
        list.add(new MyItemBean(0, 0, "", 0));
        return list;
    }

    /**
     * Replaces the rows and redraws; the list is kept as given, not copied.
     */
    public void setList(List<MyItemBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<MyItemBean> getList() {
        return list;
    }

    class ViewHolder {
        AutoRelativeLayout myInfoItemLayout;
        ImageView myItemIcon;
        TextView myItemName;
        TextView myInfoCount;
        TextView myInfoText;
        View view;
    }

    /**
     * Does not refresh the list; call notifyDataSetChanged afterwards for the badge to update.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View v, int i);
    }
}
