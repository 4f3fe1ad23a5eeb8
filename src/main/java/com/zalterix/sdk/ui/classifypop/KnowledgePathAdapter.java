package com.zalterix.sdk.ui.classifypop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.ui.R;
import com.zalterix.sdk.ui.adapter.AutoBaseViewHolder;

/**
 * One row per path ID; each row's PathNodeSelectView shows the nodes under that ID.
 */
public class KnowledgePathAdapter extends BaseQuickAdapter<String, AutoBaseViewHolder> {
    private KnowledgePathBaseSelectPresenter presenter;
    private long updateTime;

    public KnowledgePathAdapter() {
        super(R.layout.sdk_ui_layout_knowledge_path_item);
    }


    /**
     * Applied to every row bound after this call; rows already on screen keep the old value until
     * rebound.
     */
    public void setUpdateTime(long mUpdateTime) {
        this.updateTime = mUpdateTime;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, String pathID) {
        if (pathID != null) {
            PathNodeSelectView pathNodeSelectView = helper.getView(R.id.path_nodes_view);
            pathNodeSelectView.setPathID(pathID);
            pathNodeSelectView.setPresenter(presenter);
            pathNodeSelectView.setUpdateTime(updateTime);
            // The presenter and time are set before updateView so the redraw uses this row's
            // values and not those left by a recycled view.
            pathNodeSelectView.updateView();
        }
    }

    public void setPresenter(KnowledgePathBaseSelectPresenter presenter) {
        this.presenter = presenter;
    }
}
