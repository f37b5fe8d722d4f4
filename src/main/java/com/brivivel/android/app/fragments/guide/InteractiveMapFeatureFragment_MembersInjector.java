/*
 * Injects InteractiveMapFeatureFragment: it runs the base step, then sets the HoustonProvider
 * field from a provider read at injection time.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.HoustonProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InteractiveMapFeatureFragment_MembersInjector implements MembersInjector<InteractiveMapFeatureFragment> {
  private final MembersInjector<BaseAppFragment> supertypeInjector;
  private final Provider<HoustonProvider> houstonProviderProvider;

  public InteractiveMapFeatureFragment_MembersInjector(MembersInjector<BaseAppFragment> supertypeInjector, Provider<HoustonProvider> houstonProviderProvider) {
    this.supertypeInjector = supertypeInjector;
    this.houstonProviderProvider = houstonProviderProvider;
  }

  @Override
  public void injectMembers(InteractiveMapFeatureFragment instance) {
    // A null fragment is refused before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is called on each injection, so a fragment attached again gets the app's
    // current instance.
    instance.houstonProvider = houstonProviderProvider.get();
  }

  /**
   * Wraps the constructor for DaggerAppStageComponent.
   */
  public static MembersInjector<InteractiveMapFeatureFragment> create(MembersInjector<BaseAppFragment> supertypeInjector, Provider<HoustonProvider> houstonProviderProvider) {
    return new InteractiveMapFeatureFragment_MembersInjector(supertypeInjector, houstonProviderProvider);
  }
}
