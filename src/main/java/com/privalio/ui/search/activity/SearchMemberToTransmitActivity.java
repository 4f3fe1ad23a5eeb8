package com.privalio.ui.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.common.util.InputMethodUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.common.widget.IntervalTextWatcher;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.customize.CustomSelectSearchBar;
import com.privalio.ui.search.adapter.SearchContactAdapter;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.model.item.Contact;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.search.presenter.SearchContactPresenter;

import java.util.List;

/**
 * Screen for finding one member by search text. It ends by returning the chosen contact's id under
 * EXTRA_SELECTED_MEMBER with RESULT_OK, or by finishing with no result set.
 */
@NBSInstrumented
public class SearchMemberToTransmitActivity extends ParentActivity implements View.OnClickListener, CustomSelectSearchBar.ISelectChange, SearchContactPresenter.IViewListener, TraceFieldInterface {
    private String searchText;

    public static final String EXTRA_SELECTED_MEMBER = "extra_selected_member";
    public static final String EXTRA_SEARCH_TEXT = "extra_search_text";
    private SearchContactPresenter searchForwardPresenter;
    private PullToRefreshListView searchForwardListView;
    private SearchContactAdapter searchForwardAdapter;
    private TextView noResultTip;
    private CustomErrorView searchForwardErrorLayout;
    private ImageView cancelInputButton;
    private RelativeLayout loadingLayout;
    private ImageView loadingView = null;
    private Animation loadingAnimation = null;
    private boolean keyboardOpen = false;
    private CustomSelectSearchBar searchForwardSelectBar;
    private EditText searchMemberForwardInput;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_search_select_contact_layout);

        Intent intent = getIntent();
        searchText = intent.getStringExtra(EXTRA_SEARCH_TEXT);

        // The presenter gets this activity as its view listener. The 2 is passed exactly as
        // written.
        searchForwardPresenter = new SearchContactPresenter(this, 2);

        initView();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();

        updateView();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        setTitle(getString(R.string.im_conversation_select_contact));

        //noinspection ConstantConditions
        searchForwardSelectBar = (CustomSelectSearchBar) findViewById(R.id.search_layout);
        searchForwardSelectBar.initView(this);
        searchForwardSelectBar.setSelectChangeListener(this);

        loadingLayout = (RelativeLayout) findViewById(R.id.page_loading_layout);
        loadingView = (ImageView) findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);

        noResultTip = (TextView) findViewById(R.id.no_result);
        searchForwardErrorLayout = (CustomErrorView) findViewById(R.id.error_layout);
        searchForwardErrorLayout.init();
        searchForwardErrorLayout.setViewListener(new CustomErrorView.IViewListener() {
            @Override
            public void onRetry() {
                // clickValid filters out repeated taps, so a double tap on retry does not start
                // two searches.
                if(CommonUtil.clickValid()) {
                    // The result list is shown before searching again, so the error view does not
                    // stay visible while the new request runs.
                    showResultLayout();
                    searchForwardPresenter.doSearch(searchMemberForwardInput.getText().toString());
                }
            }
        });

        searchMemberForwardInput = (EditText) findViewById(R.id.search_input);
        cancelInputButton = (ImageView) findViewById(R.id.cancel_input);
        searchForwardListView = (PullToRefreshListView) findViewById(R.id.result_list);
        // Only pulling up from the end is enabled, and that gesture loads the next page through
        // searchMore.
        searchForwardListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        searchForwardAdapter = new SearchContactAdapter(this);
        searchForwardAdapter.setTopTipResID(R.string.im_search_member_info);
        searchForwardListView.setAdapter(searchForwardAdapter);
        searchForwardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view,position,this);

                // the list's header row shifts positions by one
                String key = (String) searchForwardAdapter.getItem(position - 1);
                // An invalid key calls doCancel, but the method keeps going. The key is still
                // looked up, and that lookup is expected to give an invalid contact, which leads
                // to the cancel branch.
                if (!CommonUtil.isValid(key)) {
                    doCancel();
                }

                Contact contact = DataStore.getContactByKey(key);
                // Only a contact that passes this check is returned. Any other outcome closes the
                // screen without a result, so the caller sees its default result code.
                if (!CommonUtil.isValid(contact)) {
                    doCancel();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_SELECTED_MEMBER, contact.getId());
                    setResult(RESULT_OK, intent);

                    finish();
                    // Uses the same no-change animation as doCancel, so selecting a member and
                    // cancelling close the screen the same way.
                    overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        cancelInputButton.setVisibility(View.GONE);
        // Input is delivered through IntervalTextWatcher with a 1000 value, so a burst of typing
        // produces fewer searches than keystrokes.
        searchMemberForwardInput.addTextChangedListener(new IntervalTextWatcher(searchMemberForwardInput, 1000, new IntervalTextWatcher.ITextChange() {
            @Override
            public void onTextChange() {
                // Previous paging state is cleared before every new query. Without this,
                // searchMore could continue a query that no longer matches the input.
                searchForwardPresenter.clearHistory();
                // Marks the keyboard as in use, so the next scroll of the result list hides it
                // once.
                keyboardOpen = true;
                // A query made only of whitespace counts as empty and closes the screen rather
                // than searching. The search itself is sent untrimmed.
                if (CommonUtil.isValid(searchMemberForwardInput.getText().toString().trim())) {
                    searchForwardPresenter.doSearch(searchMemberForwardInput.getText().toString());
                    cancelInputButton.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the input finishes the activity. There is no empty "all members"
                    // state.
                    doCancel();
                }
            }
        }));

        cancelInputButton.setOnClickListener(this);

        searchForwardListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                searchForwardPresenter.searchMore();
            }
        });
        searchForwardListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Hides the input method only on the first scroll after typing. The flag stops a
                // hide call on every scroll state change.
                if(keyboardOpen) {
                    InputMethodUtil.hideInputMethod(searchMemberForwardInput);
                    keyboardOpen = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Runs from onStart, so the text passed in the intent is written into the input every time the
     * activity starts. Setting that text also fires the text watcher, which starts the search.
     */
    private void updateView() {
        if(CommonUtil.isValid(searchText)) {
            searchMemberForwardInput.setText(searchText);
        }

        searchMemberForwardInput.requestFocus();

        searchMemberForwardInput.requestFocus();
    }

    private void showResultLayout() {
        searchForwardListView.setVisibility(View.VISIBLE);
        noResultTip.setVisibility(View.GONE);
        searchForwardErrorLayout.setVisibility(View.GONE);
    }

    /**
     * Presenter callbacks may arrive off the main thread, so every view change is posted through
     * UiThreadUtil.
     */
    @Override
    public void showErrorLayout(final int errorCode) {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(errorCode);

                // The adapter's keys are set to null so rows from the previous search are not left
                // behind the error view.
                searchForwardAdapter.setContactKeys(null);
                searchForwardAdapter.notifyDataSetChanged();

                searchForwardListView.setVisibility(View.GONE);
                noResultTip.setVisibility(View.GONE);
                searchForwardErrorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showEmptyLayout() {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                searchForwardAdapter.setContactKeys(null);
                searchForwardAdapter.notifyDataSetChanged();

                searchForwardListView.setVisibility(View.GONE);
                noResultTip.setVisibility(View.VISIBLE);
                searchForwardErrorLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showLoading() {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                searchForwardListView.setVisibility(View.GONE);
                noResultTip.setVisibility(View.GONE);
                searchForwardErrorLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                loadingView.startAnimation(loadingAnimation);
            }
        });
    }

    /**
     * Ends the pull-to-refresh state as well as hiding the spinner, because searchMore completion
     * also ends up here.
     */
    @Override
    public void hideLoading() {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                searchForwardListView.onRefreshComplete();
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * resultContentList is accepted but never used here. The adapter only receives keys and names,
     * which are expected to be index-aligned.
     */
    @Override
    public void showResultLayout(final List<String> resultKeyList, final List<String> resultNameList, List<String> resultContentList) {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                showResultLayout();
                searchForwardAdapter.setContactKeys(resultKeyList);
                searchForwardAdapter.setContactNames(resultNameList);
                searchForwardAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showNoMore() {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(getString(R.string.im_no_more));
                // Ends the refresh 50 ms later instead of right away. This lets the pull gesture
                // finish before the refreshing state is reset.
                searchForwardListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchForwardListView.onRefreshComplete();
                    }
                }, 50);
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // The clear-input button and the action bar back icon both close the screen. Any other
        // view falls through to the parent handler.
        switch (v.getId()) {
            case R.id.cancel_input:
            case R.id.actionbar_left_icon:
                doCancel();
                break;

            default:
                super.onClick(v);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void doCancel(){
        finish();
        overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
    }

    /**
     * The selected keys are not stored here. The adapter is only redrawn, so row state has to come
     * from the select bar or the adapter itself.
     */
    @Override
    public void onSelectChange(List<String> newSelectContactKeys) {
        searchForwardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
