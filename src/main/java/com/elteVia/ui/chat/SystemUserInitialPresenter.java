/*
 * Fetches the list of system accounts with the owner's token and adds each one to UserPool, which
 * merges into any user already known. The answer can be a bare array or an object with "datas".
 * The per-user flag is set once parsing finishes without an exception. isRunning blocks
 * overlapping requests until onFinish clears it.
 */
package com.elteVia.ui.chat;

import com.elteVia.logic.client.RESTClient;
import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.logic.client.model.RequestBody;
import com.elteVia.logic.config.NetConfig;
import com.elteVia.model.greendao.Owner;
import com.elteVia.model.greendao.User;
import com.elteVia.model.pool.UserPool;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.config.PrefConfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Once per user: reads the system accounts (notices, assistants) from the IM server into
 * UserPool, and remembers that it did ("is_get_system_user_before_<id>").
 */
public class SystemUserInitialPresenter {

    private static final String TAG = SystemUserInitialPresenter.class.getSimpleName();
    private static SystemUserInitialPresenter instance;
    private boolean isRunning;

    public static synchronized SystemUserInitialPresenter getInstance() {
        if (instance == null) {
            instance = new SystemUserInitialPresenter();
        }
        return instance;
    }

    public synchronized void begin(final String userId) {
        if (isRunning) {
            return;
        }
        isRunning = true;
        RequestBody request = new RequestBody(1, NetConfig.getSystemUserListUrl(), new AsyncCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    String text = ((String) data).trim();
                    JSONArray array = text.startsWith("[") ? new JSONArray(text) : new JSONObject(text).optJSONArray("datas");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            // Entries are added one by one, so a bad entry stops the loop with the
                            // earlier ones already in UserPool and the flag not set.
                            UserPool.getInstance().addUser(User.getUserFromJson(array.getJSONObject(i)));
                        }
                    }
                    // Set even when the answer held no array, so an empty answer also counts as
                    // done.
                    PrefConfig.setBoolean("is_get_system_user_before_" + userId, true);
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }

            @Override
            public void onFinish() {
                isRunning = false;
            }
        });
        request.addCustomHeaders(NetConfig.SOURCE, Owner.getInstance().getToken());
        RESTClient.getInstance().sendRequest(request);
    }
}
