package io.bravitra.starfish.logic.manager.server;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import io.bravitra.maxwell.swig.OrgmanManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.common.util.PinyinUtil;
import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.config.FileSystem;
import io.bravitra.starfish.logic.config.NetConfig;
import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.downloader.DownLoadManager;
import io.bravitra.starfish.logic.model.greendao.Admin;
import io.bravitra.starfish.logic.model.greendao.AppAccount;
import io.bravitra.starfish.logic.model.greendao.DaoSession;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.DepartmentAdmin;
import io.bravitra.starfish.logic.model.greendao.DepartmentMember;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.Organization;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.pool.AppPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class OrgManager {
    private static final String TAG = OrgManager.class.getSimpleName();

    public static void fetchOrgHierarchy(final long orgID, final long userID, final AsyncCallback callback) {
        Job req = new Job() {
            @Override
            protected void run() {
                try {
                    // A millisecond suffix gives each download its own archive file, so a leftover
                    // archive from an earlier attempt is never unzipped by mistake.
                    String snapShotPath = FileSystem.getOrgSnapShotPath(orgID, userID) + "_" + System.currentTimeMillis();
                    String snapShotDir = FileSystem.getOrgSnapShotPath(orgID, userID);
                    FileUtils.forceMkdir(new File(snapShotDir));
                    String snapShotDBPath = snapShotDir + "/" + "starfish_org.db";
                    // The archive is downloaded and unzipped into snapShotDir, and the database it
                    // holds is expected at snapShotDir/starfish_org.db.
                    if (FileUtil.isFileExist(snapShotPath)) {
                        FileUtil.deleteFile(snapShotPath);
                    }

                    HashMap<String ,String > headers = new HashMap<String, String>();
                    headers.put("Accept", "*/*");
                    boolean isSuccess = DownLoadManager.getInstance().syncLoadingHttpFile(
                            NetConfig.getGetOrgSnapshotUrl(orgID), snapShotPath, headers);
                    Logger.v(TAG, "load org snap:" + orgID + ", isSuccess:" + isSuccess);
                    if (isSuccess) {
                        if (!FileUtil.isFileExist(snapShotPath)) {
                            Logger.e(TAG, snapShotPath + " file not exist");
                            if (callback != null) {
                                callback.onFailure(ErrorConfig.ErrorMessage.EC_NO_SUCH_FILE.getErrorCode());
                                callback.onFinish();
                            }
                            return;
                        }
                        // The database file is checked after unzipping rather than trusting unzip,
                        // so an archive without starfish_org.db ends in EC_NO_SUCH_FILE instead of
                        // a failed open.
                        OrgmanManager manager = new OrgmanManager();
                        manager.unzip(snapShotPath, snapShotDir);
                        FileUtil.deleteFile(snapShotPath);
                        if (!FileUtil.isFileExist(snapShotDBPath)) {
                            Logger.e(TAG, snapShotDBPath + " file not exist");
                            if (callback != null) {
                                callback.onFailure(ErrorConfig.ErrorMessage.EC_NO_SUCH_FILE.getErrorCode());
                                callback.onFinish();
                            }
                            return;
                        }
                        // Every path below calls exactly one of onSuccess or onFailure, then
                        // onFinish, and the callback may be null. Any new exit path has to keep
                        // that pairing.
                        boolean isParseDBSuccess = parseOrgSnapDb(snapShotDBPath, orgID);
                        if (isParseDBSuccess) {
                            if (callback != null) {
                                callback.onSuccess("");
                                callback.onFinish();
                            }
                        }
                        else {
                            if (callback != null) {
                                callback.onFailure(ErrorConfig.ErrorMessage.EC_UNKNOWN_ERROR.getErrorCode());
                                callback.onFinish();
                            }
                        }
                    }
                    else {
                        Logger.e(TAG, "download snapshot failed!");
                        if (callback != null) {
                            callback.onFailure(ErrorConfig.ErrorMessage.EC_CLIENT_NETWORK_ERROR.getErrorCode());
                            callback.onFinish();
                        }
                    }
                }
                catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) {
                        callback.onFailure(ErrorConfig.ErrorMessage.EC_UNKNOWN_ERROR.getErrorCode());
                        callback.onFinish();
                    }
                }
            }
        };
        DataThreadPool.submit(req);
    }

    /**
     * This copies the snapshot tables into local DAO sessions and returns false if the database
     * cannot be opened or if the user, department, user_department or app_account step throws.
     * Failures in the administrator and department_manager steps are only logged, and the result
     * stays true.
     */
    private static boolean parseOrgSnapDb(String dbPath, long orgID) {
        boolean result = false;
        SQLiteDatabase snapShotDB = null;
        try {
            // NO_LOCALIZED_COLLATORS opens the file without setting up localized collation, so the
            // snapshot does not need an android_metadata table.
            snapShotDB = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }
        catch (Exception e) {
            Logger.logException(e);
            snapShotDB = null;
        }
        if (snapShotDB != null) {
            result = true;
            Logger.v(TAG, "begin parse snap db");

            // 解析user
            String sql = "select * from " + "user";
            Cursor cursor;
            try {
                // Each query goes through the NBS instrumentation wrapper so it is recorded by the
                // monitoring agent. The same pattern repeats for every table below.
                if (!(snapShotDB instanceof SQLiteDatabase)) {
                    cursor = snapShotDB.rawQuery(sql, null);
                } else {
                    cursor = NBSSQLiteInstrumentation.rawQuery(snapShotDB, sql, null);
                }
                if (cursor != null) {
                    int idIndex = cursor.getColumnIndex("id");
                    int nameIndex = cursor.getColumnIndex("name");
                    int uuidIndex = cursor.getColumnIndex("uuid");
                    final ArrayList<User> userList = new ArrayList<>();
                    final ArrayList<Member> memberList = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String name = cursor.getString(nameIndex);
                        User user = new User(id);
                        user.setName(name);
                        // The raw name stands in as pinyin so the rows can be saved right away.
                        // The real pinyin is computed later in a background job, which writes the
                        // rows again.
                        user.setPinYin(name);
                        // The uuid column is optional in the snapshot. getColumnIndex returns -1
                        // when it is absent, and the user then keeps no uuid.
                        if (uuidIndex >= 0) {
                            String uuid = cursor.getString(uuidIndex);
                            user.setUuid(uuid);
                        }
                        userList.add(user);

                        // Each user row also becomes a Member of this organization with the same
                        // id, so userList and memberList stay index-aligned.
                        Member member = new Member(id);
                        member.setName(name);
                        member.setPinYin(name);
                        member.setIsDisbanded(false);
                        memberList.add(member);
                    }
                    cursor.close();

                    // Users are stored in the default session, which is shared across
                    // organizations, and members in the per-org session. Neither table is cleared
                    // first, so rows missing from the snapshot stay in place.
                    DatabaseManager.getDefaultSession().getUserDao().insertOrReplaceInTx(userList);

                    Logger.v(TAG, "orgId:" + orgID + ", user size:" + userList.size());
                    // There may be no session for this organization. In that case members and the
                    // other per-org tables are skipped without failing the parse.
                    DaoSession session = DatabaseManager.getUserOrgSession(orgID);
                    if (session != null) {
                        session.getMemberDao().insertOrReplaceInTx(memberList);
                    }

                    // 保存userList、memberList，异步处理拼音
                    DataThreadPool.submit(new Job() {
                        @Override
                        protected void run() {
                            Logger.v(TAG, "begin user pinyin");
                            if (CommonUtil.isValid(userList)) {
                                // The index walk relies on both lists being filled in the same
                                // loop. The id comparison keeps pinyin from being copied onto a
                                // different member if that alignment ever changes.
                                for (int idx = 0; (idx < userList.size() && idx < memberList.size()); ++idx) {
                                    User user = userList.get(idx);
                                    Member member = memberList.get(idx);
                                    String pinyin = PinyinUtil.getNamePinYin(user.getName());
                                    user.setPinYin(pinyin);
                                    if (member.getId() == user.getId()) {
                                        member.setPinYin(pinyin);
                                    }
                                }
                                // Rows are looked up and re-saved by id, so the entities saved
                                // above are overwritten with the computed pinyin.
                                DaoSession session = DatabaseManager.getDefaultSession();
                                if (session != null) {
                                    session.getUserDao().insertOrReplaceInTx(userList);
                                }
                                session = DatabaseManager.getUserOrgSession(orgID);
                                if (session != null) {
                                    session.getMemberDao().insertOrReplaceInTx(memberList);
                                }
                            }
                            Logger.v(TAG, "end user pinyin");
                        }
                    });
                }
            } catch (Exception e) {
                Logger.logException(e);
                return false;
            }
            Logger.v(TAG, "end user");

            // 解析部门
            sql = "select * from " + "department";
            try {
                if (!(snapShotDB instanceof SQLiteDatabase)) {
                    cursor = snapShotDB.rawQuery(sql, null);
                } else {
                    cursor = NBSSQLiteInstrumentation.rawQuery(snapShotDB, sql, null);
                }
                if (cursor != null) {
                    int idIndex = cursor.getColumnIndex("id");
                    int nameIndex = cursor.getColumnIndex("name");
                    int parentIdIndex = cursor.getColumnIndex("parent_id");
                    final ArrayList<Department> departments = new ArrayList<>();
                    final Map<Long, Department> departmentMap = new HashMap<>();
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String name = cursor.getString(nameIndex);
                        // A department whose parent_id is NULL is read as 0 by getLong.
                        long parentId = cursor.getLong(parentIdIndex);
                        Department department = new Department(id);
                        department.setName(name);
                        department.setPinYin(name);
                        department.setParentId(parentId);
                        departments.add(department);
                        departmentMap.put(id, department);
                    }
                    cursor.close();

                    Logger.v(TAG, "orgId:" + orgID + ", department size:" + departments.size());

                    // department_order has its own try, so a missing or unreadable order table
                    // only leaves orderField unset and does not fail the parse.
                    try {
                        sql = "select * from " + "department_order";
                        if (!(snapShotDB instanceof SQLiteDatabase)) {
                            cursor = snapShotDB.rawQuery(sql, null);
                        } else {
                            cursor = NBSSQLiteInstrumentation.rawQuery(snapShotDB, sql, null);
                        }
                        int idIndex2 = cursor.getColumnIndex("id");
                        int orderIndex = cursor.getColumnIndex("order_index");
                        while (cursor.moveToNext()) {
                            long depId = cursor.getLong(idIndex2);
                            long orderIdx = cursor.getLong(orderIndex);
                            // Order rows for department ids absent from the department table are
                            // ignored.
                            if (departmentMap.containsKey(depId)) {
                                Department tmp = departmentMap.get(depId);
                                tmp.setOrderField(orderIdx);
                            }
                        }
                        cursor.close();
                    } catch (Exception e) {
                        Logger.logException(e);
                    }

                    DaoSession session = DatabaseManager.getUserOrgSession(orgID);
                    if (session != null) {
                        // The department table is cleared before the insert, so it ends up holding
                        // exactly the snapshot's departments. The same clear-then-insert pattern
                        // is used for the other per-org tables below.
                        session.getDepartmentDao().deleteAll();
                        session.getDepartmentDao().insertOrReplaceInTx(departments);
                    }

                    // 保存部门信息，异步处理拼音
                    DataThreadPool.submit(new Job() {
                        @Override
                        protected void run() {
                            Logger.v(TAG, "begin department pinyin");
                            if (CommonUtil.isValid(departments)) {
                                for (Department department : departments) {
                                    String pinyin = PinyinUtil.getNamePinYin(department.getName());
                                    department.setPinYin(pinyin);
                                }
                                // The session is looked up again because the job runs later on the
                                // pool and the organization's session may have changed by then.
                                DaoSession session = DatabaseManager.getUserOrgSession(orgID);
                                if (session != null) {
                                    session.getDepartmentDao().insertOrReplaceInTx(departments);
                                }
                            }
                            Logger.v(TAG, "end department pinyin");
                        }
                    });
                }
            } catch (Exception e) {
                Logger.logException(e);
                return false;
            }
            Logger.v(TAG, "end department");

            // 解析部门-成员关系表
            sql = "select * from " + "user_department";
            try {
                if (!(snapShotDB instanceof SQLiteDatabase)) {
                    cursor = snapShotDB.rawQuery(sql, null);
                } else {
                    cursor = NBSSQLiteInstrumentation.rawQuery(snapShotDB, sql, null);
                }
                if (cursor != null) {
                    int depIdIndex = cursor.getColumnIndex("department_id");
                    int userIdIndex = cursor.getColumnIndex("user_id");
                    ArrayList<DepartmentMember> departmentMembers = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        long depId = cursor.getLong(depIdIndex);
                        long userId = cursor.getLong(userIdIndex);
                        // The key joins the two ids, for example department 12 and user 345 give
                        // "12_345". A duplicate pair in the snapshot therefore collapses into one
                        // row through insertOrReplace.
                        DepartmentMember departmentMember = new DepartmentMember(depId + "_" + userId);
                        departmentMember.setDepartmentId(depId);
                        departmentMember.setMemberId(userId);
                        departmentMembers.add(departmentMember);
                    }
                    cursor.close();

                    Logger.v(TAG, "orgId:" + orgID + ", department member size:" + departmentMembers.size());

                    DaoSession session = DatabaseManager.getUserOrgSession(orgID);
                    if (session != null) {
                        session.getDepartmentMemberDao().deleteAll();
                        session.getDepartmentMemberDao().insertOrReplaceInTx(departmentMembers);
                    }
                }
            } catch (Exception e) {
                Logger.logException(e);
                return false;
            }
            Logger.v(TAG, "end department_user");

            // 解析App账号表
            sql = "select * from " + "app_account";
            try {
                if (!(snapShotDB instanceof SQLiteDatabase)) {
                    cursor = snapShotDB.rawQuery(sql, null);
                } else {
                    cursor = NBSSQLiteInstrumentation.rawQuery(snapShotDB, sql, null);
                }
                if (cursor != null) {
                    int idIndex = cursor.getColumnIndex("id");
                    int nameIndex = cursor.getColumnIndex("name");
                    ArrayList<AppAccount> appAccounts = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String name = cursor.getString(nameIndex);
                        AppAccount appAccount = new AppAccount(id);
                        appAccount.setName(name);
                        appAccounts.add(appAccount);
                    }
                    cursor.close();

                    Logger.v(TAG, "orgId:" + orgID + ", appAccount size:" + appAccounts.size());

                    DaoSession session = DatabaseManager.getUserOrgSession(orgID);
                    if (session != null) {
                        session.getAppAccountDao().deleteAll();
                        session.getAppAccountDao().insertOrReplaceInTx(appAccounts);
                    }
                }
            } catch (Exception e) {
                Logger.logException(e);
                return false;
            }
            Logger.v(TAG, "end app_account");

            // 解析管理员表
            sql = "select * from " + "administrator";
            try {
                if (!(snapShotDB instanceof SQLiteDatabase)) {
                    cursor = snapShotDB.rawQuery(sql, null);
                } else {
                    cursor = NBSSQLiteInstrumentation.rawQuery(snapShotDB, sql, null);
                }
                if (cursor != null) {
                    // An administrator is identified by the user_id column, so the Admin id is the
                    // user's id.
                    int idIndex = cursor.getColumnIndex("user_id");
                    ArrayList<Admin> admins = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        Admin admin = new Admin(id);
                        admins.add(admin);
                    }
                    cursor.close();

                    Logger.v(TAG, "orgId:" + orgID + ", administrator size:" + admins.size());

                    DaoSession session = DatabaseManager.getUserOrgSession(orgID);
                    if (session != null) {
                        session.getAdminDao().deleteAll();
                        session.getAdminDao().insertOrReplaceInTx(admins);
                    }
                }
            } catch (Exception e) {
                // This step only logs its exception and leaves the result unchanged.
                Logger.logException(e);
            }

            // 解析部门管理员关系表
            sql = "select * from " + "department_manager";
            try {
                if (!(snapShotDB instanceof SQLiteDatabase)) {
                    cursor = snapShotDB.rawQuery(sql, null);
                } else {
                    cursor = NBSSQLiteInstrumentation.rawQuery(snapShotDB, sql, null);
                }
                if (cursor != null) {
                    int depIdIndex = cursor.getColumnIndex("department_id");
                    int userIdIndex = cursor.getColumnIndex("user_id");
                    ArrayList<DepartmentAdmin> departmentAdmins = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        long depId = cursor.getLong(depIdIndex);
                        long userId = cursor.getLong(userIdIndex);
                        DepartmentAdmin departmentAdmin = new DepartmentAdmin(depId + "_" + userId, depId, userId);
                        departmentAdmins.add(departmentAdmin);
                    }
                    cursor.close();

                    Logger.v(TAG, "orgId:" + orgID + ", department_manager size:" + departmentAdmins.size());

                    DaoSession session = DatabaseManager.getUserOrgSession(orgID);
                    if (session != null) {
                        session.getDepartmentAdminDao().deleteAll();
                        session.getDepartmentAdminDao().insertOrReplaceInTx(departmentAdmins);
                    }
                }
            } catch (Exception e) {
                // As with administrators, a failure here does not change the result.
                Logger.logException(e);
            }
        }
        return result;
    }

    /**
     * Requests the user's organization list and, while that user is still the owner, stores it in
     * OrgPool and preferences. An invalid userID gets only onFinish, with neither onSuccess nor
     * onFailure.
     */
    public static void fetchOrgList(final long userID, final AsyncCallback callback) {
        if (CommonUtil.isValid(userID)) {
            String strUrl = NetConfig.getGetUserOrgInfoUrl(userID);
            AsyncCallback asyncHandler = new AsyncCallback() {
                @Override
                public void onSuccess(String strData) {
                    try {
                        // The response is applied only if the owner is still the user who made the
                        // request, so a reply arriving after an account switch does not overwrite
                        // the new owner's data.
                        if (Owner.getInstance().getId() == userID) {
                            parseOrgsInfo(strData);
                        }
                    }
                    catch (Exception e) {
                        Logger.logException(e);
                    }
                    // The raw response is passed on even when parsing threw, so the caller's
                    // onSuccess does not mean OrgPool was updated.
                    if (callback != null) {
                        callback.onSuccess(strData);
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    if (callback != null) {
                        callback.onFailure(errorCode);
                    }
                }

                @Override
                public void onFinish() {
                    if (callback != null) {
                        callback.onFinish();
                    }
                }
            };
            RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, strUrl, asyncHandler);
            RESTClient.getInstance().sendRequest(requestBody);
        }
        else {
            if (callback != null) {
                callback.onFinish();
            }
        }
    }

    /**
     * Rebuilds the organization map from a JSON array. Only the first entry that parses to a
     * non-null Organization is kept, and the map is replaced even when a JSONException stops the
     * loop early.
     */
    private static void parseOrgsInfo(String strJsonData) {
        if (strJsonData != null) {
            HashMap<Long, Organization> newOrgMap = new HashMap<>();
            try {
                JSONArray jsonOrgListArray = NBSJSONArrayInstrumentation.init(strJsonData);
                int arrayLen = jsonOrgListArray.length();
                for (int idx = 0; idx < arrayLen; ++idx) {
                    Organization organization = Organization.getOrganizationFromJson(jsonOrgListArray.getJSONObject(idx));
                    Logger.v(TAG, "orgInfo:" + (!(jsonOrgListArray.getJSONObject(idx) instanceof JSONObject)?jsonOrgListArray.getJSONObject(idx).toString(4):NBSJSONObjectInstrumentation.toString(jsonOrgListArray.getJSONObject(idx), 4)));
                    if (organization != null) {
                        // An entry becomes the current organization when it is the only one in the
                        // array or when it carries an apiUrl.
                        if ((arrayLen <= 1) || (organization.getApiUrl() != null)) {
                            OrgPool.getInstance().setCurrentOrgID(organization.getId());
                            // The key is scoped to the owner id, for example owner 42 gives
                            // "42_http_root_about_organization". A trailing slash is appended so
                            // request paths can be concatenated directly.
                            // An entry without an api url parses to "" (key missing) or "null" (JSON
                            // null); neither is stored as the root.
                            if (CommonUtil.isValid(organization.getApiUrl()) && !"null".equals(organization.getApiUrl())) {
                                PrefConfig.setString(Owner.getInstance().getId() + "_http_root_about_organization", organization.getApiUrl() + "/");
                            }
                            // The bfs url is written only when valid, so an earlier stored value
                            // survives a response without one.
                            if (CommonUtil.isValid(organization.getBfsUrl())) {
                                PrefConfig.setString(Owner.getInstance().getId() + "_bfs_url_about_organization", organization.getBfsUrl());
                            }
                        }
                        newOrgMap.put(organization.getId(), organization);
                        break;
                    }
                    else {
                        Logger.e(TAG,"parse Org Info null");
                    }
                }
            }
            catch (JSONException e) {
                Logger.logException(e);
            }
            // With a null input nothing is touched, but with unparsable JSON the map is still set,
            // possibly to an empty one.
            OrgPool.getInstance().setOrgMap(newOrgMap);
        }
    }

    /**
     * Fetches one organization's details and stores them only when the returned id matches orgID.
     * An invalid orgID gets only onFinish.
     */
    public static void getOrgInfo(final long orgID, final AsyncCallback callback) {
        if (CommonUtil.isValid(orgID)) {
            String strUrl = NetConfig.getGetOrgDetailInfo(orgID);
            AsyncCallback asyncHandler = new AsyncCallback() {
                @Override
                public void onSuccess(String strJsonData) {
                    try {
                        JSONObject orgJson = NBSJSONObjectInstrumentation.init(strJsonData);
                        Logger.v(TAG, "orgInfo:" + (!(orgJson instanceof JSONObject)?orgJson.toString(4):NBSJSONObjectInstrumentation.toString(orgJson, 4)));
                        Organization organization = Organization.getOrganizationFromJson(orgJson);
                        // A response for a different organization is dropped, but the callback
                        // still receives it.
                        if (organization.getId() == orgID) {
                            OrgPool.getInstance().addOrganization(organization);
                            // These are the same per-owner preference keys written in
                            // parseOrgsInfo, so whichever call finishes last decides the stored
                            // api and bfs urls; a url that is missing keeps the earlier value.
                            if (CommonUtil.isValid(organization.getApiUrl()) && !"null".equals(organization.getApiUrl())) {
                                PrefConfig.setString(Owner.getInstance().getId() + "_http_root_about_organization", organization.getApiUrl() + "/");
                            }
                            if (CommonUtil.isValid(organization.getBfsUrl())) {
                                PrefConfig.setString(Owner.getInstance().getId() + "_bfs_url_about_organization", organization.getBfsUrl());
                            }
                        }
                    }
                    catch (Exception e) {
                        Logger.logException(e);
                    }
                    // onSuccess is called with the raw JSON even when parsing failed or the id did
                    // not match.
                    if (callback != null) {
                        callback.onSuccess(strJsonData);
                    }
                }

                @Override
                public void onFinish() {
                    if (callback != null) {
                        callback.onFinish();
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    if (callback != null) {
                        callback.onFailure(errorCode);
                    }
                }
            };
            RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, strUrl, asyncHandler);
            RESTClient.getInstance().sendRequest(requestBody);
        }
        else {
            if (callback != null) {
                callback.onFinish();
            }
        }
    }

    /**
     * Reads the organization's apps (GET orgs/{id}/apps, a JSON array of AppInfo) and keeps the
     * ids of the installed ones in AppPool, whose state goes to 2 (updated) or 3 (failed).
     */
    public static void getAppList(final long orgID, final AsyncCallback callback) {
        if (!CommonUtil.isValid(orgID)) {
            if (callback != null) {
                callback.onFailure(ErrorConfig.ErrorMessage.EC_UNKNOWN_ERROR.getErrorCode());
                callback.onFinish();
            }
            return;
        }
        RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, NetConfig.getAppListUrl(orgID), new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                HashSet<Integer> appIds = new HashSet<>();
                try {
                    JSONArray apps = NBSJSONArrayInstrumentation.init(strJsonData);
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject app = apps.getJSONObject(i);
                        if (app.optInt("is_install", 0) == 1) {
                            appIds.add(app.getInt("app"));
                        }
                    }
                    AppPool.getInstance().setAppIds(appIds);
                    AppPool.getInstance().setUpdateState(2);
                } catch (Exception e) {
                    Logger.logException(e);
                    AppPool.getInstance().setUpdateState(3);
                }
                if (callback != null) {
                    callback.onSuccess(strJsonData);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                AppPool.getInstance().setUpdateState(3);
                if (callback != null) {
                    callback.onFailure(errorCode);
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
        RESTClient.getInstance().sendRequest(requestBody);
    }
}
