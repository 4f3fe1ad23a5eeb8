/*
 * Fills the page once, in onCreate, from the MyTrainingDetailBean passed in. When that extra is
 * missing, onCreate returns before any view is filled, so the page shows nothing but its title.
 */
package com.zenletix.offline.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import com.zenletix.R
import com.zenletix.offline.bean.MyTrainingDetailBean
import com.zenletix.offline.utils.OfflineUtils
import com.zalterix.base.frame.base.BaseActivity
import com.zalterix.base.frame.utils.Utils

/**
 * 线下培训详情: name, time, place and description of a training (extra "offlineDetail"). On a
 * first view ("firstView") the button leads on to the training's plan; when the plan itself opened
 * this page ("offlineLook") the button is hidden.
 */
class OfflineTrainingDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_training_detail)
        setToolbarTitle(resources.getString(R.string.ot_home_Offline))
        val detail = intent.getSerializableExtra("offlineDetail") as MyTrainingDetailBean? ?: return
        findViewById<TextView>(R.id.offline_detail_name).text = detail.name
        findViewById<TextView>(R.id.offline_detail_time).text =
            (detail.startTime ?: "") + if (Utils.isEmpty(detail.endTime)) "" else " " + getString(R.string.common_to) + " " + detail.endTime
        findViewById<TextView>(R.id.offline_detail_address).text = detail.address
        findViewById<TextView>(R.id.offline_detail_desc).text =
            if (Utils.isEmpty(detail.description)) getString(R.string.common_nointroduction) else Html.fromHtml(detail.description)
        val plan = findViewById<TextView>(R.id.offline_detail_plan)
        if (intent.getBooleanExtra("offlineLook", false)) {
            plan.visibility = View.GONE
        } else {
            plan.setOnClickListener {
                // The plan opens only when the training has an id, but this page closes in either
                // case.
                detail.id?.let { OfflineUtils.openCourseList(it) }
                finish()
            }
        }
    }
}
