package com.zalterix.sdk.live.pull.http;

import com.zalterix.sdk.live.lib.business.bean.LiveRoom;
import com.zalterix.sdk.live.lib.business.bean.LiveUser;
import com.zalterix.sdk.live.lib.http.AsyncCallback;
import com.zalterix.sdk.live.lib.http.LiveHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The live pull server's interfaces, under UrlConfig's address.
 */
public class HttpAPI {
    private static final String RC_TOKEN = "user/rctoken";
    private static final String SCANTRON_ANSWER = "scantron/answer";
    private static final String ROOMS = "rooms/";

    private static HttpAPI instance;

    private HttpAPI() {
    }

    public static synchronized HttpAPI getInstance() {
        if (instance == null) {
            instance = new HttpAPI();
        }
        return instance;
    }

    /** A header sent with every later request (the live token, for one). */
    public void setHttpHeader(String name, String value) {
        LiveHttpClient.setHttpHeader(name, value);
    }

    /** Asks for a new chat token of the user (answered as RCTokenInfo). */
    public void getNewRCToken(LiveUser liveUser, AsyncCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        if (liveUser != null) {
            params.put("userId", liveUser.getUserId());
            params.put("userName", liveUser.getUserName());
        }
        LiveHttpClient.get(UrlConfig.getApiUrl() + RC_TOKEN, params, callback);
    }

    /** Sends the user's answer to an answer card (its notice id and question type). */
    public void postScantronAnswer(String notifyId, String userId, String userName, String questionType,
                                   String[] answers, AsyncCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("notifyId", notifyId);
            body.put("userId", userId);
            body.put("userName", userName);
            body.put("questionType", questionType);
            body.put("answers", new JSONArray(Arrays.asList(answers)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        LiveHttpClient.postJson(UrlConfig.getApiUrl() + SCANTRON_ANSWER, body.toString(), callback);
    }

    /** Joins the room as the user (answered as LiveJoinInfo: in, or waiting in the queue). */
    public void joinLiveByQueue(LiveRoom liveRoom, LiveUser liveUser, AsyncCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userId", liveUser.getUserId());
        params.put("userName", liveUser.getUserName());
        params.put("playPwd", liveRoom.getPlayPwd());
        params.put("ljCode", liveRoom.getLjCode());
        LiveHttpClient.get(UrlConfig.getApiUrl() + ROOMS + liveRoom.getRoomId() + "/join", params, callback);
    }

    /** The room's session without joining it (answered as LiveRoomDetail). */
    public void getLiveLessInfo(String roomId, AsyncCallback callback) {
        LiveHttpClient.get(UrlConfig.getApiUrl() + ROOMS + roomId + "/lessinfo", null, callback);
    }

    /** The room's status (answered as LiveStatus). */
    public void getLiveStatus(String roomId, AsyncCallback callback) {
        LiveHttpClient.get(UrlConfig.getApiUrl() + ROOMS + roomId + "/status", null, callback);
    }

    /** Checks a room code and its play password before entering (an error answer when wrong). */
    public void verifyPlayRoomInfo(String roomCode, String password, AsyncCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("playPwd", password);
        LiveHttpClient.get(UrlConfig.getApiUrl() + ROOMS + roomCode + "/verify", params, callback);
    }
}
