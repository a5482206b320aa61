/*
 * Lists the car series in one flat list, grouped under iway headings. The heading text is bound on
 * every row but shown only on rows flagged as the first of their group. Tapping a series name
 * opens the model screen for that series. The adapter reads the list it was given and keeps no
 * other state.
 */
package com.lanreto.complain.mvp.view.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.CarSeriesInfo
import com.lanreto.complain.mvp.view.activity.CarModelActivity
import com.lanreto.complain.mvp.view.activity.CarSeriesActivity

class CarSeriesAdapter(private var activity: Activity, private var mutableList: List<CarSeriesInfo.CarSeries>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(activity.layoutInflater.inflate(R.layout.item_car_series, parent, false))
    }

    override fun getItemCount(): Int {
        return mutableList.size
    }

    /**
     * On every bind the heading's visibility is set in both branches, because recycled rows keep
     * the visibility from the position they showed before. For example, a row first bound to a
     * series with isFirstIWay true and later reused for a false one would otherwise still show the
     * old heading.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvIways).text = mutableList[position].iway
        if (mutableList[position].isFirstIWay) {
            holder.itemView.findViewById<TextView>(R.id.tvIways).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvIways).visibility = View.GONE
        }
        holder.itemView.findViewById<TextView>(R.id.tvCatalogName).text = mutableList[position].catalogname

        // Only the name text view is clickable, not the whole row, and a new listener replaces the
        // old one on each bind.
        holder.itemView.findViewById<TextView>(R.id.tvCatalogName).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Uses the position captured at bind time and opens CarModelActivity with CAR_MODEL_CODE and
                // that series' catalogid.
                val catalogid = mutableList[position].catalogid
                CarModelActivity.startCarModelActivity(activity,CarSeriesActivity.CAR_MODEL_CODE,catalogid);
            }

        })
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
