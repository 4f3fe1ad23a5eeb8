package io.bravitra.starfish.logic.manager.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.config.NetConfig;
import io.bravitra.starfish.logic.model.greendao.ExternalContact;
import io.bravitra.starfish.logic.model.pool.ExternalContactPool;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrappers around the external contact REST calls; each successful response is also written
 * into ExternalContactPool before the caller's callback runs.
 */
public class ExternalManager {
    private static final String TAG = ExternalManager.class.getSimpleName();

    private static final String JSON_KEY_ORGANIZATION_AVATAR = "avatar";

    /**
     * 创建外部联系人
     * @param orgID 公司id
     * @param jsonObj 外部联系的信息,用json来做参数
     * @param avatarPath 外部联系人头像的文件路径
     * @param callBack 请求操作结果的回调
     */
    public static void createExtraContact(final long orgID, JSONObject jsonObj, String avatarPath, final AsyncCallback callBack) {
        // An invalid organization id or a null JSON body ends the call with only onFinish, so
        // callers get neither onSuccess nor onFailure here.
        if (!CommonUtil.isValid(orgID) || jsonObj == null) {
            Logger.w(TAG , "postExtraContact organization ID has not be obtained");
            if (callBack != null) {
                callBack.onFinish();
            }
            return;
        }
        Logger.d(TAG, "begin postExtraContact");
        try {
            String url = NetConfig.postExtraContactUrl(orgID);

            MultipartEntity reqEntity = new MultipartEntity();
            // The avatar part is added only for a non-empty path; without it the form carries just
            // the JSON fields.
            if (StringUtils.isNotEmpty(avatarPath)) {
                FileBody avatarImage = new FileBody(new File(avatarPath));
                reqEntity.addPart(JSON_KEY_ORGANIZATION_AVATAR, avatarImage);
            }
            Iterator<String> iterator = jsonObj.keys();
            //json对象中的每个值都转为字符串,作为表单字段传入
            while (iterator.hasNext()) {
                try {
                    String key = iterator.next();
                    // Each value becomes its string form, so a number 5 is sent as "5" and a
                    // nested object as its JSON text.
                    reqEntity.addPart(key, new StringBody(""+jsonObj.get(key), Charset.forName("UTF-8")));
                } catch (JSONException e) {
                    Logger.logException(e);
                }
            }

            // The multipart content type includes the boundary string, so it must be read from
            // this entity and passed along with it.
            Header header = reqEntity.getContentType();
            String strHeader = header.getValue();

            // Request type 0 with a multipart body.
            RequestBody requestBody = new RequestBody(0, url, reqEntity, strHeader, new AsyncCallback() {
                @Override
                public void onSuccess(String strJsonData) {
                    Logger.d(TAG, "postExtraContact success");
                    ExternalContact externalContact = new Gson().fromJson(strJsonData, new TypeToken<ExternalContact>(){}.getType());
                    // Only a contact that passes CommonUtil.isValid is pooled; the raw response
                    // still goes to the caller either way.
                    if (CommonUtil.isValid(externalContact)) {
                        ExternalContactPool.getInstance().addExternalContact(externalContact);
                    }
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
                    Logger.e(TAG, "postExtraContact failed errorCode = " + errorCode);
                    if (callBack != null) {
                        callBack.onFailure(errorCode);
                    }
                }
            });
            RESTClient.getInstance().sendRequest(requestBody);

        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, "postExtraContact happen UnsupportedEncodingException e = " + e);
            Logger.logException(e);
        }
    }

    /**
     * Sends the JSON object as a UTF-8 string body with request type 4; jsonObject must not be
     * null, since toString is called on it unchecked.
     */
    public static void patchExtraContact(final long orgID, final long id
            , JSONObject jsonObject, final AsyncCallback callback) {

        if (!CommonUtil.isValid(orgID)) {
            Logger.w(TAG, "patchExtraContact organization ID has not be obtained");
            if(callback != null) {
                callback.onFinish();
            }
            return;
        }
        Logger.d(TAG, "begin patchExtraContact");
        try {
            String url = NetConfig.patchExtraContactsUrl(orgID, id);
            RequestBody requestBody = new RequestBody(4, url
                    , new StringEntity(jsonObject.toString(), "UTF-8")
                    , new AsyncCallback() {
                @Override
                public void onSuccess(String strJsonData) {
                    Logger.d(TAG, "patchExtraContact success");
                    ExternalContact externalContact = new Gson().fromJson(strJsonData
                            , new TypeToken<ExternalContact>(){}.getType());
                    // Here only a null check guards pooling, unlike the isValid check used on
                    // create.
                    if (externalContact != null) {
                        ExternalContactPool.getInstance().addExternalContact(externalContact);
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
                    Logger.e(TAG, "patchExtraContact failed errorCode = " + errorCode);
                    if (callback != null) {
                        callback.onFailure(errorCode);
                    }
                }
            });
            RESTClient.getInstance().sendRequest(requestBody);
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, "UnsupportedEncodingException e = " + e);
            Logger.logException(e);
            // Encoding failure is reported as EC_UNKNOWN_ERROR so the caller still gets a result.
            if (callback != null) {
                callback.onFailure(ErrorConfig.ErrorMessage.EC_UNKNOWN_ERROR.getErrorCode());
            }
        }
    }

    /**
     * Uploads an avatar to the same URL as patchExtraContact, using a multipart body instead of
     * JSON.
     */
    public static void patchExtraContactAvatar(long orgID, final long id, String filePath
            , final AsyncCallback callback) {
        if (!CommonUtil.isValid(orgID)) {
            Logger.w(TAG, "patchExtraContactAvatar organization ID has not be obtained");
            if(callback != null) {
                callback.onFinish();
            }
            return;
        }

        Logger.d(TAG, "begin patchExtraContact");
        String url = NetConfig.patchExtraContactsUrl(orgID, id);

        MultipartEntity reqEntity = new MultipartEntity();
        // With an empty path the multipart body has no parts.
        if (StringUtils.isNotEmpty(filePath)) {
            FileBody avatarImage = new FileBody(new File(filePath));
            reqEntity.addPart(JSON_KEY_ORGANIZATION_AVATAR, avatarImage);
        }

        Header header = reqEntity.getContentType();
        String strHeader = header.getValue();

        RequestBody requestBody = new RequestBody(4, url, reqEntity, strHeader
                    , new AsyncCallback() {
                @Override
                public void onSuccess(String strJsonData) {
                    Logger.d(TAG, "patchExtraContactAvatar success");
                    ExternalContact externalContact = new Gson().fromJson(strJsonData
                            , new TypeToken<ExternalContact>(){}.getType());
                    if (externalContact != null) {
                        ExternalContactPool.getInstance().addExternalContact(externalContact);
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
                    Logger.e(TAG, "patchExtraContactAvatar failed errorCode = " + errorCode);
                    if (callback != null) {
                        callback.onFailure(errorCode);
                    }
                }
            });
            RESTClient.getInstance().sendRequest(requestBody);
    }

    /**
     * Request type 3; on success the contact with this id is removed from the local pool.
     */
    public static void deleteExtraContact(long orgID, final long id, final AsyncCallback callback) {
        if (!CommonUtil.isValid(orgID)) {
            Logger.w(TAG, "fetchExtraContacts organization ID has not be obtained");
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }

        Logger.d(TAG, "begin deleteExtraContact id = " + id);
        String url = NetConfig.deleteExtraContactUrl(orgID, id);
        RequestBody requestBody = new RequestBody(3, url, new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                Logger.d(TAG, "deleteExtraContact id = " + id + " success");
                // The pool is changed before the caller is told, so the caller already sees the
                // removal.
                ExternalContactPool.getInstance().removeExternalContact(id);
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
                Logger.e(TAG, "deleteExtraContact id = " + id
                        + " failed errorCode = " + errorCode);
                if (callback != null) {
                    callback.onFailure(errorCode);
                }
            }
        });
        RESTClient.getInstance().sendRequest(requestBody);
    }

    /**
     * 通过id获取外部联系人信息,更新到本地ExternalContactPool
     * @param orgID 公司id
     * @param externalID 外部联系人id
     * @param callback 操作结果回调
     */
    public static void getExternalInfo(long orgID, long externalID, final AsyncCallback callback) {
        // With an invalid organization id no request is made and only onFinish is called.
        if (CommonUtil.isValid(orgID)) {
            String url = NetConfig.getGetContactInfo(orgID, externalID);
            RequestBody requestBody = new RequestBody(1, url, new AsyncCallback() {
                @Override
                public void onSuccess(String strJsonData) {
                    // A response that does not parse is logged, and the caller still receives
                    // onSuccess with the raw text.
                    try {
                        ExternalContact externalContact = new Gson().fromJson(strJsonData, ExternalContact.class);
                        // Uses updateExternalContact, unlike the other calls, which use
                        // addExternalContact.
                        ExternalContactPool.getInstance().updateExternalContact(externalContact);
                    } catch (Exception e) {
                        Logger.logException(e);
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
            });
            RESTClient.getInstance().sendRequest(requestBody);
        } else {
            if (callback != null) {
                callback.onFinish();
            }
        }

    }

    /**
     *获取外部人员列表
     *
     * @param orgID   公司id
     * @param callBack 请求操作结果的回调
     */
    public static void fetchExtraContacts(long orgID, final AsyncCallback callBack) {
        // No request is made for an invalid organization id; only onFinish is called.
        if (!CommonUtil.isValid(orgID)) {
            if (callBack != null) {
                callBack.onFinish();
            }
            return;
        }
        String url = NetConfig.getExtraContactsUrl(orgID);

        RequestBody requestBody = new RequestBody(1, url, new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                try {
                    // The TypeToken keeps the element type so Gson builds ExternalContact objects
                    // rather than maps.
                    List<ExternalContact> externalContacts = new Gson().fromJson(strJsonData, new TypeToken<List<ExternalContact>>(){}.getType());
                    // An empty or null list leaves the pool unchanged; contacts already in the
                    // pool are not removed.
                    if (CommonUtil.isValid(externalContacts)) {
                        for (ExternalContact c : externalContacts) {
                            ExternalContactPool.getInstance().addExternalContact(c);
                        }
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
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
        });

        RESTClient.getInstance().sendRequest(requestBody);
    }
}
