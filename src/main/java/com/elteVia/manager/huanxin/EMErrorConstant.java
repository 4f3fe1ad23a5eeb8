package com.elteVia.manager.huanxin;

//环信异常处理类
public class EMErrorConstant{
	/**
	 * Maps numeric chat SDK error codes to constant-style names for logs and messages. Codes are
	 * grouped by hundreds: 0-2 general, 1xx app and account settings, 2xx user, 3xx server, 4xx
	 * file, 5xx message, 6xx group, 7xx chatroom, 8xx call.
	 */
	public static String getErrorMsg(int errorCode) {
        // Returned for any unlisted code, so the result is never null.
        String desp = "unknown";
        switch (errorCode) {
            case 0:
                desp = "EM_NO_ERROR";
                break;
            case 1:
                desp = "GENERAL_ERROR";
                break;
            case 2:
                desp = "NETWORK_ERROR";
                break;

            case 100:
                desp = "INVALID_APP_KEY";
                break;
            case 101:
                desp = "INVALID_USER_NAME";
                break;
            case 102:
                desp = "INVALID_PASSWORD";
                break;
            case 103:
                desp = "INVALID_URL";
                break;

            case 200:
                desp = "USER_ALREADY_LOGIN";
                break;
            case 201:
                desp = "USER_NOT_LOGIN";
                break;
            case 202:
                desp = "USER_AUTHENTICATION_FAILED";
                break;
            case 203:
                desp = "USER_ALREADY_EXIST";
                break;
            case 204:
                desp = "USER_NOT_FOUND";
                break;
            case 205:
                desp = "USER_ILLEGAL_ARGUMENT";
                break;
            case 206:
                desp = "USER_LOGIN_ANOTHER_DEVICE";
                break;
            case 207:
                desp = "USER_REMOVED";
                break;
            case 208:
                desp = "USER_REG_FAILED";
                break;
            case 209:
                desp = "USER_UPDATE_INFO_FAILED";
                break;
            case 210:
                desp = "USER_PERMISSION_DENIED";
                break;
            case 211:
                desp = "USER_BIND_DEVICE_TOKEN_FAILED";
                break;
            case 212:
                desp = "USER_UNBIND_DEVICE_TOKEN_FAILED";
                break;

            case 300:
                desp = "SERVER_NOT_REACHABLE";
                break;
            case 301:
                desp = "SERVER_TIMEOUT";
                break;
            case 302:
                desp = "SERVER_BUSY";
                break;
            case 303:
                desp = "SERVER_UNKNOWN_ERROR";
                break;
            case 304:
                desp = "SERVER_GET_DNS_LIST_FAILED";
                break;
            case 305:
                desp = "SERVER_SERVICE_RESTRICTED";
                break;

            case 400:
                desp = "FILE_NOT_FOUND";
                break;
            case 401:
                desp = "FILE_INVALID";
                break;
            case 402:
                desp = "FILE_UPLOAD_FAILED";
                break;
            case 403:
                desp = "FILE_DOWNLOAD_FAILED";
                break;

            case 500:
                desp = "MESSAGE_INVALID";
                break;
            case 501:
                desp = "MESSAGE_INCLUDE_ILLEGAL_CONTENT";
                break;
            case 502:
                desp = "MESSAGE_SEND_TRAFFIC_LIMIT";
                break;
            case 503:
                desp = "MESSAGE_ENCRYPTION_ERROR";
                break;

            case 600:
                desp = "GROUP_INVALID_ID";
                break;
            case 601:
                desp = "GROUP_ALREADY_JOINED";
                break;
            case 602:
                desp = "GROUP_NOT_JOINED";
                break;
            case 603:
                desp = "GROUP_PERMISSION_DENIED";
                break;
            case 604:
                desp = "GROUP_MEMBERS_FULL";
                break;
            case 605:
                desp = "GROUP_NOT_EXIST";
                break;

            case 700:
                desp = "CHATROOM_INVALID_ID";
                break;
            case 701:
                desp = "CHATROOM_ALREADY_JOINED";
                break;
            case 702:
                desp = "CHATROOM_NOT_JOINED";
                break;
            case 703:
                desp = "CHATROOM_PERMISSION_DENIED";
                break;
            case 704:
                desp = "CHATROOM_MEMBERS_FULL";
                break;
            case 705:
                desp = "CHATROOM_NOT_EXIST";
                break;

            case 800:
                desp = "CALL_INVALID_ID";
                break;
            case 801:
                desp = "CALL_BUSY";
                break;
            case 802:
                desp = "CALL_REMOTE_OFFLINE";
                break;
            case 803:
                desp = "CALL_CONNECTION_ERROR";
                break;
            // 817 stands alone; 804 to 816 have no case and yield "unknown".
            case 817:
                desp = "CALL_INVALID_CAMERA_INDEX";
                break;

            // Negative codes and gaps such as 213, 306 or 404 also end here.
            default:
                break;
        }
        return desp;
    }
}
