/*
 * Drives the phone-and-code login screen: requesting a verification code, running a 60-second
 * resend countdown, fetching user info and logging in. Each network call follows one pattern:
 * notify the view of the start, run the request on the IO scheduler, deliver on the main thread,
 * and end the loading state in onFinal. All subscriptions go into the shared composite disposable
 * so they can be dropped together. Every view callback goes through the weak reference, so it is
 * skipped once the view is gone.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.model.api.UserService
import com.lanreto.complain.mvp.model.entity.LoginUserInfo
import com.lanreto.complain.mvp.model.entity.UserInfo
import com.lanreto.complain.mvp.view.iview.ILoginView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class LoginPresenter(weakReference: WeakReference<ILoginView>):BasePresenter<ILoginView>(weakReference) {

    /**
     * 重新发送验证码 倒计时
     */
    fun reSendMsgTime(){

        // Emits 1 through 60, the first at once and then one per second, so the label counts 59,
        // 58 … 0 before completing.
        Observable.intervalRange(1,60,0,1,TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :Observer<Long>{
                override fun onComplete() {
                    // Restores the original send label and re-enables the button once all 60 ticks
                    // are done.
                    mWeakReferenceView.get()?.updateSendView("发送验证码",true)
                }
                override fun onSubscribe(d: Disposable) {
                    // Tracking the timer lets it be disposed with the presenter's other work; if
                    // the composite is null, the timer is not tracked.
                    mCompositeDisposable?.add(d)
                }
                override fun onNext(t: Long) {
                    // Example: t=1 gives 59 seconds remaining and t=60 gives 0; the button stays
                    // disabled until onComplete.
                    mWeakReferenceView.get()?.updateSendView((60-t).toString()+ "秒后重试",false)
                }

                override fun onError(e: Throwable) {
                }
            })

    }

    /**
     * 发送验证码
     */
    fun sendMsg(phone:String){

        mWeakReferenceView.get()?.onNetWorkStart()

        UserService.UserApi.sendMsg(phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :ErrorHandleSubscriber<HttpResult<Any?>>(mCompositeDisposable){
            override fun handleResult(t: HttpResult<Any?>) {
                mWeakReferenceView.get()?.onGerCode(t.message)
            }
            override fun onFinal() {
                mWeakReferenceView.get()?.onNetWorkEnd()
            }
        })

    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(userId:String){
        mWeakReferenceView.get()?.onNetWorkStart()
        UserService.UserApi.getUserInfo(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :ErrorHandleSubscriber<HttpResult<UserInfo?>>(mCompositeDisposable){
                override fun onFinal() {
                    mWeakReferenceView.get()?.onNetWorkEnd()
                }
                override fun handleResult(t: HttpResult<UserInfo?>) {

                }
            })

    }

    /**
     * 登陆
     */
    fun doLogin(phone:String,code:String){

        mWeakReferenceView.get()?.onNetWorkStart()

        UserService.UserApi.login(phone,code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ErrorHandleSubscriber<HttpResult<LoginUserInfo>>(mCompositeDisposable){
                override fun handleResult(t: HttpResult<LoginUserInfo>) {
                    mWeakReferenceView.get()?.onLoginResult(t.message,t.data)
                }
                override fun onFinal() {
                    mWeakReferenceView.get()?.onNetWorkEnd()
                }

            })
    }
}
