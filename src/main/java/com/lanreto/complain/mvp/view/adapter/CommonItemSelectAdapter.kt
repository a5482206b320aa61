/*
 * Binds CommonSelectInfo rows to a text and a check box and forwards taps to OnItemSelectListener.
 */
package com.lanreto.complain.mvp.view.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.CommonSelectInfo

/**
 * Multi-select list: each row shows its text and a tick for isSelect. A tap only reports the
 * position; the listener flips the flag and refreshes the list.
 */
class CommonItemSelectAdapter(private var activity: Activity, private var mutableList: MutableList<CommonSelectInfo>, private var listener: OnItemSelectListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the row's index into mutableList.
     */
    interface OnItemSelectListener {
        fun onItemSelect(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(activity.layoutInflater.inflate(R.layout.item_common_select, parent, false))
    }

    override fun getItemCount(): Int {
        return mutableList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvContent).text = mutableList[position].content
        // The tick is set from isSelect on every bind, so the model, not the CheckBox, holds the
        // choice, and recycled rows show the right state.
        holder.itemView.findViewById<CheckBox>(R.id.cbSelect).isChecked = mutableList[position].isSelect
        holder.itemView.setOnClickListener { listener.onItemSelect(position) }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
