/*
 * Lists the cities of one province. A tap ends CitySelectActivity with that city as the result.
 * The city object itself travels in the result Intent, so the caller reads it back under
 * CitySelectActivity.CITY_INFO.
 */
package com.lanreto.complain.mvp.view.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.ProvinceCityInfo
import com.lanreto.complain.mvp.view.activity.CitySelectActivity

/**
 * City list of one province; a tap returns the city to the caller and closes the screen.
 */
class SelectCityAdapter(private var mutableList: MutableList<ProvinceCityInfo.ProvinceCity>, private var activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(activity.layoutInflater.inflate(R.layout.item_select_province, parent, false))
    }

    override fun getItemCount(): Int {
        return mutableList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val city = mutableList[position]
        holder.itemView.findViewById<TextView>(R.id.tvCityName).text = city.catalogname
        holder.itemView.setOnClickListener {
            val intent = Intent()
            // putExtra accepts the city only because ProvinceCity is Serializable or Parcelable,
            // and the caller gets it back through the matching getter.
            intent.putExtra(CitySelectActivity.CITY_INFO, city)
            // The result is set before finish, so the caller's onActivityResult sees RESULT_OK
            // with the city. Finishing without it would report RESULT_CANCELED.
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
