/*
 * The schedule feature, whose items are sessions.
 */
package com.brivivel.android.app.model.features.guide;

import com.brivivel.android.app.model.features.base.ListFeature;
import com.brivivel.android.app.model.features.items.Session;

import java.util.ArrayList;
import java.util.List;

public class ScheduleFeature extends ListFeature<Session> {
    /**
     * Builds a new list on each call, holding the sessions whose bookmarkable flag is set in their
     * original order, and returns an empty list when none is set.
     */
    public List<Session> getBookmarkableItems() {
        List<Session> result = new ArrayList<>();
        for (Session session : items) {
            if (session.bookmarkable) {
                result.add(session);
            }
        }
        return result;
    }
}
