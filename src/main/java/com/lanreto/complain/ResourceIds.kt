package com.lanreto.complain

/**
 * View ids looked up by name through this holder; each value is the generated R.id of the same name.
 */
object ResourceIds {

    object Id {
        val tv_index = R.id.tv_index
        val tvCityName = R.id.tvCityName
        val ivComplainImage = R.id.ivComplainImage
        val tvComplainText = R.id.tvComplainText
        val rlUser = R.id.rlUser
        val ivPlay = R.id.ivPlay
        val mRecyclerView = R.id.mRecyclerView
    }
}
