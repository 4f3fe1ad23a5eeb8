package com.ixranix.community.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixranix.community.R;
import com.ixranix.community.common.CommonAdapter;
import com.ixranix.community.common.ViewHolder;
import com.ixranix.community.entity.CommunityTopic;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * @ClassName: CommunityTopicAdapter.java
 * @Description: 社区发布-话题-适配器
 */
public class CommunityTopicAdapter extends CommonAdapter<CommunityTopic.DatasBean> {
    //匹配文字
    private String changeStr = "";

    public CommunityTopicAdapter(Context context, List<CommunityTopic.DatasBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, R.layout.activity_community_select_topic_item, position);
        TextView communityName = (TextView) viewHolder.getView(R.id.tv_community_select_topic_item);
        String s = mDatas.get(position).getTitle();
        // Only the first match is highlighted. An empty or null keyword shows the plain title.
        if (!TextUtils.isEmpty(changeStr) && (s != null && s.contains(changeStr))) {
            int index = s.indexOf(changeStr);
            int length = changeStr.length();
            // Every part is HTML-encoded, so characters such as < or & in the title show literally
            // and only the font tag is read as markup.
            String startStr = TextUtils.htmlEncode(s.substring(0, index));
            String changeStr1 = TextUtils.htmlEncode(s.substring(index, index + length));
            String endStr = TextUtils.htmlEncode(s.substring(index + length, s.length()));
            //文字颜色
            int colorText = SkinCompatResources.getColor(mContext, R.color.skin_main_color);
            String content = startStr + "<font color=" + colorText + ">" + changeStr1 + "</font>" + endStr;
            communityName.setText(Html.fromHtml(content));
        } else {
            communityName.setText(s);
        }
        return viewHolder.getConvertView();
    }

    /**
     * Replaces the whole list rather than appending to it.
     */
    public void addData(List<CommunityTopic.DatasBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Returns mDatas itself, so changes made by the caller affect what the list shows.
     */
    public List<CommunityTopic.DatasBean> getDatas() {
        return mDatas;
    }

    /**
     * 匹配高亮显示
     *
     * @param keyword
     */
    public void changeText(String keyword) {
        this.changeStr = keyword;
        this.notifyDataSetChanged();
    }
}
