package support;

/** The help actions of a ride screen: cancelling help and the support contact. */
public interface SupportCallbacks {
    void onHelp();

    void onSupport();
}
