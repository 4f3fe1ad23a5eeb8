package io.bravitra.starfish.logic.manager.server;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.config.NetConfig;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class DepartmentManager {
    private final static String TAG = DepartmentManager.class.getSimpleName();

    public static void updateDepartment(final long orgID ,final Long departmentID, final String departmentName, final AsyncCallback callBack) {

        // On an invalid org ID only onFinish is called, with no onSuccess or onFailure, so callers
        // must not wait for one of those.
        if (CommonUtil.isValid(orgID)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", departmentName);

                final String strUrl = NetConfig.getUpdateDepartment(orgID, departmentID);

                AsyncCallback asyncHandler = new AsyncCallback() {
                    @Override
                    public void onSuccess(String strJsonData) {
                        // The server's response is parsed and stored as the new department state
                        // rather than patching the cached entry.
                        Department newDepartment = Department.getDepartmentFromStr(strJsonData, orgID);
                        DepartmentPool.getInstance().addDepartment(newDepartment);

                        if (callBack != null) {
                            callBack.onSuccess(strJsonData);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (callBack != null) {
                            callBack.onFinish();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (callBack != null) {
                            callBack.onFailure(errorCode);
                        }
                    }
                };
                // The body holds only the new name.
                RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_PATCH, strUrl, jsonObject.toString(), asyncHandler);
                RESTClient.getInstance().sendRequest(requestBody);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            if (callBack != null) {
                callBack.onFinish();
            }
        }
    }

    /**
     * Ensures the pool holds a full record for the department. On a network hit the callback gets
     * the raw JSON; on a cache hit it gets "".
     */
    public static void getDepartmentInfo(final long orgID, final long departmentID, final AsyncCallback callback){
        if(CommonUtil.isValid(orgID )){
            Job job = new Job() {
                @Override
                protected void run() {
                    Department department = DepartmentPool.getInstance().getDepartmentById(departmentID);
                    // Answers from the pool only when the department is cached and marked full; a
                    // missing or partial entry triggers a server fetch.
                    if(department == null || !department.getIsFull()) {
                        String strUrl = NetConfig.getGetDepartmentInfo(orgID, departmentID);

                        AsyncCallback asyncHandler = new AsyncCallback() {
                            @Override
                            public void onSuccess(String strJsonData) {
                                Logger.v(TAG, "department content:" + strJsonData);
                                try {
                                    Department department = Department.getDepartmentFromStr(strJsonData, orgID);
                                    // Marked full before storing, so the next call for this
                                    // department takes the cached branch.
                                    department.setIsFull(true);
                                    DepartmentPool.getInstance().updateDepartment(department);
                                }catch (Exception e){
                                    Logger.logException(e);
                                }

                                if (callback != null) {
                                    callback.onSuccess(strJsonData);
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

                    }else{
                        if (callback != null) {
                            // An empty string here means the data is already in the pool, not that
                            // the department is empty; callers must read it from DepartmentPool.
                            callback.onSuccess("");
                            callback.onFinish();
                        }
                    }
                }
            };
            job.setName("getDepartmentInfo");
            DataThreadPool.submit(job);
        }else{
            if(callback != null){
                callback.onFinish();
            }
        }
    }

    /**
     * Builds a comma-separated page of contact keys for the children of parentID from the local
     * pool only; no request is sent. Callbacks run on the job thread.
     */
    public static void fetchSubDepartmentItems(final long orgID, final long parentID, final boolean isDepartFirst, final int page, final int count, final AsyncCallback callback) {
        if(CommonUtil.isValid(orgID )){
            Job job = new Job() {
                @Override
                protected void run() {
                    ArrayList<Contact> subContact = DepartmentPool.getInstance().getSubItem(parentID, isDepartFirst);

                    final StringBuilder result = new StringBuilder("");
                    if(CommonUtil.isValid(subContact)) {
                        // Pages are 1-based: with count 20, page 1 covers indices 0 to 19 and page
                        // 2 covers 20 to 39; page 0 or below gives a negative start, which is
                        // clamped to 0.
                        int startIndex = (page - 1) * count;
                        int endIndex = page * count;
                        if (startIndex < 0) {
                            startIndex = 0;
                        }

                        // The loop stops at the list size, so a page past the end yields an empty
                        // string rather than an exception.
                        for (int i = startIndex; i < endIndex && i < subContact.size(); i++) {
                            // The first key is written without a leading comma, so the result
                            // reads like "a,b,c".
                            if (result.toString().equalsIgnoreCase("")) {
                                result.append(subContact.get(i).getContactKey());
                            } else {
                                result.append(",").append(subContact.get(i).getContactKey());
                            }
                        }
                    }

                    // Success is reported even when the parent has no children; the caller then
                    // receives an empty string.
                    if (callback != null) {
                        callback.onSuccess(result.toString());
                        callback.onFinish();
                    }
                }
            };
            job.setName("fetchSubDepartmentItems");
            DataThreadPool.submit(job);
        }else{
            if(callback != null){
                callback.onFinish();
            }
        }
    }


    /**
     * Filters the pooled members of a department by name and returns a page of their IDs. It uses
     * the pool only, so members that have not been fetched yet are never found.
     */
    public static void searchDepartmentDetailMemberList(final long orgID, final long departmentID, final String searchText, final int direct, final int page, final int pageCount, final AsyncCallback callback){
        if(CommonUtil.isValid(orgID )){
            Job job = new Job() {
                @Override
                protected void run() {
                    ArrayList<Member> pendingMemberList = DepartmentPool.getInstance().getSubMembers(departmentID, direct);
                    ArrayList<Member> memberList = new ArrayList<Member>();

                    for (Member member : pendingMemberList) {
                        // The match is a case-sensitive substring test, so a searchText of ""
                        // matches every member.
                        if (member.getName().contains(searchText)) {
                            memberList.add(member);
                        }
                    }


                    if(CommonUtil.isValid(memberList)) {
                        // Same 1-based paging as fetchSubDepartmentItems: with pageCount 10, page
                        // 3 covers indices 20 to 29.
                        int startIndex = (page - 1) * pageCount;
                        int endIndex = page * pageCount;
                        if (startIndex < 0) {
                            startIndex = 0;
                        }

                        StringBuilder builder = new StringBuilder("");
                        for (int i = startIndex; i < endIndex && i < memberList.size(); i++) {
                            if (builder.toString().equals("")) {
                                builder.append(memberList.get(i).getId());
                            } else {
                                builder.append(",").append(memberList.get(i).getId());
                            }
                        }

                        if (callback != null) {
                            callback.onSuccess(builder.toString());
                            callback.onFinish();
                        }
                    }else{
                        if(callback != null){
                            callback.onSuccess("");
                            callback.onFinish();
                        }
                    }
                }
            };
            job.setName("fetchDepartmentDetailMemberList");
            DataThreadPool.submit(job);
        }else{
            if(callback != null){
                callback.onFinish();
            }
        }
    }

    /**
     * Returns a comma-separated list of member IDs for a department, first from the pool and
     * otherwise from the server.
     */
    public static void fetchDepartmentDetailMemberList(final long orgID, final long departmentID, final int direct,final int page, final int pageCount, final AsyncCallback callback) {
        if(CommonUtil.isValid(orgID )){
            Job job = new Job() {
                @Override
                protected void run() {
                    ArrayList<Member> memberList = DepartmentPool.getInstance().getSubMembers(departmentID, direct);
                    // A non-empty pool list is treated as complete, and only an empty or missing
                    // list goes to the server.
                    if(CommonUtil.isValid(memberList)) {
                        int startIndex = (page - 1) * pageCount;
                        int endIndex = page * pageCount;
                        if (startIndex < 0) {
                            startIndex = 0;
                        }

                        StringBuilder builder = new StringBuilder("");
                        for (int i = startIndex; i < endIndex && i < memberList.size(); i++) {
                            if (builder.toString().equals("")) {
                                builder.append(memberList.get(i).getId());
                            } else {
                                builder.append(",").append(memberList.get(i).getId());
                            }
                        }

                        if (callback != null) {
                            callback.onSuccess(builder.toString());
                            callback.onFinish();
                        }
                    }else {
                        String strUrl = NetConfig.getGetDepartmentMember(orgID, "" + departmentID, direct);

                        AsyncCallback asyncHandler = new AsyncCallback() {
                            @Override
                            public void onSuccess(String strJsonData) {
                                StringBuilder builder = new StringBuilder("");
                                try {
                                    JSONObject resultJson = NBSJSONObjectInstrumentation.init(strJsonData);
                                    // The response is keyed by the department ID as a string, e.g.
                                    // {"42":[1,2,3]}; a missing key leaves the result empty.
                                    if (!resultJson.isNull("" + departmentID)) {
                                        JSONArray membersJson = resultJson.getJSONArray("" + departmentID);
                                        ArrayList<Long> memberIDs = new ArrayList<Long>();
                                        // The server result is returned whole; page and pageCount
                                        // apply only to the cached branch.
                                        for (int i = 0; i < membersJson.length(); i++) {
                                            if (builder.toString().equals("")) {
                                                builder.append(membersJson.getLong(i));
                                            } else {
                                                builder.append(",").append(membersJson.getLong(i));
                                            }

                                            memberIDs.add(membersJson.getLong(i));
                                        }
                                        // Stores the IDs so later calls take the cached branch.
                                        DepartmentPool.getInstance().addMembers(departmentID, memberIDs);
                                    }

                                }catch(Exception e){
                                    Logger.logException(e);
                                }
                                if (callback != null) {
                                    callback.onSuccess(builder.toString());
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
                }
            };
            job.setName("fetchDepartmentDetailMemberList");
            DataThreadPool.submit(job);
        }else{
            if(callback != null){
                callback.onFinish();
            }
        }
    }

    /**
     * Returns a comma-separated list of department IDs for a member, from the pool or else from
     * the server.
     */
    public static void getUserDepartment(final long orgID, final long memberID, final boolean isDirect, final AsyncCallback callback){
        if(CommonUtil.isValid(orgID )){
            Job job = new Job() {
                @Override
                protected void run() {
                    ArrayList<Department> departments = DepartmentPool.getInstance().getUserDepartments(memberID, isDirect);

                    // A non-empty cached list is returned as is; only an empty result triggers a
                    // fetch.
                    if(CommonUtil.isValid(departments)){
                        StringBuilder result = new StringBuilder("");
                        for(Department department : departments){
                            if(result.toString().equalsIgnoreCase("")){
                                result.append(department.getId());
                            }else{
                                result.append(",").append(department.getId());
                            }
                        }

                        if(callback != null){
                            callback.onSuccess(result.toString());
                            callback.onFinish();
                        }
                    }else {
                        // The server flag is 1 for direct membership and 0 otherwise.
                        String strUrl = NetConfig.getGetUserDepartment(orgID, memberID, isDirect ? 1 : 0);

                        AsyncCallback asyncHandler = new AsyncCallback() {
                            @Override
                            public void onSuccess(String strJsonData) {
                                StringBuilder result = new StringBuilder("");
                                try {
                                    ArrayList<Long> departmentIDs = new ArrayList<Long>();
                                    JSONArray jsonArray = NBSJSONArrayInstrumentation.init(strJsonData);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        Department department = Department.getDepartmentFromJson(jsonObject, orgID);

                                        DepartmentPool.getInstance().addDepartment(department);

                                        if (result.toString().equalsIgnoreCase("")) {
                                            result.append(department.getId());
                                        } else {
                                            result.append(",").append(department.getId());
                                        }

                                        departmentIDs.add(department.getId());
                                    }

                                    // Replaces the member's stored department list with exactly
                                    // what the server returned, so departments that were dropped
                                    // go away.
                                    DepartmentPool.getInstance().resetMemberDepartments(memberID, departmentIDs);
                                }catch(Exception e){
                                    Logger.logException(e);
                                }
                                if (callback != null) {
                                    callback.onSuccess(result.toString());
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

                }
            };
            job.setName("getUserDepartment");
            DataThreadPool.submit(job);
        }else{
            if(callback != null){
                callback.onFinish();
            }
        }
    }

    /**
     * Unlike the other methods here, the org ID is not validated; only the department ID is. Runs
     * on the data pool.
     */
    public static void changeDepartmentForbiddenStatus(final long orgId, final long departmentID, final boolean isForbidden, final AsyncCallback callback) {
        Job job = new Job() {
            @Override
            protected void run() {
                if (!CommonUtil.isValid(departmentID)) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                } else {
                    String strUrl = NetConfig.getUpdateGroupAttributeUrl(orgId);
                    try {
                        JSONArray msgJson = new JSONArray();
                        JSONObject contentJson = new JSONObject();
                        contentJson.put("peer_id", departmentID);
                        // The peer type is sent as the enum's ordinal, so reordering CONTACT_TYPE
                        // changes the value on the wire.
                        contentJson.put("peer_type", Contact.CONTACT_TYPE.CONTACT_DEPARTMENT.ordinal());
                        // The server expects 1 or 0 rather than a boolean.
                        contentJson.put("message_forbidden", isForbidden ? 1 : 0);
                        msgJson.put(contentJson);

                        Logger.d(TAG, "changeForbiddenStatus, json:" + msgJson.toString(4));
                        AsyncCallback asyncHandler = new AsyncCallback() {
                            @Override
                            public void onSuccess(String strJsonData) {
                                // The local copy is updated only after the server accepts the
                                // change, and only if the department is already cached.
                                Department department = DepartmentPool.getInstance().getDepartmentById(departmentID);
                                if (department != null) {
                                    department.setIsMessageForbidden(isForbidden);
                                    DepartmentPool.getInstance().updateDepartment(department);
                                }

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

                        RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_POST, strUrl, msgJson.toString(), asyncHandler);
                        RESTClient.getInstance().sendRequest(requestBody);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        DataThreadPool.submit(job);
    }

    /**
     * Uses the same group-attribute endpoint and payload shape as changeDepartmentForbiddenStatus,
     * with an announcement field in place of the forbidden flag.
     */
    public static void updateDepartmentAnnouncement(final long orgId, final long departmentID, final String announcement, final AsyncCallback callback) {
        Job job = new Job() {
            @Override
            protected void run() {
                if (!CommonUtil.isValid(departmentID)) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                } else {
                    String strUrl = NetConfig.getUpdateGroupAttributeUrl(orgId);
                    try {
                        JSONArray msgJson = new JSONArray();
                        JSONObject contentJson = new JSONObject();
                        contentJson.put("peer_id", departmentID);
                        contentJson.put("peer_type", Contact.CONTACT_TYPE.CONTACT_DEPARTMENT.ordinal());
                        contentJson.put("announcement", announcement);
                        msgJson.put(contentJson);

                        Logger.d(TAG, "announcement, json:" + msgJson.toString(4));
                        AsyncCallback asyncHandler = new AsyncCallback() {
                            @Override
                            public void onSuccess(String strJsonData) {
                                Department department = DepartmentPool.getInstance().getDepartmentById(departmentID);
                                if (department != null) {
                                    // Seconds since the epoch, cast to int to fit setUpdatedAt;
                                    // this matches the local change time, not the server's.
                                    int updateTime = (int) (System.currentTimeMillis() / 1000);
                                    department.setUpdatedAt(updateTime);
                                    department.setAnnouncement(announcement);
                                    DepartmentPool.getInstance().updateDepartment(department);
                                }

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

                        RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_POST, strUrl, msgJson.toString(), asyncHandler);
                        RESTClient.getInstance().sendRequest(requestBody);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        DataThreadPool.submit(job);
    }
}
