package textfield;

/**
 * Receives the code typed in the promo-code field when the user submits it from the keyboard.
 */
public interface PromoCodeInterface {
    void onPromoCodeEntered(String promoCode);
}
