/*
 * Shows a list of strings, one per row, and passes the tapped row's index to onItemClick; the
 * owner maps that index back to its own list.
 */
package com.lanreto.complain.mvp.view.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.complain.R

/**
 * Plain text list for the filter pop window; a tap reports the row's position.
 */
class CommonItemAdapter(private var activity: Activity, private var list: ArrayList<String>, private var onItemClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(activity.layoutInflater.inflate(R.layout.item_common_item, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvContent).text = list[position]
        // The whole row takes taps, and position is fixed at bind time.
        holder.itemView.setOnClickListener { onItemClick(position) }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
