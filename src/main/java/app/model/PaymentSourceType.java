package app.model;

/**
 * Predstavlja sve podržane tipove plaćanja: kreditne kartice i SEPA Debit.
 */
public enum PaymentSourceType {
    /**
     * Predstavlja tip payment izvora – koristi se u svrhu predstavljanja kreditne kartice.
     */
    CARD("card"),

    /**
     * Predstavlja tip koji koristi "SEPA Direct Debit" u svrhu plaćanja.
     */
    SEPA("sepa_debit");

    /**
     * String form that PaymentSourceCreator matches to restore the type; each value must stay
     * unique.
     */
    public final String value;

    PaymentSourceType(String str) {
        this.value = str;
    }
}
