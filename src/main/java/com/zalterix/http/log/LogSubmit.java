package com.zalterix.http.log;

import com.zalterix.log.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Collects the app's log points: each call of {@link #setLogBody} makes one entry of the point's
 * target, content and the caller's values (ids, names). The entries wait here, oldest first, for
 * the uploader; {@link #logBody} is the page the user is on.
 */
public class LogSubmit {

    private static final int MAX_PENDING = 500;

    private static LogSubmit instance;

    /** The log point of the page in front. */
    public LogEnum logBody;

    private final List<String> pending = new ArrayList<>();

    private LogSubmit() {
    }

    public static synchronized LogSubmit getInstance() {
        if (instance == null) {
            instance = new LogSubmit();
        }
        return instance;
    }

    /** One entry for the point, with the caller's values (ids first). */
    public void setLogBody(LogEnum logEnum, String... values) {
        if (logEnum == null) return;
        add(logEnum.getTarget() + "|" + logEnum.getContent() + "|" + logEnum.getDescription()
                + (values == null || values.length == 0 ? "" : "|" + Arrays.toString(values)));
    }

    /** One entry about a knowledge (course item): its id and what happened to it. */
    public void setLogBodyForKng(LogEnum logEnum, String knowledgeId, String content) {
        if (logEnum == null) return;
        add(logEnum.getTarget() + "|" + logEnum.getContent() + "|kng=" + knowledgeId + "|" + content);
    }

    private synchronized void add(String entry) {
        if (pending.size() >= MAX_PENDING) {
            pending.remove(0);
        }
        pending.add(entry);
        Log.i("log point: " + entry);
    }

    /** Takes every waiting entry, oldest first. */
    public synchronized List<String> takePending() {
        List<String> out = new ArrayList<>(pending);
        pending.clear();
        return out;
    }
}
