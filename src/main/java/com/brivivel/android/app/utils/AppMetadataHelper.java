/*
 * Reads the manifest's application meta-data once, in the constructor, and keeps the values in
 * final fields.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** What the manifest's meta-data says of this build: its ids, and whether it is social or single-event. */
public class AppMetadataHelper {
    public final String appId;
    public final String appStageId;
    private final boolean social;
    private final boolean single;

    public AppMetadataHelper(Context context) {
        Bundle metaData;
        try {
            metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package is not expected to fail, so the checked exception
            // is rethrown as an unchecked one.
            throw new IllegalStateException(e);
        }
        // Bundle getters give null for a missing string key and false for a missing boolean key.
        appId = metaData.getString("app_id");
        appStageId = metaData.getString("app_stage_id");
        social = metaData.getBoolean("social");
        single = metaData.getBoolean("single");
    }

    public boolean isSocial() {
        return social;
    }

    public boolean isSingle() {
        return single;
    }
}
