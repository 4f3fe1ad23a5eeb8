package com.zenletix.ui.enterpriseKnowledge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.module.enterpriseKnowledge.bean.ApiKnowledgeBean.DatasBean;
import com.zenletix.presenter.enterpriseKnowledge.KnowledgePathSelectPresenter;
import com.zenletix.module.enterpriseKnowledge.adapter.KnowledgePathNodeAdapter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

/**
 * List of the child nodes under one path, headed by a synthetic "all" item whose id is the path
 * itself.
 */
public class PathNodeSelectView extends AutoRelativeLayout {
    private ListView pathNodeList;

    private KnowledgePathNodeAdapter pathNodeAdapter;

    private KnowledgePathSelectPresenter presenter;
    private Context context;

    private String lastPathID;
    private String pathID;

    private long updateTime;
    private long lastScrollTime;

    private boolean needUpdate;

    public PathNodeSelectView(Context context) {
        this(context, null);
    }

    public PathNodeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PathNodeSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_knowledge_sub_path_item, this);

        initView();
    }

    /**
     * Compared with lastScrollTime so the list jumps to the selection once per update stamp, not
     * on every reload.
     */
    public void setUpdateTime(long value) {
        updateTime = value;
    }

    private void initView() {
        pathNodeList = (ListView) findViewById(R.id.sub_dir_list);

        pathNodeAdapter = new KnowledgePathNodeAdapter(context);

        pathNodeList.setAdapter(pathNodeAdapter);
    }

    public void setPresenter(KnowledgePathSelectPresenter value) {
        presenter = value;
        pathNodeAdapter.setPresenter(presenter);
    }

    public void setPathID(String pathID) {
        this.pathID = pathID;
        this.pathNodeAdapter.setParentID(this.pathID);
        // A null id always forces a clear, so stale rows from another path are not shown while
        // loading.
        if (null == this.pathID || !this.pathID.equals(lastPathID)) {
            needUpdate = true;
        }
        lastPathID = this.pathID;
    }

    public void updateView() {
        if (needUpdate) {
            // Clears the old rows at once when the path changed; the new ones arrive in the
            // callback.
            pathNodeAdapter.setDatas(null);
            pathNodeAdapter.notifyDataSetChanged();
        }

        if (null != this.presenter) {
            presenter.getPathNodes(pathID, new KnowledgePathSelectPresenter.IPathNodeListener() {
                @Override
                public void updatePathNodes(String resultPathid, ArrayList<DatasBean> nodes) {
                    // Drops replies for a path other than the current one, since an earlier
                    // request can answer after a later one.
                    if (pathID.equals(resultPathid)) {
                        /* 适配添加全部Item */
                        if (CommonUtil.isValid(nodes)) {
                            // The "all" item reuses pathID as its id, so picking it selects the
                            // parent path itself.
                            DatasBean allBean = new DatasBean();
                            allBean.setCatalogname(context.getString(R.string.common_btn_all));
                            allBean.setId(pathID);
                            ArrayList<DatasBean> targetNodes = new ArrayList<>();
                            targetNodes.add(allBean);
                            if (CommonUtil.isValid(nodes))
                                targetNodes.addAll(nodes);
                            pathNodeAdapter.setDatas(targetNodes);
                            pathNodeAdapter.notifyDataSetChanged();

                            int position = 0;
                            boolean hasSelect = false;
                            for (DatasBean bean : targetNodes) {
                                if (presenter.isIncludeInPath(pathID, bean.getId())) {
                                    hasSelect = true;
                                    break;
                                }
                                position++;
                            }

                            // Scrolls so the selected row sits two rows below the top; with a
                            // match at position 5, the list starts at row 3, clamped to 0.
                            position -= 2;
                            if (position < 0) position = 0;
                            // Restores the scroll only when a newer update stamp exists, so later
                            // reloads keep the user's scroll.
                            if (lastScrollTime < updateTime) {
                                try {
                                    // Re-setting the adapter resets the list before setSelection.
                                    pathNodeList.setAdapter(pathNodeAdapter);
                                    pathNodeList.setSelection(hasSelect ? position : 0);
                                } catch (Exception e) {

                                }
                            }
                            lastScrollTime = System.currentTimeMillis();
                        } else {
                            // An empty non-root node has nothing to pick, so once a path was
                            // chosen before, it selects the path directly.
                            if (presenter.hasSelectPathBefore() && !pathID.equals("root"))
                                presenter.doSelectPath(pathID, false);
                        }
                    }
                }
            });
        }
    }
}
