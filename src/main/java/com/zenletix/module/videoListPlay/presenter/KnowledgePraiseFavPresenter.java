/*
 * Sends praise, collect and un-collect requests through HttpUtil. Each success callback calls the
 * matching IPraiseFavBack method with the position captured when the request was made. Failures
 * never reach the view; only the handler's default behaviour runs. The view is held in a final
 * field for the presenter's whole life.
 */
package com.zenletix.module.videoListPlay.presenter;

import com.zenletix.module.videoListPlay.iview.IPraiseFavBack;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Praise, collect and un-collect a knowledge item of the video list, by the same requests as the
 * comment screen's; the row's position goes back to the view on success.
 */
public class KnowledgePraiseFavPresenter {
    private final IPraiseFavBack view;

    public KnowledgePraiseFavPresenter(IPraiseFavBack view) {
        this.view = view;
    }

    public void support(final int position, String knowledgeId) {
        Map<String, String> params = new HashMap<>();
        // Praise sends the knowledge id as masterId, in a JSON body built with the shared Gson.
        params.put("masterId", knowledgeId);
        HttpUtil.post(ApiSuffix.SUPPORTHISTORY, HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
            @Override
            public void onSuccess(int code, String responseString) {
                super.onSuccess(code, responseString);
                // The view gets back the same index that was passed in when the request was made.
                view.praiseSucess(position);
            }
        });
    }

    /** sourceType 1 a plan's item, 2 a position's, 0 none; any other leaves the master type out. */
    public void collection(final int position, String cid, String knowledgeId, String pid, int sourceType) {
        Map<String, Object> params = new HashMap<>();
        params.put("packageId", cid);
        params.put("knowledgeId", knowledgeId);
        params.put("masterId", pid);
        if (1 == sourceType) {
            params.put("masterType", "Plan");
        } else if (2 == sourceType) {
            params.put("masterType", "Position");
        } else if (0 == sourceType) {
            // For 0 masterType is sent as an empty string; for any other value, such as 3, the key
            // is left out altogether.
            params.put("masterType", "");
        }
        // Unlike support, this posts the map itself rather than a JSON string.
        HttpUtil.post(ApiSuffix.MYCOLLECTION, params, new JsonHttpHandler() {
            @Override
            public void onSuccess(int code, String response) {
                super.onSuccess(code, response);
                view.collecitonSucess(position);
            }
        });
    }

    public void unCollection(final int position, String knowledgeId) {
        // The knowledge id is formatted into the delete path, and the body is empty.
        HttpUtil.delete(String.format(ApiSuffix.MYCOLLECTION_DEL, knowledgeId), "", new JsonHttpHandler() {
            @Override
            public void onSuccess(int code, String responseString) {
                super.onSuccess(code, responseString);
                view.uncollecitonSucess(position);
            }
        });
    }
}
