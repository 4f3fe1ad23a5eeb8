package com.zenletix.ui.findKnowledge.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.enterpriseKnowledge.bean.ApiKnowledgeBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * Left-hand list of root directories; exactly one row, at selectIndex, is drawn as selected.
 * selectIndex starts at 0, so the first row looks selected before any click.
 */
public class FindKnowledgeRootDirAdapter extends BaseQuickAdapter<ApiKnowledgeBean.DatasBean, AutoBaseViewHolder> {

    private Context context;
    private int selectIndex = 0;

    public FindKnowledgeRootDirAdapter(Context context) {
        super(R.layout.layout_find_knowledge_root_dir_item);
        this.context = context;
    }

    public void  setSelectIndex(int index) {
        this.selectIndex = index;
    }

    @Override
    protected void convert(AutoBaseViewHolder baseHolder, ApiKnowledgeBean.DatasBean data) {
        if (data == null) {
            return;
        }

        TextView nameTv = baseHolder.getView(R.id.name);
        baseHolder.setText(R.id.name, data.getCatalogname());
        // The position comes from the item's place in mData, not the holder, so duplicate or equal
        // items all resolve to the first match and only that one can show as selected.
        int index = mData.indexOf(data);
        if (selectIndex == index) {
            baseHolder.setGone(R.id.bar, true);
            baseHolder.setBackgroundColor(R.id.root_dir_layout, 0xFFFFFFFF);
            // Bold is set through the shared TextPaint in both branches because a recycled row
            // keeps whatever the previous item left on it.
            TextPaint paint = nameTv.getPaint();
            paint.setFakeBoldText(true);
        } else {
            baseHolder.setGone(R.id.bar, false);
            baseHolder.setBackgroundColor(R.id.root_dir_layout, 0xFFF5F7F5);
            TextPaint paint = nameTv.getPaint();
            paint.setFakeBoldText(false);
        }
    }
}
