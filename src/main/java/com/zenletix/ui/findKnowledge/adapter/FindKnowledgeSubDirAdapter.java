package com.zenletix.ui.findKnowledge.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.module.enterpriseKnowledge.bean.ApiKnowledgeBean;
import com.zenletix.module.enterpriseKnowledge.activity.EnterpriseKnowledgeActivity;
import com.zenletix.ui.findKnowledge.view.FindKnowledgeThirdDirItemView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Right-hand list of second-level directories, each row holding a grid of its third-level
 * children. All cached state is keyed by the owning root directory id and is dropped when that id
 * changes.
 */
public class FindKnowledgeSubDirAdapter extends BaseQuickAdapter<ApiKnowledgeBean.DatasBean, AutoBaseViewHolder> {

    private String title;
    private String dirID;
    private List<ApiKnowledgeBean.DatasBean> secDirBeans;
    private Map<String, List<ApiKnowledgeBean.DatasBean>> thirdDirBeans;
    private Set<String> hasShowMoreDirs;
    private Context context;

    public FindKnowledgeSubDirAdapter(Context context) {
        super(R.layout.layout_find_knowledge_sec_dir_item);

        this.context = context;
        this.secDirBeans = new ArrayList<>();
        this.thirdDirBeans = new HashMap<>();
        this.hasShowMoreDirs = new HashSet<>();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDirID(String dirID) {
        // Only a different id clears the caches, so setting the same id again keeps loaded
        // children and expanded rows.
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
    public void setNewData(@Nullable List<ApiKnowledgeBean.DatasBean> data) {
        super.setNewData(data);

        // secDirBeans is a separate copy of the rows used for id lookups; null or empty data
        // leaves it empty.
        secDirBeans.clear();
        if (CommonUtil.isValid(data)) {
            secDirBeans.addAll(data);
        }
    }

    /**
     * Returns the row index of the second-level directory with this id, or -1 when it is not in
     * the current list.
     */
    private int getThirdDirIndex(String id) {
        int index = 0;
        for (ApiKnowledgeBean.DatasBean bean : secDirBeans) {
            if (bean != null && bean.getId() != null && bean.getId().equals(id)) {
                return index;
            }
            index++;
        }

        return -1;
    }

    public void setThirdDirBeans(String id, List<ApiKnowledgeBean.DatasBean> datas) {
        int thirdDirIndex = getThirdDirIndex(id);
        // Children that arrive for an id no longer listed, for example after switching root
        // directory, are discarded instead of cached.
        if (thirdDirIndex >= 0) {
            thirdDirBeans.put(id, datas);
            // Adapter positions include headers, so with one header view the row at index 2 is
            // refreshed at position 3.
            notifyItemChanged(getHeaderLayoutCount() + thirdDirIndex);
        }
    }

    @Override
    protected void convert(AutoBaseViewHolder baseHolder, final ApiKnowledgeBean.DatasBean data) {
        if (data == null) {
            return;
        }

        // Captured once at bind time; the more and close listeners below reuse it, so it goes
        // stale if the list changes without a rebind.
        final int position = mData.indexOf(data);
        baseHolder.setText(R.id.sub_dir_name, data.getCatalogname());
        baseHolder.getView(R.id.sub_dir_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(context, EnterpriseKnowledgeActivity.class);
                // The path passed on is the root id and this row's id joined by a comma.
                intent.putExtra("extra_pre_path_list", dirID + "," + data.getId());
                intent.putExtra("extra_pre_path_name", data.getCatalogname());
                intent.putExtra("extra_title", title);
                context.startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        GridLayout gridLayout = baseHolder.getView(R.id.third_dir_layout);
        // Rows are recycled, so grid children from an earlier item must be removed before adding
        // new ones.
        gridLayout.removeAllViews();
        List<ApiKnowledgeBean.DatasBean> datas = thirdDirBeans.get(data.getId());
        if (CommonUtil.isValid(datas)) {
            boolean needShowMoreBtn = false;
            boolean needShowCloseBtn = false;
            List<ApiKnowledgeBean.DatasBean> showDirBeans = new ArrayList<>();
            // With more than nine children and the row collapsed, eight are shown plus a ninth
            // "more" cell, keeping the grid at nine cells. With exactly nine or fewer, all are
            // shown and no button appears.
            if (datas.size() > 9) {
                if (hasShowMoreDirs.contains(data.getId())) {
                    showDirBeans.addAll(datas);
                    needShowCloseBtn = true;
                } else {
                    showDirBeans.addAll(datas.subList(0, 8));
                    needShowMoreBtn = true;
                }
            } else {
                // The cached list is used directly here, not copied, because it is only read.
                showDirBeans = datas;
            }

            int count = 0;
            for (ApiKnowledgeBean.DatasBean bean : showDirBeans) {
                FindKnowledgeThirdDirItemView itemView = new FindKnowledgeThirdDirItemView(context);
                gridLayout.addView(itemView);
                itemView.setParentDirID(dirID + "," + data.getId());
                itemView.setDirInfo(bean);
                itemView.setTitle(title);
                itemView.updateView(count);
                count++;
            }

            if (needShowCloseBtn || needShowMoreBtn) {
                FindKnowledgeThirdDirItemView itemView = new FindKnowledgeThirdDirItemView(context);
                gridLayout.addView(itemView);
                if (needShowCloseBtn) {
                    itemView.setShowCloseBtn(true);
                } else {
                    itemView.setShowMoreBtn(true);
                }
                // The button takes the next cell index after the shown children, e.g. 8 when
                // collapsed.
                itemView.updateView(count);
                itemView.setStatusListener(new FindKnowledgeThirdDirItemView.IStatusListener() {
                    @Override
                    public void onClickCloseBtn() {
                        hasShowMoreDirs.remove(data.getId());
                        notifyItemChanged(position + getHeaderLayoutCount());
                    }

                    @Override
                    public void onClickMoreBtn() {
                        hasShowMoreDirs.add(data.getId());
                        notifyItemChanged(position + getHeaderLayoutCount());
                    }
                });
            }
        }

    }
}
