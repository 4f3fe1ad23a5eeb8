package com.zenletix.module.enterpriseKnowledge.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.presenter.enterpriseKnowledge.KnowledgePathSelectPresenter;
import com.zenletix.ui.enterpriseKnowledge.view.PathNodeSelectView;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * Each row is a path ID. Its PathNodeSelectView gets the shared presenter and the update time,
 * then redraws.
 */
public class KnowledgePathAdapter extends BaseQuickAdapter<String, AutoBaseViewHolder> {

    private KnowledgePathSelectPresenter presenter;
    private long updateTime;

    public KnowledgePathAdapter() {
        super(R.layout.layout_knowledge_path_item);
    }

    /**
     * This only takes effect when a row is bound, so rows already on screen keep the old value
     * until they are rebound.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    protected void convert(AutoBaseViewHolder holder, String item) {
        if (item == null) {
            return;
        }

        PathNodeSelectView pathNodesView = (PathNodeSelectView) holder.getView(R.id.path_nodes_view);
        pathNodesView.setPathID(item);
        pathNodesView.setPresenter(presenter);
        pathNodesView.setUpdateTime(updateTime);
        pathNodesView.updateView();
    }

    public void setPresenter(KnowledgePathSelectPresenter presenter) {
        this.presenter = presenter;
    }
}
