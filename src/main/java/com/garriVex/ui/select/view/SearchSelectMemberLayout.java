/*
 * Owns the search box, its result list and a search presenter. It keeps the host's picked and
 * existing keys in two local sets so each row can show its state. Text changes drive openSearch or
 * closeSearch. The presenter answers through the callbacks at the bottom, which post to the UI
 * thread and drop results once the search is closed. Taps on results change the local picked set
 * and report to the host; the set follows the host's own changes only through
 * setSelectContactKeys.
 */
package com.garriVex.ui.select.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garriVex.R;
import com.garriVex.common.util.InputMethodUtil;
import com.garriVex.common.util.ToastUtil;
import com.garriVex.common.widget.IntervalTextWatcher;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.model.common.Contact;
import com.elteVia.ui.search.SearchContactPresenter;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The search box of the member pickers. Typing opens the search (onSearchOpen) and looks people
 * up through SearchContactPresenter; tapping a result picks or un-picks that person (by contact
 * key), asking canUserSelect first; clearing the box or the cancel button closes the search
 * (onSearchClose). People already in the target (exist keys) can't be picked.
 */
public class SearchSelectMemberLayout extends LinearLayout implements SearchContactPresenter.IViewListener {

    public interface IViewListener {
        void onUserSelect(String contactKey);

        void onUserUnSelect(String contactKey);

        boolean canUserSelect(String contactKey);

        void onSearchOpen();

        void onSearchClose();
    }

    private final EditText searchInput;
    private final View cancelBtn;
    private final ListView resultList;
    private final TextView noResultTip;
    private final ResultAdapter adapter = new ResultAdapter();
    private final SearchContactPresenter presenter;
    private IViewListener viewListener;
    /**
     * In single-pick mode rows show no check mark, and taps do not add keys to selectContactKeys.
     */
    private boolean isSelectOne;
    /**
     * True while onSearchOpen has been sent without a matching onSearchClose.
     */
    private boolean isSearchOpen;
    /**
     * Copies of the host's keys. The adapter reads both sets to draw each row's check mark.
     */
    private final Set<String> selectContactKeys = new HashSet<>();
    private final Set<String> existContactKeys = new HashSet<>();

    public SearchSelectMemberLayout(Context context) {
        this(context, null);
    }

    public SearchSelectMemberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.im_search_select_member_layout, this, true);
        searchInput = findViewById(R.id.search_select_input);
        cancelBtn = findViewById(R.id.search_select_cancel);
        resultList = findViewById(R.id.search_select_result_list);
        noResultTip = findViewById(R.id.search_select_no_result);
        resultList.setAdapter(adapter);
        // The presenter reports back through this view's IViewListener methods below.
        presenter = new SearchContactPresenter(this, 2);

        // The first callback searches when the trimmed text is non-blank and otherwise closes the
        // search, so typing only spaces closes rather than searches. The second callback given to
        // IntervalTextWatcher is closeSearch itself.
        searchInput.addTextChangedListener(new IntervalTextWatcher(searchInput, 500, () -> {
            String text = searchInput.getText().toString().trim();
            if (CommonUtil.isValid(text)) {
                openSearch();
                presenter.doSearch(text);
            } else {
                closeSearch();
            }
        }, this::closeSearch));
        cancelBtn.setOnClickListener(v -> {
            // Clearing the text may also reach the watcher. closeSearch can safely run again,
            // because onSearchClose fires only while the search is open.
            searchInput.setText("");
            closeSearch();
        });
        resultList.setOnItemClickListener((parent, view, position, id) -> onResultClick(adapter.getItem(position)));
    }

    public void setViewListener(IViewListener listener) {
        viewListener = listener;
    }

    public void setIsSelectOne(boolean selectOne) {
        isSelectOne = selectOne;
    }

    public void setSelectContactKeys(Collection<String> keys) {
        selectContactKeys.clear();
        if (keys != null) {
            selectContactKeys.addAll(keys);
        }
        adapter.notifyDataSetChanged();
    }

    public void setExistContactKeys(Collection<String> keys) {
        existContactKeys.clear();
        if (keys != null) {
            existContactKeys.addAll(keys);
        }
        adapter.notifyDataSetChanged();
    }

    public boolean isSearchOpen() {
        return isSearchOpen;
    }

    private void openSearch() {
        // Typing keeps calling this method, and the early return sends onSearchOpen only once per
        // open search.
        if (isSearchOpen) {
            return;
        }
        isSearchOpen = true;
        if (viewListener != null) {
            viewListener.onSearchOpen();
        }
        cancelBtn.setVisibility(VISIBLE);
    }

    private void closeSearch() {
        // Always clears history, results, visibility and the keyboard, even when the search is
        // already closed. Only the listener call depends on the open flag.
        presenter.clearHistory();
        adapter.setResults(null);
        resultList.setVisibility(GONE);
        noResultTip.setVisibility(GONE);
        cancelBtn.setVisibility(GONE);
        InputMethodUtil.hideInputMethod(searchInput);
        if (isSearchOpen) {
            isSearchOpen = false;
            if (viewListener != null) {
                viewListener.onSearchClose();
            }
        }
    }

    private void onResultClick(SearchContactPresenter.ContactInfo info) {
        // Taps are ignored when there is no listener, and for people already in the target, whose
        // rows are drawn checked and disabled.
        if (info == null || viewListener == null || existContactKeys.contains(info.key)) {
            return;
        }
        // A picked person is un-picked without asking canUserSelect; an unpicked one is picked
        // only if canUserSelect agrees. In multi-pick, tapping an unpicked key adds it and calls
        // onUserSelect, and tapping it again removes it and calls onUserUnSelect.
        if (selectContactKeys.contains(info.key)) {
            selectContactKeys.remove(info.key);
            viewListener.onUserUnSelect(info.key);
        } else if (viewListener.canUserSelect(info.key)) {
            // In single-pick mode the key never enters the set, so each tap asks canUserSelect and
            // calls onUserSelect again.
            if (!isSelectOne) {
                selectContactKeys.add(info.key);
            }
            viewListener.onUserSelect(info.key);
        }
        adapter.notifyDataSetChanged();
    }

    /*********************************** presenter callbacks *************************************/

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEmptyLayout() {
        UiThreadUtil.post(() -> {
            // Answers that arrive after closeSearch are dropped, so a late result cannot show a
            // list for a closed search.
            if (!isSearchOpen) {
                return;
            }
            adapter.setResults(null);
            resultList.setVisibility(GONE);
            noResultTip.setVisibility(VISIBLE);
        });
    }

    @Override
    public void showErrorLayout(int errorCode) {
        UiThreadUtil.post(() -> {
            // Already on the UI thread here. showEmptyLayout posts once more, and its own open
            // check still applies.
            ToastUtil.showErrorToast(errorCode);
            showEmptyLayout();
        });
    }

    @Override
    public void showNoMore() {
    }

    @Override
    public void showResultLayout(List<SearchContactPresenter.ContactInfo> contactInfos) {
        UiThreadUtil.post(() -> {
            if (!isSearchOpen) {
                return;
            }
            adapter.setResults(contactInfos);
            noResultTip.setVisibility(GONE);
            resultList.setVisibility(VISIBLE);
        });
    }

    private class ResultAdapter extends BaseAdapter {
        private final List<SearchContactPresenter.ContactInfo> results = new ArrayList<>();

        /**
         * Copies the given list, or empties it for null, and notifies itself so callers need not.
         */
        void setResults(List<SearchContactPresenter.ContactInfo> value) {
            results.clear();
            if (value != null) {
                results.addAll(value);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public SearchContactPresenter.ContactInfo getItem(int position) {
            return position >= 0 && position < results.size() ? results.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.im_search_select_member_item, parent, false);
            }
            SearchContactPresenter.ContactInfo info = results.get(position);
            TextView name = convertView.findViewById(R.id.search_select_item_name);
            View check = convertView.findViewById(R.id.search_select_item_check);
            // A nameless result shows the id part of its contact key.
            name.setText(CommonUtil.isValid(info.name) ? info.name : Contact.getIDFromKey(info.key));
            check.setVisibility(isSelectOne ? GONE : VISIBLE);
            // Existing members show as checked and disabled. Picked ones show as checked and stay
            // tappable.
            check.setSelected(selectContactKeys.contains(info.key) || existContactKeys.contains(info.key));
            check.setEnabled(!existContactKeys.contains(info.key));
            return convertView;
        }
    }
}
