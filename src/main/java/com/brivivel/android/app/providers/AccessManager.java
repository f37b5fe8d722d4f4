/*
 * Stores the access code and a random instance id in the private preferences file named access.
 * HoustonProvider reads both on every RPC call and stores a code once the server accepts it.
 */
package com.brivivel.android.app.providers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Keeps the accepted access code and this installation's instance id in the app's preferences. */
public class AccessManager {
    private static final String ACCESS_CODE = "access_code";
    private static final String INSTANCE_ID = "instance_id";

    private final SharedPreferences preferences;

    public AccessManager(Context context) {
        preferences = context.getSharedPreferences("access", Context.MODE_PRIVATE);
    }

    public String getAccessCode() {
        // Returns null until a code is set, and null again after clearAccessCode.
        return preferences.getString(ACCESS_CODE, null);
    }

    public void setAccessCode(String code) {
        preferences.edit().putString(ACCESS_CODE, code).apply();
    }

    public void clearAccessCode() {
        preferences.edit().remove(ACCESS_CODE).apply();
    }

    /** Made once; the server knows the user by it. */
    public synchronized String getInstanceId() {
        String id = preferences.getString(INSTANCE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(INSTANCE_ID, id).apply();
        }
        return id;
    }
}
