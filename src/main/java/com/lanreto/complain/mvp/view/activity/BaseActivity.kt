/*
 * Base class for screens that own a presenter. onCreate runs a fixed sequence: it sets the status
 * bar and portrait lock, creates the presenter, sets the layout, binds views and then notifies the
 * presenter. onDestroy reverses this. The network callbacks from IBaseView become a progress
 * dialog and a short toast.
 */
package com.lanreto.complain.mvp.view.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import butterknife.ButterKnife
import butterknife.Unbinder
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanreto.complain.mvp.presenter.IBasePresenter
import com.lanreto.complain.mvp.view.dialog.ProgressHelper
import com.lanreto.complain.mvp.view.iview.IBaseView
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * activity基类
 */
abstract class BaseActivity<out P: IBasePresenter> : AppCompatActivity(), IBaseView {

    protected var mPresenter: @UnsafeVariance P? = null

    private var mUnBinder: Unbinder? = null

    /**
     * 初始化mPresenter
     */
    protected abstract fun initPresenter()

    /**
     * 获取layout id
     */
    abstract protected fun getLayoutId(): Int

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        LogUtils.vTag(javaClass.simpleName, "onCreate")
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // 强制竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The presenter is created before the layout exists but notified only at the end of this
        // method, after the views have been bound.
        initPresenter()
        setContentView(getLayoutId())
        // Binding must follow setContentView because ButterKnife looks up views in the inflated
        // content.
        mUnBinder = ButterKnife.bind(this)
        mPresenter?.onCreate()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.vTag(javaClass.simpleName, "onResume")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.vTag(javaClass.simpleName, "onPause")
    }

    override fun onStop() {
        super.onStop()
        LogUtils.vTag(javaClass.simpleName, "onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.vTag(javaClass.simpleName, "onDestroy")
        // Unbinding is skipped when ButterKnife returned its EMPTY binder, which it does for
        // classes with no bindings.
        if (mUnBinder != null && mUnBinder != Unbinder.EMPTY) mUnBinder!!.unbind()
        mUnBinder = null
        // The presenter is told to destroy itself and then dropped, so later calls through
        // mPresenter?. do nothing.
        mPresenter?.onDestroy()
        mPresenter = null
    }

    override fun onNetWorkStart() {
        // Show and dismiss are expected to be called in pairs around each request.
        ProgressHelper.show(this)
    }


    override fun onNetResult(msg: String) {
        ToastUtils.showShort(msg)
    }


    override fun onNetWorkEnd() {
        ProgressHelper.dismiss()
    }
}
