package com.stripe.android.model;

import java.util.Calendar;
import java.util.Map;

/**
 * Stand-in for the Stripe Android payment SDK's payment-method parameters, which can't be had
 * here: holds the card or SEPA debit the app entered, its billing details and metadata, and checks
 * the input the way the processor would refuse it ({@link #invalidReason()}).
 */
public final class PaymentMethodCreateParams {
    public final Card card;
    public final SepaDebit sepaDebit;
    public final PaymentMethod.BillingDetails billingDetails;
    public final Map<String, ?> metadata;

    private PaymentMethodCreateParams(Card card, SepaDebit sepaDebit, PaymentMethod.BillingDetails billingDetails, Map<String, ?> metadata) {
        this.card = card;
        this.sepaDebit = sepaDebit;
        this.billingDetails = billingDetails;
        this.metadata = metadata;
    }

    public static PaymentMethodCreateParams create(Card card, PaymentMethod.BillingDetails billingDetails) {
        return new PaymentMethodCreateParams(card, null, billingDetails, null);
    }

    public static PaymentMethodCreateParams create(Card card, PaymentMethod.BillingDetails billingDetails, Map<String, ?> metadata) {
        return new PaymentMethodCreateParams(card, null, billingDetails, metadata);
    }

    public static PaymentMethodCreateParams create(SepaDebit sepaDebit, PaymentMethod.BillingDetails billingDetails, Map<String, ?> metadata) {
        return new PaymentMethodCreateParams(null, sepaDebit, billingDetails, metadata);
    }

    /** Why the processor would refuse this input, or null when it passes the checks. */
    public String invalidReason() {
        return card != null ? card.invalidReason() : sepaDebit != null ? sepaDebit.invalidReason() : null;
    }

    public static final class Card {
        public final String number;
        public final Integer expiryMonth;
        public final Integer expiryYear;
        public final String cvc;

        Card(String number, Integer expiryMonth, Integer expiryYear, String cvc) {
            this.number = number;
            this.expiryMonth = expiryMonth;
            this.expiryYear = expiryYear;
            this.cvc = cvc;
        }

        /** Number by the Luhn check, expiry month 1..12 and not past, CVC of 3 or 4 digits. */
        String invalidReason() {
            String digits = number == null ? "" : number.replaceAll("[\\s-]", "");
            if (!digits.matches("[0-9]{12,19}") || !luhn(digits)) {
                return "Your card number is incorrect.";
            }
            if (expiryMonth == null || expiryMonth < 1 || expiryMonth > 12) {
                return "Your card's expiration month is invalid.";
            }
            if (expiryYear == null || expiryYear < 0) {
                return "Your card's expiration year is invalid.";
            }
            // A two-digit year is read in this century: 25 is 2025.
            int year = expiryYear < 100 ? 2000 + expiryYear : expiryYear;
            Calendar now = Calendar.getInstance();
            int thisYear = now.get(Calendar.YEAR);
            if (year < thisYear || year == thisYear && expiryMonth < now.get(Calendar.MONTH) + 1) {
                return "Your card has expired.";
            }
            if (cvc == null || !cvc.matches("[0-9]{3,4}")) {
                return "Your card's security code is incorrect.";
            }
            return null;
        }

        // From the right, every second digit is doubled (less 9 when over 9); the sum must end in 0.
        static boolean luhn(String digits) {
            int sum = 0;
            for (int i = 0; i < digits.length(); i++) {
                int d = digits.charAt(digits.length() - 1 - i) - '0';
                if (i % 2 == 1) {
                    d *= 2;
                    if (d > 9) {
                        d -= 9;
                    }
                }
                sum += d;
            }
            return sum % 10 == 0;
        }

        public static final class Builder {
            private String number;
            private Integer expiryMonth;
            private Integer expiryYear;
            private String cvc;

            public Builder setNumber(String number) {
                this.number = number;
                return this;
            }

            public Builder setExpiryMonth(Integer expiryMonth) {
                this.expiryMonth = expiryMonth;
                return this;
            }

            public Builder setExpiryYear(Integer expiryYear) {
                this.expiryYear = expiryYear;
                return this;
            }

            public Builder setCvc(String cvc) {
                this.cvc = cvc;
                return this;
            }

            public Card build() {
                return new Card(number, expiryMonth, expiryYear, cvc);
            }
        }
    }

    public static final class SepaDebit {
        public final String iban;

        public SepaDebit(String iban) {
            this.iban = iban;
        }

        /** The IBAN by its ISO 13616 check: country, check digits, mod 97 of the rearranged number is 1. */
        String invalidReason() {
            String s = iban == null ? "" : iban.replaceAll("\\s", "").toUpperCase();
            if (!s.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{11,30}")) {
                return "The IBAN you entered is invalid.";
            }
            String moved = s.substring(4) + s.substring(0, 4);
            int rest = 0;
            for (int i = 0; i < moved.length(); i++) {
                int v = Character.digit(moved.charAt(i), 36);
                rest = (v > 9 ? rest * 100 + v : rest * 10 + v) % 97;
            }
            return rest == 1 ? null : "The IBAN you entered is invalid.";
        }
    }
}
