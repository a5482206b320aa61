/*
 * Binds home-page series ranking rows to item_home_rank and opens CarSeriesComplainActivity for
 * the tapped series, as the brand search's series rows do.
 */
package com.lanreto.complain.mvp.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.HomeIndexInfo
import com.lanreto.complain.mvp.view.activity.CarSeriesComplainActivity
import com.lanreto.complain.util.ImageLoader

/**
 * Series complaint ranking on the home page: picture, name and complaint count. A tap opens the
 * complaint lists of that series.
 */
class HomeSeriesAdapter(private var mutableList: MutableList<HomeIndexInfo.SerialTopNBean>, private var activity: FragmentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(activity.layoutInflater.inflate(R.layout.item_home_rank, parent, false))
    }

    override fun getItemCount(): Int {
        return mutableList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val serialTopNBean = mutableList[position]
        // default_car is passed along with the picture, as in the brand search's series rows.
        ImageLoader.loadIfAlive(activity, holder.itemView.findViewById<ImageView>(R.id.ivImage), serialTopNBean.photo, R.drawable.default_car)
        holder.itemView.findViewById<TextView>(R.id.tvName).text = serialTopNBean.catalogname
        // For example, a tousuCount of 8 shows as 8宗.
        holder.itemView.findViewById<TextView>(R.id.tvCount).text = "${serialTopNBean.tousuCount}宗"
        holder.itemView.setOnClickListener {
            // catalogid and catalogname fill the two parameters that serial and serial_str fill in
            // CarSeriesComplainAdapter.
            CarSeriesComplainActivity.startCarSeriesComplainActivity(activity, serialTopNBean.catalogid, serialTopNBean.catalogname)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
