package com.stripe.android.model;

/**
 * Stand-in for the Stripe Android payment SDK's model type, which can't be had here: what a
 * confirmation reports on success.
 */
public interface StripeModel {
}
