package com.zenletix.ui.enterpriseKnowledge.view;

import android.content.Context;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.presenter.enterpriseKnowledge.KnowledgePathSelectPresenter;
import com.zenletix.ui.enterpriseKnowledge.adapter.KnowledgePathAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.frame.utils.MyLinearLayoutManager;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal breadcrumb of the selected path, starting at "root", driven by
 * KnowledgePathSelectPresenter.
 */
public class PathSelectView extends AutoLinearLayout implements KnowledgePathSelectPresenter.IViewListener {
    public interface IViewListener {
        void onCancel();

        void onSelectPaths(ArrayList<String> paths, String pathName);
    }

    private ImageView background;
    private RecyclerView pathList;
    private KnowledgePathAdapter pathAdapter;
    private KnowledgePathSelectPresenter presenter;

    private IViewListener viewListener;
    private Context context;

    public PathSelectView(Context context) {
        this(context, null);
    }

    public PathSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PathSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The presenter must exist before initView, which hands it to the adapter.
        presenter = new KnowledgePathSelectPresenter(this);
        LayoutInflater.from(context).inflate(R.layout.layout_knowledge_path_select, this);
        initView();
    }

    /**
     * Must be called by the owner to release the presenter.
     */
    public void onDestory() {
        presenter.onDestory();
    }

    private void initView() {
        background = (ImageView) findViewById(com.garriVex.R.id.background);
        background.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
//埋点触发
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (viewListener != null) viewListener.onCancel();
//埋点触发
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        pathList = (RecyclerView) findViewById(R.id.path_list);

        pathAdapter = new KnowledgePathAdapter();
        pathAdapter.setPresenter(presenter);

        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        pathList.setLayoutManager(layoutManager);

        pathList.setAdapter(pathAdapter);
    }

    public void setSelectPaths(ArrayList<String> selectPaths) {
        presenter.setPaths(selectPaths);
    }

    public void prepareView() {
        presenter.preparePaths();
    }

    public void updateView() {
        ArrayList<String> items = new ArrayList<>();
        if (CommonUtil.isValid(presenter.getPaths())) {
            items.addAll(presenter.getPaths());
            // Drops the last selected path, so it is not shown as a breadcrumb and is listed in
            // the node view instead; updatePath keeps it.
            items.remove(items.size() - 1);
        }
        // "root" is always the first crumb, even with no paths.
        items.add(0, "root");
        pathAdapter.setUpdateTime(System.currentTimeMillis());
        pathAdapter.setNewData(items);

        // Scrolls to the end only when the crumbs exceed three items.
        if (items.size() > 3) {
            pathList.smoothScrollToPosition(items.size());
        }
    }

    @Override
    public void updatePath(ArrayList<String> newPaths, int orderType) {
        ArrayList<String> newItems = new ArrayList<>();
        if (CommonUtil.isValid(presenter.getPaths())) {
            newItems.addAll(presenter.getPaths());
        }
        newItems.add(0, "root");
        List<String> oldItems = pathAdapter.getData();
        // The diff is worked out before oldItems is changed in place, since the callback holds the
        // same list object.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemDiffCallBack(oldItems, newItems));
        if (oldItems != null && newItems != null) {
            // Swaps the contents into the adapter's own list, so the dispatched updates match what
            // it now holds.
            oldItems.clear();
            oldItems.addAll(newItems);
            diffResult.dispatchUpdatesTo(pathAdapter);
        } else {
            pathAdapter.setNewData(newItems);
        }
        if (newItems.size() > 3) {
            pathList.smoothScrollToPosition(newItems.size());
        }
    }

    @Override
    public void selectPath(ArrayList<String> selectPaths, String pathName, int orderType) {
        if (null != viewListener) viewListener.onSelectPaths(selectPaths, pathName);
    }

    public void setViewListener(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Crumbs are compared as plain strings, so identity and content are the same test.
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
            // A null list counts as empty.
            return oldList == null ? 0 : oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList == null ? 0 : newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            //如果需要用到payload，这里可以根据内容判断处理
            String oldItem = oldList.get(oldItemPosition);
            String newItem = newList.get(newItemPosition);
            // Equal strings need no payload; otherwise the new string is passed as the payload.
            if (oldItem.equals(newItem)) {
                return null;
            }
            return newItem;
        }
    }
}
