/*
 * Handles media for adding a complaint: it opens the Matisse picker for images or a single video,
 * passes the chosen video on, and uploads everything in one request. Each step reports back
 * through the view, which is held by a WeakReference. Every call goes through get()?., so a view
 * that has already been collected silently drops the result.
 */
package com.lanreto.complain.mvp.presenter

import android.app.Activity
import android.content.pm.ActivityInfo
import com.blankj.utilcode.util.LogUtils
import com.lanreto.complain.ApiUrls
import com.lanreto.complain.mvp.view.activity.AddComplainContentActivity
import com.lanreto.complain.mvp.view.iview.IAddComplainContentView
import com.lanreto.networklib.UploadFileManager
import com.lanreto.networklib.upload.UploadCallbacks
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import java.lang.ref.WeakReference

class AddComplainContentPresenter(weakReference: WeakReference<IAddComplainContentView>) : BasePresenter<IAddComplainContentView>(weakReference) {

    /**
     * Images and the video go up in one request, images first. The server answers with the
     * image URLs and the video path, which the view reads from the raw response.
     */
    fun uploadFiles(images: MutableList<String>, videos: MutableList<String>) {
        // Builds two lists that stay in step: the File objects and their path strings.
        val file = ArrayList<File>()
        val filePath = ArrayList<String>()
        // images + videos makes a new list with the images first. For example, [a.jpg, b.jpg] and
        // [v.mp4] give files a, b, v and the same three paths in the same order, so both lists
        // keep the same indices.
        for (path in images + videos) {
            file.add(File(path))
            filePath.add(path)
        }
        // UploadFileManager receives both the File list and the path list, and reports back
        // through three callbacks: error, success and progress.
        UploadFileManager.upload(ApiUrls.upLoadUrl, file, filePath, object : UploadCallbacks {
            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                // The stack trace goes only to the log; the view gets fail() with no error detail.
                mWeakReferenceView.get()?.fail()
            }

            // The raw response string is logged and then passed to the view unparsed.
            override fun onSuccess(response: String) {
                LogUtils.i("response= " + response)
                mWeakReferenceView.get()?.success(response)
            }

            // The percentage is passed to the view unchanged.
            override fun onProgressUpdate(percentage: Int) {
                mWeakReferenceView.get()?.updateProgress(percentage)
            }
        })
    }

    /**
     * There is no compression library in the app, so the picked video is handed on unchanged.
     */
    fun compressVideo(path: String, activity: Activity) {
        // Progress 100 is sent before success. The path that success receives is the input path
        // itself, with no new file made.
        mWeakReferenceView.get()?.compressProgress(100)
        mWeakReferenceView.get()?.compressVideoSuccess(path)
    }

    /**
     * One video from the gallery; the result comes back to the activity under
     * REQUEST_RECORD_VIDEO.
     */
    fun recordVideo(activity: Activity) {
        // countable(false) with maxSelectable(1) lets the user pick a single video, with no
        // numbered selection badges.
        Matisse.from(activity)
            .choose(MimeType.ofVideo(), false)
            .showSingleMediaType(true)
            .countable(false)
            .maxSelectable(1)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .forResult(AddComplainContentActivity.REQUEST_RECORD_VIDEO)
    }

    /**
     * Same picker as the avatar one, with up to maxCount images; the result comes back to the
     * activity under REQUEST_CODE_CHOOSE.
     */
    fun selectImages(maxCount: Int, activity: Activity) {
        // The CaptureStrategy authority must match the FileProvider declared for the app, or
        // taking a photo with the camera fails. The "capture" argument names the subdirectory
        // where those shots are saved.
        Matisse.from(activity)
            .choose(MimeType.ofImage(), false)
            .showSingleMediaType(true)
            .countable(true)
            .capture(true)
            .originalEnable(false)
            .captureStrategy(CaptureStrategy(true, "com.lanreto.complain.fileprovider", "capture"))
            .maxSelectable(maxCount)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .autoHideToolbarOnSingleTap(false)
            .maxOriginalSize(10)
            .showPreview(true)
            .forResult(AddComplainContentActivity.REQUEST_CODE_CHOOSE)
    }
}
