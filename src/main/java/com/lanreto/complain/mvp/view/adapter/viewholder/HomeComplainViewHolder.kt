/*
 * Binds one home-page complaint headline row: it loads the entry's pic into the image, shows its
 * title, hides the user block and the play icon, and opens the detail screen with the entry's
 * clink when the row is tapped.
 */
package com.lanreto.complain.mvp.view.adapter.viewholder

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.HomeIndexInfo.TouSuNewHeadlinesBean
import com.lanreto.complain.mvp.view.activity.ComplainDetailActivity
import com.lanreto.complain.util.ImageLoader

class HomeComplainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(activity: Activity, carInfo: TouSuNewHeadlinesBean) {
        ImageLoader.loadUrl(activity, itemView.findViewById<ImageView>(R.id.ivComplainImage), carInfo.pic)
        itemView.findViewById<TextView>(R.id.tvComplainText).text = carInfo.title
        // Both views are hidden on every bind, so a recycled row never keeps them visible.
        itemView.findViewById<RelativeLayout>(R.id.rlUser).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.ivPlay).visibility = View.GONE
        // Each bind replaces the click listener, so a recycled row opens its current entry and not
        // an earlier one.
        itemView.setOnClickListener {
            ComplainDetailActivity.startComplainDetailActivity(activity, carInfo.clink, 4)
        }
    }

}
