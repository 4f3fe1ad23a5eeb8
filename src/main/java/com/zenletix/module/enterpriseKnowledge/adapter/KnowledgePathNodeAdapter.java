package com.zenletix.module.enterpriseKnowledge.adapter;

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
import com.zalterix.log.Log;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatTextView;

/**
 * ListView adapter for the child catalogue nodes under parentID. Nodes the presenter reports as
 * part of the current path are highlighted.
 */
public class KnowledgePathNodeAdapter extends BaseAdapter {
    private ArrayList<ApiKnowledgeBean.DatasBean> dataList;
    private LayoutInflater inflater = null;

    private KnowledgePathSelectPresenter presenter;

    private String parentID;

    private Context mContext;

    public KnowledgePathNodeAdapter(Context mContext) {
        this.mContext = mContext;
        dataList = new ArrayList<>();
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Copies into the adapter's own list, and an invalid input just leaves it empty. This does not
     * notify the view; the caller must refresh it.
     */
    public void setDatas(ArrayList<ApiKnowledgeBean.DatasBean> datas) {
        dataList.clear();
        if (CommonUtil.isValid(datas)) {
            dataList.addAll(datas);
        }
    }

    @Override
    public int getCount() {
        if (CommonUtil.isValid(dataList)) {
            return dataList.size();
        }
        return 0;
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled view without a holder tag is inflated afresh rather than cast.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_knowledge_path_node_item, null, false);
            holder.init(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.updateView(position);

        return convertView;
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

        private void updateView(int position) {
            final ApiKnowledgeBean.DatasBean pathNode = dataList.get(position);
            if (pathNode == null) {
                return;
            }

            final String pathID = pathNode.getId();
            String pathName = pathNode.getCatalogname();

            pathNameTv.setText(pathName);

            // parentID must be set before the first bind because it is dereferenced here. Under
            // "root", a selected node gets the bar on a white background and an unselected one
            // gets grey (0xFFF0F0F0). Below root, the background is always white and the bar is
            // never shown.
            if (presenter != null && presenter.isIncludeInPath(parentID, pathID)) {
                pathNameTv.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_char_high_light_color));
                nodeLayout.setBackgroundColor(Color.WHITE);

                if (parentID.equals("root")) {
                    barIv.setVisibility(View.VISIBLE);
                } else {
                    barIv.setVisibility(View.GONE);
                }
            } else {
                barIv.setVisibility(View.GONE);
                pathNameTv.setTextColor(Color.BLACK);

                if (parentID.equals("root")) {
                    nodeLayout.setBackgroundColor(0xFFF0F0F0);
                } else {
                    nodeLayout.setBackgroundColor(Color.WHITE);
                }
            }

            // The listener is rebuilt on every bind so it captures this position's node. The
            // presenter must be set before any click, because it is used without a null check.
            nodeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int orderType = pathNode.getOrderType();
                    Log.e("当前目录筛选>>>" + orderType + ">>>目录名称>>>>" + pathNode.getCatalogname());
                    presenter.setOrderType(orderType);
                    // Clicking the node that equals parentID selects that path directly. Any other
                    // node updates the path under parentID.
                    if (pathID.equals(parentID)) {
                        //如果还是树的上一级目录，并且点击的是自己，就是要展开同级的目录，就直接触发路径的选择 //树的上一级就是返回父目录
                        presenter.doSelectPath(pathID, true);
                    } else {
                        //如果点击的是父节点，需要更新当前路径
                        presenter.doUpdatePath(parentID, pathID);
                    }
                    // Rebinds every row so the highlight follows the new selection.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public void setPresenter(KnowledgePathSelectPresenter presenter) {
        this.presenter = presenter;
    }
}
