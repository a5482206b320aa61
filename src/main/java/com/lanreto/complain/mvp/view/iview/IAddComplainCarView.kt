/*
 * View contract extending IBaseView, with one callback that takes a result message string.
 */
package com.lanreto.complain.mvp.view.iview

interface IAddComplainCarView : IBaseView {
    fun onGetResult(msg: String)
}
