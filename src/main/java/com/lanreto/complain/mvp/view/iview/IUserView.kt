/*
 * The profile arrives whole as UserInfo, and the complaint list as MyComplain, the type the
 * complaint adapters take their rows from.
 */
package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.MyComplain
import com.lanreto.complain.mvp.model.entity.UserInfo

/**
 * A user's page: the profile, that user's complaints and the follow result.
 */
interface IUserView : IBaseView {
    fun getUserInfo(userInfo: UserInfo)

    fun onGetMyComplain(myComplain: MyComplain)

    fun onCareUserSucceed(msg: String)
}
