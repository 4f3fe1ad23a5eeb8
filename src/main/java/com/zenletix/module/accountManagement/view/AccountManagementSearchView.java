/*
 * Hosts a user search panel driven by AccountManagementSearchPresenter. The view sends searches,
 * paging, history writes and history deletes to the presenter, which answers through the
 * IViewListener callbacks: updateUsers, addUsers, updateFail, updateHistory and the three
 * load-more calls. A search starts from the IME search key, a pull refresh or a tap on the error
 * panel. Results go to AccountManagementSearchAdapter inside a pull-to-refresh frame, while the
 * history block, spinner, result frame and error layout are shown or hidden around each request. A
 * chosen user, from results or history, and the cancel tap go out through the host's
 * IViewListener; call updateView to show the panel fresh and onDestroy when the host goes away.
 */
package com.zenletix.module.accountManagement.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteVia.common.util.CommonUtil;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.module.accountManagement.bean.DepUsersBean;
import com.zenletix.module.accountManagement.presenter.AccountManagementSearchPresenter;
import com.zenletix.module.accountManagement.adapter.AccountManagementSearchAdapter;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * Search panel for department users: shows recent history until a search runs, then
 * pull-to-refresh results with load-more paging.
 */
public class AccountManagementSearchView extends AutoRelativeLayout implements AccountManagementSearchPresenter.IViewListener {
    /**
     * Kept for inflating, keyboard calls, image loading and building empty views after
     * construction.
     */
    private Context context;
    /**
     * Assigned once in the constructor before the layout is inflated, so every listener installed
     * in initView finds it set.
     */
    private AccountManagementSearchPresenter presenter;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private View errorLayout;
    private EditText searchInputEt;
    private View searchCleanIv;
    private RecyclerView searchResultRv;
    private AccountManagementSearchAdapter searchAdapter;

    /**
     * History block, its delete button and the no-history tip; all three start hidden, and
     * updateHistory or showImageLoading decide what shows.
     */
    private View recentSearchLayout, recentSearchDeleteBtn, recentSearchEmptyTip;
    /**
     * Parallel arrays: index i in avatarIvs and in nameTvs together form one history slot, filled
     * in initView from five fixed view ids.
     */
    private ImageView[] avatarIvs;
    private TextView[] nameTvs;

    /**
     * Spinner shown while the first page of a search loads; initView casts its drawable to
     * AnimationDrawable.
     */
    private ImageView loadingView;
    private AnimationDrawable loadingAnimation;

    /**
     * Host callback; it can stay null, and every use checks for that.
     */
    private IViewListener viewListener;

    /**
     * Implemented by the host to receive the selected user or the cancel tap.
     */
    public interface IViewListener {
        void onUserSelect(DepUsersBean.Data data);

        void onCancel();
    }

    /**
     * Both shorter constructors delegate to the three-argument one, with defStyle 0.
     */
    public AccountManagementSearchView(Context context) {
        this(context, null, 0);
    }

    public AccountManagementSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountManagementSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        presenter = new AccountManagementSearchPresenter(this);

        // Inflating with this view as root attaches the search layout's children directly to this
        // layout.
        View currentView = LayoutInflater.from(context).inflate(R.layout.layout_account_management_search, this);
        initView(currentView);
    }

    /**
     * Can be set or replaced at any time, because the listener is read only when a click happens.
     */
    public void setViewListener(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Scopes later searches to this department; called before searching.
     */
    public void setCurrentDepID(String depID) {
        if (presenter != null) {
            presenter.setCurrentDepID(depID);
        }
    }

    /**
     * Stops the loading drawable and releases the presenter; call when the host is destroyed.
     */
    public void onDestroy() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Must run after inflation, because every lookup reads the inflated tree; it then wires
     * pull-to-refresh, the history slots, the result adapter and the input listeners.
     */
    private void initView(View currentView) {
        ptrClassicFrameLayout = currentView.findViewById(R.id.search_result_layout);
        errorLayout = currentView.findViewById(R.id.search_error_layout);
        searchInputEt = currentView.findViewById(R.id.search_input);
        searchCleanIv = currentView.findViewById(R.id.search_clean);
        View searchCancelBtn = currentView.findViewById(R.id.cancel_btn);
        searchResultRv = currentView.findViewById(R.id.search_result_list);
        recentSearchLayout = currentView.findViewById(R.id.recent_search_layout);
        recentSearchDeleteBtn = currentView.findViewById(R.id.recent_delete);
        recentSearchEmptyTip = currentView.findViewById(R.id.search_history_empty_tip);
        loadingView = currentView.findViewById(R.id.loading_view);
        // Only the first call captures the drawable. The cast requires loading_view to hold an
        // AnimationDrawable, or construction throws ClassCastException.
        if (loadingAnimation == null) {
            loadingAnimation = (AnimationDrawable) loadingView.getDrawable();
        }

        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes the result list instead of the supplied content view so pull-to-refresh
                // only starts when the list is scrolled to the top.
                return super.checkCanDoRefresh(frame, searchResultRv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh searches the raw untrimmed text, unlike the IME action, which trims.
                presenter.doSearch(searchInputEt.getText().toString());
            }
        });

        // Exactly five history slots; updateHistory assumes both arrays have this length.
        int[] avatarIvIDs = new int[]{R.id.avatar_1, R.id.avatar_2, R.id.avatar_3, R.id.avatar_4, R.id.avatar_5};
        avatarIvs = new ImageView[avatarIvIDs.length];
        for (int i = 0; i < avatarIvIDs.length; i++) {
            avatarIvs[i] = currentView.findViewById(avatarIvIDs[i]);
        }
        int[] nameIvIDs = new int[]{R.id.name_1, R.id.name_2, R.id.name_3, R.id.name_4, R.id.name_5};
        nameTvs = new TextView[nameIvIDs.length];
        for (int i = 0; i < nameIvIDs.length; i++) {
            nameTvs[i] = currentView.findViewById(nameIvIDs[i]);
        }

        // History and its empty tip stay hidden until the presenter reports history through
        // updateHistory.
        recentSearchLayout.setVisibility(GONE);
        recentSearchEmptyTip.setVisibility(GONE);

        // Vertical list for the results; auto-measure lets the RecyclerView size itself from its
        // content.
        LinearLayoutManager userLayoutManager = new LinearLayoutManager(context);
        userLayoutManager.setSmoothScrollbarEnabled(true);
        userLayoutManager.setAutoMeasureEnabled(true);

        searchAdapter = new AccountManagementSearchAdapter(context);
        // Reaching the end of the list asks the presenter for the next page, which comes back
        // through addUsers and one of loadMoreComplete, loadMoreEnd or loadMoreFail.
        searchAdapter.setOnLoadMoreListener(() -> presenter.loadMore(), searchResultRv);
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Selection is recorded in history before the listener runs, so the next updateView
            // shows it.
            DepUsersBean.Data data = (DepUsersBean.Data) adapter.getItem(position);
            presenter.addSearchHistory(data);
            if (viewListener != null) {
                viewListener.onUserSelect(data);
            }
        });
        searchResultRv.setLayoutManager(userLayoutManager);
        searchResultRv.setAdapter(searchAdapter);

        // Keeps the clear icon in step with the text: visible for any non-empty text, including
        // whitespace only, and gone when the text is empty, including after setText("").
        searchInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                searchCleanIv.setVisibility(editable.length() > 0 ? VISIBLE : GONE);
            }
        });
        searchInputEt.setOnEditorActionListener((v, actionID, event) -> {
            // 3 is the IME "search" action
            if (actionID == 3) {
                Utils.hideSystemKeyBoard(context, searchInputEt);
                // Blank or whitespace-only input shows the empty state instead of querying.
                if (!Utils.isEmpty(searchInputEt.getText().toString().trim())) {
                    // Only the IME path shows the spinner; updateUsers or updateFail hides it
                    // again.
                    showImageLoading();
                    presenter.doSearch(searchInputEt.getText().toString().trim());
                } else {
                    errorLayout.setVisibility(GONE);
                    hideImageLoading();
                    ptrClassicFrameLayout.setVisibility(VISIBLE);
                    // Null data clears the list, so the empty view set next replaces any earlier
                    // hits.
                    searchAdapter.setNewData(null);
                    searchAdapter.setEmptyView(new UIEmptyBaseView(context).getEmptyView());
                    ptrClassicFrameLayout.refreshComplete();
                }
            }
            // Returning false lets the default IME handling continue after our handling.
            return false;
        });
        searchCancelBtn.setOnClickListener(v -> {
            Utils.hideSystemKeyBoard(context, searchInputEt);
            // Clearing results on cancel keeps stale hits from showing on the next open.
            searchAdapter.setNewData(null);
            ptrClassicFrameLayout.setVisibility(GONE);

            if (viewListener != null) {
                viewListener.onCancel();
            }
        });

        // Clearing the text also hides this icon through afterTextChanged; no search starts.
        searchCleanIv.setOnClickListener(v -> {
            searchInputEt.setText("");
        });
    }

    /**
     * Resets to the initial state: reloads history, hides results, clears and focuses the input
     * and raises the keyboard.
     */
    public void updateView() {
        // Asks the presenter for stored history, which comes back through updateHistory.
        presenter.doUpdateHistory();

        ptrClassicFrameLayout.setVisibility(GONE);
        searchAdapter.setNewData(null);
        searchInputEt.setText("");
        // The focus flags are set before requestFocus, which has no effect on a view that cannot
        // take focus.
        searchInputEt.setFocusable(true);
        searchInputEt.setFocusableInTouchMode(true);
        searchInputEt.requestFocus();
        Utils.showSystemKeyBoard(context, searchInputEt);
    }

    /**
     * The three load-more callbacks pass the presenter's paging outcome straight to the adapter so
     * its load-more state matches.
     */
    @Override
    public void loadMoreComplete() {
        searchAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        searchAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        searchAdapter.loadMoreFail();
    }

    /**
     * Hides the spinner and stops its animation when a drawable was captured.
     */
    private void hideImageLoading() {
        loadingView.setVisibility(GONE);
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    /**
     * Showing the spinner also hides the history block and empty tip, so nothing sits beneath the
     * loading view.
     */
    private void showImageLoading() {
        recentSearchLayout.setVisibility(GONE);
        recentSearchEmptyTip.setVisibility(GONE);

        loadingView.setVisibility(VISIBLE);
        if (loadingAnimation != null) {
            loadingAnimation.start();
        }
    }

    @Override
    public void updateUsers(String searchText, List<DepUsersBean.Data> data) {
        // Clears the error panel and spinner first, since a result can follow either a retry from
        // the error panel or an IME search.
        errorLayout.setVisibility(GONE);
        hideImageLoading();
        ptrClassicFrameLayout.setVisibility(VISIBLE);
        // Null or empty results show the empty view instead of keeping the old list.
        if (!CommonUtil.isValid(data)) {
            searchAdapter.setNewData(null);
            searchAdapter.setEmptyView(new UIEmptyBaseView(context).getEmptyView());
        } else {
            searchAdapter.setSearchText(searchText);
            searchAdapter.setNewData(data);
            // Scrolls back to the top so a new result set does not open at the previous offset.
            searchResultRv.scrollToPosition(0);
        }
        // Called on both branches so a pull refresh header always closes.
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void updateFail() {
        // Posted to the UI thread because failure may be reported from a background callback.
        UiThreadUtil.post(() -> {
            hideImageLoading();
            ptrClassicFrameLayout.setVisibility(GONE);
            errorLayout.setVisibility(VISIBLE);
            // Tapping the error view retries with the current untrimmed text.
            errorLayout.setOnClickListener(v -> {
                errorLayout.setVisibility(GONE);
                ptrClassicFrameLayout.setVisibility(GONE);
                showImageLoading();
                presenter.doSearch(searchInputEt.getText().toString());
            });
        });
    }

    /**
     * Appends the next page to the rows already shown; unlike updateUsers it neither checks for an
     * empty list nor scrolls to the top.
     */
    @Override
    public void addUsers(String searchText, List<DepUsersBean.Data> data) {
        searchAdapter.setSearchText(searchText);
        searchAdapter.addData(data);
    }

    @Override
    public void updateHistory(List<DepUsersBean.Data> data) {
        if (CommonUtil.isValid(data)) {
            recentSearchLayout.setVisibility(VISIBLE);
            recentSearchEmptyTip.setVisibility(GONE);

            // Set only when history exists, so the delete button has no handler before the first
            // non-empty history arrives.
            recentSearchDeleteBtn.setOnClickListener(v -> presenter.deleteSearchHistory());

            // All slots are hidden first so slots left over from a longer previous history do not
            // remain visible.
            for (int i = 0; i < nameTvs.length; i++) {
                nameTvs[i].setVisibility(GONE);
                avatarIvs[i].setVisibility(GONE);
            }
            // Shows at most five entries; extra history items are ignored.
            for (int i = 0; i < data.size() && i < 5; i++) {
                DepUsersBean.Data userInfo = data.get(i);
                nameTvs[i].setVisibility(VISIBLE);
                avatarIvs[i].setVisibility(VISIBLE);
                // Passes ease_default_avatar twice as the fallback drawables for the avatar load.
                Utils.loadImg(context, userInfo.getHeadPictureUrl(), avatarIvs[i], true,
                        R.drawable.ease_default_avatar, R.drawable.ease_default_avatar);
                nameTvs[i].setText(userInfo.getFullName());

                // Tapping a history entry selects the user without adding it to history again.
                avatarIvs[i].setOnClickListener(v -> {
                    // Each lambda captures the userInfo of its own slot, so a tap selects the user
                    // shown there; the private onUserSelect also hides the keyboard.
                    onUserSelect(userInfo);
                });
                nameTvs[i].setOnClickListener(v -> {
                    onUserSelect(userInfo);
                });
            }
        } else {
            // An empty or null history hides the list and shows the empty tip instead.
            recentSearchLayout.setVisibility(GONE);
            recentSearchEmptyTip.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the keyboard before handing the chosen user to the listener.
     */
    private void onUserSelect(DepUsersBean.Data data) {
        Utils.hideSystemKeyBoard(context, searchInputEt);
        if (viewListener != null) {
            viewListener.onUserSelect(data);
        }
    }
}
