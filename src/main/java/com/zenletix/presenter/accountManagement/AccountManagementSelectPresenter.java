package com.zenletix.presenter.accountManagement;

import android.content.Context;

import com.elteVia.common.util.CommonUtil;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.module.accountManagement.bean.DepUsersBean;
import com.zenletix.bean.accountManagement.UserDepsBean;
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
 * Presenter for browsing a department tree and the paged users of the current department. It can
 * also move a user to another department.
 */
public class AccountManagementSelectPresenter {
    private final static int PAGE_SIZE = 10;
    private Context mContext;
    private String rootDepID = "";
    private String currentDepID = "";

    private int currentPageIndex = 0;
    /**
     * MAX_VALUE means the page count is not known yet, so loadMore may request the next page.
     */
    private int pageCount = Integer.MAX_VALUE;

    /**
     * The department tree is fetched once. Later refreshes only reload users.
     */
    private boolean hasLoadDepInfo = false;
    private HashMap<String, UserDepsBean.DepData> depInfos = new HashMap<>();
    /**
     * Maps a parent id to its child ids, with no duplicates. Parents missing from depInfos count
     * as roots when the user cannot query everything.
     */
    private HashMap<String, List<String>> depMaps = new HashMap<>();

    private Set<String> rootDeps = new HashSet<>();
    private int type = 0;
    /**
     * Holds 1 or 0 so callers get the server flag as an int.
     */
    private int isQueryAll = 0;
    private String currentUserDepID = "";
    private IViewListener viewListener;

    public AccountManagementSelectPresenter(IViewListener viewListener, int type, Context context) {
        this.viewListener = viewListener;
        this.type = type;
        this.mContext = context;
    }

    public void onDestroy() {
        viewListener = null;
    }


    public void setCurrentDepID(String depID) {
        currentDepID = depID;
        updateDepPaths();
    }

    public void setCurrentUserDepID(String currentDepID) {
        // This department is applied once, after the tree loads, and then cleared.
        this.currentUserDepID = currentDepID;

    }

    public String getCurrentDepID() {
        return currentDepID;
    }

    private void initUserDeps(UserDepsBean userDepsBean) {
        depInfos.clear();
        depMaps.clear();

        if (null == userDepsBean) {
            return;
        }

        if (!CommonUtil.isValid(userDepsBean.getData())) {
            return;
        }
        for (UserDepsBean.DepData depData : userDepsBean.getData()) {
            depInfos.put(depData.getId(), depData);
            if (!depMaps.containsKey(depData.getParentId())) {
                depMaps.put(depData.getParentId(), new ArrayList<String>());
            }
            if (!depMaps.get(depData.getParentId()).contains(depData.getId())) {
                depMaps.get(depData.getParentId()).add(depData.getId());
            }
        }
        // With query-all the whole organisation is browsable from the org id. Otherwise the roots
        // are the parent ids that are not themselves known departments.
        isQueryAll = userDepsBean.getIsQueryAll() ? 1 : 0;

        if (userDepsBean.getIsQueryAll()) {
            rootDepID = ZenletixDbUtils.getInstance().getOrgId();
            currentDepID = rootDepID;
        } else {
            rootDepID = "";
            currentDepID = "";
            rootDeps = new HashSet<>();
            for (String depID : depMaps.keySet()) {
                if (depInfos.containsKey(depID)) {
                    continue;
                }
                if (rootDeps.contains(depID)) {
                    continue;
                }
                rootDeps.add(depID);
            }
        }
        // A department requested before the tree loaded overrides the default start point.
        if (!Utils.isEmpty(currentUserDepID)) {
            currentDepID = currentUserDepID;
        }

        updateDepPaths();
        currentUserDepID = "";
    }

    /**
     * Builds the breadcrumb from the root down to currentDepID by walking parent ids. The walk
     * stops at the root or at an unknown id.
     */
    private void updateDepPaths() {
        List<UserDepsBean.DepData> paths = new ArrayList<>();
        String tem = currentDepID;
        while (CommonUtil.isValid(tem) && !tem.equalsIgnoreCase(rootDepID)) {
            if (depInfos.containsKey(tem)) {
                UserDepsBean.DepData depData = depInfos.get(tem);
                paths.add(0, depData);
                tem = depData.getParentId();
            } else {
                break;
            }
        }
        if (depInfos.containsKey(rootDepID)) {
            paths.add(0, depInfos.get(rootDepID));
        }

        // Makes sure the path starts with an organisation entry. When the root has no known
        // department data, an entry is made from rootDepID and the org name.
        if (paths.size() <= 0 || !paths.get(0).getId().equalsIgnoreCase(ZenletixDbUtils.getInstance().getOrgId())) {
            UserDepsBean.DepData depData = new UserDepsBean.DepData();
            depData.setId(rootDepID);
            depData.setOuName(ZenletixDbUtils.getInstance().getOrgName());
            paths.add(0, depData);
        }
        if (null != viewListener) {
            viewListener.updateDepPath(paths);
        }
    }

    private void loadDepFromServer() {
        String url = ApiSuffix.USER_DEPARTMENT;
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                hasLoadDepInfo = true;
                // Sets up the tree, then posts doRefresh. The tree is marked loaded first, so the
                // refresh goes to loadUserFromServer and not back here.
                UserDepsBean result = HttpUtil.getGson().fromJson(response.toString(), UserDepsBean.class);
                initUserDeps(result);
                UiThreadUtil.post(() -> doRefresh());
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                if (null != viewListener) {
                    viewListener.updateFail();
                }
            }
        });
    }

    private List<UserDepsBean.DepData> getCurrentDeps() {
        List<UserDepsBean.DepData> depDataList = new ArrayList<>();
        // A named department lists its direct children in server order. With no department, the
        // children of every root are merged and sorted by orderIndex.
        if (CommonUtil.isValid(currentDepID)) {
            if (depMaps.containsKey(currentDepID)) {
                for (String depID : depMaps.get(currentDepID)) {
                    depDataList.add(depInfos.get(depID));
                }
            }
        } else {
            for (String depID : rootDeps) {
                if (!depMaps.containsKey(depID)) {
                    continue;
                }
                for (String dID : depMaps.get(depID)) {
                    if (!depInfos.containsKey(dID)) {
                        continue;
                    }
                    depDataList.add(depInfos.get(dID));
                }
            }
            if (CommonUtil.isValid(depDataList)) {
                // Subtraction as a comparator can overflow for order indexes far apart in sign.
                Collections.sort(depDataList, (o1, o2) -> o1.getOrderIndex() - o2.getOrderIndex());
            }
        }
        return depDataList;
    }

    private void loadUserFromServer() {
        // An empty department means the virtual top level, which has only departments and no
        // users. Paging ends at once, and the view update is delayed slightly and posted rather
        // than called directly.
        if (currentDepID.equalsIgnoreCase("")) {
            pageCount = 0;
            UiThreadUtil.postDelayed(() -> {
                if (null != viewListener) {
                    viewListener.updateDepAndUsers(getCurrentDeps(), null);
                    viewListener.loadMoreComplete();
                }
            }, 100);
        } else {
            String url = ApiSuffix.DEPARTMENT_USER_INFO;
            Map<String, String> params = new HashMap<>();

            params.put("departmentId", currentDepID);
            // The offset is in rows: page index times PAGE_SIZE.
            params.put("offset", currentPageIndex * PAGE_SIZE + "");
            params.put("limit", PAGE_SIZE + "");
            HttpUtil.get(url, params, new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    if (null == response) {
                        if (null != viewListener) {
                            viewListener.loadMoreEnd();
                        }
                        return;
                    }
                    DepUsersBean result = HttpUtil.getGson().fromJson(response.toString(), DepUsersBean.class);

                    pageCount = result.getPaging().getPages();
                    if (null != viewListener) {
                        // The first page sends the child departments together with the users.
                        // Later pages append users only.
                        if (currentPageIndex == 0) {
                            viewListener.updateDepAndUsers(getCurrentDeps(), result.getDatas());
                        } else {
                            viewListener.addUsers(result.getDatas());
                        }
                        viewListener.loadMoreComplete();
                    }
                }

                @Override
                public void onFailure(int statusCode, String responseString) {
                    super.onFailure(statusCode, responseString);
                    if (null != viewListener) {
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
    }

    public void moveUsertoDepartment(String departmentId, String userId) {
        Map<String, Object> p = new HashMap<>();
        // The department and user ids go into the URL path, and the request body is empty.
        HttpUtil.put(ApiSuffix.PUT_USERTO_NEW_DEPARTMENT + departmentId + "/" + userId, p, new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                if (null != viewListener) {
                    viewListener.moveUserDepartmentSuccess();
                }
                LogSubmit.getInstance().setLogBody(LogEnum.ACCOUNT_MANAGER_MOVE_NEW_DEPARTMENT);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the dialog on both success and failure.
                Alert.getInstance().hideDialog();
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                // Only the department-not-found error shows a message. Other failures give no
                // feedback here.
                if (responseString.contains("apis.dept.dept.notFound")) {
                    Alert.getInstance().showToast(mContext.getResources().getString(R.string.common_msg_depepartment_not_exist));
                }
            }
        });

    }


    /**
     * Resets paging. The first call loads the department tree, and later calls reload the users of
     * the current department.
     */
    public void doRefresh() {
        currentPageIndex = 0;
        pageCount = Integer.MAX_VALUE;
        if (!hasLoadDepInfo) {
            loadDepFromServer();
        } else {
            loadUserFromServer();
        }
    }

    public void loadMore() {
        // With type 1 there are no further pages.
        if (type == 1) {
            if (null != viewListener) {
                viewListener.loadMoreEnd();
            }
        } else {
            if (currentPageIndex + 1 < pageCount) {
                currentPageIndex++;
                loadUserFromServer();
                return;
            }

            if (null != viewListener) {
                viewListener.loadMoreEnd();
            }
        }
    }

    public int isQueryAll() {
        return isQueryAll;
    }

    public interface IViewListener {
        void updateDepAndUsers(List<UserDepsBean.DepData> departments, List<DepUsersBean.Data> users);

        void updateDepPath(List<UserDepsBean.DepData> departments);

        void addUsers(List<DepUsersBean.Data> users);

        void loadMoreComplete();

        void loadMoreEnd();

        void loadMoreFail();

        void moveUserDepartmentSuccess();

        void updateFail();
    }
}
