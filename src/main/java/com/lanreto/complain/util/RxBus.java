package com.lanreto.complain.util;

import a.a.ab;
import a.a.n.b_2;
import a.a.n.e_2;

import androidx.annotation.ag;

/**
 * The single enum constant gives one shared bus for the whole process.
 */
public enum RxBus {
    INSTANCE ;

    private e_2<Object> publishSubject = e_2.a();
    private b_2<Object> behaviorSubject = b_2.a();

    public ab<Object> getPublishObservable() {
        return publishSubject;
    }

    public ab<Object> getStickyObservable() {
        return behaviorSubject.c(o -> isNonNull(o));
    }

    public void postPublish(@ag Object event) {
        publishSubject.a_(event);
    }

    public void postSticky(@ag Object event) {
        behaviorSubject.a_(event);
    }

    /**
     * This posts null, and isNonNull is the predicate on the sticky stream that returns false for
     * that null.
     */
    public void clearSticky() {
        behaviorSubject.a_(null);
    }

    private static boolean isNonNull(Object o) throws Exception {
        return o != null;
    }
}
