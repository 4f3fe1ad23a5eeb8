package com.zalterix.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalterix.community.R;
import com.zalterix.community.bean.Expert;
import com.zalterix.community.utils.Utils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * List adapter for expert search results that shares the caller's list rather than copying it.
 */
public class SearchExpertAdapter extends BaseAdapter {
    private List<Expert> datas;
    private LayoutInflater mInflater;
    private Context context;

    class ViewHolder {
        ImageView im_select_expert_img_item;
        TextView tv_select_expert_name_item;
        TextView tv_select_expert_sign_item;
    }

    public SearchExpertAdapter(List<Expert> data, Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.datas = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchExpertAdapter.ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with no parent, so the root's layout params from XML are not applied;
            // AutoUtils then scales the sizes.
            convertView = mInflater.inflate(R.layout.activity_layout_select_expert_item, null);
            holder = new SearchExpertAdapter.ViewHolder();
            holder.im_select_expert_img_item = (ImageView) convertView.findViewById(R.id.im_select_expert_img_item);
            holder.tv_select_expert_name_item = (TextView) convertView.findViewById(R.id.tv_select_expert_name_item);
            holder.tv_select_expert_sign_item = (TextView) convertView.findViewById(R.id.tv_select_expert_sign_item);
            AutoUtils.autoSize(convertView);
            // The holder is stored on the view so recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (SearchExpertAdapter.ViewHolder) convertView.getTag();
        }
        Utils.loadImgCommunity(datas.get(position).getHeadPictureUrl(), holder.im_select_expert_img_item, true);
        // The name is shown as "name(username)"; null parts appear as the text null.
        holder.tv_select_expert_name_item.setText(datas.get(position).getCName() + "(" + datas.get(position).getUserName() + ")");
        // A null or empty technical field falls back to a default label, so a recycled row never
        // keeps the previous expert's text.
        if (datas.get(position).getTechnical() != null && !datas.get(position).getTechnical().isEmpty()) {
            holder.tv_select_expert_sign_item.setText(datas.get(position).getTechnical());
        } else {
            holder.tv_select_expert_sign_item.setText(context.getString(R.string.bbs_label_expertnotsign));
        }
        return convertView;
    }

    /**
     * Replaces the contents in place, so the caller's list passed to the constructor changes as
     * well. Passing that same list clears it before copying and leaves it empty.
     */
    public void addList(List<Expert> data) {
        this.datas.clear();
        this.datas.addAll(data);
        this.notifyDataSetChanged();
    }

    public List<Expert> getDatas() {
        return datas;
    }
}
