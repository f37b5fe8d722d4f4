/*
 * Fills an AccessCodeFragment's dependency fields from Dagger providers after running the
 * BaseAppFragment injector, so base-class fields are set first. The constructor keeps the
 * providers, and create is a static factory for it. Each injectMembers call asks the providers for
 * values again. One HubSettingsReactiveDataset provider feeds both hubSettingsDataset and
 * settingsDataset through two separate get() calls.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccessCodeFragment_MembersInjector implements MembersInjector<AccessCodeFragment> {
  private final MembersInjector<BaseAppFragment> supertypeInjector;
  /**
   * A single provider serves two fields of the fragment.
   */
  private final Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetAndSettingsReactiveDatasetProvider;
  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;
  private final Provider<AppMetadataHelper> appMetadataHelperProvider;
  private final Provider<HoustonProvider> houstonProviderProvider;

  public AccessCodeFragment_MembersInjector(MembersInjector<BaseAppFragment> supertypeInjector, Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetAndSettingsReactiveDatasetProvider, Provider<ProfileReactiveDataset> profileReactiveDatasetProvider, Provider<AppMetadataHelper> appMetadataHelperProvider, Provider<HoustonProvider> houstonProviderProvider) {
    // These asserts are checked only when assertions are enabled; otherwise a null is stored and
    // surfaces as a NullPointerException at its first get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert hubSettingsReactiveDatasetAndSettingsReactiveDatasetProvider != null;
    this.hubSettingsReactiveDatasetAndSettingsReactiveDatasetProvider = hubSettingsReactiveDatasetAndSettingsReactiveDatasetProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
    assert houstonProviderProvider != null;
    this.houstonProviderProvider = houstonProviderProvider;
  }

  @Override
  public void injectMembers(AccessCodeFragment instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class injection runs before the fragment's own fields are assigned.
    supertypeInjector.injectMembers(instance);
    instance.hubSettingsDataset = hubSettingsReactiveDatasetAndSettingsReactiveDatasetProvider.get();
    instance.profileDataset = profileReactiveDatasetProvider.get();
    instance.appMetadataHelper = appMetadataHelperProvider.get();
    instance.houstonProvider = houstonProviderProvider.get();
    // This is a second get() on the same provider; whether it returns the same object as
    // hubSettingsDataset depends on the provider's scoping.
    instance.settingsDataset = hubSettingsReactiveDatasetAndSettingsReactiveDatasetProvider.get();
  }

  public static MembersInjector<AccessCodeFragment> create(MembersInjector<BaseAppFragment> supertypeInjector, Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetAndSettingsReactiveDatasetProvider, Provider<ProfileReactiveDataset> profileReactiveDatasetProvider, Provider<AppMetadataHelper> appMetadataHelperProvider, Provider<HoustonProvider> houstonProviderProvider) {  
      return new AccessCodeFragment_MembersInjector(supertypeInjector, hubSettingsReactiveDatasetAndSettingsReactiveDatasetProvider, profileReactiveDatasetProvider, appMetadataHelperProvider, houstonProviderProvider);
  }
}
