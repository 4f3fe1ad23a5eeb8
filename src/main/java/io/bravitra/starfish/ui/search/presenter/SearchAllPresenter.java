package io.bravitra.starfish.ui.search.presenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.R;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.manager.server.SearchManager;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.json.SearchCVSResult;
import io.bravitra.starfish.logic.model.json.SearchContactResult;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs three searches (members, groups/departments, conversations) on one key and reports each
 * section to the view on its own. It shows the shared error or empty layout only once all three
 * sections end the same way.
 */
public class SearchAllPresenter {
    public interface IViewListener {
        void showMemberResult(String searchContent, List<Contact> contactList,
                              List<String> resultContents);
        void showGroupDepResult(String searchContent, List<Contact> contactList,
                                List<String> resultContentList,
                                List<String> resultContentIdList);
        void showMsgResult(String searchContent, List<Contact> contactList,
                           List<String> resultCountList,
                           List<SearchCVSResult.SearchItem> resultConversationList);
        void showErrorLayout();
        void showEmptyLayout();
    }

    /**
     * These indices mark the sections in searchEmpty and searchFail. checkFails and checkEmptys
     * test for a set size of 3, so adding a section means updating that literal too.
     */
    private static final int INDEX_MEMBER = 0;
    private static final int INDEX_GROUP_DEP = 1;
    private static final int INDEX_MESSAGE = 2;

    private IViewListener viewListener;

    private String searchKey;

    /**
     * Sets, so a section that reports twice is counted once toward the size-3 check.
     */
    private HashSet<Integer> searchEmpty;
    private HashSet<Integer> searchFail;

    public SearchAllPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
        searchEmpty = new HashSet<>();
        searchFail = new HashSet<>();
    }

    /**
     * Clearing both sets before issuing the requests stops outcomes from an earlier key from
     * counting toward the all-three check for this key.
     */
    public void doSearch(String searchKey) {
        this.searchKey = searchKey;

        searchEmpty.clear();
        searchFail.clear();

        searchMember(searchKey);
        searchGroupDep(searchKey);
        searchMsg(searchKey);
    }

    /**
     * Asks for page 1 with a page size of 4, which is a short preview list rather than a full
     * paged result.
     */
    private void searchMember(String tempKey) {

        SearchManager.searchMember(OrgPool.getInstance().getCurrentOrgID(), tempKey, 1, 4, new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                // Responses for a key that has since been replaced are dropped, so a slow reply
                // cannot overwrite newer results. A null or invalid body is also ignored and is
                // not counted as empty.
                if (tempKey.equals(SearchAllPresenter.this.searchKey) && CommonUtil.isValid(strJsonData)) {
                    SearchContactResult searchContactResult = null;
                    try {
                        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                        searchContactResult = gson.fromJson(strJsonData, SearchContactResult.class);
                        if (CommonUtil.isValid(searchContactResult)) {
                            if (CommonUtil.isValid(searchContactResult.data)) {
                                Set<String> resultKeySet = new HashSet<>();
                                List<Contact> resultContacts = new ArrayList<>();
                                List<String> resultNames = new ArrayList<>();

                                // addContact is called before the duplicate check, so it runs for
                                // every item, repeated keys included.
                                for (SearchContactResult.SearchItem searchItem : searchContactResult.data) {
                                    String key = searchItem.getKey();
                                    searchItem.addContact();
                                    // The server can return the same key more than once. Only the
                                    // first occurrence is kept, so contacts and names stay aligned
                                    // index by index.
                                    if (resultKeySet.contains(key)) {
                                        continue;
                                    } else {
                                        resultKeySet.add(key);
                                    }
                                    Contact contact = DataStore.getContactByKey(key);
                                    // Keys with no local contact are skipped, so the lists can be
                                    // shorter than the server data.
                                    if (contact != null) {
                                        String name = contact.getName();
                                        // Name priority runs from lowest to highest: local contact
                                        // name, then content[0], then highlight.name[0].
                                        if (CommonUtil.isValid(searchItem.content)) {
                                            name = searchItem.content.get(0);
                                        }
                                        if (CommonUtil.isValid(searchItem.highlight) && CommonUtil.isValid(searchItem.highlight.name)) {
                                            name = searchItem.highlight.name.get(0);
                                        }

                                        resultContacts.add(contact);
                                        resultNames.add(name);
                                    }
                                }
                                if (viewListener != null) {
                                    viewListener.showMemberResult(searchKey, resultContacts, resultNames);
                                }
                            } else {
                                // Only a response that parses with an empty data list counts as
                                // empty. A parse exception is logged and counts as neither empty
                                // nor failed, so the empty or error layout may never appear.
                                searchEmpty.add(INDEX_MEMBER);
                                checkEmptys();
                            }
                        }
                    } catch (Exception ex) {
                        Logger.logException(ex);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // searchKey here resolves to the outer field, so this is the same staleness check
                // used in onSuccess.
                if (tempKey.equals(searchKey)) {
                    searchFail.add(INDEX_MEMBER);
                    checkFails();
                }
            }
        });
    }

    /**
     * Same flow as searchMember, except that a null contact is still added to the lists together
     * with empty name and content strings.
     */
    private void searchGroupDep(String tempKey) {
        SearchManager.searchGroupDep(OrgPool.getInstance().getCurrentOrgID(), tempKey, 1, 4, new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                if (tempKey.equals(SearchAllPresenter.this.searchKey) && CommonUtil.isValid(strJsonData)) {
                    SearchContactResult searchContactResult = null;
                    try {
                        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                        searchContactResult = gson.fromJson(strJsonData, SearchContactResult.class);

                        if (CommonUtil.isValid(searchContactResult)) {
                            if (CommonUtil.isValid(searchContactResult.data)) {
                                Set<String> resultKeySet = new HashSet<>();
                                List<Contact> resultContacts = new ArrayList<>();
                                List<String> resultNames = new ArrayList<>();
                                List<String> resultContents = new ArrayList<>();
                                for (SearchContactResult.SearchItem searchItem : searchContactResult.data) {
                                    String key = searchItem.getKey();
                                    searchItem.addContact();
                                    if (resultKeySet.contains(key)) {
                                        continue;
                                    } else {
                                        resultKeySet.add(key);
                                    }
                                    String name = "";
                                    String content = "";

                                    Contact contact = DataStore.getContactByKey(key);
                                    if (contact != null) {
                                        name = contact.getName();
                                        if (CommonUtil.isValid(searchItem.content)) {
                                            name = searchItem.content.get(0);
                                        }
                                        // With a highlighted content, the name falls back to the
                                        // contact name unless a highlighted name exists. In that
                                        // case highlight.name[0] is used.
                                        if (CommonUtil.isValid(searchItem.highlight)) {
                                            if (CommonUtil.isValid(searchItem.highlight.content)) {
                                                content = searchItem.highlight.content.get(0);
                                                if (!CommonUtil.isValid(searchItem.highlight.name)) {
                                                    name = contact.getName();
                                                }
                                            }
                                            if (CommonUtil.isValid(searchItem.highlight.name)) {
                                                name = searchItem.highlight.name.get(0);
                                            }
                                        }
                                    }
                                    resultContacts.add(contact);
                                    resultNames.add(name);
                                    resultContents.add(content);
                                }
                                if (viewListener != null) {
                                    viewListener.showGroupDepResult(searchKey, resultContacts,
                                            resultNames, resultContents);
                                }
                            } else {
                                searchEmpty.add(INDEX_GROUP_DEP);
                                checkEmptys();
                            }
                        }
                    } catch (Exception ex) {
                        Logger.logException(ex);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (tempKey.equals(searchKey)) {
                    searchFail.add(INDEX_GROUP_DEP);
                    checkFails();
                }
            }
        });
    }

    private void searchMsg(String tempKey) {
        // The conversation search takes no paging arguments, unlike the other two sections.
        SearchManager.searchConversation(OrgPool.getInstance().getCurrentOrgID(), tempKey, new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                if (tempKey.equals(SearchAllPresenter.this.searchKey) && CommonUtil.isValid(strJsonData)) {
                    SearchCVSResult searchCVSResult = null;
                    try {
                        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                        searchCVSResult = gson.fromJson(strJsonData, SearchCVSResult.class);

                        if (CommonUtil.isValid(searchCVSResult.data)) {
                            // Items are grouped by key while keeping the first-seen order in
                            // resultKeyList, because a HashMap alone would lose that order.
                            HashMap<String, ArrayList<SearchCVSResult.SearchItem>> resultKeyMap = new HashMap<>();
                            List<String> resultKeyList = new ArrayList<>();
                            for (SearchCVSResult.SearchItem searchItem : searchCVSResult.data) {
                                searchItem.addContact();
                                // Items without a peer name, without a key, or without a local
                                // contact are dropped before grouping.
                                if (CommonUtil.isValid(searchItem.peer.name)) {
                                    String key = searchItem.getKey();
                                    if (key == null) continue;
                                    if (DataStore.getContactByKey(key) == null) {
                                        continue;
                                    }
                                    if (!resultKeyMap.containsKey(key)) {
                                        resultKeyMap.put(key, new ArrayList<SearchCVSResult.SearchItem>());
                                        resultKeyList.add(key);
                                    }
                                    resultKeyMap.get(key).add(searchItem);
                                }
                            }

                            List<Contact> resultContacts = new ArrayList<>();
                            List<String> resultContents = new ArrayList<>();
                            List<SearchCVSResult.SearchItem> resultSearchItems = new ArrayList<>();
                            for (String key : resultKeyList) {
                                ArrayList<SearchCVSResult.SearchItem> temp = resultKeyMap.get(key);
                                // Only the first item of each group is shown, and only when its
                                // count is positive. The count is formatted into the chat-record
                                // tip string.
                                if (CommonUtil.isValid(temp.size())) {
                                    SearchCVSResult.SearchItem searchItem = resultKeyMap.get(key).get(0);
                                    Contact contact = DataStore.getContactByKey(key);
                                    if (searchItem.count > 0) {
                                        if (contact != null) {
                                            resultContacts.add(contact);
                                            String content = String.format(IMLibManager.getContext().getString(R.string.im_chat_record_tip), searchItem.count);
                                            resultContents.add(content);
                                            resultSearchItems.add(searchItem);
                                        }
                                    }
                                }
                            }
                            // This is called even when every item was filtered out, so the view
                            // can receive empty lists without the section being marked empty.
                            if (viewListener != null) {
                                viewListener.showMsgResult(searchKey, resultContacts, resultContents,
                                        resultSearchItems);
                            }
                        } else {
                            searchEmpty.add(INDEX_MESSAGE);
                            checkEmptys();
                        }
                    } catch (Exception ex) {
                        Logger.logException(ex);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (tempKey.equals(searchKey)) {
                    searchFail.add(INDEX_MESSAGE);
                    checkFails();
                }
            }
        });
    }

    /**
     * The error layout is shown only after all three sections have failed for the current key. Any
     * partial failure leaves the other sections' results visible.
     */
    private void checkFails() {
        if (!CommonUtil.isValid(searchFail) || searchFail.size() != 3) {
            return;
        }
        if (viewListener != null) {
            viewListener.showErrorLayout();
        }
    }

    /**
     * The empty layout is shown only once all three sections have come back with no data.
     */
    private void checkEmptys() {
        if (!CommonUtil.isValid(searchEmpty) || searchEmpty.size() != 3) {
            return;
        }
        if (viewListener != null) {
            viewListener.showEmptyLayout();
        }
    }
}
