package io.bravitra.starfish.logic.config;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.model.greendao.Owner;

public class NetConfig {
    /**
     * Root for sign-in and sign-out only. It is kept apart from starfishHttp so the login host can
     * differ from the data host.
     */
    private static String starfishLoginHttp = "https://api.chatapp.example/v1/";
    /**
     * Default root for user and other non-organization calls, and the fallback root for
     * organization calls when no per-owner root is stored.
     */
    private static String starfishHttp = "https://api.chatapp.example/v1/";

    /**
     * Changes the root for every URL built after this call. URLs already built keep the old root.
     * The value must end with a slash, because each path below is appended without one.
     */
    public static void setDomain(String value){
        starfishHttp = value;
    }
    /**
     * Same as setDomain, but for sign-in and sign-out. The value needs a trailing slash too.
     */
    public static void setLoginUrl(String value){
        starfishLoginHttp = value;
    }

    /**
     * The phone number is appended as given, so any query encoding must happen before this call.
     */
    public static String getSearchUserByPhoneUrl(String phoneNum) {
        return starfishHttp + "users" + "?phone=" + phoneNum;
    }

    public static String getUserInfoUrl(String userIds) {
        return starfishHttp + "users" + "/" + userIds;
    }

    public static String getUserSummariesInfoUrl(String userIds) {
        // The fields list narrows the response to summary data, unlike getUserInfoUrl.
        return starfishHttp + "users" + "/" + userIds + "?fields=avatar_url,gender,id,intro,name,phone";
    }

    public static String getUpdateUserInfoUrl(long userIds){
        return starfishHttp + String.format("users/%d", userIds);
    }
    public static String getGetAgentInfoUrl(String ids){
        return starfishHttp + String.format("users/%s/agents", ids);
    }

    public static String getOfflineAgentUrl(long id,String key){
        return starfishHttp + String.format("users/%d/agents?type=%s&alert=1", id, key);
    }


    /**
     * Built on the login root, not starfishHttp.
     */
    public static String getSignInUrl() {
        return starfishLoginHttp + HTTP_SIGN_IN;
    }

    public static String getSignOutUrl(String sessionID){
            // The session id fills the single %s in HTTP_SIGN_OUT.
            return starfishLoginHttp + String.format(HTTP_SIGN_OUT, sessionID);
    }

    public static String getUserServiceUrl(long userId){
        return starfishHttp + String.format(HTTP_GET_SERVICES, userId);
    }

    public static String getUuidToUidUrl(String uuid) {
        return starfishHttp + String.format(HTTP_GET_UUID_TO_UID, uuid);
    }

    /**
     * Argument order must match the template: org id first, then app account id. For example, (3,
     * 9) gives "orgs/3/app_accounts/9".
     */
    public static String getAppListUrl(long orgId) {
        return getRootUrlAboutOrganization() + String.format(HTTP_GET_APPS, orgId);
    }

    public static String getProjectsUrl(long orgId) {
        return getRootUrlAboutOrganization() + String.format(HTTP_GET_PROJECTS, orgId);
    }

    /** External contacts of the organization: GET lists them, POST adds one. */
    public static String getExtraContactsUrl(long orgId) {
        return getRootUrlAboutOrganization() + String.format(HTTP_EXTERNAL_CONTACTS, orgId);
    }

    public static String postExtraContactUrl(long orgId) {
        return getExtraContactsUrl(orgId);
    }

    /** One external contact: GET reads, PATCH changes, DELETE removes it. */
    public static String getGetContactInfo(long orgId, long id) {
        return getRootUrlAboutOrganization() + String.format(HTTP_EXTERNAL_CONTACT, orgId, id);
    }

    public static String patchExtraContactsUrl(long orgId, long id) {
        return getGetContactInfo(orgId, id);
    }

    public static String deleteExtraContactUrl(long orgId, long id) {
        return getGetContactInfo(orgId, id);
    }

    public static String getAppAccountInfo(long orgId, long appAccountId) {
        return starfishHttp + String.format(HTTP_GET_APP_ACCOUNT_INFO, orgId, appAccountId);
    }

    // 获取组织详细信息
    public static String getGetOrgDetailInfo(long orgID) {
        // For example, orgID 42 gives starfishHttp + "orgs/42".
        return starfishHttp + String.format(HTTP_GET_ORG_DETAIL_INFO, orgID);
    }


    public static String getGetUserOrgInfoUrl(long userId) {
        return starfishHttp + String.format(HTTP_GET_USER_ORG_INFO, userId);
    }

    public static String getGetOrgSnapshotUrl(long orgId) {
        return starfishHttp + String.format(HTTP_GET_ORG_SNAPSHOT, orgId);
    }

    /**
     * Organization calls from here down use the per-owner root from getRootUrlAboutOrganization,
     * not starfishHttp directly.
     */
    public static String getGetOrgAllMembersUrl(long orgId){
        return getRootUrlAboutOrganization() + String.format(HTTP_GET_ORG_ALL_MEMBER_INFO, orgId);
    }

    public static String getGetOrgMembersInfoUrl(long orgId, String memberIds) {
        return getRootUrlAboutOrganization() + String.format(HTTP_GET_ORG_MEMBERS_INFO, orgId, memberIds);
    }

    public static String getCreateGroupUrl(long orgId){
        return getRootUrlAboutOrganization() + String.format(HTTP_CREATE_GROUP, orgId);
    }

    public static String getUpdateGroupUrl(long orgId, long groupId) {
        return getRootUrlAboutOrganization() + String.format(HTTP_UPDATE_GROUP, orgId, groupId);
    }

    public static String getDeleteGroupUrl(long orgId, long groupId) {
        return getRootUrlAboutOrganization() + String.format(HTTP_DELETE_GROUP, orgId, groupId);
    }

    public static String getGetGroupInfoUrl(long orgId, long groupId) {
        return getRootUrlAboutOrganization() + String.format(HTTP_GET_GROUP_INFO, orgId, groupId);
    }

    public static String getGetMemberGroupsUrl(long orgId, long memberId) {
        return getRootUrlAboutOrganization() + String.format(HTTP_GET_MEMBER_GROUP, orgId, memberId);
    }

    public static String getGroupAddMemberUrl(long orgId, long groupId) {
        return getRootUrlAboutOrganization() + String.format(HTTP_GROUP_ADD_MEMBER, orgId, groupId);
    }

    public static String getGetGroupMembersUrl(long orgId, String groupIds) {
        return getRootUrlAboutOrganization() + String.format(HTTP_GET_GROUP_MEMBERS, orgId, groupIds);
    }

    public static String getGroupDeleteMemberUrl(long orgId, long groupId, long memberId) {
        return getRootUrlAboutOrganization() + String.format(HTTP_GROUP_DELETE_MEMBER, orgId, groupId, memberId);
    }
    /**
     * This overload takes a string of member ids instead of a single long id, and uses
     * HTTP_GROUP_DELETE_MEMBER_LIST.
     */
    public static String getGroupDeleteMemberUrl(long orgId, long groupId, String memberIds) {
        return getRootUrlAboutOrganization() + String.format(HTTP_GROUP_DELETE_MEMBER_LIST, orgId, groupId, memberIds);
    }

    //department
    public static String getUpdateDepartment(long orgId,long departmentId){
        return getRootUrlAboutOrganization() + String.format(HTTP_UPDATE_DEPARTMENT,orgId,departmentId);
    }

    public static String getGetDepartmentInfo(long orgId,long departmentId){
        return getRootUrlAboutOrganization() + String.format(HTTP_GET_DEPARTMENT_INFO,orgId,departmentId);
    }

    public static String getDepartmentAddMember(long orgId, long groupId) {
        return getRootUrlAboutOrganization() + String.format(HTTP_ADD_DEPARTMENT_MEMBER, orgId, groupId);
    }

    /**
     * isDirect is written into is_direct as a number.
     */
    public static String getGetDepartmentMember(long orgId, String ids, int isDirect) {
        return getRootUrlAboutOrganization() + String.format(HTTP_FETCH_DEPARTMENT_MEMBER, orgId, ids, isDirect);
    }

    public static String getGetUserDepartment(long orgId, long memId, int isDirect) {
        return getRootUrlAboutOrganization() + String.format(HTTP_GET_USER_DEPARTMENT, orgId, memId, isDirect);
    }


    public static String getInquireConversationDetail(long orgId, long userId, long destId, int destType){
        return getRootUrlAboutOrganization() + String.format(HTTP_FETCH_CONVERSATION_BY_DEST, orgId,
                userId, destId, destType);
    }

    /** 查询某用户的会话信息(所有会话，包含历史会话) **/
    public static String getFetchAllConversationMsgUrl(long orgId, long userId){
        return getRootUrlAboutOrganization() + String.format(HTTP_FETCH_ALL_CONVERSATION_MESSAGE, orgId, userId);
    }

    /** 查询某用户的会话信息(非历史会话) **/
    public static String getFetchConversationUrl(long orgId, long userId){
        return getRootUrlAboutOrganization() + String.format(HTTP_FETCH_CONVERSATION, orgId, userId);
    }

    /**
     * The template puts peer_types before peer_ids, so peerType is passed before peerID even
     * though the parameters list them the other way round.
     */
    public static String getUpdateConversationV2Url(long orgId, long userId, long peerID, int peerType) {
        return getRootUrlAboutOrganization() + String.format(HTTP_UPDATE_CONVERSATION_V2, orgId,
                userId, peerType, peerID);
    }

    /**
     * Same argument swap as getUpdateConversationV2Url: peerType is passed before peerId.
     */
    public static String getHttpDeleteConversationV2Url(long orgId, long userId, long peerId, int peerType) {
        return getRootUrlAboutOrganization() + String.format(HTTP_DELETE_CONVERSATION_V2, orgId,
                userId, peerType, peerId);
    }

    public static String getFetchConversationHistoryMessagesV2Url(long orgId, long memberId, long peerId, int peerType,
                                                                  long startMessageId, int pageNum) {
        // When the start id passes CommonUtil.isValid, the page starts at that message. Otherwise
        // the start parameter is left out and only the page size is sent.
        if (CommonUtil.isValid(startMessageId)) {
            // Fills six placeholders: org, member, peer type, peer id, start, ps.
            return getRootUrlAboutOrganization() + String.format(
                    HTTP_FETCH_CONVERSATION_HISTORY_V2, orgId, memberId, peerType, peerId, startMessageId, pageNum);
        }
        else {
            // Fills five placeholders. The template has no start, so startMessageId is not passed.
            return getRootUrlAboutOrganization() + String.format(
                    HTTP_FETCH_CONVERSATION_HISTORY_2_V2, orgId, memberId, peerType, peerId, pageNum);
        }
    }


    /** 将未读消息标记为已读 **/
    public static String getMarkMsgReadUrl(long orgId) {
        return getRootUrlAboutOrganization() + String.format(HTTP_MARK_MSG_READ, orgId);
    }

    /** 确认已收到消息反馈 **/
    public static String getAckFeedbackMsgUrl(long orgId) {
        return getRootUrlAboutOrganization() + String.format(HTTP_ACK_FEEDBACK_MSG, orgId);
    }

    /** 获取消息的已阅读人员和未阅读人员信息 **/
    public static String getFetchReadReceiptsUrl(long orgId, long msgID, int srcType, long srcId, int destType, long destId) {
        // Argument order follows the template: msg id in the path, then src_type, src_id,
        // dest_type, dest_id in the query.
        return getRootUrlAboutOrganization() + String.format(HTTP_GET_READ_RECEIPTS, orgId, msgID, srcType, srcId, destType, destId);
    }

    /** 向会话发送消息 **/
    public static String getConversationSendMessageUrl(long orgId) {
        return getRootUrlAboutOrganization() + String.format(HTTP_SEND_MESSAGE, orgId);
    }

    /** 删除会话消息 **/
    public static String getConversationDeleteMessageUrl(long orgId, long memberId, long msgId, int destType, long destId) {
        // msgId goes in the path. destType and destId go in the query, in that order.
        return getRootUrlAboutOrganization() + String.format(
                HTTP_DELETE_MESSAGE, orgId, memberId, msgId, destType, destId
        );
    }


    /**
     * Built on starfishHttp, not on the per-owner organization root.
     */
    public static String getWebExtractUrl() {
        return starfishHttp + HTTP_WEB_EXTRACT;
    }
    public static String getLogServerUrl(int logType){
        // Uses a fixed host that setDomain and setLoginUrl do not affect.
        return "http://www.learnhub.example/api/logapi/v1/log?type="+String.valueOf(logType);
    }

    /**
     * The text is inserted as given into q=, so any URL encoding must be done by the caller.
     */
    public static String getSearchUrl(long orgId, String text, int type, int page, int count) {
        return getRootUrlAboutOrganization() + String.format(
                HTTP_GET_SEARCH, orgId, text, type, page, count);
    }

    /**
     * cvsID is passed last because the template puts the conversation parameter after page and
     * count.
     */
    public static String getCVSMessageSearchUrl(long orgId ,long cvsID, String text, int type, int page, int count) {
        return getRootUrlAboutOrganization() + String.format(
                HTTP_GET_MESSAGE_SEARCH, orgId, text, type, page, count, cvsID);
    }

    /**
     * peerID and peerType come last, in that order, to match peer_id and peer_type at the end of
     * the template.
     */
    public static String getCVSMessageSearchV2Url(long orgId ,long peerID, long peerType, String text, int type, int page, int count) {
        return getRootUrlAboutOrganization() + String.format(
                HTTP_GET_MESSAGE_SEARCH_V2, orgId, text, type, page, count, peerID, peerType);
    }

    /**
     * The text goes into q= as given, with no encoding here.
     */
    public static String getCVSSearchUrl(long orgID, String text) {
        return getRootUrlAboutOrganization() + String.format(HTTP_GET_CVS_SEARCH, orgID, text);
    }

    public static String getPushAppHelperMessages(long orgID) {
        return getRootUrlAboutOrganization() + String.format(HTTP_PUSH_APP_HELPER_MESSAGES, orgID);
    }

    public static String getUpdateGroupAttributeUrl(long orgID) {
        return getRootUrlAboutOrganization() + String.format(HTTP_UPDATE_GROUP_ATTRIBUTES, orgID);
    }

    /**
     * searchMessageId fills middle=, which centers the page on that message. As in the other V2
     * calls, peerType comes before peerId.
     */
    public static String getSearchConversationMessagesV2Url(long orgId, long memberId, long peerId, int peerType,
                                                                  long searchMessageId, int ps) {
        return getRootUrlAboutOrganization() + String.format(
                HTTP_FETCH_SEARCH_CONVERSATION_MESSAGE_V2, orgId, memberId, peerType, peerId, searchMessageId, ps);
    }
    // Per-owner override of the organization API root, falling back to the default domain
    private static String getRootUrlAboutOrganization() {
        // The preference key is the owner id followed by "_http_root_about_organization", so each
        // signed-in owner can have a separate root. It is read on every call, so a change to the
        // stored value or to the default takes effect on the next URL built.
        return PrefConfig.getString(
                Owner.getInstance().getId() + "_http_root_about_organization",
                        starfishHttp);
    }

    public static final String ANNOUNCEMENT_ICON = "http://doc2.learnhub.example/systemfiles/announcement.png";
    public static final String HTTP_DOWNLOAD_IMAGE_SMILE_TAIL = "";

    // --- user
    private static final String HTTP_SIGN_IN = "sessions";
    /**
     * Each template's placeholders must match, in count and type, the arguments its getter passes.
     * A %d given a String throws at format time.
     */
    private static final String HTTP_SIGN_OUT = "sessions/%s";
    private static final String HTTP_SEARCH_USER = "users";
    private static final String HTTP_GET_USER_INFO = "users";
    private static final String HTTP_UPDATE_USER_INFO = "users/%d";
    private static final String HTTP_GET_AGENT_INFO = "users/%s/agents";
    private static final String HTTP_OFFLINE_AGENT = "users/%d/agents?type=%s&alert=1";
    private static final String HTTP_GET_SERVICES = "users/%d/services";
    private static final String HTTP_GET_UUID_TO_UID = "ids?uuid=%s";

    private static final String HTTP_GET_APP_ACCOUNT_INFO = "orgs/%d/app_accounts/%d";
    private static final String HTTP_GET_PROJECTS = "orgs/%d/projects";
    private static final String HTTP_GET_APPS = "orgs/%d/apps";
    private static final String HTTP_EXTERNAL_CONTACTS = "orgs/%d/external_contacts";
    private static final String HTTP_EXTERNAL_CONTACT = "orgs/%d/external_contacts/%d";

    // --- organization
    private static final String HTTP_GET_ORG_DETAIL_INFO = "orgs/%d";

    private static final String HTTP_GET_USER_ORG_INFO = "users/%d/orgs";
    private static final String HTTP_GET_ORG_SNAPSHOT = "orgs/%d/snapshot";
    private static final String HTTP_GET_ORG_ALL_MEMBER_INFO = "orgs/%d/members";
    private static final String HTTP_GET_ORG_MEMBERS_INFO = "orgs/%d/members/%s";


    // --- group
    private static final String HTTP_CREATE_GROUP = "orgs/%d/discussion_groups";
    private static final String HTTP_UPDATE_GROUP = "orgs/%d/discussion_groups/%d";
    private static final String HTTP_DELETE_GROUP = "orgs/%d/discussion_groups/%d";
    private static final String HTTP_GET_GROUP_INFO = "orgs/%d/discussion_groups/%d";
    private static final String HTTP_GET_MEMBER_GROUP = "orgs/%d/members/%d/discussion_groups"; // 获取用户群列表信息
    private static final String HTTP_GET_GROUP_MEMBERS = "orgs/%d/discussion_groups/%s/members"; // 获取群成员列表信息
    private static final String HTTP_GROUP_ADD_MEMBER = "orgs/%d/discussion_groups/%d/members"; // 向群内添加用户
    private static final String HTTP_GROUP_DELETE_MEMBER = "orgs/%d/discussion_groups/%d/members/%d"; // 移出群内人员
    /**
     * Filled by getGroupDeleteMemberUrl(long, long, String).
     */
    private static final String HTTP_GROUP_DELETE_MEMBER_LIST = "orgs/%d/discussion_groups/%d/members/%S";
    private static final String HTTP_UPDATE_GROUP_ATTRIBUTES = "orgs/%d/group_attributes";

    //个人/群会话
    private static final String HTTP_FETCH_CONVERSATION_BY_DEST = "orgs/%d/members/%d/conversations?peer_id=%d&peer_type=%d";

    // --- conversation
    private static final String HTTP_FETCH_CONVERSATION = "orgs/%d/members/%d/conversations"; // 获取当前成员会话信息
    private static final String HTTP_FETCH_ALL_CONVERSATION_MESSAGE = "orgs/%d/members/%d/conversations/messages";
    private static final String HTTP_MARK_MSG_READ = "orgs/%d/messages";
    private static final String HTTP_ACK_FEEDBACK_MSG = "orgs/%d/read_receipt";

    /**
     * This is the same path as HTTP_MARK_MSG_READ. The two calls share one template string.
     */
    private static final String HTTP_SEND_MESSAGE = "orgs/%d/messages";
    private static final String HTTP_DELETE_MESSAGE = "orgs/%d/members/%d/messages/%d?dest_type=%d&dest_id=%d";
    private static final String HTTP_WEB_EXTRACT = "extract";

    // --- 会话历史消息
    private static final String HTTP_FETCH_CONVERSATION_HISTORY_V2 = "orgs/%d/members/%d/peer_types/%d/peer_ids/%d/messages?start=%d&ps=%d";
    private static final String HTTP_FETCH_CONVERSATION_HISTORY_2_V2 = "orgs/%d/members/%d/peer_types/%d/peer_ids/%d/messages?ps=%d";
    private static final String HTTP_FETCH_SEARCH_CONVERSATION_MESSAGE_V2 = "orgs/%d/members/%d/peer_types/%d/peer_ids/%d/messages?middle=%d&ps=%d";
    private static final String HTTP_UPDATE_CONVERSATION_V2 = "orgs/%d/members/%d/peer_types/%d/peer_ids/%d";
    private static final String HTTP_DELETE_CONVERSATION_V2 = "orgs/%d/members/%d/peer_types/%d/peer_ids/%d";

    //  --- 获取消息已阅读人和未阅读人列表
    private static final String HTTP_GET_READ_RECEIPTS = "orgs/%d/read_receipts/%d?src_type=%d&src_id=%d&dest_type=%d&dest_id=%d";

    // --  department
    private static final String HTTP_UPDATE_DEPARTMENT = "orgs/%d/departments/%d";
    private static final String HTTP_ADD_DEPARTMENT_MEMBER = "orgs/%d/departments/%d/members";
    private static final String HTTP_GET_DEPARTMENT_INFO = "orgs/%d/departments/%d";
    private static final String HTTP_FETCH_DEPARTMENT_MEMBER = "orgs/%d/departments/%s/members?is_direct=%d";
    private static final String HTTP_GET_USER_DEPARTMENT = "orgs/%d/members/%d/departments?is_direct=%d";

    // 搜索
    private static final String HTTP_GET_SEARCH = "orgs/%d/search?q=%s&type=%d&page=%d&count=%d&highlight=2";
    private static final String HTTP_GET_MESSAGE_SEARCH = "orgs/%d/search?q=%s&type=%d&page=%d&count=%d&highlight=2&conversation=%d&time_order=1";
    private static final String HTTP_GET_MESSAGE_SEARCH_V2 = "orgs/%d/search?q=%s&type=%d&page=%d&count=%d&highlight=2&peer_id=%d&peer_type=%d&time_order=1";
    private static final String HTTP_GET_CVS_SEARCH = "orgs/%d/search/conversations?q=%s&highlight=2";

    private static final String HTTP_PUSH_APP_HELPER_MESSAGES = "orgs/%d/push_app_helper_messages";

}
