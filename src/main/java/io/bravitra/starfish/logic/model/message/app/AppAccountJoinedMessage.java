package io.bravitra.starfish.logic.model.message.app;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.model.greendao.AppAccount;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.AppAccountPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles an app account joined event by parsing the account from the message body and storing it
 * in the account pool, but only for the organisation that is currently selected.
 */
public class AppAccountJoinedMessage extends Message {

    /**
     * Holds the body object pulled out by the base parser; it is transient, so a deserialized
     * instance has it null until updatePayLoad runs again.
     */
    private transient JSONObject     payloadJson = null;

    public AppAccountJoinedMessage(JSONObject jsonPayLoad) {

        updatePayLoad(jsonPayLoad);
    }
    
    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad) {

        if (jsonPayLoad != null) {

            try {

                // The cast assumes the body is a JSON object; a body that is an array makes this
                // throw ClassCastException, which neither catch clause handles.
                payloadJson = (JSONObject) super.updatePayLoad(jsonPayLoad);

            } catch (JSONException e) {

                Logger.logException(e);

            } catch (ArrayIndexOutOfBoundsException err) {

                Logger.logException(err);
            }
        }

        // Returns the whole payload it was given, not the extracted body that the base class
        // returns.
        return jsonPayLoad;
    }

    @Override
    public void process(Context context){
        // Events for any other organisation are dropped, and so is a message whose scope_org_id
        // was missing and stayed at -1, unless the current id is also -1.
        if(this.getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID()) {
            // The parse and pool update run on the message thread pool, so the caller returns
            // before the account is stored.
            Job job = new Job() {
                @Override
                protected void run() {
                    try {
                        // If payloadJson is null because parsing failed, this throws
                        // NullPointerException, which the catch below logs.
                        if(!payloadJson.isNull("app_account")) {
                            AppAccount sfAppAccount = AppAccount.getAppAccountFromJson(payloadJson.getJSONObject("app_account"), getScopeOrgId());
                            if(sfAppAccount != null) {
                                AppAccountPool.getInstance().updateAppAccount(sfAppAccount);
                            }
                        }
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }
            };
            MsgProcessThreadPool.submit(job);
        }
    }
}
