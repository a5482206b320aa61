package com.lanreto.complain.util;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import androidx.annotation.NonNull;

/**
 * The single enum constant gives one shared bus for the whole process.
 */
public enum RxBus {
    INSTANCE ;

    private PublishSubject<Object> publishSubject = PublishSubject.create();
    private BehaviorSubject<Object> behaviorSubject = BehaviorSubject.create();

    public Observable<Object> getPublishObservable() {
        return publishSubject;
    }

    public Observable<Object> getStickyObservable() {
        return behaviorSubject.filter(o -> isNonNull(o));
    }

    public void postPublish(@NonNull Object event) {
        publishSubject.onNext(event);
    }

    public void postSticky(@NonNull Object event) {
        behaviorSubject.onNext(event);
    }

    /**
     * This posts null, and isNonNull is the predicate on the sticky stream that returns false for
     * that null.
     */
    public void clearSticky() {
        behaviorSubject.onNext(null);
    }

    private static boolean isNonNull(Object o) throws Exception {
        return o != null;
    }
}
