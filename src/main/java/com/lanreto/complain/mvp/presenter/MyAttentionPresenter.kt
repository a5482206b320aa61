/*
 * Loads a page of the users the current user follows and sends care-user requests, passing results
 * to a weakly held view on the main thread. Both calls run on the IO scheduler, register with the
 * shared composite disposable, and end the view's loading state in onFinal. The list fetch does
 * not signal a start to the view, while careUser does.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.model.api.CommentRepository
import com.lanreto.complain.mvp.model.api.UserService
import com.lanreto.complain.mvp.model.entity.MyAttentionInfo
import com.lanreto.complain.mvp.view.iview.IMyAttentionView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class MyAttentionPresenter(iMyAttentionView: WeakReference<IMyAttentionView>):BasePresenter<IMyAttentionView>(iMyAttentionView) {

    /**
     * 获取关注用户列表
     */
    fun loadMyAttention(page:Int){

        // The page is passed straight to the endpoint; the presenter keeps no paging state, so the
        // caller tracks which page comes next.
        UserService.UserApi.selectCareUserList(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ErrorHandleSubscriber<HttpResult<MyAttentionInfo>>(mCompositeDisposable){
                override fun handleResult(t: HttpResult<MyAttentionInfo>) {
                    mWeakReferenceView.get()?.getMyAttention(t.data)
                }

                override fun onFinal() {
                    mWeakReferenceView.get()?.onNetWorkEnd()
                }
            })
    }

    fun careUser(map:Map<String,Any>){
        mWeakReferenceView.get()?.onNetWorkStart()

        CommentRepository.careUser(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :ErrorHandleSubscriber<HttpResult<Any>>(mCompositeDisposable){

                override fun handleResult(result: HttpResult<Any>) {
                    // Only the server's message is forwarded; the response payload is not used.
                    mWeakReferenceView.get()?.onCareUserSucceed(result.message)
                }

                override fun onFinal() {
                    mWeakReferenceView.get()?.onNetWorkEnd()
                }

            })
    }


}
