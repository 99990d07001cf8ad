package auth;

/**
 * What the sign-in panel tells its dialog: the user asked for the sign-up panel (with the typed
 * email and password), asked to sign in elsewhere, or is now signed in.
 */
public interface SignInViewListener {
    void onConnected(String first, String second, String third);

    void requestSignIn();

    void onConnected();
}
