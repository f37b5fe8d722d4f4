/*
 * A dataset whose every update fetches the user's own attendee record with attendee.getMine.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.providers.HoustonProvider;

public class MyAttendeeDataset extends ReactiveDataset<Event.Attendee> {
    public MyAttendeeDataset(HoustonProvider houstonProvider) {
        super(() -> houstonProvider.call(Event.Attendee.class, "attendee.getMine"));
    }
}
