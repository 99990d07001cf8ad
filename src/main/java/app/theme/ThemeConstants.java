package app.theme;

/** The app theme variant in use (0: the default theme). */
public final class ThemeConstants {
    public static final int value = 0;

    private ThemeConstants() {
    }
}
