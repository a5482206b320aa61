/*
 * Drives a complaint detail screen: it fetches a complaint or a car-life post, loads comment
 * floors and their replies, and sends votes, new comments and follow requests. Every method takes
 * a request from ComplainService or CommentRepository, runs it on the io scheduler, switches to
 * the Android main thread and passes the result to the view through the weak reference inherited
 * from BasePresenter, so a view that has already been collected just drops the result. Five
 * methods bracket their call with onNetWorkStart and onNetWorkEnd, while supportOppose, floorPage
 * and careVideo show no loading state.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.model.api.CommentRepository
import com.lanreto.complain.mvp.model.api.ComplainService
import com.lanreto.complain.mvp.model.entity.CarLifeDetail
import com.lanreto.complain.mvp.model.entity.CommentInfo
import com.lanreto.complain.mvp.model.entity.ComplainDetailInfo
import com.lanreto.complain.mvp.model.entity.SubCommentInfo
import com.lanreto.complain.mvp.view.iview.IComplainDetailView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class ComplainDetailPresenter(weakReference: WeakReference<IComplainDetailView>) : BasePresenter<IComplainDetailView>(weakReference) {


    /**
     * Sends a vote built from the caller's map without any loading callbacks, so the screen is not
     * blocked while it runs. Success reports only the server's message through onUpdateComment,
     * the same callback commentAdd uses, so the view cannot tell the two apart by callback alone.
     */
    fun supportOppose(map: Map<String, Any>) {
        CommentRepository.supportOppose(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<Any>>(mCompositeDisposable) {
                    override fun onNext(result: HttpResult<Any>) {
                        mWeakReferenceView.get()?.onUpdateComment(result.message)
                    }
                })
    }

    /**
     * onNetWorkStart runs synchronously on the caller's thread, while every later view callback
     * arrives on the main thread because of observeOn. The detail payload goes to
     * onGetComplainDetail, and the loading indicator is cleared in onFinal.
     */
    fun queryComplainDetail(id: String){
        mWeakReferenceView.get()?.onNetWorkStart()
        ComplainService.queryComplainDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<ComplainDetailInfo>>(mCompositeDisposable) {
                    override fun onNext(result: HttpResult<ComplainDetailInfo>) {
                        mWeakReferenceView.get()?.onGetComplainDetail(result.getData())
                    }

                    override fun onFinal() {
                        mWeakReferenceView.get()?.onNetWorkEnd()
                    }
                })
    }


    /**
     * Follows the same flow as queryComplainDetail but for a car-life post, handing a
     * CarLifeDetail to its own view callback so one screen can show either kind of content.
     */
    fun queryCarLifeById(id: String) {
        mWeakReferenceView.get()?.onNetWorkStart()
        ComplainService.queryCarLifeById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<CarLifeDetail>>(mCompositeDisposable) {
                    override fun onNext(result: HttpResult<CarLifeDetail>) {
                        mWeakReferenceView.get()?.onGetCarLifeDetail(result.getData())
                    }

                    override fun onFinal() {
                        mWeakReferenceView.get()?.onNetWorkEnd()
                    }
                })
    }

    /**
     * Unlike the other request methods, this one accepts null values in the map, and it keeps
     * loading shown for the whole submission; the server's message goes to onUpdateComment.
     */
    fun commentAdd(map: Map<String, Any?>) {
        mWeakReferenceView.get()?.onNetWorkStart()
        CommentRepository.commentAdd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<Any>>(mCompositeDisposable) {
                    override fun onNext(result: HttpResult<Any>) {
                        mWeakReferenceView.get()?.onUpdateComment(result.message)
                    }

                    override fun onFinal() {
                        mWeakReferenceView.get()?.onNetWorkEnd()
                    }
                })
    }

    /**
     * Fetches a page of top-level comments with no loading callbacks, so paging can run quietly
     * beside other requests.
     */
    fun floorPage(map: Map<String, Any>) {
        CommentRepository.floorPage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<CommentInfo>>(mCompositeDisposable) {
                    override fun onNext(result: HttpResult<CommentInfo>) {
                        mWeakReferenceView.get()?.onGetComment(result.data)
                    }
                })
    }

    /**
     * Loads the replies under one comment floor and, unlike floorPage, shows loading while the
     * request runs.
     */
    fun subFloorPage(map: Map<String, Any>) {
        mWeakReferenceView.get()?.onNetWorkStart()
        CommentRepository.subFloorPage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<SubCommentInfo>>(mCompositeDisposable) {
                    override fun onNext(result: HttpResult<SubCommentInfo>) {
                        mWeakReferenceView.get()?.onGetSubComment(result.data)
                    }

                    override fun onFinal() {
                        mWeakReferenceView.get()?.onNetWorkEnd()
                    }
                })
    }

    /**
     * Follows a user with loading shown, and reports success with the server's message via
     * onCareUserSucceed.
     */
    fun careUser(map: Map<String, Any>) {
        mWeakReferenceView.get()?.onNetWorkStart()
        CommentRepository.careUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<Any>>(mCompositeDisposable) {
                    override fun onNext(result: HttpResult<Any>) {
                        mWeakReferenceView.get()?.onCareUserSucceed(result.message)
                    }

                    override fun onFinal() {
                        mWeakReferenceView.get()?.onNetWorkEnd()
                    }
                })
    }

    /**
     * Works like careUser but for a video, and has no loading callbacks.
     */
    fun careVideo(map: Map<String, Any>) {
        CommentRepository.careVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<Any>>(mCompositeDisposable) {
                    override fun onNext(result: HttpResult<Any>) {
                        mWeakReferenceView.get()?.onCareVideoSucceed(result.message)
                    }
                })
    }
}
