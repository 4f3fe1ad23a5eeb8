package com.zenletix.module.login.custom

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenletix.R
import com.zenletix.common.eventbus.EventLoginGoOn
import com.zenletix.module.login.adapter.GroupInfoListAdapter
import com.zenletix.module.login.bean.CustomGroupInfoBean
import com.zalterix.base.frame.base.BaseActivity
import com.zalterix.base.frame.view.SpacesItemDecoration
import com.zalterix.log.alert.Alert
import org.greenrobot.eventbus.EventBus

class GroupInfoListActivity : BaseActivity(), BaseQuickAdapter.OnItemClickListener {

    var infoList: CustomGroupInfoBean? = null
    var listAdapter: GroupInfoListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_info_list)

        initData()
    }

    private fun initData() {
        showToolbar()
        showBackImg()
        setToolbarTitle("\u673a\u6784\u5217\u8868")

        // The cast throws if the "list" extra is missing or holds another type, so callers must
        // always pass a CustomGroupInfoBean under that key.
        infoList = intent.getSerializableExtra("list") as CustomGroupInfoBean

        listAdapter = GroupInfoListAdapter()
        listAdapter!!.setOnItemClickListener(this)

        val gridLayoutManager = GridLayoutManager(mbContext, 2)
        gridLayoutManager.isAutoMeasureEnabled = true
        val dividerItemDecoration = SpacesItemDecoration(20, 0)
        val group_info_list = findViewById<RecyclerView>(R.id.group_info_list)
        group_info_list.addItemDecoration(dividerItemDecoration)
        group_info_list.layoutManager = gridLayoutManager
        group_info_list.setHasFixedSize(true)
        group_info_list.itemAnimator = DefaultItemAnimator()
        group_info_list.adapter = listAdapter

        // The adapter's rows are exactly infoList.orgs in the same order; onItemClick relies on
        // this to map a position back to an org.
        listAdapter?.addData(infoList!!.orgs)
    }

    /**
     * The position indexes infoList.orgs directly, which stays correct only while nothing else is
     * added to or removed from the adapter.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val orgsBean = infoList!!.orgs!![position]
        // The dialog is shown before the event carrying the chosen org's domain name, id and the
        // group token is posted.
        Alert.getInstance().showDialog()
        EventBus.getDefault().post(
            EventLoginGoOn(
                orgsBean.domainName,
                orgsBean.id,
                infoList!!.groupToken
            )
        )
    }
}
