/*
 * Adds a wheel and an error text over its XML children. switchState shows the group that matches
 * the state and hides the rest.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivivel.android.app.R;

/** Shows its content, a progress wheel or an error line: one of them at a time. */
public class ProgressLayout extends FrameLayout {
    public enum State { CONTENT, PROGRESS, ERROR }

    private final View progress;
    private final TextView error;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        error = new TextView(context);
        error.setText(R.string.error);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(error, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progress.setVisibility(GONE);
        // Both start hidden, so the content shows until switchState is first called.
        error.setVisibility(GONE);
    }

    public void switchState(State state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child that is neither the wheel nor the error text counts as content, so the
            // content may be several views. For example, PROGRESS hides all of them and the error
            // text, and shows only the wheel.
            State shownIn = child == progress ? State.PROGRESS : child == error ? State.ERROR : State.CONTENT;
            child.setVisibility(shownIn == state ? VISIBLE : GONE);
        }
    }
}
