package com.elteVia.manager.huanxin;

import com.hyphenate.chat.EMClient;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.model.greendao.Owner;

public class EMManager {
    private static final String TAG = "EMManager";
    /**
     * volatile is required for the double-checked locking below, so another thread never sees a
     * partly built instance.
     */
    private volatile static EMManager instance = null;

    public static EMManager getInstance() {
        if (instance == null) {
            synchronized(EMManager.class) {
                if (instance == null) {
                    instance = new EMManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        EMClient.getInstance().setDebugMode(false);
    }

    /**
     * True only when the SDK remembers a login and the local owner still has a valid token and id.
     */
    public static boolean hasLogin() {
        return EMClient.getInstance().isLoggedInBefore()
                && CommonUtil.isValid(Owner.getInstance().getToken())
                && CommonUtil.isValid(Owner.getInstance().getId());
    }
}
