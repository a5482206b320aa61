/*
 * Loads the car series for a brand id and hands them to an ICarSeriesView. selectCarSeries
 * notifies the view before the request, runs ComplainService.selSerialsByBrandId on the IO
 * scheduler and observes on the main thread. handleResult sends result.data to getCarSeries, and
 * onFinal then reports the end.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.model.api.ComplainService
import com.lanreto.complain.mvp.model.entity.CarSeriesInfo
import com.lanreto.complain.mvp.view.iview.ICarSeriesView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class CarSeriesPresenter(weakReference: WeakReference<ICarSeriesView>) : BasePresenter<ICarSeriesView>(weakReference) {

    fun selectCarSeries(brandId: String) {
        // Called before subscribing; if the view has already been collected, get() returns null
        // and the call is skipped.
        mWeakReferenceView.get()?.onNetWorkStart()
        ComplainService.selSerialsByBrandId(brandId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<CarSeriesInfo>>(mCompositeDisposable) {
                    override fun onNext(result: HttpResult<CarSeriesInfo>) {
                        handleResult(result)
                    }

                    override fun handleResult(result: HttpResult<CarSeriesInfo>) {
                        mWeakReferenceView.get()?.getCarSeries(result.data)
                    }

                    override fun onFinal() {
                        // Reports the end without calling super.onFinal.
                        mWeakReferenceView.get()?.onNetWorkEnd()
                    }
                })
    }
}
