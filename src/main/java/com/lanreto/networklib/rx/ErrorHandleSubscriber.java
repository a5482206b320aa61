/*
 * A base RxJava 2 observer that adds its subscription to an optional CompositeDisposable and
 * forwards each item to handleResult. On error, HandleException turns the throwable into a
 * message, which is shown as a toast on the main thread. onFinal runs in both the error and the
 * completion paths.
 */
package com.lanreto.networklib.rx;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lanreto.networklib.NetWorkLib;
import com.lanreto.networklib.exception.HandleException;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Subscribers override handleResult (or onNext) and onFinal. An error is shown as a toast; onFinal
 * runs after an error or after completion.
 */
public class ErrorHandleSubscriber<T> implements Observer<T> {

    private CompositeDisposable mCompositeDisposable;

    public ErrorHandleSubscriber(CompositeDisposable compositeDisposable) {
        this.mCompositeDisposable = compositeDisposable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // A null container is allowed; the subscription is then not collected for later disposal.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.add(d);
        }
    }

    @Override
    public void onNext(T t) {
        handleResult(t);
    }

    public void handleResult(T t) {
    }

    @Override
    public void onError(Throwable e) {
        final String message = HandleException.handleResponseError(e);
        final Application application = NetWorkLib.getApplication();
        // No toast without an application, or when HandleException gives no message; onFinal still
        // runs either way.
        if (application != null && message != null) {
            Runnable toast = new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
                }
            };
            // Toast needs the main looper, so an error that arrives on a worker thread is posted
            // there.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                toast.run();
            } else {
                new Handler(Looper.getMainLooper()).post(toast);
            }
        }
        onFinal();
    }

    @Override
    public void onComplete() {
        onFinal();
    }

    public void onFinal() {
    }
}
