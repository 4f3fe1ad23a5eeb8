package com.im.map.ui.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.im.map.R;
import io.bravitra.starfish.logic.config.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the icon and label of each given ApplicationInfo.
 */
public class AppAdapter extends BaseAdapter {

    private List<ApplicationInfo> mAppInfos;
    private LayoutInflater mInflater;
    private PackageManager mPackageManager;

    public AppAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mPackageManager = context.getPackageManager();
    }

    /**
     * Copies the entries into the adapter's own list. The caller must still call
     * notifyDataSetChanged.
     */
    public void setAppInfos(List<ApplicationInfo> appInfos) {
        if (mAppInfos == null) {
            mAppInfos = new ArrayList<>();
        } else {
            mAppInfos.clear();
        }
        mAppInfos.addAll(appInfos);
    }

    @Override
    public int getCount() {
        // Until setAppInfos is called, the list counts as empty and getItem returns null.
        if (mAppInfos == null) {
            return 0;
        }
        return mAppInfos.size();
    }

    @Override
    public Object getItem(int position) {
        if (mAppInfos == null) {
            return null;
        }
        return mAppInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (converView == null) {
            converView = mInflater.inflate(R.layout.im_map_app_item, null);
            holder = new ViewHolder(converView);
            // The holder is stored under a keyed tag, and recycled views read it back with the
            // same key.
            converView.setTag(Constants.VIEW_TAG_KEY, holder);
        } else {
            holder = (ViewHolder) converView.getTag(Constants.VIEW_TAG_KEY);
        }
        // This is only reached for positions below getCount, so the list is non-null here.
        ApplicationInfo info = mAppInfos.get(position);
        // Icon and label are loaded from the PackageManager on every bind.
        holder.iconView.setImageDrawable(info.loadIcon(mPackageManager));
        holder.nameView.setText(info.loadLabel(mPackageManager));
        return converView;
    }

    private class ViewHolder {
        private ImageView iconView;
        private TextView nameView;

        public ViewHolder(View convertView) {
            iconView = (ImageView) convertView.findViewById(R.id.icon_view);
            nameView = (TextView) convertView.findViewById(R.id.name_view);
        }
    }
}
