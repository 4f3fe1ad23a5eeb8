package com.zenletix.listener;

import android.os.Message;

import com.hyphenate.chat.EMMessage;
import com.garriVex.logic.manager.huanxin.EMGlobalListener;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.bean.event.EventMyRedTip;
import com.zenletix.bean.event.EventMyTip2;
import com.zenletix.manager.SignInManager;
import com.zenletix.ui.my.fragment.MyInfoFragment;
import com.zenletix.common.utils.UtilsMain;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.log.Log;
import com.zalterix.sdk.utils.MessageCenterUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles custom push messages by the yxt_msg_type attribute, codes 50 to 54, and ignores every
 * other type.
 */
@NBSInstrumented
public class IMMsgPushListener implements EMGlobalListener.IPushMsgCallback {
    private static final int PUSH_FOR_REVIEW_SURVEY = 1; //走红点消息
    private static final int PUSH_FOR_CLEAN_MEMORY =2; //清理缓存消息
    private static final int PUSH_FOR_SIGN_IN = 3; //签到消息
    private static final int PUSH_FOR_BIRTHDAY = 4; //生日消息
    private static final int PUSH_FOR_MOMENT = 5; //朋友圈的消息

    @Override
    public void onReceive(List<EMMessage> messages) {
        if (messages != null) {
            for (EMMessage emMessage : messages){
                // -1 marks a missing type and lands in the default branch, which skips the
                // message.
                int msgType = emMessage.getIntAttribute("yxt_msg_type", -1);
                String body = emMessage.getStringAttribute("yxt_msg_body", "");
                Log.e(msgType +  body);
                Message message = new Message();
                // Always true here, so every handled message is processed on the UI thread.
                boolean isHandleInUIThread = true;
                switch (msgType){
                    case 50:
                        message.what = PUSH_FOR_REVIEW_SURVEY;
                        message.obj = body;
                        break;
                    case 51:
                        message.what = PUSH_FOR_CLEAN_MEMORY;
                        message.obj = body;
                        break;
                    case 52:
                        message.what = PUSH_FOR_SIGN_IN;
                        message.obj = emMessage;
                        break;
                    case 53:
                        message.what = PUSH_FOR_BIRTHDAY;
                        message.obj = emMessage;
                        break;
                    case 54:
                        // The moment push carries no payload; only its arrival is counted.
                        message.what = PUSH_FOR_MOMENT;
                        break;
                    default:
                        // continue skips posting for unknown types, so handleMsg only sees the
                        // five known codes.
                        continue;
                }

                if (isHandleInUIThread) {
                    UiThreadUtil.post(() -> handleMsg(message));
                } else {
                    handleMsg(message);
                }
            }
        }
    }

    private void handleMsg(Message msg) {
        switch (msg.what) {
            case PUSH_FOR_REVIEW_SURVEY:
                String bodyText = (String) msg.obj;
                // Only bodies mentioning one of the two flags are parsed; the body is a String
                // since case 50 stores body, which defaults to "".
                if(!bodyText.isEmpty() && (bodyText.contains("auditAreaIsShowRed") || bodyText.contains("surveyIsShowRed"))){
                    bodyText = bodyText.replace("\\","");
                    // Backslashes are stripped and the outermost braces kept, so an escaped JSON
                    // string inside the body parses as an object.
                    bodyText = bodyText.substring(bodyText.indexOf("{"), bodyText.lastIndexOf("}")+1);
                    try {
                        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(bodyText);
                        boolean isAuditRed = jsonObject.optBoolean("auditAreaIsShowRed", false);
                        boolean isSurveyRed = jsonObject.optBoolean("surveyIsShowRed", false);
                        // Flags are only ever set to true here; a false value never clears a
                        // stored red dot.
                        if(isAuditRed || isSurveyRed){
                            if(isAuditRed){
                                LocalDataTool.getInstance().setAuditAreaIsShowRed(isAuditRed);
                                if(MyInfoFragment.needShowAuditList){
                                    EventBus.getDefault().post(new EventMyRedTip(true));
                                }

                            }
                            if(isSurveyRed){
                                LocalDataTool.getInstance().setSurveyIsShowRed(isSurveyRed);
                                if(MyInfoFragment.needShowSurvey){
                                    EventBus.getDefault().post(new EventMyRedTip(true));
                                }
                            }
                            EventBus.getDefault().post(new EventMyTip2(isAuditRed, isSurveyRed));
                        }
                        Log.e(bodyText);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
                break;
            case PUSH_FOR_CLEAN_MEMORY:
                bodyText = (String) msg.obj;
                boolean isNeedClean = false;
                try{
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(bodyText);
                    String sVersion = jsonObject.optString("AppVersion","");
                    if(Utils.isInteger(sVersion)){
                        int version = Integer.parseInt(sVersion);
                        // Cleaning applies only when AppVersion is an integer equal to this app's
                        // base version code.
                        if(Utils.getAppBaseVersionCode() == version){
                            isNeedClean = true;
                        }
                    }

                    if(isNeedClean){
                        //"InfluenceAndroid":1,"IsClearToken":0
                        int InfluenceAndroid = jsonObject.optInt("InfluenceAndroid");
                        // getInt throws when IsClearToken is missing, which is caught below and
                        // skips cleaning; InfluenceAndroid defaults to 0 instead.
                        int IsClearToken = jsonObject.getInt("IsClearToken");
                        // 1 and 1 clears data including the token; 1 and 0 clears without it; any
                        // other pair does nothing.
                        if(InfluenceAndroid == 1 && IsClearToken ==1){
                            UtilsMain.cleanMemory(true);
                        } else if(InfluenceAndroid == 1 && IsClearToken ==0){
                            UtilsMain.cleanMemory(false);
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
            case PUSH_FOR_SIGN_IN:
                EMMessage emMessage = (EMMessage) msg.obj;
                SignInManager.updateSignInPushMsgTime(emMessage);
                break;
            case PUSH_FOR_BIRTHDAY:
                EMMessage emBMessage = (EMMessage) msg.obj;
                SignInManager.updateBirthdayPushMsg(emBMessage);
                break;
            case PUSH_FOR_MOMENT:
                Log.w("收到推送往消息中心增加moment信息1条");
                // The counter key is the user id with "moment" appended, so counts stay separate
                // per user.
                MessageCenterUtils.getInstance().addMsg(1, ZenletixDbUtils.getInstance().getUserId() + "moment");
                Log.w("收到推送查出来的moment的消息数量:" + MessageCenterUtils.getInstance().getCount(ZenletixDbUtils.getInstance().getUserId() + "moment"));
                break;
            default:
                break;
        }
    }
}
