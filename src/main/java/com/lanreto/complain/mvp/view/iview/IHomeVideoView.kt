/*
 * Screen contract extending IBaseView; implementers must accept a car-life list, while homeRefresh
 * has an empty default body.
 */
package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.HomeIndexInfo

interface IHomeVideoView: IBaseView {

    fun updateCarLifeList(listCarListBean: List<HomeIndexInfo.CarLifesBean>)

    fun homeRefresh(indexInfo: HomeIndexInfo) {

    }
}
