/*
 * Packs a fragment into its intent through BaseAppActivity and, when the intent names none, shows
 * a fresh EventsListFragment.
 */
package com.brivivel.android.app.activities;

import android.content.Context;
import android.content.Intent;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.EventsListFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;

/** The launcher: shows the fragment of its intent, or else the events list. */
public class SingleActivity extends BaseAppActivity {

    public static Intent intent(Context context, BaseAppFragment fragment) {
        return intent(context, SingleActivity.class, fragment);
    }

    @Override
    protected BaseAppFragment createFragment() {
        BaseAppFragment fragment = super.createFragment();
        // A plain launch carries no fragment extra, so this fallback is what a first start shows.
        return fragment != null ? fragment : EventsListFragment.newInstance();
    }
}
