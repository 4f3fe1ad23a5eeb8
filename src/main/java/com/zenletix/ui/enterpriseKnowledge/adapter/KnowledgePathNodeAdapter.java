package com.zenletix.ui.enterpriseKnowledge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.module.enterpriseKnowledge.bean.ApiKnowledgeBean;
import com.zenletix.presenter.enterpriseKnowledge.KnowledgePathSelectPresenter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatTextView;

/**
 * List adapter for one level of path nodes. It highlights the nodes that are in the current
 * selection, and forwards clicks to the presenter.
 */
public class KnowledgePathNodeAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater = null;
    private KnowledgePathSelectPresenter presenter;

    private ArrayList<ApiKnowledgeBean.DatasBean> dataList;

    private String parentID;

    public KnowledgePathNodeAdapter(Context context) {
        mContext = context;
        dataList = new ArrayList<>();
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * reflected here. A null or empty input clears the list. The caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setDatas(ArrayList<ApiKnowledgeBean.DatasBean> datas) {
        dataList.clear();
        if (CommonUtil.isValid(datas)) {
            dataList.addAll(datas);
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        if (CommonUtil.isValid(dataList)) {
            count = dataList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled view without a ViewHolder tag is discarded and inflated again.
        if (null == convertView || null == convertView.getTag()) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_knowledge_path_node_item, null, false);
            viewHolder.init(convertView);
            convertView.setTag(viewHolder);
            // Scales the new row for the screen only once, at inflation, so recycled rows are not
            // scaled twice.
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.updateView(position);
        return convertView;
    }


    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    private class ViewHolder {

        private SkinCompatTextView pathNameTv;
        private RelativeLayout nodeLayout;
        private SkinCompatImageView barIv;

        private void init(View convertView) {
            pathNameTv = (SkinCompatTextView) convertView.findViewById(R.id.path_name);
            nodeLayout = (RelativeLayout) convertView.findViewById(R.id.path_node_layout);
            barIv = (SkinCompatImageView) convertView.findViewById(R.id.bar);
        }

        private void updateView(final int position) {
            ApiKnowledgeBean.DatasBean datasBean = dataList.get(position);
            if (datasBean != null) {
                final String pathID = datasBean.getId();
                final String pathName = datasBean.getCatalogname();

                pathNameTv.setText(pathName);
                // parentID must be set before rows are drawn, because equals() is called on it
                // here.
                if (presenter != null && presenter.isIncludeInPath(parentID, pathID)) {
                    pathNameTv.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_char_high_light_color));
                    nodeLayout.setBackgroundColor(Color.WHITE);
                    // The side bar marks the selected node only at the root level. At root,
                    // unselected rows get a grey background, and selected rows at any level get a
                    // white one.
                    if (parentID.equals("root")) {
                        barIv.setVisibility(View.VISIBLE);
                    } else {
                        barIv.setVisibility(View.GONE);
                    }
                } else {
                    barIv.setVisibility(View.GONE);
                    pathNameTv.setTextColor(Color.BLACK);
                    if (parentID.equals("root")) {
                        nodeLayout.setBackgroundColor(0xfff0f0f0);
                    } else {
                        nodeLayout.setBackgroundColor(Color.WHITE);
                    }
                }
                nodeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the node whose id equals the parent selects that path. Any
                        // other node updates the path under parentID. Both calls need a presenter,
                        // or they throw.
                        if (pathID.equals(parentID)) {
                            presenter.doSelectPath(pathID, true);
                        } else {
                            presenter.doUpdatePath(parentID, pathID);
                        }
                        // Redraws the rows so that the highlight reflects the new selection.
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    public void setPresenter(KnowledgePathSelectPresenter presenter) {
        this.presenter = presenter;
    }

}
