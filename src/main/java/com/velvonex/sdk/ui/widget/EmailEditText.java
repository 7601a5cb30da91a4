package com.velvonex.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input of an account name, email or phone number. The screens bind its text and check and trim
 * it themselves.
 */
public class EmailEditText extends AppCompatEditText {

    public EmailEditText(Context context) {
        super(context);
    }

    public EmailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
