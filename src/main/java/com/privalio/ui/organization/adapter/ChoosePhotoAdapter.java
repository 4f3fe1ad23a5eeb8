package com.privalio.ui.organization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.R;

import java.util.List;

/**
 * Plain text rows for a choice dialog. getItem and getItemId return no data, so callers must map a
 * position to contentList themselves.
 */
public class ChoosePhotoAdapter extends BaseAdapter {
    private Context context;
    private List<String> contentList;

    private static class CustomDialogHoldView {
        private TextView textContent;
        private ImageView imgState;
        private View dividerLine;

        private CustomDialogHoldView(View view) {
            textContent = (TextView)view.findViewById(R.id.custom_dialog_item_content);
            imgState = (ImageView)view.findViewById(R.id.custom_dialog_item_icon);
            dividerLine = view.findViewById(R.id.custom_dialog_view_line);
        }
    }

    public ChoosePhotoAdapter(Context context, List<String> contentList) {
        this.contentList = contentList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return contentList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomDialogHoldView custom_view;
        if (convertView == null) {
            // Inflated without a parent, so the row's layout parameters come from the ListView and
            // not from the root of the layout file.
            convertView = LayoutInflater.from(context).inflate(R.layout.im_custom_dialog_item, null);
            custom_view = new CustomDialogHoldView(convertView);
            convertView.setTag(custom_view);
        } else {
            custom_view = (CustomDialogHoldView) convertView.getTag();
        }

        custom_view.textContent.setText(contentList.get(position));
        // The state icon is never used here, so it is always hidden, including on reused rows.
        custom_view.imgState.setVisibility(View.GONE);

        // Only the last row hides its divider, and reused rows set it again either way, so a
        // recycled last row cannot leave a gap elsewhere.
        if (position == getCount() - 1) {
            custom_view.dividerLine.setVisibility(View.GONE);
        } else {
            custom_view.dividerLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

}
