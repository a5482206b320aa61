/*
 * View contract extending IBaseView, with one callback that receives a ComplainCarInfo entity.
 */
package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.ComplainCarInfo

interface IComplainCarView : IBaseView {
    fun onGetData(complainCarInfo: ComplainCarInfo)
}
