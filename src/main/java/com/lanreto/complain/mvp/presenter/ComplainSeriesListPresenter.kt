/*
 * Queries complaints for a car series with a parameter map built by the caller, delivering the
 * result on the main thread to the view's updateData.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.model.api.ComplainService
import com.lanreto.complain.mvp.model.entity.CarSeriesComplainInfo
import com.lanreto.complain.mvp.view.iview.IComplainSeriesListView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class ComplainSeriesListPresenter(weakReference: WeakReference<IComplainSeriesListView>) : BasePresenter<IComplainSeriesListView>(weakReference) {

    /**
     * Only onNetWorkEnd is called, from onFinal, so the view starts its own loading state. A view
     * that has already been collected receives neither callback.
     */
    fun queryComplain(map: Map<String, Any>) {
        ComplainService.querySeriesComplain(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<CarSeriesComplainInfo>>(mCompositeDisposable) {
                    override fun onNext(result: HttpResult<CarSeriesComplainInfo>) {
                        mWeakReferenceView.get()?.updateData(result.getData())
                    }

                    override fun onFinal() {
                        mWeakReferenceView.get()?.onNetWorkEnd()
                    }
                })
    }
}
