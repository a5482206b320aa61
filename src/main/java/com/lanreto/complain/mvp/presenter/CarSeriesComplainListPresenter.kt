/*
 * Loads one page of complaints for a car series and passes it to an ICarSeriesListComplainView.
 * The request runs on the IO scheduler and callbacks arrive on the main thread. onNext hands each
 * result to handleResult, which sends result.data to onGetData, and onFinal reports the end of the
 * request.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.model.api.ComplainService
import com.lanreto.complain.mvp.model.entity.ComplainInfo
import com.lanreto.complain.mvp.view.iview.ICarSeriesListComplainView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class CarSeriesComplainListPresenter(weakReference: WeakReference<ICarSeriesListComplainView>) : BasePresenter<ICarSeriesListComplainView>(weakReference) {

    /**
     * serialId and page go unchanged to ComplainService.queryComplainSeries. This method never
     * calls onNetWorkStart and only reports the end through onFinal.
     */
    fun queryComplainSeries(serialId: String, page: Int) {
        ComplainService.queryComplainSeries(serialId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<ComplainInfo>>(mCompositeDisposable) {
                    override fun onNext(result: HttpResult<ComplainInfo>) {
                        handleResult(result)
                    }

                    override fun handleResult(result: HttpResult<ComplainInfo>) {
                        mWeakReferenceView.get()?.onGetData(result.data)
                    }

                    // Overrides onFinal without calling super.onFinal, unlike CarModelPresenter.
                    override fun onFinal() {
                        mWeakReferenceView.get()?.onNetWorkEnd()
                    }
                })
    }
}
