package com.zenletix.module.index.dataloder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.index.adapter.ManyExtensionAdapter;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zenletix.module.index.bean.NewIndexMultipleItem;
import com.zenletix.module.index.bean.TemplateBean;
import com.zenletix.module.index.contract.NewIndexContract;
import com.zenletix.module.xuanke.utils.SpaceItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.ApiDomainUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：多介质推广
 */
public class ManyExtensionDataLoader extends BaseFrameDataLoader<TemplateBean> implements View.OnClickListener {
    /**
     * The list shows placeholders only; the template loaded through the presenter is kept for the
     * click title.
     */
    ManyExtensionAdapter manyExtensionAdapter;
    private TemplateBean bean;
    RecyclerView recyclLogo;
    TextView tvTitle;

    public ManyExtensionDataLoader(AutoBaseViewHolder helper, NewIndexMultipleItem item, NewIndexContract.Presenter presenter, Context context) {
        super(helper, item, presenter, context);
    }

    @Override
    public void initUI() {
        manyExtensionAdapter = new ManyExtensionAdapter();
        recyclLogo = helper.getView(R.id.logo_list);
        tvTitle = helper.getView(R.id.tv_title);
        // The title is fixed here and is not taken from the template.
        tvTitle.setText("热门活动");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclLogo.addItemDecoration(new SpaceItemDecoration(mContext, 0));
        recyclLogo.setLayoutManager(layoutManager);
        recyclLogo.setAdapter(manyExtensionAdapter);

        // Ten empty items fill the horizontal list at init; showData never replaces them.
        List<ColumnItemsBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new ColumnItemsBean());
        }
        manyExtensionAdapter.setNewData(list);
    }

    @Override
    public void loadData() {
        presenter.getSchemeDetail(item.getContentsBean().getTargetId(), item.getContentsBean().getOrderIndex(), item.getContentsBean().getSchemeId());
    }

    @Override
    public void showData(TemplateBean bean) {
        // Stored only so onClick can use the template name as the page title.
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Needs showData to have run with a non-null template, because its name becomes the title.
        OpenMedia.loadOut(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "polestar/#/recommend", bean.getName());
        NBSActionInstrumentation.onClickEventExit();
    }
}
