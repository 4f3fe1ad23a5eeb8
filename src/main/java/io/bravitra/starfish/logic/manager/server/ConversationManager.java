package io.bravitra.starfish.logic.manager.server;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.common.util.lz4.Lz4Util;
import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.config.FileSystem;
import io.bravitra.starfish.logic.config.NetConfig;
import io.bravitra.starfish.logic.downloader.DownLoadManager;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.message.base.MessageFactory;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class ConversationManager {
    private static final String TAG = ConversationManager.class.getSimpleName();

    public static void deleteConversation(final long orgID, final String cvsKey, final AsyncCallback callback) {
        // The key is split into the peer ID and peer type used in the URL. A null result means the
        // key could not be read, and the call finishes without sending a request.
        final AbstractMap.SimpleEntry<Long, Integer> info = Conversation.getInfoFromKey(cvsKey);
        if (!CommonUtil.isValid(orgID) || !CommonUtil.isValid(cvsKey) || info == null) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }

        String strUrl = NetConfig.getHttpDeleteConversationV2Url(orgID, Owner.getInstance().getId(), info.getKey(), info.getValue());
        AsyncCallback asyncCallback = new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                // Local state is only cleared after the server confirms the delete, and messages
                // are removed before the conversation itself.
                ConversationMessagePool.getInstance().removeMessage(cvsKey);// clean private message

                ConversationPool.getInstance().deleteByCvsKey(cvsKey);// clean conversation
                if (callback != null) {
                    callback.onSuccess("");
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

        RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_DELETE, strUrl, asyncCallback);
        RESTClient.getInstance().sendRequest(requestBody);
    }

    public static void inquireConversation(final long orgId, String cvsKey, final AsyncCallback callback) {
        if (!CommonUtil.isValid(cvsKey)) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }

        // The key is expected in the form "peerID_peerType", for example "1234_1", which gives
        // peer ID 1234 and peer type 1.
        String[] parts = cvsKey.split("_");
        if (parts.length != 2) {
            return;
        }

        long peerID = Long.parseLong(parts[0]);

        int peerType = Integer.parseInt(parts[1]);

        String strUrl = NetConfig.getInquireConversationDetail(orgId, Owner.getInstance().getId(), peerID, peerType);
        AsyncCallback asyncHandler = new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                Logger.i(TAG, "[inquireConversation] onSuccess : " + strJsonData);
                // An empty object "{}" means there is nothing to merge, so the pool is left as is.
                // The caller still receives onSuccess with the raw data.
                if (CommonUtil.isValid(strJsonData) && !strJsonData.equalsIgnoreCase("{}")) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = NBSJSONObjectInstrumentation.init(strJsonData);
                        // The conversation is built for the currently selected org rather than the
                        // orgId passed in.
                        Conversation newConversation = Conversation.getConversationFromJson(jsonObject, OrgPool.getInstance().getCurrentOrgID());
                        if (newConversation != null) {
                            ConversationPool.getInstance().updateConversation(newConversation);
                        }
                    } catch (JSONException e) {
                        Logger.logException(e);
                    }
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
    }

    public static void fetchAllConversationMsg(final long orgID, final long memberID, final AsyncCallback callback) {
        if (!CommonUtil.isValid(orgID)) {
            if (callback != null) {
                callback.onFailure(ErrorConfig.ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
            }
            return;
        }
        Job job = new Job() {
            @Override
            protected void run() {
                try {
                    String strUrl = NetConfig.getFetchAllConversationMsgUrl(orgID, Owner.getInstance().getId());
                    // The download target is the snapshot path plus a millisecond timestamp. For
                    // example, the base path with "_1700000000000" appended keeps each download
                    // apart from earlier leftovers. The decompressed output always goes to the
                    // same fixed file name.
                    String snapShotPath = FileSystem.getConversationMsgSnapShotPath(orgID, memberID) + "_" + System.currentTimeMillis();

                    String snapShotDir = FileSystem.getConversationMsgSnapShotPath(orgID, memberID);
                    // The directory has to exist before either the download or the decompression
                    // writes into it. forceMkdir throws if it cannot create it, which falls into
                    // the catch below.
                    FileUtils.forceMkdir(new File(snapShotDir));
                    final String snapShotTargetPath = snapShotDir + "/starfish_conv_msg";
                    if (FileUtil.isFileExist(snapShotPath)) {
                        FileUtil.deleteFile(snapShotPath);
                    }

                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/octet-stream");
                    headers.put("Accept", "*/*");
                    // The download runs synchronously on this pool thread, so the checks that
                    // follow see the finished file.
                    boolean isSuccess = DownLoadManager.getInstance().syncLoadingHttpFile(strUrl, snapShotPath, headers);
                    Logger.v(TAG, "load conv snap, orgID:" + orgID + ", memberID:" + memberID + ", isSuccess:" + isSuccess);
                    if (!isSuccess) {
                        Logger.e(TAG, "download snapshot failed!");
                        if (callback != null) {
                            callback.onFailure(ErrorConfig.ErrorMessage.EC_CLIENT_NETWORK_ERROR.getErrorCode());
                            callback.onFinish();
                        }
                        return;
                    }

                    // A reported success is not trusted on its own; the file must really exist
                    // before it is decompressed.
                    if (!FileUtil.isFileExist(snapShotPath)) {
                        Logger.e(TAG, snapShotPath + " file not exist");
                        if (callback != null) {
                            callback.onFailure(ErrorConfig.ErrorMessage.EC_NO_SUCH_FILE.getErrorCode());
                            callback.onFinish();
                        }
                        return;
                    }

                    // The snapshot arrives LZ4-compressed and has to be unpacked into the target
                    // file before it can be parsed as JSON.
                    isSuccess = Lz4Util.unCompress(snapShotPath, snapShotTargetPath);
                    if (!isSuccess) {
                        if (callback != null) {
                            callback.onFailure(ErrorConfig.ErrorMessage.EC_UNKNOWN_ERROR.getErrorCode());
                            callback.onFinish();
                        }
                        return;
                    }

                    if (!FileUtil.isFileExist(snapShotTargetPath)) {
                        Logger.e(TAG, snapShotTargetPath + " file not exist");
                        if (callback != null) {
                            callback.onFailure(ErrorConfig.ErrorMessage.EC_NO_SUCH_FILE.getErrorCode());
                            callback.onFinish();
                        }
                        return;
                    }

                    // In the failure paths of this job, onFailure is always followed by onFinish.
                    // The success path sends onSuccess and then onFinish.
                    isSuccess = parseAllCovMsg(orgID, snapShotTargetPath);
                    if (isSuccess) {
                        if (callback != null) {
                            callback.onSuccess("");
                            callback.onFinish();
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(ErrorConfig.ErrorMessage.EC_UNKNOWN_ERROR.getErrorCode());
                            callback.onFinish();
                        }
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) {
                        callback.onFailure(ErrorConfig.ErrorMessage.EC_UNKNOWN_ERROR.getErrorCode());
                        callback.onFinish();
                    }
                }
            }
        };
        DataThreadPool.submit(job);
    }

    /**
     * Reads the decompressed snapshot as one JSON array of conversations, each with an optional
     * "message_lists". Returns false if the file is missing or if any read or parse step throws;
     * in that case the conversation pool is left untouched.
     */
    private static boolean parseAllCovMsg(long orgID, String snapShotPath) {
        if (!FileUtil.isFileExist(snapShotPath)) {
            return false;
        }

        try {
            String data = FileUtils.readFileToString(new File(snapShotPath));

            JSONArray jsonConArray = NBSJSONArrayInstrumentation.init(data);
            int arrayLen = jsonConArray.length();
            Logger.v(TAG, "orgID:" + orgID + ", conversation size:" + jsonConArray.length());
            ArrayList<Conversation> conversations = new ArrayList<>();
            for (int i = 0; i < arrayLen; i++) {
                JSONObject conversationJson = jsonConArray.getJSONObject(i);
                Conversation conversation = Conversation.getConversationFromJson(conversationJson, orgID);
                if (conversation != null) {
                    conversations.add(conversation);

                    // A null or absent "message_lists" skips message handling for that
                    // conversation, but the conversation itself is still kept.
                    if (!conversationJson.isNull("message_lists")) {
                        JSONArray messageArrayJson = conversationJson.getJSONArray("message_lists");
                        LinkedList<ConversationMessage> conversationMessages = new LinkedList<>();
                        int msgLen = messageArrayJson.length();
                        // The message pool is only touched for a non-empty list, so an empty list
                        // does not add an entry for the key.
                        if (msgLen > 0) {
                            for (int j = 0; j < msgLen; j++) {
                                JSONObject msgJson = messageArrayJson.getJSONObject(j);
                                if (msgJson != null) {
                                    // Parse the message json into one message instance.
                                    ConversationMessage conversationMessage = (ConversationMessage) MessageFactory.produceMessage(msgJson);

                                    if (conversationMessage != null) {
                                        // Each message is tagged with its conversation's key, so
                                        // the pool can group it under the right conversation.
                                        conversationMessage.setPeerKey(conversation.getKey());
                                        conversationMessages.add(conversationMessage);
                                    }
                                }
                            }

                            ConversationMessagePool.getInstance().addConversationMessages(conversation.getKey(), conversationMessages);
                        }
                        Logger.v(TAG, "orgID:" + orgID + ", conversation key:" + conversation.getKey() + ", msg size:" + msgLen);
                    }
                }
            }

            // All conversations are handed to the pool together after the loop. A parse error
            // partway through therefore leaves the pool as it was, although messages from earlier
            // conversations have already been added.
            ConversationPool.getInstance().initialConversations(conversations);
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        }

        return true;
    }

    public static void fetchConversation(final long orgID, final AsyncCallback callback) {
        if (!CommonUtil.isValid(orgID)) {
            if (callback != null) {
                callback.onFailure(ErrorConfig.ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
            }
            return;
        }

        String strUrl = NetConfig.getFetchConversationUrl(orgID, Owner.getInstance().getId());
        AsyncCallback asyncHandler = new AsyncCallback() {
            @Override
            public void onSuccess(String strData) {
                // A null body is treated as an empty success and does not clear the pool.
                if (strData != null) {
                    try {
                        JSONArray jsonConversationListArray = NBSJSONArrayInstrumentation.init(strData);
                        parseConversationArray(orgID, jsonConversationListArray, callback);
                    } catch (Exception e) {
                        Logger.logException(e);
                        if (callback != null) {
                            callback.onFailure(ErrorConfig.ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess("");
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                Logger.e(TAG, "fetch conversation failed, org id: " + orgID);
                if (callback != null) {
                    callback.onFailure(errorCode);
                }
            }
        };

        RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, strUrl, asyncHandler);
        RESTClient.getInstance().sendRequest(requestBody);
    }

    private static void parseConversationArray(long orgID, JSONArray jsonConArray, final AsyncCallback callback) {
        try {
            // An array that fails the validity check is reported as a failure rather than as an
            // empty success.
            if (CommonUtil.isValid(jsonConArray)) {
                int arrayLen = jsonConArray.length();
                Logger.v(TAG, "orgID:" + orgID + ", conversation size:" + jsonConArray.length());
                ArrayList<Conversation> conversations = new ArrayList<>();
                for (int i = 0; i < arrayLen; i++) {
                    Conversation conversation = Conversation.getConversationFromJson(jsonConArray.getJSONObject(i), orgID);
                    if (conversation != null) {
                        conversations.add(conversation);
                    }
                }

                // The pool is replaced with the parsed list before any history fetch starts, so
                // the fetch callbacks work against conversations that are already stored.
                ConversationPool.getInstance().initialConversations(conversations);

                // With no conversations, no history fetch is started, so success has to be
                // reported here or the caller would never hear back.
                if (conversations.size() == 0 && callback != null) {
                    callback.onSuccess("");
                }

                // Results per conversation key; the callback is reported once every history fetch has answered.
                final HashMap<String, Boolean> result = new HashMap<>();
                // The history callbacks can arrive on different threads. The lock keeps each write
                // to the map and the size check together, so only one caller can see the map reach
                // full size.
                final Lock resultLock = new ReentrantLock();

                for (final Conversation conversation : conversations) {
                    // The history fetch starts from -1 and asks for 100 messages per conversation;
                    // the counting above relies on each fetch calling back exactly once.
                    MessageManager.fetchHistoryMessages(orgID, conversation.getKey(), -1L, 100, new AsyncCallback() {
                        @Override
                        public void onSuccess(String strJsonData) {
                            resultLock.lock();
                            try {
                                result.put(conversation.getKey(), true);
                                // The callback fires only when the last conversation's history
                                // fetch has answered, so the map size equals the list size. Each
                                // key is written once per conversation, so a key repeated in the
                                // list would keep the size below the target and the callback would
                                // never fire.
                                if (result.size() == conversations.size()) {
                                    boolean allSuccess = true;
                                    // The overall result is a success only if no conversation
                                    // recorded false. Any earlier failure stored in the map turns
                                    // this final report into onFailure.
                                    for (String key : result.keySet()) {
                                        if (!(result.get(key))) {
                                            allSuccess = false;
                                            break;
                                        }
                                    }

                                    if (callback != null) {
                                        if (allSuccess) {
                                            callback.onSuccess("");
                                        } else {
                                            callback.onFailure(ErrorConfig.ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
                                        }
                                    }
                                }
                            } finally {
                                resultLock.unlock();
                            }
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            resultLock.lock();
                            try {
                                result.put(conversation.getKey(), false);
                                // If this failure is the last answer, it reports failure directly,
                                // since at least one entry is now false.
                                if (result.size() == conversations.size()) {
                                    if (callback != null) {
                                        callback.onFailure(ErrorConfig.ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
                                    }
                                }
                            } finally {
                                resultLock.unlock();
                            }
                        }
                    });
                }
            } else {
                if (callback != null) {
                    callback.onFailure(ErrorConfig.ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
                }
            }
        } catch (JSONException e) {
            Logger.logException(e);
            if (callback != null) {
                callback.onFailure(ErrorConfig.ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
            }
        }
    }

    /**
     * Local first, remote second
     */
    public static void updateConversationLastMsgID(final long orgId, final String cvsKey, final AsyncCallback callback) {
        // The validity checks and the pool access run on the data thread pool, so the caller's
        // thread never waits on them.
        Job job = new Job() {
            @Override
            protected void run() {
                if (!CommonUtil.isValid(cvsKey)) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                    return;
                }

                Conversation conversation = ConversationPool.getInstance().getConversationByKey(cvsKey);
                if (!CommonUtil.isValid(conversation)) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                    return;
                }
                // Update local unread count
                conversation.clearUnreadCount();

                ConversationMessage lastMessage = conversation.getLastMessage();
                if (!CommonUtil.isValid(lastMessage)) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                    return;
                }

                // lastOldMessageId only ever moves forward; an older last message never lowers it.
                if (lastMessage.getId() > conversation.getLastOldMessageId()) {
                    conversation.setLastOldMessageId(lastMessage.getId());
                }

                // The local change is saved before the network call, so it stays in place even if
                // the server update fails.
                ConversationPool.getInstance().updateConversation(conversation);
                // A last message with an ID of zero or less has no server counterpart, so only the
                // local update is done.
                if (lastMessage.getId() <= 0) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                    return;
                }

                String strUrl = NetConfig.getUpdateConversationV2Url(orgId, Owner.getInstance().getId(), conversation.getPeerId(), conversation.getPeerType());

                try {
                    JSONObject jsonObject = new JSONObject();
                    // The server is sent the last message's ID, which can be lower than the stored
                    // lastOldMessageId when that value was already higher.
                    jsonObject.put("last_old_message_id", lastMessage.getId());
                    Logger.d(TAG, "updateConversation, json:" + (jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString()));
                    AsyncCallback asyncHandler = new AsyncCallback() {
                        @Override
                        public void onSuccess(String strJsonData) {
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

                    RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_PATCH, strUrl, (jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString()), asyncHandler);
                    RESTClient.getInstance().sendRequest(requestBody);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        DataThreadPool.submit(job);
    }

    public static void changeConversationDisturb(final long orgId, final String cvsKey, final boolean isNoDisturb, final AsyncCallback callback) {
        Job job = new Job() {
            @Override
            protected void run() {
                if (!CommonUtil.isValid(cvsKey)) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                    return;
                }

                final AbstractMap.SimpleEntry<Long, Integer> info = Conversation.getInfoFromKey(cvsKey);
                if (info == null) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                    return;
                }

                String strUrl = NetConfig.getUpdateConversationV2Url(orgId, Owner.getInstance().getId(), info.getKey(), info.getValue());
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Changing the no-disturb setting also sends is_hidden as 0 in the same
                    // request.
                    jsonObject.put("is_hidden", 0);
                    jsonObject.put("no_disturb", isNoDisturb ? 1 : 0);
                    Logger.d(TAG, "updateConversation, json:" + (jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString()));

                    AsyncCallback asyncHandler = new AsyncCallback() {
                        @Override
                        public void onSuccess(String strJsonData) {
                            // The conversation may not be in the pool yet, so a base conversation
                            // is built from the key and stored with the new flag.
                            Conversation conversation = ConversationPool.getInstance().getConversationByKey(cvsKey);
                            if (conversation == null) {
                                conversation = Conversation.createBaseConversation(cvsKey);
                            }

                            if (conversation != null) {
                                conversation.setIsNotDisturb(isNoDisturb);
                                ConversationPool.getInstance().updateConversation(conversation);
                            }

                            // If no conversation could be found or built, only onFinish is sent,
                            // even though the server already accepted the change.
                            if (!CommonUtil.isValid(conversation)) {
                                if (callback != null) {
                                    callback.onFinish();
                                }
                            } else {
                                if (callback != null) {
                                    callback.onSuccess(strJsonData);
                                }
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

                    RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_PATCH, strUrl, (jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString()), asyncHandler);
                    RESTClient.getInstance().sendRequest(requestBody);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        DataThreadPool.submit(job);
    }

    public static void changeConversationStuck(final long orgId, final String cvsKey, final boolean isStuck, final AsyncCallback callback) {
        Job job = new Job() {
            @Override
            protected void run() {
                if (!CommonUtil.isValid(cvsKey)) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                    return;
                }

                final AbstractMap.SimpleEntry<Long, Integer> info = Conversation.getInfoFromKey(cvsKey);
                if (info == null) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                    return;
                }

                String strUrl = NetConfig.getUpdateConversationV2Url(orgId, Owner.getInstance().getId(), info.getKey(), info.getValue());
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("is_stuck", isStuck ? 1 : 0);
                    Logger.d(TAG, "updateConversation, json:" + (jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString()));

                    AsyncCallback asyncHandler = new AsyncCallback() {
                        @Override
                        public void onSuccess(String strJsonData) {
                            // The conversation may not be in the pool yet, so a base conversation
                            // is built from the key and stored with the new flag.
                            Conversation conversation = ConversationPool.getInstance().getConversationByKey(cvsKey);
                            if (conversation == null) {
                                conversation = Conversation.createBaseConversation(cvsKey);
                            }

                            if (conversation != null) {
                                conversation.setIsStuck(isStuck);
                                ConversationPool.getInstance().updateConversation(conversation);
                            }

                            if (!CommonUtil.isValid(conversation)) {
                                if (callback != null) {
                                    callback.onFinish();
                                }
                            } else {
                                if (callback != null) {
                                    callback.onSuccess(strJsonData);
                                }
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

                    RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_PATCH, strUrl, (jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString()), asyncHandler);
                    RESTClient.getInstance().sendRequest(requestBody);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        DataThreadPool.submit(job);
    }

    public static void changeConversationHidden(final long orgId, final String cvsKey, final boolean isHidden, final AsyncCallback callback) {
        Job job = new Job() {
            @Override
            protected void run() {
                if (!CommonUtil.isValid(cvsKey)) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                    return;
                }

                final AbstractMap.SimpleEntry<Long, Integer> info = Conversation.getInfoFromKey(cvsKey);
                if (info == null) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                    return;
                }

                String strUrl = NetConfig.getUpdateConversationV2Url(orgId, Owner.getInstance().getId(), info.getKey(), info.getValue());
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("is_hidden", isHidden ? 1 : 0);
                    Logger.d(TAG, "updateConversation, json:" + (jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString()));

                    AsyncCallback asyncHandler = new AsyncCallback() {
                        @Override
                        public void onSuccess(String strJsonData) {
                            // The conversation may not be in the pool yet, so a base conversation
                            // is built from the key and stored with the new flag.
                            Conversation conversation = ConversationPool.getInstance().getConversationByKey(cvsKey);
                            if (conversation == null) {
                                conversation = Conversation.createBaseConversation(cvsKey);
                            }

                            if (conversation != null) {
                                conversation.setIsHidden(isHidden);
                                ConversationPool.getInstance().updateConversation(conversation);
                            }

                            if (!CommonUtil.isValid(conversation)) {
                                if (callback != null) {
                                    callback.onFinish();
                                }
                            } else {
                                if (callback != null) {
                                    callback.onSuccess(strJsonData);
                                }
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

                    RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_PATCH, strUrl, (jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString()), asyncHandler);
                    RESTClient.getInstance().sendRequest(requestBody);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        DataThreadPool.submit(job);
    }
}
