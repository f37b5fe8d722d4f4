package com.brivivel.android.app.fragments;

import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PoweredByBrivivelFragment_MembersInjector implements MembersInjector<PoweredByBrivivelFragment> {
  private final MembersInjector<BaseAppFragment> supertypeInjector;
  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;
  private final Provider<HoustonProvider> houstonProvider;

  public PoweredByBrivivelFragment_MembersInjector(MembersInjector<BaseAppFragment> supertypeInjector, Provider<ProfileReactiveDataset> profileReactiveDatasetProvider, Provider<HoustonProvider> houstonProvider) {
    this.supertypeInjector = supertypeInjector;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    this.houstonProvider = houstonProvider;
  }

  @Override
  public void injectMembers(PoweredByBrivivelFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.profileDataset = profileReactiveDatasetProvider.get();
    instance.houstonProvider = houstonProvider.get();
  }

  public static MembersInjector<PoweredByBrivivelFragment> create(MembersInjector<BaseAppFragment> supertypeInjector, Provider<ProfileReactiveDataset> profileReactiveDatasetProvider, Provider<HoustonProvider> houstonProvider) {
    return new PoweredByBrivivelFragment_MembersInjector(supertypeInjector, profileReactiveDatasetProvider, houstonProvider);
  }
}
