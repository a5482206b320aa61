/*
 * View contract extending IBaseView, with one callback that receives a CarModelInfo entity.
 */
package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.CarModelInfo

interface ICarModelView : IBaseView {
    fun getCarMode(carModelInfo: CarModelInfo)
}
