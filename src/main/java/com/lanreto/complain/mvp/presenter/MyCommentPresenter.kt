/*
 * Fetches the current user's comments using a caller-built query map and hands the response data
 * to a weakly held view. The request runs on the IO scheduler, is delivered on the main thread and
 * is registered with the shared composite disposable; onFinal ends the view's loading state.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.model.api.CommentRepository
import com.lanreto.complain.mvp.model.entity.MyComment
import com.lanreto.complain.mvp.view.iview.IMyCommentView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * @des 获取我的评论
 *
 */
class MyCommentPresenter(weakReference: WeakReference<IMyCommentView>):BasePresenter<IMyCommentView>(weakReference) {

    fun loadComment(map:Map<String,Any>){

        // The map is passed through unchanged, so any paging or filter keys come from the caller.
        CommentRepository.myComments(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :ErrorHandleSubscriber<HttpResult<MyComment>>(mCompositeDisposable){

                override fun handleResult(result: HttpResult<MyComment>) {
                    mWeakReferenceView.get()?.onGetComment(result.data)
                }

                override fun onFinal() {
                    mWeakReferenceView.get()?.onNetWorkEnd()
                }

            })


    }
}
