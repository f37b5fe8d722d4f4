/*
 * Sends the signup RPC through HoustonProvider, so it carries the same instance id and access code
 * as every other call.
 */
package com.brivivel.android.app.providers;

import rx.Observable;

public class SocialProvider {
    private final HoustonProvider houstonProvider;

    public SocialProvider(HoustonProvider houstonProvider) {
        this.houstonProvider = houstonProvider;
    }

    /** Signs up, or logs in to a known account: true when the account is new. */
    public Observable<Boolean> signup(String email, String password) {
        return houstonProvider.call(Boolean.class, "social.signup", email, password);
    }
}
