/*
 * Compression hands back the compressed file's path and upload success hands back the server's
 * result string, while the failure callbacks carry nothing.
 */
package com.lanreto.complain.mvp.view.iview

/**
 * Video compression and file upload each report progress, success and failure.
 */
interface IAddComplainContentView : IBaseView {
    fun compressVideoSuccess(path: String)

    fun compressProgress(progress: Int)

    fun compressFail()

    fun updateProgress(progress: Int)

    fun success(result: String)

    fun fail()
}
