/*
 * Binds ComplainInfo rows for a brand's series complaint search and opens
 * CarSeriesComplainActivity for the tapped series. Each bind sets the picture, name, class and
 * count, and attaches a click listener that holds that row's item.
 */
package com.lanreto.complain.mvp.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.CarSeriesComplainInfo
import com.lanreto.complain.mvp.view.activity.CarSeriesComplainActivity
import com.lanreto.complain.util.ImageLoader

/**
 * Series rows of the brand complaint search: picture, name, class and complaint count. A tap
 * opens the complaint lists of that series.
 */
class CarSeriesComplainAdapter(private var activity: FragmentActivity, private var mutableList: MutableList<CarSeriesComplainInfo.ComplainInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(activity.layoutInflater.inflate(R.layout.item_car_series_complain, parent, false))
    }

    override fun getItemCount(): Int {
        return mutableList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val complainInfo = mutableList[position]
        // default_car is passed along with the series picture, as the home series ranking does.
        ImageLoader.loadIfAlive(activity, holder.itemView.findViewById<ImageView>(R.id.ivCarImage), complainInfo.serialImg, R.drawable.default_car)
        holder.itemView.findViewById<TextView>(R.id.tvSeriesName).text = complainInfo.serial_str
        holder.itemView.findViewById<TextView>(R.id.tvJibie).text = complainInfo.jibie
        // For example, a serialCount of 12 shows as 投诉量：12.
        holder.itemView.findViewById<TextView>(R.id.tvComplainCount).text = "投诉量：${complainInfo.serialCount}"
        // The whole row takes the tap, and the listener keeps this row's complainInfo.
        holder.itemView.setOnClickListener {
            // Passes the series id (serial) and the name shown in tvSeriesName (serial_str).
            CarSeriesComplainActivity.startCarSeriesComplainActivity(activity, complainInfo.serial, complainInfo.serial_str)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
