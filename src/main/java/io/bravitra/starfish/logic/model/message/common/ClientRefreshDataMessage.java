package io.bravitra.starfish.logic.model.message.common;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.initial.InitialLogic;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.message.base.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷新数据消息
 * <p/>
 * payload中包含org_id和scopes，scopes含"org"时标记该组织数据需要刷新
 */
public class ClientRefreshDataMessage extends Message {
    /**
     * Held as the parsed payload and kept out of serialization; it stays null if parsing fails,
     * which makes process() do nothing.
     */
    private transient JSONObject payloadJson = null;

    public ClientRefreshDataMessage(JSONObject jsonPayLoad) {
        updatePayLoad(jsonPayLoad);
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad) {
        try {
            // JSON and index errors are logged and swallowed, so a bad payload never escapes the
            // constructor.
            payloadJson = (JSONObject) super.updatePayLoad(jsonPayLoad);
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            Logger.logException(e);
        }

        return jsonPayLoad;
    }


    @Override
    public void process(Context context) {
        // The payload is inspected on the message thread pool, not on the caller's thread.
        Job job = new Job() {
            @Override
            protected void run() {
                try {
                    if (payloadJson != null) {
                        if (!payloadJson.isNull("org_id")) {
                            long orgId = payloadJson.getLong("org_id");
                            if (!payloadJson.isNull("scopes")) {
                                JSONArray jsonArray = payloadJson.getJSONArray("scopes");
                                boolean org = false;
                                // Every entry is scanned, so "org" anywhere in scopes triggers the
                                // refresh; duplicates change nothing.
                                for (int index = 0; index < jsonArray.length(); index++) {
                                    if (jsonArray.getString(index).equals("org")) {
                                        org = true;
                                    }
                                    if (jsonArray.getString(index).equals("conversation")) {
                                    }
                                }
                                if (org) {
                                    Owner owner = Owner.getInstance();
                                    // The refresh flag is keyed by the current owner's id together
                                    // with the org id from the payload.
                                    InitialLogic.setOrgDataNeedRefresh(owner.getId(), payloadJson.getLong("org_id"));

                                }

                            }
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
