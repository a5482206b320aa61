/*
 * View contract extending IBaseView, with one callback that receives a ComplainNewInfo entity.
 */
package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.ComplainNewInfo

interface IComplainNewsView : IBaseView {
    fun onGetData(complainNewInfo: ComplainNewInfo)
}
