/*
 * Implementers pass themselves to the component's matching inject method, as SignupFragment does.
 */
package com.brivivel.android.app.utils;

import com.brivivel.android.app.dagger.components.AppStageComponent;

/** A fragment whose fields the app stage's component fills when it attaches. */
public interface AppStageInjectable {
    void injectMembers(AppStageComponent component);
}
