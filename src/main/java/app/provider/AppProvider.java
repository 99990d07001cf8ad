package app.provider;

/**
 * The process-wide app state (servers, tokens, session, services) as the request and session
 * code sees it; Analytics is the one implementation.
 */
public interface AppProvider {
}
