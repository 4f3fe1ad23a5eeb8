package com.zenletix.presenter.enterpriseKnowledge;

import com.google.gson.Gson;
import com.elteVia.common.util.CommonUtil;
import com.zenletix.ZenletixApp;
import com.zenletix.R;
import com.zenletix.module.enterpriseKnowledge.bean.ApiKnowledgeBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONObject;

/**
 * Tracks the catalog path the user is choosing. It caches child ids per parent in pathMap and node
 * data by id in nodeMap.
 */
public class KnowledgePathSelectPresenter {

    /**
     * Pseudo-id for the top level. It is fetched from a separate endpoint and never added to
     * currentPaths.
     */
    public static final String ROOT = "root";

    private interface ICallback {
        void onComplete();
    }

    public interface IViewListener {
        void selectPath(ArrayList<String> paths, String catalogname, int orderType);
        void updatePath(ArrayList<String> paths, int orderType);
    }

    public interface IPathNodeListener {
        void updatePathNodes(String parentID, ArrayList<ApiKnowledgeBean.DatasBean> nodes);
    }

    private IViewListener viewListener;
    private ArrayList<String> currentPaths = new ArrayList<>();
    private HashMap<String, ArrayList<String>> pathMap = new HashMap<>();
    private HashMap<String, ApiKnowledgeBean.DatasBean> nodeMap = new HashMap<>();
    private boolean hasSelectPathBefore = false;
    /** The order type of the catalog node last tapped, handed back with each path change; -1 before any. */
    private int orderType = -1;

    public KnowledgePathSelectPresenter(IViewListener listener) {
        viewListener = listener;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void onDestory() {
        viewListener = null;
    }

    public void setPaths(ArrayList<String> paths) {
        currentPaths = new ArrayList<>();
        if (CommonUtil.isValid(paths)) {
            currentPaths.addAll(paths);
        }
    }

    public ArrayList<String> getPaths() {
        ArrayList<String> paths = new ArrayList<>();
        if (CommonUtil.isValid(currentPaths)) {
            paths.addAll(currentPaths);
        }
        return paths;
    }

    public boolean hasSelectPathBefore() {
        return hasSelectPathBefore;
    }

    /**
     * Decides whether a node is highlighted. With no path, only ROOT counts. Otherwise a listed
     * node counts unless it is its own parent. A self-parented node counts only when the last two
     * entries both equal it, which is the repeated-last-id form that init produces.
     */
    public boolean isIncludeInPath(String parentID, String pathID) {
        boolean isIncluded = false;
        if (!CommonUtil.isValid(currentPaths)) {
            if (ROOT.equals(pathID)) {
                isIncluded = true;
            }
        }
        if (CommonUtil.isValid(currentPaths) && currentPaths.contains(pathID) && !parentID.equals(pathID)) {
            isIncluded = true;
        }
        if (CommonUtil.isValid(currentPaths) && currentPaths.size() >= 2 && currentPaths.contains(pathID) && parentID.equals(pathID)
                && currentPaths.get(currentPaths.size() - 2).equals(currentPaths.get(currentPaths.size() - 1))
                && currentPaths.get(currentPaths.size() - 1).equals(pathID)) {
            isIncluded = true;
        }
        return isIncluded;
    }

    /**
     * Prefetches ROOT and every catalog on the current path. processKeys stops duplicate ids from
     * being requested twice.
     */
    public void preparePaths() {

        HashSet<String> processKeys = new HashSet<>();

        if (!pathMap.containsKey(ROOT)) {
            // The cache is filled later, in the response handler, so repeated calls before a reply
            // arrive can send duplicate requests.
            getPathNodeFromServer(ROOT, null);
            processKeys.add(ROOT);
        }

        if (!CommonUtil.isValid(currentPaths)) {
            return;
        }

        for (String parentID : currentPaths) {

            if (processKeys.contains(parentID)) {
                continue;
            }

            getPathNodeFromServer(parentID, null);
            processKeys.add(parentID);
        }
    }

    /**
     * Only success is handled. On failure, the callback is never invoked and pathMap stays empty
     * for that key.
     */
    private void getPathNodeFromServer(final String pathID, final ICallback callback) {

        if (ROOT.equals(pathID)) {
            HttpUtil.get(ApiSuffix.MYCATALOGS_DEFAULT, new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    Gson gson = HttpUtil.getGson();
                    ApiKnowledgeBean pathNodeBean = gson.fromJson(response.toString(), ApiKnowledgeBean.class);
                    processData(pathNodeBean, ROOT);
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });
        } else {

            HttpUtil.get(ApiSuffix.MYSUBCATALOGS_DEFAULT + pathID, new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    Gson gson = HttpUtil.getGson();
                    ApiKnowledgeBean pathNodeBean = gson.fromJson(response.toString(), ApiKnowledgeBean.class);
                    processData(pathNodeBean, pathID);
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });
        }
    }

    private void processData(ApiKnowledgeBean pathNodeBean, String key) {
        ArrayList<String> nodeList = new ArrayList<>();

        // A null bean still caches an empty list, so the key counts as loaded and is not fetched
        // again.
        if (pathNodeBean == null) {
            pathMap.put(key, nodeList);
            return;
        }

        if (pathNodeBean.getDatas() != null && pathNodeBean.getDatas().size() > 0) {
            for (ApiKnowledgeBean.DatasBean data : pathNodeBean.getDatas()) {
                nodeList.add(data.getId());
                nodeMap.put(data.getId(), data);
            }
        }
        pathMap.put(key, nodeList);
    }

    public void getPathNodes(final String pathID, final IPathNodeListener listener) {
        if (pathMap.containsKey(pathID)) {

            ArrayList<ApiKnowledgeBean.DatasBean> nodes = new ArrayList<>();

            ArrayList<String> nodeList = pathMap.get(pathID);

            for (String data : nodeList) {
                // Entries are looked up by id, so a node missing from nodeMap is added to the list
                // as null.
                nodes.add(nodeMap.get(data));
            }

            if (listener != null) {
                listener.updatePathNodes(pathID, nodes);
            }

        } else {
            getPathNodeFromServer(pathID, new ICallback() {
                @Override
                public void onComplete() {
                    ArrayList<ApiKnowledgeBean.DatasBean> nodes = new ArrayList<>();

                    ArrayList<String> nodeList = pathMap.get(pathID);

                    for (String data : nodeList) {
                        nodes.add(nodeMap.get(data));
                    }

                    if (listener != null) {
                        listener.updatePathNodes(pathID, nodes);
                    }
                }
            });
        }
    }

    /**
     * Truncates the path after pathID. If pathID is absent, indexOf returns -1 and the path
     * becomes empty. With clickAll, pathID is appended again, which gives the repeated-last-id
     * form that means the node itself is selected.
     */
    public void doSelectPath(String pathID, boolean clickAll) {
        int lastIndexOfParentID = currentPaths.indexOf(pathID);

        ArrayList<String> newParentIDs = new ArrayList<>();

        for (int i = 0; i <= lastIndexOfParentID; i++) {
            newParentIDs.add(currentPaths.get(i));
        }

        if (!pathID.equals(ROOT) && clickAll) {
            newParentIDs.add(pathID);
        }

        currentPaths = newParentIDs;

        // Falls back to the "all" label when pathID has no cached node, as happens for ROOT.
        String catalogname = ZenletixApp.getInstance().getString(R.string.common_btn_all);

        if (nodeMap.containsKey(pathID)) {
            catalogname = nodeMap.get(pathID).getCatalogname();
        }

        if (viewListener != null) {
            viewListener.selectPath(currentPaths, catalogname, orderType);
        }
    }

    /**
     * Keeps the path up to parentID and then appends the child, so any deeper previous selection
     * is dropped.
     */
    public void doUpdatePath(String parentID, String pathID) {
        int lastIndexOfParentID = currentPaths.indexOf(parentID);

        ArrayList<String> newParentIDs = new ArrayList<>();

        for (int i = 0; i <= lastIndexOfParentID; i++) {
            newParentIDs.add(currentPaths.get(i));
        }

        if (!pathID.equals(ROOT)) {
            newParentIDs.add(pathID);
        }

        currentPaths = newParentIDs;

        if (viewListener != null) {
            viewListener.updatePath(currentPaths, orderType);
        }

        hasSelectPathBefore = true;
    }

}
