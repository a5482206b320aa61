/*
 * Loads one page of car complaints for a given type and hands the ComplainCarInfo to
 * IComplainCarView. The request runs on the io scheduler, and results come back on the main thread
 * through the weak view reference.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.model.api.ComplainService
import com.lanreto.complain.mvp.model.entity.ComplainCarInfo
import com.lanreto.complain.mvp.view.iview.IComplainCarView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class ComplainCarPresenter(weakReference: WeakReference<IComplainCarView>) : BasePresenter<IComplainCarView>(weakReference) {


    fun getCatComplain(subContentId: String, type: Int, page: Int) {
        ComplainService.ComplainApi.getCarComplain(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<ComplainCarInfo>>(mCompositeDisposable) {
                    override fun handleResult(result: HttpResult<ComplainCarInfo>) {
                        mWeakReferenceView.get()?.onGetData(result.data)
                    }

                    override fun onFinal() {
                        // super.onFinal runs before onNetWorkEnd, so the base subscriber's own end
                        // handling happens before the view is told that loading finished.
                        super.onFinal()
                        mWeakReferenceView.get()?.onNetWorkEnd()
                    }

                })
    }

}
