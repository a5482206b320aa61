/*
 * Holds the view weakly and keeps a CompositeDisposable that exists only from onCreate to
 * onDestroy, which subclasses hand to each request's subscriber.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.view.iview.IBaseView
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

/**
 * Presenter 基类：持有 View 的弱引用，并随生命周期管理 RxJava 订阅
 */
open class BasePresenter<V : IBaseView>(protected var mWeakReferenceView: WeakReference<V>) : IBasePresenter {
    protected var mCompositeDisposable: CompositeDisposable? = null

    override fun onCreate() {
        mCompositeDisposable = CompositeDisposable()
    }

    override fun onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable!!.dispose()
            // Nulling it means requests started after onDestroy get a null container, just as they
            // would before onCreate.
            mCompositeDisposable = null
        }
    }

}
