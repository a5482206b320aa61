/*
 * Serves the home video view from two sources: a paged car-life list fetched over the network, and
 * the same sticky HomeIndexInfo event that the brand screen listens to. Both report only through
 * the weakly held view.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.TaggedValue
import com.lanreto.complain.util.RxBus
import com.lanreto.complain.mvp.model.api.HomeRepository
import com.lanreto.complain.mvp.model.entity.CarLifeInfo
import com.lanreto.complain.mvp.model.entity.HomeIndexInfo
import com.lanreto.complain.mvp.view.iview.IHomeVideoView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class HomeVideoPresenter(view: WeakReference<IHomeVideoView>) : BasePresenter<IHomeVideoView>(view) {
    /**
     * page is passed to the repository unchanged. Only the tbCarLives list inside the result's
     * data reaches the view. With no onFinal override, the view gets no end-of-request signal from
     * here.
     */
    fun getCarLifeList(page: Int) {
        HomeRepository.getCarLife(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<CarLifeInfo>>(mCompositeDisposable) {
                override fun handleResult(result: HttpResult<CarLifeInfo>) {
                    mWeakReferenceView.get()?.updateCarLifeList(result.data.tbCarLives)
                }
            })
    }

    /**
     * Each call adds one more sticky subscriber, held by mCompositeDisposable when that is not
     * null. With no scheduler set, homeRefresh runs on the posting thread.
     */
    fun addHomeEvent() {
        mCompositeDisposable?.add(RxBus.INSTANCE.stickyObservable
            .subscribe(object : Consumer<Any> {
                override fun accept(o: Any?) {
                    // Same cast rule as the home brand screen. A sticky event that is not an
                    // TaggedValue carrying a HomeIndexInfo throws here.
                    val homeIndexInfo: HomeIndexInfo  = (o as TaggedValue<*>).value as HomeIndexInfo
                    mWeakReferenceView.get()?.homeRefresh(homeIndexInfo)
                }
            }))
    }
}
