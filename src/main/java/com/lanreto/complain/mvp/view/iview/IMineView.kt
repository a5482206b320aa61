/*
 * Screen contract extending IBaseView whose getUserInfo receives a UserInfo and returns nothing.
 */
package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.UserInfo

interface IMineView:IBaseView{

    //获取用户信息
    fun getUserInfo(userInfo: UserInfo)
}
