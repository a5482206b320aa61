/*
 * ComplainPageFragment uses onNetWorkEnd to stop its pull-to-refresh spinner.
 */
package com.lanreto.complain.mvp.view.iview

/**
 * 所有 View 的基础接口：网络请求开始、结束和结果提示
 */
interface IBaseView {

    fun onNetWorkStart()

    fun onNetWorkEnd()

    fun onNetResult(msg: String)
}
