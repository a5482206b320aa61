/*
 * View contract extending IBaseView, whose updateData callback receives a CarSeriesComplainInfo
 * entity.
 */
package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.CarSeriesComplainInfo

interface IComplainSeriesListView : IBaseView {
    fun updateData(carSeriesComplainInfo: CarSeriesComplainInfo)
}
