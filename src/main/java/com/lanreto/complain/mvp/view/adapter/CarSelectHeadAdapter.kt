/*
 * Builds the hot-brand header for the car selection list, which renders one list of brands as a
 * wrapping row of tiles. Each inner list passed to the superclass is one header entity, and
 * binding one creates a tile for every brand in it. Tapping a tile reports that brand's id and
 * name back to the fragment through hotBrandClick, so the fragment handles the selection.
 */
package com.lanreto.complain.mvp.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.HotBrandInfo
import com.lanreto.complain.mvp.view.fragment.CarSelectFragment
import com.lanreto.complain.util.ImageLoader
import com.google.android.flexbox.FlexboxLayout
import me.yokeyword.indexablerv.IndexableHeaderAdapter

class CarSelectHeadAdapter(private var carSelectFragment: CarSelectFragment, private var index: String?, private var indexTitle: String?, private var mutableList: List<List<HotBrandInfo.HotBrandsBean>>) :
        IndexableHeaderAdapter<List<HotBrandInfo.HotBrandsBean>>(index, indexTitle, mutableList) {

    // view type of the hot brand header
    private val TYPE = 2

    override fun getItemViewType(): Int {
        return TYPE
    }

    /**
     * Inflated against the parent but not attached, so the header row takes its layout params from
     * the list.
     */
    override fun onCreateContentViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return VH(carSelectFragment.layoutInflater.inflate(R.layout.header_select_car, parent, false))
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, entity: List<HotBrandInfo.HotBrandsBean>) {

        val mFlexboxLayout = holder.itemView.findViewById<FlexboxLayout>(R.id.mFlexboxLayout)
        // Clears tiles left from an earlier bind of a recycled holder; without this, tiles would
        // pile up each time the header is rebound.
        mFlexboxLayout.removeAllViews()

        val size = entity.size
        for (i in 0 until size) {
            // Inflated with no parent, so the tile has no layout params until addView gives it
            // FlexboxLayout ones. That is why the cast below comes after addView.
            val brandView = carSelectFragment.layoutInflater.inflate(R.layout.item_hot_brand_flexbox, null)
            val sdv_brand = brandView.findViewById<ImageView>(R.id.sdv_brand)
            val tv_brand = brandView.findViewById<TextView>(R.id.tv_brand)
            ImageLoader.loadUrl(carSelectFragment.activity, sdv_brand, entity[i].photo)
            tv_brand.text = entity[i].carname
            mFlexboxLayout.addView(brandView)

            val layoutParams = brandView.layoutParams as FlexboxLayout.LayoutParams
            // Each tile is a quarter of the screen width, rounded down by integer division: 1081 gives
            // 270.
            layoutParams.width = (ScreenUtils.getScreenWidth()) / 4
            // The listener captures i and the entity list from this bind, so a tap reports the
            // brand that was bound at that point.
            brandView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    carSelectFragment.hotBrandClick(entity[i].id, entity[i].carname)
                }

            })
        }
    }

    inner class VH(view: View) : RecyclerView.ViewHolder(view)
}
