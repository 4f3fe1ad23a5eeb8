package io.bravitra.starfish.logic.manager.server;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.config.NetConfig;
import io.bravitra.starfish.logic.model.greendao.Organization;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.net.URLEncoder;

/**
 * Static entry points for server-side search; each builds a URL, sends it through RESTClient and
 * reports to the caller's AsyncCallback.
 */
public class SearchManager {

    /**
     * Type codes go into the search URL and pick what the server searches; SEARCH_TYPE_CONTACT is
     * never used in this class.
     */
    public static final int SEARCH_TYPE_MESSAGE = 1;
    public static final int SEARCH_TYPE_CONTACT = 100;
    public static final int SEARCH_TYPE_MEMBER = 101;
    public static final int SEARCH_TYPE_GROUP = 102;
    public static final int SEARCH_TYPE_GROUP_AND_DEP = 109;

    public static void searchMessage(long orgId, long conversationId, String searchText,
                                     int page, int pageSize, AsyncCallback
            callback) {
        try {
            // On an invalid org id or search text no request is sent, but callback.onFinish()
            // still runs so the caller can end its loading state; onSuccess and onFailure are
            // never called on this path.
            if (CommonUtil.isValid(orgId) && CommonUtil.isValid(searchText)) {
                // The search text is URL-encoded as UTF-8 before it goes into the query string, so
                // spaces, '&' and non-ASCII text cannot break the URL.
                String url = NetConfig.getCVSMessageSearchUrl(orgId,
                                                              conversationId, URLEncoder.encode
                                                                      (searchText, "UTF-8"),
                                                              SEARCH_TYPE_MESSAGE, page, pageSize);
                RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, url, callback);
                RESTClient.getInstance().sendRequest(requestBody);
            } else if (callback != null) {
                callback.onFinish();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Same as the other searchMessage, but the conversation is named by peer id and peer type and
     * the V2 search URL is used.
     */
    public static void searchMessage(long orgId, long peerId, int peerType,
                                     String searchText,
                                     int page, int pageSize, AsyncCallback callback) {
        try {
            if (CommonUtil.isValid(orgId) && CommonUtil.isValid(searchText)) {
                String url = NetConfig.getCVSMessageSearchV2Url(orgId,
                                                                peerId, peerType,
                                                                URLEncoder.encode(searchText, "UTF-8"),
                                                                SEARCH_TYPE_MESSAGE, page, pageSize);
                RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, url, callback);
                RESTClient.getInstance().sendRequest(requestBody);
            } else if (callback != null) {
                callback.onFinish();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public static void searchContact(long orgId, String searchText, int page, int pageSize,
                                     AsyncCallback callback) {
        try {
            if (CommonUtil.isValid(orgId) && CommonUtil.isValid(searchText)) {
                String url = NetConfig.getSearchUrl(orgId, URLEncoder.encode(searchText, "UTF-8"),
                                                    SEARCH_TYPE_CONTACT, page, pageSize);
                // An org missing from OrgPool counts as admin, so the department filter is left
                // off for unknown orgs.
                Organization org = OrgPool.getInstance().getOrgById(orgId);
                boolean isAdmin = org == null || org.getDisplayAllDepartments() == 1;
                // The filter is added after the URL is built, so it relies on getSearchUrl already
                // returning a query string; otherwise "&" would need to be "?".
                if (!isAdmin) {
                    // 不能查看全部部门时，让后台过滤部门
                    url += "&filter_department=1";
                }
                RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, url, callback);
                RESTClient.getInstance().sendRequest(requestBody);
            } else if (callback != null) {
                callback.onFinish();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public static void searchMember(long orgId, String searchText, int page, int pageSize,
                                    AsyncCallback callback) {
        try {
            if (CommonUtil.isValid(orgId) && CommonUtil.isValid(searchText)) {
                String url = NetConfig.getSearchUrl(orgId, URLEncoder.encode(searchText, "UTF-8"),
                                                    SEARCH_TYPE_MEMBER, page, pageSize);
                RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, url, callback);
                RESTClient.getInstance().sendRequest(requestBody);
            } else if (callback != null) {
                callback.onFinish();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Users who may see all departments search groups and departments (109); everyone else, groups
     * only (102).
     */
    public static void searchGroupDep(long orgId, String searchText,
                                      int page, int pageSize, AsyncCallback callback) {
        try {
            if (CommonUtil.isValid(orgId) && CommonUtil.isValid(searchText)) {
                Organization org = OrgPool.getInstance().getOrgById(orgId);
                boolean isAdmin = org == null || org.getDisplayAllDepartments() == 1;
                String url;
                if (isAdmin) {
                    url = NetConfig.getSearchUrl(orgId, URLEncoder.encode(searchText, "UTF-8")
                            , SEARCH_TYPE_GROUP_AND_DEP, page, pageSize);
                } else {
                    url = NetConfig.getSearchUrl(orgId, URLEncoder.encode(searchText, "UTF-8")
                            , SEARCH_TYPE_GROUP, page, pageSize);
                }
                RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, url, callback);
                RESTClient.getInstance().sendRequest(requestBody);
            } else if (callback != null) {
                callback.onFinish();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Conversation search takes no paging and no type code.
     */
    public static void searchConversation(long orgId, String searchText, AsyncCallback
            callback) {
        try {
            if (CommonUtil.isValid(orgId) && CommonUtil.isValid(searchText)) {
                String url = NetConfig.getCVSSearchUrl(orgId, URLEncoder.encode(searchText,
                                                                                "UTF-8"));
                RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, url, callback);
                RESTClient.getInstance().sendRequest(requestBody);
            } else if (callback != null) {
                callback.onFinish();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
