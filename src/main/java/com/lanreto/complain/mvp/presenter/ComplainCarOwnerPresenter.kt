/*
 * Drives the car-owner phone verification flow: it requests an SMS code for a phone number, checks
 * the entered code together with a name, and runs a 60-second resend countdown. Each request runs
 * on the io scheduler and is delivered on the main thread. Results reach the view only through
 * mWeakReferenceView, so every callback is skipped once the view has been released. Each
 * subscription is added to mCompositeDisposable, which comes from BasePresenter.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.model.api.ComplainService
import com.lanreto.complain.mvp.model.entity.LoginUserInfo
import com.lanreto.complain.mvp.view.iview.ICarOwnerInfoView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class ComplainCarOwnerPresenter(iCarOwnerInfoView: WeakReference<ICarOwnerInfoView>) : BasePresenter<ICarOwnerInfoView>(iCarOwnerInfoView) {


    fun reSendMsgTime() {
        // intervalRange(1, 60, 0, 1, SECONDS) emits 1 through 60, the first value at once and then
        // one per second. The label therefore reads 59 first and 0 after about a minute.
        // onComplete then restores the send label and re-enables the button.
        Observable
                .intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onComplete() {
                        mWeakReferenceView.get()?.updateSendView("发送验证码", true)
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Adding the disposable keeps the countdown together with the presenter's
                        // other subscriptions; if mCompositeDisposable is null, the timer is not
                        // tracked.
                        mCompositeDisposable?.add(d)
                    }

                    override fun onNext(value: Long) {
                        mWeakReferenceView.get()?.updateSendView("${60 - value}秒后重试", false)
                    }

                    override fun onError(e: Throwable) {

                    }
                })

    }

    fun registerCode(phone: String) {
        // This is paired with onNetWorkEnd in onFinal, so the view can show and hide its loading
        // state around the request.
        mWeakReferenceView.get()?.onNetWorkStart()
        ComplainService.ComplainApi.sendRegistCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<String>>(mCompositeDisposable) {
                    override fun handleResult(result: HttpResult<String>) {
                        // Only the server's message is passed on; the String data of the result is
                        // not read.
                        mWeakReferenceView.get()?.onGerCode(result.message)
                    }

                    override fun onFinal() {
                        mWeakReferenceView.get()?.onNetWorkEnd()
                    }

                })
    }

    fun validateCode(phone: String, code: String, name: String) {
        mWeakReferenceView.get()?.onNetWorkStart()
        ComplainService.ComplainApi.sendValidateCode(phone, code, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<LoginUserInfo>>(mCompositeDisposable) {
                    override fun handleResult(result: HttpResult<LoginUserInfo>) {
                        // On success the view gets the server message and the id from the returned
                        // LoginUserInfo.
                        mWeakReferenceView.get()?.onValidateResult(result.message, result.data.id)
                    }

                    override fun onFinal() {
                        mWeakReferenceView.get()?.onNetWorkEnd()
                    }

                })
    }
}
