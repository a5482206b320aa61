/*
 * Feeds the home brand view from the shared sticky event bus instead of a network call. Each
 * event's HomeIndexInfo goes straight to homeRefresh.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.TaggedValue
import com.lanreto.complain.util.RxBus
import com.lanreto.complain.mvp.model.entity.HomeIndexInfo
import com.lanreto.complain.mvp.view.iview.IHomeBrandView
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

class HomeBrandPresenter(iHomeBrandView: WeakReference<IHomeBrandView>) : BasePresenter<IHomeBrandView>(iHomeBrandView) {
    /**
     * The subscription is kept in mCompositeDisposable only when that is not null. Because no
     * observeOn is set, homeRefresh runs on whichever thread posts the event. Calling this twice
     * adds two subscribers, and the view then refreshes twice per event.
     */
    fun addHomeEvent() {
        mCompositeDisposable?.add(RxBus.INSTANCE.stickyObservable
            .subscribe(object : Consumer<Any> {
                override fun accept(o: Any?) {
                    // Every sticky event is cast to TaggedValue carrying a HomeIndexInfo. Any other
                    // event throws ClassCastException here.
                    val homeIndexInfo: HomeIndexInfo = (o as TaggedValue<*>).value as HomeIndexInfo
                    mWeakReferenceView.get()?.homeRefresh(homeIndexInfo)
                }
            }))
    }
}
