/*
 * Shows the complaints returned for a phone number as rows with a picture, title, content and
 * time. A tap opens MyComplainDetailActivity with the complaint id. It uses the same
 * MyComplain.DataBean rows as MyComplainAdapter but a different layout and picture rule.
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
import com.lanreto.complain.mvp.model.entity.MyComplain
import com.lanreto.complain.mvp.view.activity.MyComplainDetailActivity
import com.lanreto.complain.util.ImageLoader

/**
 * Complaints found for a phone number: series picture, title, content and filing time. A tap
 * opens the complaint's progress screen.
 */
class UserComplainAdapter(private var activity: Activity, private var mutableList: MutableList<MyComplain.DataBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(activity.layoutInflater.inflate(R.layout.item_user_complain, parent, false))
    }

    override fun getItemCount(): Int {
        return mutableList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataBean = mutableList[position]
        // Only the series picture is shown here. MyComplainAdapter prefers the complaint's own
        // first picture and falls back to this one.
        ImageLoader.loadIfAlive(activity, holder.itemView.findViewById<ImageView>(R.id.ivCarImage), dataBean.serialImg, R.drawable.default_car)
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = dataBean.title
        holder.itemView.findViewById<TextView>(R.id.tvContent).text = dataBean.content
        // addtime goes to millis2String unchanged, so it must already be in epoch milliseconds.
        holder.itemView.findViewById<TextView>(R.id.tvTime).text = TimeUtils.millis2String(dataBean.addtime)
        holder.itemView.setOnClickListener {
            // The listener is reset on each bind, so a recycled row opens the complaint it
            // currently shows.
            MyComplainDetailActivity.startMyComplainDetailActivity(activity, dataBean.id.toString())
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
