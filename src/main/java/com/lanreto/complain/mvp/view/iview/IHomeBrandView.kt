/*
 * Screen contract extending IBaseView whose homeRefresh hook does nothing unless overridden.
 */
package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.HomeIndexInfo

interface IHomeBrandView : IBaseView {
    fun homeRefresh(indexInfo: HomeIndexInfo) {

    }



}
