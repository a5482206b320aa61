/*
 * View contract extending IBaseView, with one callback that receives a CarSeriesInfo entity.
 */
package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.CarSeriesInfo

interface ICarSeriesView : IBaseView {
    fun getCarSeries(carSeriesInfo: CarSeriesInfo)
}
