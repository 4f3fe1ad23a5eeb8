package com.zalterix.sdk.ui.classifypop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.zalterix.sdk.ui.R;
import com.zalterix.sdk.ui.classify.ClassifyUtils;
import com.zalterix.sdk.ui.classify.DatasBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * List of child nodes under parentID; setParentID and setPresenter must be called before rows are
 * drawn, since updateView uses both without checks.
 */
public class KnowledgePathNodeAdapter extends BaseAdapter {
    private ArrayList<DatasBean> dataList;
    private LayoutInflater inflater = null;
    Context mContext;
    private String parentID;
    private KnowledgePathBaseSelectPresenter presenter;

    public KnowledgePathNodeAdapter(Context context) {
        mContext = context;
        dataList = new ArrayList<>();

        inflater = LayoutInflater.from(context);
    }

    //  更新数据
    public void setDatas(ArrayList<DatasBean> datas) {
        // The list is emptied in place and refilled; the caller must call notifyDataSetChanged
        // afterwards.
        dataList.clear();
        if (ClassifyUtils.isValid(datas)) {
            dataList.addAll(datas);
        }
    }


    @Override
    public int getCount() {
        return ClassifyUtils.isValid(dataList) ? dataList.size() : 0;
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
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view without a holder tag is replaced by a fresh one instead of being cast.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        }else {
            viewHolder = new ViewHolder();
            // A null parent means the inflated root's layout parameters are ignored;
            // AutoUtils.autoSize then rescales it to the screen.
            convertView = inflater.inflate(R.layout.sdk_ui_layout_knowledge_path_node_item, null, false);
            viewHolder.init(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        }

        viewHolder.updateView(position);
        return convertView;
    }


    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public void setPresenter(KnowledgePathBaseSelectPresenter presenter) {
        this.presenter = presenter;
    }


    //  View Holder
    private class ViewHolder {
        private TextView pathNameTv;
        private RelativeLayout nodeLayout;
        private ImageView barIv;


        private void init(View convertView) {
            pathNameTv = (TextView) convertView.findViewById(R.id.path_name);
            nodeLayout = (RelativeLayout) convertView.findViewById(R.id.path_node_layout);
            barIv = (ImageView) convertView.findViewById(R.id.bar);
        }


        private void updateView(int position) {
            //  获取数据
            DatasBean pathNode = dataList.get(position);
            if (pathNode != null) {
                final String pathID = pathNode.getId();
                String pathName = pathNode.getCatalogname();

                //  更新内容
                pathNameTv.setText(pathName);

                //  呈现样式
                if (presenter != null && presenter.isIncludeInPath(parentID, pathID)) {
                    pathNameTv.setTextColor(0xff1a81d1);
                    nodeLayout.setBackgroundColor(0xffffffff);
                    // Only the top-level list shows the side bar; there, unselected rows are gray
                    // and the selected one white, to look like tabs.
                    if (parentID.equals(KnowledgePathBaseSelectPresenter.ROOT)) {
                        barIv.setVisibility(View.VISIBLE);
                    }else {
                        barIv.setVisibility(View.GONE);
                    }
                }else {
                    barIv.setVisibility(View.GONE);
                    pathNameTv.setTextColor(0xff000000);
                    if (parentID.equals(KnowledgePathBaseSelectPresenter.ROOT)) {
                        nodeLayout.setBackgroundColor(0xfff0f0f0);
                    }else {
                        nodeLayout.setBackgroundColor(0xffffffff);
                    }
                }

                //  处理点击事件
                nodeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        //  考虑点击的是整个条还是全选

                        if (pathID.equals(parentID)) {
                            //  回调处理
                            presenter.doSelectPath(mContext, pathID, true);

                        } else {
                            //  更新路径
                            presenter.doUpdatePath(parentID, pathID);
                        }
                        // Redraws this list so highlights follow the new path; other lists are
                        // refreshed by the presenter's listener.
                        notifyDataSetChanged();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

            }
        }
    }
}
