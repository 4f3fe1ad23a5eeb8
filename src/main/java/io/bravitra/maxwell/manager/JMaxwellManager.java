package io.bravitra.maxwell.manager;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.bravitra.maxwell.common.JMaxwellConfig;
import io.bravitra.maxwell.listener.JMaxwellListenerInterface;
import io.bravitra.maxwell.swig.MaxwellListener;
import io.bravitra.maxwell.swig.MaxwellLogListener;
import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.model.greendao.Owner;

import org.json.JSONObject;

@NBSInstrumented
public class JMaxwellManager {
    private static final String TAG = "maxwell";


    private static JMaxwellLogListener logListener = null;

    /**
     * Lazily created and not synchronized, so concurrent first calls may each create an instance.
     */
    public static JMaxwellLogListener getMaxwellLogListener() {
        if (logListener == null) {
            logListener = new JMaxwellLogListener();
        }
        return logListener;
    }


    public static class JMaxwellLogListener extends MaxwellLogListener {
        /**
         * 一般信息
         */
        @Override
        public void info(String msg) {
            Logger.i(TAG, msg);
        }

        /**
         * debug信息
         */
        @Override
        public void debug(String msg) {
            Logger.d(TAG, msg);
        }

        /**
         * error信息
         */
        @Override
        public void error(String msg) {
            Logger.e(TAG, msg);
        }

        /**
         * warning信息
         */
        @Override
        public void warn(String msg) {
            Logger.w(TAG, msg);
        }
    }

    private static JMaxwellListener maxwellListener = null;
    /**
     * One shared native listener is kept; each call replaces its inner listener, so only the most
     * recent caller receives callbacks.
     */
    public static JMaxwellListener getMaxwellListener(JMaxwellListenerInterface listener) {
        if (maxwellListener == null) {
            maxwellListener = new JMaxwellListener();
        }
        maxwellListener.setInnerListener(listener);
        return maxwellListener;
    }

    public static class JMaxwellListener extends MaxwellListener {

        private JMaxwellListenerInterface innerListener;

        public JMaxwellListener() {
            super();
        }

        public void setInnerListener(JMaxwellListenerInterface listener) {
            innerListener = listener;
        }

        @Override
        public void on_failure(int errcode, String errmsg) {
            // Callbacks arriving before any inner listener is set, or after it is set to null, are
            // dropped.
            if (innerListener != null) {
                innerListener.on_failure(errcode, errmsg);
            }
        }

        @Override
        public void on_send_heartbeat() {
            if (innerListener != null) {
                innerListener.on_send_heartbeat();
            }
        }

        @Override
        public void on_notify(int msgcontent) {
            if (innerListener != null) {
                innerListener.on_notify(msgcontent);
            }
        }

        @Override
        public void on_connected() {
            if (innerListener != null) {
                innerListener.on_connected();
            }
        }
    }


    /**
     * The static block below loads the native library when the class is first used; calling
     * this makes that happen at start-up.
     */
    public static void loadLib() {
    }

    static {
        // Runs once when the class is first used; a load failure is only logged, so later native
        // calls fail instead.
        try {
            System.loadLibrary("starfishSDK");
            Logger.v(TAG, "load starfish library successful");
        } catch (Exception e) {
            Logger.e(TAG, "load starfish library error");
            Logger.logException(e);
        } catch (UnsatisfiedLinkError e) {
            Logger.e(TAG, "load starfish library error: " + e.getMessage());
        }
    }

    public static String getDatabasePath(long userId) {
        // One database file per user, named "maxwell_" plus the id, e.g. user 42 gives
        // "maxwell_42".
        return IMLibManager.getContext().getDatabasePath("maxwell_" + userId).getAbsolutePath();
    }

    /**
     * Only keys present and non-null under "maxwell" are stored; missing ones keep their previous
     * values. Any parse error is logged and stops the remaining keys.
     */
    public static void configMaxwellInfo(String message) {
        try {
            // config message
            JSONObject config = NBSJSONObjectInstrumentation.init(message);
            // maxwell
            if (config.isNull("maxwell") == false) {
                JSONObject maxwell = config.getJSONObject("maxwell");
                // endpoint
                if (maxwell.isNull("endpoint") == false) {
                    JMaxwellConfig.setMaxWellEndPoint(maxwell.getString("endpoint"));
                }
                // password
                if (maxwell.isNull("password") == false) {
                    JMaxwellConfig.setPassword(maxwell.getString("password"));
                    // Session key is read back from the stored password, so it matches what was
                    // just written.
                    Owner.getInstance().setSessionKey(JMaxwellConfig.getPassword());
                }
                //username
                if (maxwell.isNull("username") == false) {
                    JMaxwellConfig.setUserName(maxwell.getLong("username"));
                }
            }
        } catch (Exception e) {
            Logger.logException(e);

        }
    }


}
