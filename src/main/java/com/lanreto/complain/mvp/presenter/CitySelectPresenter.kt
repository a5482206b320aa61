/*
 * Fetches province and city data by id for an ICitySelectView. The request runs on the IO
 * scheduler and results come back on the main thread. onNext forwards each result to handleResult,
 * which passes result.data to onGetCity.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.model.api.ComplainService
import com.lanreto.complain.mvp.model.entity.ProvinceCityInfo
import com.lanreto.complain.mvp.view.iview.ICitySelectView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class CitySelectPresenter(weakReference: WeakReference<ICitySelectView>) : BasePresenter<ICitySelectView>(weakReference) {

    /**
     * The brandId argument goes unchanged to ComplainService.selCityById, and the view gets no
     * start or end notification.
     */
    fun selCityById(brandId: String) {
        ComplainService.selCityById(brandId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<ProvinceCityInfo>>(mCompositeDisposable) {
                    override fun onNext(result: HttpResult<ProvinceCityInfo>) {
                        handleResult(result)
                    }

                    override fun handleResult(result: HttpResult<ProvinceCityInfo>) {
                        mWeakReferenceView.get()?.onGetCity(result.data)
                    }
                })
    }
}
