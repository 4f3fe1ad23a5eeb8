package io.bravitra.starfish.ui.search.presenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.manager.server.SearchManager;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.json.SearchContactResult;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 封装搜索逻辑
 */
public class SearchContactPresenter {

    /**
     * Selects which SearchManager endpoint doSearch calls. Any other value sends no request.
     */
    public static final int SEARCH_TYPE_CONTACT = 1;
    public static final int SEARCH_TYPE_MEMBER = 2;
    public static final int SEARCH_TYPE_GROUP_DEP = 3;

    private static final String TAG = SearchContactPresenter.class.getSimpleName();
    public interface IViewListener {
        void showLoading();
        void showEmptyLayout();
        void showErrorLayout(int errorCode);
        void showResultLayout(List<String> resultKeyList, List<String> resultContentList,
                              List<String> resultContentIdList);
        void showNoMore();
        void hideLoading();
    }

    private int searchType;
    private IViewListener viewListener;

    private Set<String> resultKeySet;
    private List<String> resultKeyList;
    private List<String> resultContentList;
    private List<String> resultContentIdList;
    private static final int PAGE_SIZE = 15;

    /**
     * page starts at 0 until clearHistory sets it to 1. The first-page reset in doSearch requires
     * page == 1, so clearHistory must run before a new search.
     */
    private  int page;
    private int pageSize;
    private int totalResultNum;

    private String searchKey = "";

    public SearchContactPresenter(IViewListener viewListener, int searchType) {
        this.viewListener = viewListener;
        this.searchType = searchType;
        this.pageSize = PAGE_SIZE;
    }

    /**
     * Uses the current page together with PAGE_SIZE, not pageSize, so after searchMore has widened
     * the page this still sends 15.
     */
    public void doSearch(String searchKey) {
        this.searchKey = searchKey;
        doSearch(page, PAGE_SIZE);
    }

    public void clearHistory() {
        page = 1;
        pageSize = PAGE_SIZE;
        totalResultNum = 0;
    }

    /**
     * Once the total is known and is at most 1000, the remaining results are fetched in one
     * request of page 1 with pageSize = total. For example, with a total of 40 and a page size of
     * 15, the request becomes page 1, size 40. resultKeySet drops keys that were already listed.
     */
    public void searchMore() {
        Logger.v(TAG, "total num:" + totalResultNum
                + ", current page:" + page);
        // While no total is known yet, the next page is requested. The branch below then also runs
        // against the old total.
        if (totalResultNum <= 0) {
            page++;
            doSearch(page, pageSize);
        }

        if (totalResultNum <= page * pageSize) {
            if (viewListener != null) {
                viewListener.showNoMore();
            }
        } else {
            if (totalResultNum <= 1000) {
                page = 1;
                pageSize = totalResultNum;
            } else {
                // Above 1000 results, the first call keeps page 1 and widens pageSize to 1000.
                // Later calls advance one page of 1000 each.
                if (page == 1) {
                    pageSize = 1000;
                } else {
                    page++;
                    pageSize = 1000;
                }
            }
            doSearch(page, pageSize);
        }
    }

    private void doSearch(int page, int pageCount) {
        if (!CommonUtil.isValid(searchKey)) {
            return;
        }

        if (resultKeySet == null) {
            resultKeySet = new HashSet<>();
        }
        if (resultKeyList == null) {
            resultKeyList = new ArrayList<>();
        }
        if (resultContentList == null) {
            resultContentList = new ArrayList<>();
        }
        if (resultContentIdList == null) {
            resultContentIdList = new ArrayList<>();
        }

        // Accumulated results are cleared and loading is shown only for a fresh first-page search.
        // Requests triggered by searchMore append to the existing lists instead.
        if (page == 1 && totalResultNum <= 0 && pageSize == PAGE_SIZE) {
            resultKeySet.clear();
            resultKeyList.clear();
            resultContentList.clear();
            resultContentIdList.clear();
            if (viewListener != null) {
                viewListener.showLoading();
            }
        }

        switch (searchType) {
            case SEARCH_TYPE_CONTACT:
                SearchManager.searchContact(OrgPool.getInstance().getCurrentOrgID(),
                        searchKey, page, pageCount, new MySearchCallback(page));
                break;
            case SEARCH_TYPE_MEMBER:
                SearchManager.searchMember(OrgPool.getInstance().getCurrentOrgID(),
                        searchKey, page, pageCount, new MySearchCallback(page));
                break;
            case SEARCH_TYPE_GROUP_DEP:
                SearchManager.searchGroupDep(OrgPool.getInstance().getCurrentOrgID(),
                        searchKey, page, pageCount, new MySearchCallback(page));
                break;
        }

    }

    private void processResult(SearchContactResult searchContactResult) {
        if (!CommonUtil.isValid(searchContactResult)) {
            return;
        }

        // The total from each response overwrites the previous one and drives the paging decisions
        // in searchMore.
        totalResultNum = searchContactResult.total;
        if (CommonUtil.isValid(searchContactResult.data)) {
            for (SearchContactResult.SearchItem searchItem : searchContactResult.data) {
                String key = searchItem.getKey();
                searchItem.addContact();
                // The key set persists across pages, so a key already shown on an earlier page is
                // not added again. The three result lists therefore stay index-aligned.
                if (resultKeySet.contains(key)) {
                    continue;
                } else {
                    resultKeySet.add(key);
                    resultKeyList.add(key);
                }

                String name = "";
                String id = "";

                Contact contact = DataStore.getContactByKey(key);
                if (contact != null) {
                    name = contact.getName();
                }

                if (CommonUtil.isValid(searchItem.content)) {
                    name = searchItem.content.get(0);
                }

                if (CommonUtil.isValid(searchItem.highlight)) {
                    if (CommonUtil.isValid(searchItem.highlight.content)) {
                        // id holds the first highlighted content, or an empty string when there is
                        // none.
                        id = searchItem.highlight.content.get(0);
                        if (!CommonUtil.isValid(searchItem.highlight.name) && contact != null) {
                            name = contact.getName();
                        }
                    }
                    if (CommonUtil.isValid(searchItem.highlight.name)) {
                        name = searchItem.highlight.name.get(0);
                    }
                }
                resultContentList.add(name);
                resultContentIdList.add(id);
            }
        }
    }

    /**
     * Carries the page number it was issued for, so that an EC_SEARCH_UNKNOWN error shows the
     * empty layout only on page 1. On later pages that error leaves the existing results in place.
     */
    private class MySearchCallback extends AsyncCallback {
        private final int page;
        MySearchCallback(int page) {
            this.page = page;
        }

        @Override
        public void onSuccess(String strJsonData) {
            if (CommonUtil.isValid(strJsonData)) {
                SearchContactResult searchContactResult = null;
                try {

                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                    searchContactResult = gson.fromJson(strJsonData, SearchContactResult.class);
                    processResult(searchContactResult);
                    Logger.v(TAG, "search result size:" + resultKeyList.size());
                    // The full accumulated list is re-sent each time, so the view replaces its
                    // contents rather than appending to them.
                    if (CommonUtil.isValid(resultKeyList)) {
                        if (viewListener != null) {
                            viewListener.showResultLayout(resultKeyList,
                                    resultContentList, resultContentIdList);
                        }
                    } else {
                        if (viewListener != null) {
                            viewListener.showEmptyLayout();
                        }
                    }
                } catch (Exception ex) {
                    Logger.logException(ex);
                }
            }
        }

        @Override
        public void onFailure(int errorCode) {
            if (errorCode == ErrorConfig.ErrorMessage.EC_SEARCH_UNKNOWN.getErrorCode()) {
                if (page == 1) {
                    if (viewListener != null) {
                        viewListener.showEmptyLayout();
                    }
                }
            } else {
                if (viewListener != null) {
                    viewListener.showErrorLayout(errorCode);
                }
            }
        }

        @Override
        public void onFinish() {
            if (viewListener != null) {
                viewListener.hideLoading();
            }
        }
    }


}
