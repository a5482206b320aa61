/*
 * Drives the edit-profile screen's three jobs: saving profile fields, opening an image picker, and
 * uploading the chosen pictures. Each job reports back only through the weakly held view, so once
 * that view is gone its callbacks are skipped. The save runs its request on the IO scheduler and
 * reports on the main thread. The picker's answer goes to the activity rather than to this
 * presenter.
 */
package com.lanreto.complain.mvp.presenter

import android.app.Activity
import android.content.pm.ActivityInfo
import com.blankj.utilcode.util.LogUtils
import com.lanreto.complain.ApiUrls
import com.lanreto.complain.mvp.model.api.UserService
import com.lanreto.complain.mvp.view.activity.EditUserInfoActivity
import com.lanreto.complain.mvp.view.iview.IEditUserInfoView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.UploadFileManager
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import com.lanreto.networklib.upload.UploadCallbacks
import io.reactivex.android.schedulers.AndroidSchedulers
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference

class EditUserInfoPresenter(weakReference: WeakReference<IEditUserInfoView>) : BasePresenter<IEditUserInfoView>(weakReference) {
    /**
     * The view is put into its loading state before subscribing, and onFinal below takes it out
     * again. The map goes to the API as given.
     */
    fun changeUserMes(map: Map<String, Any>) {
        mWeakReferenceView.get()?.onNetWorkStart()
        UserService.UserApi.changeUserMes(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<Any>>(mCompositeDisposable) {
                override fun handleResult(result: HttpResult<Any>) {
                    // Only the server's message text reaches the view; the result's data is not
                    // used.
                    mWeakReferenceView.get()?.onNetResult(result.message)
                }

                override fun onFinal() {
                    mWeakReferenceView.get()?.onNetWorkEnd()
                }
            })
    }

    /**
     * Opens an image picker that allows up to size selections. The chosen items come back in the
     * activity's onActivityResult under EditUserInfoActivity.REQUEST_CODE_CHOOSE, so the caller
     * must handle that request code there.
     */
    fun selectPicture(size: Int, activity: Activity) {
        // Matisse picker, camera capture goes through the app's FileProvider
        Matisse.from(activity)
            .choose(
                MimeType.ofImage(),
                false
            )
            .showSingleMediaType(true)
            .countable(true)
            .capture(true)
            .originalEnable(false)
            .captureStrategy(
                CaptureStrategy(
                    true,
                    "com.lanreto.complain.fileprovider",
                    "capture"
                )
            )
            .maxSelectable(size)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .autoHideToolbarOnSingleTap(false)
            .maxOriginalSize(10)
            .showPreview(true)
            .forResult(
                EditUserInfoActivity.REQUEST_CODE_CHOOSE
            )
    }

    fun upload(mSelectedImage: List<String>) {
        //把String path 转换成 File
        val file = ArrayList<File>()
        // Two parallel lists are built in the same order, with one File per path and the path
        // strings themselves. An empty input still calls upload, with two empty lists.
        val picPath = ArrayList<String>()
        for (i in mSelectedImage.indices) {
            file.add(File(mSelectedImage[i]))
            picPath.add(mSelectedImage[i])
        }
        UploadFileManager.upload(ApiUrls.upLoadUrl, file, picPath, object : UploadCallbacks {
            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                // The view gets no error detail; the exception is only printed.
                mWeakReferenceView.get()?.fail()
            }

            override fun onSuccess(response: String) {
                LogUtils.i("response= " + response)
                // The raw response string is passed on unparsed, so the view has to read it.
                mWeakReferenceView.get()?.success(response)

            }

            override fun onProgressUpdate(percentage: Int) {
                LogUtils.i("percentage= " + percentage)
                mWeakReferenceView.get()?.updateProgress(percentage)
            }
        })
    }
}
