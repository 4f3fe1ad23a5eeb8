package com.zenletix.module.accountManagement.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.module.accountManagement.bean.DepUsersBean;
import com.zenletix.module.accountManagement.bean.UserDepsBean;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Presenter for browsing the department tree and the users in the current department, and for
 * moving a user to another department.
 */
public class AccountManagementSelectPresenter {
    private final static int PAGE_SIZE = 10;

    private String rootDepID = "";
    private String currentDepID = "";

    private int currentPageIndex = 0;
    private int pageCount = Integer.MAX_VALUE;

    private boolean hasLoadDepInfo = false;

    private HashMap<String, UserDepsBean.DepData> depInfos = new HashMap<>();
    private HashMap<String, List<String>> depMaps = new HashMap<>();
    private Set<String> rootDeps = new HashSet<>();

    private int managerUserCount;   //无部门，但是有管理人员数量

    private int type = 0;
    private IViewListener viewListener;

    private int isQueryAll = 0;
    private String currentUserDepID = "";
    private int searchType = 0; // 0 部门及人员搜索  1 查看人员直属上下级搜索
    private String depParentID = "";
    private Context mContext;
    private boolean isNoDepAndManagerUser = false;

    public AccountManagementSelectPresenter(IViewListener viewListener, int type, Context context) {
        this.viewListener = viewListener;
        this.type = type;
        this.mContext = context;
    }

    public void onDestroy() {
        this.viewListener = null;
    }

    public void setCurrentDepID(String currentDepID) {
        // With no department but some manager users, the current department is forced empty
        // whatever ID is passed.
        this.currentDepID = (isNoDepAndManagerUser ? "" : currentDepID);
        updateDepPaths();
    }

    public void setCurrentUserDepID(String currentDepID) {
        this.currentUserDepID = currentDepID;
    }

    public String getCurrentDepID() {
        return currentDepID;
    }

    private void initUserDeps(UserDepsBean info) {
        depInfos.clear();
        depMaps.clear();
        managerUserCount = info.getManagerUserCount();

        // When no departments come back but manager users exist, only the header with their count
        // is shown.
        if (info == null || !CommonUtil.isValid(info.getData())) {
            if (managerUserCount > 0) {
                isNoDepAndManagerUser = true;
                if (viewListener != null) {
                    depParentID = ZenletixDbUtils.getInstance().getOrgId();
                    viewListener.updateHeader(managerUserCount);
                }
            }
            return;
        }

        for (UserDepsBean.DepData info1 : info.getData()) {
            // depInfos maps department ID to department, and depMaps maps parent ID to child IDs
            // without duplicates.
            depInfos.put(info1.getId(), info1);

            if (!depMaps.containsKey(info1.getParentId())) {
                depMaps.put(info1.getParentId(), new ArrayList<String>());
            }

            if (!depMaps.get(info1.getParentId()).contains(info1.getId())) {
                depMaps.get(info1.getParentId()).add(info1.getId());
            }
        }

        isQueryAll = info.getIsQueryAll();

        // With full query rights the tree starts at the organisation; otherwise it starts from the
        // departments whose parents were not returned.
        if (info.getIsQueryAll() == 1) {
            rootDepID = ZenletixDbUtils.getInstance().getOrgId();
            currentDepID = rootDepID;
        } else {
            rootDepID = "";
            currentDepID = "";

            rootDeps = new HashSet<>();
            for (String key : depMaps.keySet()) {
                // A parent ID missing from depInfos marks a top of a visible subtree; its children
                // are listed when no department is selected.
                if (!depInfos.containsKey(key) && !rootDeps.contains(key)) {
                    rootDeps.add(key);
                }
            }
        }

        // 如果指定了部门 则显示指定的部门
        if (!Utils.isEmpty(currentUserDepID)) {
            // The requested department is used only once and is cleared below, so later refreshes
            // start from the default root.
            currentDepID = currentUserDepID;
        }

        depParentID = currentDepID;
        updateDepPaths();
        currentUserDepID = "";
    }

    public String getDepParentID() {
        return depParentID;
    }

    public int getSearchType(){
        return searchType;
    }

    private void updateDepPaths() {
        // Any change of department resets the search to department and person mode.
        searchType = 0;
        List<UserDepsBean.DepData> infos = new ArrayList<>();
        String depID = currentDepID;

        // Walks up through the parents until it reaches the root, an empty ID, or a department
        // that is not loaded, building the path root first.
        while (CommonUtil.isValid(depID) && !depID.equalsIgnoreCase(rootDepID) && depInfos.containsKey(depID)) {
            UserDepsBean.DepData info = depInfos.get(depID);
            infos.add(0, info);
            depID = info.getParentId();
        }

        if (depInfos.containsKey(rootDepID)) {
            infos.add(0, depInfos.get(rootDepID));
        }

        // 最顶部手动追加一个机构名称（orgId）
        if (infos.size() <= 0 || !infos.get(0).getId().equalsIgnoreCase(ZenletixDbUtils.getInstance().getOrgId())) {
            UserDepsBean.DepData dat = new UserDepsBean.DepData();
            dat.setId(rootDepID);
            dat.setOuName(ZenletixDbUtils.getInstance().getOrgName());
            infos.add(0, dat);
        }

        if (viewListener != null) {
            viewListener.updateDepPath(infos, managerUserCount, isNoDepAndManagerUser);
        }
    }

    private void loadDepFromServer() {
        HttpUtil.get(ApiSuffix.USER_DEPARTMENT, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // Set before parsing so the doRefresh below loads users and does not fetch the
                // departments again.
                hasLoadDepInfo = true;

                Gson gson = HttpUtil.getGson();
                String json = response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(response) : response.toString();
                UserDepsBean info = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, UserDepsBean.class) : gson.fromJson(json, UserDepsBean.class);
                initUserDeps(info);
                UiThreadUtil.post(() -> doRefresh());
            }

            @Override
            public void onFailure(int statusCode, String error) {
                super.onFailure(statusCode, error);
                if (viewListener != null) {
                    viewListener.updateFail();
                }
            }
        });
    }

    private List<UserDepsBean.DepData> getCurrentDeps() {
        List<UserDepsBean.DepData> deps = new ArrayList<>();

        // A selected department lists its direct children in load order; with none, the children
        // of all subtree tops are merged and sorted by orderIndex.
        if (CommonUtil.isValid(currentDepID)) {
            if (depMaps.containsKey(currentDepID)) {
                for (String key : depMaps.get(currentDepID)) {
                    deps.add(depInfos.get(key));
                }
            }
        } else {
            // 显示rootDep 对应的部门
            for (String id : rootDeps) {
                if (depMaps.containsKey(id)) {
                    for (String key : depMaps.get(id)) {
                        if (depInfos.containsKey(key)) {
                            deps.add(depInfos.get(key));
                        }
                    }
                }
            }

            if (CommonUtil.isValid(deps)) {
                Collections.sort(deps, (doc1, doc2) -> doc1.getOrderIndex() - doc2.getOrderIndex());
            }
        }
        return deps;
    }

    private void loadUserFromServer() {
        // With no department, department mode lists only the departments and sends no request;
        // pageCount 0 makes loadMore end at once.
        if (currentDepID.equalsIgnoreCase("") && searchType != 1) {
            pageCount = 0;
            UiThreadUtil.postDelayed(() -> {
                if (viewListener != null){
                    viewListener.updateDepAndUsers(getCurrentDeps(), null, managerUserCount);
                    viewListener.loadMoreComplete();
                }
            }, 100);
            return;
        }

        // For users with no department but some manager users, only the header is refreshed and no
        // user request is sent.
        if(isNoDepAndManagerUser && searchType != 1){
            UiThreadUtil.postDelayed(() -> {
                if (viewListener != null){
                    depParentID = currentDepID;
                    viewListener.updateHeader(managerUserCount);
                    viewListener.loadMoreComplete();
                }
            }, 100);
            return;
        }

        String url = ApiSuffix.DEPARTMENT_USER_INFO;

        Map<String, String> params = new HashMap<>();
        params.put("departmentId", currentDepID);
        params.put("offset", "" + (currentPageIndex * PAGE_SIZE));
        params.put("limit", PAGE_SIZE + "");
        // 0 searches departments and people; 1 returns the direct superiors and subordinates of
        // the current department.
        params.put("searchType", searchType + "");

        HttpUtil.get(url, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);

                if (response == null) {
                    if (viewListener != null) {
                        viewListener.loadMoreEnd();
                    }

                    return;
                }

                Gson gson = HttpUtil.getGson();
                String json = response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(response) : response.toString();
                DepUsersBean info = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, DepUsersBean.class) : gson.fromJson(json, DepUsersBean.class);

                pageCount = info.getPaging().getPages();

                if (viewListener != null) {
                    if (currentPageIndex == 0) {
                        // 查看上下级关系仅显示部门内人员
                        viewListener.updateDepAndUsers(searchType == 0 ? getCurrentDeps() : null, info.getDatas(), managerUserCount);
                    } else {
                        viewListener.addUsers(info.getDatas());
                    }
                    viewListener.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                super.onFailure(statusCode, error);

                if (viewListener != null) {
                    if (currentPageIndex == 0) {
                        viewListener.updateFail();
                    } else {
                        currentPageIndex--;
                        viewListener.loadMoreFail();
                    }
                }
            }
        });
    }

    /* 用户调整至新部门 */
    public void moveUsertoDepartment(String userID, String depID) {
        Map<String, Object> params = new HashMap<>();
        String url = ApiSuffix.PUT_USERTO_NEW_DEPARTMENT + userID + "/" + depID;
        HttpUtil.put(url, params, new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                if (viewListener != null) {
                    viewListener.moveUserDepartmentSuccess();
                }
                LogSubmit.getInstance().setLogBody(LogEnum.ACCOUNT_MANAGER_MOVE_NEW_DEPARTMENT);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Alert.getInstance().hideDialog();
            }

            @Override
            public void onFailure(int statusCode, String error) {
                super.onFailure(statusCode, error);
                // Only the department-not-found error shows a toast; other failures are silent.
                if (error.contains("apis.dept.dept.notFound")){
                    Alert.getInstance().showToast(mContext.getResources().getString(R.string.common_departmentdoesnotexist));
                }
            }
        });
    }

    /* 刷新 */
    public void doRefresh() {
        currentPageIndex = 0;
        pageCount = Integer.MAX_VALUE;

        // Departments load once; after that a refresh only reloads the users of the current
        // department.
        if (!hasLoadDepInfo) {
            loadDepFromServer();
        } else {
            loadUserFromServer();
        }
    }

    /**
     * 获取本部门人员直属上下级关系
     */
    public void getDirectlyUnderInfo() {
        if (viewListener != null) {
            viewListener.updateDepList();
        }
        // Stays 1 until updateDepPaths resets it when the department changes.
        searchType = 1;
        loadUserFromServer();
    }

    /* 加载更多 */
    public void loadMore() {
        // Type 1 never pages; the list ends after the first page.
        if (type == 1) {
            if (viewListener != null) {
                viewListener.loadMoreEnd();
            }

            return;
        }

        if ((currentPageIndex + 1) < pageCount) {
            currentPageIndex++;
            loadUserFromServer();
        } else {
            if (viewListener != null) {
                viewListener.loadMoreEnd();
            }
        }
    }

    public int isQueryAll() {
        return isQueryAll;
    }

    public interface IViewListener {

        /* 更新部门和人员列表 */
        void updateDepAndUsers(List<UserDepsBean.DepData> depInfos, List<DepUsersBean.Data> users, int managerUserCount);

        /* 转移至新部门成功 */
        void moveUserDepartmentSuccess();

        /* 追加列表 */
        void addUsers(List<DepUsersBean.Data> users);

        /* 更新当前部门路径 */
        void updateDepPath(List<UserDepsBean.DepData> depInfos, int managerUserCount, boolean isNoDepAndManagerUser);

        /* 列表更新失败 */
        void updateFail();

        /* 无更多 */
        void loadMoreEnd();

        /* 加载完成 */
        void loadMoreComplete();

        /* 加载失败 */
        void loadMoreFail();

        /* 查询直属上下级确定按钮改变 */
        void updateDepList();

        // 无部门有管理权限人员时更新header展示内容
        void updateHeader(int managerUserCount);
    }
}
