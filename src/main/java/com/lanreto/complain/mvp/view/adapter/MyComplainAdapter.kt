/*
 * Shows a user's complaints as cards that reuse the home complaint layout, with that layout's user
 * row and play icon switched off. Each card shows one picture and the title, and a tap opens
 * MyComplainDetailActivity with the complaint id as a string.
 */
package com.lanreto.complain.mvp.view.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.MyComplain
import com.lanreto.complain.mvp.view.activity.MyComplainDetailActivity
import com.lanreto.complain.util.ImageLoader

/**
 * A user's complaints as cards in a two-column grid: first picture (or the series picture) and
 * title. A tap opens the complaint's progress screen.
 */
class MyComplainAdapter(private var mutableList: MutableList<MyComplain.DataBean>, private var activity: FragmentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // item_home_complain is shared with the home list, which is why onBindViewHolder has to
        // hide parts of it here.
        return ViewHolder(activity.layoutInflater.inflate(R.layout.item_home_complain, parent, false))
    }

    override fun getItemCount(): Int {
        return mutableList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataBean = mutableList[position]
        // image holds comma-joined picture URLs; without one the series picture stands in.
        val image = if (TextUtils.isEmpty(dataBean.image)) dataBean.serialImg else dataBean.image.split(",")[0]
        // For example, an image of "a.jpg,b.jpg" loads a.jpg, and an empty image loads serialImg.
        // default_car is the placeholder.
        ImageLoader.loadIfAlive(activity, holder.itemView.findViewById<ImageView>(R.id.ivComplainImage), image, R.drawable.default_car)
        holder.itemView.findViewById<TextView>(R.id.tvComplainText).text = dataBean.title
        // Both views are hidden on every bind, so a recycled card never shows the user row or the
        // play icon.
        holder.itemView.findViewById<RelativeLayout>(R.id.rlUser).visibility = View.GONE
        holder.itemView.findViewById<ImageView>(R.id.ivPlay).visibility = View.GONE
        holder.itemView.setOnClickListener {
            // The id is sent in its decimal string form.
            MyComplainDetailActivity.startMyComplainDetailActivity(activity, dataBean.id.toString())
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
