/*
 * Dagger members injector for BaseLoginFragment. It holds the BaseAppFragment injector plus one
 * provider per injected field. injectMembers fills the superclass fields first, then assigns each
 * of the eight fields from its provider. The target fields are package-private or public, so this
 * class sits in the same package and writes them directly. create is a static factory that
 * forwards to the constructor.
 */
package com.brivivel.android.app.fragments.base;

import com.brivivel.android.app.providers.AccessManager;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.EventTuplesReactiveDataset;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseLoginFragment_MembersInjector implements MembersInjector<BaseLoginFragment> {
  /**
   * Injects the fields declared by BaseAppFragment and runs before this class's own fields are
   * set.
   */
  private final MembersInjector<BaseAppFragment> supertypeInjector;
  private final Provider<SocialProvider> socialProviderProvider;
  private final Provider<EventTuplesReactiveDataset> eventTuplesReactiveDatasetProvider;
  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;
  private final Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider;
  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;
  private final Provider<AccessManager> accessManagerProvider;
  /**
   * Supplies the value for the AppId-qualified appId field.
   */
  private final Provider<String> appIdProvider;
  private final Provider<HubSettingsReactiveDataset> settingsReactiveDatasetProvider;

  public BaseLoginFragment_MembersInjector(MembersInjector<BaseAppFragment> supertypeInjector,
      Provider<SocialProvider> socialProviderProvider,
      Provider<EventTuplesReactiveDataset> eventTuplesReactiveDatasetProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<AccessManager> accessManagerProvider, Provider<String> appIdProvider,
      Provider<HubSettingsReactiveDataset> settingsReactiveDatasetProvider) {

    // These checks run only when Java assertions are enabled at runtime. Otherwise the constructor
    // stores whatever it is given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert socialProviderProvider != null;
    this.socialProviderProvider = socialProviderProvider;
    assert eventTuplesReactiveDatasetProvider != null;
    this.eventTuplesReactiveDatasetProvider = eventTuplesReactiveDatasetProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
    assert mMyAttendeeDatasetProvider != null;
    this.mMyAttendeeDatasetProvider = mMyAttendeeDatasetProvider;
    assert mAppMetadataHelperProvider != null;
    this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;
    assert accessManagerProvider != null;
    this.accessManagerProvider = accessManagerProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert settingsReactiveDatasetProvider != null;
    this.settingsReactiveDatasetProvider = settingsReactiveDatasetProvider;
  }

  @Override
  public void injectMembers(BaseLoginFragment instance) {
    // Rejects null before the superclass injector or any provider is called, so nothing is
    // half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called on every injection. Whether it returns a shared or a fresh object depends on
    // how each binding is scoped.
    instance.socialProvider = socialProviderProvider.get();
    instance.eventTuplesDataset = eventTuplesReactiveDatasetProvider.get();
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
    instance.myAttendeeDataset = mMyAttendeeDatasetProvider.get();
    instance.metadataHelper = mAppMetadataHelperProvider.get();
    instance.accessManager = accessManagerProvider.get();
    instance.appId = appIdProvider.get();
    instance.hubSettingsDataset = settingsReactiveDatasetProvider.get();
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector.
   */
  public static MembersInjector<BaseLoginFragment> create(MembersInjector<BaseAppFragment> supertypeInjector,
      Provider<SocialProvider> socialProviderProvider,
      Provider<EventTuplesReactiveDataset> eventTuplesReactiveDatasetProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<AccessManager> accessManagerProvider, Provider<String> appIdProvider,
      Provider<HubSettingsReactiveDataset> settingsReactiveDatasetProvider) {
    return new BaseLoginFragment_MembersInjector(supertypeInjector, socialProviderProvider,
        eventTuplesReactiveDatasetProvider, mProfileReactiveDatasetProvider,
        mMyAttendeeDatasetProvider, mAppMetadataHelperProvider, accessManagerProvider, appIdProvider,
        settingsReactiveDatasetProvider);
  }
}
