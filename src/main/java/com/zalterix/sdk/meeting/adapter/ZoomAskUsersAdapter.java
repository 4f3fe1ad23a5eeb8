/*
 * Binds one contact per row and shows whether that contact's id is in the selection map, which is
 * the only selection state. A row tap goes through select, which changes the map, redraws the list
 * and notifies one of two listeners depending on the mode. setOnly and setShow only set flags;
 * they take effect on the next bind or tap.
 */
package com.zalterix.sdk.meeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.listener.HostSelectedListener;
import com.zalterix.sdk.meeting.model.ZoomUsers;

import java.util.HashMap;
import java.util.List;

/**
 * Contacts to invite to a meeting. A tap selects or unselects a contact (kept in the selection
 * map by id) and reports the count; in single mode (choosing the host) a tap selects only that
 * contact and ends the choice. In show mode the list only shows the invited contacts.
 */
public class ZoomAskUsersAdapter extends BaseAdapter {
    private final Context mContext;
    private List<ZoomUsers> mListData;
    /**
     * When a map is passed to the constructor it is used as is, and getMapSel returns the same
     * instance, so the caller sees selections as they happen and can preselect contacts before the
     * list is shown.
     */
    private final HashMap<String, ZoomUsers> mapSel;
    private boolean isOnly = false;
    private boolean isShow = false;
    private HostSelectedListener hostSelectedListener;
    private ZoomAskUsersAdapterClickCallBack clickCallBack;

    public interface ZoomAskUsersAdapterClickCallBack {
        void zoomAskUsersAdapterClickCallBackMethod(int sizeMap);
    }

    public ZoomAskUsersAdapter(Context context, List<ZoomUsers> list) {
        this(context, list, new HashMap<String, ZoomUsers>());
    }

    public ZoomAskUsersAdapter(Context context, List<ZoomUsers> list, HashMap<String, ZoomUsers> mapSel) {
        this.mContext = context;
        this.mListData = list;
        this.mapSel = mapSel == null ? new HashMap<String, ZoomUsers>() : mapSel;
    }

    /**
     * Replacing the list does not redraw it; notifyDataSetChanged must follow. Selections stay
     * keyed by id, so contacts present in both lists remain checked.
     */
    public void setmListData(List<ZoomUsers> list) {
        this.mListData = list;
    }

    public void setOnly(boolean only) {
        isOnly = only;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setHostSelectedListener(HostSelectedListener listener) {
        this.hostSelectedListener = listener;
    }

    public void setZoomAskUsersAdapterClickCallBack(ZoomAskUsersAdapterClickCallBack callBack) {
        this.clickCallBack = callBack;
    }

    public HashMap<String, ZoomUsers> getMapSel() {
        return mapSel;
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount this does not guard against a null list.
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.meeting_item_ask_user, parent, false);
        }
        final ZoomUsers user = mListData.get(position);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.im_ask_user_avatar);
        TextView name = (TextView) convertView.findViewById(R.id.tv_ask_user_name);
        CheckBox check = (CheckBox) convertView.findViewById(R.id.cb_ask_user_sel);
        name.setText(user.getFullName());
        Glide.with(mContext).load(user.getHeadPictureUrl())
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.meeting_default_avatar).error(R.drawable.meeting_default_avatar))
                .into(avatar);
        check.setVisibility(isShow ? View.GONE : View.VISIBLE);
        // The check state is recomputed on every bind because rows are recycled; a contact without
        // an id always shows unchecked.
        check.setChecked(user.getId() != null && mapSel.containsKey(user.getId()));
        // The checkbox ignores touches so a tap reaches the row and goes through select, which
        // keeps the map and the box in step.
        check.setClickable(false);
        // The listener is set on every bind, and to null in show mode, so a recycled row never
        // keeps a listener for a contact it no longer shows. The final user captured here is the
        // one bound to this row.
        convertView.setOnClickListener(isShow ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(user);
            }
        });
        return convertView;
    }

    private void select(ZoomUsers user) {
        // Contacts without an id cannot be keyed in the map and are ignored, with no callback.
        if (user.getId() == null) {
            return;
        }
        // Single mode replaces the whole selection, so the map always holds exactly one contact
        // afterwards. It reports through hostSelectedListener only; clickCallBack is not called in
        // this mode.
        if (isOnly) {
            mapSel.clear();
            mapSel.put(user.getId(), user);
            notifyDataSetChanged();
            if (hostSelectedListener != null) {
                hostSelectedListener.hostSelectedCallback();
            }
            return;
        }
        // This toggles the contact. With {a} selected, a tap on a leaves {} and reports 0; a tap
        // on b then leaves {b} and reports 1.
        if (mapSel.containsKey(user.getId())) {
            mapSel.remove(user.getId());
        } else {
            mapSel.put(user.getId(), user);
        }
        notifyDataSetChanged();
        if (clickCallBack != null) {
            clickCallBack.zoomAskUsersAdapterClickCallBackMethod(mapSel.size());
        }
    }
}
