package com.stripe.android.view;

import android.view.View;

/**
 * Stand-in for the Stripe Android payment SDK's saved-payment-methods list, which can't be had
 * here: it lists nothing, so a row's long press is never handled.
 */
public final class PaymentMethodsAdapter {
    private PaymentMethodsAdapter() {
    }

    /** A row's long press; returns whether it was handled. */
    public static boolean e(PaymentMethodsAdapter adapter, ViewHolder.PaymentMethodViewHolder holder, View view) {
        return false;
    }

    public static final class ViewHolder {
        private ViewHolder() {
        }

        public static final class PaymentMethodViewHolder {
            private PaymentMethodViewHolder() {
            }
        }
    }
}
