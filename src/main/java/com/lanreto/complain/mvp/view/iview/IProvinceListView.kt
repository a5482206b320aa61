/*
 * View contract extending IBaseView, with one callback that receives a ProvinceInfo entity.
 */
package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.ProvinceInfo

interface IProvinceListView : IBaseView {
    fun onGetProvinceData(provinceInfo: ProvinceInfo)
}
