/*
 * A user profile: a badge and a map of social accounts.
 */
package com.brivivel.android.app.model.profile;

import java.util.Map;

public class Profile {
    public Badge badge;
    /** Social network name to the account's id there; "brivivel" holds the email. */
    public Map<String, String> social;
}
