package com.zalterix.sdk.ui.classify;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.zalterix.sdk.ui.R;
import com.zalterix.sdk.ui.adapter.AutoBaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shows the second-level directories, each with a grid of its third-level directories, and can
 * expand lists longer than nine.
 */
public class FindKnowledgeSubDirAdapter extends BaseQuickAdapter<DatasBean, AutoBaseViewHolder> {
  private List<DatasBean> secDirBeans;     //保存下来的当前二级目录
  private String dirID;                    //当前一级目录的ID
  private String title;
  private Context context;


  private Map<String, List<DatasBean>> thirdDirBeans;  //保存下来的所有的三级目录
  /**
   * Ids of second-level rows that currently show all of their third-level entries.
   */
  private Set<String> hasShowMoreDirs;

  public FindKnowledgeSubDirAdapter(Context context) {
    super(R.layout.sdk_ui_layout_find_knowledge_sec_dir_item);
    this.context = context;
    this.secDirBeans = new ArrayList<>();
    this.thirdDirBeans = new HashMap<>();
    this.hasShowMoreDirs = new HashSet<>();
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setDirID(String dirID) {
    // Only a real change of root directory drops the cached sub and third-level data; setting the
    // same id again keeps it.
    if (this.dirID == null || !this.dirID.equals(dirID)) { //切换了一级目录，清空已保存的目录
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
  public void setNewData(@Nullable List<DatasBean> data) {
    super.setNewData(data);
    // Keeps a copy for id lookup; null or invalid data leaves it empty.
    secDirBeans.clear();
    if(ClassifyUtils.isValid(data)){
      secDirBeans.addAll(data);
    }
  }

  private int getThirdDirIndex(String dirID) {
    int index = 0;
    for (DatasBean dataBean : secDirBeans) {
      if (dataBean != null && dataBean.getId() != null && dataBean.getId().equals(dirID)) {
        return index;
      }
      index++;
    }
    // Returns -1 when the id is not a current second-level row.
    return -1;
  }

  public void setThirdDirBeans(String dirID, List<DatasBean> secDirBeans) {
    int index = getThirdDirIndex(dirID);
    // Replies for rows that are no longer listed are ignored, so stale data is not cached.
    if (index >= 0) {
      thirdDirBeans.put(dirID, secDirBeans);
      // Header views come before the data rows, so their count is added to the position.
      notifyItemChanged(getHeaderLayoutCount() + index);
    }
  }

  @Override
  protected void convert(AutoBaseViewHolder holder, final DatasBean item) {
    if (item != null) {
      // The position is computed when the row is bound and captured by the listeners below.
      final int position = mData.indexOf(item); //获取到当前item的索引
      //二级目录名称
      holder.setText(R.id.sub_dir_name,item.getCatalogname());
      holder.getView(R.id.sub_dir_name).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          NBSEventTraceEngine.onClickEventEnter(v, this);
          NBSEventTraceEngine.onClickEventExit();
        }
      });

      //获取三级目录的GridLayout
      GridLayout gridLayout = holder.getView(R.id.third_dir_layout);
      // Holders are reused, so the grid is cleared before it is refilled.
      gridLayout.removeAllViews();

      //获取当前二级目录对应的三级目录
      final List<DatasBean> datas = thirdDirBeans.get(item.getId());
      if (ClassifyUtils.isValid(datas)) {
        boolean needShowCloseBtn = false;
        boolean needShowMoreBtn = false;
        List<DatasBean> thirdDirs = new ArrayList<>();
        // With more than nine entries, collapsed rows show eight entries plus a "more" cell, so
        // the grid still has nine cells; expanded rows show everything plus a "close" cell.
        if (datas.size() > 9) {
          if (hasShowMoreDirs.contains(item.getId())) { //显示更多
            needShowCloseBtn = true; //显示关闭按钮
            thirdDirs.addAll(datas); //显示所有的三级目录
          } else { //未显示更多
            thirdDirs.addAll(datas.subList(0, 8));
            needShowMoreBtn = true; //显示更多按钮
          }
        } else {
          thirdDirs = datas;
        }


        int index = 0;
        for (DatasBean thirdDir : thirdDirs) {
          FindKnowledgeThirdDirItemView itemView = new FindKnowledgeThirdDirItemView(context);
          gridLayout.addView(itemView);
          // The parent id joins the root and second-level ids with a comma.
          itemView.setParentDirID(dirID + "," + item.getId());
          itemView.setDirInfo(thirdDir);
          itemView.setTitle(title);
          // The index gives the cell its place in the grid; the extra button cell takes the next
          // index after the last entry.
          itemView.updateView(index);

          index++;
        }

        if (needShowCloseBtn || needShowMoreBtn) {
          FindKnowledgeThirdDirItemView itemView = new FindKnowledgeThirdDirItemView(context);
          gridLayout.addView(itemView);
          if (needShowCloseBtn) {
            itemView.setShowCloseBtn(true);
          } else {
            itemView.setShowMoreBtn(true);
          }
          itemView.updateView(index);

          // Toggling changes only the expanded set and redraws this row.
          itemView.setStatusListener(new FindKnowledgeThirdDirItemView.IStatusListener() {
            @Override
            public void onClickCloseBtn() {
              hasShowMoreDirs.remove(item.getId());
              notifyItemChanged(position + getHeaderLayoutCount());
            }

            @Override
            public void onClickMoreBtn() {
              hasShowMoreDirs.add(item.getId());
              notifyItemChanged(position + getHeaderLayoutCount());
            }
          });
        }
      }
    }
  }
}
