package io.bravitra.maxwell.manager;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.message.base.MessageFactory;

import org.json.JSONObject;

@NBSInstrumented
public class JMessageHandler {
    private static final String TAG = JMessageHandler.class.getSimpleName();

    /**
     * Returns null for an invalid report, a report without "type", or any parse or processing
     * error.
     */
    public static Message receiveMaxWell(Context context, String report, long eventid) {
        Message sn = null;
        if (!CommonUtil.isValid(report)) {
            return null;
        }


        try {
            JSONObject mjson = NBSJSONObjectInstrumentation.init(report);
            if (mjson.has("type")) {
                // A type the factory does not recognise yields null, which is logged as an error
                // and returned without processing.
                sn = MessageFactory.produceMessage(mjson.getInt("type"), mjson);
                printInfo(sn, mjson.getInt("type"), eventid);
                if (sn != null) {
                    // The event id is set before process so processing can see it.
                    sn.setEventId(eventid);
                    sn.process(context);
                }
                return sn;
            }
        } catch (Exception e) {
            Logger.logException(e);
            Logger.e(TAG, "[onReceiveMaxWell] parse message error, message:" + report);
        }

        return null;
    }

    private static void printInfo(Message msg, int msgType, long eventid) {
        // Logged at error level when no message was produced, otherwise at info level.
        String info = "[processMessage] eventID:" + eventid + ", Msg type : " + msgType;

        if (msg != null) {
            info += ", orgID:" + msg.getScopeOrgId();
            info += ", message :" + msg.getClass().getSimpleName();
            Logger.i(TAG, info);
        } else {
            info += ", no respond message!";
            Logger.e(TAG, info);
        }
    }
}
