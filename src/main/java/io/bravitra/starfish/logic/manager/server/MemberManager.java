/*
 * Resolves organisation members, users and their online agents by id lists, going to the server
 * only for ids that the in-memory pools cannot answer. The cache checks run as Jobs on
 * DataThreadPool; they split a comma-separated id string, collect missing or stale ids and either
 * report success at once or request just those ids. Replies are parsed back into MemberPool or
 * UserPool, so callers read results from the pools, and the callbacks mostly receive an empty
 * string. When everything is cached, onSuccess and onFinish are called from the worker thread.
 */
package io.bravitra.starfish.logic.manager.server;

import com.google.gson.Gson;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.config.NetConfig;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.user.EventUserOnlineStatus;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.json.AgentInfo;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.UserPool;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberManager {

    private static final String TAG = MemberManager.class.getSimpleName();

    /**
     * An invalid orgID ends at once with onFinish only, so neither onSuccess nor onFailure is
     * sent.
     */
    public static void getMemberListInfo(long orgID, String memberIDs, final AsyncCallback callback) {
        if (!CommonUtil.isValid(orgID)) {
            if (callback != null) callback.onFinish();
            return;
        }

        Job job = new Job() {
            @Override
            protected void run() {
                // For example "1,2,3", where member 2 is pooled and isUpdate() is true, leads to a
                // server request for "1,3".
                ArrayList<Long> idArray = StringUtils.getLongArrayFromSplit(memberIDs, ",");
                ArrayList<Long> newIDArray = new ArrayList<>();
                boolean isFull = true;
                // If isValid rejects the parsed list, nothing is checked and isFull stays true, so
                // the caller gets an immediate empty success.
                if (CommonUtil.isValid(idArray)) {
                    for (Long id : idArray) {
                        Member member = MemberPool.getInstance().getMemberByID(id);
                        if (member==null || !member.isUpdate()){
                            isFull = false;
                            newIDArray.add(id);
                        }
                    }
                }
                if (isFull) {
                    if (callback != null) {
                        callback.onSuccess("");
                        callback.onFinish();
                    }
                } else {
                    String newIDList = StringUtils.join(newIDArray, ",");
                    getMemberListInfoFromServer(orgID, newIDList, callback);
                }
            }
        };
        job.setName("getMemberListInfo");
        DataThreadPool.submit(job);
    }

    /**
     * Requests member details for the given ids in one organisation without checking the pool
     * first; the ids are passed to the URL builder as given.
     */
    public static void getMemberListInfoFromServer(final long orgID, String memberIDs, final AsyncCallback callback) {
        if (CommonUtil.isValid(orgID)) {
            String strUrl = NetConfig.getGetOrgMembersInfoUrl(orgID, memberIDs);
            AsyncCallback asyncHandler = new AsyncCallback() {
                @Override
                public void onSuccess(String strJsonData) {
                    try {
                        // The reply is an object keyed by user id, and each value becomes a Member
                        // bound to orgID. A parse error stops the loop, but members already
                        // written stay in the pool, and the caller still gets onSuccess("").
                        JSONObject respObj = new JSONObject(strJsonData);
                        Iterator iterator = respObj.keys();
                        while (iterator.hasNext()){
                            String userId = iterator.next().toString();
                            JSONObject userInfo = respObj.getJSONObject(userId);
                            Member member = Member.getMemberFromJson(userInfo, orgID);
                            MemberPool.getInstance().updateMember(member);
                        }
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                    // onSuccess does not call onFinish itself; the caller's onFinish is forwarded
                    // only through the handler's own onFinish below.
                    if (callback != null) {
                        callback.onSuccess("");
                    }
                }

                @Override
                public void onFailure(int error) {
                    if (null != callback) {
                        callback.onFailure(error);
                    }
                }

                @Override
                public void onFinish() {
                    if (null != callback) {
                        callback.onFinish();
                    }
                }
            };
            RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, strUrl, asyncHandler);

            RESTClient.getInstance().sendRequest(requestBody);

        } else {
            if (callback != null) callback.onFinish();
        }
    }

    /**
     * Makes sure full User records exist for the given ids, fetching only the missing ones in the
     * background.
     */
    public static void fetchUserInfoList(String idList, final AsyncCallback callback) {
        Job job = new Job() {
            @Override
            protected void run() {
                ArrayList<Long> tmpList = StringUtils.getLongArrayFromSplit(idList,",");
                ArrayList<Long> idQueue = new ArrayList<>();
                // Only positive ids are kept; for example "5,0,-1,7" leaves [5,7]. tmpList is then
                // refilled with the filtered ids, and idQueue is emptied so it can collect the ids
                // that still need fetching.
                for (long id : tmpList){
                    if (id>0) idQueue.add(id); // only valid id will be got.
                }
                tmpList.clear();
                tmpList.addAll(idQueue);
                idQueue.clear();

                boolean isFull = true;
                for (long id : tmpList){
                    User user = UserPool.getInstance().getUserById(id);
                    // A pooled user counts as cached only if it is marked full. If every id was
                    // filtered out, the loop is empty and the caller gets an immediate success.
                    if (user!=null && user.getIsFull()){
                        continue;
                    }else{
                        isFull = false;
                        idQueue.add(id);
                    }
                }
                if (isFull){
                    if (callback != null){
                        callback.onSuccess("");
                        callback.onFinish();
                    }
                }else{
                    String newIDList = StringUtils.join(idQueue, ",");
                    fetchUserInfoListFromNet(newIDList, callback);
                }
            }
        };
        job.setName("fetchUserInfoList");
        DataThreadPool.submit(job);
    }
    /**
     * The positive-id filter is repeated because this method is public and can be called directly
     * with an unfiltered list.
     */
    public static void fetchUserInfoListFromNet(String idList, final AsyncCallback callback) {
        ArrayList<Long> tmpList = StringUtils.getLongArrayFromSplit(idList,",");
        ArrayList<Long> idQueue = new ArrayList<>();
        for (long id : tmpList){
            if (id>0) idQueue.add(id); // only valid id will be got.
        }

        String newIDList = StringUtils.join(idQueue, ",");

        String strUrl = NetConfig.getUserInfoUrl(newIDList);
        AsyncCallback asyncHandler = new AsyncCallback() {
            @Override
            public void onSuccess(String jsonData) {
                Logger.d(TAG, "fetch UserInfo List:" + jsonData);
                try {
                    // The reply is a JSON array of users; each one is marked full before pooling,
                    // so later fetchUserInfoList calls treat it as cached.
                    JSONArray userArray = new JSONArray(jsonData);
                    for (int i = 0; i < userArray.length(); ++i) {
                        User newUser = User.getUserFromJson(userArray.getJSONObject(i));
                        newUser.setIsFull(true);
                        UserPool.getInstance().updateUser(newUser);
                    }
                } catch (JSONException e) {
                    Logger.logException(e);
                }

                if (null != callback) {
                    callback.onSuccess("");
                }
            }

            @Override
            public void onFailure(int error) {
                // A not-modified error is passed to the caller as onSuccess("ok"), so the pooled
                // users are kept as they are.
                if (error==ErrorConfig.ErrorMessage.EC_HTTP_NO_MODIFIED.getErrorCode()){
                    if (callback!=null) callback.onSuccess("ok");
                }else {
                    if (null != callback) {
                        callback.onFailure(error);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (null != callback) {
                    callback.onFinish();
                }
            }
        };
        RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, strUrl, asyncHandler);

        RESTClient.getInstance().sendRequest(requestBody);
    }

    /**
     * Refreshes the online agents of the given users, requesting only ids whose agent data is
     * missing or stale, and posts an online-status event once the reply is applied.
     */
    public static void getAgentInfo(String idList, final AsyncCallback callback) {
        Job job = new Job() {
            @Override
            protected void run() {
                ArrayList<Long> idArray = StringUtils.getLongArrayFromSplit(idList,",");
                ArrayList<Long> newIDArray = new ArrayList<>();
                boolean isFull = true;
                if (CommonUtil.isValid(idArray)){
                    for (Long id : idArray){
                        User user = UserPool.getInstance().getUserById(id);
                        // Data counts as stale when the user is absent, when updatedAt is earlier
                        // than IMLibManager.getStartTime(), when updatedAt is more than 15 seconds
                        // old (updatedAt 1000 and now 1020 gives 20, so it is refetched) or when
                        // there is no agent list.
                        if (user==null ||
                            user.getUpdatedAt()<IMLibManager.getStartTime() ||
                            (System.currentTimeMillis()/1000 - user.getUpdatedAt())>15 ||
                            user.getAgentList()==null){
                            isFull = false;
                            newIDArray.add(id);
                        }
                    }
                }
                if(isFull){
                    if (callback != null){
                        callback.onSuccess("");
                        callback.onFinish();
                    }
                }else{
                    final String newIDList = StringUtils.join(newIDArray, ",");

                    String strUrl = NetConfig.getGetAgentInfoUrl(newIDList);
                    RequestBody reqBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, strUrl, new AsyncCallback() {
                        @Override
                        public void onSuccess(String strJsonData) {
                            try {
                                JSONObject json = new JSONObject(strJsonData);
                                // The reply is applied to the full original id list, not just the
                                // requested ids; ids with no entry in the reply are skipped by the
                                // isNull check.
                                ArrayList<Long> idArray = StringUtils.getLongArrayFromSplit(idList,",");
                                for (Long id : idArray){
                                    User user = UserPool.getInstance().getUserById(id);
                                    // The owner is the only id that gets a new User when absent
                                    // from the pool; other unknown ids are skipped.
                                    if (user==null && id== Owner.getInstance().getId()){
                                        user = new User(id);
                                    }
                                    String idStr = id+"";
                                    if(user!=null && !json.isNull(idStr)) {
                                        JSONArray agentJSON = json.getJSONArray(idStr);
                                        if (agentJSON!=null) {
                                            ArrayList<AgentInfo> agentList = new ArrayList<AgentInfo>();
                                            Gson gson = new Gson();
                                            AgentInfo[] _agentArray = gson.fromJson(agentJSON.toString(), AgentInfo[].class);
                                            // The user starts offline, becomes online if any agent
                                            // reports isOnline() equal to 1, and only those online
                                            // agents are kept in the list.
                                            user.setOnline(false);
                                            for (AgentInfo agentInfo : _agentArray) {
                                                if (agentInfo!=null && agentInfo.isOnline()==1){
                                                    agentList.add(agentInfo);
                                                    user.setOnline(true);
                                                }
                                            }
                                            user.setAgentList(agentList);
                                            // updatedAt is set in seconds, the same unit as the
                                            // 15-second check above.
                                            user.setUpdatedAt((int) (System.currentTimeMillis()/1000));
                                            UserPool.getInstance().addUser(user);
                                        }
                                    }
                                }
                                // The event carries the whole original id list. It is skipped if
                                // parsing throws, but the caller still receives the raw reply.
                                EventDelegate.sendEventMsg(new EventUserOnlineStatus(idList));
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                            if (callback!=null) callback.onSuccess(strJsonData);
                        }

                        @Override
                        public void onFinish() {
                            if (callback!=null) callback.onFinish();
                        }

                        @Override
                        public void onFailure(int error) {
                            if (callback!=null) callback.onFailure(error);
                        }
                    });
                    RESTClient.getInstance().sendRequest(reqBody);
                }
            }
        };
        job.setName("getAgentInfo");
        DataThreadPool.submit(job);
    }

    /**
     * Sends a DELETE with no body to take the given agent types of user uid offline, passing every
     * result straight through to the caller.
     */
    public static void offlineAgent(long uid, String typeList, final AsyncCallback callback){
        String strUrl = NetConfig.getOfflineAgentUrl(uid, typeList);
        RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_DELETE, strUrl, null, new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                if (callback!=null) callback.onSuccess(strJsonData);
            }

            @Override
            public void onFinish() {
                if (callback!=null) callback.onFinish();
            }

            @Override
            public void onFailure(int error) {
                if (callback!=null) callback.onFailure(error);
            }
        });
        RESTClient.getInstance().sendRequest(requestBody);
    }
}
