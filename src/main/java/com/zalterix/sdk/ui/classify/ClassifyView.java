package com.zalterix.sdk.ui.classify;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.ui.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * Two-level catalogue view: the left list holds root directories and the right list shows the sub
 * directories of the selected root.
 */
public class ClassifyView extends AutoLinearLayout implements FindBasePresenter.IViewListener {

  private RecyclerView rootDirList;
  private RecyclerView subDirList;
  private FindBasePresenter presenter;
  private FindKnowledgeRootDirAdapter rootDirAdapter;
  private FindKnowledgeSubDirAdapter subDirAdapter;
  private FindKnowledgeSecDirHeadView subDirHeadView; //二级目录的视图

  private String title;

  public ClassifyView(Context context) {
    super(context);
    initView();
  }

  public ClassifyView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public ClassifyView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public ClassifyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }


  /**
   * Starts the first load, so the listener must be set before loadRootDir returns data.
   */
  public void setPresenter(FindBasePresenter presenter) {
    this.presenter = presenter;
    this.presenter.setViewListener(this);
    this.presenter.loadRootDir();
  }

  protected void initView() {
    setOrientation(LinearLayout.VERTICAL);
    LayoutInflater.from(getContext()).inflate(R.layout.sdk_ui_view_classify, this);
    rootDirList = (RecyclerView) findViewById(R.id.root_dir_list);
    subDirList = (RecyclerView) findViewById(R.id.sub_dir_list);

    //初始化 RecyclerView
    LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
    layoutManager1.setSmoothScrollbarEnabled(true);
    layoutManager1.setAutoMeasureEnabled(true);
    rootDirList.setLayoutManager(layoutManager1);

    LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
    layoutManager2.setSmoothScrollbarEnabled(true);
    layoutManager2.setAutoMeasureEnabled(true);
    subDirList.setLayoutManager(layoutManager2);

    //第一级目录
    rootDirAdapter = new FindKnowledgeRootDirAdapter(getContext());
    rootDirAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Redraws the previously selected row and the new one; the presenter still holds the old
        // index at this point.
        rootDirAdapter.setSelectIndex(position);
        rootDirAdapter.notifyItemChanged(presenter.getRootDirSelectIndex());
        rootDirAdapter.notifyItemChanged(position);

        //更新二级目录
        DatasBean dataBean = (DatasBean) adapter.getData().get(position);
        updateSubDirHeadView(dataBean);
        subDirAdapter.setDirID(dataBean.getId());
        // Clears the old sub list at once so stale entries are not shown while the new ones load.
        subDirAdapter.setNewData(null);

        // The presenter index is updated only after the old row has been notified.
        presenter.setRootDirSelectIndex(position);
        presenter.loadSecDir(dataBean.getId()); //加载二级目录
      }
    });
    rootDirList.setAdapter(rootDirAdapter);


    //第二级目录
    subDirHeadView = new FindKnowledgeSecDirHeadView(getContext());
    // title is still null here because it is never assigned before initView runs.
    subDirHeadView.setTitle(title);

    subDirAdapter = new FindKnowledgeSubDirAdapter(getContext());
    subDirAdapter.setTitle(title);
    subDirList.setAdapter(subDirAdapter);
    // Triggers loading more when three items remain before the end of the list.
    subDirAdapter.setPreLoadNumber(3);
  }

  //================================================================================
  //IViewListener
  //================================================================================


  @Override
  public void showRootDirs(List<DatasBean> rootDirBeans) {
    if (ClassifyUtils.isValid(rootDirBeans)) {
      // A negative index means nothing is selected yet, so the first root directory is chosen.
      if (presenter.getRootDirSelectIndex() < 0) { //默认情况
        presenter.setRootDirSelectIndex(0);
        rootDirAdapter.setSelectIndex(0);

        // Adds the head view only on the first data load; the else branch adds it again when data
        // is refreshed.
        subDirAdapter.addHeaderView(subDirHeadView);
        updateSubDirHeadView(rootDirBeans.get(0));
        subDirAdapter.setDirID(rootDirBeans.get(0).getId());

        presenter.loadSecDir(rootDirBeans.get(0).getId()); //刷新二级目录
        rootDirAdapter.setNewData(rootDirBeans); //刷新第一级目录
      } else { //已有选中的一级目录
        int position = Math.min(presenter.getRootDirSelectIndex(), rootDirBeans.size() - 1);
        presenter.setRootDirSelectIndex(position);
        rootDirAdapter.setSelectIndex(position);
        rootDirAdapter.setNewData(rootDirBeans); //刷新第一级目录
        // Keeps two rows above the selection visible; for example, index 5 scrolls to 3, and index
        // 1 scrolls to 0.
        rootDirList.scrollToPosition(position >= 2 ? position - 2 : 0);

        // The saved index has been limited to the new list above.
        DatasBean dataBean = rootDirBeans.get(position);
        if (subDirHeadView.getParent() == null) {
          subDirAdapter.addHeaderView(subDirHeadView);
        }
        updateSubDirHeadView(dataBean);
        subDirAdapter.setDirID(dataBean.getId());
        subDirAdapter.setNewData(null);

        presenter.loadSecDir(dataBean.getId()); //刷新二级目录
      }
    }
  }

  @Override
  public void updateFailed() {
  }

  @Override
  public void showSecDirs(String dirID, List<DatasBean> secDirBeans) {
    // Drops late replies for a root directory that is no longer selected.
    if (dirID != null && dirID.equals(subDirAdapter.getDirID())) {
      subDirAdapter.setNewData(secDirBeans);
    }
  }

  @Override
  public void showThirdDirs(String dirID, List<DatasBean> secDirBeans) {
    subDirAdapter.setThirdDirBeans(dirID, secDirBeans);
  }

  private void updateSubDirHeadView(DatasBean dataBean) {
    subDirHeadView.setDirInfo(dataBean);
    subDirHeadView.updateView();
  }
}
