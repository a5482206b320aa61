/*
 * Fetches the home index data on the IO scheduler, then hands its payload to the view on the main
 * thread.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.model.api.HomeRepository
import com.lanreto.complain.mvp.model.entity.HomeIndexInfo
import com.lanreto.complain.mvp.view.iview.IHomeView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class HomePresenter(homeView: WeakReference<IHomeView>) : BasePresenter<IHomeView>(homeView) {

    /**
     * No start callback is sent before this request, unlike the profile save; onFinal only ends
     * the view's network state. Each call sends a new request whose subscriber is handed
     * mCompositeDisposable.
     */
    fun getComplainIndex() {
        HomeRepository.complainIndex().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<HomeIndexInfo>>(mCompositeDisposable) {
                override fun handleResult(homeInfoHttpResult: HttpResult<HomeIndexInfo>) {
                    mWeakReferenceView.get()?.updateHomeIndexInfo(homeInfoHttpResult.data)
                }

                override fun onFinal() {
                    mWeakReferenceView.get()?.onNetWorkEnd()
                }
            })
    }

}
