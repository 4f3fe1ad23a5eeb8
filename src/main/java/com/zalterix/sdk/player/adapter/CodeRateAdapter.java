package com.zalterix.sdk.player.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalterix.sdk.course.bplayer.R;
import com.zalterix.sdk.course.bplayer.bean.BaiduBean;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * Lists code rates. The selected row uses the skin main color and other rows white. Rows without a
 * URL are grey.
 */
public class CodeRateAdapter extends BaseAdapter{
    
    private List<BaiduBean> baiduBeanList;

    private LayoutInflater inflater;

    Context mContext;
    /**
     * Defaults to 0, so the first row is highlighted until setSelectPos is called.
     */
    int selectPos;

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    public CodeRateAdapter(Context context, List<BaiduBean> bs) {
        mContext = context;
        baiduBeanList = bs;
        if (context != null) {
            // getView needs a non-null context; otherwise no inflater exists.
            inflater = LayoutInflater.from(context);
        }
    }
    
    @Override
    public int getCount() {
        // The list must be non-null.
        return baiduBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return baiduBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.sdk_player_resolution_item_ly, null);
            vh.tv = (TextView) convertView.findViewById(R.id.resolution_item);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tv.setText(baiduBeanList.get(position).getCodeRate());
        if (position == selectPos) {
            vh.tv.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_main_color));
        } else {
            vh.tv.setTextColor(Color.parseColor("#ffffff"));
        }
        // Applied last, so an entry without a URL shows grey even when selected.
        if(baiduBeanList.get(position).getUrl() == null) {
            vh.tv.setTextColor(Color.parseColor("#ff868686"));
        }
        return convertView;
    }
    
    class ViewHolder {
        private TextView tv;
    }
}
