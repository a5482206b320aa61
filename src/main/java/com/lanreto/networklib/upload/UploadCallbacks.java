/*
 * Receives an upload's percentage, its failure, or the server's response body as a string.
 */
package com.lanreto.networklib.upload;

/**
 * Every callback runs on the main thread.
 */
public interface UploadCallbacks {

    void onProgressUpdate(int percentage);

    void onError(Throwable e);

    void onSuccess(String response);
}
