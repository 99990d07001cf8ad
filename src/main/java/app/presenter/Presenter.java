package app.presenter;

import textfield.PromoCodeInterface;

/** A presenter behind a promo-code field: told of each code the user submits. */
public interface Presenter extends PromoCodeInterface {
}
