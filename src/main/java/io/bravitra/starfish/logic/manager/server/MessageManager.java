package io.bravitra.starfish.logic.manager.server;

import android.graphics.Bitmap;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.bravitra.bfs.client.upload.BfsTempUploader;
import io.bravitra.bfs.client.upload.FileUploadInterface;
import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.R;
import io.bravitra.starfish.common.log.Log2File;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.BitmapUtil;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.FileUtil;
import com.elteVia.common.util.task.DBThreadPool;
import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.config.ErrorConfig.ErrorMessage;
import io.bravitra.starfish.logic.config.FileSystem;
import io.bravitra.starfish.logic.config.NetConfig;
import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.file.EventUploadImage;
import io.bravitra.starfish.logic.eventbus.message.EventConversationUpdate;
import io.bravitra.starfish.logic.eventbus.message.EventMessageStateChange;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage.ConversationMessageState;
import io.bravitra.starfish.logic.model.greendao.FeedbackMsg;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.ReadFeedback;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.message.base.MessageFactory;
import io.bravitra.starfish.logic.model.message.conversation.AppAccountChatMessage;
import io.bravitra.starfish.logic.model.message.conversation.AppAccountChatMessageV2;
import io.bravitra.starfish.logic.model.message.conversation.ChatMessage;
import io.bravitra.starfish.logic.model.message.conversation.FeedbackChatMessage;
import io.bravitra.starfish.logic.model.message.conversation.LocationShareMessage;
import io.bravitra.starfish.logic.model.message.conversation.MediaMessage;
import io.bravitra.starfish.logic.model.message.conversation.WebPageMessage;
import io.bravitra.starfish.logic.model.message.conversation.WebShareMessage;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.FeedbackPool;
import io.bravitra.starfish.logic.model.pool.GroupPool;

import java.io.File;
import java.util.AbstractMap.SimpleEntry;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class MessageManager {

    private static final String TAG = MessageManager.class.getSimpleName();

    private static Lock sImageMsgLock = new ReentrantLock();

    private static final String JSON_KEY_MESSAGE_TYPE = "type";
    private static final String JSON_KEY_MESSAGE_BODY = "body";

    private static final String JSON_KEY_CHAT_CHAT = "chat";
    private static final String JSON_KEY_CHAT_CONTENT = "content";
    private static final String JSON_KEY_CHAT_DEST_TYPE = "dest_type";
    private static final String JSON_KEY_CHAT_DEST_ID = "dest_id";
    private static final String JSON_KEY_CHAT_NAME = "name";
    private static final String JSON_KEY_CHAT_BFS_FILE_ID = "bfs_file_id";
    private static final String JSON_KEY_SCOPE_ORG_ID = "scope_org_id";




    /****************
     * 语音
     *********************/
    // 2 发送
    public static void sendAudioChat(final String cvsKey, final MediaMessage audioMessage, final AsyncCallback callback) {

        if (audioMessage == null) {
            return;
        }
        final long messageId = audioMessage.getId();
        JSONObject jsonChat = new JSONObject();
        JSONObject jsonContent = new JSONObject();
        try {
            jsonContent.put(JSON_KEY_CHAT_NAME, audioMessage.getName());
            jsonContent.put("filepath", audioMessage.getPrivacyData());
            jsonContent.put("size", audioMessage.getSize());
            jsonContent.put("mimetype", audioMessage.getMimeType());
            jsonContent.put("length", audioMessage.getLength());
            jsonChat.put(JSON_KEY_CHAT_CHAT,jsonContent);


            JSONObject jsonContentToDb = new JSONObject();
            jsonContentToDb.put("body",jsonChat);
            jsonContentToDb.put(JSON_KEY_SCOPE_ORG_ID,audioMessage.getScopeOrgId());
            audioMessage.setContent( ! (jsonContentToDb instanceof JSONObject) ? jsonContentToDb.toString() : NBSJSONObjectInstrumentation.toString(jsonContentToDb) );

            // 插入到数据库
            Job job = new Job() {
                @Override
                protected void run() {
                    ConversationMessagePool.getInstance().addConversationMessage(cvsKey, audioMessage,true);
                    sendUpdateConversation();
                }
            };
            DBThreadPool.submit(job);
        } catch (JSONException e) {
            Logger.e(TAG, "发送之前出错了");
        }
        sendMediaMessage(audioMessage,getAsyncCallback(messageId,audioMessage,callback));
    }

    /**************** 图片 *********************/
    // 2 发送
    public static void sendImageChat(final String cvsKey, final MediaMessage mediaMessage,
                                     final AsyncCallback callback) {

        final long messageId = mediaMessage.getId();
        JSONObject jsonChat = new JSONObject();
        JSONObject jsonContent = new JSONObject();

        try {
            jsonContent.put("name", mediaMessage.getName());
            jsonContent.put("filepath", mediaMessage.getPrivacyData());
            jsonContent.put("size", mediaMessage.getSize());
            jsonContent.put("mimetype", mediaMessage.getMimeType());

            JSONObject thumbsJson = new JSONObject();
            JSONObject mobileJson = new JSONObject();
            mobileJson.put("height", mediaMessage.getHeight());
            mobileJson.put("width", mediaMessage.getWidth());
            thumbsJson.put("mobile", mobileJson);
            jsonContent.put("thumbs", thumbsJson);

            jsonChat.put(JSON_KEY_CHAT_CHAT, jsonContent);

            JSONObject jsonContentToDb = new JSONObject();
            jsonContentToDb.put("body", jsonChat);
            jsonContentToDb.put(JSON_KEY_SCOPE_ORG_ID, mediaMessage.getScopeOrgId());
            mediaMessage.setContent( ! (jsonContentToDb instanceof JSONObject) ? jsonContentToDb.toString() : NBSJSONObjectInstrumentation.toString(jsonContentToDb) );

            // 插入到数据库
            Job job = new Job() {
                @Override
                protected void run() {
                    ConversationMessagePool.getInstance().addConversationMessage(cvsKey, mediaMessage, true);
                    sendUpdateChatView(mediaMessage.getId(), 0, false);
                    sendUpdateConversation();
                }
            };
            DBThreadPool.submit(job);
        } catch (JSONException e) {
            Logger.e(TAG, "发送之前出错了");
        }

        sendMediaMessage(mediaMessage, getAsyncCallback(messageId, mediaMessage, callback));
    }

    /**************** 位置 *********************/
    // 2. 发送位置
    public static void sendLocationChat(final String cvsKey,
                                        final LocationShareMessage locationShareMessage,
                                        final AsyncCallback callback) {

        final long messageId = locationShareMessage.getId();
        JSONObject jsonChat = new JSONObject();
        JSONObject jsonContent = new JSONObject();

        try {
            jsonContent.put("name", locationShareMessage.getName());
            jsonContent.put("filepath", locationShareMessage.getPrivacyData());
            jsonContent.put("size", locationShareMessage.getSize());
            jsonContent.put("mimetype", locationShareMessage.getMimeType());
            jsonContent.put("title", locationShareMessage.getTitle());
            jsonContent.put("address", locationShareMessage.getAddress());
            jsonContent.put("latitude", locationShareMessage.getLatitude());
            jsonContent.put("longitude", locationShareMessage.getLongitude());

            JSONObject thumbsJson = new JSONObject();
            JSONObject mobileJson = new JSONObject();
            mobileJson.put("height", locationShareMessage.getHeight());
            mobileJson.put("width", locationShareMessage.getWidth());
            thumbsJson.put("mobile", mobileJson);
            jsonContent.put("thumbs", thumbsJson);

            jsonChat.put(JSON_KEY_CHAT_CHAT, jsonContent);

            JSONObject jsonContentToDb = new JSONObject();
            jsonContentToDb.put("body",jsonChat);
            jsonContentToDb.put(JSON_KEY_SCOPE_ORG_ID,locationShareMessage.getScopeOrgId());
            locationShareMessage.setContent( ! (jsonContentToDb instanceof JSONObject) ? jsonContentToDb.toString() : NBSJSONObjectInstrumentation.toString(jsonContentToDb) );

            // 插入到数据库
            Job job = new Job() {
                @Override
                protected void run() {
                    ConversationMessagePool.getInstance().addConversationMessage(cvsKey, locationShareMessage, true);
                    sendUpdateChatView(locationShareMessage.getId(), 0, false);
                    sendUpdateConversation();
                }
            };
            DBThreadPool.submit(job);
        } catch (JSONException e) {
            Logger.e(TAG, "发送之前出错了");
        }

        sendMediaMessage(locationShareMessage, getAsyncCallback(messageId, locationShareMessage, callback));
    }

    /**************** 文件 *********************/
    // 2. 发送文件
    public static void sendFileChat(final String cvsKey, final MediaMessage mediaFileMessage,
                                    final AsyncCallback callback) {

        if (mediaFileMessage == null || !CommonUtil.isValid(mediaFileMessage.getPrivacyData())) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        final long messageId = mediaFileMessage.getId();
        JSONObject jsonChat = new JSONObject();
        JSONObject jsonContent = new JSONObject();
        try {
            jsonContent.put("name", mediaFileMessage.getName());
            jsonContent.put("filepath", mediaFileMessage.getPrivacyData());
            jsonContent.put("size", mediaFileMessage.getSize());
            jsonContent.put("mimetype", mediaFileMessage.getMimeType());
            jsonChat.put(JSON_KEY_CHAT_CHAT, jsonContent);

            JSONObject jsonContentToDb = new JSONObject();
            jsonContentToDb.put("body",jsonChat);
            jsonContentToDb.put(JSON_KEY_SCOPE_ORG_ID,mediaFileMessage.getScopeOrgId());
            mediaFileMessage.setContent( ! (jsonContentToDb instanceof JSONObject) ? jsonContentToDb.toString() : NBSJSONObjectInstrumentation.toString(jsonContentToDb) );

            // 插入到数据库
            Job job = new Job() {
                @Override
                protected void run() {
                    ConversationMessagePool.getInstance().addConversationMessage(cvsKey, mediaFileMessage,true);
                    sendUpdateConversation();
                }
            };
            DBThreadPool.submit(job);
        } catch (JSONException e) {
            Logger.e(TAG, "发送之前出错了");
        }

        Job job = new Job() {
            @Override
            public void run() {
                String filePath = mediaFileMessage.getPrivacyData();
                File file1 = new File(filePath);
                File file2 = new File(Logger.getCurrentLogFilePath());
                // The log file currently being written is uploaded from a copy, so the upload
                // never reads a file that the logger is still appending to.
                if (file1.getAbsolutePath().equals(file2.getAbsolutePath())) {
                    // The log file lock is held only while the copy is made, so the logger stays
                    // blocked for the copy alone and not for the whole upload.
                    Log2File.logFileLock();
                    try {
                        //如果上传文件是当前日志文件，则拷贝到另外一处再上传
                        FileUtils.copyFile(new File(filePath), new File(
                                FileSystem.getOfficeFilePath() + File.separator + FileSystem.getStarfishSuffixFileNameFromUrl(filePath)));
                        // From here on the upload reads the copied file. If the copy throws, this
                        // line is skipped and the original path is uploaded.
                        filePath = FileSystem.getOfficeFilePath() + File.separator +
                                FileSystem.getStarfishSuffixFileNameFromUrl(filePath);
                    }catch (Exception e){
                        Logger.logException(e);
                    }finally {
                        Log2File.logFileUnlock();
                    }
                }
                // This upload call blocks until it finishes, which is why it runs inside a
                // DataThreadPool job and not on the caller's thread.
                long  fileID = BfsTempUploader.uploadSingleFileSync(filePath);
                // A file id of zero or below is treated as a failed upload. The message is saved
                // as SEND_FAILED and the listeners are told, and no send request is made.
                if (fileID <= 0) {
                    mediaFileMessage.setMessageState(ConversationMessageState.SEND_FAILED.ordinal());
                    ConversationMessagePool.getInstance().updateConversationMessageById(messageId,mediaFileMessage);
                    if (callback != null) {
                        callback.onFailure(ErrorMessage.EC_CONNECT_SERVER_ERROR.getErrorCode());
                        callback.onFinish();
                    }
                    // send event
                    EventDelegate.sendEventMsg(new EventMessageStateChange(messageId, ConversationMessageState.SEND_FAILED.ordinal(),
                            mediaFileMessage.getId()));
                    return;
                }
                try {
                    JSONObject jsonMessage = new JSONObject();
                    JSONObject jsonChat = new JSONObject();
                    JSONObject jsonBody = new JSONObject();
                    jsonChat.put(JSON_KEY_CHAT_BFS_FILE_ID, fileID);
                    jsonChat.put(JSON_KEY_CHAT_NAME, mediaFileMessage.getName());
                    jsonBody.put(JSON_KEY_CHAT_CHAT, jsonChat);

                    jsonMessage.put(JSON_KEY_MESSAGE_TYPE, mediaFileMessage.getType());
                    jsonMessage.put(JSON_KEY_CHAT_DEST_TYPE, mediaFileMessage.getDestType());
                    // When a destination contact array is present it is sent as dest_id in place
                    // of the single destination id. This lets one message go to several targets.
                    if (mediaFileMessage.getDestinationContactJsonArray() == null) {
                        jsonMessage.put(JSON_KEY_CHAT_DEST_ID, mediaFileMessage.getDestId());
                    } else {
                        jsonMessage.put(JSON_KEY_CHAT_DEST_ID, mediaFileMessage.getDestinationContactJsonArray());
                    }
                    jsonMessage.put(JSON_KEY_MESSAGE_BODY, jsonBody);

                    String strUrl = NetConfig.getConversationSendMessageUrl(mediaFileMessage.getScopeOrgId());
                    Logger.v(TAG, "send file message:" + (!(jsonMessage instanceof JSONObject) ? jsonMessage.toString(4) : NBSJSONObjectInstrumentation.toString(jsonMessage,4)));
                    RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_POST, strUrl,
                            !(jsonMessage instanceof JSONObject) ?  jsonMessage.toString() : NBSJSONObjectInstrumentation.toString(jsonMessage) ,
                            getAsyncCallback(messageId, mediaFileMessage, callback));
                    RESTClient.getInstance().sendRequest(requestBody);
                } catch (JSONException e) {
                    Logger.logException(e);
                }
            }
        };
        DataThreadPool.submit(job);
    }

    public static void fetchHistoryMessages(final long orgID, final String cvsKey, final long startMessageId, final int pageNum, final AsyncCallback callback) {
        Job job = new Job() {
            @Override
            protected void run() {
                final LinkedList<ConversationMessage> localMessages = ConversationMessagePool.getInstance().getMessageListBefore(cvsKey, startMessageId, pageNum);
                // If the newest local message before the start id is not the start message itself,
                // the local store already holds this page. The caller then gets an empty success
                // and no request is sent.
                if(CommonUtil.isValid(localMessages) && localMessages.get(0).getId() != startMessageId){
                    if(callback != null){
                        callback.onSuccess("");
                        callback.onFinish();
                    }
                    return;
                }
                long tempTargetMsgID = startMessageId;
                // The request is anchored on the first local message when it has a positive
                // (server) id. Otherwise the start id passed in is used.
                if(CommonUtil.isValid(localMessages) && localMessages.get(0).getId() > 0){
                    tempTargetMsgID = localMessages.get(0).getId();
                }
                final long finalTargetMsgID = tempTargetMsgID;

                // A conversation key that cannot be parsed into a peer id and peer type ends the
                // fetch with an empty success and no network call.
                final SimpleEntry<Long, Integer> temp = Conversation.getInfoFromKey(cvsKey);
                if (temp == null) {
                    if (callback != null) {
                        callback.onSuccess("");
                        callback.onFinish();
                    }
                    return;
                }
                String strUrl = NetConfig.getFetchConversationHistoryMessagesV2Url(orgID, Owner.getInstance().getId(), temp.getKey(), temp.getValue(), finalTargetMsgID, pageNum);
                AsyncCallback asyncHandler = new AsyncCallback() {
                    @Override
                    public void onSuccess(String strJsonData) {
                        try {
                            JSONArray dataArrayJson = NBSJSONArrayInstrumentation.init(strJsonData);
                            final LinkedList<ConversationMessage> conversationMessages = new LinkedList<ConversationMessage>();
                            int arrayLen = dataArrayJson.length();
                            // An empty server array stores nothing but still reports success.
                            if (arrayLen > 0) {
                                for (int i = 0; i < arrayLen; i++) {
                                    JSONObject dataJson = dataArrayJson.getJSONObject(i);
                                    if (dataJson != null) {
                                        ConversationMessage conversationMessage = (ConversationMessage)MessageFactory.produceMessage(dataJson);
                                        if (conversationMessage != null) {
                                            conversationMessage.setPeerKey(cvsKey);
                                            conversationMessages.add(conversationMessage);
                                        }
                                    }
                                }

                                //去重
                                if(CommonUtil.isValid(localMessages)) {
                                    HashSet<Long> localMessageIDs = new HashSet<>();
                                    for (ConversationMessage message : localMessages){
                                        localMessageIDs.add(message.getId());
                                    }
                                    Iterator<ConversationMessage> iterator = conversationMessages.iterator();
                                    while(iterator.hasNext()){
                                        ConversationMessage message = iterator.next();
                                        if(localMessageIDs.contains(message.getId())){
                                            iterator.remove();
                                        }
                                    }
                                }
                                ConversationMessagePool.getInstance().addConversationMessages(cvsKey, conversationMessages);
                            }

                            if (callback != null) {
                                callback.onSuccess("");
                            }
                        } catch (Exception e) {
                            Logger.logException(e);
                            if (callback != null) {
                                // Parse failures are reported with the SEND_FAILED ordinal as the
                                // error code, not with an ErrorMessage code.
                                callback.onFailure(ConversationMessageState.SEND_FAILED.ordinal());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        Logger.d(TAG, "fetchHistoryMessages onFinish");
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        Logger.e(TAG, "fetchHistoryMessages onFailure");
                        if (callback != null) {
                            callback.onFailure(errorCode);
                        }
                    }
                };
                RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, strUrl, asyncHandler);
                RESTClient.getInstance().sendRequest(requestBody);
            }
        };
        DataThreadPool.submit(job);
    }

    public static void fetchSearchMessage(final long orgID, final long memberID, final long peerID, final int peerType,
                                          final long searchMessageID, final int count, final AsyncCallback callback){
        // Without a valid org id no request is made, and the caller only gets onFinish.
        if(CommonUtil.isValid(orgID)){
            String strUrl = NetConfig.getSearchConversationMessagesV2Url(orgID, memberID, peerID, peerType, searchMessageID, count);
            RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, strUrl, callback);
            RESTClient.getInstance().sendRequest(requestBody);
        }else{
            if(callback != null){
                callback.onFinish();
            }
        }
    }

    /*********************
     * forward
     ********************************/
    private static boolean isAbleForward(ConversationMessage msg) {
        if (msg instanceof ChatMessage || msg instanceof MediaMessage
                || msg instanceof AppAccountChatMessage
                || msg instanceof AppAccountChatMessageV2
                || msg instanceof WebPageMessage) {
            return true;
        }

        return false;
    }

    // message 转发，这里注意跟发送消息的区别，这里不是用message对象的发送方法
    public static void forwardToContact(final ConversationMessage chatMessage, final Contact contact,
                                        final AsyncCallback callback) {
        if (isAbleForward(chatMessage)) {

            try {
                String messageJson = chatMessage.getContent();
                if (!CommonUtil.isValid(messageJson)) {
                    if (callback != null) {
                        callback.onFailure(ErrorMessage.EC_UNKNOWN_ERROR.getErrorCode());
                        callback.onFinish();
                    }
                    return;
                }

                // 2. 创建转发的消息
                JSONObject bodyJsonObject = NBSJSONObjectInstrumentation.init(messageJson);
                final ConversationMessage newChatMessage =
                        (ConversationMessage)MessageFactory.produceMessage(chatMessage.getMessageType(), bodyJsonObject);
                newChatMessage.setPrivacyData(chatMessage.getPrivacyData());
                newChatMessage.updateFromConversationMessage(chatMessage);
                // The creation time is stored in whole seconds since the epoch.
                newChatMessage.setCreateAt((int)(System.currentTimeMillis() / 1000));

                // Local message ids come from a counter kept in preferences that only goes up. The
                // value is stored negated, so unsent local ids can never clash with positive
                // server ids. For example, a stored counter of 41 gives id -42, and 42 is written
                // back.
                long localMsgID = PrefConfig.getLong("last_message_id", 1l) + 1;
                PrefConfig.setLong("last_message_id", localMsgID);
                newChatMessage.setId(-localMsgID);
                newChatMessage
                        .setMessageState(ConversationMessageState.IS_SENDING.ordinal());

                final long messageId = newChatMessage.getId();

                // 3. 重新生成发送内容
                JSONObject contentJson = new JSONObject();
                JSONObject bodyJson = new JSONObject();
                // The body carries the original message id, so the server can look up what is
                // being forwarded.
                bodyJson.put("id", chatMessage.getId());
                bodyJson.put("src_id", newChatMessage.getSrcId());
                bodyJson.put("src_type",
                        Contact.getSrcTypeFromContactType(newChatMessage.getSrcType()));
                bodyJson.put("dest_id", newChatMessage.getDestId());
                bodyJson.put("dest_type",
                        Contact.getDestTypeFromContactType(newChatMessage.getDestType()));
                contentJson.put("body", bodyJson);
                contentJson.put("type", newChatMessage.getType());

                // dest
                JSONArray destsJson = new JSONArray();
                JSONObject destJson = new JSONObject();
                // There is exactly one destination, the contact given. Its type is sent as the
                // ordinal of the contact type enum.
                destJson.put("id", contact.getId());
                destJson.put("type", contact.getType().ordinal());
                destsJson.put(destJson);
                contentJson.put("dests", destsJson);

                // 4. 上传到服务器，同时更新新生成的msgID
                AsyncCallback asyncHandler = new AsyncCallback() {
                    @Override
                    public void onSuccess(String strJsonData) {
                        try {
                            JSONObject msgJson = NBSJSONObjectInstrumentation.init(strJsonData);
                            // The server reply replaces the local payload, including the negative
                            // local id. That is why the old id was saved in messageId before
                            // sending.
                            newChatMessage.updatePayLoad(msgJson);

                            newChatMessage
                                    .setMessageState(ConversationMessageState.NORMAL.ordinal());
                            // 入库
                            ConversationMessagePool.getInstance().addConversationMessage(
                                    contact.getContactKey(), newChatMessage, true);

                            if (callback != null) {
                                callback.onSuccess(strJsonData);
                            }

                            // send event
                            EventDelegate.sendEventMsg(new EventMessageStateChange(messageId,
                                    ConversationMessageState.NORMAL.ordinal(), newChatMessage.getId()));

                        } catch (Exception e) {
                            Logger.logException(e);

                            newChatMessage
                                    .setMessageState(ConversationMessageState.SEND_FAILED
                                            .ordinal());
                            if (callback != null) {
                                callback.onFailure(ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
                                callback.onFinish();
                            }

                            // send event
                            EventDelegate.sendEventMsg(new EventMessageStateChange(messageId,
                                    ConversationMessageState.SEND_FAILED.ordinal(), newChatMessage.getId()));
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
                        newChatMessage.setMessageState(ConversationMessageState.SEND_FAILED
                                .ordinal());
                        if (callback != null) {
                            callback.onFailure(errorCode);
                        }

                        // send event
                        EventDelegate.sendEventMsg(new EventMessageStateChange(messageId,
                                ConversationMessageState.SEND_FAILED.ordinal(), newChatMessage.getId()));
                    }
                };

                String url = NetConfig.getConversationSendMessageUrl(newChatMessage.getScopeOrgId());
                RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_POST, url,
                        !(contentJson instanceof JSONObject) ? contentJson.toString() : NBSJSONObjectInstrumentation.toString(contentJson) ,
                        asyncHandler);
                RESTClient.getInstance().sendRequest(requestBody);
            } catch (JSONException e) {
                Logger.logException(e);
            }
        } else {
            Log.e(TAG, "this message type con not forward now !");
        }

    }

    /**************** 文本 *********************/

    // 2. 发送文本
    public static void sendTextMessage(final String cvsKey, final ChatMessage chatMessage,
                                       final AsyncCallback callback) {
        try {
            String strUrl = NetConfig.getConversationSendMessageUrl(chatMessage.getScopeOrgId());
            JSONObject jsonChat = new JSONObject();
            JSONObject jsonContent = new JSONObject();
            jsonContent.put(JSON_KEY_CHAT_CONTENT, chatMessage.getContentForConversation());
            jsonChat.put(JSON_KEY_CHAT_CHAT, jsonContent);

            JSONObject jsonMessage = new JSONObject();
            // The request uses the bare chat body, while the stored content also records the scope
            // org id. This keeps stored content in the same body plus scope_org_id shape as the
            // other message kinds.
            jsonMessage.put(JSON_KEY_MESSAGE_TYPE, chatMessage.getType());
            jsonMessage.put(JSON_KEY_CHAT_DEST_TYPE, chatMessage.getDestType());
            if (chatMessage.getDestinationContactJsonArray() == null) {
                jsonMessage.put(JSON_KEY_CHAT_DEST_ID, chatMessage.getDestId());
            } else {
                jsonMessage.put(JSON_KEY_CHAT_DEST_ID,
                        chatMessage.getDestinationContactJsonArray());
            }
            jsonMessage.put(JSON_KEY_MESSAGE_BODY, jsonChat);

            JSONObject jsonContentToDb = new JSONObject();
            jsonContentToDb.put("body",jsonChat);
            jsonContentToDb.put(JSON_KEY_SCOPE_ORG_ID,chatMessage.getScopeOrgId());
            chatMessage.setContent( ! (jsonContentToDb instanceof JSONObject) ? jsonContentToDb.toString() : NBSJSONObjectInstrumentation.toString(jsonContentToDb) );

            // 插入到数据库
            Job job = new Job() {
                @Override
                protected void run() {
                    ConversationMessagePool.getInstance().addConversationMessage(cvsKey, chatMessage,true);
                }
                @Override
                protected void onPostRun() {
                    sendUpdateConversation();
                }
            };
            DBThreadPool.submit(job);

            // The id is captured before sending because a successful reply overwrites it. The
            // callback uses the captured id to find the stored row.
            final long messageId = chatMessage.getId();
            RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_POST, strUrl,
                    !(jsonMessage instanceof JSONObject) ? jsonMessage.toString() : NBSJSONObjectInstrumentation.toString(jsonMessage),
                    getAsyncCallback(messageId, chatMessage, callback));
            RESTClient.getInstance().sendRequest(requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 2.2 发送邻居反馈文本
    public static void sendFeedbackTextMessage(final String cvsKey, final FeedbackChatMessage feedbackChatMessage,
                                               final AsyncCallback callback) {
        Job job = new Job(){
            @Override
            protected void run() {
                try {
                    String strUrl = NetConfig.getConversationSendMessageUrl(feedbackChatMessage.getScopeOrgId());
                    JSONObject jsonBody = new JSONObject();
                    JSONObject jsonChat = new JSONObject();
                    jsonChat.put(JSON_KEY_CHAT_CONTENT, feedbackChatMessage.getContentForConversation());

                    // The read receipt list is built from the conversation key. For a group it
                    // holds the group members, for a department its members, for a member that
                    // single member, and for any other type it stays empty.
                    SimpleEntry<Long, Integer> keyInfo = Conversation.getInfoFromKey(cvsKey);
                    Set<Long> memberIDs = new HashSet<>();
                    if(keyInfo.getValue() == Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal()){
                        List<Member> members = GroupPool.getInstance().getGroupMember(keyInfo.getKey());
                        for(Member member : members){
                            memberIDs.add(member.getId());
                        }
                    }else if(keyInfo.getValue() == Contact.CONTACT_TYPE.CONTACT_DEPARTMENT.ordinal()){
                        // The second argument 0 is passed to getSubMembers as it stands.
                        List<Member> members = DepartmentPool.getInstance().getSubMembers(keyInfo.getKey(), 0);
                        for(Member member : members){
                            memberIDs.add(member.getId());
                        }
                    }else if(keyInfo.getValue() == Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal()){
                        memberIDs.add(keyInfo.getKey());
                    }

                    // The sender is always removed from the receipt list, so no read receipt is
                    // expected from oneself.
                    memberIDs.remove(Owner.getInstance().getId());

                    JSONArray jsonReceiptMembers = new JSONArray();
                    for(long memberID : memberIDs){
                        jsonReceiptMembers.put(memberID);
                    }
                    jsonChat.put("read_receipt_members", jsonReceiptMembers);
                    jsonBody.put(JSON_KEY_CHAT_CHAT, jsonChat);

                    JSONObject jsonMessage = new JSONObject();
                    jsonMessage.put(JSON_KEY_MESSAGE_TYPE, feedbackChatMessage.getType());
                    jsonMessage.put(JSON_KEY_CHAT_DEST_TYPE, feedbackChatMessage.getDestType());
                    if (feedbackChatMessage.getDestinationContactJsonArray() == null) {
                        jsonMessage.put(JSON_KEY_CHAT_DEST_ID, feedbackChatMessage.getDestId());
                    } else {
                        jsonMessage.put(JSON_KEY_CHAT_DEST_ID,
                                feedbackChatMessage.getDestinationContactJsonArray());
                    }
                    jsonMessage.put(JSON_KEY_MESSAGE_BODY, jsonBody);

                    JSONObject jsonContentToDb = new JSONObject();
                    jsonContentToDb.put("body",jsonBody);
                    jsonContentToDb.put(JSON_KEY_SCOPE_ORG_ID,feedbackChatMessage.getScopeOrgId());
                    feedbackChatMessage.setContent( ! (jsonContentToDb instanceof JSONObject) ? jsonContentToDb.toString() : NBSJSONObjectInstrumentation.toString(jsonContentToDb) );

                    // 插入到数据库
                    Job job = new Job() {
                        @Override
                        protected void run() {
                            ConversationMessagePool.getInstance().addConversationMessage(cvsKey, feedbackChatMessage,true);
                        }

                        @Override
                        protected void onPostRun() {
                            sendUpdateConversation();
                        }
                    };
                    DBThreadPool.submit(job);

                    final long messageId = feedbackChatMessage.getId();
                    AsyncCallback asyncHandler = new AsyncCallback() {
                        @Override
                        public void onSuccess(String strJsonData) {
                            try {
                                JSONObject msgJson = NBSJSONObjectInstrumentation.init(strJsonData);
                                feedbackChatMessage.updatePayLoad(msgJson);

                                feedbackChatMessage.setMessageState(ConversationMessageState.NORMAL.ordinal());
                                ConversationMessagePool.getInstance().updateConversationMessageById(messageId, feedbackChatMessage);
                                // After the server accepts the message, it is recorded as a
                                // feedback message under its server id and sender.
                                FeedbackPool.getInstance().addFeedbackMsg(feedbackChatMessage.getId(), feedbackChatMessage.getSrcId(), true);

                                if (callback != null) {
                                    callback.onSuccess(strJsonData);
                                }

                                // send event
                                EventDelegate.sendEventMsg(new EventMessageStateChange(messageId, ConversationMessageState.NORMAL.ordinal(),
                                        feedbackChatMessage.getId()));
                            } catch (Exception e) {
                                Logger.logException(e);
                                feedbackChatMessage.setMessageState(ConversationMessageState.SEND_FAILED.ordinal());
                                ConversationMessagePool.getInstance().updateConversationMessageById(messageId, feedbackChatMessage);

                                if (callback != null) {
                                    callback.onFailure(ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
                                    callback.onFinish();
                                }

                                // send event
                                EventDelegate.sendEventMsg(new EventMessageStateChange(messageId, ConversationMessageState.SEND_FAILED.ordinal(),
                                        feedbackChatMessage.getId()));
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
                            feedbackChatMessage.setMessageState(ConversationMessageState.SEND_FAILED.ordinal());
                            ConversationMessagePool.getInstance().updateConversationMessageById(messageId, feedbackChatMessage);
                            if (callback != null) {
                                callback.onFailure(errorCode);
                            }

                            // send event
                            EventDelegate.sendEventMsg(new EventMessageStateChange(messageId, ConversationMessageState.SEND_FAILED.ordinal(),
                                    feedbackChatMessage.getId()));
                        }
                    };
                    RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_POST, strUrl,
                            !(jsonMessage instanceof JSONObject) ? jsonMessage.toString() : NBSJSONObjectInstrumentation.toString(jsonMessage),
                            asyncHandler);
                    RESTClient.getInstance().sendRequest(requestBody);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        DataThreadPool.submit(job);
    }

    /**************** webpage *********************/

    public static void sendWebPaperMessage(final String cvsKey, final WebPageMessage webPaperMessage,
                                           final AsyncCallback callback) {
        try {
            String strUrl = NetConfig.getConversationSendMessageUrl(webPaperMessage.getScopeOrgId());
            JSONObject jsonChat = new JSONObject();
            JSONObject jsonContent = new JSONObject();
            JSONObject jsonWebContent = new JSONObject();
            jsonWebContent.put("title", webPaperMessage.getTitle());
            jsonWebContent.put("summary", webPaperMessage.getSummary());
            jsonWebContent.put("image", webPaperMessage.getImgUrl());
            jsonWebContent.put("web_page", webPaperMessage.getPaperUrl());
            jsonContent.put(JSON_KEY_CHAT_CONTENT, jsonWebContent);
            // apns_summary is a fixed localized string for every web page message, used as its
            // push text.
            jsonContent.put("apns_summary",
                    IMLibManager.getContext().getString(R.string.IM_APNS_WEB_PAGE_COMMON));
            jsonChat.put(JSON_KEY_CHAT_CHAT, jsonContent);

            JSONObject jsonMessage = new JSONObject();
            jsonMessage.put(JSON_KEY_MESSAGE_TYPE, webPaperMessage.getType());
            jsonMessage.put(JSON_KEY_CHAT_DEST_TYPE, webPaperMessage.getDestType());
            if (webPaperMessage.getDestinationContactJsonArray() == null) {
                jsonMessage.put(JSON_KEY_CHAT_DEST_ID, webPaperMessage.getDestId());
            } else {
                jsonMessage.put(JSON_KEY_CHAT_DEST_ID,
                        webPaperMessage.getDestinationContactJsonArray());
            }
            jsonMessage.put(JSON_KEY_MESSAGE_BODY, jsonChat);

            JSONObject jsonContentToDb = new JSONObject();
            jsonContentToDb.put("body",jsonChat);
            jsonContentToDb.put(JSON_KEY_SCOPE_ORG_ID,webPaperMessage.getScopeOrgId());
            webPaperMessage.setContent( ! (jsonContentToDb instanceof JSONObject) ? jsonContentToDb.toString() : NBSJSONObjectInstrumentation.toString(jsonContentToDb) );

            // 插入到数据库
            Job job = new Job() {
                @Override
                protected void run() {
                    ConversationMessagePool.getInstance().addConversationMessage(cvsKey, webPaperMessage,true);
                }
                @Override
                protected void onPostRun() {
                    sendUpdateConversation();
                }
            };
            DBThreadPool.submit(job);

            final long messageId = webPaperMessage.getId();
            RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_POST, strUrl,
                    !(jsonMessage instanceof JSONObject) ? jsonMessage.toString() : NBSJSONObjectInstrumentation.toString(jsonMessage),
                    getAsyncCallback(messageId, webPaperMessage, callback));
            RESTClient.getInstance().sendRequest(requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**************** web分享消息 *********************/
    // 2. 发送网页链接
    public static void sendWebShareMessage(final String cvsKey,
                                           final WebShareMessage webShareMessage, final AsyncCallback callback) {
        try {
            String strUrl = NetConfig.getConversationSendMessageUrl(webShareMessage.getScopeOrgId());
            JSONObject jsonChat = new JSONObject();
            JSONObject jsonContent = new JSONObject();
            JSONObject jsonWebContent = new JSONObject();
            jsonWebContent.put("title", webShareMessage.getTitle());
            jsonWebContent.put("summary", webShareMessage.getSummary());
            jsonWebContent.put("image", webShareMessage.getImgUrl());
            jsonWebContent.put("web_page", webShareMessage.getPaperUrl());
            // Web share messages differ from web page messages only by this extra field.
            jsonWebContent.put("extra", webShareMessage.getExtra());
            jsonContent.put(JSON_KEY_CHAT_CONTENT, jsonWebContent);
            jsonContent.put("apns_summary",
                    IMLibManager.getContext().getString(R.string.IM_APNS_WEB_PAGE_COMMON));
            jsonChat.put(JSON_KEY_CHAT_CHAT, jsonContent);

            JSONObject jsonMessage = new JSONObject();
            jsonMessage.put(JSON_KEY_MESSAGE_TYPE, webShareMessage.getType());
            jsonMessage.put(JSON_KEY_CHAT_DEST_TYPE, webShareMessage.getDestType());
            if (webShareMessage.getDestinationContactJsonArray() == null) {
                jsonMessage.put(JSON_KEY_CHAT_DEST_ID, webShareMessage.getDestId());
            } else {
                jsonMessage.put(JSON_KEY_CHAT_DEST_ID,
                        webShareMessage.getDestinationContactJsonArray());
            }
            jsonMessage.put(JSON_KEY_MESSAGE_BODY, jsonChat);

            JSONObject jsonContentToDb = new JSONObject();
            jsonContentToDb.put("body",jsonChat);
            jsonContentToDb.put(JSON_KEY_SCOPE_ORG_ID,webShareMessage.getScopeOrgId());
            webShareMessage.setContent( ! (jsonContentToDb instanceof JSONObject) ? jsonContentToDb.toString() : NBSJSONObjectInstrumentation.toString(jsonContentToDb) );

            // 插入到数据库
            Job job = new Job() {
                @Override
                protected void run() {
                    ConversationMessagePool.getInstance().addConversationMessage(cvsKey, webShareMessage,true);
                }

                @Override
                protected void onPostRun() {
                    sendUpdateConversation();
                }
            };
            DBThreadPool.submit(job);

            final long messageId = webShareMessage.getId();
            RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_POST, strUrl,
                    !(jsonMessage instanceof JSONObject) ? jsonMessage.toString() : NBSJSONObjectInstrumentation.toString(jsonMessage),
                    getAsyncCallback(messageId, webShareMessage, callback));
            RESTClient.getInstance().sendRequest(requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the shared result handler for sends. On success the server payload is applied and
     * the state becomes NORMAL. On a failed reply or a parse error the state becomes SEND_FAILED.
     * In every case the row is updated by the captured pre-send id, and an EventMessageStateChange
     * is sent carrying the old and the new id.
     */
    private static AsyncCallback getAsyncCallback(final long messageId,
                                                  final ConversationMessage message, final AsyncCallback callback) {
        AsyncCallback asyncCallback = new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                try {
                    JSONObject msgJson = NBSJSONObjectInstrumentation.init(strJsonData);
                    message.updatePayLoad(msgJson);
                    message.setMessageState(ConversationMessageState.NORMAL.ordinal());
                    ConversationMessagePool.getInstance().updateConversationMessageById(messageId,
                            message);

                    if (callback != null) {
                        callback.onSuccess(strJsonData);
                    }

                    // send event
                    EventDelegate.sendEventMsg(new EventMessageStateChange(messageId,
                            ConversationMessageState.NORMAL.ordinal(), message.getId()));
                } catch (Exception e) {
                    // A reply that cannot be parsed counts as a failed send, even though the
                    // server answered.
                    Logger.e(TAG, "[sendMessage] Exception :" + strJsonData);
                    message.setMessageState(ConversationMessageState.SEND_FAILED.ordinal());
                    ConversationMessagePool.getInstance().updateConversationMessageById(messageId,
                            message);

                    if (callback != null) {
                        callback.onFailure(ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
                        // onFinish is also called here because this path ends the caller's flow.
                        callback.onFinish();
                    }

                    // send event
                    EventDelegate.sendEventMsg(new EventMessageStateChange(messageId,
                            ConversationMessageState.SEND_FAILED.ordinal(), message.getId()));
                }
            }

            @Override
            public void onFailure(int errorCode) {
                message.setMessageState(ConversationMessageState.SEND_FAILED.ordinal());
                ConversationMessagePool.getInstance().updateConversationMessageById(messageId,
                        message);

                if (callback != null) {
                    callback.onFailure(errorCode);
                }

                // send event
                EventDelegate.sendEventMsg(new EventMessageStateChange(messageId,
                        ConversationMessageState.SEND_FAILED.ordinal(), message.getId()));
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };

        return asyncCallback;
    }

    /**
     * Media sends run on the data pool, because compression and upload do file I/O.
     */
    private static void sendMediaMessage(final MediaMessage msg, final AsyncCallback callback) {
        Job job = new Job() {
            @Override
            protected void run() {
                sendMediaMessageTask(msg, callback);
            }
        };
        DataThreadPool.submit(job);
    }

    private static void sendMediaMessageTask(final MediaMessage msg,
                                             final AsyncCallback callback) {

        String filePath = msg.getPrivacyData();

        // Images are rotated or compressed first. A non-zero result means the caller was already
        // told of the failure, so nothing is uploaded.
        if (msg.isImageMessage()) {
            int result = compressImage(msg, callback);
            if ( result != 0) {
                return;
            }
            String targetPath = FileSystem.getImagePath() + File.separator
                    + FileSystem.getStarfishSuffixFileNameFromUrl(filePath);
            if (FileUtil.isFileExist(targetPath)) {
                filePath = targetPath;
            }
        }
        final String filePathTemp = filePath;
        // The name sent with the message is derived from this captured path.
        BfsTempUploader.uploadSingleFile(filePath, new FileUploadInterface() {
            @Override
            public void updateUploadFileState(JSONObject jsonObject) {

            }

            @Override
            public void onSuccess(long fileId) {
                sendMediaMessageWithFileId(fileId, filePathTemp, msg, callback);
            }

            @Override
            public void onFailure(long uuid, int errorCode) {
                // Progress -1 with the end flag marks the upload view as finished after a failure.
                sendUpdateChatView(msg.getId(), -1, true);
                if (callback != null) {
                    callback.onFailure(errorCode);
                    callback.onFinish();
                }
            }

            @Override
            public void onProgressUpdate(double p) {
                // Progress events are sent only for image messages. Other media upload without
                // progress updates.
                if (msg.isImageMessage()) {
                    sendUpdateChatView(msg.getId(), (long) p, false);
                }
            }
        });
    }

    /**
     * Returns 0 to go on with the upload, or -1 when the source file is missing. In the -1 case
     * the callback has already received onFailure and onFinish.
     */
    private static int compressImage(final MediaMessage msg, final AsyncCallback callback){
        Logger.v(TAG, "send image message");

        int result = 0;
        String filePath = msg.getPrivacyData();
        if (!FileUtil.isFileExist(filePath)) {
            if (callback != null) {
                callback.onFailure(ErrorMessage.EC_CLIENT_IMAGE_PATH_INVALID.getErrorCode());
                callback.onFinish();
            }
            result = -1;
        } else {
            // Progress 0 is shown before the work starts, so the view shows the upload right away.
            sendUpdateChatView(msg.getId(), 0, false);

            // A single static lock makes sure only one image is rotated or compressed at a time
            // across all sends. This bounds the memory used by bitmaps.
            sImageMsgLock.lock();
            try {
                int degree = BitmapUtil.getPicRotate(filePath);
                // A rotated photo is decoded, turned upright and saved under the image directory.
                // The starfish suffix name keeps the copy apart from the source file.
                if (degree != 0) {
                    Bitmap bitmap = null;
                    Bitmap newBitMap = null;
                    try {
                        bitmap = NBSBitmapFactoryInstrumentation.decodeFile(filePath);
                        if (bitmap != null) {
                            newBitMap = BitmapUtil.reviewPicRotate(bitmap, filePath);
                            filePath = FileSystem.getImagePath() + File.separator
                                    + FileSystem.getStarfishSuffixFileNameFromUrl(filePath);
                            FileUtil.saveBitmap(newBitMap, filePath);
                        }
                        // The file is compressed only when the user did not ask to send the
                        // original.
                        if (!msg.getIsSendOriginal()) {
                            BitmapUtil.compressImageFile(filePath);
                        }
                    } catch (Exception e) {
                        if (bitmap != null) {
                            try {
                                bitmap.recycle();
                            } catch (Exception ee) {
                                Logger.logException(ee);
                            }
                        }
                        if (newBitMap != null) {
                            try {
                                newBitMap.recycle();
                            } catch (Exception ee) {
                                Logger.logException(ee);
                            }
                        }
                    }
                } else {
                    // An unrotated image is copied into the image directory first, so compression
                    // never changes the user's own file.
                    try {
                        FileUtils.copyFile(new File(filePath), new File(
                                FileSystem.getImagePath() + File.separator + FileSystem.getStarfishSuffixFileNameFromUrl(filePath)));
                        filePath = FileSystem.getImagePath() + File.separator
                                + FileSystem.getStarfishSuffixFileNameFromUrl(filePath);

                        Logger.v(TAG, "target FilePath:" + filePath + ", isExist:" + FileUtil.isFileExist(filePath));
                        if (!msg.getIsSendOriginal()) {
                            BitmapUtil.compressImageFile(filePath);
                        }
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }
            } finally {
                sImageMsgLock.unlock();
            }
        }
        return result;
    }

    /**
     * Builds the send request once the upload has returned a file id. Images add an original flag
     * (1 or 0). Location messages add their title, address, and latitude and longitude as strings.
     */
    private static void sendMediaMessageWithFileId(final long fileId, final String filePath, final MediaMessage message,
                                                   final AsyncCallback callback) {
        Logger.v(TAG, "[sendMediaMessageWithFileId] fileID:" + fileId);
        try {

            String strUrl = NetConfig.getConversationSendMessageUrl(message.getScopeOrgId());
            // 去服务器
            JSONObject jsonChat = new JSONObject();
            JSONObject jsonContent = new JSONObject();
            jsonContent.put(JSON_KEY_CHAT_BFS_FILE_ID, fileId);
            jsonContent.put(JSON_KEY_CHAT_NAME, FileUtil.getFileName(filePath));
            if (message.isImageMessage()) {
                jsonContent.put("original", message.getIsSendOriginal() ? 1 : 0);
            }
            if(message instanceof LocationShareMessage){
                LocationShareMessage tmpLocation = (LocationShareMessage)message;
                jsonContent.put("title", tmpLocation.getTitle());
                jsonContent.put("address", tmpLocation.getAddress());
                // Coordinates are sent here as strings, while the stored content keeps them as
                // numbers.
                String strLatitude = String.valueOf(tmpLocation.getLatitude());
                jsonContent.put("latitude", strLatitude);
                String strLongitude = String.valueOf(tmpLocation.getLongitude());
                jsonContent.put("longitude", strLongitude);
            }
            jsonChat.put(JSON_KEY_CHAT_CHAT, jsonContent);

            JSONObject jsonMessage = new JSONObject();
            jsonMessage.put(JSON_KEY_MESSAGE_TYPE, message.getType());
            jsonMessage.put(JSON_KEY_CHAT_DEST_TYPE, message.getDestType());
            if (message.getDestinationContactJsonArray() == null) {
                jsonMessage.put(JSON_KEY_CHAT_DEST_ID, message.getDestId());
            } else {
                jsonMessage.put(JSON_KEY_CHAT_DEST_ID, message.getDestinationContactJsonArray());
            }
            jsonMessage.put(JSON_KEY_MESSAGE_BODY, jsonChat);

            AsyncCallback asyncHandler = new AsyncCallback() {

                @Override
                public void onSuccess(String strJsonData) {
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
                    // The upload view is closed in onFinish, so it ends whether the send succeeded
                    // or failed.
                    sendUpdateChatView(message.getId(), -1, true);

                    if (callback != null) {
                        callback.onFinish();
                    }
                }
            };

            RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_POST, strUrl,
                    !(jsonMessage instanceof JSONObject) ? jsonMessage.toString() : NBSJSONObjectInstrumentation.toString(jsonMessage),
                    asyncHandler);
            RESTClient.getInstance().sendRequest(requestBody);
        } catch (JSONException e) {
            Logger.logException(e);
            if (callback != null) {
                callback.onFailure(ErrorMessage.EC_UNKNOWN_ERROR.getErrorCode());
                callback.onFinish();
            }
        }
    }

    /**
     * Nothing happens for an org id of 0 or below. In that case the callback is not called at all.
     */
    public static void deleteMessage(final long orgID, final long memID, final long msgID, final int destType, final long destID, final AsyncCallback callback){
        if(orgID > 0){
            try{
                String strUrl = NetConfig.getConversationDeleteMessageUrl(orgID, memID, msgID, destType, destID);

                JSONObject payloadJson = new JSONObject();
                // Deleting is a request with is_deleted set to 1. On success the local copy is
                // marked as revoked and saved right away, not removed.
                payloadJson.put("is_deleted", 1);

                AsyncCallback asyncHandler = new AsyncCallback() {
                    @Override
                    public void onSuccess(String strJsonData) {
                        ConversationMessage message = ConversationMessagePool.getInstance().getConversationMessageById(msgID);
                        message.setIsRevoked(true);
                        message.saveToDBNow();
                        if(callback != null){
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
                // The numbers passed to RequestBody (0, 1 and 4) are used as they stand in this
                // file.
                RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_PATCH, strUrl,
                        !(payloadJson instanceof JSONObject) ? payloadJson.toString() : NBSJSONObjectInstrumentation.toString(payloadJson) ,
                        asyncHandler);
                RESTClient.getInstance().sendRequest(requestBody);
            }catch (Exception e){
                Logger.logException(e);
                if (callback != null) {
                    callback.onFailure(ErrorMessage.EC_UNKNOWN_ERROR.getErrorCode());
                    callback.onFinish();
                }
            }
        }
    }

    /*********************
     * mark msg read
     ********************************/
    public static void markReadMessage(long orgID, long msgID, AsyncCallback callback) {
        // The message is looked up before the org check, because the request needs its source id
        // and type.
        ConversationMessage msg = ConversationMessagePool.getInstance().getConversationMessageById(
                msgID);
        if (orgID > 0l && msg != null) {
            try {
                String strUrl = NetConfig.getMarkMsgReadUrl(orgID);

                JSONObject contentJson = new JSONObject();
                contentJson.put("is_read", 1);

                // The server takes a list of messages, but exactly one is sent here.
                JSONArray msgListJson = new JSONArray();
                JSONObject msgJson = new JSONObject();
                msgJson.put("id", msg.getId());
                msgJson.put("src_id", msg.getSrcId());
                msgJson.put("src_type", Contact.getSrcTypeFromContactType(msg.getSrcType()));
                msgListJson.put(msgJson);

                contentJson.put("messages", msgListJson);

                RequestBody requestBody = new RequestBody(
                        4, strUrl,
                        !(contentJson instanceof JSONObject) ? contentJson.toString() : NBSJSONObjectInstrumentation.toString(contentJson) ,
                        callback);
                RESTClient.getInstance().sendRequest(requestBody);
            } catch (Exception e) {
                Logger.logException(e);
                if (callback != null) {
                    callback.onFailure(ErrorMessage.EC_UNKNOWN_ERROR.getErrorCode());
                    callback.onFinish();
                }
            }
        }
    }

    /**
     * Runs on the data pool because the message lookup reads the pool. Without a valid org or a
     * stored message, nothing happens and the callback is never called.
     */
    public static void ackFeedbackMessage(final long orgID, final long msgID, final AsyncCallback callback) {
        Job job = new Job(){
            @Override
            protected void run() {
                ConversationMessage msg = ConversationMessagePool.getInstance().getConversationMessageById(
                        msgID);
                if (orgID > 0l && msg != null) {
                    try {
                        String strUrl = NetConfig.getAckFeedbackMsgUrl(orgID);

                        JSONObject contentJson = new JSONObject();
                        // The type code 31 is sent as it stands.
                        contentJson.put(JSON_KEY_MESSAGE_TYPE, 31);
                        JSONObject msgJson = new JSONObject();
                        msgJson.put("id", msgID);
                        msgJson.put("src_id", msg.getSrcId());
                        msgJson.put("src_type", Contact.getSrcTypeFromContactType(msg.getSrcType()));
                        msgJson.put("dest_id", msg.getDestId());
                        msgJson.put("dest_type", Contact.getDestTypeFromContactType(msg.getDestType()));

                        contentJson.put("msg", msgJson);

                        RequestBody requestBody = new RequestBody(
                                0, strUrl,
                                !(contentJson instanceof JSONObject) ? contentJson.toString() : NBSJSONObjectInstrumentation.toString(contentJson) ,
                                callback);
                        RESTClient.getInstance().sendRequest(requestBody);
                    } catch (Exception e) {
                        Logger.logException(e);
                        if (callback != null) {
                            callback.onFailure(ErrorMessage.EC_UNKNOWN_ERROR.getErrorCode());
                            callback.onFinish();
                        }
                    }
                }
            }
        };
        DataThreadPool.submit(job);

    }

    /**
     * Reports read receipts as one flat, comma-joined list of pairs. For example, users 7 and 9
     * who read at times 100 and 200 give "7,100,9,200". An empty string means no one has read it.
     */
    public static void getReadFeedbackMessage(final long orgID, final long msgID, final AsyncCallback callback) {
        if (orgID > 0l && msgID > 0l) {
            Job job = new Job() {
                @Override
                protected void run() {
                    final FeedbackMsg feedbackMsg = FeedbackPool.getInstance().getFeedbackMsgByID(msgID);
                    // When the feedback record is already initialised, the answer is built from
                    // local data only and no request is made.
                    if(feedbackMsg != null && feedbackMsg.getIsInitial()){
                        final List<ReadFeedback> readFeedbacks = FeedbackPool.getInstance().getReadFeedback(msgID);
                        StringBuilder result = new StringBuilder("");
                        if(CommonUtil.isValid(readFeedbacks)){
                            for(ReadFeedback readFeedback : readFeedbacks){
                                if(result.length() == 0){
                                    result.append(readFeedback.getUserId()).append(",").append(readFeedback.getReadTime());
                                }else{
                                    result.append(",").append(readFeedback.getUserId()).append(",").append(readFeedback.getReadTime());
                                }
                            }
                        }
                        if(callback != null){
                            callback.onFinish();
                            callback.onSuccess(result.toString());
                        }
                    }else {
                        final ConversationMessage msg = ConversationMessagePool.getInstance().getConversationMessageById(msgID);
                        if (msg == null) {
                            if (callback != null) {
                                callback.onFailure(ErrorMessage.EC_UNKNOWN_ERROR.getErrorCode());
                                callback.onFinish();
                            }
                            return;
                        }
                        // For messages not yet initialised, the server is asked for the message
                        // and its readers.
                        int srcType = Contact.getSrcTypeFromContactType(msg.getSrcType());
                        long srcId = msg.getSrcId();
                        int destType = Contact.getDestTypeFromContactType(msg.getDestType());
                        long destId = msg.getDestId();
                        String strUrl = NetConfig.getFetchReadReceiptsUrl(orgID, msgID, srcType, srcId, destType, destId);
                        RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, strUrl, null, new AsyncCallback() {
                            @Override
                            public void onSuccess(String strJsonData) {
                                StringBuilder result = new StringBuilder("");
                                try {
                                    JSONObject contentJson = NBSJSONObjectInstrumentation.init(strJsonData);
                                    if (!contentJson.isNull("msg")) {
                                        ConversationMessage message = (ConversationMessage) MessageFactory.produceMessage(contentJson.getJSONObject("msg"));
                                        if(message != null){
                                            message.setIsRead(true);
                                            ConversationMessagePool.getInstance().addConversationMessage(message.getPeerKey(), message, true);
                                            // Feedback records and reader lists are stored only
                                            // for messages the current user sent.
                                            if(message.getSrcId() == Owner.getInstance().getId()){
                                                FeedbackPool.getInstance().addFeedbackMsg(msgID, message.getSrcId(), true);
                                            }
                                        }

                                        if(!contentJson.isNull("read_users")){
                                            final JSONArray readUsersJson = contentJson.getJSONArray("read_users");
                                            final List<Long> userIDs = new LinkedList<>();
                                            final List<Long> readTimes = new LinkedList<>();
                                            for(int i = 0; i < readUsersJson.length(); i++){
                                                // Each reader entry is a two-item array of user id
                                                // and read time.
                                                final JSONArray userJson = readUsersJson.getJSONArray(i);
                                                long userID = userJson.getLong(0);
                                                long readTime = userJson.getLong(1);
                                                userIDs.add(userID);
                                                readTimes.add(readTime);
                                                if(result.length() == 0){
                                                    result.append(userID).append(",").append(readTime);
                                                }else{
                                                    result.append(",").append(userID).append(",").append(readTime);
                                                }
                                            }
                                            if(CommonUtil.isValid(userIDs) && message != null && message.getSrcId() == Owner.getInstance().getId()) {
                                                FeedbackPool.getInstance().addReadFeedback(msgID, userIDs, readTimes);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger.logException(e);
                                }
                                // onSuccess is always called, even after a parse error. In that
                                // case it gets the pairs collected so far, which may be an empty
                                // string.
                                if (callback != null) {
                                    callback.onSuccess(result.toString());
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
                        });
                        RESTClient.getInstance().sendRequest(requestBody);
                    }
                }
            };
            DataThreadPool.submit(job);
        } else if (callback != null) {
            callback.onFailure(ErrorMessage.EC_UNKNOWN_ERROR.getErrorCode());
            callback.onFinish();
        }
    }

    /**
     * num is the progress value for the message. 0 means started, and -1 together with isEnd true
     * means the upload view is closed.
     */
    private static void sendUpdateChatView(long msgID, long num, boolean isEnd) {
        EventDelegate.sendEventMsg( new EventUploadImage(num, msgID, isEnd));
    }

    private static void sendUpdateConversation() {
        // Every conversation list refresh in this class sends the same event code, 1.
        EventDelegate.sendEventMsg( new EventConversationUpdate(1));
    }
}
