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
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The "My" page menu, built from blank separator rows (type 0) and item rows (type 1). Each item
 * row's btnType selects its badge, divider and extra label.
 */
public class MyInfoAdapter extends BaseAdapter {
    private Context context;
    private List<MyItemBean> list;
    private static int TYPE_COUNT = 2;
    private static int BLANK_TYPE = 0;
    private static int ITEM_TYPE = 1;
    private OnItemClickListener onItemClickListener;
    private boolean isNewReview;
    private boolean isNewSurvey;
    private boolean isShowCourse;
    private int commentCount = 0;
    private boolean isShowMall;

    public MyInfoAdapter(Context context) {
        this.context = context;
        list = setData();
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Types other than 0 and 1 fall back to the BaseAdapter default view type, which is 0 and
        // therefore the same as BLANK_TYPE.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);
        ViewHolder holder;
        if (itemType == BLANK_TYPE) {
            // Blank rows are inflated on every call without reusing convertView. This keeps
            // recycling simple at the cost of a fresh inflation each time.
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_my_blank, null);
            AutoUtils.autoSize(convertView);
        } else if (itemType == ITEM_TYPE) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.fragment_my_content, null);
                holder.myItemName = (TextView) convertView.findViewById(R.id.my_item_name);
                holder.myInfoCount = (TextView) convertView.findViewById(R.id.myinfo_count);
                holder.myInfoText = (TextView) convertView.findViewById(R.id.myinfo_text);
                holder.myItemIcon = (ImageView) convertView.findViewById(R.id.my_item_icon);
                holder.myinfoCircle = (TextView) convertView.findViewById(R.id.myinfo_circle);
                holder.myInfoItemLayout = (AutoRelativeLayout) convertView.findViewById(R.id.my_info_item_layout);
                holder.view = convertView.findViewById(R.id.my_item_divider);
                convertView.setTag(holder);
                AutoUtils.autoSize(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.myItemIcon.setImageResource(list.get(position).getPic());
            holder.myItemName.setText(list.get(position).getContent());
            if (list.get(position).getBtnType() == 5) {
                holder.myInfoText.setVisibility(View.VISIBLE);
            } else {
                holder.myInfoText.setVisibility(View.GONE);
            }
            // Badge priority: btnType 3 shows a numeric count only when commentCount is greater
            // than 0. Types 1 and 4 show a dot when new reviews or surveys exist. Every other case
            // hides both.
            if (list.get(position).getBtnType() == 3 && commentCount > 0) {
                holder.myInfoCount.setText(commentCount + "");
                holder.myInfoCount.setVisibility(View.VISIBLE);
                holder.myinfoCircle.setVisibility(View.GONE);
            } else if (list.get(position).getBtnType() == 1 && isNewReview()) {
                holder.myinfoCircle.setVisibility(View.VISIBLE);
                holder.myInfoCount.setVisibility(View.GONE);
            } else if (list.get(position).getBtnType() == 4 && isNewSurvey()) {
                holder.myinfoCircle.setVisibility(View.VISIBLE);
                holder.myInfoCount.setVisibility(View.GONE);
            } else {
                holder.myInfoCount.setVisibility(View.GONE);
                holder.myinfoCircle.setVisibility(View.GONE);
            }
            // Types 4, 6 and 7 each come directly before a blank separator in setData(), so their
            // divider line is hidden.
            if (list.get(position).getBtnType() == 4 || list.get(position).getBtnType() == 6 || list.get(position).getBtnType() == 7) {
                holder.view.setVisibility(View.GONE);
            } else {
                holder.view.setVisibility(View.VISIBLE);
            }
            // A new listener is set on every bind so that it captures the current position.
            // Clicking with no listener set throws NullPointerException.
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

    //初始化数据
    public List<MyItemBean> setData() {
        List<MyItemBean> data = new ArrayList<>();
        data.add(new MyItemBean(0, 0, "", 0));
        data.add(new MyItemBean(1, R.drawable.common_my_review, context.getString(R.string.common_label_review), 1));
        if (isShowCourse) {
            // Inserted at index 2, directly after the review row, rather than appended to the end.
            data.add(2, new MyItemBean(1, R.drawable.common_my_course, context.getString(R.string.common_label_course), 2));
        }
        data.add(new MyItemBean(1, R.drawable.common_my_comments, context.getString(R.string.common_label_mycomments), 3));
        data.add(new MyItemBean(1, R.drawable.common_my_survey, context.getString(R.string.common_label_mysurvey), 4));
        data.add(new MyItemBean(0, 0, "", 0));
        if (isShowMall) {
            data.add(new MyItemBean(1, R.drawable.common_my_mall, context.getString(R.string.common_label_pointsmall), 5));
        }
        data.add(new MyItemBean(1,R.drawable.common_my_ranking_list, context.getString(R.string.common_label_ranklist), 6));
        data.add(new MyItemBean(0, 0, "", 0));
        data.add(new MyItemBean(1, R.drawable.common_my_setting, context.getString(R.string.common_label_settingfeedback), 7));
        data.add(new MyItemBean(0, 0, "", 0));
        return data;
    }

    class ViewHolder {
        ImageView myItemIcon;
        TextView myItemName;
        TextView myInfoCount;
        TextView myinfoCircle;
        TextView myInfoText;
        AutoRelativeLayout myInfoItemLayout;
        View view;
    }

    public void setList(List<MyItemBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    public List<MyItemBean> getList() {
        return list;
    }

    /**
     * Unlike the other setters, this one and setShowMall() do not call notifyDataSetChanged(), so
     * the change shows only at the next refresh.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setNewReview(boolean newReview) {
        isNewReview = newReview;
        notifyDataSetChanged();
    }

    public void setNewSurvey(boolean newSurvey) {
        isNewSurvey = newSurvey;
        notifyDataSetChanged();
    }

    public boolean isNewReview() {
        return isNewReview;
    }

    public boolean isNewSurvey() {
        return isNewSurvey;
    }

    public void setShowCourse(boolean showCourse) {
        isShowCourse = showCourse;
        notifyDataSetChanged();
    }

    public void setShowMall(boolean showMall) {
        isShowMall = showMall;
    }
}
