/*
 * Each screen holds its own instance. init stores the recommendation's ids and starts the shown
 * clock. onStart/onPause and onPlayMedia/onPauseMedia each run a clock whose start time is 0 while
 * it is stopped, and whose elapsed time is added to a total when it stops. playOver and onDestroy
 * stop the clocks and hand the totals to send, which posts them as JSON. onDestroy also clears
 * inited, so later calls count and send nothing.
 */
package com.zenletix.common.utils.recommendlog;

import android.content.Context;

import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * The study log of a knowledge that the user opened from a recommendation (its log id, policy,
 * version and extra data, as the recommendation gave them): how long the screen was shown and
 * the media played, and how many pages were turned. It goes to the log server when the media
 * plays to its end and when the screen closes. Before init nothing is counted or sent.
 */
public class RecommendLogManager {

    private String version;
    private String extend;
    private String logId;
    private String policyId;
    private boolean inited;

    /**
     * Start time of the running shown clock, or 0 while it is stopped; a repeated onStart does not
     * restart it, and a repeated onPause adds nothing.
     */
    private long shownSince;
    private long shownMs;
    private long playingSince;
    private long playedMs;
    private int pagesTurned;

    /** Starts the log of the knowledge the recommendation opened, from now. */
    public void init(Context context, String version, String extend, String logId, String policyId) {
        this.version = version;
        this.extend = extend;
        this.logId = logId;
        this.policyId = policyId;
        inited = true;
        shownSince = System.currentTimeMillis();
    }

    /** The screen is shown (again). */
    public void onStart() {
        if (inited && shownSince == 0) {
            shownSince = System.currentTimeMillis();
        }
    }

    /** The screen is hidden: the time shown so far is counted. */
    public void onPause() {
        if (inited && shownSince != 0) {
            shownMs += System.currentTimeMillis() - shownSince;
            shownSince = 0;
        }
    }

    /** The media starts playing. */
    public void onPlayMedia() {
        if (inited && playingSince == 0) {
            playingSince = System.currentTimeMillis();
        }
    }

    /** The media stops: the time played so far is counted. */
    public void onPauseMedia() {
        if (inited && playingSince != 0) {
            playedMs += System.currentTimeMillis() - playingSince;
            playingSince = 0;
        }
    }

    /** The media played to its end. */
    public void playOver() {
        onPauseMedia();
        send("playOver");
    }

    /** A page was turned back. */
    public void leftPage() {
        if (inited) {
            // Turns in both directions add to the same count.
            pagesTurned++;
        }
    }

    /** A page was turned on. */
    public void rightPage() {
        if (inited) {
            pagesTurned++;
        }
    }

    /** The screen closes: the log is sent and ends. */
    public void onDestroy() {
        // The clocks are stopped first, so the time up to now is in the totals that send reads.
        onPause();
        onPauseMedia();
        send("leave");
        inited = false;
    }

    private void send(String action) {
        // Without a log id there is nothing to report, and the log is dropped, not queued.
        if (!inited || Utils.isEmpty(logId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("policyId", policyId);
        params.put("version", version);
        params.put("extend", extend);
        params.put("action", action);
        // Totals go out in whole seconds, truncated: 2,500 ms shown becomes viewTime 2. The totals
        // are never reset, so the leave log after a playOver carries all the time since init.
        params.put("viewTime", shownMs / 1000);
        params.put("playTime", playedMs / 1000);
        params.put("pageTurns", pagesTurned);
        params.put("userId", ZenletixDbUtils.getInstance().getUserId());
        params.put("orgId", ZenletixDbUtils.getInstance().getOrgId());
        // With no API domain loaded, or no log domain in it, the log is dropped.
        String logApi = ApiDomainUtils.getInstance().getApiDomain() == null ? ""
                : ApiDomainUtils.getInstance().getApiDomain().getLogApiDomain();
        if (Utils.isEmpty(logApi)) {
            return;
        }
        HttpUtil.post(logApi, HttpUtil.getGson().toJson(params), new JsonHttpHandler());
    }
}
