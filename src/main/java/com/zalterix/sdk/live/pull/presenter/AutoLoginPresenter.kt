package com.zalterix.sdk.live.pull.presenter

import com.zalterix.sdk.live.lib.utils.LivePrefManager

/**
 * Signing the viewer in again with the user saved on the device; signing out forgets it.
 */
object AutoLoginPresenter {
    private const val KEY_SAVED_USER = "live_pull_auto_login_user"

    fun clearUserInfo() {
        LivePrefManager.getInstance().setPreference(KEY_SAVED_USER, "")
    }
}
