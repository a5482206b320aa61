/*
 * Shows the models of one series and ends the model screen with the tapped model as its result.
 * Rows read iyear, isShowYear and catalogname; this adapter only reads the isShowYear flags and
 * never sets them.
 */
package com.lanreto.complain.mvp.view.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.CarModelInfo
import com.lanreto.complain.mvp.view.activity.CarModelActivity

/**
 * Model list of one series. The year heading shows on the first model of each year; a tap returns
 * the model to the caller and closes the screen.
 */
class CarModelAdapter(private var activity: Activity, private var mutableList: MutableList<CarModelInfo.CarMode>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(activity.layoutInflater.inflate(R.layout.item_car_model, parent, false))
    }

    override fun getItemCount(): Int {
        return mutableList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val carMode = mutableList[position]
        val tvYear = holder.itemView.findViewById<TextView>(R.id.tvYear)
        tvYear.text = carMode.iyear
        // Set in both branches, because a recycled holder keeps the previous row's visibility.
        tvYear.visibility = if (carMode.isShowYear) View.VISIBLE else View.GONE
        holder.itemView.findViewById<TextView>(R.id.tvModelName).text = carMode.catalogname
        // Only the name text takes taps; the year heading does not.
        holder.itemView.findViewById<TextView>(R.id.tvModelName).setOnClickListener {
            val intent = Intent()
            // The CarMode travels as an extra under CarModelActivity.CAR_MODEL_INFO, and
            // CarSeriesActivity passes this intent on unchanged to its own caller.
            intent.putExtra(CarModelActivity.CAR_MODEL_INFO, carMode)
            // The result is set before finish, so it is delivered when the activity closes.
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
