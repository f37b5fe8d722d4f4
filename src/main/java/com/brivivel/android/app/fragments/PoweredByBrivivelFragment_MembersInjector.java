/*
 * Injects PoweredByBrivivelFragment. After the base step, it sets the profile dataset and
 * HoustonProvider from providers read at injection time, writing straight into the fragment's
 * package-private fields.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PoweredByBrivivelFragment_MembersInjector implements MembersInjector<PoweredByBrivivelFragment> {
  private final MembersInjector<BaseAppFragment> supertypeInjector;
  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;
  private final Provider<HoustonProvider> houstonProviderProvider;

  public PoweredByBrivivelFragment_MembersInjector(MembersInjector<BaseAppFragment> supertypeInjector, Provider<ProfileReactiveDataset> profileReactiveDatasetProvider, Provider<HoustonProvider> houstonProviderProvider) {
    this.supertypeInjector = supertypeInjector;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    this.houstonProviderProvider = houstonProviderProvider;
  }

  @Override
  public void injectMembers(PoweredByBrivivelFragment instance) {
    // Null is refused before anything is written, so no half-filled fragment results.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each get() is called once per injection, so the fragment takes the instance the app holds at
    // that moment.
    instance.profileDataset = profileReactiveDatasetProvider.get();
    instance.houstonProvider = houstonProviderProvider.get();
  }

  /**
   * Only wraps the constructor; DaggerAppStageComponent calls it once.
   */
  public static MembersInjector<PoweredByBrivivelFragment> create(MembersInjector<BaseAppFragment> supertypeInjector, Provider<ProfileReactiveDataset> profileReactiveDatasetProvider, Provider<HoustonProvider> houstonProviderProvider) {
    return new PoweredByBrivivelFragment_MembersInjector(supertypeInjector, profileReactiveDatasetProvider, houstonProviderProvider);
  }
}
