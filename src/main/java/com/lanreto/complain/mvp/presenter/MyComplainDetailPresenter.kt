/*
 * Loads one complaint's detail by id. The view is told a request started, the ComplainService call
 * runs on an IO thread, and the result's data and the end signal reach the view on the main
 * thread.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.model.api.ComplainService
import com.lanreto.complain.mvp.model.entity.ComplainDetailInfo
import com.lanreto.complain.mvp.view.iview.IMyComplainDetailView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * 投诉详情
 */
class MyComplainDetailPresenter(weakReference: WeakReference<IMyComplainDetailView>)
    : BasePresenter<IMyComplainDetailView>(weakReference) {

    //投诉详情
    fun queryComplainDetail(id: String) {
        // This call and every later view call are skipped once the weak reference has been
        // cleared.
        mWeakReferenceView.get()?.onNetWorkStart()
        ComplainService.queryComplainDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :ErrorHandleSubscriber<HttpResult<ComplainDetailInfo>>(mCompositeDisposable){
                    override fun onNext(result: HttpResult<ComplainDetailInfo>) { //获取结果后 开始解析 数据
                        mWeakReferenceView.get()?.onGetComplainDetail(result.data)
                    }

                    // Pairs with onNetWorkStart above to close the loading state.
                    override fun onFinal() {
                        mWeakReferenceView.get()?.onNetWorkEnd()
                    }
                })
    }
}
