/*
 * Small Rx helpers shared across the app.
 */
package com.brivivel.android.app.utils.rx;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxUtils {
    /**
     * A predicate for filter() that drops null values.
     */
    public static final Func1<Object, Boolean> notNull = value -> value != null;

    /** Runs the callable on an io thread when subscribed. */
    public static <T> Observable<T> async(Callable<T> callable) {
        // The callable runs once per subscription, not when async is called.
        return Observable.fromCallable(callable).subscribeOn(Schedulers.io());
    }
}
