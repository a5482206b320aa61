/*
 * Fetches two paged lists of followed items from UserService, one per method, and hands each page
 * to the view's matching updateList overload. Both requests register with the shared
 * CompositeDisposable, so onCreate must come first. Neither method calls onNetWorkStart; each only
 * signals onNetWorkEnd from onFinal.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.model.api.UserService
import com.lanreto.complain.mvp.model.entity.MyFavoriteCarLifeInfo
import com.lanreto.complain.mvp.model.entity.MyFavoriteInfo
import com.lanreto.complain.mvp.view.iview.IMyFavoriteView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * 我的关注
 */
class MyFavoritePresenter(weakReference: WeakReference<IMyFavoriteView>)
    : BasePresenter<IMyFavoriteView>(weakReference) {

    /**
     * page, type and userId are forwarded unchanged; a null userId is passed on as is, with no
     * check here.
     */
    fun selectCareCarLifeList(page:Int, type:Int, userId: String?) {
        // subscribeOn moves the network work to the IO scheduler, and observeOn brings onNext and
        // onFinal back to the Android main thread, where the view may be touched.
        UserService.selectCareCarLifeList(page, type, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :ErrorHandleSubscriber<HttpResult<MyFavoriteInfo>>(mCompositeDisposable){
                    // Delivers the MyFavoriteInfo payload to updateList. Nothing reaches the
                    // view if it has been collected.
                    override fun onNext(t: HttpResult<MyFavoriteInfo>) {
                        mWeakReferenceView.get()?.updateList(t.data)
                    }
                    override fun onFinal() {
                        mWeakReferenceView.get()?.onNetWorkEnd()
                    }
                })
    }

    /**
     * Same flow as selectCareCarLifeList, but the MyFavoriteCarLifeInfo result goes to
     * the other updateList.
     */
    fun selectCareComplainList(page:Int, type:Int, userId: String?) {
        UserService.selectCareComplainList(page, type, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :ErrorHandleSubscriber<HttpResult<MyFavoriteCarLifeInfo>>(mCompositeDisposable){
                    override fun onNext(t: HttpResult<MyFavoriteCarLifeInfo>) {
                        mWeakReferenceView.get()?.updateList(t.data)
                    }
                    // This is the only loading signal this presenter sends; no matching start call
                    // is made before the request.
                    override fun onFinal() {
                        mWeakReferenceView.get()?.onNetWorkEnd()
                    }
                })
    }
}
