/*
 * Shows the users the current user follows, one row of item_my_attention each. The adapter keeps a
 * reference to the list it is given, not a copy, so the activity's later edits to that list appear
 * after a notify call. The follow label passes the row's data object back to
 * MyAttentionActivity.attentionUser, and the activity runs the follow request from there.
 */
package com.lanreto.complain.mvp.view.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.MyAttentionInfo
import com.lanreto.complain.mvp.view.activity.MyAttentionActivity
import com.lanreto.complain.util.ImageLoader

/**
 * Users the current user follows: avatar, name and signature. The follow label hands the row back
 * to the activity, which sends the follow toggle and reloads the list.
 */
class MyAttentionAdapter(private var activity: MyAttentionActivity, private var mutableList: MutableList<MyAttentionInfo.DataBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it to the list yet.
        return ViewHolder(activity.layoutInflater.inflate(R.layout.item_my_attention, parent, false))
    }

    override fun getItemCount(): Int {
        return mutableList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataBean = mutableList[position]
        ImageLoader.loadUrlWithPlaceholder(activity, holder.itemView.findViewById<ImageView>(R.id.ivUserImage), dataBean.headpic, R.drawable.default_user_image)
        holder.itemView.findViewById<TextView>(R.id.tvUserName).text = dataBean.nickname
        // TextUtils.isEmpty is true for both null and "", so a missing sign shows 暂无签名 instead of
        // an empty line.
        holder.itemView.findViewById<TextView>(R.id.tvUserSign).text = if (TextUtils.isEmpty(dataBean.sign)) "暂无签名" else dataBean.sign
        // The listener is set again on every bind, so a recycled row always hands over the user it
        // now shows, not the one it showed before.
        holder.itemView.findViewById<TextView>(R.id.tvAttention).setOnClickListener {
            activity.attentionUser(dataBean)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
