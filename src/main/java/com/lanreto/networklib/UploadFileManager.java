/*
 * Builds one multipart request from parallel lists of files and path strings. Each part is wrapped
 * in a counting body, and all of them feed one shared Progress. The request goes out
 * asynchronously through the shared Retrofit's ApiClient.uploadForm. Progress, a non-2xx answer as
 * HttpException, and a transport failure all reach UploadCallbacks through runOnMain. Because
 * bytes are summed across parts, one percentage covers the whole upload.
 */
package com.lanreto.networklib;

import android.os.Handler;
import android.os.Looper;

import com.lanreto.networklib.client.ApiClient;
import com.lanreto.networklib.upload.UploadCallbacks;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Posts files as one multipart form, each file as a part named "file". The content type of each
 * part is guessed from its path. Progress counts the bytes of all files together.
 */
public class UploadFileManager {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * paths must be at least as long as files: paths.get(i) gives the content type of
     * files.get(i), while the part's filename comes from the File itself.
     */
    public static void upload(String url, List<File> files, List<String> paths, final UploadCallbacks callbacks) {
        final Progress progress = new Progress(callbacks);
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // Totals are summed before any byte is written, so Progress divides by the full size
            // from its first call. A file that does not exist adds a length of 0.
            progress.total += file.length();
            // Null when the name has no known extension, which falls back to a generic binary type
            // below.
            String type = URLConnection.guessContentTypeFromName(paths.get(i));
            RequestBody body = RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), new CountingRequestBody(body, progress)));
        }
        NetWorkLib.getRetrofit().create(ApiClient.class).uploadForm(url, parts).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            callbacks.onSuccess(response.body());
                        } else {
                            callbacks.onError(new HttpException(response));
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<String> call, final Throwable t) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callbacks.onError(t);
                    }
                });
            }
        });
    }

    /**
     * Runs inline when already on the main thread and posts to the main looper otherwise, so
     * callers on any thread get main-thread callbacks.
     */
    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    /**
     * Turns written bytes into a percentage and reports each new value once.
     */
    private static class Progress {
        private final UploadCallbacks callbacks;
        private long total;
        private long written;
        private int lastPercentage = -1;

        Progress(UploadCallbacks callbacks) {
            this.callbacks = callbacks;
        }

        /**
         * Called from the thread writing the request body. synchronized keeps written and
         * lastPercentage consistent across threads.
         */
        synchronized void add(long byteCount) {
            written += byteCount;
            // With a total of 0, nothing is reported, which also avoids a division by zero below.
            if (total <= 0) {
                return;
            }
            // Example: a total of 400 with 150 bytes written gives 37, since integer division
            // drops the fraction. written never resets, so min keeps the value at 100 or below.
            final int percentage = (int) Math.min(100, written * 100 / total);
            // Only a change is posted, so a burst of small writes within the same percent produces
            // one update.
            if (percentage != lastPercentage) {
                lastPercentage = percentage;
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callbacks.onProgressUpdate(percentage);
                    }
                });
            }
        }
    }

    private static class CountingRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final Progress progress;

        CountingRequestBody(RequestBody delegate, Progress progress) {
            this.delegate = delegate;
            this.progress = progress;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Each chunk is counted only after super.write has handed it on to the real sink.
            BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    progress.add(byteCount);
                }
            });
            delegate.writeTo(countingSink);
            // Okio.buffer holds bytes until flushed. Without this, the last chunk would neither
            // reach sink nor be counted.
            countingSink.flush();
        }
    }
}
