/*
 * A dataset whose fetch lists the events and pairs each one with the single app id given at
 * construction.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCardTuple;
import com.brivivel.android.app.providers.HoustonProvider;

import java.util.List;

import rx.Observable;

/** The hub's events, each paired with the id of the app that opens it. */
public class EventTuplesReactiveDataset extends ReactiveDataset<List<EventCardTuple>> {
    public EventTuplesReactiveDataset(HoustonProvider houstonProvider, String appId) {
        // The array is split into single events, each is wrapped, and the results are gathered
        // back into one list, so an empty array gives an empty list.
        super(() -> houstonProvider.call(Event[].class, "events.list")
                .flatMap(events -> Observable.from(events)
                        .map(event -> new EventCardTuple(event, appId))
                        .toList()));
    }
}
