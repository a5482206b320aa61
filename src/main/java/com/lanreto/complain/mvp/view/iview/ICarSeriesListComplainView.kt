/*
 * View contract extending IBaseView, with one callback that receives a ComplainInfo entity.
 */
package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.ComplainInfo

interface ICarSeriesListComplainView : IBaseView {
    fun onGetData(complainInfo: ComplainInfo)
}
