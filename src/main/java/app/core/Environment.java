/*
 * Deployment environments, each with a label used as a URL host prefix.
 */
package app.core;

public enum Environment {
    DEBUG("test"),
    TRAINING("training"),
    PRODUCTION("start");

    public final String label;

    Environment(String label) {
        this.label = label;
    }

}
