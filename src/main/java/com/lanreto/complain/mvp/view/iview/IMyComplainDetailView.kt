/*
 * View contract extending IBaseView, with one callback that receives a ComplainDetailInfo entity.
 */
package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.ComplainDetailInfo

interface IMyComplainDetailView : IBaseView {
    fun onGetComplainDetail(complainDetailInfo: ComplainDetailInfo)
}
