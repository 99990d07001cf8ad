package com.stripe.android.stripe3ds2.views;

import android.view.View;

/**
 * Stand-in for the Stripe Android payment SDK's 3-D Secure information zone, which can't be had
 * here (no challenge screen): its posted action only gives the view the focus.
 */
public final class InformationZoneView {
    private InformationZoneView() {
    }

    public static void b(View view) {
        view.requestFocus();
    }
}
