/*
 * Shows one catalogue level at a time. The crumbs live in crumbsAdapter as "name,id" strings, the
 * last crumb's id picks the level, and load fetches that level into listAdapter. Tapping a crumb
 * cuts the trail back to it, the arrow goes one level down, and choosing posts the event and
 * closes the screen. Every load shows the loader; show hides it again and shows the empty layout
 * when nothing came back.
 */
package com.zenletix.module.xuanke.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenletix.R;
import com.zenletix.bean.event.EventXuankeSelectknowledge;
import com.zenletix.module.enterpriseKnowledge.bean.ApiKnowledgeBean;
import com.zenletix.module.xuanke.adapter.XuankeKnowledgeBreadCrumbsListAdapter;
import com.zenletix.module.xuanke.adapter.XuankeKnowledgeListAdapter;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the knowledge-base catalogue that a micro course is shared to (opened from
 * XuankeShareToActivity). The trail of crumbs ("name,id") leads from the root to the level shown;
 * tapping a catalogue's arrow opens its sub-catalogues, tapping its name chooses it: the choice
 * goes back as EventXuankeSelectknowledge, with the trail, so the next visit opens at that level.
 */
public class XuankeSelectKnowledgeActivity extends BaseActivity {

    /** The root's crumb id, as in the knowledge screens' presenters. */
    private static final String ROOT_ID = "root";

    RecyclerView knowledgeBreadCrumbs;
    RecyclerView knowledgeList;
    ImageView xuankeKnowDefaultLoading;
    AutoRelativeLayout xuankeEmptyLayout;

    private XuankeKnowledgeBreadCrumbsListAdapter crumbsAdapter;
    private XuankeKnowledgeListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuanke_select_knowledge);
        knowledgeBreadCrumbs = findViewById(R.id.knowledge_bread_crumbs);
        knowledgeList = findViewById(R.id.knowledge_list);
        xuankeKnowDefaultLoading = findViewById(R.id.xuanke_know_default_loading);
        xuankeEmptyLayout = findViewById(R.id.xuanke_empty_layout_knowledge);

        crumbsAdapter = new XuankeKnowledgeBreadCrumbsListAdapter();
        knowledgeBreadCrumbs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        knowledgeBreadCrumbs.setAdapter(crumbsAdapter);
        listAdapter = new XuankeKnowledgeListAdapter();
        knowledgeList.setLayoutManager(new LinearLayoutManager(this));
        knowledgeList.setAdapter(listAdapter);
        // The catalogue id given by the opener, handed to the list adapter as it is.
        listAdapter.setId(getIntent().getStringExtra("knowledgeCatalogId"));

        // A trail from the last choice resumes at that level; without one, the trail starts with a
        // single root crumb, "label,root".
        List<String> crumbs = getIntent().getStringArrayListExtra("selectKnowledgeBreadCrumbs");
        if (crumbs == null || crumbs.isEmpty()) {
            crumbs = new ArrayList<>();
            crumbs.add(getString(R.string.weike_knowledbase_workshare_lab_knowledgelist) + "," + ROOT_ID);
        }
        // Copied so the adapter does not share the intent's list.
        crumbsAdapter.setNewData(new ArrayList<>(crumbs));

        crumbsAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<String> data = crumbsAdapter.getData();
            // Keeps crumbs 0 to position: with three crumbs, tapping the first leaves only the
            // root, which reloads the top level. subList is only a view of the old data, so it is
            // copied before becoming the new data.
            crumbsAdapter.setNewData(new ArrayList<>(data.subList(0, position + 1)));
            load(currentId());
        });
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ApiKnowledgeBean.DatasBean bean = listAdapter.getItem(position);
            if (bean == null) return;
            // knowledge_item_click goes one level down; any other child view chooses the
            // catalogue.
            if (view.getId() == R.id.knowledge_item_click) {
                // The crumb is passed in the same "name,id" form that currentId splits.
                crumbsAdapter.setdatasBeenListOne(bean.getCatalogname() + "," + bean.getId());
                load(bean.getId());
            } else {
                // The event carries the chosen id, the id of the level shown, the name, and a copy
                // of the trail.
                EventBus.getDefault().post(new EventXuankeSelectknowledge(bean.getId(), currentId(),
                        bean.getCatalogname(), new ArrayList<>(crumbsAdapter.getData())));
                finish();
            }
        });
        load(currentId());
    }

    /** The id of the level shown: the last crumb's. */
    private String currentId() {
        List<String> data = crumbsAdapter.getData();
        // Takes the text after the first comma of the last crumb: "Docs,c17" gives "c17". onCreate
        // and the crumb click both leave at least one crumb.
        return data.get(data.size() - 1).split(",")[1];
    }

    private void load(String id) {
        xuankeKnowDefaultLoading.setVisibility(View.VISIBLE);
        xuankeEmptyLayout.setVisibility(View.GONE);
        // The root id uses the top-level endpoint; any other id is appended to the sub-catalogue
        // path, so c17 gives MYSUBCATALOGS_DEFAULT + "c17".
        String url = ROOT_ID.equals(id) ? ApiSuffix.MYCATALOGS_DEFAULT : ApiSuffix.MYSUBCATALOGS_DEFAULT + id;
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Gson gson = HttpUtil.getGson();
                ApiKnowledgeBean bean = gson.fromJson(response.toString(), ApiKnowledgeBean.class);
                // A body that parses to null counts as no data, the same as a failed request.
                show(bean == null ? null : bean.getDatas());
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                show(null);
            }
        });
    }

    private void show(List<ApiKnowledgeBean.DatasBean> datas) {
        // Replies that arrive after the screen is closing are dropped.
        if (isFinishing()) return;
        xuankeKnowDefaultLoading.setVisibility(View.GONE);
        // The adapter gets an empty list instead of null, while the empty-layout test uses the
        // original, so null and empty both show it.
        listAdapter.setNewData(datas == null ? new ArrayList<>() : datas);
        xuankeEmptyLayout.setVisibility(datas == null || datas.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
