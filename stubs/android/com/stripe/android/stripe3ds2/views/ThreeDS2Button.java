package com.stripe.android.stripe3ds2.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Stand-in for the Stripe Android payment SDK's 3-D Secure challenge button, which can't be had
 * here: a plain button.
 */
public class ThreeDS2Button extends AppCompatButton {
    public ThreeDS2Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
