package com.zalterix.sdk.ui.classifypop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.zalterix.sdk.ui.R;
import com.zalterix.sdk.ui.classify.ClassifyUtils;
import com.zalterix.sdk.ui.classify.DatasBean;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

/**
 * Row of child nodes under one path. The list is cleared only when the path changes, so re-showing
 * the same path keeps old rows until new ones arrive.
 */
public class PathNodeSelectView extends AutoRelativeLayout {

    private Context context;

    private ListView pathNodeList;
    private KnowledgePathNodeAdapter pathNodeAdapter;
    private KnowledgePathBaseSelectPresenter presenter;

    private String pathID;
    private String lastPathID;
    private long updateTime;
    private long lastScrollTime;
    private boolean needUpdate;

    public PathNodeSelectView(Context context) {
        this(context, null, 0);
    }

    public PathNodeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PathNodeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.sdk_ui_layout_knowledge_sub_path_item, this);
        initView();
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    private void initView() {
        pathNodeList = (ListView) findViewById(R.id.sub_dir_list);
        pathNodeAdapter = new KnowledgePathNodeAdapter(context);
        pathNodeList.setAdapter(pathNodeAdapter);
    }

    public void setPresenter(KnowledgePathBaseSelectPresenter presenter) {
        this.presenter = presenter;
        pathNodeAdapter.setPresenter(presenter);
    }

    /**
     * 根据pathID显示pathView中的树结构
     *
     * @param pathID
     */
    public void setPathID(String pathID) {
        this.pathID = pathID;
        //重新赋值
        pathNodeAdapter.setParentID(this.pathID);
        // A null path always forces a clear, since null cannot be compared with the last path.
        if (pathID == null || !pathID.equals(lastPathID)) {
            needUpdate = true;
        }
        lastPathID = pathID;
    }

    /**
     * 获取当前view的子菜单列表
     */
    public void updateView() {
        // Clearing before the fetch keeps a new path from showing the previous path's children
        // while the request runs.
        if (this.needUpdate) {
            pathNodeAdapter.setDatas(null);
            pathNodeAdapter.notifyDataSetChanged();
        }
        if (presenter != null) {
            //获取子菜单
            presenter.getPathNodes(pathID, new KnowledgePathBaseSelectPresenter.IPathNodeListener() {
                @Override
                public void updatePathNodes(String resultPathid, ArrayList<DatasBean> datas) {
                    // Results for a path other than the current one are dropped, so a late reply
                    // from an earlier path is ignored. A null current pathID throws here.
                    if (PathNodeSelectView.this.pathID.equals(resultPathid)) {
                        if (ClassifyUtils.isValid(datas)) {
                            // The first row is an "all" entry carrying the parent's own id, so
                            // choosing it selects the parent itself.
                            DatasBean allCataLog = new DatasBean();
                            allCataLog.setCatalogname(context.getString(R.string.common_btn_all));
                            allCataLog.setId(PathNodeSelectView.this.pathID);
                            //设置全部显示
                            ArrayList<DatasBean> tempDatas = new ArrayList<>();
                            tempDatas.add(allCataLog);
                            //赋值给适配器
                            if (ClassifyUtils.isValid(datas)) {
                                tempDatas.addAll(datas);
                            }
                            pathNodeAdapter.setDatas(tempDatas);
                            pathNodeAdapter.notifyDataSetChanged();
                            int targetIndex = 0;
                            boolean needScroll = false;
                            // targetIndex ends as the position of the first row on the presenter's
                            // current path, or the list size when none matches (needScroll stays
                            // false).
                            for (DatasBean data : tempDatas) {
                                if (presenter.isIncludeInPath(PathNodeSelectView.this.pathID, data.getId())) {
                                    needScroll = true;
                                    break;
                                }
                                targetIndex++;
                            }
                            // Two rows are kept above the matched row for context. For example, a
                            // match at 5 scrolls to 3, and a match at 1 clamps to 0.
                            targetIndex -= 2;
                            if (targetIndex < 0) {
                                targetIndex = 0;
                            }
                            // The view only repositions when the path row was refreshed after the
                            // last scroll, so later updates do not undo a manual scroll.
                            if (lastScrollTime < updateTime) {
                                try {
                                    // The adapter is set again before setSelection so the list
                                    // lays out the new data before jumping.
                                    pathNodeList.setAdapter(pathNodeAdapter);
                                    pathNodeList.setSelection(needScroll ? targetIndex : 0);
                                } catch (Exception e) {
                                    //出现异常
                                }
                            }
                            // This is stamped even when no scroll happened, so the next scroll
                            // waits for a newer updateTime.
                            lastScrollTime = System.currentTimeMillis();
                        } else {
                            // An empty child list means a leaf, so it is selected directly. "root"
                            // is excluded so an empty top level never auto-selects.
                            if (presenter.hasSelectPathBefore() && !PathNodeSelectView.this.pathID.equals("root")) {
                                presenter.doSelectPath(getContext(), PathNodeSelectView.this.pathID, false);
                            }

                        }
                    }
                }
            });
        }
    }

}
