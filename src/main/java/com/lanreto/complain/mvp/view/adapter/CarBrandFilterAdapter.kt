/*
 * Binds CarBrand rows for a filter list: index letter, name and logo, with a click callback that
 * takes the row index. The owner keeps the list and the isFirstCarBrand flags; this adapter only
 * reads them.
 */
package com.lanreto.complain.mvp.view.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.CarBrandInfo
import com.lanreto.complain.util.ImageLoader

/**
 * Brand list for the filter pop window. The index letter shows above the first brand of each
 * letter; a tap on a brand reports its position.
 */
class CarBrandFilterAdapter(private var activity: Activity, private var mutableList: MutableList<CarBrandInfo.CarBrand>, private var onItemClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(activity.layoutInflater.inflate(R.layout.item_car_brand_filter, parent, false))
    }

    override fun getItemCount(): Int {
        return mutableList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val carBrand = mutableList[position]
        val tvIndex = holder.itemView.findViewById<TextView>(R.id.tvIndex)
        tvIndex.text = carBrand.lname
        // Set in both branches, because a recycled holder keeps the previous row's visibility.
        tvIndex.visibility = if (carBrand.isFirstCarBrand) View.VISIBLE else View.GONE
        holder.itemView.findViewById<TextView>(R.id.tvCarName).text = carBrand.catalogname
        ImageLoader.loadUrl(activity, holder.itemView.findViewById<ImageView>(R.id.ivCarIcon), carBrand.photo)
        // position is captured at bind time and indexes mutableList; only the llBrand area reports
        // taps.
        holder.itemView.findViewById<View>(R.id.llBrand).setOnClickListener { onItemClick(position) }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
