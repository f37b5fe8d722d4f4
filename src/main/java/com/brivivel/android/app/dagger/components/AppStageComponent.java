/*
 * Lists the fragment types that can be injected. Each fragment calls the overload for its own
 * static type from injectMembers, since Java picks the overload at compile time and a supertype
 * matches none.
 */
package com.brivivel.android.app.dagger.components;

import com.brivivel.android.app.fragments.AccessCodeFragment;
import com.brivivel.android.app.fragments.EventsListFragment;
import com.brivivel.android.app.fragments.PoweredByBrivivelFragment;
import com.brivivel.android.app.fragments.guide.InteractiveMapFeatureFragment;
import com.brivivel.android.app.fragments.profile.SignupFragment;

public interface AppStageComponent {
    void inject(AccessCodeFragment fragment);

    void inject(PoweredByBrivivelFragment fragment);

    void inject(InteractiveMapFeatureFragment fragment);

    void inject(SignupFragment fragment);

    void inject(EventsListFragment fragment);
}
