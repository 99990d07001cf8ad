package com.stripe.android.model;

/**
 * Stand-in for the Stripe Android payment SDK's payment method, which can't be had here: only the
 * billing details the app builds.
 */
public final class PaymentMethod {
    private PaymentMethod() {
    }

    public static final class BillingDetails {
        public final String email;
        public final String name;

        BillingDetails(String email, String name) {
            this.email = email;
            this.name = name;
        }

        public static final class Builder {
            private String email;
            private String name;

            public Builder setEmail(String email) {
                this.email = email;
                return this;
            }

            public Builder setName(String name) {
                this.name = name;
                return this;
            }

            public BillingDetails build() {
                return new BillingDetails(email, name);
            }
        }
    }
}
