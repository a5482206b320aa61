/*
 * Shows car brands in a letter-indexed list, with a title row for each index letter and a content
 * row for each brand showing its name and icon. The indexing library calls the create methods to
 * build view holders from two separate layouts and then passes those holders back to the matching
 * bind methods. Both holder classes are plain wrappers, so each bind looks its views up by id
 * every time.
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
import me.yokeyword.indexablerv.IndexableAdapter

class CarSelectAdapter(private var activity: Activity)
    : IndexableAdapter<CarBrandInfo.CarBrand>() {

    override fun onCreateContentViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        return ContentVH(activity.layoutInflater.inflate(R.layout.item_car_source_brand, parent, false))
    }

    override fun onCreateTitleViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        return IndexVH(activity.layoutInflater.inflate(R.layout.item_index_contact, parent, false))
    }

    /**
     * The cast assumes the library only passes holders built by onCreateTitleViewHolder here; any
     * other holder type throws ClassCastException.
     */
    override fun onBindTitleViewHolder(holder: RecyclerView.ViewHolder?, indexTitle: String?) {
        val vh = holder as IndexVH
        vh.itemView.findViewById<TextView>(R.id.tv_index).text = indexTitle
    }

    /**
     * A null entity leaves the name text null and passes a null photo URL on to ImageLoader.
     */
    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder?, entity: CarBrandInfo.CarBrand?) {
        val vh = holder as ContentVH
        vh.itemView.findViewById<TextView>(R.id.tvCarName).text = entity?.catalogname
        ImageLoader.loadUrl(activity, vh.itemView.findViewById<ImageView>(R.id.ivCarIcon), entity?.photo)
    }


    inner class IndexVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ContentVH(view: View) : RecyclerView.ViewHolder(view)
}
