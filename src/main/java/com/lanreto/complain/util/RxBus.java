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
    /** Stands for "no sticky event": a subject takes no null. */
    private static final Object CLEARED = new Object();

    public Observable<Object> getPublishObservable() {
        return publishSubject;
    }

    public Observable<Object> getStickyObservable() {
        return behaviorSubject.filter(o -> isSet(o));
    }

    public void postPublish(@NonNull Object event) {
        publishSubject.onNext(event);
    }

    public void postSticky(@NonNull Object event) {
        behaviorSubject.onNext(event);
    }

    /**
     * This posts CLEARED, and isSet is the predicate on the sticky stream that returns false for
     * it.
     */
    public void clearSticky() {
        behaviorSubject.onNext(CLEARED);
    }

    private static boolean isSet(Object o) throws Exception {
        return o != CLEARED;
    }
}
