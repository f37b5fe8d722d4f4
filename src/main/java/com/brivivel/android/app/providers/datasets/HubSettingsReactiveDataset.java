/*
 * A dataset whose every update fetches the hub's settings with the hub.getSettings call.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.HoustonProvider;

public class HubSettingsReactiveDataset extends ReactiveDataset<HubSettings> {
    public HubSettingsReactiveDataset(HoustonProvider houstonProvider) {
        super(() -> houstonProvider.call(HubSettings.class, "hub.getSettings"));
    }
}
