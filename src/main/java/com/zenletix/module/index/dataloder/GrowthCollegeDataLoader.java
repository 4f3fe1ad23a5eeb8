package com.zenletix.module.index.dataloder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.index.adapter.GrowthCollegeAdapter;
import com.zenletix.module.index.bean.GrowthCollegeBean;
import com.zenletix.module.index.bean.NewIndexMultipleItem;
import com.zenletix.module.index.bean.TemplateBean;
import com.zenletix.module.index.contract.NewIndexContract;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import org.json.JSONObject;

/**
 * Growth college card. The title comes from the template, and up to three newest articles are
 * requested directly over HTTP rather than through the presenter.
 */
public class GrowthCollegeDataLoader extends BaseFrameDataLoader<TemplateBean> implements BaseQuickAdapter.OnItemClickListener {
    GrowthCollegeAdapter growthCollegeAdapter;
    private TemplateBean bean;
    RecyclerView recyclLogo;
    TextView tvTitle;
    private RelativeLayout layoutMore;

    public GrowthCollegeDataLoader(AutoBaseViewHolder helper, NewIndexMultipleItem item, NewIndexContract.Presenter presenter, Context context) {
        super(helper, item, presenter, context);
    }

    @Override
    public void initUI() {
        growthCollegeAdapter = new GrowthCollegeAdapter();
        growthCollegeAdapter.setOnItemClickListener(this);
        recyclLogo = helper.getView(R.id.logo_list);
        tvTitle = helper.getView(R.id.tv_title);
        layoutMore = helper.getView(R.id.layout_more);
        // "More" opens the inner headline index page and logs the click with the full URL on the
        // main web domain.
        layoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enter and exit bracket the click for instrumentation, so the exit call must stay
                // after the work.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_HOME_CZXY_MORE_DATA_CLICK, ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain()+"toutiao/#/index");
                OpenMedia.loadInner("toutiao/#/index", true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclLogo.setLayoutManager(layoutManager);
        recyclLogo.setAdapter(growthCollegeAdapter);
    }

    @Override
    public void loadData() {
        presenter.getSchemeDetail(item.getContentsBean().getTargetId(), item.getContentsBean().getOrderIndex(), item.getContentsBean().getSchemeId());
    }

    @Override
    public void showData(TemplateBean bean) {
        this.bean = bean;
        // A null template gives an empty title.
        tvTitle.setText(bean != null ? bean.getName() : "");

        // The article request runs on every showData call, whatever the template holds.
        // limit=3&offset=0 asks for the first three.
        HttpUtil.get(ApiSuffix.TOUTIAO_NEW_ARTICLES + "?limit=3&offset=0", new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Gson gson = HttpUtil.getGson();
                // For a non-null response and Gson both instanceof tests hold, so the instrumented
                // toString and fromJson run.
                String json = !(response instanceof JSONObject) ? response.toString() : NBSJSONObjectInstrumentation.toString(response);
                GrowthCollegeBean growthCollegeBean = (!(gson instanceof Gson) ? gson.fromJson(json, GrowthCollegeBean.class) : NBSGsonInstrumentation.fromJson(gson, json, GrowthCollegeBean.class));
                growthCollegeAdapter.setNewData(growthCollegeBean.getContents());
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores positions beyond the current list, for example after a refresh returned fewer
        // items.
        if (growthCollegeAdapter.getData() != null && growthCollegeAdapter.getData().size() > position){
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_HOME_CZXY_SINGLE_DATA_CLICK, ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain()+growthCollegeAdapter.getData().get(position).getUrl());
            // The opened URL is the main web domain plus the item's relative URL, the same string
            // that is logged.
            OpenMedia.loadOut(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + growthCollegeAdapter.getData().get(position).getUrl(), growthCollegeAdapter.getData().get(position).getTitle());

        }
    }
}
