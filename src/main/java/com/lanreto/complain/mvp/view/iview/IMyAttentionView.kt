/*
 * View contract extending IBaseView, with two callbacks, one taking MyAttentionInfo and the other
 * a message string.
 */
package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.MyAttentionInfo

interface IMyAttentionView :IBaseView{
    fun getMyAttention(myAttentionInfo: MyAttentionInfo)
    fun onCareUserSucceed(msg:String)
}
