/*
 * Screen contract extending IBaseView; implementers must handle each delivered HomeIndexInfo.
 */
package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.HomeIndexInfo

interface IHomeView: IBaseView{

    fun updateHomeIndexInfo(homeIndexInfo: HomeIndexInfo)
}
