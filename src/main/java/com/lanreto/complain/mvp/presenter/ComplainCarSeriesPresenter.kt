/*
 * Fetches the car brand list through HomeRepository and passes the CarBrandInfo to
 * IComplainCarSeriesView.updateList on the main thread; the result is dropped if the view has been
 * released.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.model.api.HomeRepository
import com.lanreto.complain.mvp.model.entity.CarBrandInfo
import com.lanreto.complain.mvp.view.iview.IComplainCarSeriesView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class ComplainCarSeriesPresenter(weakReference: WeakReference<IComplainCarSeriesView>) : BasePresenter<IComplainCarSeriesView>(weakReference) {

    fun getCarBrand(cache: Boolean) {
        // The cache flag is passed unchanged to HomeRepository.carBrand. Unlike the other
        // presenters, this call sends no onNetWorkStart or onNetWorkEnd to the view, only
        // updateList on success.
        HomeRepository.carBrand(cache)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<CarBrandInfo>>(mCompositeDisposable) {
                    override fun handleResult(result: HttpResult<CarBrandInfo>) {
                        mWeakReferenceView.get()?.updateList(result.data)
                    }
                })
    }

}
