/*
 * View contract extending IBaseView, with one callback that receives a MyComplain entity.
 */
package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.MyComplain

interface IUserComplainView : IBaseView {
    fun onGetMyComplain(myComplain: MyComplain)
}
