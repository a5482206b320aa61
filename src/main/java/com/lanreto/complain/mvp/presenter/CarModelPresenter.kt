/*
 * Loads car model data for a series id and hands it to an ICarModelView held through a weak
 * reference. selectCarSeries tells the view a request has started, runs the ComplainService call
 * on the IO scheduler and delivers callbacks on the Android main thread. onNext forwards each
 * result to handleResult, and onFinal reports the end of the request.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.model.api.ComplainService
import com.lanreto.complain.mvp.model.entity.CarModelInfo
import com.lanreto.complain.mvp.view.iview.ICarModelView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class CarModelPresenter(weakReference: WeakReference<ICarModelView>) : BasePresenter<ICarModelView>(weakReference) {

    fun selectCarSeries(selModelsBySerialId: String) {
        // Runs before subscribing, so the view hears about the start before any result arrives; if
        // the view has been collected, get() returns null and the call is skipped.
        mWeakReferenceView.get()?.onNetWorkStart()
        ComplainService.selModelsBySerialId(selModelsBySerialId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<CarModelInfo>>(mCompositeDisposable) {
                    override fun onNext(result: HttpResult<CarModelInfo>) {
                        handleResult(result)
                    }

                    override fun handleResult(result: HttpResult<CarModelInfo>) {
                        mWeakReferenceView.get()?.getCarMode(result.data)
                    }

                    override fun onFinal() {
                        // The parent's onFinal runs first, then the view is told the request
                        // ended.
                        super.onFinal()
                        mWeakReferenceView.get()?.onNetWorkEnd()
                    }
                })
    }
}
