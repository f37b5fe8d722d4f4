/*
 * Hosts a fragment as a modal screen. The closeable flag from the intent decides whether the
 * toolbar shows an up button, and pressing that button finishes this activity instead of going to
 * a parent.
 */
package com.brivivel.android.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.base.BaseAppFragment;

/** A screen on top of the others that closes when its step is done. */
public class ModalActivity extends BaseAppActivity {
    private static final String EXTRA_CLOSEABLE = "closeable";

    /** With closeable, the toolbar has a button that closes the screen. */
    public static Intent intent(Context context, BaseAppFragment fragment, boolean closeable) {
        return intent(context, ModalActivity.class, fragment).putExtra(EXTRA_CLOSEABLE, closeable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as false, so the screen has no close button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra(EXTRA_CLOSEABLE, false));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
