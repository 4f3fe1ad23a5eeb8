package com.zenletix.module.findKnowledge.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.module.enterpriseKnowledge.activity.EnterpriseKnowledgeActivity;
import com.zenletix.module.enterpriseKnowledge.bean.ApiKnowledgeBean;
import com.zenletix.module.findKnowledge.view.FindKnowledgeThirdDirItemView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Second-level directories. Each row holds a grid of its third-level children, cached by the
 * second-level id.
 */
public class FindKnowledgeSubDirAdapter extends BaseQuickAdapter<ApiKnowledgeBean.DatasBean, AutoBaseViewHolder> {
    private Context context;
    private String dirID;
    private String title;
    /**
     * Copy of the current rows, used to turn a parent id into a row index.
     */
    private List<ApiKnowledgeBean.DatasBean> secDirBeans;
    private Map<String, List<ApiKnowledgeBean.DatasBean>> thirdDirBeans;
    /**
     * Ids of rows whose child grid is expanded past the collapsed eight.
     */
    private Set<String> hasShowMoreDirs;

    public FindKnowledgeSubDirAdapter(Context context) {
        super(R.layout.layout_find_knowledge_sec_dir_item);
        this.context = context;
        secDirBeans = new ArrayList<>();
        thirdDirBeans = new HashMap<>();
        hasShowMoreDirs = new HashSet<>();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A different root id drops the cached rows, children and expand states. Setting the same id
     * again keeps them.
     */
    public void setDirID(String dirID) {
        if (this.dirID == null || !this.dirID.equals(dirID)) {
            secDirBeans.clear();
            thirdDirBeans.clear();
            hasShowMoreDirs.clear();
        }
        this.dirID = dirID;
    }

    public String getDirID() {
        return dirID;
    }

    @Override
    public void setNewData(List<ApiKnowledgeBean.DatasBean> data) {
        super.setNewData(data);
        // Always rebuilt from the new data. Null or empty data leaves it empty.
        secDirBeans.clear();
        if (CommonUtil.isValid(data)) {
            secDirBeans.addAll(data);
        }
    }

    /**
     * Returns the data index of the first row with this id, or -1. Null rows still advance the
     * counter, so the result matches the data position.
     */
    private int getThirdDirIndex(String parentDirID) {
        int i = 0;
        for (ApiKnowledgeBean.DatasBean datasBean : secDirBeans) {
            if (datasBean != null) {
                if (datasBean.getId() != null && datasBean.getId().equals(parentDirID)) {
                    return i;
                }
            }
            i++;
        }
        return -1;
    }

    /**
     * Children for an unknown parent are ignored. Otherwise only that row is redrawn, offset by
     * the header count because adapter positions include headers.
     */
    public void setThirdDirBeans(String parentDirID, List<ApiKnowledgeBean.DatasBean> thirdDirBeans) {
        int index = getThirdDirIndex(parentDirID);
        if (index >= 0) {
            this.thirdDirBeans.put(parentDirID, thirdDirBeans);
            notifyItemChanged(index + getHeaderLayoutCount());
        }
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, final ApiKnowledgeBean.DatasBean item) {
        if (item == null) {
            return;
        }
        // Captured at bind time and reused by the more/close listener. It is the index of the
        // first equal item.
        final int position = mData.indexOf(item);
        TextView secDirName = (TextView) helper.getView(R.id.sub_dir_name);
        ImageView secArrow = (ImageView) helper.getView(R.id.second_arrow);
        secDirName.setText(item.getCatalogname());
        secDirName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(context, EnterpriseKnowledgeActivity.class);
                // Path is the root directory id and this row's id joined by a comma.
                intent.putExtra("extra_pre_path_list", dirID + "," + item.getId());
                intent.putExtra("extra_pre_path_name", item.getCatalogname());
                intent.putExtra("extra_title", title);
                intent.putExtra("extra_order", item.getOrderType());
                context.startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        GridLayout gridLayout = (GridLayout) helper.getView(R.id.third_dir_layout);
        // Rows are recycled, so old cells must be removed before refilling.
        gridLayout.removeAllViews();
        List<ApiKnowledgeBean.DatasBean> datasBeanList = thirdDirBeans.get(item.getId());
        // A row with no cached children keeps an empty grid.
        if (!CommonUtil.isValid(datasBeanList)) {
            return;
        }
        int itemSize = 0;
        boolean needShowMore = false;
        boolean needShowClose = false;
        // More than 9 children: collapsed shows 8 plus a "more" cell, expanded shows all plus a "close" cell
        if (datasBeanList.size() > 9) {
            // subList is a view of the cached list. Copying keeps the displayed list separate from
            // the cache.
            List<ApiKnowledgeBean.DatasBean> nBuffer = new ArrayList<>();
            if (!hasShowMoreDirs.contains(item.getId())) {
                // Example: 12 children collapsed give 8 cells plus "more" (9 cells). Expanded,
                // they give 12 cells plus "close" (13 cells). Exactly 9 children show all 9 with
                // no extra cell.
                int endIndex = 8;
                nBuffer.addAll(datasBeanList.subList(0, endIndex));
                datasBeanList = nBuffer;
                needShowMore = true;
            } else {
                nBuffer.addAll(datasBeanList);
                datasBeanList = nBuffer;
                needShowClose = true;
            }
        }
        for (ApiKnowledgeBean.DatasBean bean : datasBeanList) {
            FindKnowledgeThirdDirItemView thirdDirItemView = new FindKnowledgeThirdDirItemView(context);
            gridLayout.addView(thirdDirItemView);
            thirdDirItemView.setParentDirID(dirID + "," + item.getId());
            thirdDirItemView.setDirInfo(bean);
            thirdDirItemView.setTitle(title);
            // Each cell gets its 0-based position in the grid.
            thirdDirItemView.updateView(itemSize);
            ++itemSize;
        }
        if (needShowClose || needShowMore) {
            FindKnowledgeThirdDirItemView thirdDirMoreClose = new FindKnowledgeThirdDirItemView(context);
            gridLayout.addView(thirdDirMoreClose);
            if (needShowClose) {
                thirdDirMoreClose.setShowCloseBtn(true);
            } else {
                thirdDirMoreClose.setShowMoreBtn(true);
            }
            // The more/close cell takes the position right after the last child.
            thirdDirMoreClose.updateView(itemSize);
            thirdDirMoreClose.setStatusListener(new FindKnowledgeThirdDirItemView.IStatusListener() {
                @Override
                public void onClickCloseBtn() {
                    // Toggling the expand state redraws only this row. Headers are added to the
                    // position.
                    hasShowMoreDirs.remove(item.getId());
                    notifyItemChanged(position + getHeaderLayoutCount());
                }

                @Override
                public void onClickMoreBtn() {
                    hasShowMoreDirs.add(item.getId());
                    notifyItemChanged(position + getHeaderLayoutCount());
                }
            });
        }
    }
}
