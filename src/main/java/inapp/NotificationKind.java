package inapp;

/** The kinds of in-app notification the server sends, which pick the banner's style. */
public enum NotificationKind {
    INFO,
    SUCCESS,
    WARNING,
    ERROR,
    PROMOTION,
    UPDATE,
    OTHER
}
