/*
 * Wraps a TextInputLayout around an edit field it creates itself.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.util.AttributeSet;

/** An EditText whose hint floats above it as a label, with an error line below. */
public class FloatLabelEditText extends TextInputLayout {
    public FloatLabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Adding the field in the constructor makes it the layout's EditText, which getEditText()
        // and getText then return.
        addView(new TextInputEditText(getContext()));
    }

    public Editable getText() {
        return getEditText().getText();
    }
}
