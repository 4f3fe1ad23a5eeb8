package com.privalio.logic;

import com.privalio.common.util.DialogUtil;

/**
 * Stateless Runnable that dismisses the loading dialog; one shared instance is returned each time.
 */
final class IMKitManager$MySignOutCallback$$Lambda$4 implements Runnable {
    private static final IMKitManager$MySignOutCallback$$Lambda$4 instance = new IMKitManager$MySignOutCallback$$Lambda$4();

    private IMKitManager$MySignOutCallback$$Lambda$4() {
    }

    public static Runnable lambdaFactory$() {
        return instance;
    }

    @Override
    public void run() {
        DialogUtil.dismissLoadingDialog();
    }
}
