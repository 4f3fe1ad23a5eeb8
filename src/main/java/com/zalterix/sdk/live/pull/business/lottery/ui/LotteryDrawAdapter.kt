package com.zalterix.sdk.live.pull.business.lottery.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalterix.sdk.live.lib.log.LiveLog
import com.zalterix.sdk.live.pull.R
import com.zalterix.sdk.live.pull.business.lottery.LotteryCachedPolicy
import com.zalterix.sdk.live.pull.business.lottery.LotteryUIPolicy
import com.zalterix.sdk.live.pull.business.lottery.util.displayCircleImage

class LotteryDrawAdapter(private var context: Context, val count: Int) : RecyclerView.Adapter<LotteryDrawAdapter.ViewHolder>() {

    private var resId: Int = 0

    init {
        // The drawing view passes the column count here, not the winner count.
        resId = LotteryUIPolicy.getDrawingAdapterItemRes(count)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(resId, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val list = LotteryCachedPolicy.getShownList()
        // With no users the holder is left unbound and keeps whatever it showed before.
        if (list.size == 0) {
            LiveLog.d("test", "LotteryDrawAdapter list is empty")
            return
        }
        // Wraps around the shown list. For example, with 5 users, position 12 shows index 2.
        val index = position % list.size
        val user = list[index]
        holder.nameView.text = user.nickName
        displayCircleImage(holder.avatarView, user.avatar, R.mipmap.ic_default_lottery_avatar_live_pull)
    }

    override fun getItemCount(): Int {
        // Reports an effectively endless list so the grid can keep auto-scrolling;
        // onBindViewHolder wraps each position back onto the shown list.
        return Integer.MAX_VALUE
    }

    inner class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.tv_name)
        val avatarView: ImageView = this.view.findViewById(R.id.iv_avatar)
    }
}
