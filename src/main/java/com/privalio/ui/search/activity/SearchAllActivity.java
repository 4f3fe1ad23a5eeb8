package com.privalio.ui.search.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.common.util.InputMethodUtil;
import com.privalio.common.widget.IntervalTextWatcher;
import com.privalio.ui.base.activity.ActivityBase;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.search.view.SearchGroupDepsInAllView;
import com.privalio.ui.search.view.SearchMembersInAllView;
import com.privalio.ui.search.view.SearchMsgInAllView;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.json.SearchCVSResult;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.search.presenter.SearchAllPresenter;

import java.util.List;

/**
 * 搜索界面
 */

public class SearchAllActivity extends ActivityBase implements View.OnClickListener, SearchAllPresenter.IViewListener {

    /**
     * Receives the presenter's callbacks through IViewListener. It is created after initView so
     * every view field is bound before a callback can arrive.
     */
    private SearchAllPresenter presenter;
    private EditText searchInput;
    private ImageView cancelInputButton;
    private TextView noResultTip;

    private ScrollView resultLayout;

    private SearchMembersInAllView memberInAllView;
    private SearchGroupDepsInAllView groupDepInAllView;
    private SearchMsgInAllView searchMsgInAllView;

    private CustomErrorView errorLayout;
    private RelativeLayout loadingLayout;
    private ImageView loadingView = null;
    private Animation loadingAnimation = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all);
        initView();
        // Built last, once all views exist. A result or error posted by the presenter can only
        // touch views that initView has already found.
        presenter = new SearchAllPresenter(this);
    }

    private void initView(){
        noResultTip = (TextView)findViewById(R.id.no_result);

        errorLayout = (CustomErrorView)findViewById(R.id.error_layout);
        errorLayout.init();
        errorLayout.setViewListener(new CustomErrorView.IViewListener() {
            @Override
            public void onRetry() {
                // Guards against repeated taps on retry, so one press starts at most one new
                // search.
                if(CommonUtil.clickValid()){
                    // Clears the error and loading layouts before doSearch, which then switches to
                    // loading if the input is not empty.
                    showResultLayout();
                    doSearch();
                }
            }
        });

        loadingLayout = (RelativeLayout)findViewById(R.id.page_loading_layout);
        loadingView = (ImageView)findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_anim);

        searchInput = (EditText)findViewById(R.id.search_input);
        cancelInputButton = (ImageView)findViewById(R.id.cancel_input);
        cancelInputButton.setVisibility(View.GONE);

        resultLayout = (ScrollView)findViewById(R.id.result_list);
        memberInAllView = (SearchMembersInAllView)findViewById(R.id.result_member);
        groupDepInAllView = (SearchGroupDepsInAllView)findViewById(R.id.result_group_dep);
        searchMsgInAllView = (SearchMsgInAllView)findViewById(R.id.result_msg);

        resultLayout.setVisibility(View.GONE);
        memberInAllView.setVisibility(View.GONE);
        groupDepInAllView.setVisibility(View.GONE);
        searchMsgInAllView.setVisibility(View.GONE);

        memberInAllView.initView();
        groupDepInAllView.initView();
        searchMsgInAllView.initView();

        // Fires onTextChange through IntervalTextWatcher with 1000 as its interval, so typing does
        // not start a search on every keystroke.
        searchInput.addTextChangedListener(new IntervalTextWatcher(searchInput, 1000, new IntervalTextWatcher.ITextChange() {
            @Override
            public void onTextChange() {
                // Only this check trims. Input of only spaces shows the empty layout here, but
                // doSearch, which does not trim, would still search it.
                if(CommonUtil.isValid(searchInput.getText().toString().trim())){
                    doSearch();
                    cancelInputButton.setVisibility(View.VISIBLE);
                }else{
                    cancelInputButton.setVisibility(View.GONE);
                    showEmptyLayout();
                }
            }
        }));

        cancelInputButton.setOnClickListener(this);
        findViewById(R.id.cancel_search).setOnClickListener(this);
        // Returning false lets the ScrollView still handle the touch. Touching the results only
        // hides the keyboard and does not block scrolling.
        resultLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodUtil.hideInputMethod(searchInput);
                return false;
            }
        });
    }

    /**
     * Leaves the three section views as they are. Each result callback turns on its own section,
     * so sections that already arrived stay visible.
     */
    private void showResultLayout(){
        noResultTip.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Presenter callbacks may come from another thread, so view changes are posted through
     * UiThreadUtil rather than applied directly.
     */
    @Override
    public void showErrorLayout() {
        // Hides every section as well as the result list, so stale results from an earlier search
        // do not show behind the error.
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                noResultTip.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                memberInAllView.setVisibility(View.GONE);
                groupDepInAllView.setVisibility(View.GONE);
                searchMsgInAllView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showEmptyLayout() {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                noResultTip.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                memberInAllView.setVisibility(View.GONE);
                groupDepInAllView.setVisibility(View.GONE);
                searchMsgInAllView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs directly rather than posted, so it must be called on the UI thread. It hides all
     * sections first, so results arrive into a blank list.
     */
    private void showLoading(){
        noResultTip.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        memberInAllView.setVisibility(View.GONE);
        groupDepInAllView.setVisibility(View.GONE);
        searchMsgInAllView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.startAnimation(loadingAnimation);
    }

    /**
     * Each section is shown on its own callback. Members, groups and departments, and messages can
     * arrive in any order and appear independently.
     */
    @Override
    public void showMemberResult(final String searchKey, final List<Contact> members, final List<String> matchNames) {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                if(!searchInput.getText().toString().equals(searchKey)){
                    return;
                }
                showResultLayout();
                memberInAllView.setVisibility(View.VISIBLE);
                memberInAllView.updateView(searchKey, members, matchNames);
            }
        });
    }

    @Override
    public void showGroupDepResult(final String searchKey, final List<Contact> members, final List<String> matchNames, final List<String> matchContents) {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                if(!searchInput.getText().toString().equals(searchKey)){
                    return;
                }
                showResultLayout();
                groupDepInAllView.setVisibility(View.VISIBLE);

                groupDepInAllView.updateView(searchKey, members, matchNames, matchContents);
            }
        });
    }

    @Override
    public void showMsgResult(final String searchKey, final List<Contact> members, final List<String> matchStrings, final List<SearchCVSResult.SearchItem> searchItems) {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                if(!searchInput.getText().toString().equals(searchKey)){
                    return;
                }
                showResultLayout();
                searchMsgInAllView.setVisibility(View.VISIBLE);
                searchMsgInAllView.updateView(searchKey, members, matchStrings, searchItems);
            }
        });
    }

    /**
     * Searches the untrimmed text, so the key passed to the presenter keeps any spaces around it.
     */
    private void doSearch(){
        if(CommonUtil.isValid(searchInput.getText().toString())){
            cancelInputButton.setVisibility(View.VISIBLE);
            showLoading();
            presenter.doSearch(searchInput.getText().toString());
        }else{
            cancelInputButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.cancel_input){
            // The empty layout is shown first. Setting the text to "" afterwards also triggers the
            // interval watcher, which shows the empty layout again once the interval ends.
            showEmptyLayout();
            searchInput.setText("");
        }else if(id == R.id.cancel_search){
            finish();
            // Must follow finish so the given exit animation replaces the default transition for
            // this close.
            overridePendingTransition(R.anim.stay_comeout, R.anim.showpop_come_back);
        }
    }

}
