/*
 * Base fragment for MVP screens that logs each lifecycle callback under the concrete subclass's
 * simple name. It owns a presenter: the subclass creates it in initPresenter during
 * onActivityCreated, it is attached right after, and it is detached and cleared in onDestroyView.
 * It also implements the shared IBaseView network hooks, showing and dismissing the progress
 * dialog through ProgressHelper and showing result messages as short toasts.
 */
package com.lanreto.complain.mvp.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanreto.complain.mvp.presenter.IBasePresenter
import com.lanreto.complain.mvp.view.dialog.ProgressHelper
import com.lanreto.complain.mvp.view.iview.IBaseView

abstract class BaseFragment<P : IBasePresenter> : Fragment(), IBaseView {


    /**
     * Null until onActivityCreated and again after onDestroyView, so subclasses must null-check
     * it.
     */
    protected var mPresenter: P? = null


    /**
     * 重写此抽象方法，初始化mPresenter
     */
    protected abstract fun initPresenter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LogUtils.vTag(this::class.java.simpleName, "onAttach")
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        LogUtils.vTag(this::class.java.simpleName, "onCreate")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        LogUtils.vTag(this::class.java.simpleName, "onViewCreated")
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        LogUtils.vTag(this::class.java.simpleName, "onActivityCreated")
        // initPresenter must assign mPresenter before the next line; if it does not, the safe call
        // skips attach without any error.
        initPresenter()
        mPresenter?.attach()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.vTag(this::class.java.simpleName , "onResume")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.vTag(this::class.java.simpleName , "onPause")
    }

    override fun onStop() {
        super.onStop()
        LogUtils.vTag(this::class.java.simpleName , "onStop")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.vTag(this::class.java.simpleName, "onDestroyView")
        // The presenter is dropped with the view so it keeps no view references.
        mPresenter?.detach()
        mPresenter = null
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.vTag(this::class.java.simpleName, "onDestroy")
    }

    override fun onDetach() {
        super.onDetach()
        LogUtils.vTag(this::class.java.simpleName , "onDetach")
    }

    override fun onNetWorkEnd() {
        ProgressHelper.dismiss()
    }

    override fun onNetWorkStart() {
        ProgressHelper.show(activity)
    }

    /**
     * The message is shown as-is in a short toast.
     */
    override fun onNetResult(msg: String) {
        ToastUtils.showShort(msg)
    }


}
