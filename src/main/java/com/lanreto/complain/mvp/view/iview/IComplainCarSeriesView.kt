/*
 * View contract extending IBaseView, whose updateList callback receives a CarBrandInfo entity.
 */
package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.CarBrandInfo

interface IComplainCarSeriesView : IBaseView {
    fun updateList(listCarListBean: CarBrandInfo)
}
