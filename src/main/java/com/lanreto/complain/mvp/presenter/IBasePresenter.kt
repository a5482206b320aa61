/*
 * Lifecycle hooks for a presenter; attach and detach default to onCreate and onDestroy, so
 * fragments share them.
 */
package com.lanreto.complain.mvp.presenter

/**
 * Presenter 生命周期接口：BaseActivity 调用 onCreate/onDestroy，BaseFragment 调用 attach/detach
 */
interface IBasePresenter {

    fun onCreate()

    fun onDestroy()

    /**
     * A fragment's presenter goes through the same start as an activity's.
     */
    fun attach() = onCreate()

    fun detach() = onDestroy()
}
