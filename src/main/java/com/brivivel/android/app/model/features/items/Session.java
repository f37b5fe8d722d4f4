/*
 * A schedule item whose bookmarkable flag ScheduleFeature filters on.
 */
package com.brivivel.android.app.model.features.items;

public class Session extends FeatureItem {
    public boolean bookmarkable;
}
