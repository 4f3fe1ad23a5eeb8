package com.privalio.ui.search.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.ui.customize.CircleImageView;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.model.item.Contact;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * List adapter for conversation search results; row 0 also shows a header tip and divider line
 * above its item.
 */
public class SearchCVSAdapter extends BaseAdapter {

    public static final int RESULT_TYPE_SINGLE = 1;
    public static final int RESULT_TYPE_MULTIPLE = 2;

    private List<Item> items;
    private Context context;
    private boolean showTime = false;
    private String tipMessage;

    public static class Item {
        public int type;
        public String key;
        public String content;
        public long time;
    }

    public SearchCVSAdapter(Context context){
        this.context = context;
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the adapter; a null or
     * empty list leaves zero rows.
     */
    public void setItems(List<Item> list){
        items = new ArrayList<>();
        if (CommonUtil.isValid(list)){
            items.addAll(list);
        }
    }

    public void setShowTime(boolean flag){
        showTime = flag;
    }

    public void setTipMessage(String tip){
        this.tipMessage = tip;
    }

    @Override
    public int getCount() {
        return CommonUtil.isValid(items)?items.size():0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null past the end, which getView treats as a row with no item data.
        return i < items.size() ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.im_search_cvs_item, null);
            holder = new ViewHolder();
            holder.messageTip = (TextView) view.findViewById(R.id.message_tip);
            holder.tipLine = view.findViewById(R.id.conversation_view_tip_line);

            holder.avatar = (CircleImageView) view.findViewById(R.id.avatar);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.content = (TextView) view.findViewById(R.id.content);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Recycled views may come from row 0, so the header must be hidden explicitly on every
        // other row.
        if (i == 0) {
            holder.messageTip.setVisibility(View.VISIBLE);
            holder.tipLine.setVisibility(View.VISIBLE);

            // An empty tip keeps whatever text the reused view last held.
            if (CommonUtil.isValid(tipMessage)){
                holder.messageTip.setText(tipMessage);
            }
        }else{
            holder.messageTip.setVisibility(View.GONE);
            holder.tipLine.setVisibility(View.GONE);
        }

        if (showTime){
            holder.time.setVisibility(View.VISIBLE);
        }else{
            holder.time.setVisibility(View.GONE);
        }

        Item item = (Item)getItem(i);
        if (item != null) {
            // If the key has no contact, avatar and name keep the values of the recycled row.
            Contact contact = DataStore.getContactByKey(item.key);
            if (contact != null) {
                ImageLoaderUtil.displayContactAvatar(contact, holder.avatar, R.drawable.im_member_info_default_icon);
                holder.name.setText(contact.getName());
            }
            // item.time is in seconds; Date wants milliseconds, so 1700000000 becomes
            // 1700000000000.
            holder.time.setText(CommonUtil.getTimeFormatStringSmile(new Date(item.time * 1000)));
            // Content carries HTML markup, such as match highlighting, and is rendered as spans.
            holder.content.setText(Html.fromHtml(item.content), TextView.BufferType.SPANNABLE);
        }
        return view;
    }

    private static class ViewHolder {
        private CircleImageView avatar;
        private TextView name;
        private TextView time;
        private TextView content; //内容

        private TextView messageTip;
        private View tipLine;
    }
}
