package io.bravitra.maxwell.swig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stand-in for the SWIG JNI class of the maker's native messaging library (libstarfishSDK),
 * which cannot be had. It keeps the state that the Java side sets (endpoint, session, listeners)
 * per handle, so the maxwell manager and service run. Started with a session (a user and a session
 * key) it reports itself connected to the listener the Java side set, from its own thread as the
 * native library does; an empty session is refused (on_failure). It connects to no messaging
 * server, so no message ever arrives (getMsgs answers "", getMsgCount 0).
 * OrgmanManager.unzip unpacks a zip archive with java.util.zip.
 */
public class maxwellJNI {

    /** What one native object would hold. */
    static class Handle {
        String dbPath;
        String endpoint;
        long userId;
        String sessionKey;
        Object listener;
        Object logListener;
        volatile boolean started;
        boolean syncing;
        long syncFrom;
    }

    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, Handle> handles = new ConcurrentHashMap<>();

    private static long newHandle() {
        long handle = nextHandle.getAndIncrement();
        handles.put(handle, new Handle());
        return handle;
    }

    private static Handle get(long handle) {
        Handle h = handles.get(handle);
        return h != null ? h : new Handle();
    }

    private static volatile String lastStartedEndpoint;
    private static volatile long lastStartedUserId = -1;

    /** Endpoint and user of the manager started last (for tests and logs). */
    public static String getLastStartedEndpoint() {
        return lastStartedEndpoint;
    }

    public static long getLastStartedUserId() {
        return lastStartedUserId;
    }

    /** Whether the manager of this handle was started and not stopped (for tests and logs). */
    public static boolean isStarted(long handle) {
        return get(handle).started;
    }

    // MaxwellListener
    public static long new_MaxwellListener() { return newHandle(); }
    public static void delete_MaxwellListener(long cPtr) { handles.remove(cPtr); }
    public static void MaxwellListener_director_connect(MaxwellListener self, long cPtr, boolean memOwn, boolean weakGlobal) { }
    public static void MaxwellListener_change_ownership(MaxwellListener self, long cPtr, boolean takeOrRelease) { }
    public static void MaxwellListener_on_failure(long cPtr, MaxwellListener self, int errcode, String errmsg) { }
    public static void MaxwellListener_on_send_heartbeat(long cPtr, MaxwellListener self) { }
    public static void MaxwellListener_on_notify(long cPtr, MaxwellListener self, int type) { }
    public static void MaxwellListener_on_connected(long cPtr, MaxwellListener self) { }

    // MaxwellLogListener
    public static long new_MaxwellLogListener() { return newHandle(); }
    public static void delete_MaxwellLogListener(long cPtr) { handles.remove(cPtr); }
    public static void MaxwellLogListener_director_connect(MaxwellLogListener self, long cPtr, boolean memOwn, boolean weakGlobal) { }
    public static void MaxwellLogListener_change_ownership(MaxwellLogListener self, long cPtr, boolean takeOrRelease) { }
    public static void MaxwellLogListener_info(long cPtr, MaxwellLogListener self, String msg) { }
    public static void MaxwellLogListener_debug(long cPtr, MaxwellLogListener self, String msg) { }
    public static void MaxwellLogListener_error(long cPtr, MaxwellLogListener self, String msg) { }
    public static void MaxwellLogListener_warn(long cPtr, MaxwellLogListener self, String msg) { }

    // MaxwellManager
    public static long new_MaxwellManager() { return newHandle(); }
    public static void delete_MaxwellManager(long cPtr) { handles.remove(cPtr); }
    public static void MaxwellManager_setDataBasePath(long cPtr, MaxwellManager self, String dbPath) { get(cPtr).dbPath = dbPath; }
    public static void MaxwellManager_setEndpoint(long cPtr, MaxwellManager self, String endpoint) { get(cPtr).endpoint = endpoint; }
    public static void MaxwellManager_setSessionId(long cPtr, MaxwellManager self, long userID, String sessionKey) {
        Handle h = get(cPtr);
        h.userId = userID;
        h.sessionKey = sessionKey;
    }
    public static void MaxwellManager_setLoggerListener(long cPtr, MaxwellManager self, long listenerPtr, MaxwellLogListener listener) { get(cPtr).logListener = listener; }
    public static void MaxwellManager_setListener(long cPtr, MaxwellManager self, long listenerPtr, MaxwellListener listener) { get(cPtr).listener = listener; }
    public static void MaxwellManager_start(long cPtr, MaxwellManager self, String args, boolean syncAfterStart) {
        Handle h = get(cPtr);
        h.started = true;
        h.syncing = syncAfterStart;
        lastStartedEndpoint = h.endpoint;
        lastStartedUserId = h.userId;
        final MaxwellListener listener = (MaxwellListener) h.listener;
        if (listener == null) {
            return;
        }
        final boolean hasSession = h.userId > 0 && h.sessionKey != null && !h.sessionKey.isEmpty();
        Thread callback = new Thread(() -> {
            if (!hasSession) {
                listener.on_failure(-1, "no session");
            } else if (h.started) {
                listener.on_connected();
            }
        }, "maxwell-stand-in");
        callback.setDaemon(true);
        callback.start();
    }
    public static void MaxwellManager_stop(long cPtr, MaxwellManager self) {
        Handle h = get(cPtr);
        h.started = false;
        h.syncing = false;
    }
    public static void MaxwellManager_start_sync(long cPtr, MaxwellManager self, long fromMsgId) {
        Handle h = get(cPtr);
        h.syncing = true;
        h.syncFrom = fromMsgId;
    }
    public static void MaxwellManager_stop_sync(long cPtr, MaxwellManager self) { get(cPtr).syncing = false; }
    public static void MaxwellManager_adjust_to_latest(long cPtr, MaxwellManager self) { }
    public static String MaxwellManager_getMsg(long cPtr, MaxwellManager self) { return ""; }
    public static String MaxwellManager_getMsgs__SWIG_0(long cPtr, MaxwellManager self, long count) { return ""; }
    public static String MaxwellManager_getMsgs__SWIG_1(long cPtr, MaxwellManager self, long afterMsgId, long count) { return ""; }
    public static long MaxwellManager_getMsgCount(long cPtr, MaxwellManager self) { return 0; }
    public static void MaxwellManager_removeMsgs(long cPtr, MaxwellManager self, long count) { }

    // OrgmanManager
    public static long new_OrgmanManager() { return newHandle(); }
    public static void delete_OrgmanManager(long cPtr) { handles.remove(cPtr); }
    public static void OrgmanManager_unzip(long cPtr, OrgmanManager self, String srcPath, String destPath) {
        File destDir = new File(destPath);
        destDir.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(srcPath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(destDir, entry.getName());
                if (!out.getCanonicalPath().startsWith(destDir.getCanonicalPath())) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        } catch (Exception e) {
            // an archive that cannot be read leaves destPath as it was; the caller checks the file
        }
    }
}
