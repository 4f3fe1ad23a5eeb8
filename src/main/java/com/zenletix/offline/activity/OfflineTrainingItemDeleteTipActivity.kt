package com.zenletix.offline.activity

import android.os.Bundle
import com.zenletix.R
import com.zalterix.base.frame.base.BaseActivity
import com.zalterix.log.AppManager

/**
 * 提示页，同时关闭已打开的线下培训相关页面
 */
class OfflineTrainingItemDeleteTipActivity : BaseActivity() {


    /**
     * Shown as a prompt, and on open it closes whichever offline-training pages are still open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_training_item_delete_tip)

        setToolbarTitle(resources.getString(R.string.common_msg_prompt))

        // Each page type is checked on its own, so any that are not open are skipped.
        // OffLineTrainingListActivity is not in this set and stays open.
        if (AppManager.getAppManager().isStartActivity(OfflineTrainingSignManagementActivity::class.java)) {
            AppManager.getAppManager().finishActivity(OfflineTrainingSignManagementActivity::class.java)
        }

        if (AppManager.getAppManager().isStartActivity(OfflineTrainingSignActivity::class.java)) {
            AppManager.getAppManager().finishActivity(OfflineTrainingSignActivity::class.java)
        }

        if (AppManager.getAppManager().isStartActivity(OfflineTrainingCourseListActivity::class.java)) {
            AppManager.getAppManager().finishActivity(OfflineTrainingCourseListActivity::class.java)
        }

        if (AppManager.getAppManager().isStartActivity(OfflineTrainingCourseDetailActivity::class.java)) {
            AppManager.getAppManager().finishActivity(OfflineTrainingCourseDetailActivity::class.java)
        }

        if (AppManager.getAppManager().isStartActivity(OfflineTrainingDetailActivity::class.java)) {
            AppManager.getAppManager().finishActivity(OfflineTrainingDetailActivity::class.java)
        }
    }
}
