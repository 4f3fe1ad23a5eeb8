package com.zenletix.module.enterpriseKnowledge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.module.enterpriseKnowledge.adapter.KnowledgePathAdapter;
import com.zenletix.presenter.enterpriseKnowledge.KnowledgePathSelectPresenter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.frame.utils.MyLinearLayoutManager;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal breadcrumb of directory names with "root" always first; tapping the background mask
 * cancels the picker. It acts as the presenter's view and forwards its results to an
 * IViewListener.
 */
public class PathSelectView extends AutoLinearLayout implements KnowledgePathSelectPresenter.IViewListener{
    private RecyclerView pathList;
    private ImageView background;
    private Context context;

    public interface IViewListener{
        void updatePath(int currentPage);
        void onSelectPaths(ArrayList<String> paths,String pathId,int currentPage);
        void onCancel();
    }

    private IViewListener viewListener;

    private KnowledgePathAdapter pathAdapter;

    private KnowledgePathSelectPresenter presenter;

    public PathSelectView(Context context) {
        this(context, null);
    }

    public PathSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PathSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The presenter is created before initView because initView hands it to the adapter.
        presenter = new KnowledgePathSelectPresenter(this);
        LayoutInflater.from(context).inflate(R.layout.layout_knowledge_path_select,this);
        initView();
    }
    public void onDestory(){
        presenter.onDestory();
    }

    private void initView(){
        //遮罩点击返回
        background = findViewById(com.garriVex.R.id.background);
        background.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if(viewListener != null){
                    viewListener.onCancel();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        pathList = findViewById(R.id.path_list);
        // 自定义pathAdapter
        pathAdapter = new KnowledgePathAdapter();
        pathAdapter.setPresenter(presenter);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(context){
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                // This scroller replaces the default smooth scroll so the breadcrumb glides more
                // slowly to its target.
                LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel. At 480 dpi this is 150 / 480 = 0.3125 ms, so
                        // 1000 px takes about 312 ms. That is six times slower than the library
                        // default of 25 per inch.
                        return 150f/ displayMetrics.densityDpi;
                    }
                };
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        };

        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        pathList.setLayoutManager(linearLayoutManager);
        pathList.setAdapter(pathAdapter);
    }


    public void setSelectPaths(ArrayList<String> paths){
        presenter.setPaths(paths);
    }
    public void prepareView(){
        presenter.preparePaths();
    }

    /**
     * Rebuilds the breadcrumb from the presenter's paths without the last entry, which is the
     * current directory itself. For example [a, b, c] becomes [root, a, b], and no valid paths
     * gives just [root].
     */
    public void updateView(){
        //目录路径
        ArrayList<String> newData = new ArrayList<>();

        if(CommonUtil.isValid(presenter.getPaths())){
            //复制一份进去
            newData.addAll(presenter.getPaths());
            //去掉自身
            newData.remove(newData.size()-1);
        }
        //根目录放在首位
        newData.add(0,"root");
        pathAdapter.setUpdateTime(System.currentTimeMillis());
        pathAdapter.setNewData(newData);
        // With more than three crumbs, the list scrolls toward the end so the newest crumb stays
        // in view.
        if(newData.size() > 3){
            pathList.smoothScrollToPosition(newData.size());
        }
    }

    /**
     * Unlike updateView, this keeps the last path, so [a, b] becomes [root, a, b]. The list is
     * read from the presenter rather than from the paths argument.
     */
    @Override
    public void updatePath(ArrayList<String> paths,int currentPage) {
        //目录路径
        ArrayList<String> newData = new ArrayList<>();
        if(CommonUtil.isValid(presenter.getPaths())){
            newData.addAll(presenter.getPaths());
        }
        //根目录放在首位
        newData.add(0,"root");
        List<String> oldData = pathAdapter.getData();
        ItemDiffCallBack diffCallBack = new ItemDiffCallBack(oldData, newData);
        // The diff must be computed before oldData is cleared. The callback holds the same list
        // object, so clearing it first would compare the new data against itself and dispatch no
        // changes.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallBack);
        // When the adapter has no list yet, there is nothing to diff against, so the data is set
        // in full.
        if(oldData != null){
            oldData.clear();
            oldData.addAll(newData);
            diffResult.dispatchUpdatesTo(pathAdapter);
        }else{
            pathAdapter.setNewData(newData);
        }
        if(newData.size() > 3){
            pathList.smoothScrollToPosition(newData.size());
        }
        // The listener is told the page only after the breadcrumb already shows the new path.
        if(viewListener != null){
            viewListener.updatePath(currentPage);
        }
    }

    @Override
    public void selectPath(ArrayList<String> paths,String pathId,int currentPage) {
        if(viewListener != null){
            viewListener.onSelectPaths(paths,pathId,currentPage);
        }
    }

    /**
     * Compares crumbs by string equality for both identity and content. A null list counts as
     * empty, but a null entry would throw on equals.
     */
    private class ItemDiffCallBack extends DiffUtil.Callback{
        private List<String> oldList;
        private List<String> newList;

        public ItemDiffCallBack(List<String> oldList,List<String> newList){
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList == null?0:oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList == null? 0:newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            String oldData = oldList.get(oldItemPosition);
            String newData = newList.get(newItemPosition);
            boolean isTheSame = oldData.equals(newData);
            return isTheSame;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            String oldData = oldList.get(oldItemPosition);
            String newData  = newList.get(newItemPosition);
            boolean isTheSame = oldData.equals(newData);
            return isTheSame;
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            String oldData = oldList.get(oldItemPosition);
            String newData  = newList.get(newItemPosition);
            if(!oldData.equals(newData)){
                return newData;
            }else{
                return null;
            }
        }
    }

    public void setViewListener(IViewListener viewListener) {
        this.viewListener = viewListener;
    }
}
