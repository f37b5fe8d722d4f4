/*
 * Holds the event as the Pair's first and the app id as its second.
 */
package com.brivivel.android.app.model.events;

import android.util.Pair;

/** An event and the id of the app that opens it. */
public class EventCardTuple extends Pair<Event, String> {
    public EventCardTuple(Event event, String appId) {
        super(event, appId);
    }
}
