/*
 * Fetches car brand lists and hot brand info from HomeRepository for an ISelectCarView. Each
 * public method builds its own request on the IO scheduler, observes on the main thread and
 * subscribes with an ErrorHandleSubscriber built from the presenter's mCompositeDisposable. The
 * two calls do not depend on each other, so they can run in either order. Neither method tells the
 * view when loading starts or ends.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.model.api.HomeRepository
import com.lanreto.complain.mvp.model.entity.CarBrandInfo
import com.lanreto.complain.mvp.model.entity.HotBrandInfo
import com.lanreto.complain.mvp.view.iview.ISelectCarView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class CarSelectPresenter(view: WeakReference<ISelectCarView>) : BasePresenter<ISelectCarView>(view) {

    /**
     * The cache flag is passed unchanged to HomeRepository.carBrand, and result.data goes to
     * updateList.
     */
    fun getCarBrand(cache: Boolean) {
        HomeRepository.carBrand(cache)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<CarBrandInfo>>(mCompositeDisposable) {
                    override fun onNext(result: HttpResult<CarBrandInfo>) {
                        handleResult(result)
                    }

                    override fun handleResult(result: HttpResult<CarBrandInfo>) {
                        mWeakReferenceView.get()?.updateList(result.data)
                    }
                })
    }

    /**
     * Takes no arguments, and the data from each result is passed to updateHotBrand.
     */
    fun selHotInfo() {
        HomeRepository.selHotInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<HotBrandInfo>>(mCompositeDisposable) {
                    override fun onNext(result: HttpResult<HotBrandInfo>) {
                        handleResult(result)
                    }

                    override fun handleResult(result: HttpResult<HotBrandInfo>) {
                        mWeakReferenceView.get()?.updateHotBrand(result.data)
                    }
                })
    }
}
