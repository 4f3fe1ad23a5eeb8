/*
 * Builds each request for the live pull server and hands it to the static LiveHttpClient together
 * with the caller's AsyncCallback. Reads send query parameters with get; writes build a JSONObject
 * body and send it with postJson. Every URL is UrlConfig.getApiUrl() plus a relative path, and
 * room-scoped paths put an id right after ROOMS. The class holds no state of its own, so the
 * single instance only groups the calls, and headers set through setHttpHeader are kept by
 * LiveHttpClient.
 */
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
    /**
     * Paths are relative, with no leading slash; ROOMS ends in one so that an id can follow
     * directly, as ROOMS + "42" + "/join" gives "rooms/42/join".
     */
    private static final String RC_TOKEN = "user/rctoken";
    private static final String SCANTRON_ANSWER = "scantron/answer";
    private static final String ROOMS = "rooms/";
    private static final String SIGN = "sign";
    private static final String COLLECT = "collect";
    private static final String AREAS = "areas";
    private static final String USER_SYNC = "user/sync";
    private static final String HEART_BEAT = "attendee/heartbeat";
    private static final String GIFTS = "gifts";
    private static final String BIND_WECHAT = "user/bind/wechat";
    private static final String PRE_COLLECT = "user/precollect";
    private static final String USER_BIND = "user/bind";
    private static final String CAPTCHA = "captcha/phone";
    private static final String LOGIN_PHONE = "user/login/phone";
    private static final String LOGIN_WECHAT = "user/login/wechat";
    private static final String BIND_PHONE = "user/bind/phone";
    private static final String WECHAT_BIND_PHONE = "user/bind/wechat/phone";
    private static final String QUESTION = "question";
    private static final String ATTENDEE_LEAVE = "attendee/leave";

    /**
     * Created lazily on the first getInstance call and never replaced.
     */
    private static HttpAPI instance;

    private HttpAPI() {
    }

    /**
     * synchronized makes the null check and the creation one step, so two threads asking at the
     * same time still get the same instance.
     */
    public static synchronized HttpAPI getInstance() {
        if (instance == null) {
            instance = new HttpAPI();
        }
        return instance;
    }

    /** A header sent with every later request (the live token, for one). */
    public void setHttpHeader(String name, String value) {
        // Delegates to the static LiveHttpClient.setHttpHeader; this class keeps no copy of the
        // header.
        LiveHttpClient.setHttpHeader(name, value);
    }

    /** Asks for a new chat token of the user (answered as RCTokenInfo). */
    public void getNewRCToken(LiveUser liveUser, AsyncCallback callback) {
        // LinkedHashMap keeps the parameters in the order they are put, here userId and then
        // userName.
        Map<String, String> params = new LinkedHashMap<>();
        // A null user is allowed: the request then goes out with no parameters at all.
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
            // Arrays.asList keeps the array's order, so the answers reach the server in the order
            // they were passed.
            body.put("answers", new JSONArray(Arrays.asList(answers)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // The body is sent as one JSON string, not as form parameters.
        LiveHttpClient.postJson(UrlConfig.getApiUrl() + SCANTRON_ANSWER, body.toString(), callback);
    }

    /** Joins the room as the user (answered as LiveJoinInfo: in, or waiting in the queue). */
    public void joinLiveByQueue(LiveRoom liveRoom, LiveUser liveUser, AsyncCallback callback) {
        // liveRoom and liveUser are dereferenced without checks, so both must be non-null here,
        // unlike the user in getNewRCToken.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userId", liveUser.getUserId());
        params.put("userName", liveUser.getUserName());
        params.put("playPwd", liveRoom.getPlayPwd());
        params.put("ljCode", liveRoom.getLjCode());
        // Room id "42" gives the path "rooms/42/join"; the password and ljCode travel as query
        // parameters.
        LiveHttpClient.get(UrlConfig.getApiUrl() + ROOMS + liveRoom.getRoomId() + "/join", params, callback);
    }

    /** The room's session without joining it (answered as LiveRoomDetail). */
    public void getLiveLessInfo(String roomId, AsyncCallback callback) {
        // The parameter map is null, so the room id in the path is the only input.
        LiveHttpClient.get(UrlConfig.getApiUrl() + ROOMS + roomId + "/lessinfo", null, callback);
    }

    /** The room's status (answered as LiveStatus). */
    public void getLiveStatus(String roomId, AsyncCallback callback) {
        // Same shape as getLiveLessInfo; only the last path segment differs.
        LiveHttpClient.get(UrlConfig.getApiUrl() + ROOMS + roomId + "/status", null, callback);
    }

    /** Checks a room code and its play password before entering (an error answer when wrong). */
    public void verifyPlayRoomInfo(String roomCode, String password, AsyncCallback callback) {
        // The password goes as a query parameter, while the room code is part of the path.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("playPwd", password);
        LiveHttpClient.get(UrlConfig.getApiUrl() + ROOMS + roomCode + "/verify", params, callback);
    }

    /** Signs the user in to the host's sign-in command (its notice id). */
    public void postSign(String notifyId, String userId, String userName, AsyncCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("notifyId", notifyId);
            body.put("userId", userId);
            body.put("userName", userName);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // Posted to the top-level sign path; the room is in neither the path nor the body, and
        // notifyId is what links the sign-in to its command.
        LiveHttpClient.postJson(UrlConfig.getApiUrl() + SIGN, body.toString(), callback);
    }

    /** Sends the information a viewer filled in for the host's collect request (its notice id). */
    public void postCollectInfo(String notifyId, String userId, Map<String, Object> playerInfo, AsyncCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("notifyId", notifyId);
            body.put("userId", userId);
            // The map is copied into a JSONObject, so the server receives playerInfo as a nested
            // object keyed like the map.
            body.put("playerInfo", new JSONObject(playerInfo));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        LiveHttpClient.postJson(UrlConfig.getApiUrl() + COLLECT, body.toString(), callback);
    }

    /** The provinces and their cities (answered as a list of Children; a city's parent is its province's id). */
    public void getAreaList(AsyncCallback callback) {
        // No parameters: the whole area list comes back from one request.
        LiveHttpClient.get(UrlConfig.getApiUrl() + AREAS, null, callback);
    }

    /** Checks the name and password that a room asks of its viewers before they enter. */
    public void checkUserInfo(String roomId, String name, String pwd, AsyncCallback callback) {
        // The name and password go as query parameters of a GET to rooms/<id>/checkuser.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("name", name);
        params.put("pwd", pwd);
        LiveHttpClient.get(UrlConfig.getApiUrl() + ROOMS + roomId + "/checkuser", params, callback);
    }

    /** Makes the user known to the live server by its id (answered as PhoneUser, with the live token). */
    public void syncUserInfoByUser(String userId, String userName, String userAvatar, AsyncCallback callback) {
        // There are two ways to reach the same user/sync path: this one sends userId, and
        // syncUserInfoByLjCode sends ljCode in its place, with name and avatar in both.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userId", userId);
        params.put("userName", userName);
        params.put("userAvatar", userAvatar);
        LiveHttpClient.get(UrlConfig.getApiUrl() + USER_SYNC, params, callback);
    }

    /** The same by the user's ljCode. */
    public void syncUserInfoByLjCode(String ljCode, String userName, String userAvatar, AsyncCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("ljCode", ljCode);
        params.put("userName", userName);
        params.put("userAvatar", userAvatar);
        LiveHttpClient.get(UrlConfig.getApiUrl() + USER_SYNC, params, callback);
    }

    /** Whether the room still needs information of the user before it plays (answered as {"needCollect": bool}). */
    public void getPreCollectStatus(String roomId, String userId, AsyncCallback callback) {
        // The path becomes rooms/<roomId>/user/precollect, with the user id as a query parameter.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userId", userId);
        LiveHttpClient.get(UrlConfig.getApiUrl() + ROOMS + roomId + "/" + PRE_COLLECT, params, callback);
    }

    /** Tells the server that the attendee is still watching the session; a null callback ignores the answer. */
    public void sendHeartBeat(String sessionId, String attendeeId, AsyncCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sessionId", sessionId);
        params.put("attendeeId", attendeeId);
        // When callback is null, an empty one is passed instead, so LiveHttpClient always receives
        // a callback and a failed beat ends silently.
        LiveHttpClient.get(UrlConfig.getApiUrl() + HEART_BEAT, params, callback != null ? callback : new AsyncCallback() {
            @Override
            public void onSuccess(String responseString) {
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    /** The gifts that can be sent (answered as GiftEntity). */
    public void getGiftList(AsyncCallback callback) {
        // GET and POST share the gifts path: this call lists the gifts and postGift sends one.
        LiveHttpClient.get(UrlConfig.getApiUrl() + GIFTS, null, callback);
    }

    /** Sends giftCount of a gift from the user to the host of the session. */
    public void postGift(String sessionId, String userId, String hostId, String giftId, int giftCount, AsyncCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("sessionId", sessionId);
            body.put("userId", userId);
            body.put("hostId", hostId);
            body.put("giftId", giftId);
            // giftCount is put as a JSON number, not as text like the other fields.
            body.put("giftCount", giftCount);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        LiveHttpClient.postJson(UrlConfig.getApiUrl() + GIFTS, body.toString(), callback);
    }

    /** Binds the user's WeChat (its union id) to the live user (answered as BindResponse). */
    public void postBindWechat(String userId, String unionId, AsyncCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("userId", userId);
            body.put("unionId", unionId);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        LiveHttpClient.postJson(UrlConfig.getApiUrl() + BIND_WECHAT, body.toString(), callback);
    }

    /** Whether the user is bound to WeChat and to a phone (answered as UserBindInfo); a null union id is left out. */
    public void getUserBindStatus(String userId, String thirdUniqueId, AsyncCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userId", userId);
        // The parameter goes out named unionId, even though the method calls it thirdUniqueId.
        params.put("unionId", thirdUniqueId);
        LiveHttpClient.get(UrlConfig.getApiUrl() + USER_BIND, params, callback);
    }

    /** The host of the session (answered as LiveProfile). */
    public void getHostProfile(String sessionId, AsyncCallback callback) {
        // The path takes the session id where the room-scoped calls above take a room id, as in
        // rooms/<sessionId>/host.
        LiveHttpClient.get(UrlConfig.getApiUrl() + ROOMS + sessionId + "/host", null, callback);
    }

    /** The host's latest notice of the session (answered as NoticeInfo). */
    public void getLatestNotice(String sessionId, AsyncCallback callback) {
        // Like getHostProfile, this call and the next two differ only in the final segment after
        // rooms/<sessionId>.
        LiveHttpClient.get(UrlConfig.getApiUrl() + ROOMS + sessionId + "/notice", null, callback);
    }

    /** Whether the whole room is silenced (answered as {"silent": bool}). */
    public void getGlobalSilentStatus(String sessionId, AsyncCallback callback) {
        LiveHttpClient.get(UrlConfig.getApiUrl() + ROOMS + sessionId + "/silent", null, callback);
    }

    /** How many watch the session and the pictures of the latest (answered as {"count": n, "headers": [url...]}). */
    public void getRoomMembers(String sessionId, AsyncCallback callback) {
        LiveHttpClient.get(UrlConfig.getApiUrl() + ROOMS + sessionId + "/members", null, callback);
    }

    /** Puts a viewer's question to the host of the session. */
    public void postQuestion(String sessionId, String userId, String userName, String question, AsyncCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("sessionId", sessionId);
            body.put("userId", userId);
            body.put("userName", userName);
            body.put("question", question);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // Posted to the top-level question path; the session id in the body says where the
        // question belongs.
        LiveHttpClient.postJson(UrlConfig.getApiUrl() + QUESTION, body.toString(), callback);
    }

    /** Tells the server that the attendee has left the session. */
    public void leaveRoom(String sessionId, String attendeeId, AsyncCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("sessionId", sessionId);
            body.put("attendeeId", attendeeId);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // Leaving is posted with a JSON body, while the heartbeat for the same pair of ids goes as
        // a GET with query parameters.
        LiveHttpClient.postJson(UrlConfig.getApiUrl() + ATTENDEE_LEAVE, body.toString(), callback);
    }

    /** Sends a sign-in code by SMS to the phone (a test server answers the code as TestEnvironmentCaptcha). */
    public void fetchPhoneCaptcha(String phone, AsyncCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        // The phone number is sent as "mobile", the same name the login and bind calls use.
        params.put("mobile", phone);
        LiveHttpClient.get(UrlConfig.getApiUrl() + CAPTCHA, params, callback);
    }

    /** Signs in with the phone and its SMS code (answered as PhoneUser). */
    public void loginByPhone(String phone, String code, AsyncCallback callback) {
        // Goes through postJson below, which reads its trailing arguments as name and value pairs:
        // here mobile=phone and captcha=code.
        postJson(LOGIN_PHONE, callback, "mobile", phone, "captcha", code);
    }

    /** Signs in with the code of a WeChat sign-in (answered as WXLoginInfo). */
    public void loginByWechat(String code, AsyncCallback callback) {
        // A single pair, so the body is just {"code": code}.
        postJson(LOGIN_WECHAT, callback, "code", code);
    }

    /** Binds the phone (checked by its SMS code) to the user (answered as BindResponse). */
    public void postBindPhone(String userId, String phone, String code, AsyncCallback callback) {
        postJson(BIND_PHONE, callback, "userId", userId, "mobile", phone, "captcha", code);
    }

    /** The same for a WeChat user, known by their union id. */
    public void postWechatBindPhone(String unionId, String phone, String code, AsyncCallback callback) {
        // Same body shape as postBindPhone except that unionId takes the place of userId, sent to
        // a different path.
        postJson(WECHAT_BIND_PHONE, callback, "unionId", unionId, "mobile", phone, "captcha", code);
    }

    /**
     * namesAndValues must alternate name and value; every value is a String, so numbers cannot be
     * sent this way.
     */
    private void postJson(String path, AsyncCallback callback, String... namesAndValues) {
        JSONObject body = new JSONObject();
        try {
            // Steps by two while i + 1 stays in range: four arguments give pairs at 0 and 2, and a
            // fifth, unpaired name would be dropped.
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                body.put(namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        LiveHttpClient.postJson(UrlConfig.getApiUrl() + path, body.toString(), callback);
    }

    /** The items the room collects before playing (answered as a list of UserInfoCollectBean). */
    public void getPreCollectItems(String roomId, AsyncCallback callback) {
        // Room "42" gives rooms/42/user/precollect/items; getPreCollectHistory adds /history in
        // its place.
        LiveHttpClient.get(UrlConfig.getApiUrl() + ROOMS + roomId + "/" + PRE_COLLECT + "/items", null, callback);
    }

    /** What the user gave the room before, by item key (answered as a JSON object). */
    public void getPreCollectHistory(String roomId, String userId, AsyncCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userId", userId);
        // The user id is a query parameter here, while postPreCollectInfo puts it in the body.
        LiveHttpClient.get(UrlConfig.getApiUrl() + ROOMS + roomId + "/" + PRE_COLLECT + "/history", params, callback);
    }

    /** Sends what the user filled in, by item key. */
    public void postPreCollectInfo(String roomId, String userId, Map<String, String> info, AsyncCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("userId", userId);
            // The map becomes a nested info object, so the server sees each item key with the
            // value the user entered.
            body.put("info", new JSONObject(info));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // Posted to the same rooms/<roomId>/user/precollect path that getPreCollectStatus reads
        // with GET.
        LiveHttpClient.postJson(UrlConfig.getApiUrl() + ROOMS + roomId + "/" + PRE_COLLECT, body.toString(), callback);
    }
}
