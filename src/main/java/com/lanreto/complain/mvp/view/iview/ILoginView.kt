/*
 * updateSendView gives the button's label and whether it can be tapped. onLoginResult pairs a
 * message with the logged-in user.
 */
package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.LoginUserInfo

/**
 * Code sending, the send-button countdown and the login result each use their own callback.
 */
interface ILoginView : IBaseView {
    fun onGerCode(msg: String)

    fun updateSendView(msg: String, isEnable: Boolean)

    fun onLoginResult(msg: String, user: LoginUserInfo)
}
