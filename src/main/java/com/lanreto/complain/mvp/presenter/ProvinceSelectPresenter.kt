/*
 * Requests the province list from ComplainService on an IO thread and passes the result's data to
 * the view on the main thread.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.model.api.ComplainService
import com.lanreto.complain.mvp.model.entity.ProvinceInfo
import com.lanreto.complain.mvp.view.iview.IProvinceListView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class ProvinceSelectPresenter(weakReference: WeakReference<IProvinceListView>)
    : BasePresenter<IProvinceListView>(weakReference) {

    /**
     * Unlike the other presenters, this one sends no onNetWorkStart or onNetWorkEnd, so the view
     * gets only onGetProvinceData, and nothing at all if it has been collected.
     */
    fun getProvince() {
        ComplainService.getProvince()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :ErrorHandleSubscriber<HttpResult<ProvinceInfo>>(mCompositeDisposable){
                    override fun onNext(result: HttpResult<ProvinceInfo>) { //获取结果后 开始解析 数据
                        mWeakReferenceView.get()?.onGetProvinceData(result.data)
                    }
                })
    }
}
