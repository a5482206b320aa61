/*
 * The upload callbacks have the same shape as those in IAddComplainContentView, without the
 * compression steps.
 */
package com.lanreto.complain.mvp.view.iview

/**
 * Upload progress and outcome of the avatar; the save result comes through onNetResult.
 */
interface IEditUserInfoView : IBaseView {
    fun updateProgress(progress: Int)

    fun success(result: String)

    fun fail()
}
