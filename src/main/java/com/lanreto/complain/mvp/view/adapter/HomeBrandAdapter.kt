/*
 * Binds home-page brand ranking rows to the shared item_home_rank layout and opens
 * ComplainCarSeriesActivity for the tapped brand.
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
import com.lanreto.complain.mvp.view.activity.ComplainCarSeriesActivity
import com.lanreto.complain.util.ImageLoader

/**
 * Brand complaint ranking on the home page: logo, name and complaint count. A tap opens the
 * brand's series complaint search, as a brand tap does on the car select screen.
 */
class HomeBrandAdapter(private var mutableList: MutableList<HomeIndexInfo.BrandTopNBean>, private var activity: FragmentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(activity.layoutInflater.inflate(R.layout.item_home_rank, parent, false))
    }

    override fun getItemCount(): Int {
        return mutableList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val brandTopNBean = mutableList[position]
        // loadUrl gets no fallback drawable here, unlike the series ranking, which calls
        // loadIfAlive with default_car.
        ImageLoader.loadUrl(activity, holder.itemView.findViewById<ImageView>(R.id.ivImage), brandTopNBean.photo)
        holder.itemView.findViewById<TextView>(R.id.tvName).text = brandTopNBean.catalogname
        // For example, a tousuCount of 35 shows as 35宗.
        holder.itemView.findViewById<TextView>(R.id.tvCount).text = "${brandTopNBean.tousuCount}宗"
        holder.itemView.setOnClickListener {
            // Passes catalogid with catalogname, the same name shown in tvName.
            ComplainCarSeriesActivity.startComplainCarSeriesActivity(activity, brandTopNBean.catalogid, brandTopNBean.catalogname)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
