package app.session;

/** The callback a component session reports to. */
public interface SessionCallback {
}
