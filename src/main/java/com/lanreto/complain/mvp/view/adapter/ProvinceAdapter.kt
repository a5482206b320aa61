/*
 * Supplies the rows of an indexed province list through the IndexableAdapter base, which decides
 * whether each row is an index title or a province entry and calls the matching create and bind
 * pair. Title rows show the index title string, and content rows show each province's catalogname.
 * Both row types inflate their layouts from the given activity with attach set to false, so the
 * RecyclerView attaches them itself.
 */
package com.lanreto.complain.mvp.view.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.ProvinceInfo.Province
import me.yokeyword.indexablerv.IndexableAdapter

/**
 *省份列表
 */
class ProvinceAdapter(private var activity: Activity) : IndexableAdapter<Province>() {
    override fun onCreateTitleViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        return IndexVH(activity.layoutInflater.inflate(R.layout.item_index_contact, parent, false))
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        return ContentVH(activity.layoutInflater.inflate(R.layout.item_select_province, parent, false))
    }

    /**
     * The cast assumes the base only passes holders from onCreateTitleViewHolder here; any other
     * holder type throws ClassCastException.
     */
    override fun onBindTitleViewHolder(holder: RecyclerView.ViewHolder?, indexTitle: String?) {
        (holder as IndexVH).itemView.findViewById<TextView>(R.id.tv_index).text = indexTitle
    }

    /**
     * A null entity sets null text, which leaves the row blank.
     */
    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder?, entity: Province?) {
        (holder as ContentVH).itemView.findViewById<TextView>(R.id.tvCityName).text = entity?.catalogname
    }

    inner class IndexVH(itemView: View) : RecyclerView.ViewHolder(itemView)


    inner class ContentVH(view: View) : RecyclerView.ViewHolder(view)

}
