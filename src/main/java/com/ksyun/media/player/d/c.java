package com.ksyun.media.player.d;

import android.content.Context;
import android.os.Handler;

import com.ksy.statlibrary.log.LogClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class c {

    /**
     * Lazily created singleton. Creation is guarded by the class lock.
     */
    private static c a;
    private Context c;
    // log tag built from the player version
    private String e;
    /**
     * Two worker threads shared by the init task and the DNS fetch task.
     */
    private ExecutorService b = Executors.newFixedThreadPool(2);
    // whether initialization has already run
    private boolean d = false;

    public static c a() {
        synchronized (c.class) {
            if (a == null) {
                a = new c();
            }
            return a;
        }
    }

    private c(){}

    public void a(Context context, Handler handler, String ver) {
        // Only the first call stores the context and version and schedules work. Later calls
        // ignore their arguments and only restart LogClient.
        if (d) {
            LogClient.getInstance().start();
            return;
        }

        c = context;
        e = b(ver);
        b.execute(new a(handler, c));
        d = true;
    }

    public void a(Handler handler) {
        if (b != null) {
            // Queues a fetch whose result is posted to the given handler.
            b.execute(new b(handler));
        }
    }

    public void a(String text) {
        // Null input is ignored, and any LogClient exception is printed and swallowed, so logging
        // never throws to the caller.
        if (text == null) {
            return;
        }

        try {
            LogClient.getInstance().put(text, this.e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void a(JSONObject json) {
        if (json == null) {
            return;
        }

        try {
            LogClient.getInstance().put(json.toString(), this.e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void a(JSONObject json,boolean isAsync) {
        if (json == null) {
            return;
        }

        try {
            LogClient.getInstance().put(json.toString(), this.e, isAsync);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // "ksyplayer_android_" followed by the version with its dots removed
    private String b(String ver) {
        // A null version leaves the log tag null. Otherwise, "3.1.2" becomes
        // "ksyplayer_android_312".
        if (null == ver) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        String[] temp = ver.split("\\.");
        buffer.append("ksyplayer_android_");
        for (int i = 0; i < temp.length; i++) {

            buffer.append(temp[i]);

        }
        return buffer.toString();
    }

}
