package com.garriVex.ui.search.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privalio.ui.customize.CircleImageView;
import com.garriVex.R;
import com.garriVex.logic.common.ContactInfoShowUtil;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.imageloader.ImageLoaderUtil;
import com.elteVia.logic.config.Constants;
import com.elteVia.manager.StudyGroupManager;
import com.elteVia.model.common.Contact;
import com.elteVia.ui.search.SearchContactPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for contact and group search hits. Row 0 also shows a header whose text comes from
 * topTipResID.
 */
public class SearchContactAdapter extends BaseAdapter {
    private List<SearchContactPresenter.ContactInfo> contactInfos;
    private Context context;
    private int topTipResID;

    public SearchContactAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies into a new list. Null or empty input gives an empty adapter.
     */
    public void setContactInfos(List<SearchContactPresenter.ContactInfo> contactInfos) {
        this.contactInfos = new ArrayList<>();
        if (CommonUtil.isValid(contactInfos)) {
            this.contactInfos.addAll(contactInfos);
        }
    }

    /**
     * Must be set to a real string resource before row 0 binds, since the default 0 is passed to
     * setText as a resource id.
     */
    public void setTopTipResID(int topTipResID) {
        this.topTipResID = topTipResID;
    }

    @Override
    public int getCount() {
        if (CommonUtil.isValid(contactInfos)) {
            return contactInfos.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return contactInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.im_search_contact_item, null);
            holder = new ViewHolder();
            holder.messageTip = view.findViewById(R.id.message_tip);
            holder.avatar = view.findViewById(R.id.avatar);
            holder.name = view.findViewById(R.id.name);
            holder.content = view.findViewById(R.id.content);
            view.setTag(Constants.VIEW_TAG_KEY, holder);
        } else {
            holder = (ViewHolder) view.getTag(Constants.VIEW_TAG_KEY);
        }
        // Other rows hide the header explicitly, since a recycled view may have been row 0.
        if (position == 0) {
            holder.messageTip.setVisibility(View.VISIBLE);
            holder.messageTip.setText(topTipResID);
        } else {
            holder.messageTip.setVisibility(View.GONE);
        }
        SearchContactPresenter.ContactInfo contactInfo = contactInfos.get(position);
        String key = contactInfo.key;
        String id = Contact.getIDFromKey(key);
        int type = Contact.getTypeFromKey(key);
        if (key != null) {
            switch (type) {
                // key type 2 is a group
                case 2:
                    // Study groups get a bundled drawable and other groups the default group
                    // avatar URL. Both fall back to the default group icon id.
                    if (StudyGroupManager.isStudyGroup(id)) {
                        ImageLoaderUtil.disPlay("drawable://" + R.drawable.im_study_group_avatar, holder.avatar, ImageLoaderUtil.getGroupDefaultAvatarIconId());
                    } else {
                        ImageLoaderUtil.disPlay(ImageLoaderUtil.getGroupDefaultAvatarIconUrl(), holder.avatar, ImageLoaderUtil.getGroupDefaultAvatarIconId());
                    }
                    holder.avatar.setTag(Constants.VIEW_TAG_KEY, id);
                    break;
                // Any key type other than 2 is treated as a user.
                default:
                    ContactInfoShowUtil.getInstance().showUserAvatar(id, holder.avatar);
                    break;
            }

            // The name is parsed as HTML. Markup in it is rendered rather than shown, and a bare <
            // or & is read as markup.
            holder.name.setText(Html.fromHtml(contactInfo.name));
            // This list never shows the content line.
            holder.content.setVisibility(View.GONE);
        }
        return view;
    }

    private static class ViewHolder {
        private TextView messageTip;
        private CircleImageView avatar;
        private TextView name;
        private TextView content;
    }
}
