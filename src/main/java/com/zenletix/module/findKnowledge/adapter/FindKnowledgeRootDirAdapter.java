package com.zenletix.module.findKnowledge.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.enterpriseKnowledge.bean.ApiKnowledgeBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * Root directory list where only the row at selectIndex is highlighted.
 */
public class FindKnowledgeRootDirAdapter extends BaseQuickAdapter<ApiKnowledgeBean.DatasBean, AutoBaseViewHolder> {
    private Context context;
    private int selectIndex = 0;

    public FindKnowledgeRootDirAdapter(Context context) {
        super(R.layout.layout_find_knowledge_root_dir_item);
        this.context = context;
    }

    /**
     * Only stores the index. The caller must refresh the rows for the highlight to move.
     */
    public void setSelectIndex(int index) {
        this.selectIndex = index;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, ApiKnowledgeBean.DatasBean item) {
        if (item == null) {
            return;
        }
        TextView textView = (TextView) helper.getView(R.id.name);
        textView.setText(item.getCatalogname());
        // indexOf matches with equals and returns the first hit, so equal items share the first
        // one's index.
        int currIndex = mData.indexOf(item);
        if (selectIndex == currIndex) {
            // In BaseQuickAdapter, setGone with true makes the view visible, so the bar shows only
            // on the selected row.
            helper.setGone(R.id.bar, true);
            helper.setBackgroundColor(R.id.root_dir_layout, 0xffffffff);
            textView.getPaint().setFakeBoldText(true);
        } else {
            helper.setGone(R.id.bar, false);
            helper.setBackgroundColor(R.id.root_dir_layout, 0xfff5f7f5);
            textView.getPaint().setFakeBoldText(false);
        }
    }
}
