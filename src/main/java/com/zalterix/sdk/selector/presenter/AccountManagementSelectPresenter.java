/*
 * Fills the base presenter's tree with departments and its item list with users, all from one user
 * endpoint queried with different parameters. Browsing sends departmentId with the current page's
 * offset. Searching sends searchKey from offset 0. Selecting a whole department follows the paging
 * chain until every user is gathered. Every answer goes through parseUsers, which also reports the
 * page count through a one-element array.
 */
package com.zalterix.sdk.selector.presenter;

import android.content.Context;

import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.selector.bean.DepData;
import com.zalterix.sdk.selector.bean.ItemEntry;
import com.zalterix.sdk.selector.beanprase.UserDepsBean;
import com.zalterix.sdk.selector.constant.Constant;
import com.blankj.utilcode.util.GsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Selecting users: the organisation's departments (Constant.USER_DEPARTMENT) and the users of
 * the current department (Constant.DEPARTMENT_USER_INFO), page by page, or found by name.
 */
public class AccountManagementSelectPresenter extends BaseMangementSelectPrensenter {

    public AccountManagementSelectPresenter(IViewListener viewListener, Context context) {
        super(viewListener, context);
    }

    @Override
    protected String getDepUrl() {
        return Constant.USER_DEPARTMENT;
    }

    @Override
    protected List<DepData> parseDeps(String json) {
        // A null bean yields a null list, which initDeps treats as an empty tree.
        UserDepsBean bean = GsonUtils.fromJson(json, UserDepsBean.class);
        return bean == null ? null : bean.getData();
    }

    @Override
    protected void loadItems() {
        // Page and department are captured now so the answer can be checked against the state at
        // the time it arrives.
        final int page = currentPageIndex;
        final String depId = currentDepID;
        // the top of the tree lists its departments only
        if (depId.length() == 0) {
            // Zero pages makes onItemsPage end loading more at once, so the top shows its
            // departments without a user list.
            onItemsPage(null, 0);
            return;
        }
        Map<String, String> params = pageParams();
        params.put("departmentId", depId);
        get(Constant.DEPARTMENT_USER_INFO, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response) {
                // an answer to a department the user has left meanwhile is dropped
                if (page != currentPageIndex || !depId.equals(currentDepID)) {
                    return;
                }
                // parseUsers writes the page count into this one-element array alongside the list
                // it returns.
                int[] pages = new int[1];
                List<ItemEntry> users = parseUsers(response, pages);
                // A null list means an unparseable answer and is handled like a network failure.
                if (users == null) {
                    onItemsFail();
                } else {
                    onItemsPage(users, pages[0]);
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String response, Throwable throwable) {
                onItemsFail();
            }
        });
    }

    @Override
    public void loadUserFromServer(String keyword) {
        Map<String, String> params = pageParams();
        // pageParams starts from the current page; the search always overrides this to the first
        // page, so it returns at most PAGE_SIZE (20) users.
        params.put("offset", "0");
        params.put("searchKey", keyword);
        get(Constant.DEPARTMENT_USER_INFO, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response) {
                if (viewListener != null) {
                    viewListener.updateSearchUsers(parseUsers(response, new int[1]));
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String response, Throwable throwable) {
                if (viewListener != null) {
                    viewListener.updateSearchUsers(null);
                }
            }
        });
    }

    @Override
    public void loadUserByDepartmentId(final String depId, final int position) {
        // Starts at page 0 with an empty list that loadAllUsers fills across pages.
        loadAllUsers(depId, 0, new ArrayList<ItemEntry>(), new AllUsersCallback() {
            @Override
            public void onUsers(ArrayList<ItemEntry> users) {
                if (viewListener == null) {
                    return;
                }
                // Null means some page failed; the users gathered so far are dropped.
                if (users == null) {
                    viewListener.updateFail();
                } else {
                    viewListener.addAllUsersByDepartMentId(depId, position, users);
                }
            }
        });
    }

    interface AllUsersCallback {
        /** the users, or null when a page failed */
        void onUsers(ArrayList<ItemEntry> users);
    }

    /** Every user of the department, page after page. */
    void loadAllUsers(final String depId, final int page, final ArrayList<ItemEntry> found, final AllUsersCallback callback) {
        Map<String, String> params = pageParams();
        // The offset comes from the page given here, not from currentPageIndex, so this chain
        // leaves the browsing list alone; page 2 asks from offset 40.
        params.put("offset", String.valueOf(page * PAGE_SIZE));
        params.put("departmentId", depId);
        get(Constant.DEPARTMENT_USER_INFO, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response) {
                int[] pages = new int[1];
                List<ItemEntry> users = parseUsers(response, pages);
                if (users == null) {
                    callback.onUsers(null);
                    return;
                }
                found.addAll(users);
                // Stops at the last page or at an empty page. E.g. with 3 pages, pages 0, 1 and 2
                // are fetched, then the callback gets all their users.
                if (page + 1 < pages[0] && !users.isEmpty()) {
                    loadAllUsers(depId, page + 1, found, callback);
                } else {
                    callback.onUsers(found);
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String response, Throwable throwable) {
                callback.onUsers(null);
            }
        });
    }

    /**
     * The users of a page: {"paging":{"pages":n},"datas":[{"id","fullName","userName","email",
     * "headPictureUrl","ouName"}]}; null for an answer of another form.
     */
    static List<ItemEntry> parseUsers(String response, int[] pages) {
        try {
            JSONObject object = new JSONObject(response);
            JSONObject paging = object.optJSONObject("paging");
            // A missing paging object, or one without pages, counts as a single page.
            pages[0] = paging == null ? 1 : paging.optInt("pages", 1);
            JSONArray datas = object.optJSONArray("datas");
            List<ItemEntry> users = new ArrayList<>();
            for (int i = 0; datas != null && i < datas.length(); i++) {
                JSONObject user = datas.getJSONObject(i);
                // id and fullName default to empty text when absent; ouName and headPictureUrl
                // default to null.
                ItemEntry entry = new ItemEntry(false, user.optString("id"), user.optString("fullName"),
                        user.optString("ouName", null), user.optString("headPictureUrl", null));
                entry.setUserName(user.optString("userName", null));
                entry.setEmail(user.optString("email", null));
                users.add(entry);
            }
            return users;
        } catch (Exception e) {
            return null;
        }
    }
}
