/*
 * Shows a read-only preview of one check template: the title extra becomes the screen title, the
 * pid extra is appended as a query parameter to the template result URL, and CheckShopRunPresenter
 * fetches it. The answer arrives through getTemplateInfo or backInfoList, which both refill the
 * one categories list the adapter was built on and open the first category. The other
 * IShopRunCheck callbacks do nothing here.
 */
package com.zalterix.sdk.check.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.adapter.CheckedTemplateFirstAdapter;
import com.zalterix.sdk.check.base.BaseInspectActivity;
import com.zalterix.sdk.check.iview.IShopRunCheck;
import com.zalterix.sdk.check.model.CategoryInfo;
import com.zalterix.sdk.check.model.CheckShopRunModel;
import com.zalterix.sdk.check.presenter.CheckShopRunPresenter;
import com.zalterix.sdk.check.widgit.CheckSDKhelper;

import java.util.ArrayList;

/**
 * The preview of a check template from the template chooser: its name as the title and its
 * categories and items (extras "title" and "pid").
 */
public class CheckGetTemplateActivity extends BaseInspectActivity implements IShopRunCheck {

    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final ArrayList<CategoryInfo> categories = new ArrayList<>();
    private CheckedTemplateFirstAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_check_get_template;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        // A missing title shows as empty text rather than null.
        setTvTitle(title == null ? "" : title);
        RecyclerView list = findViewById(R.id.rec_template_items);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CheckedTemplateFirstAdapter(this, categories);
        list.setAdapter(adapter);
        String pid = getIntent().getStringExtra("pid");
        // A missing pid still sends an empty pid= parameter; the value is appended as is, with no
        // URL encoding.
        String url = CheckSDKhelper.getIns().getTemplateResult(this) + "?pid=" + (pid == null ? "" : pid);
        new CheckShopRunPresenter(this).getTemplateInfo(url);
    }

    @Override
    public void backInfoList(CheckShopRunModel checkShopRunModel) {
        getTemplateInfo(checkShopRunModel);
    }

    @Override
    public void getTemplateInfo(CheckShopRunModel checkShopRunModel) {
        categories.clear();
        if (checkShopRunModel.getItems() != null) {
            categories.addAll(checkShopRunModel.getItems());
        }
        if (!categories.isEmpty()) {
            // Only the first category starts expanded, and only when there is one.
            categories.get(0).setOpen(true);
        }
        // The template's standard goes to the adapter before the refresh so rows are drawn with
        // it.
        adapter.setStandard(checkShopRunModel.getStandard());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getDataFail() {
    }

    @Override
    public void quickSubSuccess() {
    }

    @Override
    public void quickSubFailure() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void collectResultSubSucess() {
    }
}
