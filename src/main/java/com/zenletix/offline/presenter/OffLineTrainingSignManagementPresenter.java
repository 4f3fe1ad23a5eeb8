/*
 * Sends the settings map with PUT to the series' path, shows the shared Alert dialog until the
 * request finishes, and tells the view on success.
 */
package com.zenletix.offline.presenter;

import com.zenletix.offline.view.IOffLineTrainingSignManagementView;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;

import org.json.JSONObject;

import java.util.Map;

/** Saves the sign-in settings (times, late allowance, password, places) of a sign-in series. */
public class OffLineTrainingSignManagementPresenter {

    private final IOffLineTrainingSignManagementView view;

    public OffLineTrainingSignManagementPresenter(IOffLineTrainingSignManagementView view) {
        this.view = view;
    }

    /**
     * The map's values go to HttpUtil.put unchanged; seriesId is formatted into the path.
     */
    public void commitSignManagementInfo(String seriesId, Map<String, Object> params) {
        // Shown before the request and hidden in onFinish, which runs whether the call succeeds or
        // fails.
        Alert.getInstance().showDialog();
        HttpUtil.put(String.format(ApiSuffix.MY_OPT_SIGN_MANAGEMENT_SUBMIT, seriesId), params, new JsonHttpHandler() {
            // Both the plain and the JSON success callbacks report success, so the view is told
            // whichever form the reply takes.
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                view.commitSignManagementInfoSuccessful();
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                view.commitSignManagementInfoSuccessful();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Alert.getInstance().hideDialog();
            }
        });
    }
}
