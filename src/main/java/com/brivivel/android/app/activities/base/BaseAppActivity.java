/*
 * Base for every activity. onCreate sets the layout and toolbar, works out appId and, on a fresh
 * start only, builds the fragment named in the intent and shows it. intent() writes the fragment's
 * class name and arguments, and createFragment reads them back into a new instance, so only the
 * arguments bundle travels, not the fragment object or its fields. switchContent either swaps the
 * fragment in the container and updates the title and toolbar, or hands it to a new
 * SingleActivity.
 */
package com.brivivel.android.app.activities.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.brivivel.android.app.BrivivelApp;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.SingleActivity;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.HoustonProvider;

/**
 * Shows one fragment under a toolbar. The fragment travels in the intent as its class name and
 * arguments; the app and event ids as extras.
 */
public abstract class BaseAppActivity extends AppCompatActivity {
    protected static final String EXTRA_APP_ID = "app_id";
    protected static final String EXTRA_EVENT_ID = "event_id";
    private static final String EXTRA_FRAGMENT = "fragment";
    private static final String EXTRA_FRAGMENT_ARGS = "fragment_args";

    public String appId;
    private Toolbar toolbar;

    public static void putArgs(Intent intent, String appId, String eventId) {
        intent.putExtra(EXTRA_APP_ID, appId).putExtra(EXTRA_EVENT_ID, eventId);
    }

    protected static Intent intent(Context context, Class<? extends BaseAppActivity> activity,
                                   BaseAppFragment fragment) {
        return new Intent(context, activity)
                .putExtra(EXTRA_FRAGMENT, fragment.getClass().getName())
                .putExtra(EXTRA_FRAGMENT_ARGS, fragment.getArguments());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // An app id in the intent wins; without one, the app's own id from metadataHelper is used.
        appId = getIntent().hasExtra(EXTRA_APP_ID) ? getIntent().getStringExtra(EXTRA_APP_ID)
                : ((BrivivelApp) getApplication()).metadataHelper.appId;
        // After a recreate, the fragment manager restores the previous fragment, so building one
        // again would stack a second copy.
        BaseAppFragment fragment = savedInstanceState == null ? createFragment() : null;
        if (fragment != null) {
            switchContent(fragment);
        }
    }

    /** The fragment that the intent names, or null. */
    protected BaseAppFragment createFragment() {
        String name = getIntent().getStringExtra(EXTRA_FRAGMENT);
        // Fragment.instantiate needs a public no-argument constructor, and the class must extend
        // BaseAppFragment or the cast throws. A null arguments bundle is accepted.
        return name == null ? null : (BaseAppFragment) Fragment.instantiate(this, name,
                getIntent().getBundleExtra(EXTRA_FRAGMENT_ARGS));
    }

    public void switchContent(BaseAppFragment fragment) {
        switchContent(fragment, false);
    }

    /**
     * Shows the fragment in place of the current one; with newScreen, in a new SingleActivity
     * that stays when this one closes.
     */
    public void switchContent(BaseAppFragment fragment, boolean newScreen) {
        if (newScreen) {
            startActivity(SingleActivity.intent(this, fragment));
            return;
        }
        // commitAllowingStateLoss lets the swap run even after the activity has saved its state,
        // where commit would throw; such a swap may be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss();
        setTitle(fragment.getTitle(this));
        toolbar.setVisibility(fragment.hideSystemToolbar() ? View.GONE : View.VISIBLE);
    }

    public HoustonProvider getHoustonProvider() {
        return ((BrivivelApp) getApplication()).houstonProvider;
    }
}
