/*
 * Loads one page of complaint news for a sub-content id and type, fetching on the io scheduler and
 * delivering on the main thread to the weakly held view.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.model.api.ComplainService
import com.lanreto.complain.mvp.model.entity.ComplainNewInfo
import com.lanreto.complain.mvp.view.iview.IComplainNewsView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class ComplainNewsPresenter(iComplainNewsView: WeakReference<IComplainNewsView>) : BasePresenter<IComplainNewsView>(iComplainNewsView) {

    /**
     * No onNetWorkStart is called here, yet onFinal calls onNetWorkEnd, so the caller must show
     * its own loading or refresh state before calling. page is passed straight through to the
     * service.
     */
    fun queryComplain(subContentId: String, type: Int, page: Int) {
        ComplainService.queryComplainNews(subContentId, type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<ComplainNewInfo>>(mCompositeDisposable) {
                    override fun onNext(result: HttpResult<ComplainNewInfo>) {
                        mWeakReferenceView.get()?.onGetData(result.getData())
                    }

                    override fun onFinal() {
                        mWeakReferenceView.get()?.onNetWorkEnd()
                    }
                })
    }
}
