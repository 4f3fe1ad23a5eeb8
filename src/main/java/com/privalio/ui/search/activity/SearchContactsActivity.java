package com.privalio.ui.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privalio.R;
import com.privalio.common.util.InputMethodUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.common.widget.IntervalTextWatcher;
import com.privalio.ui.base.activity.ActivityBase;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.organization.activity.DepartmentDetailActivity;
import com.privalio.ui.organization.activity.GroupDetailActivity;
import com.privalio.ui.organization.activity.MemberDetailActivity;
import com.privalio.ui.search.adapter.SearchContactAdapter;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.item.Contact;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.search.presenter.SearchContactPresenter;

import java.util.List;

/**
 * 搜索联系人的界面
 */
public class SearchContactsActivity extends ActivityBase implements View.OnClickListener, SearchContactPresenter.IViewListener {
    public static final String EXTRA_SEARCH_KEY = "extra_search_key";
    public static final String EXTRA_SEARCH_TYPE = "extra_search_type";

    /**
     * 加载图标的提示
     */
    private RelativeLayout loadingLayout;
    private ImageView loadingView = null;
    private Animation loadingAnimation = null;

    /**
     * 搜索结果的显示
     */
    private PullToRefreshListView resultListView;
    private TextView noResultTip;
    private CustomErrorView searchContactErrorLayout;

    private EditText searchContactInput;
    private ImageView cancelInputButton;
    private SearchContactAdapter searchContactAdapter;

    /**
     * 输入法是否已经打开
     */
    private boolean keyboardOpen = false;

    /**
     * 传递过来想要搜索的字段
     */
    private String searchKey = "";

    /**
     * 搜索的类型
     */
    private int searchType = SearchContactPresenter.SEARCH_TYPE_MEMBER;

    private SearchContactPresenter searchMemberPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_cvs_page);

        initData(savedInstanceState);

        // The presenter is built only after initData, because it takes the search type read from
        // the intent or saved state.
        searchMemberPresenter = new SearchContactPresenter(this, searchType);

        loadingLayout = findViewById(R.id.page_loading_layout);
        loadingView = findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_anim);

        noResultTip = findViewById(R.id.no_result);

        searchContactErrorLayout = findViewById(R.id.error_layout);
        searchContactErrorLayout.init();
        // Retrying from the error view uses the untrimmed input, unlike the text watcher.
        // clickValid guards against repeated taps.
        searchContactErrorLayout.setViewListener(() -> {
            if (CommonUtil.clickValid()) {
                showResultLayout();
                searchMemberPresenter.doSearch(searchContactInput.getText().toString());
            }
        });

        searchContactInput = findViewById(R.id.search_input);
        cancelInputButton = findViewById(R.id.cancel_input);
        resultListView = findViewById(R.id.result_list);
        // Only pulling from the end is enabled, which serves as load-more through searchMore
        // rather than as a refresh.
        resultListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        searchContactAdapter = new SearchContactAdapter(this);
        // The first row's tip names what is searched; the adapter needs it before it draws a row.
        switch (searchType) {
            case SearchContactPresenter.SEARCH_TYPE_CONTACT:
                searchContactAdapter.setTopTipResID(R.string.im_search_contact_info);
                break;
            case SearchContactPresenter.SEARCH_TYPE_MEMBER:
                searchContactAdapter.setTopTipResID(R.string.im_search_member_info);
                break;
            case SearchContactPresenter.SEARCH_TYPE_GROUP_DEP:
                searchContactAdapter.setTopTipResID(R.string.im_search_all_group_dep_head);
                break;
        }
        resultListView.setAdapter(searchContactAdapter);

        cancelInputButton.setVisibility(View.GONE);

        // The callback fires after the input has been idle for 1000 ms, so typing does not start a
        // search per keystroke. Old presenter history is cleared first, and the flag lets the next
        // scroll close the keyboard.
        searchContactInput.addTextChangedListener(new IntervalTextWatcher(searchContactInput, 1000, () -> {
            searchMemberPresenter.clearHistory();
            keyboardOpen = true;

            // Blank or whitespace-only input shows the empty tip and clears the list instead of
            // searching; the trimmed text is what gets searched.
            if (CommonUtil.isValid(searchContactInput.getText().toString().trim())) {
                searchMemberPresenter.doSearch(searchContactInput.getText().toString().trim());
                cancelInputButton.setVisibility(View.VISIBLE);
            } else {
                cancelInputButton.setVisibility(View.GONE);
                showEmptyLayout();
                searchContactAdapter.setContactKeys(null);
                searchContactAdapter.notifyDataSetChanged();
            }

        }));

        cancelInputButton.setOnClickListener(this);
        findViewById(R.id.cancel_search).setOnClickListener(this);

        resultListView.setOnItemClickListener((parent, view, position, id) -> {
            // The list is a pull-to-refresh list, so position appears to be offset by one for its
            // header; the adapter index is therefore position - 1.
            String key = (String) searchContactAdapter.getItem(position - 1);
            Contact contact = DataStore.getContactByKey(key);
            if (CommonUtil.isValid(contact)) {
                long contactId = contact.getId();
                if (contact instanceof Member) { //成员
                    gotoMemberDetailActivity(contactId);
                    overridePendingTransition(R.anim.right_come_in, R.anim.left_go_out);
                } else if (contact instanceof DiscussionGroup) { //群组
                    gotoGroupDetailActivity(contactId);
                    overridePendingTransition(R.anim.right_come_in, R.anim.left_go_out);
                } else if (contact instanceof Department) {//组织
                    gotoDepartmentDetailActivity(contactId);
                    overridePendingTransition(R.anim.right_come_in, R.anim.left_go_out);
                }
            }

        });

        //底部加载更多
        resultListView.setOnRefreshListener(refreshView -> {
            searchMemberPresenter.searchMore();
        });

        resultListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The keyboard is hidden only once per opening: the flag is set by the text
                // watcher and cleared here, so later scrolls do nothing.
                if (keyboardOpen) {
                    InputMethodUtil.hideInputMethod(searchContactInput);
                    keyboardOpen = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        if (CommonUtil.isValid(searchKey)) {
            // Setting the text is posted rather than done at once. It goes through the text
            // watcher like typed input, so a key passed in starts a search after the same delay.
            UiThreadUtil.post(() -> {
                searchContactInput.setText(searchKey);
                // The cursor is placed at the end of the prefilled key.
                searchContactInput.setSelection(searchKey.length());
            });
        }
    }

    private void initData(Bundle savedInstanceState) {
        Intent intent = this.getIntent();
        if (CommonUtil.isValid(intent)) {
            if (intent.hasExtra(EXTRA_SEARCH_KEY)) {
                searchKey = intent.getStringExtra(EXTRA_SEARCH_KEY);
            }
            if (intent.hasExtra(EXTRA_SEARCH_TYPE)) {
                // The default of 2 matches the field's initial value, so a missing or mistyped
                // extra leaves the search type unchanged.
                searchType = intent.getIntExtra(EXTRA_SEARCH_TYPE, SearchContactPresenter.SEARCH_TYPE_MEMBER);
            }
        }

        // Saved state is read after the intent so that, on re-creation, the saved key and type
        // override whatever the launching intent carried.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EXTRA_SEARCH_KEY)) {
                searchKey = savedInstanceState.getString(EXTRA_SEARCH_KEY);
            }
            if (savedInstanceState.containsKey(EXTRA_SEARCH_TYPE)) {
                searchType = savedInstanceState.getInt(EXTRA_SEARCH_TYPE);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the key passed in and the type are saved. Text typed later is not stored in
        // searchKey, so a re-created page starts again from the original key.
        outState.putString(EXTRA_SEARCH_KEY, searchKey);
        outState.putInt(EXTRA_SEARCH_TYPE, searchType);
        super.onSaveInstanceState(outState);
    }

    private void showResultLayout() {
        resultListView.setVisibility(View.VISIBLE);
        noResultTip.setVisibility(View.GONE);
        searchContactErrorLayout.setVisibility(View.GONE);
    }

    private void gotoMemberDetailActivity(long contactId) {
        Intent intent = new Intent(this, MemberDetailActivity.class);
        intent.putExtra("extra_contact_id", contactId);
        this.startActivity(intent);
    }

    private void gotoGroupDetailActivity(long contactId) {
        Intent intent = new Intent(this, GroupDetailActivity.class);
        intent.putExtra("extra_contact_id", contactId);
        this.startActivity(intent);
    }

    private void gotoDepartmentDetailActivity(long contactId) {
        Intent intent = new Intent(this, DepartmentDetailActivity.class);
        intent.putExtra("extra_contact_id", contactId);
        // Departments opened from search are marked as not coming from a chat.
        intent.putExtra("is_from_chat", false);
        this.startActivity(intent);
    }

    @Override
    public void showErrorLayout(int errorCode) {
        // Presenter callbacks may arrive off the main thread, so every view update is posted to
        // the UI thread.
        UiThreadUtil.post(() -> {
            ToastUtil.showToast(errorCode);
            // Keys are cleared so a stale list is not left behind the error view.
            searchContactAdapter.setContactKeys(null);
            searchContactAdapter.notifyDataSetChanged();

            resultListView.setVisibility(View.GONE);
            noResultTip.setVisibility(View.GONE);
            searchContactErrorLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showEmptyLayout() {
        UiThreadUtil.post(() -> {
            searchContactAdapter.setContactKeys(null);
            searchContactAdapter.notifyDataSetChanged();

            resultListView.setVisibility(View.GONE);
            noResultTip.setVisibility(View.VISIBLE);
            searchContactErrorLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void showResultLayout(List<String> resultKeyList, List<String> resultNameList, List<String> resultContentList) {
        UiThreadUtil.post(() -> {
            showResultLayout();
            searchContactAdapter.setContactKeys(resultKeyList);
            searchContactAdapter.setContactNames(resultNameList);
            searchContactAdapter.setContactContents(resultContentList);
            searchContactAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void showLoading() {
        UiThreadUtil.post(() -> {
            resultListView.setVisibility(View.GONE);
            noResultTip.setVisibility(View.GONE);
            searchContactErrorLayout.setVisibility(View.GONE);

            loadingLayout.setVisibility(View.VISIBLE);
            loadingView.startAnimation(loadingAnimation);
        });
    }

    @Override
    public void showNoMore() {
        UiThreadUtil.post(() -> {
            ToastUtil.showToast(getString(R.string.no_more));
            // Completing the refresh a little later gives the pull-to-refresh view time to settle
            // before it is reset.
            resultListView.postDelayed(() -> resultListView.onRefreshComplete(), 50);
        });
    }

    @Override
    public void hideLoading() {
        UiThreadUtil.post(() -> {
            // Ends any load-more pull in progress as well as hiding the full-page loading
            // indicator.
            resultListView.onRefreshComplete();
            loadingLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.cancel_input) {
            // showEmptyLayout is posted and runs after the text is cleared here. Clearing the text
            // also triggers the watcher, which reaches the blank branch after its delay.
            showEmptyLayout();
            searchContactInput.setText("");
            searchContactAdapter.setContactKeys(null);
            searchContactAdapter.notifyDataSetChanged();
        } else if (i == R.id.cancel_search) {
            // The custom transition must follow finish so it applies to this page closing.
            finish();
            overridePendingTransition(R.anim.stay_comeout, R.anim.showpop_come_back);
        }
    }
}
