/*
 * utesterInit drives the setup in this order. It stores com.a.c.a() in b_2.c and runs initialize.
 * It then builds a com.a.a.c instance whose a_4 becomes the main Looper's message printer. Finally
 * it records the main activity name and installs a default uncaught-exception handler. initialize
 * checks its arguments and calls d.a().a unless d.a().b() is already true, then calls init. Once
 * per process, init starts a background thread that serves TCP connections on loopback port 9324.
 * Each accepted connection goes to com.selletra.f.b on its own thread and is closed afterwards.
 */
package com.selletra.app;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.a.a_2;
import com.a.b_2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.InvalidParameterException;

public class UTester {
    public static final String TAG = "appmonitor";
    private static final int PORT = 7324;
    private static final int PORT_SERVER = 9324;
    public static boolean sInForeground = false;
    public static boolean inInit = false;
    public static String mainActivityName = null;
    private static boolean sdkIsInitialized = false;
    private static com.a.a.c mBlockCanaryCore;
    private static ServerSocket serverSocket;

    /**
     * The instanceof check stops repeated calls from wrapping the handler in a second com.a.b.a.
     * The existing handler is passed to the new one's constructor.
     */
    private static void installExceptionHandler() {
        com.selletra.a.a.a.a("Registering the exception handler");
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (!(currentHandler instanceof com.a.b.a)) {
            Thread.setDefaultUncaughtExceptionHandler(new com.a.b.a(currentHandler));
        }
    }

    public static void init(final Context context) {
        // sdkIsInitialized is set before the thread starts, so a second call returns at once even
        // if binding later fails.
        if (sdkIsInitialized) {
            com.selletra.a.b.b("sdk is already running.");
        } else {
            com.selletra.a.b.a(com.selletra.a.b.c, "sdk is not running.");
            sdkIsInitialized = true;

            Thread thread = new Thread() {
                public void run() {
                    try {
                        com.selletra.a.b.b("create socket server");
                        UTester.serverSocket = new ServerSocket();
                        // setReuseAddress takes effect only before bind. It lets the port be bound
                        // again soon after an earlier socket on it was closed.
                        UTester.serverSocket.setReuseAddress(true);
                        // Binding to the loopback address means only connections from the same
                        // device reach this server.
                        UTester.serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT_SERVER));

                        // accept blocks until a client connects. The loop ends only when an
                        // IOException escapes, after which finally closes the server socket.
                        while (true) {
                            final Socket clientSocket = UTester.serverSocket.accept();
                            if (clientSocket == null || UTester.serverSocket.isClosed()) {
                                com.selletra.a.b.b("create socket server failed");
                            }
                            com.selletra.a.b.b("new connection coming");
                            // A thread per connection keeps the accept loop free while
                            // com.selletra.f.b's constructor works with the socket. The socket is
                            // closed whether the constructor returns or throws.
                            new Thread() {
                                public void run() {
                                    try {
                                        new com.selletra.f.b(context, clientSocket);
                                    } catch (Exception e) {
                                        com.selletra.a.b.b(e.getMessage());
                                        e.printStackTrace();
                                    }

                                    try {
                                        clientSocket.close();
                                    } catch (Exception e) {
                                        com.selletra.a.b.b(e.getMessage());
                                        e.printStackTrace();
                                    }

                                }
                            }.start();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        com.selletra.a.b.b(e.getMessage());
                    } finally {
                        if (UTester.serverSocket != null) {
                            try {
                                UTester.serverSocket.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                }
            };
            thread.start();
        }
    }

    /**
     * synchronized runs concurrent calls one at a time. ThreadDeath is rethrown so Thread.stop
     * still ends the thread. Every other Throwable from sdkInit, including Errors, is only
     * printed.
     */
    public static synchronized void initialize(Context context, String appId, c policy) {
        try {
            sdkInit(context, appId, policy);
        } catch (ThreadDeath death) {
            throw death;
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public static String modifyFilePath(String file) {
        return file;
    }

    /**
     * Only logs the intent's data string and MIME type; the intent itself is left unchanged.
     */
    public static void modifyIntent(Intent intent) {
        Log.i("apilisten", "modify intent, filePath:" + intent.getDataString() + ", type:" + intent.getType());
    }

    @TargetApi(14)
    private static void sdkInit(Context context, String appId, c policy) {
        // The checks run in order: null appId, null context, null policy, then empty appId. Only
        // the first failing check is reported, and nothing is started. When d.a().b() is true the
        // method returns without calling init.
        if (appId == null) {
            warnBadParam("initialize()", String.class.getCanonicalName());
        } else if (context == null) {
            warnBadParam("initialize()", Context.class.getCanonicalName());
        } else if (policy == null) {
            warnBadParam("initialize()", c.class.getCanonicalName());
        } else if (appId.length() < 1) {
            com.selletra.a.b.a("please provide appid", new InvalidParameterException("appid invalid"));
        } else if(d.a().b()) {
            return;
        } else{
            // An exception from d.a().a is reported but does not stop init, so the socket server
            // starts either way.
            try {
                d.a().a(context, appId, policy);
            } catch (Exception e) {
                com.selletra.a.b.a(com.selletra.a.b.c,
                        "Exception in init > getInstance().initialize(..): " + e.getClass().getName());
            }
            init(context);
        }
    }

    /**
     * The message is built from the type name. For example, a null appId gives "java.lang.String
     * was null".
     */
    private static void warnBadParam(String func, String type) {
        com.selletra.a.b.a("initialize failed", new NullPointerException(type + " was null"));
    }

    @TargetApi(14)
    public static void utesterInit(Context context) {
        // A null from com.a.c.a() ends setup before initialize or any later step runs.
        b_2.c = com.a.c.a();
        if(b_2.c == null)
            return;

        // The fixed appId "111" passes the non-empty check in sdkInit.
        initialize(context, "111", new c());
        com.a.a.b.a(context, new a_2());

        com.a.a.c.a(com.a.a.b.d());
        mBlockCanaryCore = com.a.a.c.a();

        mBlockCanaryCore.a(new com.a.d());
        // Looper writes a line to this Printer before and after each message it dispatches on the
        // main thread.
        Looper.getMainLooper().setMessageLogging(mBlockCanaryCore.a_4);
        mainActivityName = com.selletra.d.a.a(context);
        com.selletra.a.b.a(com.selletra.a.b.c, "main activity name:" + mainActivityName);
        installExceptionHandler();
    }


}
