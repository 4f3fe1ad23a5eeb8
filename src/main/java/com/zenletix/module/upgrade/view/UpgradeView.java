package com.zenletix.module.upgrade.view;

public interface UpgradeView {

    void onUpgradeSuccess();

    void onUpgradeFailure();

    void onUpgradeProgress(double current, double total, double progress);

    /**
     * Called when the signature step ends, whether it passed, failed or was skipped.
     */
    void onSignSuccess();

    void onActionText(String tip);

    void configSuccess(boolean canUseWeb);

}
