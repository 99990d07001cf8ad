package fragments;

/**
 * A fragment that handles the back key itself (the hosting activity asks it first).
 */
public interface BackPressHandler {
    void onBackPressed();
}
