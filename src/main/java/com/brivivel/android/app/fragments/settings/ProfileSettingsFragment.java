/*
 * Shows a complete-profile message in the shared one-text layout. It picks the single-event or the
 * multi-event wording from a boolean that the two public factories store in the fragment's
 * arguments.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;

/** Completes the profile, for a single-event or a multi-event app. */
public class ProfileSettingsFragment extends BaseAppFragment {
    private static final String SINGLE_EVENT = "single_event";

    public static ProfileSettingsFragment newInstanceCompleteProfileSE() {
        return newInstance(true);
    }

    public static ProfileSettingsFragment newInstanceCompleteProfileME() {
        return newInstance(false);
    }

    /**
     * The flag goes in the arguments Bundle rather than a field because the framework rebuilds
     * fragments with the empty constructor and hands back the same arguments, so the chosen
     * wording survives recreation.
     */
    private static ProfileSettingsFragment newInstance(boolean singleEvent) {
        ProfileSettingsFragment fragment = new ProfileSettingsFragment();
        Bundle args = new Bundle();
        args.putBoolean(SINGLE_EVENT, singleEvent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // True shows complete_profile_single_event and false shows complete_profile_multi_event,
        // while the title stays the same for both.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.text)).setText(getArguments().getBoolean(SINGLE_EVENT)
                ? R.string.complete_profile_single_event : R.string.complete_profile_multi_event);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.complete_profile);
    }
}
