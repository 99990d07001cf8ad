package app.tracking;

import app.frame.ComposerImpl;

// AnalyticsNames' Compose role, moved out of the build: it names the Kotlin typealias ComposerImpl,
// which Java can't see, and no caller uses it. Moved verbatim.
final class AnalyticsNamesMoved {
    /**
     * Calls changed in argument order and discards the results.
     */
    public static void recordChanges(ComposerImpl composer, boolean first, boolean second, boolean third, boolean fourth) {
        composer.changed(first);
        composer.changed(second);
        composer.changed(third);
        composer.changed(fourth);
    }
}
