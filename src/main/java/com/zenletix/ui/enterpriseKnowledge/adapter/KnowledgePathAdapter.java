package com.zenletix.ui.enterpriseKnowledge.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.presenter.enterpriseKnowledge.KnowledgePathSelectPresenter;
import com.zenletix.ui.enterpriseKnowledge.view.PathNodeSelectView;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * 企业知识：知识路径选择adapter
 */
public class KnowledgePathAdapter extends BaseQuickAdapter<String, AutoBaseViewHolder> {
    /**
     * Passed through to every node row. It may be null until setPresenter is called.
     */
    private KnowledgePathSelectPresenter presenter;

    /**
     * Forwarded to each row view before updateView, so the rows can tell when the selection has
     * changed.
     */
    private long updateTime;

    public KnowledgePathAdapter() {
        super(R.layout.layout_knowledge_path_item);
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    protected void convert(AutoBaseViewHolder holder, String pathID) {
        // Null path ids are skipped, so their rows keep whatever the recycled view last showed.
        if (pathID != null) {
            PathNodeSelectView pathNodeSelectView = (PathNodeSelectView) holder.getView(R.id.path_nodes_view);
            pathNodeSelectView.setPathID(pathID);
            pathNodeSelectView.setPresenter(presenter);
            pathNodeSelectView.setUpdateTime(updateTime);
            pathNodeSelectView.updateView();
        }
    }

    public void setPresenter(KnowledgePathSelectPresenter presenter) {
        this.presenter = presenter;
    }

}
