/*
 * Submits a complaint form to the server and reports progress and the server's message back to a
 * weakly held view. The view is told the request started, the call runs on the IO scheduler, and
 * its result is delivered on the main thread. The subscription is registered with the shared
 * composite disposable, and onFinal ends the view's loading state.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.model.api.ComplainService
import com.lanreto.complain.mvp.view.iview.IAddComplainCarView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class AddComplainCarPresenter(iAddComplainCarView: WeakReference<IAddComplainCarView>):BasePresenter<IAddComplainCarView>(iAddComplainCarView) {


    fun saveComplain(map:Map<String,Any>){

        mWeakReferenceView.get()?.onNetWorkStart()

        ComplainService.ComplainApi.saveComplain(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :ErrorHandleSubscriber<HttpResult<String>>(mCompositeDisposable){
                override fun handleResult(result: HttpResult<String>) {
                    mWeakReferenceView.get()?.onGetResult(result.message)
                }
                override fun onFinal() {
                    mWeakReferenceView.get()?.onNetWorkEnd()
                }
            })
    }
}
