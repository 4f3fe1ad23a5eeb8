/*
 * Keeps the selector's browsing state (the whole tree, the current node and the paging) and turns
 * server answers into calls on an IViewListener. doRefresh starts everything. The first time, it
 * fetches the tree, builds depInfos and depMaps in initDeps and then asks the subclass for the
 * items; later refreshes go straight to the items. Subclasses answer through onItemsPage and
 * onItemsFail, which decide between replacing and appending and whether more can load. After
 * onDestroy the listener is null and late answers are dropped.
 */
package com.zalterix.sdk.selector.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zalterix.http.NetWorkUtils;
import com.zalterix.sdk.common.YXTAccount;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.selector.R;
import com.zalterix.sdk.selector.bean.DepData;
import com.zalterix.sdk.selector.bean.ItemEntry;
import com.zalterix.sdk.selector.constant.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The selector's browsing of a tree (departments, or shop areas) and of the items below its
 * current node (users, or shops), page by page, with a search by name. The tree loads once; after
 * that a refresh loads the first page of the current node. The forms say where the tree and the
 * items come from.
 */
public abstract class BaseMangementSelectPrensenter {
    /**
     * Rows per page; each offset is the page index times this.
     */
    protected static final int PAGE_SIZE = 20;

    protected IViewListener viewListener;
    protected Context context;

    /** id of a node to the node, in the order the server sent them */
    protected Map<String, DepData> depInfos = new LinkedHashMap<>();
    /** id of a node to the ids of its children ("" holds the tops of the tree) */
    protected Map<String, List<String>> depMaps = new HashMap<>();

    /**
     * Empty means the top of the tree, above every node.
     */
    protected String currentDepID = "";
    protected int currentPageIndex = 0;
    /**
     * Unknown until the first page answers, so the largest int lets loadMore proceed before then.
     */
    protected int pageCount = Integer.MAX_VALUE;
    /**
     * Set after the first tree answer, even an empty one, so later refreshes skip the tree; a
     * failed request leaves it false and the next refresh retries.
     */
    protected boolean hasLoadDepInfo = false;

    public BaseMangementSelectPrensenter(IViewListener viewListener, Context context) {
        this.viewListener = viewListener;
        this.context = context;
    }

    /** The address of the tree. */
    protected abstract String getDepUrl();

    /** The nodes of the tree in the server's answer. */
    protected abstract List<DepData> parseDeps(String json);

    /** Loads page currentPageIndex of the items of the current node. */
    protected abstract void loadItems();

    /** Searches the items by name; the answer goes to updateSearchUsers. */
    public abstract void loadUserFromServer(String keyword);

    /** Loads every item below the node, for selecting the node as a whole. */
    public abstract void loadUserByDepartmentId(String depId, int position);

    public void onDestroy() {
        viewListener = null;
    }

    public Map<String, List<String>> getDepMaps() {
        return depMaps;
    }

    public String getCurrentDepID() {
        return currentDepID;
    }

    public void setCurrentDepID(String currentDepID) {
        // This loads no items itself; doRefresh loads the new node's first page.
        this.currentDepID = currentDepID == null ? "" : currentDepID;
        updateDepPaths();
    }

    /* 刷新 */
    public void doRefresh() {
        // Both paging fields go back to their start, so a refresh always asks for page 0.
        currentPageIndex = 0;
        pageCount = Integer.MAX_VALUE;
        if (!hasLoadDepInfo) {
            loadDeps();
        } else {
            loadItems();
        }
    }

    /* 加载更多 */
    public void loadMore() {
        // With pageCount 3, pages 1 and 2 can still follow page 0; at index 2 this reports the end
        // instead.
        if ((currentPageIndex + 1) < pageCount) {
            currentPageIndex++;
            loadItems();
        } else if (viewListener != null) {
            viewListener.loadMoreEnd();
        }
    }

    private void loadDeps() {
        get(getDepUrl(), null, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response) {
                List<DepData> deps = null;
                try {
                    deps = parseDeps(response);
                } catch (Exception e) {
                    // an answer that is no tree leaves the tree empty
                }
                hasLoadDepInfo = true;
                initDeps(deps);
                // Items are loaded only while a view is attached.
                if (viewListener != null) {
                    loadItems();
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String response, Throwable throwable) {
                if (viewListener != null) {
                    viewListener.updateFail();
                    // After the failure is reported, the view gets null lists for both the
                    // departments and the items.
                    viewListener.updateDepAndUsers(null, null);
                }
            }
        });
    }

    protected void initDeps(List<DepData> deps) {
        // The tree is rebuilt from scratch on every answer.
        depInfos.clear();
        depMaps.clear();
        if (deps != null) {
            for (DepData dep : deps) {
                // Nodes without an id are skipped; a repeated id keeps its first position but
                // takes the later node's data.
                if (dep != null && dep.getId() != null) {
                    depInfos.put(dep.getId(), dep);
                }
            }
            // The second pass runs only after every node is indexed, so a parent listed after its
            // child is still found.
            for (DepData dep : depInfos.values()) {
                // a node whose parent did not come is a top of the tree
                String parent = dep.getParentId() != null && depInfos.containsKey(dep.getParentId()) ? dep.getParentId() : "";
                if (!depMaps.containsKey(parent)) {
                    depMaps.put(parent, new ArrayList<String>());
                }
                if (!depMaps.get(parent).contains(dep.getId())) {
                    depMaps.get(parent).add(dep.getId());
                }
            }
        }
        // A current node missing from the new tree falls back to the top.
        if (!depInfos.containsKey(currentDepID)) {
            currentDepID = "";
        }
        updateDepPaths();
    }

    /** The path from the top to the current node, the top ("" with the organisation's name) first. */
    protected void updateDepPaths() {
        List<ItemEntry> path = new ArrayList<>();
        String depID = currentDepID;
        // The length bound ends the walk even if parent links form a loop.
        while (!TextUtils.isEmpty(depID) && depInfos.containsKey(depID) && path.size() <= depInfos.size()) {
            DepData dep = depInfos.get(depID);
            // Inserting at the front makes the list run from top to bottom; e.g. C under B under A
            // gives A, B, C.
            path.add(0, new ItemEntry(true, dep.getId(), dep.getParentId(), dep.getOuName()));
            depID = dep.getParentId();
        }
        String orgName = YXTAccount.getIns().getOrgName();
        // The top is shown with the organisation's name, or with the resource text when that name
        // is empty and a context exists.
        path.add(0, new ItemEntry(true, "", TextUtils.isEmpty(orgName) && context != null
                ? context.getString(R.string.selector_path_all) : orgName));
        if (viewListener != null) {
            viewListener.updateDepPath(path);
        }
    }

    /** The children of the current node, as rows. */
    protected List<ItemEntry> getCurrentDeps() {
        List<ItemEntry> list = new ArrayList<>();
        // A node without children, or the top of an empty tree, gives an empty list.
        List<String> ids = depMaps.get(currentDepID);
        if (ids != null) {
            for (String id : ids) {
                DepData dep = depInfos.get(id);
                list.add(new ItemEntry(true, dep.getId(), dep.getParentId(), dep.getOuName()));
            }
        }
        return list;
    }

    /** Hands a page of items to the view: the first page with the child nodes, later pages added. */
    protected void onItemsPage(List<ItemEntry> items, int pages) {
        // pages is stored even without a view, so loadMore keeps working on the right count.
        pageCount = pages;
        if (viewListener == null) {
            return;
        }
        if (currentPageIndex == 0) {
            viewListener.updateDepAndUsers(getCurrentDeps(), items);
        } else {
            viewListener.addUsers(items);
        }
        // E.g. with 2 pages, after page 0 more can load and after page 1 the end is shown; 0 pages
        // shows the end at once.
        if (currentPageIndex + 1 < pageCount) {
            viewListener.loadMoreComplete();
        } else {
            viewListener.loadMoreEnd();
        }
    }

    protected void onItemsFail() {
        if (viewListener == null) {
            return;
        }
        // A failed first page still shows the child nodes, with no items.
        if (currentPageIndex == 0) {
            viewListener.updateFail();
            viewListener.updateDepAndUsers(getCurrentDeps(), null);
        } else {
            // The index goes back so the next loadMore asks for the same page again.
            currentPageIndex--;
            viewListener.loadMoreFail();
        }
    }

    protected Map<String, String> pageParams() {
        Map<String, String> params = new LinkedHashMap<>();
        // E.g. page 2 asks for 20 rows from offset 40.
        params.put("offset", String.valueOf(currentPageIndex * PAGE_SIZE));
        params.put("limit", String.valueOf(PAGE_SIZE));
        return params;
    }

    /** GET of the selector's server (Constant.DEFAULT_BASE_API) with the account's headers. */
    protected void get(String suffix, Map<String, String> params, TextHttpResponseHandler handler) {
        Map<String, String> heads = new HashMap<>();
        // The Source and Token headers are read from the account singleton on every call, so a
        // changed account applies at once.
        heads.put("Source", String.valueOf(YXTAccount.getIns().getSource()));
        heads.put("Token", String.valueOf(YXTAccount.getIns().getToken()));
        // A null base leaves the suffix as the whole address.
        String base = Constant.DEFAULT_BASE_API == null ? "" : Constant.DEFAULT_BASE_API;
        NetWorkUtils.getInstance().get(context, CacheType.ONLY_NETWORK, base + suffix, heads, params, handler);
    }

    /**
     * Everything the presenter shows goes through this listener; its methods are called only while
     * it is attached.
     */
    public interface IViewListener {
        /* 列表更新失败 */
        void updateFail();

        /* 部门下所有人员，全选该部门 */
        void addAllUsersByDepartMentId(String depId, int position, ArrayList<ItemEntry> users);

        /* 更新当前部门路径 */
        void updateDepPath(List<ItemEntry> list);

        /* 更新部门和人员列表 */
        void updateDepAndUsers(List<ItemEntry> list1, List<ItemEntry> list2);

        /* 追加列表 */
        void addUsers(List<ItemEntry> list2);

        /* 搜索结果 */
        void updateSearchUsers(List<ItemEntry> list);

        /* 加载完成 */
        void loadMoreComplete();

        /* 无更多 */
        void loadMoreEnd();

        /* 加载失败 */
        void loadMoreFail();
    }
}
