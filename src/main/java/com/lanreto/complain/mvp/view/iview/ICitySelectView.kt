/*
 * View contract extending IBaseView, with one callback that receives a ProvinceCityInfo entity.
 */
package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.ProvinceCityInfo

interface ICitySelectView :IBaseView{
    fun onGetCity(provinceCityInfo : ProvinceCityInfo)
}
