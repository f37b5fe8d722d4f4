/*
 * Caches the last fetched value and replays it to followers.
 */
package com.brivivel.android.app.providers.datasets;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.BehaviorSubject;

/** A value fetched from the server: update() fetches and publishes it, getUpdates() follows it. */
public class ReactiveDataset<T> {
    /**
     * Starts empty, so get() returns null before the first update, and a new subscriber to
     * getUpdates() gets the latest value at once.
     */
    private final BehaviorSubject<T> subject = BehaviorSubject.create();
    private final Func0<Observable<T>> fetch;

    ReactiveDataset(Func0<Observable<T>> fetch) {
        this.fetch = fetch;
    }

    public Observable<T> update() {
        // Nothing is fetched until subscribed, and each subscription fetches again. Errors reach
        // only that subscriber, never the subject's followers.
        return fetch.call().doOnNext(subject::onNext);
    }

    public T get() {
        return subject.getValue();
    }

    public Observable<T> getUpdates() {
        return subject.asObservable();
    }
}
