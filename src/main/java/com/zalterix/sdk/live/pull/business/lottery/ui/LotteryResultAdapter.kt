package com.zalterix.sdk.live.pull.business.lottery.ui

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalterix.sdk.live.pull.R
import com.zalterix.sdk.live.pull.bean.chatMessage.LotteryUserInfo
import com.zalterix.sdk.live.pull.business.lottery.util.displayCircleImage

import java.util.ArrayList

/**
 * resId picks the item layout, which must contain tv_name and iv_avatar because every holder looks
 * both up.
 */
class LotteryResultAdapter(private var context: Context, private val resId: Int, private val showMore: Boolean)
    : RecyclerView.Adapter<LotteryResultAdapter.ViewHolder>() {

    /**
     * Must be set through setUserList before the adapter is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userList: ArrayList<LotteryUserInfo>

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it appear after a notify
     * call.
     */
    fun setUserList(userList: ArrayList<LotteryUserInfo>) {
        this.userList = userList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(resId, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = userList[position]
        holder.updateName(user.nickName)
        // In showMore mode only names are bound, and the avatar view is left untouched.
        if (!showMore) {
            holder.updateAvatar(user.avatar)
        }
    }

    override fun getItemCount(): Int {
        return userList.size
    }

    inner class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        private val nameView: TextView = view.findViewById(R.id.tv_name)
        private val avatarView: ImageView = this.view.findViewById(R.id.iv_avatar)

        fun updateName(name: String) {
            nameView.text = name
        }

        fun updateAvatar(url: String) {
            Log.d("t", "avatar: $url")
            displayCircleImage(avatarView, url, R.mipmap.ic_default_lottery_avatar_live_pull)
        }
    }

}
