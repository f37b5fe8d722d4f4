/*
 * Fills the shared one-text layout with the add-email message and titles the screen with the
 * add-email string; it keeps no state and makes no calls.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;

/** Asks for an email for an account that has none. */
public class AddEmailFragment extends BaseAppFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base setup runs first, and only then is the text view looked up in the inflated
        // fragment_text layout and filled.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.text)).setText(R.string.add_email_message);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.add_email);
    }
}
