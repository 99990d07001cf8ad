package display;

/** How an in-app notification is shown: as a banner over the screen or as a full page. */
public enum DisplayMode {
    BANNER,
    FULL_PAGE
}
