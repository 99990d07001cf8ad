package com.stripe.android.paymentsheet.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import app.core3.DataHolder;

import ui.signin.SignInDialog;

/**
 * Scroll listener of a dialog's content scroll view (id 2131296809): while the content is scrolled
 * away from its top, the dialog's top button is raised above it. kind 1: the ticket-selection dialog
 * (a DataHolder whose secondary is the root view, button 2131296641); kind 2: the sign-in dialog
 * (root view, close button 2131296648).
 */
public final class b_2 implements ViewTreeObserver.OnScrollChangedListener {
    public final int kind;
    public final Object owner;

    public b_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onScrollChanged() {
        View root = kind == 1 ? (View) ((DataHolder) owner).secondary : ((SignInDialog) owner).rootView;
        View button = root.findViewById(kind == 1 ? 2131296641 : 2131296648);
        View scroll = root.findViewById(2131296809);
        if (button != null && scroll != null) {
            button.setElevation(scroll.getScrollY() > 0 ? 8.0F : 0.0F);
        }
    }
}
