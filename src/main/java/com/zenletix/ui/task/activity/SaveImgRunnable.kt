package com.zenletix.ui.task.activity

import com.zenletix.module.task.activity.TaskShareActivity
import android.view.View
import com.zalterix.log.alert.Alert

/**
 * Saves the share image off the UI thread, then hands the clicked view on to ShareRunnable.
 */
class SaveImgRunnable(val activity: TaskShareActivity, val view: View?) : Runnable {

    override fun run() {
        activity.saveImg()
        // Hides the dialog before the share starts, whether or not the save produced a file.
        Alert.getInstance().hideDialog()
        activity.runOnUiThread(ShareRunnable(this@SaveImgRunnable))
    }

}
