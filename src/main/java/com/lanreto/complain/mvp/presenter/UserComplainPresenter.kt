/*
 * Loads one page of the complaints tied to a phone number, passes the data to the view, then
 * signals onNetWorkEnd from the subscriber's onFinal hook.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.model.api.ComplainService
import com.lanreto.complain.mvp.model.entity.MyComplain
import com.lanreto.complain.mvp.view.iview.IUserComplainView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class UserComplainPresenter(weakReference: WeakReference<IUserComplainView>)
    : BasePresenter<IUserComplainView>(weakReference) {


    /**
     * phone and page go straight to ComplainService.queryMyComplain; the view is not sent
     * onNetWorkStart here, so only the end of the request is signalled.
     */
    fun queryMyComplain(phone: String, page: Int) {
        ComplainService.queryMyComplain(phone, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :ErrorHandleSubscriber<HttpResult<MyComplain>>(mCompositeDisposable){
                    override fun onNext(result: HttpResult<MyComplain>) {
                        mWeakReferenceView.get()?.onGetMyComplain(result.data)
                    }

                    override fun onFinal() {
                        mWeakReferenceView.get()?.onNetWorkEnd()
                    }
                })
    }
}
