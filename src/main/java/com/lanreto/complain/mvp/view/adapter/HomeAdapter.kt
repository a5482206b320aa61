/*
 * Feeds home complaint headlines to HomeComplainViewHolder, which does all the binding. This
 * adapter only inflates the card layout and hands each item over together with the activity.
 */
package com.lanreto.complain.mvp.view.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.HomeIndexInfo
import com.lanreto.complain.mvp.view.adapter.viewholder.HomeComplainViewHolder

/**
 * Complaint headlines on the home page; HomeComplainViewHolder binds each card and opens the
 * complaint detail on a tap.
 */
class HomeAdapter(private var mutableList: MutableList<HomeIndexInfo.TouSuNewHeadlinesBean>, private var activity: FragmentActivity) : RecyclerView.Adapter<HomeComplainViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeComplainViewHolder {
        // This is the same card layout that the car-life and favourite lists use.
        return HomeComplainViewHolder(activity.layoutInflater.inflate(R.layout.item_home_complain, parent, false))
    }

    override fun getItemCount(): Int {
        return mutableList.size
    }

    override fun onBindViewHolder(holder: HomeComplainViewHolder, position: Int) {
        // The holder gets the activity along with the item on every bind.
        holder.bind(activity, mutableList[position])
    }
}
