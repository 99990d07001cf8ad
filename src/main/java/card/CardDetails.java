package card;

/** The card typed into the card form: number, expiry date and security code. */
public final class CardDetails {
    public String number;
    public String expiry;
    public String cvc;

    public CardDetails(String number, String expiry, String cvc) {
        this.number = number;
        this.expiry = expiry;
        this.cvc = cvc;
    }
}
