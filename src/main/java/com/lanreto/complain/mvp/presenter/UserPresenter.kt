/*
 * Backs the personal centre screen with three independent requests: a page of the user's
 * complaints, the profile for a user id, and following a user. Each runs on an IO thread, reports
 * on the main thread through the weakly held IUserView, and hands the CompositeDisposable created
 * in onCreate to its subscriber.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.model.api.CommentRepository
import com.lanreto.complain.mvp.model.api.ComplainService
import com.lanreto.complain.mvp.model.api.UserService
import com.lanreto.complain.mvp.model.entity.MyComplain
import com.lanreto.complain.mvp.model.entity.UserInfo
import com.lanreto.complain.mvp.view.iview.IUserView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * 个人中心
 */
class UserPresenter(weakReference: WeakReference<IUserView>)
    : BasePresenter<IUserView>(weakReference) {


    /**
     * Same request and callbacks as UserComplainPresenter.queryMyComplain, delivered to IUserView
     * instead.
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


    /**
     * The profile lookup goes through UserService.UserApi rather than UserService directly, and it
     * sends neither onNetWorkStart nor onNetWorkEnd, only the UserInfo data.
     */
    fun getUserInfo(userId: String) {
        UserService.UserApi.getUserInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :ErrorHandleSubscriber<HttpResult<UserInfo>>(mCompositeDisposable){
                    override fun onNext(t: HttpResult<UserInfo>) {
                        mWeakReferenceView.get()?.getUserInfo(t.data)
                    }
                })
    }

    /**
     * 关注用户
     */
    fun careUser(map: Map<String, Any>) {
        // Starts the loading state that onFinal below ends.
        mWeakReferenceView.get()?.onNetWorkStart()
        // map is forwarded unchanged to CommentRepository.careUser.
        CommentRepository.careUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<Any>>(mCompositeDisposable) {
                    // The Any payload is ignored; the view receives the server's message text
                    // instead.
                    override fun onNext(result: HttpResult<Any>) { //获取结果后 开始解析 数据
                        mWeakReferenceView.get()?.onCareUserSucceed(result.message)
                    }

                    override fun onFinal() {
                        mWeakReferenceView.get()?.onNetWorkEnd()
                    }
                })
    }
}
