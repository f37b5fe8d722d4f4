/*
 * A dataset whose every update fetches the profile with the profile.get RPC call.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.HoustonProvider;

/** The signed-up user's profile, or null. */
public class ProfileReactiveDataset extends ReactiveDataset<Profile> {
    public ProfileReactiveDataset(HoustonProvider houstonProvider) {
        super(() -> houstonProvider.call(Profile.class, "profile.get"));
    }
}
