/*
 * Maps each inject overload to a members injector that writes the app's services into a fragment's
 * fields. The constructor builds every injector once, from providers that read BrivivelApp's
 * fields, and each inject call only forwards the fragment. SignupFragment shares the
 * BaseLoginFragment injector, so only the fields that BaseLoginFragment declares are filled.
 */
package com.brivivel.android.app.dagger.components;

import com.brivivel.android.app.BrivivelApp;
import com.brivivel.android.app.fragments.AccessCodeFragment;
import com.brivivel.android.app.fragments.AccessCodeFragment_MembersInjector;
import com.brivivel.android.app.fragments.EventsListFragment;
import com.brivivel.android.app.fragments.EventsListFragment_MembersInjector;
import com.brivivel.android.app.fragments.PoweredByBrivivelFragment;
import com.brivivel.android.app.fragments.PoweredByBrivivelFragment_MembersInjector;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.fragments.base.BaseLoginFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.InteractiveMapFeatureFragment;
import com.brivivel.android.app.fragments.guide.InteractiveMapFeatureFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.SignupFragment;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Written by hand in the style of Dagger's generated components: each provider hands on the
 * application's single instance, and each fragment is filled by its members injector.
 */
public final class DaggerAppStageComponent implements AppStageComponent {
  private final MembersInjector<AccessCodeFragment> accessCodeFragmentMembersInjector;
  private final MembersInjector<PoweredByBrivivelFragment> poweredByBrivivelFragmentMembersInjector;
  private final MembersInjector<InteractiveMapFeatureFragment> interactiveMapFeatureFragmentMembersInjector;
  private final MembersInjector<BaseLoginFragment> baseLoginFragmentMembersInjector;
  private final MembersInjector<EventsListFragment> eventsListFragmentMembersInjector;

  public DaggerAppStageComponent(BrivivelApp app) {
    // The shared base step does nothing, since BaseAppFragment gets no injected fields; each
    // injector still runs it first.
    MembersInjector<BaseAppFragment> baseAppFragmentMembersInjector = MembersInjectors.noOp();
    // Each provider is a lambda that reads the app's field when get() is called, not now, so a
    // fragment receives whatever instance the field holds at injection time.
    this.accessCodeFragmentMembersInjector = AccessCodeFragment_MembersInjector.create(
        baseAppFragmentMembersInjector, () -> app.hubSettingsDataset, () -> app.profileDataset,
        () -> app.metadataHelper, () -> app.houstonProvider);
    this.poweredByBrivivelFragmentMembersInjector = PoweredByBrivivelFragment_MembersInjector.create(
        baseAppFragmentMembersInjector, () -> app.profileDataset, () -> app.houstonProvider);
    this.interactiveMapFeatureFragmentMembersInjector = InteractiveMapFeatureFragment_MembersInjector.create(
        baseAppFragmentMembersInjector, () -> app.houstonProvider);
    // The argument order follows the parameters of create; metadataHelper is passed twice, once
    // whole and once for its appId.
    this.baseLoginFragmentMembersInjector = BaseLoginFragment_MembersInjector.create(
        baseAppFragmentMembersInjector, () -> app.socialProvider, () -> app.eventTuplesDataset,
        () -> app.profileDataset, () -> app.myAttendeeDataset, () -> app.metadataHelper,
        () -> app.accessManager, () -> app.metadataHelper.appId, () -> app.hubSettingsDataset);
    // The events list also gets rpcApiClient, which it uses to wrap its three loads in one batch.
    this.eventsListFragmentMembersInjector = EventsListFragment_MembersInjector.create(
        baseAppFragmentMembersInjector, () -> app.eventTuplesDataset, () -> app.profileDataset,
        () -> app.hubSettingsDataset, () -> app.metadataHelper, () -> app.rpcApiClient);
  }

  @Override
  public void inject(AccessCodeFragment fragment) {
    accessCodeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PoweredByBrivivelFragment fragment) {
    poweredByBrivivelFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(InteractiveMapFeatureFragment fragment) {
    interactiveMapFeatureFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SignupFragment fragment) {
    // The compiler accepts SignupFragment here because it is a BaseLoginFragment; any fields it
    // adds itself stay unset by this call.
    baseLoginFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EventsListFragment fragment) {
    eventsListFragmentMembersInjector.injectMembers(fragment);
  }
}
