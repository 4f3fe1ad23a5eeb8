package com.zalterix.sdk.ui.classify;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.ui.R;
import com.zalterix.sdk.ui.adapter.AutoBaseViewHolder;

/**
 * 第一级目录列表的 adapter
 */
public class FindKnowledgeRootDirAdapter extends BaseQuickAdapter<DatasBean,AutoBaseViewHolder> {

  /**
   * Index of the highlighted root row; ClassifyView keeps it in step with the presenter.
   */
  private int selectIndex = 0;

  public FindKnowledgeRootDirAdapter(Context context) {
    super(R.layout.sdk_ui_layout_find_knowledge_root_dir_item);
  }

  public void setSelectIndex(int selectIndex) {
    this.selectIndex = selectIndex;
  }

  @Override
  protected void convert(AutoBaseViewHolder holder, DatasBean item) {
    if (item != null) {
      TextView nameTv = holder.getView(R.id.name);
      holder.setText(R.id.name,item.getCatalogname());
      // Looks up the row position by equality, so duplicate or equal items all match the first
      // one.
      int index = mData.indexOf(item); //获取到当前item的索引
      if (selectIndex == index) { //选中态
        // The selected row shows the bar, a white background and bold text; other rows hide the
        // bar on a grey background.
        holder.setGone(R.id.bar,true);
        holder.setBackgroundColor(R.id.root_dir_layout, Color.WHITE);

        TextPaint tp = nameTv.getPaint();
        tp.setFakeBoldText(true);
      } else { //非选中态
        holder.setGone(R.id.bar,false);
        holder.setBackgroundColor(R.id.root_dir_layout, 0XFFF5F7F5);

        TextPaint tp = nameTv.getPaint();
        tp.setFakeBoldText(false);
      }
    }
  }
}
