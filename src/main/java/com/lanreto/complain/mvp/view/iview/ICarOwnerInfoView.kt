/*
 * View contract extending IBaseView, with three message callbacks, one also carrying a user id and
 * another an enable flag.
 */
package com.lanreto.complain.mvp.view.iview

interface ICarOwnerInfoView : IBaseView {
    fun onGerCode(msg: String)
    fun onValidateResult(msg: String, userId: String)
    fun updateSendView(msg: String, isEnable: Boolean)
}
