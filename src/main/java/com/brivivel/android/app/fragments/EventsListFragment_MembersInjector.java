/*
 * Fills EventsListFragment's services when the component injects it: the base injector runs first,
 * then each field is set from its provider. Providers are called on every injectMembers call, so a
 * fragment attached again receives whatever the providers return at that moment. The fields are
 * package-private, which is why this class sits in the fragment's package.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.datasets.EventTuplesReactiveDataset;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.utils.AppMetadataHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EventsListFragment_MembersInjector implements MembersInjector<EventsListFragment> {
  private final MembersInjector<BaseAppFragment> supertypeInjector;
  private final Provider<EventTuplesReactiveDataset> eventTuplesReactiveDatasetProvider;
  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;
  private final Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider;
  private final Provider<AppMetadataHelper> appMetadataHelperProvider;
  private final Provider<RpcApiClient> rpcApiClientProvider;

  /**
   * Only stores the providers; nothing is read from the app until injectMembers runs.
   */
  public EventsListFragment_MembersInjector(MembersInjector<BaseAppFragment> supertypeInjector, Provider<EventTuplesReactiveDataset> eventTuplesReactiveDatasetProvider, Provider<ProfileReactiveDataset> profileReactiveDatasetProvider, Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider, Provider<AppMetadataHelper> appMetadataHelperProvider, Provider<RpcApiClient> rpcApiClientProvider) {
    this.supertypeInjector = supertypeInjector;
    this.eventTuplesReactiveDatasetProvider = eventTuplesReactiveDatasetProvider;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    this.hubSettingsReactiveDatasetProvider = hubSettingsReactiveDatasetProvider;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
    this.rpcApiClientProvider = rpcApiClientProvider;
  }

  @Override
  public void injectMembers(EventsListFragment instance) {
    // A null fragment fails at once, before the base step runs or any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base step comes before this class's own fields, following the base-first order of member
    // injection.
    supertypeInjector.injectMembers(instance);
    instance.eventTuplesDataset = eventTuplesReactiveDatasetProvider.get();
    instance.profileDataset = profileReactiveDatasetProvider.get();
    instance.hubSettingsDataset = hubSettingsReactiveDatasetProvider.get();
    instance.appMetadataHelper = appMetadataHelperProvider.get();
    instance.rpcApiClient = rpcApiClientProvider.get();
  }

  /**
   * Factory used by DaggerAppStageComponent; it only forwards its arguments to the constructor.
   */
  public static MembersInjector<EventsListFragment> create(MembersInjector<BaseAppFragment> supertypeInjector, Provider<EventTuplesReactiveDataset> eventTuplesReactiveDatasetProvider, Provider<ProfileReactiveDataset> profileReactiveDatasetProvider, Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider, Provider<AppMetadataHelper> appMetadataHelperProvider, Provider<RpcApiClient> rpcApiClientProvider) {
    return new EventsListFragment_MembersInjector(supertypeInjector, eventTuplesReactiveDatasetProvider, profileReactiveDatasetProvider, hubSettingsReactiveDatasetProvider, appMetadataHelperProvider, rpcApiClientProvider);
  }
}
