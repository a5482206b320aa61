/*
 * View contract extending IBaseView, with two callbacks, one taking CarBrandInfo and the other
 * HotBrandInfo.
 */
package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.CarBrandInfo
import com.lanreto.complain.mvp.model.entity.HotBrandInfo

interface ISelectCarView : IBaseView {
    fun updateList(listCarListBean: CarBrandInfo)
    fun updateHotBrand(hotBrandInfo: HotBrandInfo)
}
