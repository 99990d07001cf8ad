/*
 * A backend endpoint, described by a display name and a URL.
 */
package app.core;

public interface Endpoint {
    String getUrl();

    String getName();
}
