package com.zalterix.sdk.ui.classifypop;

import android.content.Context;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.zalterix.sdk.ui.R;
import com.zalterix.sdk.ui.classify.ClassifyUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录路径
 */
public class PathSelectView extends AutoLinearLayout implements KnowledgePathBaseSelectPresenter.IViewListener {


    private Context context;

    private RecyclerView pathList;
    private ImageView background;

    private KnowledgePathAdapter pathAdapter;

    private KnowledgePathBaseSelectPresenter presenter;

    public void setPresenter(KnowledgePathBaseSelectPresenter presenter) {
        this.presenter = presenter;
        // This view registers as the presenter's listener, and the presenter calls updatePath and
        // selectPath on it.
        this.presenter.setViewListener(this);
        pathAdapter.setPresenter(this.presenter);
    }

    private IViewListener viewListener;

    public PathSelectView(Context context) {
        this(context, null, 0);
    }

    public PathSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PathSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //初始化视图
        LayoutInflater.from(context).inflate(R.layout.sdk_ui_layout_knowledge_path_select, this);
        initView();
    }

    /**
     * This needs a presenter and throws if setPresenter was never called.
     */
    public void onDestory() {
        presenter.onDestory();
    }

    private void initView() {
        pathList = (RecyclerView) findViewById(R.id.path_list);
        background = (ImageView) findViewById(R.id.background);
        //设置监听
        background.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (viewListener != null) {
                    //提供给上一层使用的监听
                    viewListener.onCancel();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //获取试图的适配器
        pathAdapter = new KnowledgePathAdapter();
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(context);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pathList.setLayoutManager(linearLayoutManager);
        pathList.setAdapter(pathAdapter);
    }

    /**
     * 重新设置路径
     *
     * @param paths
     */
    public void setSelectPaths(ArrayList<String> paths) {
        // This needs the presenter to be set first.
        presenter.setPaths(paths);
    }

    public void prepareView() {
        presenter.preparePaths();
    }

    /**
     * The breadcrumb shows "root" followed by all stored paths except the last. The last one is
     * the selected leaf, which is listed as a node instead. For example, paths [a,b,c] give
     * [root,a,b].
     */
    public void updateView() {
        //首先将base path加入到列表中，需要显示的paths
        ArrayList<String> tempPaths = new ArrayList<>();
        if (ClassifyUtils.isValid(presenter.getPaths())) {
            tempPaths.addAll(presenter.getPaths());
            tempPaths.remove(tempPaths.size() - 1);
        }
        tempPaths.add(0, "root");
        //设置更新的时间
        pathAdapter.setUpdateTime(System.currentTimeMillis());
        pathAdapter.setNewData(tempPaths);
        //说明有多个目录，需要继续往下拉
        if (tempPaths.size() > 3) {
            pathList.smoothScrollToPosition(tempPaths.size());
        }
    }

    /**
     * 更新目录树的路径
     *
     * @param paths
     */
    @Override
    public void updatePath(ArrayList<String> paths) {
        // Unlike updateView, the last path is kept here, so the crumb row includes the current
        // node.
        ArrayList<String> tempNewPaths = new ArrayList<>();
        if (ClassifyUtils.isValid(presenter.getPaths())) {
            tempNewPaths.addAll(presenter.getPaths());
        }
        //最前端插入根目录
        tempNewPaths.add(0, "root");
        //获取老的数据列表
        List<String> tempOldPaths = pathAdapter.getData();
        //求出最小修改量更新数据（当数据太多时，该算法比较耗性能）
        DiffUtil.DiffResult mDiffResult = DiffUtil.calculateDiff(new ItemDiffCallBack(tempOldPaths, tempNewPaths));
        // tempNewPaths is never null, so a full reset happens only when the adapter has no data
        // list.
        if (tempOldPaths == null || tempNewPaths == null) {
            pathAdapter.setNewData(tempNewPaths);
        } else {
            tempOldPaths.clear();
            tempOldPaths.addAll(tempNewPaths);
            mDiffResult.dispatchUpdatesTo(pathAdapter);
        }

        //说明有多个目录，需要继续往下拉
        if (tempNewPaths.size() > 3) {
            pathList.smoothScrollToPosition(tempNewPaths.size());
        }
    }

    /**
     * 子目录更新，将展示给上层
     *
     * @param paths
     * @param selectTipStr
     */
    @Override
    public void selectPath(ArrayList<String> paths, String selectTipStr) {
        if (viewListener != null) {
            viewListener.onSelectPaths(paths, selectTipStr);
        }
    }


    /**
     * 计算新旧路径列表差异的回调
     */
    private class ItemDiffCallBack extends DiffUtil.Callback {

        private List<String> oldList;
        private List<String> newList;

        public ItemDiffCallBack(List<String> oldList, List<String> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList == null ? 0 : oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList == null ? 0 : newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Paths are plain id strings, so identity and content are the same equality check.
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            String oldItem = oldList.get(oldItemPosition);
            String newItem = newList.get(newItemPosition);
            //内容相同时不返回payload
            return oldItem.equals(newItem) ? null : newItem;
        }
    }

    public interface IViewListener {

        void onCancel();

        void onSelectPaths(ArrayList<String> paths, String selectTip);
    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setViewListener(IViewListener listener) {
        this.viewListener = listener;
    }
}
