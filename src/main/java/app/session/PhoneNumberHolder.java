package app.session;

/**
 * The signed-in user as Analytics stores it (a customer or a driver profile).
 */
public interface PhoneNumberHolder {
}
