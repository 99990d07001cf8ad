package app.promo.listener;

/**
 * The screen a promo-code presenter reports to: the checkout screen, which receives the outcome of
 * a code check through its onPromoCodeResult.
 */
public interface PromoListener {
}
