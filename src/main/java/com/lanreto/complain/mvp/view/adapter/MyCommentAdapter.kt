/*
 * Shows the current user's comments as read-only rows of item_my_comment. Each bind fills the
 * avatar, author name, text and time straight from the FloorsBean at that position, and no click
 * handling is set.
 */
package com.lanreto.complain.mvp.view.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.MyComment
import com.lanreto.complain.util.ImageLoader

/**
 * The current user's comments: avatar, name, text and time.
 */
class MyCommentAdapter(private var activity: Activity, private var mutableList: MutableList<MyComment.FloorsBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(activity.layoutInflater.inflate(R.layout.item_my_comment, parent, false))
    }

    override fun getItemCount(): Int {
        return mutableList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val floorsBean = mutableList[position]
        ImageLoader.loadUrlWithPlaceholder(activity, holder.itemView.findViewById<ImageView>(R.id.ivUserImage), floorsBean.authorPic, R.drawable.default_user_image)
        holder.itemView.findViewById<TextView>(R.id.tvUserName).text = floorsBean.authorName
        holder.itemView.findViewById<TextView>(R.id.tvComment).text = floorsBean.content
        // millis2String treats the value as epoch milliseconds and formats it with its default
        // pattern. A createTime given in seconds would therefore show a date in early 1970.
        holder.itemView.findViewById<TextView>(R.id.tvTime).text = TimeUtils.millis2String(floorsBean.createTime.toLong())
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
