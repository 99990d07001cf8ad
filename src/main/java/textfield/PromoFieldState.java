package textfield;

/**
 * The looks of the promo-code field, by ordinal: empty, a code accepted, a code refused.
 */
public enum PromoFieldState {
    EMPTY,
    SUCCESS,
    FAILURE
}
