package com.zalterix.sdk.ui.classifypop;

import android.content.Context;

import com.zalterix.sdk.ui.R;
import com.zalterix.sdk.ui.classify.ClassifyUtils;
import com.zalterix.sdk.ui.classify.DatasBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Keeps the selected path as a list of IDs from the top level down, plus a cache of child IDs per
 * parent (pathMap) and nodes by ID (nodeMap); getPathNodeFromServer is meant to be overridden to
 * fill them through processData.
 */
public class KnowledgePathBaseSelectPresenter {
    public final static String ROOT = "root";

    private ArrayList<String> currentPaths = new ArrayList<>();
    private HashMap<String, ArrayList<String>> pathMap = new HashMap<>();
    private HashMap<String, DatasBean> nodeMap = new HashMap<>();
    private boolean hasSelectPathBefore = false;

    public void setViewListener(KnowledgePathBaseSelectPresenter.IViewListener viewListener) {
        this.viewListener = viewListener;
    }


    public void onDestory() {
        viewListener = null;
    }


    public void setPaths(ArrayList<String> paths) {
        // A new list is always made, so null or empty input clears the path, and later changes to
        // the caller's list have no effect.
        currentPaths = new ArrayList<>();
        if (ClassifyUtils.isValid(paths)) {
            currentPaths.addAll(paths);
        }
    }

    //  获得当前路径
    public ArrayList<String> getPaths() {
        // Returns a copy, so callers cannot change the internal path.
        ArrayList<String> result = new ArrayList<>();
        if (ClassifyUtils.isValid(currentPaths)) {
            result.addAll(currentPaths);
        }

        return result;
    }

    public boolean hasSelectPathBefore() {
        return hasSelectPathBefore;
    }

    //  遍历当前所有分类，处理结果
    public boolean isIncludeInPath(String parentID, String pathID) {
        boolean result = false;

        //  处理 All
        if (!ClassifyUtils.isValid(currentPaths) && ROOT.equals(pathID)) {
            result = true;
        }

        //  中间
        if (ClassifyUtils.isValid(currentPaths) && currentPaths.contains(pathID)
                && !parentID.equals(pathID)) {
            result = true;
        }

        //  处理 某个路径的第一个
        if (ClassifyUtils.isValid(currentPaths) && currentPaths.size() >= 2 && currentPaths.contains(pathID)
                && parentID.equals(pathID)
                && currentPaths.get(currentPaths.size() - 2).equals(currentPaths.get(currentPaths.size() - 1))
                && currentPaths.get(currentPaths.size() - 1).equals(pathID)) {
            result = true;
        }

        return result;
    }

    //  准备path，从server上拉取
    public void preparePaths() {
        //  所有需要处理过的key，去掉相同路径
        HashSet<String> processKeys = new HashSet<>();

        //  首先拉取root
        if (!pathMap.containsKey(ROOT)) {
            getPathNodeFromServer(ROOT, null);
            processKeys.add(ROOT);
        }

        //  再拉取路径下面的
        if (ClassifyUtils.isValid(currentPaths)) {
            for (String path : currentPaths) {
                if (!processKeys.contains(path)) {
                    getPathNodeFromServer(path, null);
                    processKeys.add(path);
                }

            }
        }
    }

    protected void getPathNodeFromServer(final String pathID, final KnowledgePathBaseSelectPresenter.ICallback callback) {
    }

    protected void processData(List<DatasBean> datas, String key) {
        ArrayList<String> subPaths = new ArrayList<>();
        // A null result still caches an empty list, so the key counts as loaded and is not fetched
        // again.
        if (datas == null) {
            pathMap.put(key, subPaths);
            return;
        }

        //  处理返回的subPath ID，name map
        if (datas != null && datas.size() > 0) {
            for (DatasBean dataBean : datas) {
                subPaths.add(dataBean.getId());
                nodeMap.put(dataBean.getId(), dataBean);
            }
        }

        pathMap.put(key, subPaths);
    }


    public void getPathNodes(final String pathID, final KnowledgePathBaseSelectPresenter.IPathNodeListener listener) {
        if (pathMap.containsKey(pathID)) {
            ArrayList<DatasBean> nodes = new ArrayList<>();
            ArrayList<String> subPathIDs = pathMap.get(pathID);
            // A child ID missing from nodeMap adds null, so listeners must allow null entries.
            for (String subPathID : subPathIDs) {
                nodes.add(nodeMap.get(subPathID));
            }

            if (listener != null) {
                listener.updatePathNodes(pathID, nodes);
            }
        } else {
            // The callback expects processData to have stored pathID before onComplete; otherwise
            // the lookup returns null and the loop throws.
            getPathNodeFromServer(pathID, new KnowledgePathBaseSelectPresenter.ICallback() {
                @Override
                public void onComplete() {
                    ArrayList<DatasBean> nodes = new ArrayList<>();
                    ArrayList<String> subPathIDs = pathMap.get(pathID);
                    for (String subPathID : subPathIDs) {
                        nodes.add(nodeMap.get(subPathID));
                    }

                    if (listener != null) {
                        listener.updatePathNodes(pathID, nodes);
                    }
                }
            });
        }
    }

    public void doSelectPath(Context context, String pathID, boolean clickAll) {
        // An ID not on the path gives -1, so nothing is kept and the path starts again.
        int pathIndex = currentPaths.indexOf(pathID);
        ArrayList<String> newPaths = new ArrayList<>();

        for (int i = 0; i <= pathIndex; i++) {
            newPaths.add(currentPaths.get(i));
        }

        //  不是 root 且点击的是全选时，加入该路径
        if (!pathID.equals(ROOT) && clickAll) {
            newPaths.add(pathID);
        }

        currentPaths = newPaths;
        // Falls back to the generic "all" label for ROOT or any node not cached.
        String pathName = context.getString(R.string.common_btn_all);
        if (nodeMap.containsKey(pathID)) {
            pathName = nodeMap.get(pathID).getCatalogname();
        }

        if (viewListener != null) {
            viewListener.selectPath(currentPaths, pathName);
        }
    }

    /**
     * Cuts the path after parentID and adds the tapped child, so picking a new branch drops deeper
     * entries; picking ROOT leaves only the cut path.
     */
    public void doUpdatePath(String parentID, String pathID) {
        //  更新我的path
        int parentIndex = currentPaths.indexOf(parentID);

        ArrayList<String> newPaths = new ArrayList<>();

        for (int i = 0; i <= parentIndex; i++) {
            newPaths.add(currentPaths.get(i));
        }

        if (!pathID.equals(ROOT)) {
            newPaths.add(pathID);
        }

        currentPaths = newPaths;

        if (viewListener != null) {
            viewListener.updatePath(currentPaths);
        }

        // Set only here, so choosing "all" through doSelectPath does not count as a previous
        // selection.
        hasSelectPathBefore = true;
    }


    //  获取PathNode的回调
    public interface IPathNodeListener {
        void updatePathNodes(String pathID, ArrayList<DatasBean> datas);
    }

    //  回调选中的Path信息，和选中显示的名称
    public interface IViewListener {
        void selectPath(ArrayList<String> currentPaths, String nodeName);

        void updatePath(ArrayList<String> nodeName);
    }


    //  拉取某个Path像下的分类信息，并放置到Map中，然后回调
    public interface ICallback {
        void onComplete();
    }


    private IViewListener viewListener;
}
